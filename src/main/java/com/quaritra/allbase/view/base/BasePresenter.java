package com.quaritra.allbase.view.base;

/**
 * Base of the tools' presenters: holds the view while its screen lives.
 */
public class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
