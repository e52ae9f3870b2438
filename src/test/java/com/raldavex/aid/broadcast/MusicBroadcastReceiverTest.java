/*
 * Sends a music player's play-state broadcast through the application and checks that the receiver
 * logs the playing extra under its tag.
 */
package com.raldavex.aid.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MusicBroadcastReceiverTest {
    @Test
    public void musicPlayerBroadcastReachesTheReceiver() {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.music.playstatechanged").putExtra("playing", true).putExtra("track", "T"));
        // Broadcasts are delivered on the main looper, so it must run before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("playing:true", ShadowLog.getLogsForTag("MusicBroadcastReceiver").get(0).msg);
    }
}
