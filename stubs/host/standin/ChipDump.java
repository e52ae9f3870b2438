// Stand-in for the chip's dumps (test class path only): answers the log, crash and audio dump frames of the chip SDK from
// its own state (a log area in flash, crash entries of the master and slave ear, an audio recording) in the frames the
// SDK's CMD classes parse. Log answers go inside a response frame: response opcode and length, then the request's
// opcode, the result's length, 2 status bytes and the result. Crash answers: opcode, length, 2 status bytes, the rest.
// What BLE Wi-Fi sends is kept with every other frame in Chip.received.
package standin;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChipDump {
    static final int OP_RESPONSE = 0x9000;

    /** One crash entry: role 0 master / 1 slave, its id, and its crash and log files. */
    public static class Entry {
        public final int role, id;
        public final byte[] crash, log;

        Entry(int role, int id) {
            this.role = role;
            this.id = id;
            crash = text((role == 0 ? "master " : "slave ") + id + " crash dump", 300);
            log = text((role == 0 ? "master " : "slave ") + id + " crash log", 200);
        }
    }

    /** The log area: where it starts in flash and what it holds (its size is the log's length). */
    public int logAddress = 0x3C020000;
    public byte[] log = text("chip log line", 2000);
    public final List<Entry> entries = new ArrayList<>(Arrays.asList(new Entry(0, 1), new Entry(1, 2)));
    /** The recording the chip plays during an audio dump: 661 bytes per frame. */
    public byte[] audio = new byte[3 * 661];
    public volatile boolean audioOn, crashEnded;
    private Entry mSelected;
    private byte[] mFile;
    private int mSent;

    ChipDump(Chip chip) {
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) (100 * Math.sin(i / 8.0));
        }
        chip.on(0x630A, (p, out) -> out.send(response(0x630A, join(le(logAddress, 4), le(log.length, 4)))));
        chip.on(0x6202, (p, out) -> {
            int address = (int) le(p, 0, 4), from = Math.min(address - logAddress, log.length);
            byte[] data = Arrays.copyOfRange(log, from, Math.min(from + (int) le(p, 4, 2), log.length));
            out.send(response(0x6202, join(le(address, 4), le(data.length, 2), data)));
        });
        chip.on(0x6400, (p, out) -> {
            audioOn = true;
            out.send(Chip.frame(0x6400, new byte[]{1, 0, 0}));
            for (int i = 0; audioOn && i < audio.length / 661; i++) {
                out.send(Chip.frame(0x6400, join(new byte[]{(byte) i}, Arrays.copyOfRange(audio, i * 661, i * 661 + 661))));
            }
        });
        chip.on(0x6401, (p, out) -> {
            audioOn = false;
            out.send(Chip.frame(0x6401, new byte[]{1, 0, 0}));
        });
        chip.on(0x6500, (p, out) -> {
            ByteArrayOutputStream list = new ByteArrayOutputStream();
            list.write(0);
            list.write(0);
            for (int role = 0; role < 2; role++) {
                ByteArrayOutputStream part = new ByteArrayOutputStream();
                for (Entry e : entries) {
                    if (e.role == role) {
                        part.write(new byte[]{(byte) e.id, 0, 0, 0}, 0, 4);
                    }
                }
                list.write(role);
                list.write(part.size());
                list.write(part.toByteArray(), 0, part.size());
            }
            out.send(Chip.frame(0x6500, list.toByteArray()));
        });
        chip.on(0x6501, (p, out) -> {
            mSelected = entries.stream().filter(e -> e.role == p[0] && e.id == p[1]).findFirst().orElse(null);
            out.send(Chip.frame(0x6501, new byte[]{0, 0, (byte) (mSelected == null ? 0 : 1), p[0]}));
        });
        chip.on(0x6502, (p, out) -> {
            if (mSelected == null || mSelected.role != p[0]) {
                out.send(Chip.frame(0x6504, new byte[]{1, 0}));
                return;
            }
            mFile = p[1] == 0 ? mSelected.crash : mSelected.log;
            mSent = 0;
            sendChunk(out);
        });
        // The app acknowledges each piece with the entry's role and ACK_OK (1); the next piece follows that ack only.
        chip.on(0x6503, (p, out) -> {
            if (mSelected != null && p.length == 2 && p[0] == mSelected.role && p[1] == 1) {
                sendChunk(out);
            }
        });
        chip.on(0x6505, (p, out) -> crashEnded = true);
    }

    /** The next piece of the file asked for, or its end. */
    private void sendChunk(Chip.Out out) {
        if (mFile == null) {
            return;
        }
        if (mSent == mFile.length) {
            mFile = null;
            out.send(Chip.frame(0x6504, new byte[]{0, 0}));
            return;
        }
        int n = Math.min(256, mFile.length - mSent);
        out.send(Chip.frame(0x6502, join(new byte[2], Arrays.copyOfRange(mFile, mSent, mSent += n))));
    }

    private static byte[] response(int opcode, byte[] result) {
        return Chip.frame(OP_RESPONSE, Chip.frame(opcode, join(new byte[2], result)));
    }

    /** Numbered lines of text, cut to the size. */
    static byte[] text(String line, int size) {
        StringBuilder text = new StringBuilder();
        for (int i = 1; text.length() < size; i++) {
            text.append(line).append(' ').append(i).append('\n');
        }
        return Arrays.copyOf(text.toString().getBytes(), size);
    }

    private static byte[] le(long value, int n) {
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; i++) {
            bytes[i] = (byte) (value >> 8 * i);
        }
        return bytes;
    }

    private static long le(byte[] bytes, int from, int n) {
        long value = 0;
        for (int i = n - 1; i >= 0; i--) {
            value = value << 8 | bytes[from + i] & 0xff;
        }
        return value;
    }

    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            all.write(part, 0, part.length);
        }
        return all.toByteArray();
    }
}
