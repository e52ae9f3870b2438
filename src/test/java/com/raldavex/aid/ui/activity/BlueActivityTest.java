/*
 * Covers the first screen. It checks the title bar and texts, and the drawer that opens the guide,
 * terms and privacy pages and the Bluetooth notice dialog. It also checks a device search that
 * asks for location before scanning and reports an empty result, and the progress dialog.
 * AppTestBase keeps Rx work on the main looper and resets config and the click guard before each
 * test, so pass advances the same clock the screen runs on.
 */
package com.raldavex.aid.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.raldavex.aid.AppTestBase;
import com.raldavex.aid.R;
import com.raldavex.aid.ui.dialog.BlueDisableDialog;
import com.raldavex.aid.utils.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BlueActivityTest extends AppTestBase {

    /** A frame is drawn: the drawer moves to where its slide has got to by now. */
    private static void frame(View drawer) {
        // The drawer's slide is driven by a scroller that only moves when a frame asks it to.
        // Without this step the drawer wouldn't reach its open or closed state.
        drawer.computeScroll();
        pass(100);
    }

    @Test
    public void startsWithTitleBarSearchAndVersion() {
        BlueActivity a = open(BlueActivity.class);
        assertEquals("Hearing Aid", text(a, R.id.title_tv));
        assertTrue(a.findViewById(R.id.title_menu_iv).isShown());
        assertEquals("Search devices", text(a, R.id.search_tv));
        assertEquals("Version 1.0", text(a, R.id.version_tv));
    }

    @Test
    public void drawerOpensThePagesAndTheBluetoothNotice() throws Exception {
        BlueActivity a = open(BlueActivity.class);
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        View panel = a.findViewById(R.id.left_layout);
        // The menu icon toggles the drawer: the first tap opens it and the second closes it.
        tap(a, R.id.title_menu_iv);
        frame(drawer);
        assertTrue(drawer.isDrawerOpen(panel));
        tap(a, R.id.title_menu_iv);
        frame(drawer);
        assertFalse(drawer.isDrawerOpen(panel));
        int[] entries = {R.id.tab_guide_tv, R.id.tab_clause_tv, R.id.tab_privacy_tv};
        String[] titles = {"User guide", "Terms of use", "Privacy policy"};
        for (int i = 0; i < 3; i++) {
            tap(a, entries[i]);
            Activity page = next(a);
            assertEquals(titles[i], text(page, R.id.title_tv));
            // Only the terms page is checked for its content text.
            if (page instanceof ClauseActivity) {
                assertTrue(text(page, R.id.content_tv).contains("over Bluetooth. Use it as"));
            }
            // The back arrow in each page's title bar finishes that page.
            tap(page, R.id.title_left_iv);
            assertTrue(page.isFinishing());
        }
        tap(a, R.id.tab_voice_tv);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof BlueDisableDialog && d.isShowing());
    }

    @Test
    public void aSearchAsksForLocationAndSaysWhenItFindsNothing() throws Exception {
        // Bluetooth scan and connect are granted and the adapter is enabled, so location is the
        // only permission the search still asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BlueActivity a = open(BlueActivity.class);
        tap(a, R.id.search_tv);
        Activity search = next(a);
        // The location request is made after the search screen starts, so a second passes first.
        pass(1000);
        String[] asked = shadowOf(search).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(asked));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // new int[2] holds two zeros, and zero is PERMISSION_GRANTED, so both permissions count as
        // granted.
        search.onRequestPermissionsResult(PermissionUtils.CODE_MULTI_PERMISSION, asked, new int[2]);
        assertEquals("Searching for devices…", text(search, R.id.state_tv));
        // Ten seconds with no device found end the search.
        pass(10000);
        assertEquals("No devices found.", text(search, R.id.state_tv));
    }

    @Test
    public void hidingTheProgressDialogHidesItAfterASecondShow() {
        BlueActivity a = open(BlueActivity.class);
        a.showProgressDialog("Loading");
        Dialog first = ShadowDialog.getLatestDialog();
        // A second show comes while the first dialog is still up, and one hide must still hide the
        // first dialog.
        a.showProgressDialog("Still loading");
        a.hideProgressDialog();
        assertFalse(first.isShowing());
    }
}
