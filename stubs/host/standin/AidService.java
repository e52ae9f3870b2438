// Stand-in for the hearing device's own app service (test class path only): the GATT service the app writes its frames
// "FE cmd len payload check" to (hex bytes, len big-endian, check = low 16 bits of the byte sum). The device takes a frame
// only if its length and check are right, keeps what FE05-FE08 set, and answers on the notify characteristic from its
// state, a moment later as over the air (FE01 device info, FE03, FE04 status; FE05-FE08 echoed).
package standin;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AidService implements HearingDevice.GattHandler {
    public static final UUID SERVICE = UUID.fromString("01005357-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("00000057-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("00000052-0000-1000-8000-00805f9b34fb");
    /** Time from a write to its answer. */
    public long latencyMs = 30;

    /** Every frame written to the service, as hex, in order (the refused ones too). */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** Status 1 = connected; firmware a.b.c.d and battery percent per ear; what FE03 reports. */
    public int status = 1, option;
    public byte[] rightVersion = {1, 0, 0, 0}, leftVersion = {1, 0, 0, 0};
    public int rightBattery = 80, leftBattery = 60;
    /** Mode 0..2, level 0..100 per ear, five bands 0..100 per ear, step 0..3 per ear. */
    public int mode = 1, rightLevel = 40, leftLevel = 30, rightStep = 1, leftStep = 2;
    public final int[] rightBands = {10, 20, 30, 40, 50}, leftBands = {60, 70, 80, 90, 100};

    private final Handler mMain = new Handler(Looper.getMainLooper());

    AidService(HearingDevice device) {
        device.addService(this);
    }

    @Override
    public BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(HearingDevice.CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        return service;
    }

    @Override
    public void onWrite(HearingDevice.Link link, BluetoothGattCharacteristic c, byte[] value) {
        if (!WRITE.equals(c.getUuid())) {
            return;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            hex.append(String.format(Locale.US, "%02X", b & 0xff));
        }
        received.add(hex.toString());
        byte[] answer = take(value);
        if (answer != null) {
            mMain.postDelayed(() -> link.send(SERVICE, NOTIFY, answer), latencyMs);
        }
    }

    /** Checks the frame, takes what it sets and returns the answer; null for a frame it refuses. */
    private synchronized byte[] take(byte[] f) {
        int n = f.length;
        if (n < 6 || (f[0] & 0xff) != 0xFE || ((f[2] & 0xff) << 8 | (f[3] & 0xff)) != n - 6
                || check(f, n - 2) != ((f[n - 2] & 0xff) << 8 | (f[n - 1] & 0xff))) {
            return null;
        }
        int[] p = new int[n - 6];
        for (int i = 0; i < p.length; i++) {
            p[i] = f[4 + i] & 0xff;
        }
        switch (f[1]) {
            case 1:
                return frame(1, 0, status, rightVersion[0], rightVersion[1], rightVersion[2], rightVersion[3],
                        leftVersion[0], leftVersion[1], leftVersion[2], leftVersion[3], rightBattery, leftBattery);
            case 3:
                return frame(3, option);
            case 4:
                return frame(4, 0, mode, rightLevel, leftLevel, rightBands[0], rightBands[1], rightBands[2], rightBands[3],
                        rightBands[4], leftBands[0], leftBands[1], leftBands[2], leftBands[3], leftBands[4],
                        rightStep << 4 | leftStep);
            case 5:
                if (p.length != 1) return null;
                mode = p[0];
                return f;
            case 6:
                if (p.length != 2) return null;
                rightLevel = p[0];
                leftLevel = p[1];
                return f;
            case 7:
                if (p.length != 10) return null;
                for (int i = 0; i < 5; i++) {
                    rightBands[i] = p[i];
                    leftBands[i] = p[5 + i];
                }
                return f;
            case 8:
                if (p.length != 1) return null;
                rightStep = p[0] >> 4;
                leftStep = p[0] & 0xf;
                return f;
            default:
                return null;
        }
    }

    private static byte[] frame(int cmd, int... payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xFE);
        out.write(cmd);
        out.write(payload.length >> 8);
        out.write(payload.length);
        for (int b : payload) {
            out.write(b);
        }
        byte[] f = out.toByteArray();
        int sum = check(f, f.length);
        out.write(sum >> 8);
        out.write(sum);
        return out.toByteArray();
    }

    private static int check(byte[] f, int end) {
        int sum = 0;
        for (int i = 0; i < end; i++) {
            sum += f[i] & 0xff;
        }
        return sum & 0xffff;
    }
}
