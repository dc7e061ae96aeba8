/*
 * Stand-in for the Newland ME SDK's module types, with the value called.
 */
package com.newland.mtype;

public enum ModuleType {
    COMMON_PRINTER
}
