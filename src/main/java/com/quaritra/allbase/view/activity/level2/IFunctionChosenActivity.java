package com.quaritra.allbase.view.activity.level2;

/**
 * View of the first tools menu; the screen takes no calls from its presenter.
 */
public interface IFunctionChosenActivity {
}
