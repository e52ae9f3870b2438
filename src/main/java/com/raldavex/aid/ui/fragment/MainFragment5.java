/*
 * Fifth tab of the main screen, where two text rows open the function settings and about screens.
 * The layout comes from getLayoutResId, and initView attaches this fragment as the click listener
 * of both rows.
 */
package com.raldavex.aid.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raldavex.aid.R;
import com.raldavex.aid.base.BaseFragment;
import com.raldavex.aid.ui.activity.AboutActivity;
import com.raldavex.aid.ui.activity.FunctionSettingActivity;
import com.raldavex.aid.utils.DoubleClickUtil;

/**
 * The fifth tab: entries to the function settings and the about page.
 */
public class MainFragment5 extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "MainFragment5";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main5;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.setting_tv).setOnClickListener(this);
        view.findViewById(R.id.about_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The guard is static and shared by every handler, so a tap here within 500 ms of an
        // accepted tap anywhere else is ignored.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        // Any view other than the two registered in initView matches no case and does nothing.
        switch (view.getId()) {
            case R.id.setting_tv:
                startActivity(new Intent(mActivity, FunctionSettingActivity.class));
                break;
            case R.id.about_tv:
                startActivity(new Intent(mActivity, AboutActivity.class));
                break;
        }
    }
}
