package com.obtatec.cloudpos.struct;

/**
 * 结构体基类
 *
 * Common parent of the EMV level 2 structures; each subclass carries its own byte layout
 * (getBytes/toBytes and fromBytes), so nothing is shared here yet.
 */
public abstract class BaseStruct {
}
