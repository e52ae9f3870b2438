package com.quaritra.allbase.bluetooth.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.raldavex.aid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.HearingDevice;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    public void listsTheDeviceForSppAndBleAndReturnsThePickedOne() {
        HearingDevice hearing = new HearingDevice("C0:FF:EE:00:00:01", "Hearing L");
        for (int scan : new int[]{992, 993}) {
            ScanActivity activity = Robolectric.buildActivity(ScanActivity.class,
                    new Intent().putExtra("BES_SCAN", scan)).setup().get();
            ListView list = activity.findViewById(R.id.scan_list);
            assertEquals("Hearing L\nC0:FF:EE:00:00:01", list.getItemAtPosition(0));
            assertEquals(1, list.getCount());
            shadowOf(list).performItemClick(0);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(hearing.device, shadowOf(activity).getResultIntent().getParcelableExtra("BES_SCAN_RESULT"));
        }
    }
}
