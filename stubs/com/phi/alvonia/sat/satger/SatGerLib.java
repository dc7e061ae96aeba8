/*
 * Stand-in for the SAT manager library's SatGerLib (a vendor jar no registry serves). The framework
 * only passes it along and implements its listener; nothing of it is called.
 */
package com.phi.alvonia.sat.satger;

public class SatGerLib {
    public interface OnDataReceived {
        void onReceivedDataUpdate(String status);

        void onError(Exception ex);
    }
}
