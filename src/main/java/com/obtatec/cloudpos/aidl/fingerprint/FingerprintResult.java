/*
 * Returns the outcome of a fingerprint capture across a Binder call: three optional byte arrays,
 * each tracked with a separate length field, plus an image quality value. The setters keep each
 * length in step with its array. writeToParcel emits each array as a length int followed by the
 * bytes only when the length is positive, and the Parcel constructor mirrors that layout.
 */
package com.obtatec.cloudpos.aidl.fingerprint;

import android.os.Parcel;
import android.os.Parcelable;

public class FingerprintResult implements Parcelable {
    private byte[] fp_data = null;    // image symbol
    private int fp_data_len;  //fp_data length
    private byte[] fp_img_data = null;    // image data
    private int fp_img_data_len;   // fp_img_data length
    private byte[] fpFeatureData = null;        //指纹特征值．
    private int fpFeatureDataLen;       //指纹特征值的长度．
    private int imageQuality;
    
    public FingerprintResult() { 
        
    }

    /**
     * Each array is allocated at exactly the announced length before readByteArray, because that
     * call fills an existing array and rejects a size mismatch. A length of 0 leaves the field
     * null, so an empty array set before sending arrives as null.
     */
    public FingerprintResult(Parcel in) {
        fp_data_len = in.readInt();
        if (fp_data_len > 0) {
            fp_data = new byte[fp_data_len];
            in.readByteArray(fp_data);
        }
        fp_img_data_len = in.readInt();
        if (fp_img_data_len > 0) {
            fp_img_data = new byte[fp_img_data_len];
            in.readByteArray(fp_img_data);
        }
        
        fpFeatureDataLen = in.readInt();
        if(fpFeatureDataLen > 0) {
            fpFeatureData = new byte[fpFeatureDataLen];
            in.readByteArray(fpFeatureData);
        }
        
        imageQuality = in.readInt(); //the fp image is good or bad.....
    }

    public byte[] getFpData() {
        return fp_data;
    }

    /**
     * A null argument clears the array and resets the length to zero.
     */
    public void setFpData(byte[] fp_data) {
        this.fp_data = fp_data;
        if (fp_data != null) {
            this.fp_data_len = fp_data.length;
        } else {
            this.fp_data_len = 0;
        }
    }

    public byte[] getFpImgData() {
        return fp_img_data;
    }

    public void setFpImgData(byte[] fp_img_data) {
        this.fp_img_data = fp_img_data;
        if (fp_img_data != null) {
            this.fp_img_data_len = fp_img_data.length;
        } else {
            this.fp_img_data_len = 0;
        }
    }
    
    public byte[] getFpFeatureData() {
        return fpFeatureData;
    }

    /**
     * Assigns first and then takes the length from the field, which by then holds the argument. As
     * with the other setters, null gives a length of 0.
     */
    public void setFpFeatureData(byte[] data) {
        this.fpFeatureData = data;
        if (data != null) {
            this.fpFeatureDataLen = fpFeatureData.length;
        } else {
            this.fpFeatureDataLen = 0;
        }
    }
    
    public int getImageQuality() {
        return this.imageQuality;
    }

    public void setImageQuality(int quality) {
        this.imageQuality = quality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        // Every array's explicit length is written first, even when no bytes follow, so the reader
        // always knows whether to read one. For example, 3 bytes of fp_data write 3 and then the
        // array, while null writes only 0.
        dest.writeInt(fp_data_len);
        if (fp_data != null && fp_data_len > 0) {
            dest.writeByteArray(fp_data);
        }
        dest.writeInt(fp_img_data_len);
        if (fp_img_data != null && fp_img_data_len > 0) {
            dest.writeByteArray(fp_img_data);
        }
        
        dest.writeInt(fpFeatureDataLen);
        if (fpFeatureData != null && fpFeatureDataLen > 0) {
            dest.writeByteArray(fpFeatureData);
        }
        
        dest.writeInt(imageQuality);
    }

    public static final Creator<FingerprintResult> CREATOR = new Creator<FingerprintResult>() {
        @Override
        public FingerprintResult createFromParcel(Parcel source) {
            return new FingerprintResult(source);
        }

        @Override
        public FingerprintResult[] newArray(int size) {
            return new FingerprintResult[size];
        }
    };
}
