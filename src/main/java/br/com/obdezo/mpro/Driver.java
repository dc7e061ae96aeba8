package br.com.obdezo.mpro;

import io.reactivex.Observable;

/**
 * Interface that handler the communication channel
 */
interface Driver {

    /**
     * Try to open a connection with device
     *
     * @param deviceSetup Device profile to enable the correct communication with reader
     * @return Return a flow of information from reader
     */
    Observable<TLVMessage> connect(DeviceProfile deviceSetup);

    /**
     * Object state
     *
     * @return If is already connect keep true unless false
     */
    boolean isConnected();

    /**
     * Process the message
     *
     * @param message Serialized message in TLV format
     */
    void send(TLVMessage message) throws ConnectionException;

    /**
     * Close connection with device cleaning all observable's objects
     */
    void dispose();
}
