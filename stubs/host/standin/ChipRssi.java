// Stand-in for the chip's RSSI report and custom command (test class path only). The chip keeps six links (left call, left
// TWS, left call mirror, right call, right TWS, right call mirror); every RSSI read (0x6309) moves their RSSI down by 1 dB
// and their AGC up by 1, counts 100 packets per side (1 lost on the left, 2 on the right), and answers with its report:
// 6 header bytes (request opcode, status 0, report length), the tag 0B 90 01 00 15 00 {01 plain | 00 extended}, then the
// values. The custom command (0x630B) is taken without an answer.
package standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChipRssi {
    public static final int OP_RSSI_READ = 0x6309;
    public static final int OP_CUSTOM_CMD = 0x630B;

    /** The firmware's report: the extended one (RSSI extend screen) or the plain one (RSSI screen). */
    public volatile boolean extended;
    /** 1 when the left earbud is the primary one. */
    public volatile int flag = 1;
    public final int[] rssi = {-40, -50, -41, -60, -70, -61};
    public final int[] agc = {200, 180, 201, 190, 170, 191};
    private final int[] mMax = {-128, -128, -128, -128, -128, -128};
    private final int[] mMin = {127, 127, 127, 127, 127, 127};
    private int mReads, mTotal, mLostLeft, mLostRight;

    ChipRssi(Chip chip) {
        chip.on(OP_RSSI_READ, (payload, out) -> out.send(Chip.frame(OP_RSSI_READ, read())));
        chip.on(OP_CUSTOM_CMD, (payload, out) -> { });
    }

    private synchronized byte[] read() {
        mReads++;
        mTotal += 100;
        mLostLeft += 1;
        mLostRight += 2;
        for (int i = 0; i < 6; i++) {
            rssi[i]--;
            agc[i] = (agc[i] + 1) & 0xff;
            mMax[i] = Math.max(mMax[i], rssi[i]);
            mMin[i] = Math.min(mMin[i], rssi[i]);
        }
        int lossLeft = mLostLeft * 100 / mTotal, lossRight = mLostRight * 100 / mTotal;
        ByteBuffer b = ByteBuffer.allocate(extended ? 55 : 42).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) OP_RSSI_READ).putShort((short) 0).putShort((short) (b.capacity() - 6));
        b.put(new byte[]{0x0b, (byte) 0x90, 0x01, 0x00, 0x15, 0x00, (byte) (extended ? 0 : 1)});
        if (extended) {
            link(link(b, 0), 1).put((byte) lossLeft);
            link(link(b, 3), 4).put((byte) lossRight);
            b.put((byte) flag).put((byte) 6).put((byte) (30 + mReads)).put((byte) (28 + mReads)).putFloat(1.5f)
                    .putInt(-120 * mReads).putInt(35 * mReads)
                    .putShort((short) mLostLeft).putShort((short) mTotal).putShort((short) mLostRight).putShort((short) mTotal);
        } else {
            link(link(link(b, 0), 1).put((byte) lossLeft).put((byte) 1), 2);
            link(link(link(b, 3), 4).put((byte) lossRight).put((byte) 2), 5);
            b.put((byte) flag);
        }
        return b.array();
    }

    /** AGC, RSSI, max and min of one link. */
    private ByteBuffer link(ByteBuffer b, int i) {
        return b.put((byte) agc[i]).put((byte) rssi[i]).put((byte) mMax[i]).put((byte) mMin[i]);
    }
}
