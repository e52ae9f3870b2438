package com.talvazo.bessdk;

import java.util.UUID;

/**
 * Link constants of the SDK: service UUIDs, the TOTA handshake opcode, the state and error codes
 * the services report and their timeouts.
 */
public class BesSdkConstants {
    /** Serial port profile (RFCOMM) service of the chip's classic link. */
    public static final UUID BES_SPP_CONNECT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** GATT service of the chip and its write characteristic (BleConstant OTA_SERVICE, OTA_WRITE). */
    public static final UUID BES_SERVICE_UUID = UUID.fromString("66666666-6666-6666-6666-666666666666");
    public static final UUID BES_CHARACTERISTIC_TX_UUID = UUID.fromString("77777777-7777-7777-7777-777777777777");
    /** Notify characteristic the chip answers on. */
    public static final UUID BES_CHARACTERISTIC_RX_UUID = UUID.fromString("88888888-8888-8888-8888-888888888888");
    /** Client characteristic configuration descriptor that turns the notifications on. */
    public static final UUID BES_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * TOTA handshake: the app sends 4 random bytes, the device answers with the same opcode, the
     * same 4 bytes and its 2-byte TOTA version.
     */
    public static final short OP_TOTA_CONNECT = 0x6300;

    /** onStateChangedMessage codes of the link. */
    public static final int BES_CONNECT_SUCCESS = 666;
    public static final int BES_CONNECT_ERROR = 444;
    /** onErrorMessage code: no answer (the tool services send 0x303, TOTA not ready, themselves). */
    public static final int BES_NO_RESPONSE = 0x304;

    public static final long BES_CONNECT_TIME_OUT = 10000;
    public static final long BES_TOTA_TIME_OUT = 3000;
}
