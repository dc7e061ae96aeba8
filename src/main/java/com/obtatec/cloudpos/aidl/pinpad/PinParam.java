package com.obtatec.cloudpos.aidl.pinpad;

import android.os.Bundle;

/**
 * Fluent builder for a PIN entry request; every setter returns this so calls can be chained, and
 * getParam turns the fields into the Bundle keys.
 */
public class PinParam {

    private int keyIndex;
    private int keyType;              //几主要用到  PinKeyboardDev.PinKeyType.PIN
    private int pinType;              //密钥类型
    private String panBlock;          //卡号
    /**
     * Default algorithm code 13 is used unless setAlgType is called.
     */
    private int algType = 13;         //pin算法类型
    private String inputPinMode;      //输入pin模式，pinpad.INPUT_MODE_NORMAL或者 pinpad.INPUT_MODE_MANUAL
    /**
     * -1 is the default timeout and is passed through unchanged under "timeout".
     */
    private int timeOut = -1;         //输入密码超时时间
    /**
     * Min and max both default to 6, which asks for exactly 6 digits; the setters do not check
     * that min is at most max.
     */
    private int keyMinLength = 6;     //输入密码最小长度
    private int keyMaxLength = 6;     //输入密码最大长度
    private boolean isUseSm4 = false; //是否用SM4算法计算
    /**
     * buttonNum and keyLayout are expected to match entry for entry; neither setter checks their
     * lengths against each other.
     */
    private byte[] buttonNum = null;  //数字映射
    private byte[] random = null;     //随机数
    private byte[] keyLayout = null;
    private boolean refresh = true;

    /**
     * 输入密码
     * @param keyIndex  密钥索引，如  KeyConstants.KEYID_INDEX_PIN_BASE
     * @param pinType   密钥类型, 如  KeyConstants.KEY_TYPE_MK_SK / KeyConstants.KEY_TYPE_DUKPT
     * @param panBlock  卡号，如  "1234567890"
     * @param keyType   几主要用到  PinKeyboardDev.PinKeyType.PIN
     * @param inputPinMode 输入密码的模式，如  Constants.INPUT_MODE_NORMAL
     */
    public PinParam(int keyIndex, int pinType, String panBlock, int keyType, String inputPinMode) {
        super();
        this.keyIndex = keyIndex;
        this.pinType = pinType;
        this.panBlock = panBlock;
        this.keyType = keyType;
        this.inputPinMode = inputPinMode;
    }

    /**
     * 设置密钥索引
     * @param keyIndex  密钥索引，如  KeyConstants.KEYID_INDEX_PIN_BASE
     */
    public PinParam setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
        return this;
    }

    /**
     * 设置密钥类型
     * @param pinType   密钥类型, 如  KeyConstants.KEY_TYPE_MK_SK / KeyConstants.KEY_TYPE_DUKPT
     */
    public PinParam setPinType(int pinType) {
        this.pinType = pinType;
        return this;
    }

    /**
     * 设置密钥类型
     * @param keyType 几主要用到  PinKeyboardDev.PinKeyType.PIN
     */
    public PinParam setKeyType(int keyType) {
        this.keyType = keyType;
        return this;
    }

    /**
     * 设置输入密码的模式
     * @param inputPinMode 输入密码的模式Constants.INPUT_MODE_NORMAL
     */
    public PinParam setInputPinMode(String inputPinMode) {
        this.inputPinMode = inputPinMode;
        return this;
    }

    /**
     * 设置输入密码的超时时间
     * @param timeOut 设置超时时间，如 10000
     */
    public PinParam setTimeOut(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    /**
     * 设置最小长度
     * @param keyMinlength 最小长度，默认为6
     */
    public PinParam setKeyMinLength(int keyMinlength) {
        this.keyMinLength = keyMinlength;
        return this;
    }

    /**
     * 设置最大长度
     * @param keyMaxLength 最大长度，默认为6
     */
    public PinParam setKeyMaxLength(int keyMaxLength) {
        this.keyMaxLength = keyMaxLength;
        return this;
    }

    /**
     * 设置卡号
     * @param panBlock 卡号，如  "1234567890"
     */
    public PinParam setPanBlock(String panBlock) {
        this.panBlock = panBlock;
        return this;
    }

    /**
     * 设置算法类型，默认为13
     * @param algType 算法类型，
     */
    public PinParam setAlgType(int algType) {
        this.algType = algType;
        return this;
    }

    /**
     * 设置是否使用国密算法
     * @param useSm4 设置是否使用国密算法
     */
    public PinParam setUseSm4(boolean useSm4) {
        this.isUseSm4 = useSm4;
        return this;
    }

    /**
     * 设置按键布局
     * @param keyLayout 按键布局
     */
    public PinParam setKeyLayout(byte[] keyLayout) {
        this.keyLayout = keyLayout;
        return this;
    }

    /**
     * 设置数字映射，与{@link PinParam#setKeyLayout(byte[] keyLayout)}数组一一对应
     * @param buttonNum 数字映射，见{@link PinParam#setKeyLayout(byte[] keyLayout)}
     */
    public PinParam setButtonNum(byte[] buttonNum) {
        this.buttonNum = buttonNum;
        return this;
    }

    /**
     * 设置伪随机数，默认为null
     * @param random 伪随机数
     */
    public PinParam setRandom(byte[] random) {
        this.random = random;
        return this;
    }

    /**
     * 设置键盘刷新，默认为true
     * @param refresh 刷新键盘
     */
    public PinParam setRefresh(boolean refresh) {
        this.refresh = refresh;
        return this;
    }

    /**
     * 获取设置信息
     * @return  aidl调用参数
     */
    public Bundle getParam(){
        Bundle bundle = new Bundle();
        bundle.putInt("wkeyid", keyIndex);
        // pinType goes under "keytype" and keyType under "key_type"; the two keys differ only by
        // the underscore, so keep them paired with the right fields.
        bundle.putInt("keytype", pinType);            //密钥类型
        bundle.putString("pan", panBlock);
        // random, buttonNum and keyLayout stay null unless set, and are then written as null
        // byte-array entries.
        bundle.putByteArray("random", random);
        bundle.putInt("key_type",keyType);
        bundle.putInt("algorithm",algType);
        bundle.putBoolean("is_use_sm4",isUseSm4);
        bundle.putInt("timeout",timeOut);
        bundle.putString("input_pin_mode",inputPinMode);
        bundle.putByteArray("pin_button_num", buttonNum);
        bundle.putByteArray("pin_key_layout", keyLayout);
        bundle.putBoolean("pin_refresh",refresh);
        bundle.putInt("minlength",keyMinLength);
        bundle.putInt("maxlength",keyMaxLength);
        return bundle;
    }
}
