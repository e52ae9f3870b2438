/*
 * Checks the extended RSSI screen against a HearingDevice set to send extended reports with flag
 * 2. A read fills the left and right views and an extra info text, and both log files get a line.
 * Destroying the activity ends the reads. The interval field falls back to 1 when the typed value
 * doesn't fit an int.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.rssiextend;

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
public class RssiExtendActivityTest {

    @Test
    public void readsTheExtendedReportWithItsExtraInfoIntoBothFilesAndLeavingEndsTheReads() throws Exception {
        HearingDevice hearing = new HearingDevice("C0:FF:EE:00:00:01", "Hearing L");
        // Set before connecting, so every report the chip gives is an extended one carrying flag
        // 2.
        hearing.chip.rssi.extended = true;
        hearing.chip.rssi.flag = 2;
        ActivityController<RssiExtendActivity> controller = Robolectric.buildActivity(RssiExtendActivity.class).setup();
        RssiExtendActivity a = controller.get();
        connect(a);
        ((EditText) a.findViewById(R.id.interval)).setText("1");
        a.findViewById(R.id.rssi_read_start).performClick();
        until(() -> reads(hearing) > 0);
        // The 100 ms idle checks that only the first read has happened right after start.
        idle(100);
        assertEquals(1, reads(hearing));
        until(() -> texts(a, R.id.left_call_rssi).equals("RSSI -42"));
        assertEquals("AGC 202|max_rssi -41|min_rssi -52|PACKET LOSS RATE(%) 1|RSSI -62|AGC 172|PACKET LOSS RATE(%) 2",
                texts(a, R.id.left_call_agc, R.id.left_call_max_rssi, R.id.left_tws_min_rssi, R.id.left_packet_loss_rate,
                        R.id.right_call_rssi, R.id.right_tws_agc, R.id.right_packet_loss_rate));
        // (?s) lets '.*' cross line breaks, so the lines between L_error_sum and R_Total_sum may
        // hold anything.
        assertTrue(texts(a, R.id.rssi_extra_info).matches("(?s)extra data:\nfa gain = 6\n L_buffer_size = 32\n R_buffer_size = 30\n"
                + " sample_ref = 1.5\n mobile_diff_us = +-240\n tws_diff_us = 70\n L_error_sum = 2\n.*R_Total_sum = 200"));
        // With these reports the left RSSI view is blue and the right TWS view black.
        assertEquals(Color.BLUE, ((TextView) a.findViewById(R.id.left_call_rssi)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) a.findViewById(R.id.right_tws_rssi)).getCurrentTextColor());
        List<String> txt = lines(a, "RssiExtendLog", "_rssi.txt"), csv = lines(a, "RssiExtendLog", "_rssi_analyse.csv");
        assertTrue(txt.get(0).contains("AGC:201 RSSI:-41 max_rssi:-41 min_rssi:-41 "));
        // After the reads there are two CSV lines, and the second holds the report values followed
        // by the extra info columns.
        assertEquals(2, csv.size());
        assertTrue(csv.get(1).contains(",202,-42,-41,-42,182,-52,-51,-52,1,192,-62,-61,-62,172,-72,-71,-72,2,2,6,32,30,1.5,-240,70,2,"));
        String[] columns = csv.get(1).split(",");
        // Every column after the first must parse as a number, so the extra info values are
        // written without their labels.
        for (int i = 1; i < columns.length; i++) Double.parseDouble(columns[i]);
        controller.pause().stop().destroy();
        // After destroy, 1200 ms bring no read beyond the two already made.
        idle(1200);
        assertEquals(2, reads(hearing));
    }

    @Test
    public void anIntervalTooLongForAnIntIsResetTo1() {
        RssiExtendActivity a = Robolectric.buildActivity(RssiExtendActivity.class).setup().get();
        EditText interval = a.findViewById(R.id.interval);
        // 12345678901 doesn't fit an int, so it is reset to 1 on focus loss and again on start.
        interval.setText("12345678901");
        interval.requestFocus();
        interval.clearFocus();
        assertEquals("1", interval.getText().toString());
        interval.setText("12345678901");
        a.findViewById(R.id.rssi_read_start).performClick();
        assertEquals("1", interval.getText().toString());
    }
}
