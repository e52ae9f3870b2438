package com.raldavex.aid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavex.aid.ui.activity.BlueActivity;
import com.raldavex.aid.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.AidService;
import standin.HearingDevice;

/** What the app's screen tests share: Rx work kept on the test's clock, and the way from the first screen to a connected device. */
public abstract class AppTestBase extends SettingsTestBase {
    protected HearingDevice device;
    protected AidService aid;

    @Before
    public void rxOnTheMainLooper() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
    }

    @After
    public void rxReset() {
        RxJavaPlugins.reset();
    }

    /** Opens the activity that a started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity a) throws ClassNotFoundException {
        Intent i = shadowOf(a).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    protected static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The device in place, search from the first screen lists it by name, a tap connects and MainActivity opens. */
    protected MainActivity connect() throws ClassNotFoundException {
        device = new HearingDevice("C0:FF:EE:00:00:01", "Hearing L");
        aid = device.aid;
        BlueActivity blue = open(BlueActivity.class);
        tap(blue, R.id.search_tv);
        Activity search = next(blue);
        pass(1000);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        assertEquals("Hearing L", ((TextView) list.getChildAt(0).findViewById(R.id.item_name_tv)).getText().toString());
        tap(list.getChildAt(0));
        MainActivity main = next(search);
        pass(1000);
        return main;
    }
}
