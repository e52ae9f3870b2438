/*
 * Checks the function menu. Each of its two buttons starts the matching level 3 menu, whose up
 * arrow finishes it, and the menu's own up arrow finishes it too.
 */
package com.quaritra.allbase.view.activity.level2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quaritra.allbase.view.activity.level3.FunctionOtaActivity;
import com.quaritra.allbase.view.activity.level3.FunctionToolsActivity;
import com.raldavex.aid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunctionChosenActivityTest {

    @Test
    public void itsButtonsOpenTheOtaAndToolsMenusAndTheUpArrowClosesEach() {
        FunctionChosenActivity chosen = Robolectric.setupActivity(FunctionChosenActivity.class);
        int[] buttons = {R.id.Func_ota, R.id.Func_tools};
        Class<?>[] menus = {FunctionOtaActivity.class, FunctionToolsActivity.class};
        // buttons and menus pair up by index, so button i must start menus[i].
        for (int i = 0; i < buttons.length; i++) {
            chosen.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(chosen).getNextStartedActivity();
            assertEquals(menus[i].getName(), next.getComponent().getClassName());
            // The menu is built from the started intent, as the system would launch it.
            Activity menu = Robolectric.buildActivity(menus[i].asSubclass(Activity.class), next).setup().get();
            shadowOf(menu).clickMenuItem(android.R.id.home);
            assertTrue(menu.isFinishing());
        }
        // android.R.id.home is the action bar's up arrow.
        shadowOf(chosen).clickMenuItem(android.R.id.home);
        assertTrue(chosen.isFinishing());
    }
}
