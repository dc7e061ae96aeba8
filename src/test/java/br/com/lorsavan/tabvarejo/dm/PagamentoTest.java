package br.com.lorsavan.tabvarejo.dm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagamentoTest {

    @Test
    public void paymentReachesThePaymentScreenThroughTheIntentExtra() {
        Intent intent = new Intent().putExtra("pagamento", new Pagamento(12.34, "C", 3, "778"));
        // what the receiving activity reads: the extras written to a parcel and read back
        Parcel parcel = Parcel.obtain();
        intent.getExtras().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle lido = parcel.readBundle(Pagamento.class.getClassLoader());
        parcel.recycle();

        Pagamento pagamento = lido.getParcelable("pagamento");
        assertEquals(12.34, pagamento.getAmount(), 0);
        assertEquals("C", pagamento.getPaymentType());
        assertEquals(3, pagamento.getInstallments());
        assertEquals("778", pagamento.getOrderId());
    }

    @Test
    public void paymentCodeNamesTheTypeInOneWord() {
        assertEquals("DEBITO", new Pagamento(1.0, "D", 1, "").getPaymentcode());
        assertEquals("DEBITO", new Pagamento(1.0, "Débito", 1, "").getPaymentcode());
        assertEquals("DINHEIRO", new Pagamento(1.0, "Dinheiro", 1, "").getPaymentcode());
        assertEquals("CREDITO", new Pagamento(1.0, "c", 1, "").getPaymentcode());
        assertEquals("PIX", new Pagamento(1.0, "P", 1, "").getPaymentcode());
        assertEquals("OUTRO", new Pagamento(1.0, "outro", 1, "").getPaymentcode());
    }
}
