/*
 * Stand-in for the Newland ME SDK's connection parameters of the N-series terminals (the
 * terminal's own device, no settings).
 */
package com.newland.mtypex.nseries3;

public class NS3ConnParams {
}
