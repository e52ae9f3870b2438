package com.quaritra.allbase.view.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quaritra.allbase.common.utils.ActivityUtils;

/**
 * Base of the tools' screens. onCreate runs the steps in the order the screens rely on:
 * setInstance, createPresenter, initBeforeSetContent, setContentView, bindView, initView.
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setInstance();
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        initBeforeSetContent();
        setContentView(getContentViewId());
        bindView();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter stays set: a screen may still call it after super.onDestroy().
        mPresenter.detachView();
        removeInstance();
    }

    protected abstract P createPresenter();

    protected abstract void initBeforeSetContent();

    protected abstract int getContentViewId();

    protected abstract void bindView();

    protected abstract void initView();

    protected abstract void setInstance();

    protected abstract void removeInstance();
}
