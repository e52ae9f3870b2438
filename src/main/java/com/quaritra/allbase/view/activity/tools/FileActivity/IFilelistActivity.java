package com.quaritra.allbase.view.activity.tools.FileActivity;

/**
 * View of the file list; its presenter makes no calls back to it.
 */
public interface IFilelistActivity {
}
