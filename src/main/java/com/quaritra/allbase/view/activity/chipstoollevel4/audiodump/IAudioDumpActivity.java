package com.quaritra.allbase.view.activity.chipstoollevel4.audiodump;

/**
 * View of the audio dump screen; the screen takes no calls from its presenter.
 */
public interface IAudioDumpActivity {
}
