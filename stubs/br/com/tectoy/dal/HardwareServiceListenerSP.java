/*
 * Stand-in for the Tectoy terminal SDK's hardware-service listener (a vendor jar that no registry
 * serves).
 */
package br.com.tectoy.dal;

public interface HardwareServiceListenerSP {
    void onServiceConnected(SPIDal dal);

    void onServiceDisconnected();
}
