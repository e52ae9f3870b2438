package com.talvazo.bessdk.service;

import android.os.Handler;
import android.os.Looper;

import com.talvazo.bessdk.BesSdkConstants;
import com.talvazo.bessdk.service.base.BesBaseService;
import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.talvazo.bessdk.utils.CmdInfo;
import com.talvazo.bessdk.utils.SPHelper;
import com.talvazo.sdk.device.HmDevice;
import com.talvazo.sdk.message.BaseMessage;
import com.talvazo.sdk.ota.OTADfuInfo;
import com.talvazo.sdk.ota.OTATask;
import com.talvazo.sdk.ota.RemoteOTAConfig;
import com.talvazo.sdk.utils.DeviceProtocol;
import com.talvazo.sdk.utils.OTAStatus;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;

import static com.talvazo.bessdk.service.BesOTAConstants.*;

/**
 * Firmware update of the chip over the link the config names (BLE or SPP). Every step is one
 * request frame (CmdInfo, opcode = the step's BesOTAConstants code) answered by a frame of the
 * same opcode; numbers are 4 bytes, low byte first; a one-byte answer is CONFIRM_BYTE_PASS/FAIL:
 * <pre>
 * 0x901 {}                      -> {version 2}             protocol version (timeout 0x953)
 * 0x902 {user}                  -> {pass}                  OTA user, USER_FLAG 1 (0x946)
 * 0x903 {}                      -> {text}                  firmware version (timeout 0x950)
 * 0x904|0x905 {}                -> same opcode {pass}      normal|fast type, USER_FLAG 0/1 (timeout 0x954: go on)
 * 0x907 {side}                  -> {pass}                  ear side 1..4, old OTA (0x941, timeout 0x955)
 * 0x909 {length, crc}           -> {offset}                breakpoint: bytes the chip holds of this image
 * 0x910 {length, crc, ack, flags, values} -> {pass}        configuration (0x942)
 * 0x912 {offset, data}          -> with ack {received}     one packet
 * 0x913 {offset, length, crc}   -> {pass}                  CRC of a package; fail: 0x943, the package again
 * 0x915 {length, crc}           -> {pass}                  whole image (0x944)
 * 0x917 {}                      -> {pass}                  image confirm (0x945): the chip takes it
 * </pre>
 * All steps run on the main thread.
 */
public class BesOtaService extends BesBaseService implements OTATask {
    private static final int PACKET_SIZE = 256;
    private static final int PACKAGE_SIZE_NORMAL = 1024;
    private static final int PACKAGE_SIZE_FAST = 4096;
    private static final long TIME_OUT = 5000;
    private static final int MAX_RESEND = 3;
    /** The configuration flags, bit by bit, each with the key of its value (or null). */
    private static final String[] CONFIG_KEYS = {KEY_OTA_CONFIG_CLEAR_USER_DATA, null,
            KEY_OTA_CONFIG_UPDATE_BLE_ADDRESS, KEY_OTA_CONFIG_UPDATE_BLE_ADDRESS_VALUE,
            KEY_OTA_CONFIG_UPDATE_BLE_NAME, KEY_OTA_CONFIG_UPDATE_BLE_NAME_VALUE,
            KEY_OTA_CONFIG_UPDATE_BT_ADDRESS, KEY_OTA_CONFIG_UPDATE_BT_ADDRESS_VALUE,
            KEY_OTA_CONFIG_UPDATE_BT_NAME, KEY_OTA_CONFIG_UPDATE_BT_NAME_VALUE};

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeout = this::onTimeout;
    private RemoteOTAConfig mOtaConfig;
    private StatusListener mStatusListener;
    private OTAStatus mStatus = OTAStatus.STATUS_UNKNOWN;
    private int mBreakpoint;
    /** The image files in order (old OTA with two bins: left, then right) and the one being sent. */
    private String[] mPaths;
    private int mPathIndex;
    private byte[] mImage;
    private int mImageCrc;
    private int mPackageSize = PACKAGE_SIZE_NORMAL;
    /** The opcode whose answer is awaited (OTA_CMD_BREAKPOINT_CHECK_80: a restart), 0 for none. */
    private int mStep;
    private int mTimeoutCode;
    private int mOffset;
    private int mPacket;
    private int mResend;

    public BesOtaService(BesServiceConfig config) {
        super(config);
    }

    @Override
    public void setOtaConfig(RemoteOTAConfig config) {
        mOtaConfig = config;
    }

    /** Starts the update; after state 0x908 it restarts the image from its first byte. */
    @Override
    public boolean startDataTransfer(OTADfuInfo info, StatusListener listener) {
        mStatusListener = listener;
        mBreakpoint = info.getBreakpoint();
        if (mStep == OTA_CMD_BREAKPOINT_CHECK_80) {
            return configure(0);
        }
        boolean twoBins = mConfig.getUSER_FLAG() == -1 && mConfig.getImageSideSelection() == 4;
        mPaths = twoBins ? new String[]{mOtaConfig.getLocalPath(), mOtaConfig.getLocalPathRight()}
                : new String[]{mOtaConfig.getLocalPath()};
        mPathIndex = 0;
        setStatus(OTAStatus.STATUS_STARTED);
        return loadImage() && request(OTA_CMD_GET_PROTOCOL_VERSION, new byte[0], MSG_GET_PROTOCOL_VERSION_TIME_OUT);
    }

    @Override
    public void stopDataTransfer() {
        mHandler.removeCallbacksAndMessages(null);
        mStep = 0;
        if (mStatus == OTAStatus.STATUS_STARTED) {
            setStatus(OTAStatus.STATUS_CANCELED);
        }
        disconnected();
    }

    @Override
    public void onStatusChanged(HmDevice device, int status, DeviceProtocol protocol) {
        super.onStatusChanged(device, status, protocol);
        if (status == BesSdkConstants.BES_CONNECT_ERROR) {
            mHandler.post(() -> {
                if (mStatus == OTAStatus.STATUS_STARTED) {
                    fail(0);
                }
            });
        }
    }

    @Override
    public void onDataReceived(BaseMessage message) {
        super.onDataReceived(message);
        byte[] data = (byte[]) message.getMsgContent();
        mHandler.post(() -> onAnswer(data));
    }

    private void onAnswer(byte[] data) {
        int opcode = data.length < 4 ? -1 : (data[0] & 0xff) | (data[1] & 0xff) << 8;
        // The chip answers the upgrade type with the type it has set.
        if (opcode != mStep && !(isType(mStep) && isType(opcode))) {
            return;
        }
        mHandler.removeCallbacks(mTimeout);
        mStep = 0;
        byte[] answer = Arrays.copyOfRange(data, 4, data.length);
        boolean pass = answer.length > 0 && answer[0] == CONFIRM_BYTE_PASS;
        switch (opcode) {
            case OTA_CMD_GET_PROTOCOL_VERSION:
                callBackStateChangedMessage(opcode, answer.length < 2 ? "" : (answer[1] & 0xff) + "." + (answer[0] & 0xff));
                if (mConfig.getUSER_FLAG() == 1) {
                    request(OTA_CMD_SET_OAT_USER_OK, new byte[]{(byte) mConfig.getCurUser()}, OTA_CMD_SET_OAT_USER_ERROR);
                } else {
                    request(OTA_CMD_GET_HW_INFO, new byte[0], MSG_GET_VERSION_TIME_OUT);
                }
                break;
            case OTA_CMD_SET_OAT_USER_OK:
                if (passed(pass, OTA_CMD_SET_OAT_USER_ERROR, opcode)) {
                    request(OTA_CMD_GET_HW_INFO, new byte[0], MSG_GET_VERSION_TIME_OUT);
                }
                break;
            case OTA_CMD_GET_HW_INFO:
                callBackStateChangedMessage(opcode, new String(answer, StandardCharsets.UTF_8));
                if (mConfig.getUSER_FLAG() == -1) {
                    selectSide();
                } else {
                    request(mConfig.getCurUpgateType() == 2 ? OTA_CMD_SET_UPGRADE_TYPE_FAST : OTA_CMD_SET_UPGRADE_TYPE_NORMAL,
                            new byte[0], MSG_GET_UPGRATE_TYPE_TIME_OUT);
                }
                break;
            case OTA_CMD_SET_UPGRADE_TYPE_NORMAL:
            case OTA_CMD_SET_UPGRADE_TYPE_FAST:
                mPackageSize = opcode == OTA_CMD_SET_UPGRADE_TYPE_FAST ? PACKAGE_SIZE_FAST : PACKAGE_SIZE_NORMAL;
                callBackStateChangedMessage(opcode, "");
                checkBreakpoint();
                break;
            case OTA_CMD_SELECT_SIDE_OK:
                if (passed(pass, OTA_CMD_SELECT_SIDE_ERROR, opcode)) {
                    checkBreakpoint();
                }
                break;
            case OTA_CMD_BREAKPOINT_CHECK:
                int offset = answer.length < 4 ? 0 : ByteBuffer.wrap(answer).order(ByteOrder.LITTLE_ENDIAN).getInt();
                if (offset > 0 && mBreakpoint == 1) {
                    callBackStateChangedMessage(opcode, String.valueOf(offset));
                    configure(offset);
                } else {
                    // The caller confirms the restart with startDataTransfer.
                    mStep = OTA_CMD_BREAKPOINT_CHECK_80;
                    callBackStateChangedMessage(OTA_CMD_BREAKPOINT_CHECK_80, "");
                }
                break;
            case OTA_CMD_SEND_CONFIGURE_OK:
                if (passed(pass, OTA_CMD_SEND_CONFIGURE_ERROR, opcode)) {
                    sendPackets();
                }
                break;
            case OTA_CMD_SEND_OTA_DATA:
                sendPackets();
                break;
            case OTA_CMD_CRC_CHECK_PACKAGE:
                if (pass) {
                    mResend = 0;
                    mOffset = mPacket;
                    int progress = (int) (mOffset * 100L / mImage.length);
                    if (mStatusListener != null) {
                        mStatusListener.onOTAProgressChanged(progress);
                    }
                    callBackStateChangedMessage(OTA_SEND_DATA_PROGRESS, String.valueOf(progress));
                } else if (++mResend > MAX_RESEND) {
                    fail(OTA_CMD_CRC_CHECK_PACKAGE_ERROR);
                    return;
                } else {
                    callBackStateChangedMessage(OTA_CMD_CRC_CHECK_PACKAGE_ERROR, "");
                }
                mPacket = mOffset;
                sendPackets();
                break;
            case OTA_CMD_WHOLE_CRC_CHECK:
                if (passed(pass, OTA_CMD_WHOLE_CRC_CHECK_ERROR, OTA_CMD_WHOLE_CRC_CHECK_OK)) {
                    request(OTA_CMD_IMAGE_OVER_CONFIRM, new byte[0], OTA_CMD_IMAGE_OVER_CONFIRM_ERROR);
                }
                break;
            case OTA_CMD_IMAGE_OVER_CONFIRM:
                if (!passed(pass, OTA_CMD_IMAGE_OVER_CONFIRM_ERROR, 0)) {
                    break;
                } else if (++mPathIndex < mPaths.length) {
                    if (loadImage()) {
                        selectSide();
                    }
                    break;
                }
                setStatus(OTAStatus.STATUS_SUCCEED);
                callBackSuccessMessage(opcode);
                // The chip restarts on its new firmware.
                disconnected();
                callBackStateChangedMessage(OTA_CMD_DISCONNECT, "");
                break;
        }
    }

    /** Reports the step's state (if any) when the answer passed, else fails with the error. */
    private boolean passed(boolean pass, int error, int state) {
        if (!pass) {
            fail(error);
        } else if (state != 0) {
            callBackStateChangedMessage(state, "");
        }
        return pass;
    }

    private void selectSide() {
        int side = mPaths.length > 1 ? mPathIndex + 1 : mConfig.getImageSideSelection();
        request(OTA_CMD_SELECT_SIDE_OK, new byte[]{(byte) side}, MSG_GET_SELECT_SIDE_TIME_OUT);
    }

    private void checkBreakpoint() {
        request(OTA_CMD_BREAKPOINT_CHECK, le(mImage.length, mImageCrc), OTA_START_OTA_ERROR);
    }

    /** Sends the configuration (image, answer per packet, the OtaConfigFragment's choices); data from offset. */
    private boolean configure(int offset) {
        mOffset = offset;
        mPacket = offset;
        mResend = 0;
        ByteArrayOutputStream values = new ByteArrayOutputStream();
        int flags = 0;
        for (int i = 0; i < CONFIG_KEYS.length; i += 2) {
            if ((Boolean) SPHelper.getPreference(mContext, CONFIG_KEYS[i], false)) {
                flags |= 1 << i / 2;
                byte[] value = CONFIG_KEYS[i + 1] == null ? new byte[0]
                        : ((String) SPHelper.getPreference(mContext, CONFIG_KEYS[i + 1], "")).getBytes(StandardCharsets.UTF_8);
                values.write(value.length);
                values.write(value, 0, value.length);
            }
        }
        byte[] head = Arrays.copyOf(le(mImage.length, mImageCrc), 10);
        head[8] = ack() ? CONFIRM_BYTE_PASS : CONFIRM_BYTE_FAIL;
        head[9] = (byte) flags;
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.write(head, 0, head.length);
        payload.write(values.toByteArray(), 0, values.size());
        return request(OTA_CMD_SEND_CONFIGURE_OK, payload.toByteArray(), OTA_CMD_SEND_CONFIGURE_ERROR);
    }

    /**
     * Sends the packets of the package at mOffset from mPacket on, then asks for its CRC check;
     * with an answer per packet, one packet at a time. Past the image's end: the whole check.
     */
    private void sendPackets() {
        int end = Math.min(mOffset + mPackageSize, mImage.length);
        if (mOffset >= mImage.length) {
            request(OTA_CMD_WHOLE_CRC_CHECK, le(mImage.length, mImageCrc), OTA_CMD_WHOLE_CRC_CHECK_ERROR);
            return;
        }
        while (mPacket < end) {
            int length = Math.min(PACKET_SIZE, end - mPacket);
            byte[] packet = Arrays.copyOf(le(mPacket), 4 + length);
            System.arraycopy(mImage, mPacket, packet, 4, length);
            mPacket += length;
            if (ack()) {
                request(OTA_CMD_SEND_OTA_DATA, packet, MSG_GET_CRC_CHECK_PACKAGE_TIME_OUT);
                return;
            }
            sendData(new CmdInfo((short) OTA_CMD_SEND_OTA_DATA, packet).toBytes());
        }
        request(OTA_CMD_CRC_CHECK_PACKAGE, le(mOffset, end - mOffset, crc(mImage, mOffset, end - mOffset)),
                MSG_GET_CRC_CHECK_PACKAGE_TIME_OUT);
    }

    /** Sends one step's request; its answer or, after TIME_OUT, timeoutCode comes next. */
    private boolean request(int opcode, byte[] payload, int timeoutCode) {
        mStep = opcode;
        mTimeoutCode = timeoutCode;
        mHandler.removeCallbacks(mTimeout);
        mHandler.postDelayed(mTimeout, TIME_OUT);
        if (!sendData(new CmdInfo((short) opcode, payload).toBytes())) {
            fail(OTA_START_OTA_ERROR);
            return false;
        }
        return true;
    }

    /** Whether the chip answers every packet: USER_FLAG 1 asks "without response", the others "with ack". */
    private boolean ack() {
        return mConfig.getUSER_FLAG() == 1 ? !mConfig.getIsWithoutResponse() : mConfig.getCurAckType();
    }

    private static boolean isType(int opcode) {
        return opcode == OTA_CMD_SET_UPGRADE_TYPE_NORMAL || opcode == OTA_CMD_SET_UPGRADE_TYPE_FAST;
    }

    private void onTimeout() {
        if (isType(mStep)) {
            // The type is optional: the update goes on in normal mode.
            mStep = 0;
            callBackStateChangedMessage(MSG_GET_UPGRATE_TYPE_TIME_OUT, "");
            checkBreakpoint();
        } else {
            fail(mTimeoutCode);
        }
    }

    private boolean loadImage() {
        String path = mPaths[mPathIndex];
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            mImage = new byte[(int) new File(path).length()];
            in.readFully(mImage);
            mImageCrc = crc(mImage, 0, mImage.length);
            log("image " + path + ": " + mImage.length + " bytes");
            return true;
        } catch (IOException | NullPointerException e) {
            log("image " + path + ": " + e);
            fail(OTA_START_OTA_ERROR);
            return false;
        }
    }

    /** Ends the update with an error (0: the link is lost, already reported). */
    private void fail(int error) {
        mHandler.removeCallbacks(mTimeout);
        mStep = 0;
        setStatus(OTAStatus.STATUS_FAILED);
        if (error != 0) {
            callBackErrorMessage(error);
        }
    }

    private void setStatus(OTAStatus status) {
        mStatus = status;
        if (mStatusListener != null) {
            mStatusListener.onOTAStatusChanged(status);
        }
    }

    private static byte[] le(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int value : values) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    private static int crc(byte[] data, int offset, int length) {
        CRC32 crc = new CRC32();
        crc.update(data, offset, length);
        return (int) crc.getValue();
    }
}
