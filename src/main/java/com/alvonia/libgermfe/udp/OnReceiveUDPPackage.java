/*
 * Implements the UDP receive listener with a constructor and callback that both ignore their
 * arguments.
 */
package com.alvonia.libgermfe.udp;

import com.alvonia.libgermfe.LibGerMFE;

public class OnReceiveUDPPackage implements OnReceiveUDPPackageListener {

    public OnReceiveUDPPackage(LibGerMFE libGerMFE) {
    }

    @Override
    public void onUDPReceived(String host, String msg) {

    }
}
