/*
 * Sets values on Setting1 to Setting5 and on FunctionSettingActivity through taps, pickers and
 * typed numbers. It then opens the screen again, or restarts first, and checks that each value is
 * shown once more. The second open reads what the first stored, so the assertions after it check
 * stored values, not the first screen's views.
 */
package com.raldavex.aid.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldavex.aid.R;
import com.raldavex.aid.SettingsTestBase;
import com.raldavex.aid.api.SettingConfig;
import com.raldavex.aid.ui.activity.FunctionSettingActivity;
import com.raldavex.aid.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each screen keeps what the user sets: shown again on reopening, and after a restart. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest extends SettingsTestBase {

    @Test
    public void setting1PickerAndSwitch() {
        Setting1Activity a = open(Setting1Activity.class);
        tap(a, R.id.text_layout1);
        pick(2);
        assertEquals(a.getString(R.string.text44), text(a, R.id.text_tv1));
        // Picker index 2 is held both in SettingConfig and in SPUtil storage, and its label is the
        // string text44.
        assertEquals(2, SettingConfig.setting1_string1);
        assertEquals(2, SPUtil.get(SettingConfig.setting1_string1_sp, -1));
        tap(a, R.id.switch_button1_layout);
        a = open(Setting1Activity.class);
        assertEquals(a.getString(R.string.text44), text(a, R.id.text_tv1));
        // Reopened, the label and the switch come back from storage.
        assertTrue(checked(a, R.id.switch_button1));
    }

    @Test
    public void setting2NumberAndSwitches() {
        Setting2Activity a = open(Setting2Activity.class);
        tap(a, R.id.text_layout1);
        type("10");
        confirm();
        tap(a, R.id.switch_button2_layout);
        a = open(Setting2Activity.class);
        // Integer rows show a typed 10 as "10", without the ".0" that float rows add. Switch 1,
        // never tapped, stays off.
        assertEquals("10", text(a, R.id.text_tv1));
        assertFalse(checked(a, R.id.switch_button1));
        assertTrue(checked(a, R.id.switch_button2));
    }

    @Test
    public void setting3PickerAndGatedRows() {
        Setting3Activity a = open(Setting3Activity.class);
        tap(a, R.id.text_layout1);
        pick(1);
        // Picking a value does not open row 2 here; row 2 waits for switch 1.
        assertFalse(a.findViewById(R.id.text_layout2).isClickable());
        tap(a, R.id.switch_button1_layout);
        tap(a, R.id.text_layout2);
        type("42");
        confirm();
        tap(a, R.id.switch_button3_layout);
        tap(a, R.id.text_layout5);
        type("4.5");
        confirm();
        a = open(Setting3Activity.class);
        assertEquals(a.getString(R.string.text51), text(a, R.id.text_tv1));
        assertEquals("42", text(a, R.id.text_tv2));
        // Row 5 keeps a decimal, so 4.5 is shown again as 4.5.
        assertEquals("4.5", text(a, R.id.text_tv5));
        assertTrue(checked(a, R.id.switch_button1));
        assertTrue(checked(a, R.id.switch_button3));
    }

    @Test
    public void setting4NumberPickerAndSwitch() {
        Setting4Activity a = open(Setting4Activity.class);
        tap(a, R.id.text_layout1);
        type("8");
        confirm();
        tap(a, R.id.text_layout2);
        pick(2);
        tap(a, R.id.switch_button1_layout);
        a = open(Setting4Activity.class);
        assertEquals("8", text(a, R.id.text_tv1));
        assertEquals(a.getString(R.string.text77), text(a, R.id.text_tv2));
        assertTrue(checked(a, R.id.switch_button1));
    }

    @Test
    public void setting5PickerNumbersAndRadioPairs() {
        Setting5Activity a = open(Setting5Activity.class);
        tap(a, R.id.text_layout1);
        pick(1);
        tap(a, R.id.switch_button1_layout);
        tap(a, R.id.text_layout2);
        type("55");
        confirm();
        tap(a, R.id.switch_button3_layout);
        // Turning switch 3 on leaves row 4 unclickable.
        assertFalse(a.findViewById(R.id.text_layout4).isClickable());
        tap(a, R.id.text_layout5);
        type("2.5");
        confirm();
        tap(a, R.id.switch_button5_layout);
        tap(a, R.id.text_layout9);
        type("3");
        confirm();
        a = open(Setting5Activity.class);
        assertEquals(a.getString(R.string.text141), text(a, R.id.text_tv1));
        assertEquals("55", text(a, R.id.text_tv2));
        assertEquals("2.5", text(a, R.id.text_tv5));
        // Row 9 shows a typed 3 as "3.0", while row 2 shows 55 as "55". Of switches 2 and 3, and
        // of switches 4 and 5, only the tapped one of each pair is on.
        assertEquals("3.0", text(a, R.id.text_tv9));
        assertFalse(checked(a, R.id.switch_button2));
        assertTrue(checked(a, R.id.switch_button3));
        assertFalse(checked(a, R.id.switch_button4));
        assertTrue(checked(a, R.id.switch_button5));
    }

    @Test
    public void valuesSurviveARestart() throws Exception {
        FunctionSettingActivity f = open(FunctionSettingActivity.class);
        tap(f, R.id.text_layout1);
        pick(3);
        tap(f, R.id.text_layout2);
        type("4.5");
        confirm();
        tap(f, R.id.switch_button6_layout);
        Setting2Activity s = open(Setting2Activity.class);
        tap(s, R.id.text_layout1);
        type("9");
        confirm();
        // restart() comes after every value is set, so the reopened screens can show them only if
        // they were stored.
        restart();
        f = open(FunctionSettingActivity.class);
        assertEquals(f.getString(R.string.text139), text(f, R.id.text_tv1));
        assertEquals("4.5", text(f, R.id.text_tv2));
        assertTrue(checked(f, R.id.switch_button6));
        assertEquals("9", text(open(Setting2Activity.class), R.id.text_tv1));
    }
}
