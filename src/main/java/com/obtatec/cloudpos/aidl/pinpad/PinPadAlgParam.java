package com.obtatec.cloudpos.aidl.pinpad;

import java.nio.charset.StandardCharsets;

/**
 * Builds a flat byte buffer for a pinpad algorithm call: a 5-byte header, then extendData, then
 * data, with no length fields between them.
 */
public class PinPadAlgParam {

    private int keyType;          //密钥类型
    private int keyIndex;         //密钥编号
    private int algBaseType;      //算法类型
    private int algExtendType;    //扩展属性
    private byte[] extendData;    //扩展数据
    private byte[] data;          //数据

    /**
     * PinPadAlgParam
     * @param keyType       密钥类型
     * @param keyIndex      密钥编号
     * @param algBaseType   算法类型，如  PinConstant.PinPadAlgMode.AES_ENC
     * @param algExtendType 扩展属性，如  PinConstant.PinPadAlgExampleForTr31BKeyType.TR31_B_KEY_USAGE_MM
     */
    public PinPadAlgParam(int keyType, int keyIndex, int algBaseType, int algExtendType) {
        super();
        this.keyIndex = keyIndex;
        this.keyType = keyType;
        this.algBaseType = algBaseType;
        this.algExtendType = algExtendType;
    }

    /**
     * 设置密钥类型
     * @param keyType 如  PinConstant.PinPadKeyMode.TDK
     */
    public void setKeyType(int keyType){
        this.keyType = keyType;
    }

    /**
     * 设置密钥索引
     * @param keyIndex 密钥索引，如  28
     */
    public void setKeyIndex(int keyIndex){
        this.keyIndex = keyIndex;
    }

    /**
     * 设置算法类型
     * @param algBaseType  如   PinConstant.PinPadAlgMode.AES_ENC
     */
    public void setAlgBaseType(int algBaseType){
        this.algBaseType = algBaseType;
    }

    /**
     * 设置扩展属性，为附加数据的加密参数对，如  PinConstant.PinPadAlgExampleForTr31BKeyType.TR31_B_KEY_USAGE_MM
     * @param algExtendType 如   PinConstant.PinPadAlgExampleForTr31BKeyType.TR31_B_KEY_USAGE_MM
     */
    public void setAlgExtendType(int algExtendType){
        this.algExtendType = algExtendType;
    }

    /**
     * 设置扩展数据
     * @param extendData 如   {0x01,0x02}
     */
    public void setExtendData(byte[] extendData){
        this.extendData = extendData;
    }

    /**
     * tr31B扩展数据
     * @param kbpkKeyType   kbpk类型，
     * @param kbpkKeyIndex  kbpk索引，
     * @param keepKeyType   导入密钥类型，
     * @param keepKeyIndex  导入密钥索引，
     */
    public void setExtendDataForTr31B(byte kbpkKeyType, byte kbpkKeyIndex, byte keepKeyType, byte keepKeyIndex){
        // Always exactly 4 bytes in this order: kbpk type, kbpk index, imported key type, imported
        // key index. Any earlier extendData is replaced.
        extendData = new byte[4];
        extendData[0] = kbpkKeyType;
        extendData[1] = kbpkKeyIndex;
        extendData[2] = keepKeyType;
        extendData[3] = keepKeyIndex;
    }

    /**
     * 设置数据
     * @param data 如{0x01,0x02}
     */
    public void setData(byte[] data){
        this.data = data;
    }

    /**
     * 设置字符串数据，以0结尾
     */
    public void setData(String data){
        // Null or empty input returns early and keeps any data set before, rather than clearing
        // it.
        if(null == data || data.isEmpty()){
            return;
        }

        // tmpLen counts UTF-8 bytes, so the copy holds every encoded byte. For "12345", tmpLen is
        // 5 and the buffer is 6 bytes, ending in 0.
        byte[] tmpBytes = data.getBytes(StandardCharsets.UTF_8);
        int tmpLen = tmpBytes.length;
        this.data = new byte[tmpLen + 1];
        System.arraycopy(tmpBytes, 0, this.data, 0, tmpLen);
        this.data[tmpLen] = 0;
    }

    /**
     * 获取aidl参数
     * @return aidl参数
     */
    public byte[] getPinPadAlgParamData(){
        // Header is 5 bytes: keyType, keyIndex, algBaseType, and algExtendType as two bytes. With
        // a 4-byte extendData and 3-byte data the total is 5+4+3=12.
        int totalSize = 5 + (null == extendData ? 0 : extendData.length) + (null == data ? 0 : data.length) ;
        byte[] paramData = new byte[totalSize];
        // keyType, keyIndex and algBaseType are cut to their low 8 bits; values above 255 wrap.
        paramData[0] = (byte)keyType;
        paramData[1] = (byte)keyIndex;
        paramData[2] = (byte)algBaseType;
        // algExtendType is stored low byte first; only its low 16 bits are kept, e.g. 0x0102
        // becomes 0x02, 0x01.
        paramData[3] = (byte)((algExtendType >> 0) & 0xFF);
        paramData[4] = (byte)((algExtendType >> 8) & 0xFF);

        int copyedSize = 0;
        if(null != extendData){
            System.arraycopy(extendData, 0, paramData, 5, extendData.length);
            copyedSize = extendData.length;
        }

        // data starts right after extendData, so the receiver has to know the extendData length to
        // split the two.
        if(null != data){
            System.arraycopy(data, 0, paramData, 5 + copyedSize, data.length);
        }

        return paramData;
    }
}
