/*
 * Bundles a balance inquiry (client context, the funding source being asked about, and the
 * processor's response) into one Parcelable object. For parceling, the object and all three nested
 * values are turned into a single JSON string by the Gson from Utils, compressed, and written as a
 * length followed by the bytes. CREATOR reads the length, then the bytes, decompresses and parses
 * them back into a new BalanceInquiry. Elapsed time and sizes are logged on both paths.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class BalanceInquiry implements Parcelable {

    private static final String TAG = "BalanceInquiry";

    /**
     * client context info
     */
    protected ClientContext context;

    /**
     * funding source to inquire the balance of
     */
    protected FundingSource fundingSource;

    /**
     *  info relating to the processor response
     */
    protected ProcessorResponse processorResponse;

    /**
     * Keeps the three references as passed, so no nested object is copied here.
     */
    public BalanceInquiry(ClientContext context, FundingSource fundingSource, ProcessorResponse processorResponse) {
        this();
        this.context = context;
        this.fundingSource = fundingSource;
        this.processorResponse = processorResponse;
    }

    /**
     * Gson uses this no-argument constructor to create the object it fills during parsing.
     */
    public BalanceInquiry() {
    }

    public ClientContext getContext() {
        return context;
    }

    public void setContext(ClientContext context) {
        this.context = context;
    }

    public FundingSource getFundingSource() {
        return fundingSource;
    }

    public void setFundingSource(FundingSource fundingSource) {
        this.fundingSource = fundingSource;
    }

    public ProcessorResponse getProcessorResponse() {
        return processorResponse;
    }

    public void setProcessorResponse(ProcessorResponse processorResponse) {
        this.processorResponse = processorResponse;
    }

    @Override
    public String toString() {
        return "BalanceInquiry [context=" + context + ", fundingSource=" + fundingSource + ", processorResponse=" + processorResponse + "]";
    }

    @Override
    public int describeContents() {
        // Nothing but an int and a byte array goes into the parcel, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Nested objects are serialized by Gson inside the same JSON, so they need not be parceled
        // separately here.
        long start = System.currentTimeMillis();
        try {
            Gson gson = Utils.getGsonObject();
            String jString = gson.toJson(this);
            byte[] compressedInfo = Utils
                    .compress(jString);
            // The length precedes the bytes so the reader can allocate its buffer first, and this
            // order must match createFromParcel.
            parcel.writeInt(compressedInfo.length);
            parcel.writeByteArray(compressedInfo);
            long end = System.currentTimeMillis();
            long diffInMilliSec = end - start;
            Log.d(TAG, " MEASURE_TIME Total write time " + diffInMilliSec + " size:" + jString.length() + " compressedSize:" + compressedInfo.length);
        } catch (IOException e) {
            // If compression throws, the trace is printed and the call still returns normally.
            e.printStackTrace();
        }

    }

    public static final Creator<BalanceInquiry> CREATOR = new Creator() {
        public BalanceInquiry[] newArray(int size) {
            // The array comes back with size null entries.
            return new BalanceInquiry[size];
        }

        public BalanceInquiry createFromParcel(Parcel source) {

            BalanceInquiry balanceEnquiry;
            long start = System.currentTimeMillis();
            // Reading the count first lets the buffer match the written size, e.g. a count of 200
            // yields a 200-byte array for readByteArray.
            int compressedLength = source.readInt();
            byte[] compressedInfo = new byte[compressedLength];
            source.readByteArray(compressedInfo);

            // Decompression and parsing failures are printed and make this method return null.
            try {
                String jString = Utils
                        .decompress(compressedInfo);
                Log.d(TAG, " MEASURE_TIME Received bytes " + compressedInfo.length + " json size:" + jString.length());
                Gson gson = Utils.getGsonObject();
                // Gson recreates ClientContext, FundingSource and ProcessorResponse from the
                // nested JSON objects.
                balanceEnquiry = gson.fromJson(jString, BalanceInquiry.class);
                Log.d(TAG, " Gson Json string size:" + jString.length());
                long end = System.currentTimeMillis();
                long diffInMilliSec = end - start;
                Log.d(TAG, " MEASURE_TIME Total read time " + diffInMilliSec);
                return balanceEnquiry;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
    };
}
