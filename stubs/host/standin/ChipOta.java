// Stand-in for the chip's firmware update side (test class path only): answers the OTA frames of BesOtaService (same
// opcode back, numbers 4 bytes low byte first, one-byte answers 1 pass / 0 fail) from its own state: its firmware and
// version, the OTA user and upgrade type set, the image it is receiving (kept across links as its breakpoint),
// the CRC of each package and of the whole image; after the confirm it takes the image as its firmware.
package standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;

public class ChipOta {
    public byte[] firmware = "factory firmware".getBytes(StandardCharsets.UTF_8);
    public int protocolVersion = 0x0200;
    public int user;
    public boolean fast;
    /** Whether the last configuration asked for an answer per packet. */
    public boolean ack;
    /** Set by a test: the next package CRC check, or the next whole-image check, is refused once. */
    public volatile boolean refusePackageCrc;
    public volatile boolean refuseWholeCrc;
    private byte[] mImage = new byte[0];
    private int mCrc;
    private int mReceived;
    private boolean mChecked;

    ChipOta(Chip chip) {
        chip.on(0x901, (p, out) -> out.send(Chip.frame(0x901, new byte[]{(byte) protocolVersion, (byte) (protocolVersion >> 8)})));
        chip.on(0x902, (p, out) -> {
            boolean pass = p.length == 1 && p[0] >= 1 && p[0] <= 3;
            user = pass ? p[0] : user;
            answer(out, 0x902, pass);
        });
        chip.on(0x903, (p, out) -> out.send(Chip.frame(0x903, ("crc32 " + Integer.toHexString(crc(firmware, 0, firmware.length))
                + ", " + firmware.length + " bytes").getBytes(StandardCharsets.UTF_8))));
        for (int op : new int[]{0x904, 0x905}) {
            chip.on(op, (p, out) -> {
                fast = op == 0x905;
                answer(out, op, true);
            });
        }
        chip.on(0x907, (p, out) -> answer(out, 0x907, p.length == 1 && p[0] >= 1 && p[0] <= 4));
        chip.on(0x909, (p, out) -> out.send(Chip.frame(0x909, le(holds(p) ? mReceived : 0))));
        chip.on(0x910, (p, out) -> {
            boolean pass = p.length >= 10 && num(p, 0) > 0;
            if (pass && !holds(p)) {
                mImage = new byte[num(p, 0)];
                mCrc = num(p, 4);
                mReceived = 0;
            }
            ack = pass && p[8] == 1;
            mChecked = false;
            answer(out, 0x910, pass);
        });
        chip.on(0x912, (p, out) -> {
            int offset = num(p, 0);
            if (offset <= mReceived && offset + p.length - 4 <= mImage.length) {
                System.arraycopy(p, 4, mImage, offset, p.length - 4);
                mReceived = offset + p.length - 4;
            }
            if (ack) {
                out.send(Chip.frame(0x912, le(mReceived)));
            }
        });
        chip.on(0x913, (p, out) -> {
            int offset = num(p, 0), length = num(p, 4);
            boolean pass = !refusePackageCrc && offset + length <= mReceived && crc(mImage, offset, length) == num(p, 8);
            refusePackageCrc = false;
            mReceived = pass ? mReceived : Math.min(mReceived, offset);
            answer(out, 0x913, pass);
        });
        chip.on(0x915, (p, out) -> {
            mChecked = !refuseWholeCrc && holds(p) && mReceived == mImage.length && crc(mImage, 0, mReceived) == mCrc;
            refuseWholeCrc = false;
            mReceived = mChecked ? mReceived : 0;
            answer(out, 0x915, mChecked);
        });
        chip.on(0x917, (p, out) -> {
            boolean pass = mChecked;
            if (pass) {
                firmware = mImage;
                mImage = new byte[0];
                mReceived = 0;
                mChecked = false;
            }
            answer(out, 0x917, pass);
        });
    }

    /** Whether the image it keeps is the one of this length and CRC. */
    private boolean holds(byte[] p) {
        return p.length >= 8 && num(p, 0) == mImage.length && num(p, 4) == mCrc;
    }

    private static void answer(Chip.Out out, int opcode, boolean pass) {
        out.send(Chip.frame(opcode, new byte[]{(byte) (pass ? 1 : 0)}));
    }

    private static int num(byte[] p, int offset) {
        return ByteBuffer.wrap(p, offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static byte[] le(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    private static int crc(byte[] data, int offset, int length) {
        CRC32 crc = new CRC32();
        crc.update(data, offset, length);
        return (int) crc.getValue();
    }
}
