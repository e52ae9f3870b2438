package com.quaritra.allbase.view.activity.tools.FileActivity;

import com.quaritra.allbase.view.base.BasePresenter;

/**
 * Presenter of the file list; the screen lists and picks files itself, so it adds nothing.
 */
public class FilelistPresenter extends BasePresenter<IFilelistActivity> {
}
