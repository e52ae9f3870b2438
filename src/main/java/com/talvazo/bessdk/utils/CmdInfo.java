package com.talvazo.bessdk.utils;

/**
 * One command frame: opcode (2 bytes, low byte first), payload length (2 bytes, low byte first),
 * payload.
 */
public class CmdInfo {
    private final short mOpCode;
    private final byte[] mData;

    public CmdInfo(short opCode, byte[] data) {
        mOpCode = opCode;
        mData = data == null ? new byte[0] : data;
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[4 + mData.length];
        bytes[0] = (byte) mOpCode;
        bytes[1] = (byte) (mOpCode >> 8);
        bytes[2] = (byte) mData.length;
        bytes[3] = (byte) (mData.length >> 8);
        System.arraycopy(mData, 0, bytes, 4, mData.length);
        return bytes;
    }
}
