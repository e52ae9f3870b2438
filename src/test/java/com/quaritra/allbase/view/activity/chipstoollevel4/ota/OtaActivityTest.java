/*
 * Runs firmware updates end to end against a HearingDevice. Each test reaches the OTA screen from
 * the tools' OTA menu and picks the device and a firmware file through their picker activities. It
 * then starts the update and checks the screen's log, progress and status views, along with the
 * firmware the chip ends up holding. open, pick and start must run in that order. waitFor drives
 * the main looper between steps, so the screen's posted work and the device's replies get handled.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quaritra.allbase.bluetooth.scan.ScanActivity;
import com.quaritra.allbase.view.activity.level3.FunctionOtaActivity;
import com.quaritra.allbase.view.activity.tools.FileActivity.FileEntity;
import com.quaritra.allbase.view.activity.tools.FileActivity.FilelistActivity;
import com.raldavex.aid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import standin.HearingDevice;

@RunWith(RobolectricTestRunner.class)
public class OtaActivityTest {
    private final HearingDevice mHearing = new HearingDevice("C0:FF:EE:00:00:01", "Hearing L");
    /**
     * open fills these 2600 bytes from a fixed seed, so every run writes the same image.
     */
    private final byte[] mImage = new byte[2600];
    private File mFile;
    private OtaActivity mOta;

    /** From the tools' OTA menu button: the screen, the stand-in picked, the options clicked, connected, the image file picked. */
    private void open(int button, int... options) throws Exception {
        new Random(7).nextBytes(mImage);
        // The file goes to the app's external files folder, where the file picker lists it by
        // name.
        mFile = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "fw.bin");
        Files.write(mFile.toPath(), mImage);
        FunctionOtaActivity menu = Robolectric.setupActivity(FunctionOtaActivity.class);
        menu.findViewById(button).performClick();
        // The OTA screen is built from the intent that the menu button started, so it receives
        // whatever that button put in its extras.
        mOta = Robolectric.buildActivity(OtaActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        pick(R.id.pick_device, ScanActivity.class, R.id.scan_list, "Hearing L");
        for (int option : options) {
            mOta.findViewById(option).performClick();
        }
        mOta.findViewById(R.id.connect_device).performClick();
        waitFor(() -> log().contains("Connected."));
        pick(R.id.pick_ota_file, FilelistActivity.class, R.id.filename, "fw.bin");
    }

    private void pick(int button, Class<? extends Activity> picker, int list, String name) {
        mOta.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(mOta).getNextStartedActivityForResult();
        Activity activity = Robolectric.buildActivity(picker, request.intent).setup().get();
        ListView view = activity.findViewById(list);
        waitFor(() -> view.getCount() > 0);
        // Every entry whose name contains the text is clicked, not only the first. File entries
        // are matched by file name, other items by their string form.
        for (int i = 0; i < view.getCount(); i++) {
            Object item = view.getItemAtPosition(i);
            if ((item instanceof FileEntity ? ((FileEntity) item).getFileName() : item.toString()).contains(name)) {
                shadowOf(view).performItemClick(i);
            }
        }
        // The picker's result code and intent are handed back to the OTA screen as the answer to
        // its request, as the system would do after the picker finishes.
        shadowOf(mOta).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    /** Starts, and confirms the OTA config dialog that the chip's "no breakpoint" brings. */
    private void start() {
        mOta.findViewById(R.id.start_ota).performClick();
        // The config dialog only appears once the chip has answered, so its fragment is looked up
        // by tag until it is there.
        waitFor(() -> mOta.getSupportFragmentManager().findFragmentByTag("OTA_CONFIG_TAG") != null);
        DialogFragment config = (DialogFragment) mOta.getSupportFragmentManager().findFragmentByTag("OTA_CONFIG_TAG");
        config.getView().findViewById(R.id.ota_config_ok).performClick();
    }

    private String log() {
        return ((TextView) mOta.findViewById(R.id.ota_info_list)).getText().toString();
    }

    private void waitFor(BooleanSupplier done) {
        // Polls for up to ten seconds of wall-clock time, running the main looper's due messages
        // and sleeping 5 ms between checks. On timeout it just returns, and the assertion that
        // follows reports the failure.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private void assertUpdated() {
        waitFor(() -> log().contains("Firmware updated."));
        // The whole log is the failure message, so a missing step shows everything that was
        // logged.
        assertTrue(log(), log().contains("OTA protocol version received.") && log().contains("Configuration accepted")
                && log().contains("image's CRC check passed") && log().contains("Firmware updated."));
        assertEquals(100, ((ProgressBar) mOta.findViewById(R.id.ota_progress)).getProgress());
        assertEquals("100%", ((TextView) mOta.findViewById(R.id.ota_status)).getText().toString());
        // The chip's stored firmware must equal the 2600-byte image byte for byte.
        assertArrayEquals(mImage, mHearing.chip.ota.firmware);
    }

    @Test
    public void bleOta10UpdatesTheChipFromTheToolsScreen() throws Exception {
        open(R.id.ble_ota_v1);
        start();
        assertUpdated();
        assertTrue(((TextView) mOta.findViewById(R.id.current_version_details)).getText().toString().startsWith("crc32 "));
    }

    @Test
    public void sppOta20SendsTheUserTypeAndTheAckChoice() throws Exception {
        // user_lg reaches the chip as user type 2, and withack and fast_mod reach it as its ack
        // and fast flags.
        open(R.id.spp_ota_v2, R.id.user_lg, R.id.withack, R.id.fast_mod);
        start();
        assertUpdated();
        assertEquals(2, mHearing.chip.ota.user);
        assertTrue(mHearing.chip.ota.ack && mHearing.chip.ota.fast);
    }

    @Test
    public void aRefusedPackageIsSentAgainAndTheUpdateEnds() throws Exception {
        open(R.id.ble_ota_v1);
        // Set after connecting and before start, so the chip refuses a package's CRC during this
        // update and the screen must resend it.
        mHearing.chip.ota.refusePackageCrc = true;
        start();
        assertUpdated();
        assertTrue(log().contains("A package failed its CRC check; sending it again."));
    }

    @Test
    public void aMissingFileEndsInTheStartError() throws Exception {
        open(R.id.ble_ota_v1);
        // The file is deleted after it was picked, so the screen holds a path that no longer
        // exists when start is clicked.
        assertTrue(mFile.delete());
        mOta.findViewById(R.id.start_ota).performClick();
        waitFor(() -> log().contains("could not start"));
        assertEquals("The update could not start.", ((TextView) mOta.findViewById(R.id.ota_info)).getText().toString());
    }

    @Test
    public void leavingDuringTheUpdateAsksFirstAndConfirmingStopsIt() throws Exception {
        open(R.id.ble_ota_v1);
        // Keeps the firmware array that the chip holds before the update.
        byte[] factory = mHearing.chip.ota.firmware;
        start();
        mOta.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        mOta.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back during the update shows a confirmation dialog instead of leaving the screen.
        assertTrue(!mOta.isFinishing() && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Advances the looper's clock by ten seconds, so the stop and the finish it leads to can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(mOta.isFinishing());
        // assertEquals on arrays compares references, so this passes only if the chip still holds
        // the very array it had before the update.
        assertEquals(factory, mHearing.chip.ota.firmware);
    }
}
