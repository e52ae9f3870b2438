package com.quaritra.allbase.view.activity.chipstoollevel4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaritra.allbase.bluetooth.scan.ScanActivity;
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
import java.util.function.BooleanSupplier;

import standin.ChipDump;
import standin.HearingDevice;

@RunWith(RobolectricTestRunner.class)
public class DumpToolsTest {
    private HearingDevice mHearing;

    /** Opens the screen, picks the device through the scan screen and waits for the link. */
    private Activity open(Class<? extends Activity> screen, int connect) throws Exception {
        mHearing = new HearingDevice("C0:FF:EE:00:00:01", "Hearing L");
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(connect).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, pick).setup().get();
        shadowOf((ListView) scan.findViewById(R.id.scan_list)).performItemClick(0);
        shadowOf(activity).receiveResult(pick, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        waitFor(() -> text(activity, connect).equals("Connected"));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The one file in the folder, which is then removed. */
    private static byte[] take(File folder) throws Exception {
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        assertTrue(files[0].delete());
        return bytes;
    }

    @Test
    public void logDumpSavesTheChipLogTwice() throws Exception {
        Activity activity = open(LogDumpActivity.class, R.id.connect_spp);
        for (int run = 0; run < 2; run++) {
            activity.findViewById(R.id.log_dump_start).performClick();
            waitFor(() -> text(activity, R.id.log_dump_state).length() > 0
                    && text(activity, R.id.log_dump_progress).equals("Progress: 100.0 %"));
            assertEquals("Done: 2000 bytes saved in LogDump", text(activity, R.id.log_dump_state));
            assertArrayEquals(mHearing.chip.dump.log, take(new File(activity.getExternalFilesDir(""), "LogDump")));
        }
    }

    @Test
    public void crashDumpSavesTheCrashAndLogOfEachEntry() throws Exception {
        Activity activity = open(CrashDumpActivity.class, R.id.connect_spp);
        activity.findViewById(R.id.crash_dump_start).performClick();
        waitFor(() -> mHearing.chip.dump.crashEnded);
        File folder = activity.getExternalFilesDir("CrashDump");
        String start = (String) BlePreferenceUtil.get(activity, CrashDumpConstants.KEY_START_TIME, "");
        assertEquals(4, folder.list().length);
        for (ChipDump.Entry entry : mHearing.chip.dump.entries) {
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
        waitFor(() -> folder.list() != null && folder.listFiles()[0].length() == mHearing.chip.dump.audio.length);
        assertArrayEquals(mHearing.chip.dump.audio, take(folder));
        activity.findViewById(R.id.audio_dump_stop).performClick();
        waitFor(() -> !mHearing.chip.dump.audioOn);
    }

    @Test
    public void bleWifiSendsTheTypedText() throws Exception {
        Activity activity = open(BleWifiActivity.class, R.id.connect_ble);
        ((EditText) activity.findViewById(R.id.wifi_data)).setText("home-net;secret");
        activity.findViewById(R.id.wifi_send).performClick();
        waitFor(() -> mHearing.chip.received.stream().anyMatch(frame -> new String(frame).equals("home-net;secret")));
    }
}
