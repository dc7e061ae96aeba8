/*
 * Stand-in for UsbVidList of the Physicaloid USB serial library (which no registry serves): the USB
 * vendor ids of the serial adapters it knows.
 */
package com.physicaloid.lib;

public enum UsbVidList {
    ARDUINO(0x2341),
    FTDI(0x0403),
    CP210X(0x10C4),
    DCCDUINO(0x1A86);

    private final int vid;

    UsbVidList(int vid) {
        this.vid = vid;
    }

    public int getVid() {
        return vid;
    }
}
