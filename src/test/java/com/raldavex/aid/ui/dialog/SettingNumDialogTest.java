/*
 * Checks the number dialog's input rules on two rows. type returns what the field holds after the
 * input is filtered, and confirm stores and shows only a value the dialog accepts.
 */
package com.raldavex.aid.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldavex.aid.R;
import com.raldavex.aid.SettingsTestBase;
import com.raldavex.aid.api.SettingConfig;
import com.raldavex.aid.ui.activity.FunctionSettingActivity;
import com.raldavex.aid.ui.activity.setting.Setting5Activity;
import com.raldavex.aid.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingNumDialogTest extends SettingsTestBase {

    @Test
    public void flag1KeepsTwoDecimalsUpTo999_99() {
        FunctionSettingActivity a = open(FunctionSettingActivity.class);
        tap(a, R.id.switch_button2_layout);
        tap(a, R.id.text_layout3);
        // A fourth integer digit is refused, leaving "100", and a third decimal is cut, leaving
        // "12.34".
        assertEquals("100", type("1000"));
        assertEquals("12.34", type("12.345"));
        confirm();
        assertEquals("12.34", text(a, R.id.text_tv3));
        assertEquals("12.34", SPUtil.get(SettingConfig.fun_float2_sp, ""));
    }

    @Test
    public void flag9RefusesOutOfRangeEmptyAndLoneDotAndStoresNothing() {
        Setting5Activity a = open(Setting5Activity.class);
        tap(a, R.id.text_layout3);
        // Both 7 and 0 are refused as they are typed. Confirming an empty field or a lone dot
        // keeps the dialog open, the row keeps showing 2, and nothing is stored.
        assertEquals("", type("7"));
        assertEquals("", type("0"));
        confirm();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        type(".");
        confirm();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2", text(a, R.id.text_tv3));
        assertEquals(-1, SPUtil.get(SettingConfig.setting5_int2_sp, -1));
        type("6");
        confirm();
        assertEquals("6", text(a, R.id.text_tv3));
        assertEquals(6, SPUtil.get(SettingConfig.setting5_int2_sp, -1));
    }
}
