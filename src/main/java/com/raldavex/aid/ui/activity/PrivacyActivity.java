/*
 * Shows the privacy screen layout with the shared title bar, its title set to a fixed string
 * resource and the back icon made visible. Tapping the back icon closes the activity, unless
 * DoubleClickUtil marks the tap as a fast repeat.
 */
package com.raldavex.aid.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldavex.aid.R;
import com.raldavex.aid.base.BaseActivity;
import com.raldavex.aid.utils.DoubleClickUtil;

public class PrivacyActivity extends BaseActivity
{
    @BindView(R.id.top_v)
    View mTopV;
    @BindView(R.id.title_left_iv)
    ImageView mTitleLeftIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_privacy;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        setTopViewBackGround(mTopV);
        mTitleTv.setText(R.string.text4);
        mTitleLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.title_left_iv)
    public void onViewClicked(View view)
    {
        // Taps that DoubleClickUtil flags as too quick are ignored, in addition to the binder's
        // own debouncing.
        if (DoubleClickUtil.isFastClick())
        {
            return;
        }
        switch (view.getId())
        {
            case R.id.title_left_iv:
                finish();
                break;
        }
    }
}
