/*
 * Bundles everything one capture-all call sends: an include/exclude authorization list, a
 * CaptureAllRange, a list of CaptureRequest entries, and the employee, device, tid and store
 * identifiers. It is parcelled as a single compressed JSON document. writeToParcel encodes the
 * whole object graph with Utils' Gson, compresses it, and writes the length followed by the bytes.
 * CREATOR reverses those steps and returns null if decoding fails. The nested range and requests
 * travel inside this JSON rather than through their own parcel code.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class CaptureAllRequest implements Parcelable {

    private static final String TAG = "CaptureAllRequest";
    /**
     * Gson serialises this and range as nested JSON objects by reflection, so their own
     * writeToParcel and CREATOR are not involved when the request is parcelled.
     */
    protected AuthorizationList includeExcludeList;
    protected CaptureAllRange range;
    /**
     * Each element is encoded through Gson's view of CaptureRequest's fields; an empty list and a
     * null list are distinct states the JSON can carry.
     */
    protected List<CaptureRequest> captureList;
    protected Long employeeUserId;
    protected String storeDeviceId;
    protected String tid;
    protected UUID storeId;
    
    /**
     * Stores the list reference as given, so later changes to the caller's list show up in what
     * writeToParcel sends.
     */
    public CaptureAllRequest(AuthorizationList includeExcludeList, CaptureAllRange range, List<CaptureRequest> captureList, Long employeeUserId, String storeDeviceId, String tid, UUID storeId) {
        this();
        this.includeExcludeList = includeExcludeList;
        this.range = range;
        this.captureList = captureList;
        this.employeeUserId = employeeUserId;
        this.storeDeviceId = storeDeviceId;
        this.tid = tid;
        this.storeId = storeId;
    }

    /**
     * Gson in CREATOR relies on this constructor to create the instance before it fills fields.
     */
    public CaptureAllRequest() {
        
    };

    public AuthorizationList getIncludeExcludeList() {
        return includeExcludeList;
    }

    public void setIncludeExcludeList(AuthorizationList includeExcludeList) {
        this.includeExcludeList = includeExcludeList;
    }

    public CaptureAllRange getRange() {
        return range;
    }

    public void setRange(CaptureAllRange range) {
        this.range = range;
    }

    public List<CaptureRequest> getCaptureList() {
        return captureList;
    }
    
    public void setCaptureList(List<CaptureRequest> captureList) {
        this.captureList = captureList;
    }
    
    public Long getEmployeeUserId() {
        return employeeUserId;
    }
    
    public void setEmployeeUserId(Long employeeUserId) {
        this.employeeUserId = employeeUserId;
    }
    
    public String getStoreDeviceId() {
        return storeDeviceId;
    }
    
    public void setStoreDeviceId(String storeDeviceId) {
        this.storeDeviceId = storeDeviceId;
    }
    
    public String getTid() {
        return tid;
    }
    
    public void setTid(String tid) {
        this.tid = tid;
    }
    
    public UUID getStoreId() {
        return storeId;
    }

    public void setStoreId(UUID storeId) {
        this.storeId = storeId;
    }

    @Override
    public String toString() {
        return "CaptureAllRequest [includeExcludeList=" + includeExcludeList + ", range=" + range + ", captureList=" + captureList + ", employeeUserId=" + employeeUserId
                + ", storeDeviceId=" + storeDeviceId + ", tid=" + tid + ", storeId=" + storeId + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        long start = System.currentTimeMillis();

        try {
            Gson gson = Utils.getGsonObject();
            // A single string holds the full graph, so parcel size grows with the number of
            // capture entries.
            String jString = gson.toJson(this);
            // On IOException nothing is written for this object, because the writes come after
            // this call.
            byte[] compressedMessage = Utils.compress(jString);
            //we prepend the length before writing our message to the channel
            dest.writeInt(compressedMessage.length);
            //now write the actual content of the message.
            dest.writeByteArray(compressedMessage);
            long finish = System.currentTimeMillis();
            long timeElapsed = finish - start;
            Log.d(TAG, " MEASURE_TIME Total write time " + timeElapsed + " size:" + jString.length() + " compressedSize:" + compressedMessage.length);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CaptureAllRequest> CREATOR = new Parcelable.Creator() {
        public CaptureAllRequest[] newArray(int size) {
            return new CaptureAllRequest[size];
        }

        public CaptureAllRequest createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();

            //first the length of the message in bytes comes across
            int length = source.readInt();
            //re-instantiate the array with the correct length.
            byte[] compressedMessage = new byte[length];
            //read the actual bytes from the channel.
            source.readByteArray(compressedMessage);

            CaptureAllRequest obj;

            try {
                // Decompression and JSON errors are both caught below, and either one yields a
                // null request.
                String jString = Utils.decompress(compressedMessage);

                Log.d(TAG, " MEASURE_TIME Received bytes " + compressedMessage.length + " json size:" + jString.length());

                Gson gson = Utils.getGsonObject();
                // Gson fills the List field with a list implementation of its choosing and builds
                // each element as a CaptureRequest from the field's generic type.
                obj = gson.fromJson(jString, CaptureAllRequest.class);
                Log.d(TAG, " Gson Json string size:" + jString.length());

                long finish = System.currentTimeMillis();
                long timeElapsed = finish - start;
                Log.d(TAG, " MEASURE_TIME Total read time " + timeElapsed);
            } catch (Exception e) {
                e.printStackTrace();
                obj = null;
            }
            // Null here means the request could not be rebuilt, and the caller must check for it.
            return obj;
        }

    };
}
