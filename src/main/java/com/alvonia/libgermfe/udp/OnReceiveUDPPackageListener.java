/*
 * Callback that UDPServerThread invokes once per received datagram, with the sender's IP address
 * and the datagram's text.
 */
package com.alvonia.libgermfe.udp;

public interface OnReceiveUDPPackageListener {
    void onUDPReceived(String host, String msg);
}
