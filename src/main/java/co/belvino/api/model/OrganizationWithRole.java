/*
 * Pairs an Organization with a UserRole and passes the pair between components as a Parcel
 * carrying compressed JSON. Serialization goes through the Gson object and compress from Utils,
 * writing the length and then the bytes. CREATOR undoes these steps in reverse: read the length,
 * read the bytes, decompress, parse.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class OrganizationWithRole implements Parcelable {
    private static final String TAG = "OrganizationWithRole";
    protected Organization organization;

    protected UserRole role;

    /**
     * Stores both references as given and checks neither for null; a null role or organization
     * simply serializes as absent or null JSON.
     */
    public OrganizationWithRole(Organization organization, UserRole role) {
        this();
        this.organization = organization;
        this.role = role;
    }

    public OrganizationWithRole() {
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public UserRole getRole() {
        return role;
    }

    public void setRole(UserRole role) {
        this.role = role;
    }

    @Override
    public String toString() {
        return "OrganizationWithRole [organization=" + organization + ", role=" + role + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serializes the nested organization along with role. The length is written ahead of
     * writeByteArray so the reader can allocate an array of exactly that size. If compress throws
     * IOException, nothing is written and only the trace is printed.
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

    public static final Parcelable.Creator<OrganizationWithRole> CREATOR = new Parcelable.Creator<OrganizationWithRole>() {
        public OrganizationWithRole[] newArray(int size) {
            return new OrganizationWithRole[size];
        }

        // Order matters: readInt, then readByteArray into the sized buffer, then decompress and
        // parse. Decompress or parse failures are caught and return null, so callers must handle a
        // null OrganizationWithRole.
        public OrganizationWithRole createFromParcel(Parcel source) {
            OrganizationWithRole object = null;
            long readTime = System.currentTimeMillis();
            int bytesLength = source.readInt();
            byte[] bytes = new byte[bytesLength];
            source.readByteArray(bytes);
            try {
                String jString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bytes.length + " json size:" + jString.length());

                Gson gson = Utils.getGsonObject();
                object = gson.fromJson(jString, OrganizationWithRole.class);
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
