package com.quaritra.allbase.view.activity.chipstoollevel4.logdump;

/**
 * View of the log dump screen; the screen takes no calls from its presenter.
 */
public interface ILogDumpActivity {
}
