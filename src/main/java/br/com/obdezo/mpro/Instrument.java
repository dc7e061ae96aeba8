package br.com.obdezo.mpro;

import io.reactivex.Observable;

/**
 * Instrument that manage all steps to complete payment and refund operations
 */
interface Instrument {

    /**
     * Consume payment from credit card using PagSeguro reader
     *
     * @param paymentRequest Payment data that will be send to reader
     * @param deviceProfile  Device profile to enable the correct communication with reader
     * @return Observable with a transaction generated removing any warning and errors messages
     */
    Observable<Transaction> pay(PaymentRequest paymentRequest, DeviceProfile deviceProfile);

    /**
     * Refund transaction to a previously paid credit card using PagSeguro reader
     *
     * @param refundRequest  Refund data that will be send to reader
     * @param deviceProfile  Device profile to enable the correct communication with reader
     * @return Observable with a transaction generated removing any warning and errors messages
     */
    Observable<Transaction> refund(RefundRequest refundRequest, DeviceProfile deviceProfile);
}
