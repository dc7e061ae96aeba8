/*
 * Bundles device fields, tid, mid, catalogId, a UUID, three timestamps, two maps, and references
 * to a Business, a Store and two Processor values. It crosses process boundaries as a single
 * length-prefixed, compressed JSON payload. writeToParcel serializes the whole object graph with
 * the Gson from Utils and compresses it. CREATOR.createFromParcel reads the length and then the
 * bytes, decompresses them, and lets Gson rebuild a fresh object. Nested Business, Store and
 * Processor values ride inside that JSON rather than going through any parcelling of their own.
 * Each direction logs its timing and sizes under TAG.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

/**
 * Identifies a terminal together with its business, store, acquirer and processor
 * 
 */
public class TerminalId implements Parcelable {

    private static final String TAG = TerminalId.class.getSimpleName();

    /**
     * This field must stay public, static and named CREATOR so that Android's Parcelable machinery
     * can find it when it unparcels a TerminalId.
     */
    public static final Creator<TerminalId> CREATOR = new Creator<TerminalId>() {
        public TerminalId[] newArray(int size) {
            return new TerminalId[size];
        }

        public TerminalId createFromParcel(Parcel source) {
            long startTime = System.currentTimeMillis();
            // This is the compressed size that writeToParcel wrote just before the bytes. The
            // buffer must match it exactly, or readByteArray throws outside the try block below.
            int length = source.readInt();
            byte[] jsonZ = new byte[length];
            source.readByteArray(jsonZ);

            TerminalId object = null;
            // Deserialize to object...
            try {
                // Decompression turns the payload back into the JSON text that writeToParcel
                // produced.
                String jsonStr = Utils.decompress(jsonZ);
                Log.d(TAG, " MEASURE_TIME Received bytes " + jsonZ.length + " json size:" + jsonStr.length());
                Gson gson = Utils.getGsonObject();
                // Gson uses the declared generic types of the map fields to rebuild their keys and
                // values. Under Gson's default map handling, non-String keys such as
                // BusinessAgreementType are parsed back from JSON object names, so they must
                // survive a round trip through their string form.
                object = gson.fromJson(jsonStr, TerminalId.class);
                Log.d(TAG, " Gson Json string size:" + jsonStr.length());
                long stopTime = System.currentTimeMillis();
                long elapsedTime = stopTime - startTime;
                Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
            } catch (Exception e) {
                // Any exception in decompression or parsing ends here, and the method then returns
                // null rather than a partly built object.
                e.printStackTrace();
            }
            return object;
        }
    };

    protected Business business;

    protected Calendar createdAt;

    protected Calendar updatedAt;

    protected Calendar activatedAt;

    /**
     * Keys are agreement types, so the map holds at most one BusinessAgreement per type. Putting
     * an existing key replaces the earlier entry.
     */
    protected Map<BusinessAgreementType, BusinessAgreement> businessAgreements;

    /**
     * These free-form string pairs serialize as a plain JSON object and add directly to the parcel
     * size.
     */
    protected Map<String, String> properties;

    /**
     * The acquirer and the processor share the Processor type and are told apart only by the field
     * that holds them.
     */
    protected Processor acquirer;

    protected Processor processor;

    protected Store store;

    protected String tid;

    protected String mid;

    protected String deviceId;

    protected String deviceSerial;

    protected String deviceName;

    protected String catalogId;

    /**
     * Gson's built-in UUID handling writes this field as its canonical string and parses it back
     * from that string.
     */
    protected UUID id;

    public TerminalId(Business business,
                      Calendar createdAt, Calendar updatedAt, Calendar activatedAt,
                      Map<BusinessAgreementType, BusinessAgreement> businessAgreements,
                      Map<String, String> properties, Processor acquirer, Processor processor,
                      Store store, String tid,
                      String mid, String deviceId, String deviceSerial,
                      String deviceName, String catalogId, UUID id) {
        this();
        this.business = business;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.activatedAt = activatedAt;
        this.businessAgreements = businessAgreements;
        this.properties = properties;
        this.acquirer = acquirer;
        this.processor = processor;
        this.store = store;
        this.tid = tid;
        this.mid = mid;
        this.deviceId = deviceId;
        this.deviceSerial = deviceSerial;
        this.deviceName = deviceName;
        this.catalogId = catalogId;
        this.id = id;
    }

    /**
     * Gson relies on this no-argument constructor to create instances during createFromParcel.
     */
    public TerminalId() {

    }

    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Calendar getActivatedAt() {
        return activatedAt;
    }

    public void setActivatedAt(Calendar activatedAt) {
        this.activatedAt = activatedAt;
    }

    public Map<BusinessAgreementType, BusinessAgreement> getBusinessAgreements() {
        return businessAgreements;
    }

    public void setBusinessAgreements(Map<BusinessAgreementType, BusinessAgreement> businessAgreements) {
        this.businessAgreements = businessAgreements;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public Processor getAcquirer() {
        return acquirer;
    }

    public void setAcquirer(Processor acquirer) {
        this.acquirer = acquirer;
    }

    public Processor getProcessor() {
        return processor;
    }

    public void setProcessor(Processor processor) {
        this.processor = processor;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // A new 12-hour formatter is made on each call, using the default time zone, so an
        // activatedAt at 09:30 prints its time as 09:30 AM.
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Business, the maps, both processors and the store are printed through their own
        // toString, so this text depends on how those types render.
        return "TerminalId [business=" + business + ", createdAt=" + (createdAt == null ?
            "null" : df.format(createdAt.getTime())) + ", updatedAt="
            + (updatedAt == null ? "null" : df.format(updatedAt.getTime())) + ", activatedAt="
            + (activatedAt == null ? "null" : df.format(activatedAt.getTime())) + ", businessAgreements="
            + businessAgreements + ", properties=" + properties + ", acquirer=" + acquirer + ", processor="
            + processor + ", store=" + store + ", tid=" + tid + ", mid=" + mid + ", deviceId=" + deviceId
            + ", deviceSerial=" + deviceSerial + ", deviceName=" + deviceName + ", catalogId=" + catalogId + ", id="
            + id + "]";
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Serialize to JSON String format and write
        long startTime = System.currentTimeMillis();
        try {
            Gson gson = Utils.getGsonObject();
            // The whole graph, including both maps and every nested object, becomes one JSON
            // string. A large properties map therefore enlarges every parcel that carries this
            // object.
            String json = gson.toJson(this);
            byte[] jsonZ = Utils.compress(json);
            // The length must come before the bytes, matching the read order in createFromParcel.
            parcel.writeInt(jsonZ.length);
            parcel.writeByteArray(jsonZ);
            long stopTime = System.currentTimeMillis();
            long elapsedTime = stopTime - startTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime + " size:" + json.length() + " compressedSize:"
                + jsonZ.length);
        } catch (IOException e) {
            // Only IOException is caught here. An exception from Gson itself propagates to whoever
            // is writing the parcel.
            e.printStackTrace();
        }
    }
}
