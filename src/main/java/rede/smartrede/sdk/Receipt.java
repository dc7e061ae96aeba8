/*
 * Holds receipt data as plain properties, most stored exactly as given. setDate and the String
 * overloads of setInstallments and setInstallmentValue parse text into a Calendar, an int and a
 * double, and fall back to null, 1 or the stored value instead of throwing.
 * setInstallmentValue(String) falls back to whatever value holds at call time, so setValue should
 * run first for that fallback to be the total.
 */
package rede.smartrede.sdk;

import java.util.Calendar;

public class Receipt {

    private String storeName;
    private Calendar date;
    /**
     * Stays 0 until setValue is called, and setInstallmentValue(String) reads it as its fallback.
     */
    private double value;
    private String CNPJ;
    private String AUTO;
    private String NSU;
    private String issueName;
    private String flag;
    private String terminalNumber;
    private String CV;
    private String AID;
    private String ARQC;
    private String operationType;
    private double installmentValue;
    private int installments;

    public String getStoreName() {

        return storeName;
    }

    public void setStoreName(String storeName) {

        this.storeName = storeName;
    }

    public Calendar getDate() {

        return date;
    }

    /**
     * Reads date as day, month, year at positions 0-2, 3-5 and 6-10 (such as dd/MM/yyyy with any
     * separator) and hour as HH and mm at 0-2 and 3-5. The calendar starts at the current time, so
     * a null argument keeps today's date or the current hour and minute, and seconds and
     * milliseconds are never reset.
     */
    public void setDate(String date, String hour) {

        Calendar calendar = Calendar.getInstance();

        try{

            if (date != null) {

                calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(date.substring(0, 2)));
                // Calendar months count from zero, so the parsed month is lowered by one.
                calendar.set(Calendar.MONTH, Integer.valueOf(date.substring(3, 5)) - 1);
                calendar.set(Calendar.YEAR, Integer.valueOf(date.substring(6, 10)));
            }

            if (hour != null) {

                calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hour.substring(0, 2)));
                calendar.set(Calendar.MINUTE, Integer.valueOf(hour.substring(3, 5)));
            }

            this.date = calendar;

        }
        catch (Exception ex) {

            this.date = null;
        }
    }

    public double getValue() {

        return value;
    }

    public void setValue(Double value) {

        this.value = value;
    }

    public String getAUTO() {

        return AUTO;
    }

    public void setAUTO(String AUTO) {

        this.AUTO = AUTO;
    }

    public String getNSU() {

        return NSU;
    }

    public void setNSU(String NSU) {

        this.NSU = NSU;
    }

    public String getIssueName() {

        return issueName;
    }

    public void setIssueName(String issueName) {

        this.issueName = issueName;
    }

    public String getFlag() {

        return flag;
    }

    public void setFlag(String flag) {

        this.flag = flag;
    }

    public String getTerminalNumber() {

        return terminalNumber;
    }

    public void setTerminalNumber(String terminalNumber) {

        this.terminalNumber = terminalNumber;
    }

    public String getCV() {

        return CV;
    }

    public void setCV(String CV) {

        this.CV = CV;
    }

    public String getAID() {

        return AID;
    }

    public void setAID(String AID) {

        this.AID = AID;
    }

    public String getARQC() {

        return ARQC;
    }

    public void setARQC(String ARQC) {

        this.ARQC = ARQC;
    }

    public int getInstallments() {

        return installments;
    }

    public void setInstallments(int installments) {

        this.installments = installments;
    }

    /**
     * Takes the number before the first uppercase "X", trimmed: "3X" gives 3 and " 10 X" gives 10.
     * Null text, no "X", a lowercase "x" or a non-numeric prefix leaves the default of 1.
     */
    public void setInstallments(String installments) {

        int numberInstallments = 1;

        if (installments != null) {

            int position = installments.indexOf("X");

            if (position >= 0) {

                try {

                    numberInstallments  =
                            Integer.valueOf(installments.substring(0, position).trim());
                }
                catch (Exception ex) {

                }
            }
        }

        this.installments = numberInstallments ;
    }

    public double getInstallmentValue() {

        return installmentValue;
    }

    public void setInstallmentValue(Double installmentValue) {

        this.installmentValue = installmentValue;
    }

    /**
     * Reads the amount after "R$" in Brazilian format, dropping "." thousands separators and
     * turning "," into the decimal point: "R$ 1.234,56" becomes "1234.56" and then 1234.56.
     */
    public void setInstallmentValue(String installmentValue) {

        // Null text, no "R$" or an unparsable amount keeps this fallback, the total from getValue.
        double inputValueInInstallment = this.getValue();

        if (installmentValue != null) {

            int  position = installmentValue.indexOf("R$");

            if (position >= 0) {

                try {

                    String valueInstallment =
                            installmentValue.substring(position + 2,
                                    installmentValue.length()).trim().replace(".", "").replace(",", ".");

                    inputValueInInstallment =
                            Double.valueOf(valueInstallment);
                }
                catch (Exception ex) {

                }
            }
        }

        this.installmentValue = inputValueInInstallment;
    }

    public String getCNPJ() {

        return CNPJ;
    }

    public void setCNPJ(String CNPJ) {

        this.CNPJ = CNPJ;
    }

    public String getOperationType() {

        return operationType;
    }

    public void setOperationType(String operationType) {

        this.operationType = operationType;
    }
}
