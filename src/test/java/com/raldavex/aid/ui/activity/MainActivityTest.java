/*
 * Exercises MainActivity against a connected hearing device: the title bar, each ear's battery
 * bar, the five tabs whose pages show device values and send commands, the command queue, and
 * losing and regaining the device. Tests read what the device received or now holds through aid
 * and device, and let app time move with pass.
 */
package com.raldavex.aid.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldavex.aid.AppTestBase;
import com.raldavex.aid.R;
import com.raldavex.aid.ui.adapter.MainPagerAdapter;
import com.raldavex.aid.ui.fragment.MainFragment1;
import com.raldavex.aid.ui.fragment.MainFragment2;
import com.raldavex.aid.ui.fragment.MainFragment3;
import com.raldavex.aid.ui.fragment.MainFragment4;
import com.raldavex.aid.ui.fragment.MainFragment5;
import com.raldavex.aid.utils.ByteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.raldavex.aid.ui.activity") // so MainActivity's clock is the test's
public class MainActivityTest extends AppTestBase {

    /** Selects tab i and returns its page. */
    private static View tab(MainActivity main, int i) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(i).select();
        ViewPager pager = main.findViewById(R.id.view_pager);
        return ((MainPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The bar of slider container id, tapped at its start (0). */
    private static void slide(View page, int id) {
        touch(((ViewGroup) page.findViewById(id)).getChildAt(0));
    }

    @Test
    public void aTapOnTheFoundDeviceConnectsAndShowsEachEarsBattery() throws Exception {
        MainActivity main = connect();
        assertTrue(main.findViewById(R.id.title_blue_layout).isShown());
        assertTrue(main.findViewById(R.id.title_right_iv).isSelected());
        float full = main.getResources().getDimension(R.dimen.x17);
        // Each ear's bar height is its battery percent of the full height x17, truncated to int.
        // For example, at 80 % and a full height of 100 px, the right bar is 80 px.
        assertEquals((int) (80 * full / 100), main.findViewById(R.id.right_electric_tv).getLayoutParams().height);
        assertEquals((int) (60 * full / 100), main.findViewById(R.id.left_electric_tv).getLayoutParams().height);
    }

    @Test
    public void eachTabShowsTheDeviceValuesAndSendsItsCommand() throws Exception {
        MainActivity main = connect();
        View page = tab(main, 0);
        // Tab 0 marks mode_layout1 for the device's mode 1, yet tapping mode_layout3 sets mode 0.
        assertTrue(page.findViewById(R.id.mode_layout1).isSelected());
        tap(page.findViewById(R.id.mode_layout3));
        assertEquals(0, aid.mode);

        page = tab(main, 1);
        assertEquals("30%", text(page, R.id.left_progress_tv));
        assertEquals("40%", text(page, R.id.right_progress_tv));
        slide(page, R.id.layout1);
        // Sliding the left bar to its start sends 0 for the left ear and resends the right ear's
        // 40 unchanged.
        assertEquals(0, aid.leftLevel);
        assertEquals(40, aid.rightLevel);

        page = tab(main, 2);
        // progress_tv1 and progress_tv5 show the left ear's first and last bands, 60 and 100.
        // Sliding the first bar zeroes only that band, and the right bands go back unchanged.
        assertEquals("60%", text(page, R.id.progress_tv1));
        assertEquals("100%", text(page, R.id.progress_tv5));
        slide(page, R.id.layout1);
        assertArrayEquals(new int[]{0, 70, 80, 90, 100}, aid.leftBands);
        assertArrayEquals(new int[]{10, 20, 30, 40, 50}, aid.rightBands);

        page = tab(main, 3);
        // Image views sit one past the step: step 1 marks right_iv2 and step 2 marks left_iv3, so
        // right_iv4 sets right step 3 while left stays 2.
        assertTrue(page.findViewById(R.id.right_iv2).isSelected() && page.findViewById(R.id.left_iv3).isSelected());
        tap(page.findViewById(R.id.right_iv4));
        assertEquals(3, aid.rightStep);
        assertEquals(2, aid.leftStep);
    }

    @Test
    public void theFifthTabOpensFunctionSettingsAndAbout() throws Exception {
        MainActivity main = connect();
        assertEquals("More", text(((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).getCustomView(), R.id.tab_tv));
        View page = tab(main, 4);
        tap(page.findViewById(R.id.setting_tv));
        assertTrue(next(main) instanceof FunctionSettingActivity);
        tap(page.findViewById(R.id.about_tv));
        assertTrue(next(main) instanceof AboutActivity);
    }

    @Test
    public void theQueueSendsTheNextCommandOnlyAfterTheDeviceAnswered() throws Exception {
        MainActivity main = connect();
        int sent = aid.received.size();
        // This frame's check bytes don't match its byte sum, so the device refuses it and never
        // answers. The second frame goes through getCommand, which appends a correct check, and it
        // sets mode 2.
        main.addRequest(main.mBleDevice, "FE0500010200FF");
        main.addRequest(main.mBleDevice, ByteUtil.getCommand("FE05000102"));
        pass(3000);
        // After 3 s only the unanswered frame has arrived and mode is still 1. The second frame
        // arrives by 7 s.
        assertEquals(sent + 1, aid.received.size());
        assertEquals(1, aid.mode);
        pass(4000);
        assertEquals(2, aid.mode);
    }

    @Test
    public void withNoDeviceTheScreenOpensAndKeepsRunning() {
        MainActivity main = open(MainActivity.class);
        pass(6000);
        assertFalse(main.isFinishing());
    }

    @Test
    public void aStepTappedBeforeTheDeviceAnsweredSendsTheOtherSideAtItsFirstStep() throws Exception {
        connect();
        // Answers come a second late, so the new screen below has no step values yet when its
        // left_iv2 is tapped. The command therefore carries left step 1 and right step 0.
        aid.latencyMs = 1000;
        MainActivity again = open(MainActivity.class); // its tabs have no device data yet
        tap(tab(again, 3).findViewById(R.id.left_iv2));
        pass(4000);
        assertEquals(1, aid.leftStep);
        assertEquals(0, aid.rightStep);
    }

    @Test
    public void afterTheDeviceComesBackItsBatteryIsPolledAgain() throws Exception {
        MainActivity main = connect();
        device.goAway();
        // Six seconds after the device goes away, the connected title hides. Three seconds after
        // it is back, the title shows again, and a battery change made then appears within six
        // more seconds, at 50 %.
        pass(6000);
        assertFalse(main.findViewById(R.id.title_blue_layout).isShown());
        device.away = false;
        pass(3000);
        assertTrue(main.findViewById(R.id.title_blue_layout).isShown());
        aid.rightBattery = 50;
        pass(6000);
        float full = main.getResources().getDimension(R.dimen.x17);
        assertEquals((int) (50 * full / 100), main.findViewById(R.id.right_electric_tv).getLayoutParams().height);
    }

    @Test
    public void aReconnectFailingAfterTheScreenClosedIsIgnored() throws Exception {
        MainActivity main = connect();
        device.goAway();
        pass(100);
        // Pause, stop and destroy are called in lifecycle order while the reconnect is still
        // pending. Then 2 s pass so its failure lands on a destroyed screen, and nothing may
        // throw.
        Instrumentation closing = InstrumentationRegistry.getInstrumentation();
        closing.callActivityOnPause(main);
        closing.callActivityOnStop(main);
        closing.callActivityOnDestroy(main);
        pass(2000);
        assertTrue(main.isDestroyed());
    }

    @Test
    public void aNewFragmentListGetsPagesOfItsOwn() {
        MainActivity main = open(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.view_pager);
        Fragment first = new MainFragment5();
        ((MainPagerAdapter) pager.getAdapter()).addFragmentList(new ArrayList<>(Arrays.asList(
                first, new MainFragment1(), new MainFragment2(), new MainFragment3(), new MainFragment4())));
        pass(100);
        assertNotNull(first.getView());
    }
}
