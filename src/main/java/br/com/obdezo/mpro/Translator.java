/*
 * Converts between TLVMessage and the payment types. It builds outgoing payment and refund
 * requests from PaymentRequest and RefundRequest, classifies incoming messages by their master
 * key, and reads a successful result message into a Transaction. It holds no state: the tag keys
 * and fixed values are constants, and each method depends only on its arguments.
 */
package br.com.obdezo.mpro;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class Translator {

    //Header TAGS
    private static final int TAG_CONNECTION_OPEN = 0x1009; //Master

    //Tags
    private static final int TAG_NSU = 0x30;
    private static final int TAG_REFERENCE = 0x18;
    private static final int TAG_SW_VERSION = 0x19;
    private static final int TAG_LIBRARY_VERSION = 0x20;
    private static final int TAG_CODE = 0x28;
    private static final int TAG_DATE = 0x29;
    private static final int TAG_METHOD = 0x31;
    private static final int TAG_INSTALLMENT_TYPE = 0x21;
    private static final int TAG_INSTALLMENTS = 0x22;
    private static final int TAG_ORIGINAL_AMOUNT = 0x23;
    private static final int TAG_PAYMENT_AMOUNT = 0x24;
    private static final int TAG_PAYMENT_CODE = 0x47;
    private static final int TAG_TIME = 0x46;
    private static final int TAG_CARD_BRAND = 0x32;
    private static final int TAG_CARD_ISSUER = 0x76;
    private static final int TAG_CARD_BIN = 0x33;
    private static final int TAG_CARD_HOLDER = 0x34;
    private static final int TAG_SERIAL_NUMBER = 0x05;


    //Tags de Solicitacao
    private static final int TAG_PAYMENT_REQUEST = 0x200;
    private static final int TAG_STATUS_REQUEST = 0x202;
    private static final int TAG_REFUND_REQUEST = 0x400;
    private static final int TAG_STATUS_RESULT = 0x212;
    private static final int TAG_PAYMENT_RESULT = 0x210;
    private static final int TAG_REFUND_RESULT = 0x410;

    //Valores
    private static final int VALUE_RESULT_WAIT_CODE = 0x9900;


    //Bytes
    static final byte[] VALUE_CREDIT_METHOD = new byte[]{0x01};
    static final byte[] VALUE_DEBIT_METHOD = new byte[]{0x02};
    static final byte[] VALUE_VOUCHER_METHOD = new byte[]{0x03};
    static final byte[] VALUE_NO_INSTALLMENT_TYPE = new byte[]{0x01};
    static final byte[] VALUE_FREE_INSTALLMENT_TYPE = new byte[]{0x02};
    static final byte[] VALUE_PRIME_RATE_INSTALLMENT_TYPE = new byte[]{0x03};
    static final String SUCCESS_RESULT_CODE = "0000";
    /**
     * Masters with no children, so each encodes as just its key and a zero length after the
     * version header.
     */
    static final TLVMessage MESSAGE_CHECK_STATUS = new TLVMessage(new TLVTagMaster(TAG_STATUS_REQUEST));
    static final TLVMessage CONNECTION_OPEN_MSG = new TLVMessage(new TLVTagMaster(TAG_CONNECTION_OPEN));
    static final byte[] VALUE_METHOD_FOR_REFUND = new byte[]{0x63};


    boolean isConnectionOpenWarning(TLVMessage message) {
        return message.getTagMasterKey() == TAG_CONNECTION_OPEN;
    }

    boolean isPaymentStatusFinalResultMessage(TLVMessage message) {
        // The && reads sub-tag 0x0001 only once the key matches; a status result without that
        // sub-tag throws NullPointerException.
        return message.getTagMasterKey() == TAG_STATUS_RESULT && message.getSubTagAsInt(0x0001) != VALUE_RESULT_WAIT_CODE;
    }

    boolean isPaymentRequestResultMessage(TLVMessage message) {
        return message.getTagMasterKey() == TAG_PAYMENT_RESULT;
    }

    boolean isRefundRequestResultMessage(TLVMessage message) {
        return message.getTagMasterKey() == TAG_REFUND_RESULT;
    }

    Transaction extractTransaction(TLVMessage message) throws TransactionException  {

        // The hex text of sub-tag 0x001 must equal SUCCESS_RESULT_CODE, and otherwise that text
        // becomes the exception's error code. A missing sub-tag throws NullPointerException
        // instead.
        if (!SUCCESS_RESULT_CODE.equals(message.getSubTagAsHexString(0x001))) {
            throw new TransactionException(message.getSubTagAsHexString(0x001));
        }

        // These nine sub-tags are required: getSubTag throws NullPointerException on a missing
        // one, and new BigDecimal throws NumberFormatException when the amount text is not a
        // number.
        Transaction.Builder builder = new Transaction.Builder(new BigDecimal(message.getSubTagAsString(TAG_PAYMENT_AMOUNT)))
                .withDeviceSWVersion(message.getSubTagAsString(TAG_SW_VERSION))
                .withDeviceLibraryVersion(message.getSubTagAsString(TAG_LIBRARY_VERSION))
                .withCode(message.getSubTagAsString(TAG_CODE))
                .withReference(message.getSubTagAsString(TAG_REFERENCE))
                .withCardBrand(message.getSubTagAsString(TAG_CARD_BRAND))
                .withCardHolder(message.getSubTagAsString(TAG_CARD_HOLDER))
                .withDate(message.getSubTagAsString(TAG_DATE))
                .withTime(message.getSubTagAsString(TAG_TIME));

        if (message.hasSubTag(TAG_SERIAL_NUMBER))
            builder = builder.withDeviceSerialNumber(message.getSubTagAsString(TAG_SERIAL_NUMBER));


        //Installments
        if (message.hasSubTag(TAG_INSTALLMENTS)) {
            // Installments use the hex-as-decimal form written by asStringHex; the installment
            // type is then required and is read as a plain integer.
            builder = builder.withInstallments(message.getSubTagAsHexToInt(TAG_INSTALLMENTS))
                    .withInstallmentType(message.getSubTagAsInt(TAG_INSTALLMENT_TYPE));
        }


        //Original amount
        if (message.hasSubTag(TAG_ORIGINAL_AMOUNT)) {
            builder = builder.withOriginalAmount(new BigDecimal(message.getSubTagAsString(TAG_ORIGINAL_AMOUNT)));
        } else {
            // Without an original amount tag, the payment amount doubles as the original amount.
            builder = builder.withOriginalAmount(new BigDecimal(message.getSubTagAsString(TAG_PAYMENT_AMOUNT)));
        }


        //NSU
        if (message.hasSubTag(TAG_NSU)) {
            builder = builder.withNSU(message.getSubTagAsString(TAG_NSU));
        }
        //Issuer
        if (message.hasSubTag(TAG_CARD_ISSUER)) {
            builder = builder.withCardIssuer(message.getSubTagAsString(TAG_CARD_ISSUER));
        }
        //Card Bin
        if (message.hasSubTag(TAG_CARD_BIN)) {
            builder = builder.withCardBin(message.getSubTagAsString(TAG_CARD_BIN));
        }
        return builder.create();
    }

    void checkPaymentStarted(TLVMessage message) throws TransactionDiscardedException {
        // Sub-tag 0xA01 is required; a value of 1 discards the payment, and any other value
        // returns normally.
        if (message.getSubTagAsInt(0xA01) == 0x01) {
            throw new TransactionDiscardedException();
        }
    }

    /**
     * Tags are added in a fixed order that TLVTagMaster keeps when serializing: amount,
     * installments, installment type and method, then the optional payment code, original amount
     * and app version. A null or empty string, or a null tax-free amount, leaves its tag out.
     */
    TLVMessage createRequestMessage(PaymentRequest request) {
        List<TLVTag> tags = new ArrayList<>();

        //Payment Value
        tags.add(createCurrencyTag(TAG_PAYMENT_AMOUNT, request.amount()));

        //Installments
        tags.add(new TLVTag(TAG_INSTALLMENTS, asStringHex(request.installments())));
        tags.add(createInstallmentTypeTag(request));

        //Method
        tags.add(createMethodTag(request));

        //Payment Code
        if ((request.paymentCode() != null) && (!"".equals(request.paymentCode()))) {
            // String.getBytes uses the platform default charset.
            tags.add(new TLVTag(TAG_PAYMENT_CODE, request.paymentCode().getBytes()));
        }

        //Original Value
        if (request.taxFreeAmount() != null) {
            tags.add(createCurrencyTag(TAG_ORIGINAL_AMOUNT, request.taxFreeAmount()));
        }

        //App Version
        if ((request.appVersion() != null) && (!"".equals(request.appVersion()))) {
            tags.add(new TLVTag(TAG_SW_VERSION, request.appVersion().getBytes()));
        }
        return new TLVMessage(new TLVTagMaster(TAG_PAYMENT_REQUEST, tags));
    }

    /**
     * Writes the decimal digits as hex digits in one byte: 12 gives multiplier 1 and 12 + 6 = 18 =
     * 0x12, 7 stays 0x07, and 25 gives 25 + 12 = 37 = 0x25. The form holds for 0 to 99.
     */
    private byte[] asStringHex(int installments) {
        int multiplier = installments / 10;
        int number = installments + (multiplier * 6);
        return new byte[]{(byte)number};
    }

    /**
     * One installment is always type NO, whatever the tax-free amount; above one, a missing
     * tax-free amount means FREE and a present one means PRIME_RATE.
     */
    private TLVTag createInstallmentTypeTag(PaymentRequest request) {
        if (request.installments() == 1)
            return new TLVTag(TAG_INSTALLMENT_TYPE, VALUE_NO_INSTALLMENT_TYPE);

        if (request.taxFreeAmount() == null)
            return new TLVTag(TAG_INSTALLMENT_TYPE, VALUE_FREE_INSTALLMENT_TYPE);

        return new TLVTag(TAG_INSTALLMENT_TYPE, VALUE_PRIME_RATE_INSTALLMENT_TYPE);
    }

    private TLVTag createCurrencyTag(int tagKey, BigDecimal amount) {
        // The amount travels as the characters of BigDecimal.toString, e.g. 12.50 becomes the text
        // "12.50", and extractTransaction parses it back with new BigDecimal.
        byte[] bytes = amount.toString().replaceAll(",", "").getBytes();
        return new TLVTag(tagKey, bytes);
    }

    private TLVTag createMethodTag(PaymentRequest request) {
        // "D" selects debit and "V" voucher; any other text selects credit, while a null method
        // throws NullPointerException from the string switch.
        switch (request.method()) {
            case "D":
                return new TLVTag(TAG_METHOD, VALUE_DEBIT_METHOD);
            case "V":
                return new TLVTag(TAG_METHOD, VALUE_VOUCHER_METHOD);
            default:
                return new TLVTag(TAG_METHOD, VALUE_CREDIT_METHOD);
        }
    }

    TLVMessage createRefundMessage(RefundRequest request) {
        List<TLVTag> tags = new ArrayList<>();
        // appVersion is required here, unlike in createRequestMessage: a null value throws
        // NullPointerException.
        tags.add(new TLVTag(TAG_SW_VERSION, request.appVersion().getBytes()));
        tags.add(new TLVTag(TAG_METHOD, VALUE_METHOD_FOR_REFUND));
        return new TLVMessage(new TLVTagMaster(TAG_REFUND_REQUEST, tags));
    }
}
