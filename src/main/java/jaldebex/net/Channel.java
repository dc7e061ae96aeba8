/*
 * Sends a request string and returns the reply, bounded by a timeout.
 */
package jaldebex.net;

public interface Channel {
    String send(String sendData, int timeout);
}
