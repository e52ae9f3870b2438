package com.raldavex.aid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldavex.aid.api.SettingConfig;
import com.raldavex.aid.utils.DoubleClickUtil;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * What the settings tests share: SettingConfig back at a fresh process's values before each test,
 * and a user's taps, typing and picks.
 */
public abstract class SettingsTestBase {
    private static final Map<Field, Object> DEFAULTS = new HashMap<>();

    /** The fast-click guard outlives a test while the clock starts again: no tap before this test. */
    @Before
    public void resetClickGuard() throws ReflectiveOperationException {
        Field last = DoubleClickUtil.class.getDeclaredField("mLastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
    }

    @Before
    public void resetConfig() throws IllegalAccessException {
        for (Field f : SettingConfig.class.getFields()) {
            if (Modifier.isFinal(f.getModifiers())) continue;
            if (!DEFAULTS.containsKey(f)) DEFAULTS.put(f, f.get(null));
            f.set(null, DEFAULTS.get(f));
        }
    }

    /** A new process: config fields at their first values, then the application starts. */
    protected void restart() throws IllegalAccessException {
        resetConfig();
        RuntimeEnvironment.getApplication().onCreate();
    }

    protected static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /** Taps, then lets what the tap posted and the switch animations run, past the fast-click guard. */
    protected static void tap(View v) {
        v.performClick();
        idle();
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** A finger down and up on the view itself. */
    protected static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Types into the open number dialog; returns what the field keeps. */
    protected static String type(String s) {
        EditText et = ShadowDialog.getLatestDialog().findViewById(R.id.value_et);
        et.setText(s);
        return et.getText().toString();
    }

    protected static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
    }

    /** Taps option i in the open picker and confirms it. */
    protected static void pick(int i) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.options_list);
        list.performItemClick(null, i, i);
        confirm();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static boolean checked(Activity a, int id) {
        return ((SwitchButton) a.findViewById(id)).isChecked();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
