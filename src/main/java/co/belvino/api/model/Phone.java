/*
 * Holds one phone number split into ITU country code, area code, local number and extension. It
 * also carries a status, a type, day and evening primary flags, an id and creation and update
 * times. It crosses Parcels as compressed JSON: writeToParcel serializes and compresses through
 * Utils and writes the length and then the bytes, and CREATOR reads them back in that order.
 * toString formats both times and hides the local number.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Phone implements Parcelable {
    private static final String TAG = "Phone";

    /**
     * These wrapper flags stay null until set. isPrimaryDayTime and isPrimaryEvening return them
     * as they are, so unboxing an unset flag throws NullPointerException.
     */
    protected Boolean primaryDayTime;

    protected Boolean primaryEvening;

    /**
     * Stored and returned as the same Calendar references, so changing a returned Calendar changes
     * this phone's time. How the times appear in JSON depends on the Gson from Utils.
     */
    protected Calendar createdAt;
    protected Calendar updatedAt;
    protected Long id;

    protected PhoneStatus status;

    protected PhoneType type;
    protected String ituCountryCode;
    protected String areaCode;
    protected String localPhoneNumber;
    protected String extensionNumber;

    /**
     * Takes all eleven fields in declaration order. The four String parts are stored separately
     * and are never combined or validated here.
     */
    public Phone(Boolean primaryDayTime, Boolean primaryEvening, Calendar createdAt, Calendar updatedAt, Long id, PhoneStatus status, PhoneType type,
                 String ituCountryCode, String areaCode, String localPhoneNumber, String extensionNumber) {
        this();
        this.primaryDayTime = primaryDayTime;
        this.primaryEvening = primaryEvening;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.id = id;
        this.status = status;
        this.type = type;
        this.ituCountryCode = ituCountryCode;
        this.areaCode = areaCode;
        this.localPhoneNumber = localPhoneNumber;
        this.extensionNumber = extensionNumber;
    }

    public Phone() {
    }

    public Boolean isPrimaryDayTime() {
        return primaryDayTime;
    }

    public void setPrimaryDayTime(Boolean primaryDayTime) {
        this.primaryDayTime = primaryDayTime;
    }

    public Boolean isPrimaryEvening() {
        return primaryEvening;
    }

    public void setPrimaryEvening(Boolean primaryEvening) {
        this.primaryEvening = primaryEvening;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public PhoneStatus getStatus() {
        return status;
    }

    public void setStatus(PhoneStatus status) {
        this.status = status;
    }

    public PhoneType getType() {
        return type;
    }

    public void setType(PhoneType type) {
        this.type = type;
    }

    public String getItuCountryCode() {
        return ituCountryCode;
    }

    public void setItuCountryCode(String ituCountryCode) {
        this.ituCountryCode = ituCountryCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getLocalPhoneNumber() {
        return localPhoneNumber;
    }

    public void setLocalPhoneNumber(String localPhoneNumber) {
        this.localPhoneNumber = localPhoneNumber;
    }

    public String getExtensionNumber() {
        return extensionNumber;
    }

    public void setExtensionNumber(String extensionNumber) {
        this.extensionNumber = extensionNumber;
    }

    /**
     * Renders each time through the formatter, or as the text null when it is unset. A non-null
     * local number is replaced with ***masked***, so logging this object does not print it, while
     * area code and extension appear as stored.
     */
    @Override
    public String toString() {
        // A new formatter is built on each call. hh gives the 12-hour hour and a gives the AM/PM
        // marker, so a time of 14:05 shows as 02:05 PM, in the default locale and time zone
        // instead of the Calendar's own zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "Phone [primaryDayTime=" + primaryDayTime + ", primaryEvening=" + primaryEvening + ", createdAt=" + (createdAt == null ? "null" : sdf.format(createdAt.getTime())) + ", updatedAt=" + (updatedAt == null ? "null" : sdf.format(updatedAt.getTime())) + ", id=" + id + ", status=" + status + ", type="
                + type + ", ituCountryCode=" + ituCountryCode + ", areaCode=" + areaCode + ", localPhoneNumber=" + (localPhoneNumber == null ? "null" : "***masked***") + ", extensionNumber=" + extensionNumber + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the length first and then the bytes, so the reader can size its array. An IOException
     * from compress is printed, and nothing is written for this phone.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long writeTime = System.currentTimeMillis();

        try {
            String jString;
            Gson gson = Utils.getGsonObject();
            jString = gson.toJson(this);
            byte[] bytes = Utils.compress(jString);
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
            long stopTime = System.currentTimeMillis();
            long elapsedTime = stopTime - writeTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime + " size:" + jString.length() + " compressedSize:" + bytes.length);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<Phone> CREATOR = new Parcelable.Creator<Phone>() {
        public Phone[] newArray(int size) {
            return new Phone[size];
        }

        // Returns null when decompress or fromJson throws, since those run inside the catch.
        // readInt and readByteArray sit outside it.
        public Phone createFromParcel(Parcel source) {
            Phone object = null;
            long readTime = System.currentTimeMillis();
            int bytesLength = source.readInt();
            byte[] bytes = new byte[bytesLength];
            source.readByteArray(bytes);
            try {
                String jString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + jString.length());

                Gson gson = Utils.getGsonObject();
                object = gson.fromJson(jString, Phone.class);
                Log.d(TAG, " Gson Json string size:" + jString.length());

                long stopTime = System.currentTimeMillis();
                long elapsedTime = stopTime - readTime;
                Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return object;
        }
    };


}
