/*
 * ConfirmDialog calls this after dismissing itself on a confirm click; cancel never calls it.
 */
package com.quaritra.allbase.view.activity.tools.confirmdialog;

public interface ConfirmDialoglistener {

    void confirmYes();
}
