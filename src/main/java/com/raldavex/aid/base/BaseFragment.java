/*
 * Gives each tab the same setup inside onCreateView: inflate, bind with ButterKnife, initView,
 * then loadData, so subclasses can use bound fields in both. RxBus subscriptions made with
 * doSubscribe share one CompositeDisposable that is cleared when the view goes.
 */
package com.raldavex.aid.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldavex.aid.api.RxBus;
import com.raldavex.aid.bean.RxBusBean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Base for the tabs: inflates and binds the layout, then initView and loadData. Bindings and
 * RxBus subscriptions end with the view.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    private Unbinder mUnbinder;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, not dispose, so the same container accepts new subscriptions when the view is
        // created again.
        mCompositeDisposable.clear();
        mUnbinder.unbind();
    }

    public abstract int getLayoutResId();

    public abstract void initView(View view, Bundle savedInstanceState);

    public void loadData() {
    }

    /**
     * A subscription made while no view exists is kept until the next onDestroyView clears it.
     */
    protected void doSubscribe(Consumer<RxBusBean> consumer) {
        mCompositeDisposable.add(RxBus.getDefault().doSubscribe(RxBusBean.class, consumer));
    }
}
