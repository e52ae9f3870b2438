package com.quaritra.allbase.view.activity.chipstoollevel4;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.quaritra.allbase.bluetooth.scan.ScanActivity;
import com.raldavex.aid.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import standin.HearingDevice;

/** Test helper of the chip tool screens: picks the device through ScanActivity, waits, reads views and files. */
public class Spp {
    public static void connect(Activity a) throws Exception {
        connect(a, R.id.connect_spp, "spp connect");
    }

    /** Taps the connect button, picks the device in ScanActivity and waits until the button reads connected. */
    public static void connect(Activity a, int button, String connected) throws Exception {
        a.findViewById(button).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        ScanActivity picker = Robolectric.buildActivity(ScanActivity.class, scan.intent).setup().get();
        shadowOf((ListView) picker.findViewById(R.id.scan_list)).performItemClick(0);
        shadowOf(a).receiveResult(scan.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        until(() -> texts(a, button).equals(connected));
    }

    /** Runs the main looper (its clock in step with real time) until done, for up to 10 s of real time. */
    public static void until(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lets ms of real time pass, running the main looper meanwhile. */
    public static void idle(int ms) throws Exception {
        for (int t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    public static String texts(Activity a, int... ids) {
        return Arrays.stream(ids).mapToObj(id -> ((TextView) a.findViewById(id)).getText()).collect(Collectors.joining("|"));
    }

    public static long reads(HearingDevice hearing) {
        return hearing.chip.received.stream().filter(f -> f[0] == 0x09 && f[1] == 0x63).count();
    }

    /** Lines of the file in the folder whose name ends with suffix. */
    public static List<String> lines(Activity a, String folder, String suffix) throws Exception {
        return Files.readAllLines(a.getExternalFilesDir(folder).listFiles((d, name) -> name.endsWith(suffix))[0].toPath());
    }
}
