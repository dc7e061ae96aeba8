package com.obtatec.cloudpos.aidl.printer;

/**
 * 对齐方式
 */
public enum Align {
    LEFT,
    CENTER,
    RIGHT
}
