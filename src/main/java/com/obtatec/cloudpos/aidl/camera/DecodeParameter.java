/*
 * Holds the options for a barcode decoding run and lets callers chain them builder-style, since
 * every setter returns this. All five int options start at -1, which stands for "not set";
 * decodeMode gets -1 from MODE_DEFAULT. The lists of allowed and excluded code types start as
 * null. writeToParcel and the Parcel constructor move the fields in one fixed order: four ints,
 * then two string lists, then one int. A new field must go in at the same position in both.
 */
package com.obtatec.cloudpos.aidl.camera;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 解码参数类
 */
public class DecodeParameter implements Parcelable {


    /**
     * 闪光灯超时时间参数，单位为秒;默认值为-1,若不设置闪光灯默认开启
     * 若设置值为n(n大于等于0),则n秒后闪光灯自动关闭，并需要手动开启。
     */
    private int flashLightTimeout = -1;

    /**
     * 解码间隔时间参数，单位为毫秒；默认值为-1
     */
    private int decodeIntervalTime = -1;

    /**
     * 默认值为-1，即若不设置解码方式，默认为单次解码
     * 扫二维码解码模式，目前可支持单次解码、持续解码两种解码方式。
     * 在持续解码状态下，用户需手动调用服务的stopPreview方法，用于终止解码。
     * 在单次解码状态下，可手动调用stopPreview方法，若用户不调用，解码出二维码后默认自动终止解码。
     */
    private int decodeMode = DecodeMode.MODE_DEFAULT.getMode();

    /**
     * 单次解码持续时间参数,单位为毫秒；默认值为-1
     * 可设置单次解码持续时间参数。此参数只会在单次解码模式才会生效，若用户设置为n毫秒，则n毫秒后终止解码
     */
    private int decodeSingleTimeout = -1;

    /**
     * 设置支持解码的码制列表；默认值为null
     * 一维条码 11              //UPCE
     * 12              //UPCA
     * 13              //EAN8
     * 14              //EAN13
     * 15              //ISBN13
     * 16              //ISSN
     * 17              //CODE39
     * 18              //CODE 39 FULL ASCII.
     * 19              //CODABAR
     * 20              //ITF
     * 21              //MATRIX 2 of 5
     * 22              //INTER-LEAVED 2 of 5
     * 23              //CODE128
     * 24              //CODE 11 CODE93
     * 二维条码 30              //QR CODE
     * 31              //MICRO QR CODE
     * 32              //DATA MATRIX
     * 33              //MAXI CODE
     * 34              //PDF417
     * 35              //MICRO PDF417
     * 36              //CHINESE-SENSIBLE CODE
     * 37              //DOTCODE
     * 38              //ISSN EAN
     */
    private List<String> supportCodeTypeList = null;

    /**
     * 设置需要去除解码的码制列表
     * 一维条码 11              //UPCE
     * 12              //UPCA
     * 13              //EAN8
     * 14              //EAN13
     * 15              //ISBN13
     * 16              //ISSN
     * 17              //CODE39
     * 18              //CODE 39 FULL ASCII.
     * 19              //CODABAR
     * 20              //ITF
     * 21              //MATRIX 2 of 5
     * 22              //INTER-LEAVED 2 of 5
     * 23              //CODE128
     * 24              //CODE 11 CODE93
     * 二维条码 30              //QR CODE
     * 31              //MICRO QR CODE
     * 32              //DATA MATRIX
     * 33              //MAXI CODE
     * 34              //PDF417
     * 35              //MICRO PDF417
     * 36              //CHINESE-SENSIBLE CODE
     * 37              //DOTCODE
     * 38              //ISSN EAN
     */
    private List<String> noSupportCodeTypeList = null;

    /**
     * 自动识别二维码和条码类型，默认值为-1
     * 配置为开或关，配置为开后，识别到二维码，把条码类型设置为EAN8;识别到条形码，扫出EAN128
     * autoDetect   传入参数为0，即关闭自动识别二维码和条码类型。
     * autoDetect   传入参数为1，即开启自动识别二维码和条码类型。
     */
    private int autoDetect = -1;

    /**
     * Leaves every option at its default: -1 for the ints and null for both lists.
     */
    public DecodeParameter() {
    }


    /**
     * Reads the fields in exactly the order that writeToParcel writes them; any mismatch would
     * shift every later value.
     */
    protected DecodeParameter(Parcel in) {
        flashLightTimeout = in.readInt();
        decodeIntervalTime = in.readInt();
        decodeMode = in.readInt();
        decodeSingleTimeout = in.readInt();
        // The lists are created empty before they are read, so a list that was null when written
        // comes back here as an empty list, not as null.
        supportCodeTypeList = new ArrayList<>();
        in.readStringList(supportCodeTypeList);
        noSupportCodeTypeList = new ArrayList<>();
        in.readStringList(noSupportCodeTypeList);
        autoDetect = in.readInt();
    }

    /**
     * Creator that Parcelable needs; it hands the Parcel to the protected constructor.
     */
    public static final Creator<DecodeParameter> CREATOR = new Creator<DecodeParameter>() {
        @Override
        public DecodeParameter createFromParcel(Parcel in) {
            return new DecodeParameter(in);
        }

        @Override
        public DecodeParameter[] newArray(int size) {
            return new DecodeParameter[size];
        }
    };

    /**
     * Stores only the enum's int code, so getDecodeMode later returns for example 1 for
     * MODE_CONTINUE_SCAN_CODE, not the enum; a null argument throws NullPointerException.
     */
    public DecodeParameter setDecodeMode(DecodeMode decodeMode) {
        this.decodeMode = decodeMode.getMode();
        return this;
    }

    /**
     * Stores any int as given, with no range check; only -1 matches the unset default.
     */
    public DecodeParameter setFlashLightTimeout(int flashLightTimeout) {
        this.flashLightTimeout = flashLightTimeout;
        return this;
    }

    public DecodeParameter setDecodeIntervalTime(int decodeIntervalTime) {
        this.decodeIntervalTime = decodeIntervalTime;
        return this;
    }

    public DecodeParameter setDecodeSingleTimeout(int decodeSingleTimeout) {
        this.decodeSingleTimeout = decodeSingleTimeout;
        return this;
    }


    /**
     * Keeps the caller's list reference itself, so later changes to that list show up in this
     * object and in what gets parcelled.
     */
    public DecodeParameter setSupportCodeTypeList(List<String> supportCodeTypeList) {
        this.supportCodeTypeList = supportCodeTypeList;
        return this;
    }

    public DecodeParameter setNoSupportCodeTypeList(List<String> noSupportCodeTypeList) {
        this.noSupportCodeTypeList = noSupportCodeTypeList;
        return this;
    }

    /**
     * The field's own comment gives 0 as off and 1 as on; nothing here checks the value, and -1
     * stays the unset default.
     */
    public DecodeParameter setAutoDetect(int autoDetect) {
        this.autoDetect = autoDetect;
        return this;
    }


    public int getFlashLightTimeout() {
        return flashLightTimeout;
    }

    public int getDecodeIntervalTime() {
        return decodeIntervalTime;
    }

    public int getDecodeMode() {
        return decodeMode;
    }

    public int getDecodeSingleTimeout() {
        return decodeSingleTimeout;
    }


    /**
     * Returns the stored reference: null if never set on this side, or possibly an empty list
     * after unparcelling.
     */
    public List<String> getSupportCodeTypeList() {
        return supportCodeTypeList;
    }

    public List<String> getNoSupportCodeTypeList() {
        return noSupportCodeTypeList;
    }

    public int getAutoDetect() {
        return autoDetect;
    }

    /**
     * Returns 0 because the parcel holds only ints and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order here must match the Parcel constructor field for field.
        parcel.writeInt(flashLightTimeout);
        parcel.writeInt(decodeIntervalTime);
        parcel.writeInt(decodeMode);
        parcel.writeInt(decodeSingleTimeout);
        parcel.writeStringList(supportCodeTypeList);
        parcel.writeStringList(noSupportCodeTypeList);
        parcel.writeInt(autoDetect);

    }
}
