// Stand-in for the hearing device's chip (test class path only): takes the frames the chip SDK sends (opcode and payload
// length, low byte first, then the payload), over the serial port or over its GATT service, and answers each from the
// request and its own state through the handler of its opcode. Here: the TOTA handshake; the OTA, RSSI, custom-command and
// dump answers are added with on(opcode, handler).
package standin;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Chip {
    public static final UUID SERVICE = UUID.fromString("66666666-6666-6666-6666-666666666666");
    public static final UUID TX = UUID.fromString("77777777-7777-7777-7777-777777777777");
    public static final UUID RX = UUID.fromString("88888888-8888-8888-8888-888888888888");
    public static final int OP_TOTA_CONNECT = 0x6300;

    /** Where answers go: the link the request came on. */
    public interface Out {
        void send(byte[] frame);
    }

    /** What the chip does with the payload of one opcode. */
    public interface Handler {
        void on(byte[] payload, Out out);
    }

    private final Map<Integer, Handler> mHandlers = new HashMap<>();
    /** Every frame the chip took, in order. */
    public final List<byte[]> received = new CopyOnWriteArrayList<>();
    /** The TOTA version it reports. */
    public int totaVersion = 0x0100;
    public final ChipOta ota = new ChipOta(this);
    public final ChipRssi rssi = new ChipRssi(this);
    public final ChipDump dump = new ChipDump(this);

    public Chip() {
        // TOTA handshake: the same opcode, the 4 bytes the app sent, the chip's TOTA version.
        on(OP_TOTA_CONNECT, (payload, out) -> {
            byte[] answer = Arrays.copyOf(payload, 6);
            answer[4] = (byte) totaVersion;
            answer[5] = (byte) (totaVersion >> 8);
            out.send(frame(OP_TOTA_CONNECT, answer));
        });
    }

    public void on(int opcode, Handler handler) {
        mHandlers.put(opcode, handler);
    }

    public void take(byte[] frame, Out out) {
        received.add(frame);
        int length = Math.min((frame[2] & 0xff) | (frame[3] & 0xff) << 8, frame.length - 4);
        Handler handler = mHandlers.get((frame[0] & 0xff) | (frame[1] & 0xff) << 8);
        if (handler != null) {
            handler.on(Arrays.copyOfRange(frame, 4, 4 + length), out);
        }
    }

    public static byte[] frame(int opcode, byte[] payload) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = (byte) opcode;
        frame[1] = (byte) (opcode >> 8);
        frame[2] = (byte) payload.length;
        frame[3] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, 4, payload.length);
        return frame;
    }

    /** The chip's GATT service: frames are written to TX, answers are notified on RX. */
    HearingDevice.GattHandler gattHandler() {
        return new HearingDevice.GattHandler() {
            @Override
            public BluetoothGattService service() {
                BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
                service.addCharacteristic(new BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
                BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
                rx.addDescriptor(new BluetoothGattDescriptor(HearingDevice.CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
                service.addCharacteristic(rx);
                return service;
            }

            @Override
            public void onWrite(HearingDevice.Link link, BluetoothGattCharacteristic c, byte[] value) {
                if (TX.equals(c.getUuid())) {
                    take(value, frame -> link.send(SERVICE, RX, frame));
                }
            }
        };
    }
}
