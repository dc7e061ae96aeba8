package br.com.lorsavan.tabvarejo.dm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Card payment request handed to the payment screens in the "pagamento" extra: amount, payment
 * type (D, C, V, P or the full word, as each caller names it), installments and the order id.
 */
public class Pagamento implements Parcelable {

    private Double amount;
    private String paymentType;
    private int installments;
    private String orderId;

    public Pagamento(Double amount, String paymentType, int installments, String orderId) {
        this.amount = amount;
        this.paymentType = paymentType;
        this.installments = installments;
        this.orderId = orderId;
    }

    protected Pagamento(Parcel in) {
        amount = in.readDouble();
        paymentType = in.readString();
        installments = in.readInt();
        orderId = in.readString();
    }

    public static final Creator<Pagamento> CREATOR = new Creator<Pagamento>() {
        @Override
        public Pagamento createFromParcel(Parcel in) {
            return new Pagamento(in);
        }

        @Override
        public Pagamento[] newArray(int size) {
            return new Pagamento[size];
        }
    };

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public int getInstallments() {
        return installments;
    }

    public void setInstallments(int installments) {
        this.installments = installments;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The payment type as one word: "D"/"Débito" give DEBITO, "C" CREDITO, "V" VOUCHER, "P" PIX
     * and "Dinheiro" DINHEIRO; any other type is returned in upper case.
     */
    public String getPaymentcode() {
        String sTipo = paymentType == null ? "" : paymentType.trim().toUpperCase();
        if (sTipo.equals("DINHEIRO")) return "DINHEIRO";
        if (sTipo.startsWith("D")) return "DEBITO";
        if (sTipo.startsWith("C")) return "CREDITO";
        if (sTipo.startsWith("V")) return "VOUCHER";
        if (sTipo.startsWith("P")) return "PIX";
        return sTipo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null amount travels as 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount == null ? 0 : amount);
        dest.writeString(paymentType);
        dest.writeInt(installments);
        dest.writeString(orderId);
    }

    @Override
    public String toString() {
        return "Pagamento{amount=" + amount + ", paymentType=" + paymentType + ", installments=" + installments
                + ", orderId=" + orderId + "}";
    }
}
