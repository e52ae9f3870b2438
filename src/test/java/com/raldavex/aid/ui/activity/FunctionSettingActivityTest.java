/*
 * Checks FunctionSettingActivity's rows. Each picker or number row stores its value both in
 * SettingConfig and through SPUtil, and shows it. Some rows become clickable only once an earlier
 * row or switch is set. Five mode switches act as a single choice, and each opens its own setting
 * screen.
 */
package com.raldavex.aid.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.raldavex.aid.R;
import com.raldavex.aid.SettingsTestBase;
import com.raldavex.aid.api.SettingConfig;
import com.raldavex.aid.ui.activity.setting.Setting1Activity;
import com.raldavex.aid.ui.activity.setting.Setting2Activity;
import com.raldavex.aid.ui.activity.setting.Setting3Activity;
import com.raldavex.aid.ui.activity.setting.Setting4Activity;
import com.raldavex.aid.ui.activity.setting.Setting5Activity;
import com.raldavex.aid.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunctionSettingActivityTest extends SettingsTestBase {
    /**
     * The four arrays are index-aligned: entry i of each is the row, switch, screen row and screen
     * class of mode i.
     */
    private static final int[] MODE_ROWS = {R.id.switch_button3_layout, R.id.switch_button4_layout,
            R.id.switch_button5_layout, R.id.switch_button6_layout, R.id.switch_button7_layout};
    private static final int[] MODE_SWITCHES = {R.id.switch_button3, R.id.switch_button4,
            R.id.switch_button5, R.id.switch_button6, R.id.switch_button7};
    private static final int[] SCREEN_ROWS = {R.id.setting_layout1, R.id.setting_layout2,
            R.id.setting_layout3, R.id.setting_layout4, R.id.setting_layout5};
    private static final Class<?>[] SCREENS = {Setting1Activity.class, Setting2Activity.class,
            Setting3Activity.class, Setting4Activity.class, Setting5Activity.class};
    private FunctionSettingActivity a;

    @Before
    public void openScreen() {
        a = open(FunctionSettingActivity.class);
    }

    @Test
    public void pickerStoresIndexShowsLabelAndGatesRow2() {
        // Row 2 stays unclickable until row 1 has a value.
        assertFalse(a.findViewById(R.id.text_layout2).isClickable());
        tap(a, R.id.text_layout1);
        pick(3);
        assertEquals(a.getString(R.string.text139), text(a, R.id.text_tv1));
        // Index 3 is kept both in the SettingConfig field and in SPUtil storage, where the default
        // -1 would show a missing value.
        assertEquals(3, SettingConfig.fun_string1);
        assertEquals(3, SPUtil.get(SettingConfig.fun_string1_sp, -1));
        assertTrue(a.findViewById(R.id.text_layout2).isClickable());
    }

    @Test
    public void numberRowsShowFormattedValuesAndSwitch2GatesRow3() {
        tap(a, R.id.text_layout1);
        pick(3);
        tap(a, R.id.text_layout2);
        type("3");
        confirm();
        // The number row shows and stores the typed 3 as the float text "3.0".
        assertEquals("3.0", text(a, R.id.text_tv2));
        assertEquals("3.0", SPUtil.get(SettingConfig.fun_float1_sp, ""));
        assertFalse(a.findViewById(R.id.text_layout3).isClickable());
        tap(a, R.id.switch_button2_layout);
        assertTrue(checked(a, R.id.switch_button2));
        assertEquals(true, SPUtil.get(SettingConfig.fun_button2_sp, false));
        assertTrue(a.findViewById(R.id.text_layout3).isClickable());
    }

    @Test
    public void modeSwitchesActAsOneChoiceAndOpenTheirScreen() {
        // Modes are visited 1 to 4 and then 0, so each index is picked once and mode 0 is picked
        // while another mode is on.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            tap(a, MODE_ROWS[i]);
            assertEquals(i, SPUtil.get(SettingConfig.fun_index_sp, -1));
            // After each tap, exactly the picked switch is checked and only its screen row is
            // clickable.
            for (int j = 0; j < 5; j++) {
                assertEquals(i == j, checked(a, MODE_SWITCHES[j]));
                assertEquals(i == j, a.findViewById(SCREEN_ROWS[j]).isClickable());
            }
            tap(a, SCREEN_ROWS[i]);
            assertEquals(SCREENS[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void tapOnASwitchItselfIsTakenByItsRow() {
        // A touch on the switch view itself still checks and stores it, the same result a tap on
        // its row gives.
        touch(a.findViewById(R.id.switch_button1));
        assertTrue(checked(a, R.id.switch_button1));
        assertEquals(true, SPUtil.get(SettingConfig.fun_button1_sp, false));
        touch(a.findViewById(R.id.switch_button3));
        assertTrue(checked(a, R.id.switch_button3));
    }
}
