package com.drabelia.io;

import com.drabelia.Observer;

import java.io.IOException;

/**
 * Return codes share one int space: SUCCESS is 1, failures are negative and STATE_* values are
 * returned by connect, so a caller compares against STATE_CONNECTED rather than SUCCESS.
 */
public interface Connecter {

    int SUCCESS = 1;
    int FAIL = -1;
    /**
     *设备不支持
     */
    int NOT_SUPPORT = -2;

    /**
     * {@link Connecter #NOT_PERMISSION} USB未被许可
     */
    int NOT_PERMISSION = -3;

    /**
     * Connection states; connect(pid, vid) and connect() return one of these on success, so
     * STATE_CONNECTED (2) must stay distinct from SUCCESS (1) and the negative failure codes.
     */
    int STATE_NONE = -1;
    int STATE_LISTEN = 0;
    int STATE_CONNECTING = 1;
    int STATE_CONNECTED = 2;

    /**
     * 是否已连接
     *
     * @return 如果已连接返回ture, 未连接返回 false
     */
    boolean isConnected();

    /**
     * 连接
     *
     * @return 返回 {@link Connecter#STATE_CONNECTED} 就是成功.其他参照 < {@link Connecter} 的FAIL
     */
    int connect() throws IOException;

    /**
     * 连接指定设备
     *
     * @param pid pid
     * @param vid vid
     * @return 返回 {@link Connecter#STATE_CONNECTED} 就是成功.其他参照 < {@link Connecter} 的FAIL
     * @throws IOException . 异常
     */
    int connect(int pid, int vid) throws IOException;

    /** 连接
     * @param observer Observer
     */
    void connect(Observer observer);

    /**
     * 断开连接
     *
     * @return 返回 {@link Connecter#SUCCESS} 就是成功.其他参照 < {@link Connecter} 的FAIL
     */
    int close();

    /**
     * 读取
     *
     * @param buffer 缓冲区数组
     * @param time   超时时间
     * @return 返回>=0  读取到的数据大小
     * @throws IOException 异常
     */
    int read(byte[] buffer, int time) throws IOException;


    /**
     * 读取
     *
     * @param buffer 缓冲区数组
     * @param time   超时时间
     * @return 返回读取到的数据大小.其他参照 < {@link Connecter} 的FAIL
     * @throws IOException . 异常
     */
    int read(byte[] buffer, int offset, int len, int time) throws IOException;


    /**
     * 写
     *
     * @param bytes   缓存区
     * @param timeout 超时时间
     * @return 完全写入返回 true
     * @throws IOException. 异常
     */
    boolean write(byte[] bytes, int timeout) throws IOException;


    /**
     * 写
     *
     * @param bytes   缓存区
     * @param offset  缓存区的偏移量
     * @param len     缓存区的数据长度，要处理的数据长度，一般等于bytes长度
     * @param timeout 超时时间
     * @return 完全写入返回 true
     * @throws IOException. 异常
     */
    boolean write(byte[] bytes, int offset, int len, int timeout) throws IOException;
}
