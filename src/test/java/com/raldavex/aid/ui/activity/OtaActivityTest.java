/*
 * Opens OtaActivity and checks its title, that its list and save button are visible, and that the
 * back arrow in the title finishes it.
 */
package com.raldavex.aid.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raldavex.aid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtaActivityTest {
    @Test
    public void opensWithTitleListAndSaveAndBackCloses() {
        // setup() takes the activity through create, start and resume, so its views are attached
        // and visible.
        OtaActivity a = Robolectric.buildActivity(OtaActivity.class).setup().get();
        assertEquals(a.getString(R.string.text161), ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.save_tv).getVisibility());
        a.findViewById(R.id.title_left_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce end with this test
        assertTrue(a.isFinishing());
    }
}
