/*
 * Drives the firmware update end to end on MainActivity. Each test writes firmware images into a
 * temporary folder, starts a FirmwareServer on it, connects the app and reads the BlueUpdateDialog
 * that appears. offer sets up the server and the screen, and update taps a button and pumps the
 * main looper while the progress panel shows. The device's OTA state is then compared with the
 * image that was served.
 */
package com.raldavex.aid.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.raldavex.aid.AppTestBase;
import com.raldavex.aid.R;
import com.raldavex.aid.ui.dialog.BlueUpdateDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import standin.FirmwareServer;

/** The firmware update as the user meets it on MainActivity: the firmware server's offer, the download and the update. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest extends AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private FirmwareServer mServer;
    private MainActivity mMain;

    /**
     * Every test here calls offer, which sets mServer, so the server exists by the time this runs.
     */
    @After
    public void stopServer() {
        mServer.stop();
    }

    /**
     * 2500 bytes from a Random seeded by the version's hashCode. The same version always yields
     * the same bytes, so a test can rebuild the served image and compare it with what the device
     * holds.
     */
    private static byte[] image(String version) {
        byte[] b = new byte[2500];
        new Random(version.hashCode()).nextBytes(b);
        return b;
    }

    /** The server holds firmware of these versions; the app connects and asks it. Returns the update dialog shown, or null. */
    private BlueUpdateDialog offer(String... versions) throws Exception {
        // Each version becomes a file named version plus ".bin", and the server is created only
        // after all of them are written.
        for (String v : versions) Files.write(folder.newFile(v + ".bin").toPath(), image(v));
        mServer = new FirmwareServer(folder.getRoot());
        mMain = connect();
        pass(1000);
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog of another type, or one already dismissed, counts as no offer.
        return d instanceof BlueUpdateDialog && d.isShowing() ? (BlueUpdateDialog) d : null;
    }

    private static boolean shows(Dialog d, int id) {
        return d.findViewById(id).isShown();
    }

    /** Taps update (or retry) and runs the app task by task while the progress panel shows; returns each progress seen. */
    private static List<String> update(Dialog d, int button) {
        tap(d.findViewById(button));
        List<String> seen = new ArrayList<>();
        TextView progress = d.findViewById(R.id.progress_tv);
        // The 100000 bound keeps a panel that never hides from looping forever. Each pass runs one
        // main-looper task and records the progress text only the first time it appears, so the
        // result lists the distinct texts in order.
        for (int i = 0; i < 100000 && shows(d, R.id.progress_layout); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            String p = progress.getText().toString();
            if (!seen.contains(p)) seen.add(p);
        }
        return seen;
    }

    @Test
    public void aNewerFirmwareIsOfferedAndTheUpdateWritesItToTheDevice() throws Exception {
        BlueUpdateDialog d = offer("1.0.0.0", "1.0.1.0", "1.0.0.1");
        assertTrue(shows(d, R.id.update_layout));
        assertEquals("[, 40%, 81%, 100%]", update(d, R.id.update_commit_tv).toString());
        assertTrue(shows(d, R.id.success_layout));
        assertArrayEquals(image("1.0.1.0"), device.chip.ota.firmware);
        tap(d.findViewById(R.id.success_commit_tv));
        assertTrue(next(mMain) instanceof BlueActivity);
    }

    @Test
    public void noNewerFirmwareNoOffer() throws Exception {
        assertNull(offer("1.0.0.0"));
        // The only file is removed and six more seconds pass, to show that no offer turns up later
        // either.
        folder.getRoot().listFiles()[0].delete();
        pass(6000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelWithNeverAgainOffersNoMoreWhileTheAppRuns() throws Exception {
        BlueUpdateDialog d = offer("1.0.1.0");
        tap(d.findViewById(R.id.update_cancel_tv));
        assertFalse(d.isShowing());
        // The latest dialog is still d after 11 s, so no new update dialog was created.
        pass(11000);
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUpdateTheDeviceRefusesShowsTheErrorAndRetryRunsItAgain() throws Exception {
        BlueUpdateDialog d = offer("1.0.1.0");
        device.chip.ota.refuseWholeCrc = true;
        update(d, R.id.update_commit_tv);
        assertTrue(shows(d, R.id.error_layout));
        update(d, R.id.error_commit_tv);
        assertTrue(shows(d, R.id.success_layout));
        assertArrayEquals(image("1.0.1.0"), device.chip.ota.firmware);
    }
}
