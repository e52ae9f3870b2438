/*
 * Drives four chip tool screens under Robolectric. Each test opens a screen, links it through the
 * scan screen with Spp.connect, taps a start or send button, then polls with until and compares
 * what the screen saved or sent with what the device object holds. The log, crash and audio dumps
 * are checked by the bytes of the files written under the app's external files folder. The BLE
 * Wi-Fi screen is checked by the frames the device received.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4;

import static com.quaritra.allbase.view.activity.chipstoollevel4.Spp.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.quaritra.allbase.bluetooth.service.crashdump.CrashDumpConstants;
import com.quaritra.allbase.common.utils.BlePreferenceUtil;
import com.quaritra.allbase.view.activity.chipstoollevel4.audiodump.AudioDumpActivity;
import com.quaritra.allbase.view.activity.chipstoollevel4.blewifi.BleWifiActivity;
import com.quaritra.allbase.view.activity.chipstoollevel4.crashdump.CrashDumpActivity;
import com.quaritra.allbase.view.activity.chipstoollevel4.logdump.LogDumpActivity;
import com.raldavex.aid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import standin.ChipDump;
import standin.HearingDevice;

@RunWith(RobolectricTestRunner.class)
public class DumpToolsTest {
    private HearingDevice mHearing;

    /** Opens the screen, picks the device through the scan screen and waits for the link. */
    private Activity open(Class<? extends Activity> screen, int connect) throws Exception {
        // A new device for each test, kept in mHearing for the assertions.
        mHearing = new HearingDevice("C0:FF:EE:00:00:01", "Hearing L");
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // open returns only after the connect button reads "Connected".
        connect(activity, connect, "Connected");
        return activity;
    }

    /** The one file in the folder, which is then removed. */
    private static byte[] take(File folder) throws Exception {
        File[] files = folder.listFiles();
        // Fails unless the folder holds exactly one file.
        assertEquals(1, files.length);
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        // Deleting the file lets the next call see only the file of the next run.
        assertTrue(files[0].delete());
        return bytes;
    }

    @Test
    public void logDumpSavesTheChipLogTwice() throws Exception {
        Activity activity = open(LogDumpActivity.class, R.id.connect_spp);
        // The second run checks that a dump started after a finished one saves a new file with the
        // same log.
        for (int run = 0; run < 2; run++) {
            activity.findViewById(R.id.log_dump_start).performClick();
            // Waits for both a non-empty state text and full progress, so the state line is read
            // only after the transfer ends.
            until(() -> texts(activity, R.id.log_dump_state).length() > 0
                    && texts(activity, R.id.log_dump_progress).equals("Progress: 100.0 %"));
            assertEquals("Done: 2000 bytes saved in LogDump", texts(activity, R.id.log_dump_state));
            assertArrayEquals(mHearing.chip.dump.log, take(new File(activity.getExternalFilesDir(""), "LogDump")));
        }
    }

    @Test
    public void crashDumpSavesTheCrashAndLogOfEachEntry() throws Exception {
        Activity activity = open(CrashDumpActivity.class, R.id.connect_spp);
        activity.findViewById(R.id.crash_dump_start).performClick();
        until(() -> mHearing.chip.dump.crashEnded);
        File folder = activity.getExternalFilesDir("CrashDump");
        String start = (String) BlePreferenceUtil.get(activity, CrashDumpConstants.KEY_START_TIME, "");
        // The folder must hold exactly four files before the names are checked.
        assertEquals(4, folder.list().length);
        for (ChipDump.Entry entry : mHearing.chip.dump.entries) {
            // For example, role 1 and id 2 give start + "_slave_02"; role 0 gives "_master_0"
            // followed by the id.
            String name = start + (entry.role == 0 ? "_master_0" : "_slave_0") + entry.id;
            assertArrayEquals(entry.crash, Files.readAllBytes(new File(folder, name + "_crash.txt").toPath()));
            assertArrayEquals(entry.log, Files.readAllBytes(new File(folder, name + "_log.txt").toPath()));
        }
    }

    @Test
    public void audioDumpSavesTheFramesBetweenStartAndStop() throws Exception {
        Activity activity = open(AudioDumpActivity.class, R.id.connect_spp);
        File folder = new File(activity.getExternalFilesDir(""), "AudioDump");
        activity.findViewById(R.id.audio_dump_start).performClick();
        // Waits until the single file is as long as the device's audio, so the comparison sees the
        // complete data.
        until(() -> {
            File[] files = folder.listFiles();
            return files != null && files.length == 1 && files[0].length() == mHearing.chip.dump.audio.length;
        });
        assertArrayEquals(mHearing.chip.dump.audio, take(folder));
        activity.findViewById(R.id.audio_dump_stop).performClick();
        // Stop is checked by the device having switched its audio off.
        until(() -> !mHearing.chip.dump.audioOn);
    }

    @Test
    public void bleWifiSendsTheTypedText() throws Exception {
        Activity activity = open(BleWifiActivity.class, R.id.connect_ble);
        ((EditText) activity.findViewById(R.id.wifi_data)).setText("home-net;secret");
        activity.findViewById(R.id.wifi_send).performClick();
        // Passes once any received frame, read with the platform's default charset, equals the
        // typed text.
        until(() -> mHearing.chip.received.stream().anyMatch(frame -> new String(frame).equals("home-net;secret")));
    }
}
