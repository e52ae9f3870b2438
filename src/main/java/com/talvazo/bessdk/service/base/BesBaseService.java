/*
 * Links the app to one device over SPP or BLE and moves whole frames both ways for the services
 * built on it. The constructor only stores the config and posts connect to the main looper.
 * connect then either starts a read thread on an RFCOMM socket or opens GATT, and both paths end
 * in onStatusChanged, which may start the TOTA handshake. The connect, handshake and response
 * timeouts are Runnables on the main-looper Handler. disconnected and linkLost share mClosed, so a
 * closed link is reported at most once.
 */
package com.talvazo.bessdk.service.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talvazo.bessdk.BesSdkConstants;
import com.talvazo.bessdk.utils.ArrayUtil;
import com.talvazo.bessdk.utils.CmdInfo;
import com.talvazo.bessdk.utils.SPHelper;
import com.talvazo.sdk.device.HmDevice;
import com.talvazo.sdk.message.BaseMessage;
import com.talvazo.sdk.utils.DeviceProtocol;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Date;
import java.util.Queue;
import java.util.Random;

import static com.talvazo.bessdk.BesSdkConstants.BES_CONNECT_ERROR;
import static com.talvazo.bessdk.BesSdkConstants.BES_CONNECT_SUCCESS;

/**
 * Base of every service. The constructor starts the link: over SPP an RFCOMM socket read on a
 * thread of its own (each frame travels after a 2-byte little-endian length), over BLE a GATT
 * link that writes to the TX characteristic one frame at a time (a frame sent while a write is in
 * flight waits for that write's onCharacteristicWrite) and gets the answers as RX notifications.
 * When the config asks for TOTA, the TOTA handshake runs once the link is up. Every frame received
 * goes to onDataReceived; the listener calls may come from the link's thread.
 */
public class BesBaseService {
    /**
     * getClass() gives the subclass, so the logs and the read thread carry the concrete service's
     * name.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected BesServiceConfig mConfig;
    protected BesServiceListener mListener;
    protected HmDevice mDevice;
    protected DeviceProtocol mDeviceProtocol;
    protected boolean mTotaConnect;
    /** Set once the device has answered the TOTA handshake. */
    protected volatile boolean totauccess;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Four random bytes drawn anew on each successful link; the device must echo them in its TOTA
     * answer.
     */
    private final byte[] mTotaCode = new byte[4];
    private volatile boolean mClosed;
    private BluetoothSocket mSocket;
    private OutputStream mOutputStream;
    private Thread mReadThread;
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mTxCharacteristic;
    /**
     * Frames waiting for the BLE write in flight, first in first out; it and mGattWriting are only
     * touched while holding this queue's lock.
     */
    private final Queue<byte[]> mGattQueue = new ArrayDeque<>();
    /**
     * True from the moment a frame is handed to writeGatt until writeNext finds the queue empty.
     */
    private boolean mGattWriting;

    private final Runnable mConnectTimeout = () -> linkLost("connect timeout");
    private final Runnable mTotaTimeout = () -> callBackTotaConnectState(false);
    private final Runnable mResponseTimeout = () -> callBackErrorMessage(BesSdkConstants.BES_NO_RESPONSE);

    public BesBaseService(BesServiceConfig config) {
        mConfig = config;
        mContext = config.getContext();
        mListener = config.getBesServiceListener();
        mDevice = config.getDevice();
        mDeviceProtocol = config.getDeviceProtocol();
        mTotaConnect = config.getTotaConnect();
        // Posted, so that the link starts once the subclass is built.
        mHandler.post(this::connect);
    }

    private void connect() {
        // Armed before the attempt, so a GATT or socket connect that never settles still ends in a
        // reported failure unless onStatusChanged removes it first.
        mHandler.postDelayed(mConnectTimeout, BesSdkConstants.BES_CONNECT_TIME_OUT);
        BluetoothAdapter adapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (mDeviceProtocol == DeviceProtocol.PROTOCOL_BLE) {
            log("connect gatt " + mDevice.getBleAddress());
            mGatt = adapter.getRemoteDevice(mDevice.getBleAddress()).connectGatt(mContext, false, mGattCallback);
        } else {
            log("connect spp " + mDevice.getDeviceMAC());
            BluetoothDevice device = adapter.getRemoteDevice(mDevice.getDeviceMAC());
            // The blocking socket connect and reads stay off the main thread.
            mReadThread = new Thread(() -> runSpp(device), TAG);
            mReadThread.start();
        }
    }

    private void runSpp(BluetoothDevice device) {
        try {
            mSocket = device.createRfcommSocketToServiceRecord(BesSdkConstants.BES_SPP_CONNECT);
            mSocket.connect();
            mOutputStream = mSocket.getOutputStream();
            DataInputStream in = new DataInputStream(mSocket.getInputStream());
            // Reported from the read thread before the first read, so the handshake frame can go
            // out as soon as the socket is usable.
            onStatusChanged(mDevice, BES_CONNECT_SUCCESS, mDeviceProtocol);
            while (!mClosed) {
                // Two bytes, low first, give the payload size: 0x10 then 0x02 gives 16 | 2 << 8 =
                // 528, and readFully then blocks until all 528 bytes arrive. A closed stream
                // throws EOFException here, which leaves the loop through the catch.
                byte[] frame = new byte[in.readUnsignedByte() | in.readUnsignedByte() << 8];
                in.readFully(frame);
                onDataReceived(new BaseMessage(frame));
            }
        } catch (IOException e) {
            // When disconnected has closed the socket, mClosed is already set and linkLost returns
            // without a report.
            linkLost("spp " + e);
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Any other state, including connecting or disconnecting, counts as a lost link.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else {
                linkLost("gatt state " + newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(BesSdkConstants.BES_SERVICE_UUID);
            BluetoothGattCharacteristic rx = service == null ? null : service.getCharacteristic(BesSdkConstants.BES_CHARACTERISTIC_RX_UUID);
            BluetoothGattDescriptor descriptor = rx == null ? null : rx.getDescriptor(BesSdkConstants.BES_DESCRIPTOR_UUID);
            mTxCharacteristic = service == null ? null : service.getCharacteristic(BesSdkConstants.BES_CHARACTERISTIC_TX_UUID);
            // Notifications need both the local switch here and the descriptor write below; a
            // missing service, RX descriptor or TX characteristic fails the link.
            if (descriptor == null || mTxCharacteristic == null || !gatt.setCharacteristicNotification(rx, true)) {
                linkLost("no chip service");
                return;
            }
            mTxCharacteristic.setWriteType(mConfig.getIsWithoutResponse()
                    ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // Success is reported only from onDescriptorWrite, so no frame is sent before RX
            // notifications are on.
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Runs after each finished write whatever its status, so a failed write still lets the
            // queue move on.
            writeNext();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            onStatusChanged(mDevice, status == BluetoothGatt.GATT_SUCCESS ? BES_CONNECT_SUCCESS : BES_CONNECT_ERROR, mDeviceProtocol);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (BesSdkConstants.BES_CHARACTERISTIC_RX_UUID.equals(characteristic.getUuid())) {
                onDataReceived(new BaseMessage(characteristic.getValue()));
            }
        }
    };

    /**
     * Link state from the link: reports it (666 connected, 444 failed or lost) and, on a link that
     * asks for TOTA, starts the handshake.
     */
    public void onStatusChanged(HmDevice device, int status, DeviceProtocol protocol) {
        mHandler.removeCallbacks(mConnectTimeout);
        log("link state " + status);
        callBackStateChangedMessage(status, status == BES_CONNECT_SUCCESS ? "connected" : "disconnected");
        if (status == BES_CONNECT_SUCCESS && mTotaConnect) {
            // A new code for each link, so an echo of an earlier link's code is unlikely to match.
            new Random().nextBytes(mTotaCode);
            // If no matching answer arrives in time, the listener gets onTotaConnectState(false).
            mHandler.postDelayed(mTotaTimeout, BesSdkConstants.BES_TOTA_TIME_OUT);
            // An 8-byte frame: opcode, length 4, then the code, as CmdInfo lays it out.
            sendData(new CmdInfo(BesSdkConstants.OP_TOTA_CONNECT, mTotaCode).toBytes());
        }
    }

    /**
     * One frame from the device. The TOTA answer (handshake opcode and the code sent) sets
     * totauccess; any frame ends the wait of sendData(data, ms).
     */
    public void onDataReceived(BaseMessage message) {
        byte[] data = (byte[]) message.getMsgContent();
        log("receive " + ArrayUtil.toHex(data));
        // Any frame, whether or not it answers the last request, cancels the response timeout.
        mHandler.removeCallbacks(mResponseTimeout);
        // The answer must carry the handshake opcode in bytes 0 and 1, low first, and echo the
        // code in bytes 4 to 7. The length check keeps copyOfRange from padding a short frame with
        // zeros. Masking with 0xffff lets an opcode whose top bit is set, negative as a short,
        // match the unsigned value rebuilt from the bytes.
        if (mTotaConnect && !totauccess && data.length >= 8
                && ((data[0] & 0xff) | (data[1] & 0xff) << 8) == (BesSdkConstants.OP_TOTA_CONNECT & 0xffff)
                && Arrays.equals(Arrays.copyOfRange(data, 4, 8), mTotaCode)) {
            totauccess = true;
            mHandler.removeCallbacks(mTotaTimeout);
            callBackTotaConnectState(true);
        }
    }

    /** Writes one frame to the device. */
    public boolean sendData(byte[] data) {
        log("send " + ArrayUtil.toHex(data));
        try {
            if (mGatt != null && mTxCharacteristic != null) {
                // The check and the set of mGattWriting happen under one lock, so of two callers
                // only one starts a write and the other queues.
                synchronized (mGattQueue) {
                    if (mGattWriting) {
                        // Queued frames go out later, in order, from writeNext; true here means
                        // queued, not yet written.
                        return mGattQueue.add(data);
                    }
                    mGattWriting = true;
                }
                return writeGatt(data);
            } else if (mOutputStream != null) {
                // The header matches what runSpp reads: a 300-byte frame starts 0x2c, 0x01. Only
                // the low 16 bits of the length fit.
                byte[] packet = new byte[data.length + 2];
                packet[0] = (byte) data.length;
                packet[1] = (byte) (data.length >> 8);
                System.arraycopy(data, 0, packet, 2, data.length);
                // Keeps one frame's bytes together when several threads send at once.
                synchronized (this) {
                    mOutputStream.write(packet);
                    mOutputStream.flush();
                }
                return true;
            }
        } catch (IOException e) {
            log("send failed " + e);
        }
        return false;
    }

    /** Writes one frame to the TX characteristic; a refused frame is dropped and the next one goes. */
    private boolean writeGatt(byte[] data) {
        mTxCharacteristic.setValue(data);
        // True means onCharacteristicWrite will follow and release the next frame; on false no
        // callback comes, so the next frame is started here.
        if (mGatt.writeCharacteristic(mTxCharacteristic)) {
            return true;
        }
        log("write refused");
        writeNext();
        return false;
    }

    /** The write in flight has ended: the next waiting frame goes. */
    private void writeNext() {
        byte[] next;
        synchronized (mGattQueue) {
            next = mGattQueue.poll();
            mGattWriting = next != null;
        }
        if (next != null) {
            writeGatt(next);
        }
    }

    /** Writes one frame and reports BES_NO_RESPONSE when the device sends nothing within ms. */
    public boolean sendData(byte[] data, long ms) {
        // Only one response wait exists; each call restarts it from now.
        mHandler.removeCallbacks(mResponseTimeout);
        mHandler.postDelayed(mResponseTimeout, ms);
        return sendData(data);
    }

    /** Closes the link; nothing is reported after this. */
    public void disconnected() {
        log("disconnect");
        // Set first, so the IOException the read thread gets from the closing socket, and a GATT
        // disconnect callback, end in linkLost's early return.
        mClosed = true;
        totauccess = false;
        // Also drops a connect that has not run yet, so a service closed straight after being
        // built never links.
        mHandler.removeCallbacksAndMessages(null);
        closeLink();
    }

    private void linkLost(String why) {
        if (mClosed) {
            return;
        }
        log("link lost: " + why);
        mClosed = true;
        totauccess = false;
        closeLink();
        // Reported as an error, so onStatusChanged cancels the connect timeout and skips the
        // handshake.
        onStatusChanged(mDevice, BES_CONNECT_ERROR, mDeviceProtocol);
    }

    private void closeLink() {
        try {
            if (mOutputStream != null) {
                mOutputStream.close();
            }
            if (mSocket != null) {
                mSocket.close();
            }
        } catch (IOException e) {
            Log.i(TAG, "close: " + e);
        }
        if (mReadThread != null) {
            // An interrupt does not end a blocking socket read; closing the socket above is what
            // stops it.
            mReadThread.interrupt();
        }
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
        }
    }

    protected void callBackStateChangedMessage(int msg, String msgStr) {
        mListener.onStateChangedMessage(msg, msgStr);
    }

    protected void callBackErrorMessage(int msg) {
        mListener.onErrorMessage(msg);
    }

    protected void callBackSuccessMessage(int msg) {
        mListener.onSuccessMessage(msg);
    }

    protected void callBackTotaConnectState(boolean state) {
        mListener.onTotaConnectState(state);
    }

    /** Logs, and appends to the file the preference BES_SAVE_LOG_NAME names when it is set. */
    protected void log(String text) {
        Log.i(TAG, text);
        // The stored value may be of any type; its toString is the file name, inside the app's
        // external files folder.
        Object name = SPHelper.getPreference(mContext, "BES_SAVE_LOG_NAME", null);
        if (name == null) {
            return;
        }
        // true opens the file for appending, so the lines of every service and run collect in one
        // file.
        try (FileWriter writer = new FileWriter(new File(mContext.getExternalFilesDir(""), name.toString()), true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " " + TAG + ": " + text + "\n");
        } catch (IOException e) {
            Log.i(TAG, "log file: " + e);
        }
    }
}
