package com.drabelia.io;

import android.util.Log;

import java.io.IOException;

/**
 * 打印机写数据接口
 *
 */
 final class Writer {

    private final static String TAG = Writer.class.getSimpleName();

    /**
     * 数据包的大小
     */
    private static final int PACKET_SIZE = 1024;

    /**
     * 写数据
     *
     * @param bytes  - byte[]数组
     * @param offset - bytes的起始位置
     * @param len    - 需要打印的数据长度
     * @return 全部数据包发送成功返回 true
     * @throws IOException 发送数据包时的异常
     */
    static boolean write(byte[] bytes, int offset, int len, int timeout, WriterPacket writerPacket) throws IOException, IllegalArgumentException {
        if (bytes == null) {
            throw new AssertionError();//bytes比如不能为空
        } else if (offset + len > bytes.length) {
            throw new IllegalArgumentException("The sum of offset and len should not be greater than the length of bytes");
        } else if (offset == bytes.length) {
            throw new IllegalArgumentException("offset cannot be greater than or equal to the length of bytes");
        } else if (len == 0) {
            throw new IllegalArgumentException("len cannot be zero!");
        }
        // Packet splitting is based on len, starting at offset in bytes.
        if (len > 0) {
            int dataSize = len;
            int packetCount, remainder;
            // Example: 2500 bytes gives 2 full packets plus a 452-byte remainder, so 3 packets.
            packetCount = dataSize / PACKET_SIZE;
            remainder = dataSize % PACKET_SIZE;
            if (remainder > 0)//判断是否有数据包剩余
            {
                packetCount += 1;
            }
            int offsetPart = offset, i = 0;
            int packetSize = PACKET_SIZE;
            //根据每包数据大小进行数据包分割
            byte[] dataArray = new byte[packetSize];
            for (; packetCount > 0; packetCount--) {
                // dataSize goes negative only on the last packet when there is a remainder,
                // switching its size to that remainder.
                dataSize -= PACKET_SIZE;

                //数据量少于整包数据大小时，设置数据包实际长度
                if (dataSize < 0) {
                    packetSize = remainder;
                }
                //数据拷贝
                System.arraycopy(bytes, offsetPart, dataArray, i, packetSize);
                // Each packet's data starts at index 0 of dataArray, while copying starts
                // from offsetPart in bytes.
                if (writerPacket.packet(dataArray, 0, packetSize, timeout)) {
                    offsetPart += packetSize;//数据包偏移
                } else {
                    Log.e(TAG, "send packet error");
                    break;
                }
            }
            // True only when every packet was accepted, i.e. offsetPart reached offset + len.
            return offsetPart == offset + len;
        }
        return false;
    }

    protected interface WriterPacket {
        boolean packet(byte[] packet, int offset, int packetSize, int timeout) throws IOException;
    }


}
