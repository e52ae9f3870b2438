/*
 * Presenter for the function menu, adding nothing beyond BasePresenter's typed behavior.
 */
package com.quaritra.allbase.view.activity.level2;

import com.quaritra.allbase.view.base.BasePresenter;

public class FunctionChosenPresenter extends BasePresenter<IFunctionChosenActivity> implements IFunctionChosenPresenter {
}
