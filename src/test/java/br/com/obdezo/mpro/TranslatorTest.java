package br.com.obdezo.mpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;

public class TranslatorTest {

    private final Translator translator = new Translator();

    @Test
    public void paymentRequestGoesOnTheWireAsVersionedTlvAndReadsBack() {
        PaymentRequest request = new PaymentRequest.Builder(new BigDecimal("120.00"))
                .withCreditCard().withInstallments(12).withAppVersion("2.1").create();

        byte[] frame = translator.createRequestMessage(request).serialize();
        // two version bytes (0x0001) in front of the master tag
        assertArrayEquals(new byte[]{0x00, 0x01}, Arrays.copyOf(frame, 2));

        TLVMessage back = TLVMessage.from(frame);
        assertEquals(0x200, back.getTagMasterKey());
        assertEquals("120.00", back.getSubTagAsString(0x24));
        assertEquals(12, back.getSubTagAsHexToInt(0x22));
        assertArrayEquals(Translator.VALUE_FREE_INSTALLMENT_TYPE, back.getSubTag(0x21));
        assertArrayEquals(Translator.VALUE_CREDIT_METHOD, back.getSubTag(0x31));
        assertEquals("2.1", back.getSubTagAsString(0x19));
    }

    @Test
    public void aResultCodeOtherThanSuccessIsRefused() {
        TLVMessage reply = TLVMessage.from(new TLVMessage(new TLVTagMaster(0x210,
                Arrays.asList(new TLVTag(0x01, new byte[]{0x00, 0x05})))).serialize());
        try {
            translator.extractTransaction(reply);
            fail("code 0005 must not give a transaction");
        } catch (TransactionException e) {
            assertEquals("0005", e.getErrorCode());
        }
    }
}
