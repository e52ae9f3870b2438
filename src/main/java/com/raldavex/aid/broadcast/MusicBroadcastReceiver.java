/*
 * Receives a broadcast that carries playback extras and writes its playing flag to the log through
 * LogUtil under the class tag.
 */
package com.raldavex.aid.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raldavex.aid.utils.LogUtil;

public class MusicBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "MusicBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the playing extra reads as false, so it logs playing:false.
        boolean playing = intent.getBooleanExtra("playing", false);
        String artist = intent.getStringExtra("artist");
        String album = intent.getStringExtra("album");
        String track = intent.getStringExtra("track");
        LogUtil.i(TAG, "playing:" + playing);
    }
}
