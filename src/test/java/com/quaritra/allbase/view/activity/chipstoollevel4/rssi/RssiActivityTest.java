/*
 * Checks the RSSI screen against a connected HearingDevice. The start button begins reads at the
 * typed interval. Each chip report fills the left and right views and is appended to a text log
 * and a CSV analysis file. Reads end on the stop button and when the activity is destroyed, and
 * after the SPP stop button a start makes no read. The interval field falls back to 1 when it is
 * empty, rejected or too big for an int.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.rssi;

import static com.quaritra.allbase.view.activity.chipstoollevel4.Spp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.raldavex.aid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.HearingDevice;

@RunWith(RobolectricTestRunner.class)
public class RssiActivityTest {
    private final HearingDevice mHearing = new HearingDevice("C0:FF:EE:00:00:01", "Hearing L");
    /**
     * Built and set up per test. The controller lets a test drive the activity through pause, stop
     * and destroy.
     */
    private final ActivityController<RssiActivity> mController = Robolectric.buildActivity(RssiActivity.class).setup();
    private final RssiActivity a = mController.get();

    @Test
    public void readsTheChipsRssiIntoTheViewsAndBothFilesUntilStopped() throws Exception {
        connect(a);
        ((EditText) a.findViewById(R.id.interval)).setText("1");
        a.findViewById(R.id.rssi_read_start).performClick();
        until(() -> reads(mHearing) > 0);
        // One read comes right after start; the 100 ms idle shows that no second read follows at
        // once with a one-second interval.
        idle(100);
        assertEquals(1, reads(mHearing));
        until(() -> texts(a, R.id.left_call_rssi).equals("RSSI -41"));
        // Each read brings a new report, so the shown RSSI moves from -41 to -42.
        until(() -> texts(a, R.id.left_call_rssi).equals("RSSI -42"));
        a.findViewById(R.id.rssi_read_stop).performClick();
        // Each part of the expected string is one view's text, in the order of the ids and joined
        // by '|'.
        assertEquals("AGC 202|max_rssi -41|min_rssi -42|PACKET LOSS RATE(%) 1|RSSI -43|min_rssi -72|FA_IDX_RIGHT 2|AGC 193",
                texts(a, R.id.left_call_agc, R.id.left_call_max_rssi, R.id.left_call_min_rssi, R.id.left_packet_loss_rate,
                        R.id.left_call_rssi_mirror, R.id.right_tws_min_rssi, R.id.right_FA_IDX, R.id.right_call_agc_mirror));
        assertEquals(Color.BLACK, ((TextView) a.findViewById(R.id.left_call_rssi)).getCurrentTextColor());
        assertEquals(Color.BLUE, ((TextView) a.findViewById(R.id.right_call_rssi_mirror)).getCurrentTextColor());
        List<String> txt = lines(a, "RssiLog", "_rssi.txt"), csv = lines(a, "RssiLog", "_rssi_analyse.csv");
        // Two reads give two lines in the text log.
        assertEquals(2, txt.size());
        assertTrue(txt.get(0).contains("AGC:201 RSSI:-41 max_rssi:-41 min_rssi:-41 "));
        assertTrue(csv.get(1).endsWith(",202,-42,-41,-42,182,-52,-51,-52,1,1,203,-43,-42,-43,192,-62,-61,-62,172,-72,-71,-72,2,2,193,-63,-62,-63,1"));
        idle(1200);
        // The count stays at two over 1200 ms, more than one interval after stop.
        assertEquals(2, reads(mHearing));
        a.findViewById(R.id.spp_stop).performClick();
        a.findViewById(R.id.rssi_read_start).performClick();
        idle(300);
        // After SPP stop, start shows RSSI_0 and sends no read request to the chip.
        assertEquals("RSSI_0", texts(a, R.id.left_call_rssi));
        assertEquals(2, reads(mHearing));
        mController.pause().stop().destroy();
    }

    @Test
    public void anEmptyOrOutOfRangeIntervalReadsEverySecondAndLeavingEndsTheReads() throws Exception {
        connect(a);
        EditText interval = a.findViewById(R.id.interval);
        interval.requestFocus();
        interval.clearFocus();
        // An empty field is set to 1 when it loses focus.
        assertEquals("1", interval.getText().toString());
        interval.setText("15");
        a.findViewById(R.id.rssi_read_start).performClick();
        // 15 is rejected on start and replaced by 1.
        assertEquals("1", interval.getText().toString());
        until(() -> reads(mHearing) == 2);
        // Destroying the activity ends the reads: none is added in the next 1200 ms.
        mController.pause().stop().destroy();
        idle(1200);
        assertEquals(2, reads(mHearing));
    }

    @Test
    public void anIntervalTooLongForAnIntIsResetTo1() {
        EditText interval = a.findViewById(R.id.interval);
        // 12345678901 is above Integer.MAX_VALUE (2147483647) and can't be parsed as an int, so
        // both focus loss and start reset it to 1.
        interval.setText("12345678901");
        interval.requestFocus();
        interval.clearFocus();
        assertEquals("1", interval.getText().toString());
        interval.setText("12345678901");
        a.findViewById(R.id.rssi_read_start).performClick();
        assertEquals("1", interval.getText().toString());
    }
}
