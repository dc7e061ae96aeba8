/*
 * Stand-in for the Newland ME SDK's device module type.
 */
package com.newland.mtype;

public interface Module {
}
