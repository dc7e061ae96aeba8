/*
 * Holds the settings for a PIN entry screen and turns its on-screen buttons into regions for the
 * secure keypad. keyboardInit asks Emv for a digit string, keeps it in pinNum, and has the
 * listener label the ten digit buttons. getSafeKeyboard then measures the keyboard, OK, cancel,
 * delete and digit views in screen coordinates and packs them into a PinpadRegion. In the fixed
 * layout the digit regions are ordered by pinNum, so keyboardInit must succeed before
 * getSafeKeyboard is called. The remaining fields are PIN and key settings stored for callers
 * through plain getters and setters.
 */
package com.bellevan.library.smartpos.pin;

import android.content.Context;
import android.view.View;

import com.bellevan.apiservice.aidl.emv.KeyRegion;
import com.bellevan.apiservice.aidl.emv.PinpadRegion;
import com.bellevan.library.smartpos.emv.Emv;
import com.bellevan.library.smartpos.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PinSeting {
    private static final String KEY_KEY_TYPE = "keyType";
    private static final String KEY_MSG_KEY_LEN = "keylens";

    private byte workingKeyAlg;
    private String pan;

    private static final int MSG_KEY_EVENT = 0x1111;

    private int onlinePinKeyType;
    private int onlinePinBlockFormat;
    private int onlinePinKeyIndex;

    /**
     * Digit button views stored as Object and cast to View when measured; at least ten entries are
     * required, indexed 0 to 9.
     */
    private Object[] buttonNum = null;
    private Object buttonOK = null;
    private Object buttonCancel = null;
    private Object buttonDel = null;
    private Object buttonKeyboard = null;
    private int timeout;
    /**
     * Boxed Boolean defaulting to true; the setter accepts null as well.
     */
    private Boolean isOnlinePinByPass = true;
    private boolean randomkeyboard = false;
    private int minPinLen = 1;
    private int maxPinLen = 12;
    private int optionZeroPinLen = 0;
    private int optionPinLenLessThanMinValue = 0;
    private int optionFixedPinLen = 0;
    private int optionAllowGreaterThanMaxValue = 0;

    /**
     * Digit characters returned by initPinEntry. getSafeKeyboard turns each one into a button
     * index by subtracting 0x30, so '7' selects buttonNum[7].
     */
    private char[] pinNum;
    private Context mContext;
    private Emv mEmv = null;

    private static final String TOP = "top";
    private static final String BOTTOM = "bottom";
    private static final String LEFT = "left";
    private static final String RIGHT = "right";

    public PinSeting(Context context, Emv emv) {
        mContext = context;
        mEmv = emv;
    }

    public int keyboardInit(OnPinInputListener listener) {


        // Returns 1 without any callback, as there is no listener to notify.
        if (listener == null) {
            return 1;
        }

        // Fewer than ten digit buttons is reported both through onError(1) and by returning 1.
        if (buttonNum == null || buttonNum.length < 10) {
            listener.onError(1);
            return 1;
        }

        String pin = mEmv.initPinEntry();
        LogUtil.e("FTSDK", "initPinEntry");


        // No digit string from Emv: the error goes to the listener and 1 is returned, leaving
        // pinNum unchanged.
        if (pin == null) {
            LogUtil.e("FTSDK", "not get pin Num");
            listener.onError(-536674302);
            return 1;
        }

        try {
            // Both arrays hold the service string, but only the random mode uses it for labels.
            // The fixed mode relabels buttons 0 to 9 with '0' to '9', so button i always shows
            // digit i, while pinNum still keeps the service order for getSafeKeyboard.
            char[] gOrignalPinNum = pin.toCharArray();
            pinNum = pin.toCharArray();
            if (!randomkeyboard) {
                gOrignalPinNum = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
                for (int i = 0; i < 10; i++) {
                    listener.onSetDigits(buttonNum[i], gOrignalPinNum[i]);
                }
            } else {

                // Random mode labels button i with character i of the service string; for a string
                // starting "52", button 0 shows '5' and button 1 shows '2'.
                for (int i = 0; i < 10; i++) {
                    listener.onSetDigits(buttonNum[i], gOrignalPinNum[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }

        // 0 means all ten buttons were labelled and pinNum is ready for getSafeKeyboard.
        return 0;
    }


    public PinpadRegion getSafeKeyboard(GetRegionCallBack callBack) {


        KeyRegion kr = null;
        KeyRegion funKey = null;
        // Filled step by step; each region passes left, top, right and bottom screen bounds plus a
        // type code: 0 for the keyboard, 2 delete, 4 cancel, 1 OK and 5 for digits.
        PinpadRegion pinPadRegion = new PinpadRegion();


        try {
            kr = new KeyRegion(getX((View) buttonKeyboard, LEFT),
                    getY((View) buttonKeyboard, TOP), getX((View) buttonKeyboard,
                    RIGHT), getY((View) buttonKeyboard, BOTTOM),
                    0);

            pinPadRegion.setKeyboardRegion(kr);
            List<KeyRegion> lstFunkey = new ArrayList<KeyRegion>();
            funKey = new KeyRegion(getX((View) buttonDel, LEFT),
                    getY((View) buttonDel, TOP), getX((View) buttonDel,
                    RIGHT), getY((View) buttonDel, BOTTOM),
                    2);
            lstFunkey.add(funKey);
            funKey = new KeyRegion(getX((View) buttonCancel, LEFT),
                    getY((View) buttonCancel, TOP), getX(
                    (View) buttonCancel, RIGHT), getY((View) buttonCancel,
                    BOTTOM), 4);
            lstFunkey.add(funKey);
            funKey = new KeyRegion(getX((View) buttonOK, LEFT),
                    getY((View) buttonOK, TOP), getX((View) buttonOK,
                    RIGHT), getY((View) buttonOK, BOTTOM),
                    1);

            lstFunkey.add(funKey);
            pinPadRegion.setFuncKeyList(lstFunkey);

            List<KeyRegion> lstKey = new ArrayList<KeyRegion>();

            // In the fixed layout, region j is taken from the button showing digit pinNum[j]. For
            // pinNum starting "3", the first numeric region is buttonNum[3]'s bounds, so the list
            // follows the service's digit order.
            if (!randomkeyboard) {
                for (int j = 0; j < 10; j++) {
                    kr = new KeyRegion(getX(
                            (View) buttonNum[pinNum[j] - 0x30], LEFT), getY(
                            (View) buttonNum[pinNum[j] - 0x30], TOP), getX(
                            (View) buttonNum[pinNum[j] - 0x30], RIGHT), getY(
                            (View) buttonNum[pinNum[j] - 0x30], BOTTOM),
                            5);
                    lstKey.add(kr);
                }
            } else {
                // In random mode, button i already shows the i-th service digit, so the regions
                // simply follow button order 0 to 9.
                kr = new KeyRegion(getX((View) buttonNum[0], LEFT),
                        getY((View) buttonNum[0], TOP), getX((View) buttonNum[0],
                        RIGHT), getY((View) buttonNum[0], BOTTOM),
                        5);
                lstKey.add(kr);
                for (int j = 0; j < 9; j = j + 1) {
                    kr = new KeyRegion(getX((View) buttonNum[j + 1], LEFT),
                            getY((View) buttonNum[j + 1], TOP), getX(
                            (View) buttonNum[j + 1], RIGHT), getY(
                            (View) buttonNum[j + 1], BOTTOM),
                            5);
                    lstKey.add(kr);
                }
            }


            pinPadRegion.setNumKeyList(lstKey);


        } catch (Exception e) {
        }
        // The catch ignores any exception (a null or non-View button, or pinNum not yet set), so
        // the returned region holds only the parts set before the failure.
        return pinPadRegion;
    }

    /**
     * Returns a screen x coordinate: the view's left edge for LEFT, or left plus width for RIGHT;
     * any other side gives 0. A view at x 40 with width 100 gives 40 and 140.
     */
    private int getX(View view, String side) {
        int[] xy = {0, 0};

        view.getLocationInWindow(xy);

        // This call writes xy last, so the position used is in screen coordinates.
        view.getLocationOnScreen(xy);

        int x = view.getWidth();

        if (side.equals(LEFT)) {
            return xy[0];
        } else if (side.equals(RIGHT)) {
            return xy[0] + x;
        }
        return 0;
    }

    /**
     * Vertical counterpart of getX: TOP gives the screen y of the top edge, BOTTOM adds the
     * height, and any other side gives 0.
     */
    private int getY(View view, String side) {
        int[] xy = {0, 0};
        view.getLocationInWindow(xy);
        view.getLocationOnScreen(xy);
        int y = view.getHeight();
        if (side.equals(TOP)) {
            return xy[1];
        } else if (side.equals(BOTTOM)) {
            return xy[1] + y;
        }
        return 0;
    }

    public void setButtonKeyboard(Object buttonKeyboard) {
        this.buttonKeyboard = buttonKeyboard;
    }


    public void setButtonOK(Object buttonOK) {
        this.buttonOK = buttonOK;
    }


    public void setButtonCancel(Object buttonCancel) {
        this.buttonCancel = buttonCancel;
    }


    public void setButtonDel(Object buttonDel) {
        this.buttonDel = buttonDel;
    }


    /**
     * The array is kept by reference, so later changes to its entries affect both keyboardInit and
     * getSafeKeyboard.
     */
    public void setButtonNum(Object[] buttonNum) {
        this.buttonNum = buttonNum;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getOnlinePinKeyType() {
        return onlinePinKeyType;
    }

    public void setOnlinePinKeyType(int onlinePinKeyType) {
        this.onlinePinKeyType = onlinePinKeyType;
    }

    public int getOnlinePinKeyIndex() {
        return onlinePinKeyIndex;
    }

    public void setOnlinePinKeyIndex(int onlinePinKeyIndex) {
        this.onlinePinKeyIndex = onlinePinKeyIndex;
    }

    public int getOnlinePinBlockFormat() {
        return onlinePinBlockFormat;
    }

    public void setOnlinePinBlockFormat(int onlinePinBlockFormat) {
        this.onlinePinBlockFormat = onlinePinBlockFormat;
    }

    public byte getWorkingKeyAlg() {
        return workingKeyAlg;
    }

    public void setWorkingKeyAlg(byte workingKeyAlg) {
        this.workingKeyAlg = workingKeyAlg;
    }

    public String getPan() {
        return pan;
    }

    /**
     * A null or empty PAN is ignored and the previous value is kept. An odd-length PAN gets a
     * trailing 'F' so its length is even, so "1234567" is stored as "1234567F".
     */
    public void setPan(String pan) {
        if (pan == null || pan.length() == 0) {
            return;
        }

        if (pan.length() % 2 == 1) {
            this.pan = pan + "F";
        } else {
            this.pan = pan;
        }
    }

    /**
     * Returns the boxed flag, which is true until set and may be null if null was set.
     */
    public Boolean getOnlinePinByPass() {
        return isOnlinePinByPass;
    }

    public void setOnlinePinByPass(Boolean onlinePinByPass) {
        isOnlinePinByPass = onlinePinByPass;
    }

    public boolean isRandomkeyboard() {
        return randomkeyboard;
    }

    public void setRandomkeyboard(boolean randomkeyboard) {
        this.randomkeyboard = randomkeyboard;
    }

    public int getMinPinLen() {
        return minPinLen;
    }

    public void setMinPinLen(int minPinLen) {
        this.minPinLen = minPinLen;
    }

    public int getMaxPinLen() {
        return maxPinLen;
    }

    public void setMaxPinLen(int maxPinLen) {
        this.maxPinLen = maxPinLen;
    }

    public int getOptionZeroPinLen() {
        return optionZeroPinLen;
    }

    public void setOptionZeroPinLen(int optionZeroPinLen) {
        this.optionZeroPinLen = optionZeroPinLen;
    }

    public int getOptionPinLenLessThanMinValue() {
        return optionPinLenLessThanMinValue;
    }

    public void setOptionPinLenLessThanMinValue(int optionPinLenLessThanMinValue) {
        this.optionPinLenLessThanMinValue = optionPinLenLessThanMinValue;
    }

    public int getOptionFixedPinLen() {
        return optionFixedPinLen;
    }

    public void setOptionFixedPinLen(int optionFixedPinLen) {
        this.optionFixedPinLen = optionFixedPinLen;
    }

    public int getOptionAllowGreaterThanMaxValue() {
        return optionAllowGreaterThanMaxValue;
    }

    public void setOptionAllowGreaterThanMaxValue(int optionAllowGreaterThanMaxValue) {
        this.optionAllowGreaterThanMaxValue = optionAllowGreaterThanMaxValue;
    }
}
