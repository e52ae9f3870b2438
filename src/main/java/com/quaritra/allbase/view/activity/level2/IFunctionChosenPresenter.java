/*
 * Empty presenter contract that FunctionChosenPresenter implements without declaring any methods.
 */
package com.quaritra.allbase.view.activity.level2;

public interface IFunctionChosenPresenter {

}
