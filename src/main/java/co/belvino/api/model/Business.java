/*
 * Holds one business record (address, status and type, stores, processor and acquirer, contact
 * details, industry codes, timestamps and two identifiers) as a mutable bean with a getter and
 * setter per field. To pass between Android components it implements Parcelable: the whole object
 * is turned into JSON with the Gson instance from Utils, the text is compressed, and the bytes are
 * written behind an int length. CREATOR reads those two items back in the same order and rebuilds
 * the object with Gson. toString gives a loggable view in which phone and email are masked.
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
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Business implements Parcelable {

    /**
     * Log tag for the parcel timing messages; getSimpleName yields "Business".
     */
    private static final String TAG = Business.class.getSimpleName();
    protected Address address;
    /**
     * Boxed, so it can be null as well as true or false; unboxing a null value in a condition
     * throws NullPointerException.
     */
    protected Boolean mockProcessor;
    protected BusinessStatus status;
    protected BusinessType type;
    protected Calendar activeSince;
    protected Calendar createdAt;
    protected Calendar updatedAt;
    protected List<Store> stores;
    protected Long _id;
    protected Map<String, String> attributes;
    protected Map<String, String> processorData;
    protected Phone phone;
    protected Processor acquirer;
    protected Processor processor;
    protected String externalMerchantId;
    protected String legalName;
    protected String businessUrl;
    protected String emailAddress;
    protected String doingBusinessAs;
    protected String description;
    protected String industryType;
    protected String mcc;
    protected String sic;
    protected String timezone;
    protected String logoUrl;
    protected UUID id;

    /**
     * Stores every argument by reference with no copying or null checks, so the caller's list,
     * maps and Calendars stay shared with this object and later changes to them show through.
     */
    public Business(final Address address, final Boolean mockProcessor, final BusinessStatus status, final BusinessType type,
                    final Calendar activeSince, final Calendar createdAt, final Calendar updatedAt, final List<Store> stores,
                    final Long _id, final Map<String, String> attributes, final Map<String, String> processorData,
                    final Phone phone, final Processor acquirer, final Processor processor, final String externalMerchantId,
                    final String legalName, final String businessUrl, final String emailAddress, final String doingBusinessAs,
                    final String description, final String industryType, final String mcc, final String sic,
                    final String timezone, final String logoUrl, final UUID id) {
        super();
        this.address = address;
        this.mockProcessor = mockProcessor;
        this.status = status;
        this.type = type;
        this.activeSince = activeSince;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.stores = stores;
        this._id = _id;
        this.attributes = attributes;
        this.processorData = processorData;
        this.phone = phone;
        this.acquirer = acquirer;
        this.processor = processor;
        this.externalMerchantId = externalMerchantId;
        this.legalName = legalName;
        this.businessUrl = businessUrl;
        this.emailAddress = emailAddress;
        this.doingBusinessAs = doingBusinessAs;
        this.description = description;
        this.industryType = industryType;
        this.mcc = mcc;
        this.sic = sic;
        this.timezone = timezone;
        this.logoUrl = logoUrl;
        this.id = id;
    }

    /**
     * Leaves every field null; callers then fill the object through the setters.
     */
    public Business() {
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Boolean isMockProcessor() {
        return mockProcessor;
    }

    public void setMockProcessor(Boolean mockProcessor) {
        this.mockProcessor = mockProcessor;
    }

    public BusinessStatus getStatus() {
        return status;
    }

    public void setStatus(BusinessStatus status) {
        this.status = status;
    }

    public BusinessType getType() {
        return type;
    }

    public void setType(BusinessType type) {
        this.type = type;
    }

    public Calendar getActiveSince() {
        return activeSince;
    }

    public void setActiveSince(Calendar activeSince) {
        this.activeSince = activeSince;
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

    /**
     * Returns the held list itself, not a copy; adding or removing stores through it changes this
     * Business.
     */
    public List<Store> getStores() {
        return stores;
    }

    public void setStores(List<Store> stores) {
        this.stores = stores;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public Map<String, String> getProcessorData() {
        return processorData;
    }

    public void setProcessorData(Map<String, String> processorData) {
        this.processorData = processorData;
    }

    public Phone getPhone() {
        return phone;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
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

    public String getExternalMerchantId() {
        return externalMerchantId;
    }

    public void setExternalMerchantId(String externalMerchantId) {
        this.externalMerchantId = externalMerchantId;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getBusinessUrl() {
        return businessUrl;
    }

    public void setBusinessUrl(String businessUrl) {
        this.businessUrl = businessUrl;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getDoingBusinessAs() {
        return doingBusinessAs;
    }

    public void setDoingBusinessAs(String doingBusinessAs) {
        this.doingBusinessAs = doingBusinessAs;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getSic() {
        return sic;
    }

    public void setSic(String sic) {
        this.sic = sic;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Built on each call and kept local because SimpleDateFormat holds mutable state. The
        // pattern uses a 12-hour clock with an AM/PM marker, so a time of 14:05 prints as 02:05
        // PM. It uses the formatter's default time zone, not the Calendar's own zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Phone and email only show whether they are set (null or ***masked***), never their
        // content. Nested objects and maps print through their own toString, and a null Calendar
        // prints as the text null instead of reaching format.
        return "Business [address=" + address + ", mockProcessor=" + mockProcessor +
                ", status=" + status + ", type=" + type +
                ", activeSince=" + (activeSince == null ? "null" : sdf.format(activeSince.getTime())) +
                ", createdAt=" + (createdAt == null ? "null" : sdf.format(createdAt.getTime())) +
                ", updatedAt=" + (updatedAt == null ? "null" : sdf.format(updatedAt.getTime())) +
                ", stores=" + stores + ", _id=" + _id + ", attributes=" + attributes +
                ", processorData=" + processorData + ", phone=" +
                (phone == null ? "null" : "***masked***") + ", acquirer=" + acquirer +
                ", processor=" + processor + ", externalMerchantId=" + externalMerchantId +
                ", legalName=" + legalName + ", businessUrl=" + businessUrl + ", emailAddress=" +
                (emailAddress == null ? "null" : "***masked***") + ", doingBusinessAs="
                + doingBusinessAs + ", description=" + description + ", industryType="
                + industryType + ", mcc=" + mcc + ", sic=" + sic + ", timezone=" + timezone +
                ", logoUrl=" + logoUrl + ", id=" + id + "]";
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors; the content is only an int
        // and a byte array.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Wall-clock start time, used only for the debug log after the bytes are written.
        long startTime = System.currentTimeMillis();
        try {
            Gson gson = Utils.getGsonObject();
            // Serializes this object with its nested objects into one JSON string; the exact shape
            // depends on how Utils configures Gson.
            String jsonString = gson.toJson(this);
            byte[] compressedBytes = Utils.compress(jsonString);
            // Writes the compressed length first. createFromParcel reads this int to size its
            // array before calling readByteArray, so the two writes must stay in this order.
            parcel.writeInt(compressedBytes.length);
            parcel.writeByteArray(compressedBytes);
            long stopTime = System.currentTimeMillis();
            long elapsedTime = stopTime - startTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + elapsedTime + " size:" + jsonString.length() +
                    " compressedSize:" + compressedBytes.length);
        } catch (IOException e) {
            // An IOException from JSON building or compression is printed and swallowed; the
            // method returns normally without rethrowing.
            e.printStackTrace();
        }

    }

    /**
     * Android uses this to rebuild a Business from a parcel and to allocate typed arrays;
     * Parcelable requires it to be a public static final field named CREATOR.
     */
    public static final Creator<Business> CREATOR = new Creator<Business>() {
        @Override
        public Business[] newArray(int size) {
            return new Business[size];
        }

        @Override
        public Business createFromParcel(Parcel source) {
            long startTime = System.currentTimeMillis();
            // Reads the int written first by writeToParcel; if 412 compressed bytes were written,
            // this is 412 and the array below holds exactly that many.
            int length = source.readInt();
            byte[] bytes = new byte[length];
            // Android's readByteArray(byte[]) also reads the length stored by writeByteArray and
            // throws if it differs from the array size, so the allocation above must match what
            // was written.
            source.readByteArray(bytes);
            Business business = null;
            try {
                // Undoes Utils.compress to get back the JSON text.
                String jString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + jString.length());
                Gson gson = Utils.getGsonObject();
                // The target type is fixed to Business, so an object of a subclass written to the
                // parcel comes back as a plain Business.
                business = gson.fromJson(jString, Business.class);
                Log.d(TAG, " Gson Json string size:" + jString.length());
                long stopTime = System.currentTimeMillis();
                long elapsedTime = stopTime - startTime;
                Log.d(TAG, " MEASURE_TIME Total read time " + elapsedTime);
            } catch (Exception e) {
                // Any exception in decompressing or parsing is printed and turned into a null
                // result, so users of the creator must handle a null Business.
                e.printStackTrace();
                business = null;
            }
            return business;
        }
    };
}
