package com.quaritra.allbase.view.activity.chipstoollevel4.customercmd;

/**
 * View of the custom command screen; its presenter makes no calls back to it.
 */
public interface ICustomCmdActivity {
}
