package com.bellevan.library.smartpos.emv;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.IServiceManagerF100;
import com.bellevan.apiservice.aidl.device.IDevice;
import com.bellevan.apiservice.aidl.emv.CAPublicKey;
import com.bellevan.apiservice.aidl.emv.CVMMethod;
import com.bellevan.apiservice.aidl.emv.CandidateAID;
import com.bellevan.apiservice.aidl.emv.ICS;
import com.bellevan.apiservice.aidl.emv.IEMV;
import com.bellevan.apiservice.aidl.emv.IEMVEventHandler;
import com.bellevan.apiservice.aidl.emv.IPinEntryListener;
import com.bellevan.apiservice.aidl.emv.ISearchCardListener;
import com.bellevan.apiservice.aidl.emv.PinpadRegion;
import com.bellevan.apiservice.aidl.systeminsider.ISystemInsiderF100;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.pin.GetRegionCallBack;
import com.bellevan.library.smartpos.pin.OnPinInputListener;
import com.bellevan.library.smartpos.pin.PinSeting;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;
import com.bellevan.library.smartpos.util.ITag;
import com.bellevan.library.smartpos.util.LogUtil;
import com.bellevan.library.smartpos.util.PaymentTags;
import com.bellevan.library.smartpos.util.SpUtil;
import com.bellevan.library.smartpos.util.TLV;
import com.bellevan.library.smartpos.util.TlvUtil;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Only getInstance creates an instance, so there is one per process; its fields carry state from
 * one callback to the next, which means two transactions running at the same time would read and
 * overwrite the same values.
 */
public class Emv {

    /**
     * Distinct single-bit values (0x02, 0x01, 0x04), so callers can OR them together and test them
     * independently.
     */
    public static final byte EMV_CVMFLAG_OLPIN_SIGN = (byte) 0x02;
    public static final byte EMV_CVMFLAG_PLOFFLINE_PIN_SIGN = (byte) 0x01;
    public static final byte EMV_CVMFLAG_ENOFFLINE_PIN_SIGN = (byte) 0x04;


    /**
     * Its value 0 equals the online value of pinMode, which is why startEMV's end-of-process
     * callback uses it to put pinMode back to online entry.
     */
    private static final byte PIN_CANCELED_BY_USER = (byte) 0x00;
    /**
     * Becomes bit 0x01 of the PIN policy mask when online PIN bypass is allowed; the other policy
     * bits are ORed on top of it in InternalStartPinInput.
     */
    private static final byte PIN_BYPASS = (byte) 0x01;
    private static final byte PIN_NORMAL = (byte) 0x02;
    private static final byte PIN_TIMEOUT = (byte) 0x03;
    private static final byte OFFLINE_PIN_EXCEED_LIMIT = (byte) 0x04;
    private static final byte OFFLINE_PIN_6983 = (byte) 0x05;
    private static final byte CARD_EMV_NORMAL = (byte) 0x00;
    private static final byte CARD_SHOW_CARD_AGAIN = (byte) 0x01;
    private static final byte CARD_ISS_SCRIPT_UPDATE = (byte) 0x02;
    private static final byte CARD_EXECUTE_CDCVM = (byte) 0x03;
    /**
     * Created lazily under the Emv.class lock in getInstance; no shown code clears it.
     */
    private static Emv instance = null;
    /**
     * Static and overwritten by each startEMV or startTransaction, then read by searchCard, so a
     * card search uses the card types of the most recent transaction request; it is 0 until the
     * first request.
     */
    private static int cardTypeSupport = 0;
    /**
     * The application context stored by getInstance; every service lookup and the stored debug
     * flag use it.
     */
    Context context;

    /**
     * 0 after a transaction starts, then 1, 2 or 8 once searchCard reports an inserted, tapped or
     * swiped card; InternalStartPinInput forces online PIN when it is 8.
     */
    private int transCardtype = 0;

    /**
     * Static, so it outlives a single transaction: the last PAN reported by the kernel through
     * onSendOut tag 7, used as the PIN-block PAN when PinSeting supplies none.
     */
    private static String pan;

    // 0 = online PIN entry, 1 = offline PIN verification
    private byte pinMode = 0;
    /**
     * 0 after CVM code 1 and 1 after CVM code 4; passed as the PIN type to verifyOfflinePin and
     * not reset between transactions.
     */
    private byte offlinePinType;
    /**
     * Set to 1 only when a card is inserted; while it is 1 the PIN policy gains bit 0x10000000.
     * Only startEMV's end-of-process callback sets it back to 0.
     */
    private byte transFlag = 0;
    /**
     * Static error code 81 or 82 remembered from a card-search error; while non-zero it replaces
     * the kernel's result in every end-of-process report. Cleared when a transaction or card
     * search starts.
     */
    private static int fallback = 0;
    /**
     * Private so that getInstance, which checks the service manager first, is the only way to get
     * an object.
     */
    private Emv(Context mCtx) {
        context = mCtx;
    }

    /**
     * Returns null whenever the service manager check fails, even if an instance already exists.
     * The application Context of the first caller is kept for the life of the instance, and
     * later contexts are ignored.
     */
    public static Emv getInstance(Context context) {
        synchronized (Emv.class) {
            // The check runs on every call and before the cached instance is looked at.
            boolean bIsServiceManager = ServiceManager.checkServiceManager(context);


            if (bIsServiceManager == false) {
                return null;
            }
            // Holding the class lock around both the check and the lazy creation keeps concurrent
            // first callers from building two instances.
            if (instance == null) {
                // The application context lives as long as the process, so keeping it in a
                // singleton does not hold on to an Activity.
                instance = new Emv(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Reports the mode last chosen by a cardholder-verification callback, by setPinMode or by the
     * swiped-card override in InternalStartPinInput; 0 selects online entry, any other value
     * offline verification.
     */
    public byte getPinMode() {
        return pinMode;
    }

    /**
     * Lets the caller choose the path before StartPinInput; a later verification callback, the end
     * of a startEMV transaction or a swiped card overwrites it.
     */
    public void setPinMode(byte pinMode) {
        this.pinMode = pinMode;
    }

    /**
     * Gets the hexadecimal representation of the specified byte sequence.
     *
     * @param data The byte sequence.
     * @return The hexadecimal representation of the specified byte sequence.
     */
    private static String toHexString(byte... data) {
        // Null and empty input both give "", so callers never get null from this overload.
        return data == null || data.length == 0 ? "" : toHexString(data, 0, data.length);
    }

    /**
     * Indexed by a 4-bit value from 0 to 15, giving one output character per nibble.
     */
    private static final char[] HEX = {
            0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x41, 0x42, 0x43, 0x44, 0x45, 0x46
    };

    /**
     * Gets the hexadecimal representation of the specified byte sequence.
     *
     * @param data  The byte sequence.
     * @param start The starting index.
     * @param count The count of bytes.
     * @return The hexadecimal representation of the specified byte sequence.
     */
    private static String toHexString(byte[] data, int start, int count) {
        // Two characters per input byte, so the array is sized count * 2 and filled in order;
        // start + count must stay within data or the loop throws.
        char[] chars = new char[count * 2];
        int index = 0;
        int end = start + count;
        for (int i = start; i < end; i++) {
            byte value = data[i];
            // A negative byte sign-extends when shifted, so the result is masked with 0x0f; for
            // 0xAB the high nibble gives index 10 and the low nibble index 11.
            chars[index++] = HEX[value >> 4 & 0x0f];
            chars[index++] = HEX[value & 0x0f];
        }
        return new String(chars);
    }

    /**
     * Picks the BER length form from the value size: under 128 bytes a single length byte, 128 to
     * 255 the marker 0x81 plus one byte, 256 and above the marker 0x82 plus two bytes, e.g. 300
     * bytes give 82 01 2C. Null or empty data returns an empty string.
     */
    private static String getTLVData(byte[] tag, byte[] data) {
        if (data == null || data.length <= 0) {
            return "";
        }
        byte[] bLen;
        int tempLen = data.length;
        if (tempLen >= 256) {
            bLen = new byte[3];
            bLen[0] = (byte) 0x82;
            int a = tempLen;
            bLen[1] = (byte) ((a & 0xFF00) >> 8);
            bLen[2] = (byte) (a & 0x00FF);
        } else if (tempLen >= 128) {
            bLen = new byte[2];
            bLen[0] = (byte) 0x81;
            bLen[1] = (byte) (tempLen & 0x00FF);
        } else if (tempLen > 0) {
            bLen = new byte[1];
            bLen[0] = (byte) (tempLen & 0x00FF);
        } else {
            return "";
        }
        ByteBuffer buffer = ByteBuffer.allocate(tag.length + bLen.length + data.length);
        buffer.put(tag);
        buffer.put(bLen);
        buffer.put(data);

        return toHexString(data);
    }

    /**
     * Packs a string of hex digits two per byte after upper-casing: digits subtract '0', letters A
     * to F subtract 'A' and add 10, so "000000001234" gives 00 00 00 00 12 34. There is no null
     * check, a trailing odd character is ignored, and characters outside 0-9A-F are not rejected
     * but turn into arbitrary nibble values.
     */
    private byte[] hexToBytes(String s) {
        s = s.toUpperCase();
        byte[] byteArray = new byte[s.length() / 2];
        for (int i = 0, j = 0; i < byteArray.length; i++) {
            byteArray[i] = (byte) ((byte) ((s.charAt(j++) <= '9' ? (s.charAt(j - 1) - '0') : (s.charAt(j - 1) - 'A' + 10)) << 4) | (byte) (s.charAt(j++) <= '9' ? (s.charAt(j - 1) - '0') : (s.charAt(j - 1) - 'A' + 10)));
        }
        return byteArray;
    }

    private static byte charToByte(char labelChar) {

        // indexOf gives -1 for any character outside 0-9A-F, and that -1 is returned as the byte
        // value.
        return (byte) "0123456789ABCDEF".indexOf(labelChar);
    }

    /**
     * Packs two hex characters per byte after upper-casing, so "9f02" gives 0x9F 0x02. Null or
     * empty input returns null rather than an empty array, and an odd trailing character is
     * ignored.
     */
    private static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // When charToByte returns -1, its sign bits survive the shift and OR: an invalid high
            // character yields a byte whose high nibble is F, and an invalid low character yields
            // 0xFF.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * Reverses the characters by swapping from both ends towards the middle, so "ABC" becomes
     * "CBA"; an empty string stays empty and null throws.
     */
    private static String reChange(String param) {
        char[] temp = param.toCharArray();
        int lenth = temp.length;
        for (int i = 0; i < lenth / 2; i++) {
            char tem;
            tem = temp[i];
            temp[i] = temp[lenth - 1 - i];
            temp[lenth - 1 - i] = tem;
        }
        return String.valueOf(temp);
    }

    /**
     * Rotates the string left by num characters by reversing each part and then the whole: "ABCDE"
     * with num 2 becomes "BA" + "EDC" = "BAEDC", reversed to "CDEAB". num must lie between 0 and
     * the length, or substring throws.
     */
    private static String leftMoveIndex(String value, int num) {
        value = value.substring(0, num)
                + value.substring(num);
        value = reChange(value.substring(0, num))
                + reChange(value.substring(num));
        value = reChange(value);
        return value;
    }

    /**
     * Maps a numeric ISO 4217 currency code to its number of minor-unit digits: the listed codes
     * give 3, 1 or 0, and every other code, for example 840, keeps the default 2.
     */
    private int getCurrencyExponent(int CurrencyCode) {
        int CurrencyExponent = 2;
        switch (CurrencyCode) {
            case 400 /* Jordanian Dinar */:
            case 512 /* Omani Rial */:
            case 990 /* Chile Unidad de Fomento */:
                CurrencyExponent = 3;
                break;
            case 478:
            case 969 /* ISO Code for Madagascar Ariary */:
                CurrencyExponent = 1;
                break;
            case 132 /* Cape Verde Escudo */:
            case 174 /* Comoro Franc */:
            case 262 /* Djibouti Franc */:
            case 324 /* Guinea Franc */:
            case 352 /* Iceland Krona */:
            case 392 /* Japan Yen */:
            case 410 /* Korea (South) Won */:
            case 646 /* Rwanda Franc */:
            case 704 /* Vietnam Dong */:
            case 800 /* Uganda Shilling */:
            case 548 /* Vanuatu Vatu */:
            case 152 /* Chile Peso */:
            case 600 /* Paraguay Guarani */:
            case 940 /* Uruguay Peso en Unidades Indexadas(UI) */:
            case 950 /* CFA Franc BEAC */:
            case 952 /* CFA Franc BCEAO */:
            case 953 /* CFP Franc */:
                CurrencyExponent = 0;
                break;
            case 414 /* Kuwaiti Dinar */:
            case 368 /* Iraqi Dinar */:
            case 434 /* Libyan Dinar */:
            case 788 /* Tunisian Dinar */:
            case 48 /* Bahraini Dinar */:
                CurrencyExponent = 3;
        }

        return CurrencyExponent;
    }

    /**
     * Extracts one value from a hex TLV string by finding the tag text and decoding the BER length
     * after it: a first length byte below 0x80 is the length itself, 0x81 means one length byte
     * follows and 0x82 two. In "9F0206000000001234" the tag "9F02" is followed by 06, so 12 hex
     * characters, "000000001234", are returned. Lengths count bytes, so each is doubled to index
     * characters.
     */
    private String tlvFindGetData(String tlvlist, String tag) {
        String val = null;
        if ((null == tlvlist) && (null == tag)) {
            return val;
        }
        // The search is case-insensitive and takes the first place where the tag's characters
        // appear; if they do not appear, null is returned.
        int index = tlvlist.toUpperCase().indexOf(tag.toUpperCase());
        if (-1 == index) {
            return val;
        }
        String len;
        int vallen = 0;
        // The two characters right after the tag form the first length byte.
        len = tlvlist.substring(index + tag.length(),
                index + tag.length() + 2);
        byte[] length = hexStringToBytes(len);
        int firstLen = length[0] & 0xFF;
        // Short form: for 06 the value is the next 12 characters.
        if (firstLen < 128) {
            val = tlvlist.substring(index + tag.length() + 2,
                    index + tag.length() + 2 + firstLen
                            * 2);
        } else {
            // For 82 01 2C the value length is 0x012C = 300 bytes, read as 600 characters; a
            // marker with any other byte count, such as 0x83, leaves vallen at 0 and the returned
            // value is empty.
            int lenBytes = firstLen & 0x7F;
            if (lenBytes == 1) {
                length = hexStringToBytes(tlvlist.substring(index + tag.length() + 2, index + tag.length() + 4));
                vallen = length[0] & 0xFF;
            }
            if (lenBytes == 2) {
                length = hexStringToBytes(tlvlist.substring(index + tag.length() + 2, index + tag.length() + 6));
                vallen = length[0] & 0xFF;
                vallen = (vallen << 8) | (length[1] & 0xFF);
            }
            // Skips the marker and the lenBytes extra length bytes before taking the value;
            // substring throws if the text is shorter than the stated length.
            val = tlvlist.substring(index + tag.length() + 2 + lenBytes * 2,
                    index + tag.length() + 2 + lenBytes * 2 + vallen
                            * 2);
        }
        return val;
    }

    /**
     * Gets the transaction card type
     *
     * @return the transaction card type
     */
    public int getTransCardtype() {
        // Read by InternalStartPinInput, where 8 forces online PIN entry.
        return transCardtype;
    }

    /**
     * Set the transaction card type
     *
     * @param transCardtype the transaction card type
     */
    private void setTransCardtype(int transCardtype) {
        // Private so that only the transaction start and the search callbacks change the value.
        this.transCardtype = transCardtype;
    }


    /**
     * Start the EMV or mag card transaction process
     *
     * @param amount         the {@link Amount} object to set the transaction amounts.
     * @param transRequest   the {@link TransRequest} object to specify the transaction requirements.
     * @param onEmvResponse the {@link OnEmvResponse} object to receive data and information.
     */
    public void startEMV(Amount amount,
                         TransRequest transRequest,
                         OnEmvResponse onEmvResponse) {
        // With no listener or no request there is nowhere to report, so the call returns without
        // doing anything; a null amount is allowed and simply leaves out both amount tags.
        if (onEmvResponse == null || transRequest == null) {
            return;
        }

        // On the F100 model the listener is told at once and no state is reset.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onEmvResponse.onEndProcess(ErrCode.ERR_NOT_SUPPORTED, null);
            return;
        }


        Map<ITag, TLV> tags = new HashMap<>();
        String azAmount, azOtherAmount;
        TLV tlvItem;
        String azTransType;
        String azTrans = null;
        // Card type and fallback are cleared before the service check, so even a start that fails
        // afterwards wipes the previous transaction's values.
        setTransCardtype(0);
        fallback = 0;

        // Looked up on every start instead of being cached, so a reconnected service is picked up.
        final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
        if (iServiceManager == null) {
            onEmvResponse.onEndProcess(ErrCode.ERR_SERVICE_NOT_CONNECTED, null);
            return;
        }
        // Stored in the static field so a later searchCard limits the readers it asks for to these
        // card types.
        cardTypeSupport = transRequest.getCardType();
        if (amount != null) {

            // Negative amounts are rejected before anything is sent; %012d would put a minus sign
            // into the string, and hexToBytes cannot pack that as a digit.
            if (amount.getmAmount() < 0 || amount.getmOtherAmount() < 0) {
                onEmvResponse.onEndProcess(ErrCode.ERR_INVALID_PARAMETER, null);
                return;
            }
            // 1234 becomes "000000001234", which hexToBytes packs into the 6 bytes 00 00 00 00 12
            // 34; an amount above 999999999999 formats to more than 12 digits and yields a longer
            // value.
            azAmount = String.format(Locale.US, "%012d", amount.getmAmount());
            azOtherAmount = String.format(Locale.US, "%012d", amount.getmOtherAmount());
            LogUtil.e("FTSDK", "azAmount " + azAmount);
            tlvItem = new TLV(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, hexToBytes(azAmount));
            tags.put(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, tlvItem);
            tlvItem = new TLV(PaymentTags.AMOUNT_OTHER_NUMERIC, hexToBytes(azOtherAmount));
            tags.put(PaymentTags.AMOUNT_OTHER_NUMERIC, tlvItem);
        }
        // The type is written as two decimal digits and packed into one byte, so 0 gives 0x00 and
        // 20 gives 0x20; a value above 99 gives three digits and hexToBytes drops the last one,
        // e.g. 100 gives 0x10.
        azTransType = String.format(Locale.US, "%02d", transRequest.getmTransType());
        LogUtil.e("FTSDK", "azTransType " + azTransType);
        tlvItem = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(azTransType));
        tags.put(PaymentTags.TRANSACTION_TYPE, tlvItem);

        // The currency code text goes straight to hexToBytes, so it must be an even-length string
        // of digits; four characters pack into two bytes.
        if (transRequest.getmCurrencyCode() != null) {
            tlvItem = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(transRequest.getmCurrencyCode()));
            tags.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tlvItem);
        }

        // Each option is sent as a one-byte TLV with value 00 or 01, so the kernel always receives
        // these three tags, whichever way the request is set.
        String FT_MAG_TRAMS_FALLBACK_FLAG;
        if (transRequest.isMagTransServiceCodeProcess()) {
            FT_MAG_TRAMS_FALLBACK_FLAG = "00"; //Do service code check
        } else {
            FT_MAG_TRAMS_FALLBACK_FLAG = "01"; //Do not do service code check
        }

        tlvItem = new TLV(PaymentTags.FT_MAG_TRAMS_FALLBACK_FLAG, hexToBytes(FT_MAG_TRAMS_FALLBACK_FLAG));
        tags.put(PaymentTags.FT_MAG_TRAMS_FALLBACK_FLAG, tlvItem);


        String FT_MAG_QUICK_PASS;
        if (transRequest.isMagTransQuickPass()) {
            FT_MAG_QUICK_PASS = "01"; //Quick pass
        } else {
            FT_MAG_QUICK_PASS = "00"; //Not quick pass
        }
        tlvItem = new TLV(PaymentTags.FT_MAG_QUICK_PASS, hexToBytes(FT_MAG_QUICK_PASS));
        tags.put(PaymentTags.FT_MAG_QUICK_PASS, tlvItem);


        String FT_VERIFY_PIN_SKIP;
        if (transRequest.isVerifyPinSkip()) {
            FT_VERIFY_PIN_SKIP = "01"; //do not verify pin
        } else {
            FT_VERIFY_PIN_SKIP = "00"; //verify pin
        }
        tlvItem = new TLV(PaymentTags.FT_VERIFY_PIN_SKIP, hexToBytes(FT_VERIFY_PIN_SKIP));
        tags.put(PaymentTags.FT_VERIFY_PIN_SKIP, tlvItem);


        // The see-phone tag is added only when requested; otherwise it is left out rather than
        // sent as 00.
        if (transRequest.isSeePhoneContinueTrans()) {
            tlvItem = new TLV(PaymentTags.FT_AMEX_SEE_PHONE_FLAG, new byte[]{0x01});
            tags.put(PaymentTags.FT_AMEX_SEE_PHONE_FLAG, tlvItem);
        }


        // The request's additional TLV text is appended verbatim after the encoded tags, so it
        // must already be complete hex TLV.
        azTrans = TlvUtil.getTlvString(tags);
        if (transRequest.getAdditionalTlvData() != null) {
            azTrans += transRequest.getAdditionalTlvData();
        }

        LogUtil.e("FTSDK", "azTrans " + azTrans);

        try {
            // The timeout and the TLV text go together with one boolean per kernel stage, each
            // copied from the matching TransRequest flag.
            final Bundle bundle = new Bundle();
            bundle.putInt("timeout", transRequest.getMaxTimeoutEMVThreadWait());
            bundle.putString("tlvData", azTrans);
            bundle.putBoolean("finalSelect", transRequest.isFinalSelectCallback());
            bundle.putBoolean("getProcessOption", transRequest.isGetProcessOptionCallback());
            bundle.putBoolean("readRecord", transRequest.isReadRecordCallback());
            bundle.putBoolean("offlineDataAuthentication", transRequest.isOfflineDataAuthenticationCallback());
            bundle.putBoolean("processLimit", transRequest.isProcessLimitCallback());
            bundle.putBoolean("cardHolderVerify", transRequest.isCardHolderVerfyCallback());
            bundle.putBoolean("terminalRiskManage", transRequest.isTerminalRiskCallback());
            bundle.putBoolean("terminalActionAnalysis", transRequest.isTerminalActionAnalysisCallback());
            bundle.putBoolean("issuerAuthentication", transRequest.isIssuerAuthenticationCallback());


            // asInterface wraps the binder returned by the service manager; null means the service
            // returned no EMV binder.
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                onEmvResponse.onEndProcess(ErrCode.ERR_SERVICE_NOT_CONNECTED, null);
                return;
            }


            // The handler's methods are called over Binder from the service, so they run on a
            // Binder thread, not the caller's thread; they write pinMode, offlinePinType, pan and
            // transFlag, which StartPinInput reads later.
            iemv.startEMV(bundle, new IEMVEventHandler.Stub() {
                @Override
                public void onAppSelect(boolean b, java.util.List<CandidateAID> candidateAID) throws RemoteException {

                    // When the app asked to choose, each CandidateAID is copied field by field
                    // into a CandidateAIDInfo and the list goes to the app, and the handler itself
                    // sends the kernel no answer.
                    if (transRequest.isEnableAppSelectCallback()) {

                        List<CandidateAIDInfo> listApp = new ArrayList<>();
                        for (int i = 0; i < candidateAID.size(); i++) {
                            CandidateAIDInfo candidateAIDInfo = new CandidateAIDInfo();
                            candidateAIDInfo.setAppname_tag9F12(candidateAID.get(i).getAppname_tag9F12());
                            candidateAIDInfo.setAPI_tag87(candidateAID.get(i).getAPI_tag87());
                            candidateAIDInfo.setPpse_ASRPD_tag9F0A(candidateAID.get(i).getPpse_ASRPD_tag9F0A());
                            candidateAIDInfo.setADF_ASRPD(candidateAID.get(i).getADF_ASRPD_tagxxxx());
                            candidateAIDInfo.setCodeTableIndex_tag9F11(candidateAID.get(i).getCodeTableIndex_tag9F11());
                            candidateAIDInfo.setApplicationLabel_tag50(candidateAID.get(i).getApplicationLabel_tag50());
                            candidateAIDInfo.setDFName_tag84(candidateAID.get(i).getDFName_tag84());
                            listApp.add(candidateAIDInfo);
                        }
                        onEmvResponse.onAppSelect(b, listApp);
                    } else {
                        String respondEvent = "1F660100";
                        iemv.respondEvent(respondEvent);//default select first app
                    }

                }

                @Override
                public void onCardHolderVerify(CVMMethod cvm) throws RemoteException {
                    // The CVM code picks the PIN path for StartPinInput: 1 and 4 select offline
                    // verification with offlinePinType 0 and 1, 2 selects online entry, and the
                    // same code is passed on to onPinEntry.
                    switch (cvm.getCVM()) {
                        case 1:
                            pinMode = 1;
                            offlinePinType = 0;
                            onEmvResponse.onPinEntry(1);
                            break;
                        case 2:
                            pinMode = 0;
                            onEmvResponse.onPinEntry(2);
                            break;
                        case 4:
                            pinMode = 1;
                            offlinePinType = 1;
                            onEmvResponse.onPinEntry(4);
                            break;
                        // Any other code is answered at once with a null response and leaves
                        // pinMode as it was; a RemoteException from that answer is only logged.
                        default:
                            LogUtil.e("FTSDK", "doCardHolderVerify =================== " + cvm.getCVM());
                            try {
                                iemv.respondEvent(null);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void onUpdateParameters(byte[] bytes) throws RemoteException {

                    // onUpdateTransAmount must return a non-null Amount, or the dereference throws
                    // inside the Binder callback; the new amounts are encoded as in startEMV,
                    // without the negative check, and sent back in one respondEvent.
                    Amount amount = onEmvResponse.onUpdateTransAmount();
                    String azAmount1 = String.format(Locale.US, "%012d", amount.getmAmount());
                    String azOtherAmount2 = String.format(Locale.US, "%012d", amount.getmOtherAmount());
                    Map<ITag, TLV> tags = new HashMap<>();

                    TLV tlvItem = new TLV(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, hexToBytes(azAmount1));
                    tags.put(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, tlvItem);

                    tlvItem = new TLV(PaymentTags.AMOUNT_OTHER_NUMERIC, hexToBytes(azOtherAmount2));
                    tags.put(PaymentTags.AMOUNT_OTHER_NUMERIC, tlvItem);
                    String azTrans = TlvUtil.getTlvString(tags);
                    LogUtil.e("FTSDK", "azTrans " + azTrans);
                    iemv.respondEvent(azTrans);

                }

                @Override
                public void onOnlineProcess(String strDataInput) throws RemoteException {
                    onEmvResponse.onOnlineProcess(null);
                }

                @Override
                public void onEndProcess(int i, String s) throws RemoteException {
                    // A fallback code remembered by searchCard replaces the kernel's result, so a
                    // search error 81 followed by a kernel result 0 is reported as 81; the
                    // kernel's detail string is never forwarded.
                    if (fallback != 0) {
                        onEmvResponse.onEndProcess(fallback, null);
                    } else {
                        onEmvResponse.onEndProcess(i, null);
                    }
                    // Resetting here puts the next transaction back at online PIN with the
                    // inserted-card flag clear, so values from this card do not reach the next PIN
                    // request.
                    pinMode = PIN_CANCELED_BY_USER;
                    transFlag = 0;
                }

                @Override
                public void onObtainData(int tag, byte[] dataIn, byte[] dataOut) throws RemoteException {
                    // The same dataIn and dataOut arrays are handed over, so anything the listener
                    // writes into dataOut is what goes back through Binder.
                    onEmvResponse.onObtainData(tag, dataIn, dataOut);

                }

                @Override
                public void onSendOut(int tag, byte[] outData) throws RemoteException {
                    // 7 carries the card PAN
                    if (tag == 7) {
                        // Stored in the static pan field as uppercase hex, so bytes 0x12 0x34
                        // become "1234", before it is shown to the app.
                        pan = bytesToHex(outData);
                        onEmvResponse.onDisplayPanInfo(pan);
                    }
                }


                @Override
                public void onWaitCard(int i) throws RemoteException {
                    // 1 asks for the card to be presented again; any other value is reported as a
                    // first card request.
                    if (i == 1) {
                        onEmvResponse.onSearchCardAgain();
                    } else {
                        onEmvResponse.onSearchCard();
                    }
                }

                @Override
                public void onProcessInteractionPoint(int nStartStep) throws RemoteException {
                    // The step number from the kernel is passed on unchanged.
                    onEmvResponse.onProcessInteractionPoint(nStartStep);
                }

            });

        } catch (RemoteException e) {
            e.printStackTrace();
            // This is the failure of the remote startEMV call itself; the listener gets the
            // remote-exception code with an empty string instead of null.
            onEmvResponse.onEndProcess(ErrCode.ERR_SDK_REMOTE_EXCEPTION, "");
        }

    }

    /**
     * Stop the EMV process.
     */
    public void stopEMV() {
        // On the F100 model, and when the service or binder is missing, the call does nothing and
        // reports nothing, since the method has no return value.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return;
        }

        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return;
            }
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return;
            }
            // A RemoteException is only logged.
            iemv.stopEMV();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Respond to the event
     *
     * @param value TLV list sent back to the EMV kernel as a hex string
     * @return 0=SUCCESS, otherwise process fail
     */

    public int respondEvent(String value) {
        // The F100 check comes first, so on that model the service is never asked.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // Keeps the remote-exception code if the call throws; otherwise the service's own result
        // is returned unchanged.
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }


            // value is forwarded as is, including null, which is also the answer the transaction
            // handlers send when they continue without data.
            ret = iemv.respondEvent(value);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Set the specified TLV as hex string,
     *
     * @param tag   the tag of TLV as hex string
     * @param value the value of TLV as hex string
     * @return 0=SUCCESS, otherwise process fail
     */
    public int setTLV(String tag, String value) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // Null arguments are checked only after both service lookups succeed, so with no
            // service the caller gets the not-connected code even for null input.
            if (tag == null || value == null) {
                return ErrCode.ERR_SDK_INVALID_PARAMETER;
            }

            // The tag and value are passed as hex text; no format check happens on this side.
            ret = iemv.setTLV(tag, value);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Get the TLV
     *
     * @param tagList  the tag array
     * @return result
     */

    public String getTlvList(String tagList) {
        // Null here can mean the F100 model, no service, a null tagList, a RemoteException or a
        // null answer from the service, and the caller cannot tell these apart.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return null;
        }
        String result = null;
        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return null;
            }

            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return null;
            }
            // tagList is checked after the lookups, so a missing service wins over a null
            // argument.
            if (tagList == null) {
                return null;
            }

            result = iemv.getTlvList(tagList);


        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Get the specified TLV.
     *
     * @param tag        the tag of TLV as a hex string
     * @param buf        the TLV value as a byte array
     * @param bufLenghth the length of the buffer
     */
    public void getTLV(String tag, byte[] buf, int[] bufLenghth) {
        // On the F100 model the length slot is left untouched; on every other path it is set to 0
        // first, so a caller checking bufLenghth[0] sees 0 for any failure. bufLenghth must be
        // non-null with at least one element.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return;
        }
        bufLenghth[0] = 0;
        if (buf == null) {
            return;
        }
        LogUtil.d("FTSDK", "getTLV :" + tag);


        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return;
            }
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return;
            }

            // The whole answer string is converted, without the tag search that the int overload
            // applies to its answer.
            String result = iemv.getTlvList(tag);
            if (result == null) {
                return;
            }
            if (result.length() == 0) {
                return;
            }
            LogUtil.d("FTSDK", "getTLV result:" + result);
            // An empty answer returns earlier, so hexStringToBytes does not return null here for
            // that case.
            byte[] data = hexStringToBytes(result);
            // buf must be at least as long as the converted answer or System.arraycopy throws
            // IndexOutOfBoundsException, which is not caught because only RemoteException is.
            System.arraycopy(data, 0, buf, 0, data.length);
            bufLenghth[0] = data.length;


        } catch (RemoteException e) {

        }

    }

    /**
     * Get the specified TLV.
     *
     * @param tag        the tag of TLV
     * @param buf        the TLV value in a byte array
     * @param bufLenghth the length of buf
     */
    public void getTLV(int tag, byte[] buf, int[] bufLenghth) {

        // The F100 return comes before the length slot is reset, as in the String overload.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return;
        }

        // Cleared before the buf check, so a null buf still leaves a length of 0.
        bufLenghth[0] = 0;

        LogUtil.d("FTSDK", "getTLV :" + tag);

        if (buf == null) {
            return;
        }
        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return;
            }
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return;
            }
            // Integer.toHexString gives lowercase hex without leading zeros, so 0x9F02 becomes
            // "9f02" and 0x5A becomes "5a"; tlvFindGetData upper-cases both sides, so the case
            // does not matter.
            String strtag = Integer.toHexString(tag);
            String result = iemv.getTlvList(strtag);
            if (result == null) {
                return;
            }
            // Only the value part is kept: for an answer "9F0206000000001234" the result is
            // "000000001234", copied into buf as 6 bytes.
            String resultret = tlvFindGetData(result, strtag);
            if (resultret == null) {
                return;
            }

            LogUtil.d("FTSDK", "getTLV result:" + resultret);
            byte[] data = hexStringToBytes(resultret);
            // As in the String overload, buf must be large enough or arraycopy throws past the
            // RemoteException handler.
            System.arraycopy(data, 0, buf, 0, data.length);
            bufLenghth[0] = data.length;


        } catch (RemoteException e) {
        }


    }

    /**
     * Set the default ICS and default application parameters
     *
     * @param data the default application parameters
     * @return 0 successfully
     * otherwise fail
     */
    public int setDefaultAppParameters(byte[] data) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {

            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // The ICS options sent here come from a new ICSparameter, not from any earlier setICS
            // call, so this call always sends that object's values first.
            ICSparameter icSparameter = new ICSparameter();
            ICS icS = new com.bellevan.apiservice.aidl.emv.ICS();

            icS.setSupportPSESelection(icSparameter.isEMVSupportPSESelection());
            icS.setSupportCardholderConfirm(icSparameter.isEMVSupportCardholderConfirm());
            icS.setSupportPartialAIDSelect(icSparameter.isEMVSupportPartialAIDSelect());
            icS.setSupportMultiLanguage(icSparameter.isEMVSupportMultiLanguage());
            icS.setSupportASRPD(icSparameter.isEMVSupportASRPD());
            icS.setSupportRevocationOfIssuerPubKeyCert(icSparameter.isEMVSupportRevocationOfIssuerPubKeyCert());
            icS.setSupportDefaultDDOL(icSparameter.isEMVSupportDefaultDDOL());
            icS.setSupportPINBypass(icSparameter.isEMVSupportPINBypass());
            icS.setSupportSubsequentPINBypass(icSparameter.isEMVSupportSubsequentPINBypass());
            icS.setSupportGetPINTryCounter(icSparameter.isEMVSupportGetPINTryCounter());
            icS.setSupportExceptionFile(icSparameter.isEMVSupportExceptionFile());
            icS.setSupportDefaultActionCodeSkipped(icSparameter.isEMVSupportDefaultActionCodeSkipped());
            icS.setSupportForcedOnline(icSparameter.isEMVSupportForcedOnline());
            icS.setSupportForcedAcceptance(icSparameter.isEMVSupportForcedAcceptance());
            icS.setSupportAdvice(icSparameter.isEMVSupportAdvice());
            icS.setSupportIssuerReferral(icSparameter.isEMVSupportIssuerReferral());
            icS.setSupportDefaultTDOL(icSparameter.isEMVSupportDefaultTDOL());
            // The setICS answer is not checked; only the setDefaultAppParameters result is
            // returned.
            iemv.setICS(icS);

            // The byte layout of data is interpreted only by the service.
            ret = iemv.setDefaultAppParameters(data);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * set ICS parameter
     *
     * @param icSparameter the parameter of ICS
     * @return 0 successfully
     * otherwise fail
     */
    public int setICS(ICSparameter icSparameter) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        ICS icS = new com.bellevan.apiservice.aidl.emv.ICS();
        // Starts at the failure code, so if the remote call throws, this method returns
        // -536674302.
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // Null input is checked after the service lookups, so a missing service takes
            // precedence over a null argument.
            if (icSparameter == null) {
                return ErrCode.ERR_SDK_INVALID_PARAMETER;
            }

            // Each of the seventeen option flags is copied one to one into the ICS parcelable.
            icS.setSupportPSESelection(icSparameter.isEMVSupportPSESelection());
            icS.setSupportCardholderConfirm(icSparameter.isEMVSupportCardholderConfirm());
            icS.setSupportPartialAIDSelect(icSparameter.isEMVSupportPartialAIDSelect());
            icS.setSupportMultiLanguage(icSparameter.isEMVSupportMultiLanguage());
            icS.setSupportASRPD(icSparameter.isEMVSupportASRPD());
            icS.setSupportRevocationOfIssuerPubKeyCert(icSparameter.isEMVSupportRevocationOfIssuerPubKeyCert());
            icS.setSupportDefaultDDOL(icSparameter.isEMVSupportDefaultDDOL());
            icS.setSupportPINBypass(icSparameter.isEMVSupportPINBypass());
            icS.setSupportSubsequentPINBypass(icSparameter.isEMVSupportSubsequentPINBypass());
            icS.setSupportGetPINTryCounter(icSparameter.isEMVSupportGetPINTryCounter());
            icS.setSupportExceptionFile(icSparameter.isEMVSupportExceptionFile());
            icS.setSupportDefaultActionCodeSkipped(icSparameter.isEMVSupportDefaultActionCodeSkipped());
            icS.setSupportForcedOnline(icSparameter.isEMVSupportForcedOnline());
            icS.setSupportForcedAcceptance(icSparameter.isEMVSupportForcedAcceptance());
            icS.setSupportAdvice(icSparameter.isEMVSupportAdvice());
            icS.setSupportIssuerReferral(icSparameter.isEMVSupportIssuerReferral());
            icS.setSupportDefaultTDOL(icSparameter.isEMVSupportDefaultTDOL());
            // The service's answer is returned as is.
            ret = iemv.setICS(icS);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Add/Delete/Modify/Get the contact AID parameter
     *
     * @param data  the set of parameter
     * @param nInit the operator flag
     */
    public int manageEmvAppParameters(int nInit, byte[] data) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // The meaning of nInit and the layout of data are left to the service; this method
        // forwards both and returns the service result, or the remote-exception code if the call
        // throws.
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }


            // Contact-application parameters; the contactless table goes through
            // manageEmvclAppParameters.
            ret = iemv.manageEmvAppParameters(nInit, data);


        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Add/Delete/Modify/Get the contactless AID parameter
     *
     * @param data  the set of parameter
     * @param nInit the operator flag
     */
    public int manageEmvclAppParameters(int nInit, byte[] data) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }


            // Same forwarding as manageEmvAppParameters, but for the contactless table.
            ret = iemv.manageEmvclAppParameters(nInit, data);


        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Add/Delete/Modify/Get the DRL parameter
     *
     * @param data  the set of parameter
     * @param nInit the operator flag
     */
    public int manageDRL(int nInit, byte[] data) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }


            // data is passed through untouched, including null.
            ret = iemv.manageDRL(nInit, data);


        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }


    /**
     * Add/Delete/Modify/Get the PRmacq parameter
     *
     * @param data  the set of parameter
     * @param nInit the operator flag
     */
    public int managePRmacq(int nInit, byte[] data) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }


            // The service result is returned unchanged.
            ret = iemv.managePRmacq(nInit, data);


        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Manage the CA public key parameter
     *
     * @param nInit    the operator flag; for 2 no key data is copied.
     * @param capubkey CAPublicKeyInfo object
     */
    public int manageCAPubKey(int nInit, CAPublicKeyInfo capubkey) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        // The key object is filled before the service lookups, so for any nInit other than 2 a
        // null capubkey throws NullPointerException instead of returning an error code.
        CAPublicKey caPublicKey = new CAPublicKey();
        // With code 2 the parcelable is sent empty, so capubkey may be null for that code.
        if (nInit != 2) {
            caPublicKey.setAlg(capubkey.getAlg());
            caPublicKey.setDigest(capubkey.getDigest());
            caPublicKey.setDigestFlag(capubkey.getDigestFlag());
            caPublicKey.setExpDate(capubkey.getExpDate());
            caPublicKey.setExponent(capubkey.getExponent());
            caPublicKey.setIndex(capubkey.getIndex());
            caPublicKey.setPubKey(capubkey.getPubKey());
            caPublicKey.setRid(capubkey.getRid());
        }


        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }


            // The filled or empty CAPublicKey is sent together with the operation code.
            ret = iemv.manageCAPubKey(nInit, caPublicKey);


        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * The function is used to init the pinpad and generate a nonce value.
     *
     * @return the random value.
     */
    public String initPinEntry() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return null;
        }
        String ret = null;
        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return null;
            }

            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return null;
            }
            // The service's string is returned as is; null covers the F100 model, no service and a
            // RemoteException.
            ret = iemv.initPinEntry();


        } catch (RemoteException e) {
            e.printStackTrace();
        }


        return ret;
    }

    /**
     * Input online pin with specified parameters
     *
     * @param timeout              time out
     * @param keyType              the type of master key, sent in the high byte of the key index
     * @param keyIndex             index of key
     * @param pinBlockFormat       the format of the PIN block
     * @param pan                  the Pan as a hex string
     * @param pinmin               the minimum length of pin
     * @param pinmax               the maximum length of pin
     * @param policy               the bypass and PIN length option flags
     * @param keyWorkAlg           the working key algorithm
     * @param pinpadRegionTypeInfo the region of the pinpad
     * @param onPinEntryCallback   receives the PIN entry events
     */
    private void inputOnlinePin(int timeout, int keyType, int keyIndex, int pinBlockFormat, String pan, int pinmin,
                                int pinmax, int policy,
                                byte[] keyWorkAlg,
                                PinpadRegion pinpadRegionTypeInfo,
                                OnPinEntryCallback onPinEntryCallback) {
        if (onPinEntryCallback == null) {
            return;
        }

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onPinEntryCallback.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }


        Bundle param = new Bundle();
        // Key index and type share one int, with the index in the low byte and the type in the
        // next byte: keyIndex 3 and keyType 1 give 0x0103 = 259. An index above 255 would spill
        // into the type bits.
        int Pinkeyindx = 0;
        Pinkeyindx = keyIndex;
        Pinkeyindx |= (keyType << 8);
        param.putInt("timeout", timeout);
        param.putInt("pinBlockFormat", pinBlockFormat);
        // The PAN travels as packed bytes; a null or empty pan makes hexStringToBytes return null,
        // so formatPan is null, and an odd final digit is dropped.
        param.putByteArray("formatPan", hexStringToBytes(pan));
        // The whole policy mask built in InternalStartPinInput travels under this key, not just
        // the bypass bit.
        param.putInt("bypass", policy);
        param.putByteArray("keyworkalg", keyWorkAlg);
        param.putInt("pinLenMin", pinmin);
        param.putInt("pinLenMax", pinmax);
        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                onPinEntryCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                onPinEntryCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }


            // Each listener event is forwarded one to one to the callback, on the Binder thread
            // that delivers it.
            iemv.inputOnlinePin(Pinkeyindx, param, pinpadRegionTypeInfo, new IPinEntryListener.Stub() {

                @Override
                public void onCancel() throws RemoteException {
                    onPinEntryCallback.onCancel();
                }

                @Override
                public void onConfirm(byte[] data) throws RemoteException {

                    onPinEntryCallback.onConfirm(data);
                }

                @Override
                public void onError(int errorCodeEnum) throws RemoteException {
                    onPinEntryCallback.onError(errorCodeEnum);
                }


                @Override
                public void onKeyDown(int i, int len) throws RemoteException {
                    onPinEntryCallback.onKeyDown(i, len);
                }
            });

        } catch (RemoteException e) {
            e.printStackTrace();

            // A failure of the remote call itself is reported through the same onError path as
            // service errors.
            onPinEntryCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);

        }
    }

    /**
     * Verify offline ic pin by specified parameters
     *
     * @param timeout              time limit to input pin
     * @param pinMode              the offline PIN type
     * @param pinmin               the minimum length of pin
     * @param pinmax               the maximum length of pin
     * @param policy               the bypass and PIN length option flags
     * @param pinpadRegionTypeInfo the region of the pinpad
     * @param onPinEntryCallback   receives the PIN entry events
     */
    private void verifyOfflinePin(int timeout, int pinMode, int pinmin, int pinmax, int policy,
                                  PinpadRegion pinpadRegionTypeInfo,
                                  OnPinEntryCallback onPinEntryCallback) {

        if (onPinEntryCallback == null) {
            return;
        }


        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onPinEntryCallback.onError(ErrCode.ERR_NOT_SUPPORTED);

            return;
        }


        // No key, PAN or block format is sent for offline verification: only timeout, policy and
        // length limits, with the offline PIN type passed separately as pinMode.
        Bundle param = new Bundle();
        param.putInt("timeout", timeout);
        param.putInt("bypass", policy);
        param.putInt("pinLenMin", pinmin);
        param.putInt("pinLenMax", pinmax);

        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                onPinEntryCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                onPinEntryCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }


            // onConfirm delivers two status bytes, which InternalStartPinInput checks against
            // 0x9000.
            iemv.verifyOfflinePin(pinMode, param, pinpadRegionTypeInfo, new IPinEntryListener.Stub() {

                @Override
                public void onCancel() throws RemoteException {

                    onPinEntryCallback.onCancel();


                }

                @Override
                public void onConfirm(byte[] sw) throws RemoteException {

                    onPinEntryCallback.onConfirm(sw);

                }

                @Override
                public void onError(int error) throws RemoteException {
                    onPinEntryCallback.onError(error);


                }

                @Override
                public void onKeyDown(int keyCode, int number) throws RemoteException {

                    onPinEntryCallback.onKeyDown(keyCode, number);


                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            // The remote-exception code goes to onError, as in inputOnlinePin.
            onPinEntryCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);

        }

    }

    /**
     * Search for card
     *
     * @param timeout time limit to wait for a card
     */
    public void searchCard(int timeout, OnSearchCardCallback onSearchCardCallback) {
        if (onSearchCardCallback == null) {
            return;
        }

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onSearchCardCallback.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }

        // The three support keys are only put when cardTypeSupport is non-zero.
        final Bundle param = new Bundle();
        final String SUPPORT_IC_CARD = "supportICCard";
        final String SUPPORT_MAG_CARD = "supportMagCard";
        final String SUPPORT_RF_CARD = "supportRFCard";

        // Clearing the fallback code here means only an error from this search can make the next
        // end-of-process report 81 or 82.
        fallback = 0;


        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                onSearchCardCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }
            // The timeout is put after the service lookup succeeds, together with the card-type
            // flags.
            param.putInt("timeout", timeout);

            // card type bits: 1 = IC, 2 = RF, 8 = magnetic stripe
            if (cardTypeSupport != 0) {
                // For cardTypeSupport 9 (1 + 8) the service is told IC and magnetic stripe are
                // allowed and RF is not; when cardTypeSupport is 0 none of the three keys is put.
                if ((cardTypeSupport & 1) == 1) {
                    param.putBoolean(SUPPORT_IC_CARD, true);

                } else {
                    param.putBoolean(SUPPORT_IC_CARD, false);

                }


                if ((cardTypeSupport & 2) == 2) {
                    param.putBoolean(SUPPORT_RF_CARD, true);

                } else {
                    param.putBoolean(SUPPORT_RF_CARD, false);
                }


                if ((cardTypeSupport & 8) == 8) {
                    param.putBoolean(SUPPORT_MAG_CARD, true);

                } else {
                    param.putBoolean(SUPPORT_MAG_CARD, false);
                }
            }


            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                onSearchCardCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }
            // Each listener method records the card type before telling the app, so
            // getTransCardtype already returns the new type inside the app's onSuccess.
            iemv.searchCard(param, new ISearchCardListener.Stub() {
                @Override
                public void onCardInsert() throws RemoteException {

                    // Only an inserted card sets transFlag, which later adds 0x10000000 to the PIN
                    // policy.
                    setTransCardtype(1);
                    transFlag = 1;
                    onSearchCardCallback.onSuccess(1, null);
                }

                @Override
                public void onCardTapped() throws RemoteException {
                    // A tapped card sets type 2 and leaves transFlag as it was.
                    setTransCardtype(2);
                    onSearchCardCallback.onSuccess(2, null);
                }


                @Override
                public void onCardSwiped(Bundle track) throws RemoteException {
                    // A TrackData is filled track by track; any track missing from the bundle or
                    // shorter than two bytes keeps null data.
                    TrackData trackData = new TrackData();

                    try {
                        // each track: 2-byte error code followed by the track data
                        byte[] byteTrack1 = track.getByteArray("TRACK1");
                        int errcode = 0;
                        String strTrackData = null;
                        if (byteTrack1 != null && byteTrack1.length >= 2) {
                            // Bytes 0x01 0x02 give (1 << 8) | 2 = 258; the 0xFF masks stop a byte
                            // such as 0x80 from sign-extending into a negative code. For track 1
                            // the code is stored even when no data bytes follow.
                            errcode = (byteTrack1[0] & 0xFF) << 8 | (byteTrack1[1] & 0xFF);
                            trackData.setTrack1errode(errcode);
                            if (byteTrack1.length - 2 > 0) {
                                byte[] byteTmp = new byte[byteTrack1.length - 2];
                                System.arraycopy(byteTrack1, 2, byteTmp, 0, byteTrack1.length - 2);
                                // The bytes after the two-byte code are decoded with the GB18030
                                // charset.
                                strTrackData = new String(byteTmp, "gb18030");
                                trackData.setTrack1Data(strTrackData);
                            } else {
                                trackData.setTrack1Data(strTrackData);
                            }
                        } else {
                            trackData.setTrack1Data(strTrackData);
                        }

                        byte[] byteTrack2 = track.getByteArray("TRACK2");

                        errcode = 0;
                        strTrackData = null;
                        // For tracks 2 and 3 the error code is stored only when at least one data
                        // byte follows it; a two-byte array leaves the code unset and the data
                        // null.
                        if (byteTrack2 != null && byteTrack2.length >= 2) {
                            if (byteTrack2.length - 2 > 0) {
                                byte[] byteTmp = new byte[byteTrack2.length - 2];
                                errcode = (byteTrack2[0] & 0xFF) << 8 | (byteTrack2[1] & 0xFF);
                                trackData.setTrack2errode(errcode);
                                System.arraycopy(byteTrack2, 2, byteTmp, 0, byteTrack2.length - 2);
                                strTrackData = new String(byteTmp, "gb18030");
                                trackData.setTrack2Data(strTrackData);
                            } else {
                                trackData.setTrack2Data(strTrackData);
                            }
                        } else {
                            trackData.setTrack2Data(strTrackData);
                        }
                        byte[] byteTrack3 = track.getByteArray("TRACK3");
                        errcode = 0;
                        strTrackData = null;
                        if (byteTrack3 != null && byteTrack3.length >= 2) {
                            if (byteTrack3.length - 2 > 0) {
                                byte[] byteTmp = new byte[byteTrack3.length - 2];
                                errcode = (byteTrack3[0] & 0xFF) << 8 | (byteTrack3[1] & 0xFF);
                                trackData.setTrack3errode(errcode);
                                System.arraycopy(byteTrack3, 2, byteTmp, 0, byteTrack3.length - 2);
                                strTrackData = new String(byteTmp, "gb18030");
                                trackData.setTrack3Data(strTrackData);
                            } else {
                                trackData.setTrack3Data(strTrackData);
                            }
                        } else {
                            trackData.setTrack3Data(strTrackData);
                        }

                        // The type is set only after all three tracks decode, so an exception
                        // while decoding leaves transCardtype unchanged.
                        setTransCardtype(8);
                        onSearchCardCallback.onSuccess(8, trackData);
                    } catch (Exception e) {
                        // Any exception while reading the bundle, including an unsupported
                        // charset, is reported as an invalid parameter instead of a swipe.
                        onSearchCardCallback.onError(ErrCode.ERR_SDK_INVALID_PARAMETER);
                    }
                }

                @Override
                public void onError(int i) throws RemoteException {
                    // remembered and reported as the result of the following transaction
                    if (i == 81 || i == 82) {
                        fallback = i;
                    }
                    onSearchCardCallback.onError(i);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            // A RemoteException from the searchCard call itself comes back through onError with
            // the remote-exception code.
            onSearchCardCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);

        }
    }


    /**
     * Returns -1 for a missing service, a missing EMV binder or a RemoteException, and otherwise
     * the service's own result.
     */
    private int switchDebug_F200(int LogFlag) {
        int retResult = -1;
        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {

                return -1;
            }
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return -1;
            }
            retResult = iemv.switchDebug(LogFlag);
            return retResult;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Goes through the F100 service manager and its system-insider binder instead of IEMV; -1
     * again covers every failure.
     */
    private int switchDebug_F100(int LogFlag) {
        int retResult = -1;

        try {
            final IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if (iServiceManagerF100 == null) {
                return -1;
            }

            final ISystemInsiderF100 iSystemInsiderF100 = ISystemInsiderF100.Stub.asInterface(iServiceManagerF100.getSystemInsider());
            if (iSystemInsiderF100 == null) {
                return -1;
            }

            retResult = iSystemInsiderF100.switchDebug(LogFlag);
            return retResult;



        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return retResult;
    }


    /**
     * Switch on/off the debug mode of EMV core
     *
     * @param LogFlag Switch Debug flag : 1 = on/ 0 = off
     */
    public int switchDebug(int LogFlag) {
        // The flag is saved to preferences before any service call, so it is kept even when the
        // switch on the device fails.
        if (context != null) {
            SpUtil.setLogFlagInt(context, LogFlag);
        }

        // Only the debug switch has an F100 path; the other remote operations return early on that
        // model.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return switchDebug_F100(LogFlag);
        } else {
            return switchDebug_F200(LogFlag);
        }
    }


    /**
     * Same output as toHexString, but with no null or empty check: a null array throws, an empty
     * one gives "", and {0x90, 0x00} gives "9000".
     */
    private String bytesToHex(byte[] bs) {
        char[] chars = new char[bs.length * 2];
        int index = 0;
        byte[] source = bs;
        int count = bs.length;

        for (int i = 0; i < count; ++i) {
            byte b = source[i];
            // b >> 4 sign-extends a negative byte and & 15 keeps only the high nibble, so 0x9F
            // gives index 9 and then index 15.
            chars[index++] = CS[b >> 4 & 15];
            chars[index++] = CS[b >> 0 & 15];
        }

        return new String(chars);
    }


    /**
     * Declared after its first use in the source, which works because a static field is
     * initialised when the class loads, before any instance method runs.
     */
    private static final char[] CS = "0123456789ABCDEF".toCharArray();

    /**
     * The program entrance to start pin input process
     *
     * @param pinSetting      PinSeting.
     * @param pinInputListener OnPinInputListener
     */
    public void StartPinInput(PinSeting pinSetting,
                              final OnPinInputListener pinInputListener
    ) {
        if (pinInputListener == null) {
            return;
        }
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            pinInputListener.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }

        // No region callback is given, so getSafeKeyboard receives null.
        InternalStartPinInput(pinSetting,
                pinInputListener,
                null);
    }

    /**
     * The program entrance to start pin input process
     *
     * @param pinSetting         PinSeting.
     * @param pinInputListener   OnPinInputListener
     * @param getRegionCallBack callback to get the region of pinpad
     */
    public void StartPinInput(PinSeting pinSetting,
                              final OnPinInputListener pinInputListener,
                              GetRegionCallBack getRegionCallBack
    ) {
        if (pinInputListener == null) {
            return;
        }
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            pinInputListener.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }

        // The region callback is handed to getSafeKeyboard for both the online and the offline
        // path.
        InternalStartPinInput(pinSetting,
                pinInputListener,
                getRegionCallBack);
    }

    /**
     * Validates PinSeting, builds the policy mask and then chooses online entry or offline
     * verification from pinMode and the card type; every result comes back through
     * pinInputListener, with code 89 turned into onTimeout.
     */
    private void InternalStartPinInput(PinSeting pinSetting,

                                       final OnPinInputListener pinInputListener,
                                       GetRegionCallBack getRegionCallBack
    ) {
        int ret = -1;
        int pinmin = 0;
        int pinmax = 0;
        int policy = 0;
        // The 20 is replaced by pinSetting.getTimeout() once validation passes.
        int timeout = 20;
        byte[] keyWorkAlg = new byte[1];

        if (pinInputListener == null) {
            return;
        }


        try {
            // pinSetting must be non-null, since keyboardInit is called before any check; a
            // non-zero result ends the method without the listener being called from here.
            ret = pinSetting.keyboardInit(pinInputListener);
            if (ret != 0) {
                return;
            }

            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);

            if (iServiceManager == null) {
                pinInputListener.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;

            }
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());

            if (iemv == null) {

                pinInputListener.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);


                return;
            }


            boolean onlinePinByPass = pinSetting.getOnlinePinByPass();

            // policy starts at 0 and gains PIN_BYPASS, bit 0x01, when online bypass is allowed.
            if (onlinePinByPass) {
                policy = PIN_BYPASS;
            }
            // Valid lengths run from 1 to 15 with min not above max: 4 and 12 pass, while 0 and 6,
            // or 8 and 6, fail.
            if (pinSetting.getMinPinLen() < 1 ||
                    pinSetting.getMaxPinLen() > 15) {
                pinInputListener.onError(ErrCode.ERR_SDK_INVALID_PARAMETER);
                return;
            }
            if (pinSetting.getMinPinLen() > pinSetting.getMaxPinLen()) {
                pinInputListener.onError(ErrCode.ERR_SDK_INVALID_PARAMETER);
                return;
            }
            pinmin = pinSetting.getMinPinLen();
            pinmax = pinSetting.getMaxPinLen();


            // Each non-zero option adds one bit: zero length 0x02, less than minimum 0x04, fixed
            // length 0x08 and greater than maximum 0x1000, so bypass plus zero length gives 0x03.
            if (pinSetting.getOptionZeroPinLen() != 0) {
                policy |= 0x02;
            }
            if (pinSetting.getOptionPinLenLessThanMinValue() != 0) {
                policy |= 0x04;
            }
            if (pinSetting.getOptionFixedPinLen() != 0) {
                policy |= 0x08;
            }
            if (pinSetting.getOptionAllowGreaterThanMaxValue() != 0) {
                policy |= 0x1000;
            }
            // transFlag is 1 only after an inserted card, so a contact card adds 0x10000000,
            // giving 0x10000001 with bypass on.
            if (transFlag == 1) {
                policy |= 0x10000000;
            }


            timeout = pinSetting.getTimeout();

            // keyWorkAlg is a one-byte array holding getWorkingKeyAlg(), or 0 when that is unset.
            if (pinSetting.getWorkingKeyAlg() != 0) {
                keyWorkAlg[0] = pinSetting.getWorkingKeyAlg();
            } else {
                keyWorkAlg[0] = 0x00;
            }

            // magnetic stripe cards always use online PIN
            if (getTransCardtype() == 8) {
                pinMode = 0;
            }

            // pinMode 0 means online entry; any other value uses offline verification with the
            // offlinePinType set by the CVM callback.
            if (pinMode == 0) {
                int pinBlockFormat = pinSetting.getOnlinePinBlockFormat();
                int keyIndex = pinSetting.getOnlinePinKeyIndex();
                int keyType = pinSetting.getOnlinePinKeyType();
                String pan = pinSetting.getPan();
                // Falls back to the PAN last sent by the kernel; if neither exists pan stays null
                // and inputOnlinePin sends a null formatPan.
                if (pan == null) {
                    pan = Emv.pan;
                }


                // The same region lookup is done on the offline path, so the region callback is
                // used either way.
                PinpadRegion pinpadRegion = pinSetting.getSafeKeyboard(getRegionCallBack);

                OnPinEntryCallback onPinEntryCallback = new OnPinEntryCallback() {
                    @Override
                    public void onCancel() {

                        LogUtil.e("FTSDK", "inputOnlinePin onCancel");
                        pinInputListener.onCancel();
                    }

                    @Override
                    public void onConfirm(byte[] encryptData) {

                        LogUtil.e("FTSDK", "inputOnlinePin onConfirm =================== ");
                        pinInputListener.onSuccess(encryptData);
                    }

                    @Override
                    public void onError(int errorCodeEnum) {
                        LogUtil.e("FTSDK", "inputOnlinePin onError " + errorCodeEnum);
                        // Code 89 is reported to the listener as a timeout; every other code is
                        // passed on unchanged.
                        if (errorCodeEnum == 89) {
                            pinInputListener.onTimeout();
                        } else {
                            pinInputListener.onError(errorCodeEnum);
                        }
                    }

                    @Override
                    public void onKeyDown(int i, int len) {
                        LogUtil.e("FTSDK", "inputOnlinePin onKeyDown" + i + "  " + len);
                        // Key events are forwarded with both values unchanged, so the app can
                        // redraw the PIN mask.
                        pinInputListener.onDispalyPin(i, len);
                    }
                };
                inputOnlinePin(timeout,
                        keyType,
                        keyIndex,
                        pinBlockFormat,
                        pan,
                        pinmin,
                        pinmax,
                        policy,
                        keyWorkAlg,
                        pinpadRegion,
                        onPinEntryCallback);

            } else {
                Bundle param = new Bundle();
                // offlinePinType is 0 after CVM 1 and 1 after CVM 4; it keeps its last value when
                // pinMode was set through setPinMode instead of a callback.
                int pinType = offlinePinType;

                PinpadRegion pinpadRegion = pinSetting.getSafeKeyboard(getRegionCallBack);
                OnPinEntryCallback onPinEntryCallback = new OnPinEntryCallback() {
                    @Override
                    public void onCancel() {
                        LogUtil.e("FTSDK", "verifyOfflinePin onCancel =================== ");
                        pinInputListener.onCancel();

                    }

                    @Override
                    public void onConfirm(byte[] sw) {


                        // sw must hold at least two bytes; they are joined big-endian, so 0x90
                        // 0x00 give 0x9000 and 0x63 0xC2 give 0x63C2 = 25538.
                        int swInt = (sw[0] & 0xFF) << 8 | (sw[1] & 0xFF);
                        if (swInt == 0x9000) {
                            LogUtil.e("FTSDK", "verifyOfflinePin onConfirm =================== " + bytesToHex(sw));
                            // Offline verification yields no PIN block, so success is signalled
                            // with null.
                            pinInputListener.onSuccess(null);
                        } else {
                            LogUtil.e("FTSDK", "verifyOfflinePin onError =================== " + bytesToHex(sw));
                            // Any other status word is handed to onError as an int, so card status
                            // values and service error codes arrive through the same callback.
                            pinInputListener.onError(swInt);
                        }


                    }

                    @Override
                    public void onError(int errorCodeEnum) {

                        // Same timeout mapping as the online path.
                        if (errorCodeEnum == 89) {
                            pinInputListener.onTimeout();
                        } else {
                            pinInputListener.onError(errorCodeEnum);
                        }


                    }

                    @Override
                    public void onKeyDown(int i, int len) {

                        pinInputListener.onDispalyPin(i, len);

                    }
                };
                verifyOfflinePin(timeout,
                        pinType,
                        pinmin,
                        pinmax,
                        policy,
                        pinpadRegion,
                        onPinEntryCallback);

            }


        } catch (RemoteException e) {
            // A RemoteException from the binder lookup puts the mode back to online before the
            // error is reported.
            pinMode = 0;
            e.printStackTrace();
            pinInputListener.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }

    }

    /**
     * Response to Issuer online
     *
     * @param onlineResult 1 or 0, set as tag 1F11; other values are rejected.
     * @param AuthenticationCode not used.
     * @param AuthenticationResponseCode the ASCII text of the authorisation response code, set as tag 8A.
     * @param issuerAuthenticationData the HEX format of the authentication data.
     * @param issuerScript71 the issuer script template 71 in the HEX format.
     * @param issuerScript72 the issuer script template 72 in the HEX format.
     * @return 0 successfully
     */
    public int setIssuerOnlineResponseData(int onlineResult,
                                           String AuthenticationCode,
                                           String AuthenticationResponseCode,
                                           String issuerAuthenticationData,
                                           String issuerScript71,
                                           String issuerScript72) {

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());

            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // The online result is written first; a value other than 0 or 1 returns after the
            // service lookups and before any tag is set.
            if (onlineResult == 0) {

                iemv.setTLV("1F11", "00");
            } else if (onlineResult == 1) {
                iemv.setTLV("1F11", "01");
            } else {
                return ErrCode.ERR_SDK_INVALID_PARAMETER;
            }

            if (AuthenticationResponseCode != null) {
                // The response code text is sent as hex of its bytes, so "00" becomes bytes 0x30
                // 0x30 and then "3030"; getBytes uses the platform default charset.
                iemv.setTLV("8A", toHexString(AuthenticationResponseCode.getBytes()));
            }

            if (issuerAuthenticationData != null) {
                // Issuer data and both script templates must already be hex text and are passed
                // through unchanged; a null argument skips its tag.
                iemv.setTLV("91", issuerAuthenticationData);
            }

            if (issuerScript71 != null) {

                iemv.setTLV("71", issuerScript71);
            }
            if (issuerScript72 != null) {
                iemv.setTLV("72", issuerScript72);
            }


            // 0 means every setTLV call finished without a RemoteException; their individual
            // return codes are not examined.
            return 0;

        } catch (RemoteException e) {
            // A RemoteException from any setTLV stops the sequence, so the tags set before it stay
            // set.
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }


    }


    /**
     * Add/Delete/Modify/Get the CRL parameter
     *
     * @param data  the set of parameter
     * @param nInit the operator flag
     */
    public int setCRL(int nInit, byte[] data) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }


            // The operation code and data go to the service untouched.
            ret = iemv.setCRL(nInit, data);


        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Add/Delete/Modify/Get the Exception list parameter
     *
     * @param data  the set of parameter
     * @param nInit the operator flag
     */
    public int setExceptionList(int nInit, byte[] data) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }


            // Same forwarding pattern as setCRL, for the exception list.
            ret = iemv.setExceptionList(nInit, data);


        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }


    /**
     * Reads an Android system property through reflection on
     * android.os.SystemProperties.get(String), because that class is not part of the public SDK;
     * an empty value or any reflection failure yields Build.MODEL.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            // get is static, so invoke receives a null target.
            value = (String) get.invoke(null, key);

            if (TextUtils.isEmpty(value)) {
                value = Build.MODEL;
            }
        } catch (Exception e) {
            LogUtil.e("SDK", "getSystemProperty: Unable to read system properties");
            value = Build.MODEL;
        }
        return value;

    }

    /*Get default IFD Serial*/
    public String getDefaultIFDSerial() {
        // There is no F100 check here, so IDevice is queried on every model.
        String IFD = null;
        try {
            String SN;

            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return null;
            }

            final IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return null;
            }

            SN = iDevice.getSerialNumber();
            if (SN == null) {
                return null;
            }
            // Keeps characters 7 to 14, eight in all, so "ABCDEFG12345678XYZ" gives "12345678"; a
            // serial shorter than 15 characters throws StringIndexOutOfBoundsException, which this
            // method does not catch.
            IFD = SN.substring(7, 15);


        } catch (RemoteException e) {
            // A RemoteException is only logged and the method returns null.
            e.printStackTrace();
        }
        return IFD;
    }


    /**
     * Variant of startEMV that reports to OnTransactionResponse and takes its main result from the
     * return value of a blocking remote startTransaction call; amounts are not checked for
     * negative values and the see-phone tag is never sent.
     */
    private void startTransaction(Amount amount,
                                  TransRequest transRequest,
                                  OnTransactionResponse onTransactionResponse) {
        if (onTransactionResponse == null) {
            return;
        }

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onTransactionResponse.onEndProcess(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }


        Map<ITag, TLV> tags = new HashMap<>();
        String azAmount, azOtherAmount;
        TLV tlvItem;
        String azTransType;
        String azTrans = null;
        setTransCardtype(0);
        fallback = 0;

        final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
        if (iServiceManager == null) {
            onTransactionResponse.onEndProcess(ErrCode.ERR_SERVICE_NOT_CONNECTED);
            return;
        }
        // onTransactionResponse is already known to be non-null here, so only a null transRequest
        // returns, without a report and after card type and fallback were cleared.
        if (onTransactionResponse == null || transRequest == null) {
            return;
        }

        cardTypeSupport = transRequest.getCardType();
        if (amount != null) {
            azAmount = String.format(Locale.US, "%012d", amount.getmAmount());
            azOtherAmount = String.format(Locale.US, "%012d", amount.getmOtherAmount());
            LogUtil.e("FTSDK", "azAmount " + azAmount);
            tlvItem = new TLV(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, hexToBytes(azAmount));
            tags.put(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, tlvItem);
            tlvItem = new TLV(PaymentTags.AMOUNT_OTHER_NUMERIC, hexToBytes(azOtherAmount));
            tags.put(PaymentTags.AMOUNT_OTHER_NUMERIC, tlvItem);
        }
        azTransType = String.format(Locale.US, "%02d", transRequest.getmTransType());
        LogUtil.e("FTSDK", "azTransType " + azTransType);
        tlvItem = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(azTransType));
        tags.put(PaymentTags.TRANSACTION_TYPE, tlvItem);

        if (transRequest.getmCurrencyCode() != null) {
            tlvItem = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(transRequest.getmCurrencyCode()));
            tags.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tlvItem);
        }

        String FT_MAG_TRAMS_FALLBACK_FLAG;
        if (transRequest.isMagTransServiceCodeProcess()) {
            FT_MAG_TRAMS_FALLBACK_FLAG = "00"; //Do service code check
        } else {
            FT_MAG_TRAMS_FALLBACK_FLAG = "01"; //Do not do service code check
        }

        tlvItem = new TLV(PaymentTags.FT_MAG_TRAMS_FALLBACK_FLAG, hexToBytes(FT_MAG_TRAMS_FALLBACK_FLAG));
        tags.put(PaymentTags.FT_MAG_TRAMS_FALLBACK_FLAG, tlvItem);


        String FT_MAG_QUICK_PASS;
        if (transRequest.isMagTransQuickPass()) {
            FT_MAG_QUICK_PASS = "01"; //Quick pass
        } else {
            FT_MAG_QUICK_PASS = "00"; //Not quick pass
        }
        tlvItem = new TLV(PaymentTags.FT_MAG_QUICK_PASS, hexToBytes(FT_MAG_QUICK_PASS));
        tags.put(PaymentTags.FT_MAG_QUICK_PASS, tlvItem);


        String FT_VERIFY_PIN_SKIP;
        if (transRequest.isVerifyPinSkip()) {
            FT_VERIFY_PIN_SKIP = "01"; //do not verify pin
        } else {
            FT_VERIFY_PIN_SKIP = "00"; //verify pin
        }
        tlvItem = new TLV(PaymentTags.FT_VERIFY_PIN_SKIP, hexToBytes(FT_VERIFY_PIN_SKIP));
        tags.put(PaymentTags.FT_VERIFY_PIN_SKIP, tlvItem);


        azTrans = TlvUtil.getTlvString(tags);
        if (transRequest.getAdditionalTlvData() != null) {
            azTrans += transRequest.getAdditionalTlvData();
        }

        LogUtil.e("FTSDK", "azTrans " + azTrans);

        try {
            final Bundle bundle = new Bundle();
            bundle.putInt("timeout", transRequest.getMaxTimeoutEMVThreadWait());
            bundle.putString("tlvData", azTrans);
            bundle.putBoolean("finalSelect", transRequest.isFinalSelectCallback());
            bundle.putBoolean("getProcessOption", transRequest.isGetProcessOptionCallback());
            bundle.putBoolean("readRecord", transRequest.isReadRecordCallback());
            bundle.putBoolean("offlineDataAuthentication", transRequest.isOfflineDataAuthenticationCallback());
            bundle.putBoolean("processLimit", transRequest.isProcessLimitCallback());
            bundle.putBoolean("cardHolderVerify", transRequest.isCardHolderVerfyCallback());
            bundle.putBoolean("terminalRiskManage", transRequest.isTerminalRiskCallback());
            bundle.putBoolean("terminalActionAnalysis", transRequest.isTerminalActionAnalysisCallback());
            bundle.putBoolean("issuerAuthentication", transRequest.isIssuerAuthenticationCallback());


            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                onTransactionResponse.onEndProcess(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            // The remote call returns only when the service finishes, so it runs on a new thread
            // and the caller is not blocked; listener calls below come from that thread or from
            // Binder threads.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // This handler answers online processing and interaction points itself,
                        // leaving the return value below to report the outcome.
                        final int ret = iemv.startTransaction(bundle, new com.bellevan.apiservice.aidl.emv.IEMVEventHandler.Stub() {
                            @Override
                            public void onAppSelect(boolean b, java.util.List<CandidateAID> candidateAID) throws RemoteException {

                                // Same app-selection handling as startEMV, reported to
                                // OnTransactionResponse instead.
                                if (transRequest.isEnableAppSelectCallback()) {

                                    List<CandidateAIDInfo> listApp = new ArrayList<>();
                                    for (int i = 0; i < candidateAID.size(); i++) {
                                        CandidateAIDInfo candidateAIDInfo = new CandidateAIDInfo();
                                        candidateAIDInfo.setAppname_tag9F12(candidateAID.get(i).getAppname_tag9F12());
                                        candidateAIDInfo.setAPI_tag87(candidateAID.get(i).getAPI_tag87());
                                        candidateAIDInfo.setPpse_ASRPD_tag9F0A(candidateAID.get(i).getPpse_ASRPD_tag9F0A());
                                        candidateAIDInfo.setADF_ASRPD(candidateAID.get(i).getADF_ASRPD_tagxxxx());
                                        candidateAIDInfo.setCodeTableIndex_tag9F11(candidateAID.get(i).getCodeTableIndex_tag9F11());
                                        candidateAIDInfo.setApplicationLabel_tag50(candidateAID.get(i).getApplicationLabel_tag50());
                                        candidateAIDInfo.setDFName_tag84(candidateAID.get(i).getDFName_tag84());
                                        listApp.add(candidateAIDInfo);
                                    }
                                    onTransactionResponse.onAppSelect(b, listApp);
                                } else {
                                    String respondEvent = "1F660100";
                                    iemv.respondEvent(respondEvent);//default select first app
                                }
                            }

                            @Override
                            public void onCardHolderVerify(CVMMethod cvm) throws RemoteException {
                                // The CVM codes map to pinMode and offlinePinType exactly as in
                                // startEMV's handler.
                                switch (cvm.getCVM()) {
                                    case 1:
                                        pinMode = 1;
                                        offlinePinType = 0;
                                        onTransactionResponse.onPinEntry(1);
                                        break;
                                    case 2:
                                        pinMode = 0;
                                        onTransactionResponse.onPinEntry(2);
                                        break;
                                    case 4:
                                        pinMode = 1;
                                        offlinePinType = 1;
                                        onTransactionResponse.onPinEntry(4);
                                        break;
                                    default:
                                        LogUtil.e("FTSDK", "doCardHolderVerify =================== " + cvm.getCVM());
                                        try {
                                            iemv.respondEvent(null);
                                        } catch (RemoteException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onUpdateParameters(byte[] bytes) throws RemoteException {

                                Amount amount = onTransactionResponse.onUpdateTransAmount();
                                String azAmount = String.format(Locale.US, "%012d", amount.getmAmount());
                                String azOtherAmount = String.format(Locale.US, "%012d", amount.getmOtherAmount());
                                Map<ITag, TLV> tags = new HashMap<>();

                                TLV tlvItem = new TLV(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, hexToBytes(azAmount));
                                tags.put(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, tlvItem);

                                tlvItem = new TLV(PaymentTags.AMOUNT_OTHER_NUMERIC, hexToBytes(azOtherAmount));
                                tags.put(PaymentTags.AMOUNT_OTHER_NUMERIC, tlvItem);
                                String azTrans = TlvUtil.getTlvString(tags);
                                LogUtil.e("FTSDK", "azTrans " + azTrans);
                                iemv.respondEvent(azTrans);

                            }


                            @Override
                            public void onOnlineProcess(String strDataInput) throws RemoteException {
                                // Online processing is answered at once with null, so
                                // OnTransactionResponse gets no online callback on this path.
                                iemv.respondEvent(null);
                            }

                            @Override
                            public void onEndProcess(int i, String s) throws RemoteException {
                                // The fallback rule matches startEMV, but pinMode and transFlag
                                // are left as they are here.
                                if (fallback != 0) {
                                    onTransactionResponse.onEndProcess(fallback);
                                } else {
                                    onTransactionResponse.onEndProcess(i);
                                }

                            }

                            @Override
                            public void onObtainData(int tag, byte[] dataIn, byte[] dataOut) throws RemoteException {
                                onTransactionResponse.onObtainData(tag, dataIn, dataOut);
                            }


                            // PAN output is ignored on this path, so Emv.pan keeps whatever an
                            // earlier startEMV stored.
                            @Override
                            public void onSendOut(int tag, byte[] outData) throws RemoteException {

                            }

                            @Override
                            public void onWaitCard(int i) throws RemoteException {
                                if (i == 1) {
                                    onTransactionResponse.onSearchCardAgain();
                                } else {
                                    onTransactionResponse.onSearchCard();
                                }
                            }

                            @Override
                            public void onProcessInteractionPoint(int nStartStep) throws RemoteException {

                                // The step from the kernel is not passed on here; the interaction
                                // point is reported from the return value instead.
                                iemv.respondEvent(null);
                            }
                        });

                        // results 0x1001..0x1009 are interaction points 1..9
                        if (ret > 0x1000 && ret < 0x2000) {

                            LogUtil.e("FTDEMO", "onProcessInteractionPoint:" + Integer.toHexString(ret));
                            int nStartStep = 0;
                            // 0x1004 gives step 4; 0x100A up to 0x1FFF match no case and give step
                            // 0.
                            switch (ret) {
                                case 0x1001:
                                    nStartStep = 1;
                                    break;
                                case 0x1002:
                                    nStartStep = 2;
                                    break;
                                case 0x1003:
                                    nStartStep = 3;
                                    break;
                                case 0x1004:
                                    nStartStep = 4;
                                    break;
                                case 0x1005:
                                    nStartStep = 5;
                                    break;
                                case 0x1006:
                                    nStartStep = 6;
                                    break;
                                case 0x1007:
                                    nStartStep = 7;
                                    break;
                                case 0x1008:
                                    nStartStep = 8;
                                    break;
                                case 0x1009:
                                    nStartStep = 9;
                                    break;
                            }
                            onTransactionResponse.onProcessInteractionPoint(nStartStep);

                        } else {
                            // Any other return ends the transaction, with a remembered fallback
                            // code taking priority over ret.
                            if (fallback != 0) {
                                onTransactionResponse.onEndProcess(fallback);
                            } else {
                                onTransactionResponse.onEndProcess(ret);
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // A RemoteException from the blocking call is reported on the worker
                        // thread, not the caller's thread.
                        onTransactionResponse.onEndProcess(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
                    }

                }
            }).start();


        } catch (RemoteException e) {
            e.printStackTrace();
            onTransactionResponse.onEndProcess(ErrCode.ERR_SDK_REMOTE_EXCEPTION);

        }
    }


    /**
     * Sends optional TLV text to the service's continueTransaction on a new thread; the handler
     * and the return-code mapping match startTransaction, except that app selection always goes to
     * the listener.
     */
    private void continueTransaction(String tlvData, OnTransactionResponse onTransactionResponse) {
        if (onTransactionResponse == null) {
            return;
        }

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onTransactionResponse.onEndProcess(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }

        final Bundle bundle = new Bundle();
        IServiceManager iServiceManager;

        iServiceManager = ServiceManager.getServiceManager(context);

        if (iServiceManager == null) {
            onTransactionResponse.onEndProcess(ErrCode.ERR_SERVICE_NOT_CONNECTED);
            return;
        }
        if (onTransactionResponse == null) {
            return;
        }
        // With null tlvData the bundle is sent empty.
        if (tlvData != null) {
            bundle.putString("tlvData", tlvData);
        }


        try {
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                onTransactionResponse.onEndProcess(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final int ret = iemv.continueTransaction(bundle, new com.bellevan.apiservice.aidl.emv.IEMVEventHandler.Stub() {

                            @Override
                            public void onAppSelect(boolean b, List<com.bellevan.apiservice.aidl.emv.CandidateAID> candidateAID) throws RemoteException {
                                // The candidate list always goes to the listener here, since there
                                // is no TransRequest to check.
                                List<CandidateAIDInfo> listApp = new ArrayList<>();
                                for (int i = 0; i < candidateAID.size(); i++) {
                                    CandidateAIDInfo candidateAIDInfo = new CandidateAIDInfo();
                                    candidateAIDInfo.setAppname_tag9F12(candidateAID.get(i).getAppname_tag9F12());
                                    candidateAIDInfo.setAPI_tag87(candidateAID.get(i).getAPI_tag87());
                                    candidateAIDInfo.setPpse_ASRPD_tag9F0A(candidateAID.get(i).getPpse_ASRPD_tag9F0A());
                                    candidateAIDInfo.setADF_ASRPD(candidateAID.get(i).getADF_ASRPD_tagxxxx());
                                    candidateAIDInfo.setCodeTableIndex_tag9F11(candidateAID.get(i).getCodeTableIndex_tag9F11());
                                    candidateAIDInfo.setApplicationLabel_tag50(candidateAID.get(i).getApplicationLabel_tag50());
                                    candidateAIDInfo.setDFName_tag84(candidateAID.get(i).getDFName_tag84());
                                    listApp.add(candidateAIDInfo);
                                }
                                onTransactionResponse.onAppSelect(b, listApp);
                            }

                            @Override
                            public void onCardHolderVerify(CVMMethod cvm) throws RemoteException {

                                switch (cvm.getCVM()) {
                                    case 1:
                                        pinMode = 1;
                                        offlinePinType = 0;
                                        onTransactionResponse.onPinEntry(1);
                                        break;
                                    case 2:
                                        pinMode = 0;
                                        onTransactionResponse.onPinEntry(2);
                                        break;
                                    case 4:
                                        pinMode = 1;
                                        offlinePinType = 1;
                                        onTransactionResponse.onPinEntry(4);
                                        break;
                                    default:
                                        LogUtil.e("FTSDK", "doCardHolderVerify =================== " + cvm.getCVM());
                                        try {
                                            iemv.respondEvent(null);
                                        } catch (RemoteException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onUpdateParameters(byte[] bytes) throws RemoteException {

                                Amount amount = onTransactionResponse.onUpdateTransAmount();
                                String azAmount = String.format(Locale.US, "%012d", amount.getmAmount());
                                String azOtherAmount = String.format(Locale.US, "%012d", amount.getmOtherAmount());
                                Map<ITag, TLV> tags = new HashMap<>();

                                TLV tlvItem = new TLV(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, hexToBytes(azAmount));
                                tags.put(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, tlvItem);

                                tlvItem = new TLV(PaymentTags.AMOUNT_OTHER_NUMERIC, hexToBytes(azOtherAmount));
                                tags.put(PaymentTags.AMOUNT_OTHER_NUMERIC, tlvItem);
                                String azTrans = TlvUtil.getTlvString(tags);
                                LogUtil.e("FTSDK", "azTrans " + azTrans);
                                iemv.respondEvent(azTrans);

                            }

                            @Override
                            public void onOnlineProcess(String strDataInput) throws RemoteException {
                                // As in startTransaction, online processing is answered with null
                                // right away.
                                iemv.respondEvent(null);
                            }

                            @Override
                            public void onEndProcess(int i, String s) throws RemoteException {
                                if (fallback != 0) {
                                    onTransactionResponse.onEndProcess(fallback);
                                } else {
                                    onTransactionResponse.onEndProcess(i);
                                }
                            }


                            @Override
                            public void onObtainData(int tag, byte[] dataIn, byte[] dataOut) throws RemoteException {
                                onTransactionResponse.onObtainData(tag, dataIn, dataOut);
                            }

                            @Override
                            public void onSendOut(int tag, byte[] outData) throws RemoteException {

                            }

                            @Override
                            public void onWaitCard(int i) throws RemoteException {
                                if (i == 1) {
                                    onTransactionResponse.onSearchCardAgain();
                                } else {
                                    onTransactionResponse.onSearchCard();
                                }
                            }

                            @Override
                            public void onProcessInteractionPoint(int nStartStep) throws RemoteException {

                                iemv.respondEvent(null);
                            }
                        });
                        // results 0x1001..0x1009 are interaction points 1..9
                        if (ret > 0x1000 && ret < 0x2000) {

                            LogUtil.e("FTDEMO", "onProcessInteractionPoint:" + Integer.toHexString(ret));
                            int nStartStep = 0;
                            // The same step mapping as startTransaction: 0x1001 to 0x1009 give 1
                            // to 9, other codes below 0x2000 give 0.
                            switch (ret) {
                                case 0x1001:
                                    nStartStep = 1;
                                    break;
                                case 0x1002:
                                    nStartStep = 2;
                                    break;
                                case 0x1003:
                                    nStartStep = 3;
                                    break;
                                case 0x1004:
                                    nStartStep = 4;
                                    break;
                                case 0x1005:
                                    nStartStep = 5;
                                    break;
                                case 0x1006:
                                    nStartStep = 6;
                                    break;
                                case 0x1007:
                                    nStartStep = 7;
                                    break;
                                case 0x1008:
                                    nStartStep = 8;
                                    break;
                                case 0x1009:
                                    nStartStep = 9;
                                    break;
                            }
                            onTransactionResponse.onProcessInteractionPoint(nStartStep);

                        } else {
                            // A remembered fallback code replaces ret, exactly as at the end of
                            // startTransaction.
                            if (fallback != 0) {
                                onTransactionResponse.onEndProcess(fallback);
                            } else {
                                onTransactionResponse.onEndProcess(ret);
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        onTransactionResponse.onEndProcess(ErrCode.ERR_SDK_REMOTE_EXCEPTION);

                    }

                }
            }).start();

        } catch (RemoteException e) {
            e.printStackTrace();
            onTransactionResponse.onEndProcess(ErrCode.ERR_SDK_REMOTE_EXCEPTION);

        }

    }

    /**
     * The service manager is looked up outside the try block; only the getEmv and endTransaction
     * calls fall under the RemoteException handler, which returns the remote-exception code.
     */
    private int endTransaction() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int retResult;
        final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
        if (iServiceManager == null) {
            return ErrCode.ERR_SERVICE_NOT_CONNECTED;
        }
        try {
            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // The service's result is returned unchanged.
            retResult = iemv.endTransaction();
            return retResult;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * get card data
     *
     * @param tagList the tag array
     */
    public String getCardData(String tagList) {
        // Forwards the tag list to the service's getCardData and returns its text; null covers the
        // F100 model, no service, a null tagList and a RemoteException.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return null;
        }

        String result = null;
        try {
            final IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return null;
            }

            final IEMV iemv = IEMV.Stub.asInterface(iServiceManager.getEmv());
            if (iemv == null) {
                return null;
            }
            if (tagList == null) {
                return null;
            }

            // Unlike getTlvList, this asks the service's getCardData method for the card data.
            result = iemv.getCardData(tagList);


        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }


}
