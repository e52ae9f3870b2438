package com.quaritra.allbase.view.activity.level3;

/**
 * View of the tools menu; the screen takes no calls from its presenter.
 */
public interface IFunctionToolsActivity {
}
