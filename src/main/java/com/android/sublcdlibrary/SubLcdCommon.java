package com.android.sublcdlibrary;

/**
 * 基础接口：向副屏发送一个命令及其数据
 */
public interface SubLcdCommon {
    void doSendDataToSubLcd(byte cmd, byte[] data) throws SubLcdException;
}
