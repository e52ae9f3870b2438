package com.quaritra.allbase.view.activity.chipstoollevel4.crashdump;

/**
 * View of the crash dump screen; the screen takes no calls from its presenter.
 */
public interface ICrashDumpActivity {
}
