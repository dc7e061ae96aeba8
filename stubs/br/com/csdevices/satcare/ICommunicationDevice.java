/*
 * Stand-in for the SAT device library's ICommunicationDevice (a vendor jar no registry serves): the
 * channel the library reads and writes SAT frames through.
 */
package br.com.csdevices.satcare;

public interface ICommunicationDevice {
    byte[] read(int divisor);

    void write(byte[] bytes);
}
