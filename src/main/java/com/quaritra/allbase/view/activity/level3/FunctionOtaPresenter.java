package com.quaritra.allbase.view.activity.level3;

import com.quaritra.allbase.view.base.BasePresenter;

/**
 * Presenter of the OTA menu; the menu only starts screens, so it adds nothing.
 */
public class FunctionOtaPresenter extends BasePresenter<IFunctionOtaActivity> {
}
