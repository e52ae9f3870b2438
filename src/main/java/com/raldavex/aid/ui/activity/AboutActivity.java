/*
 * Shows the about screen. BaseActivity is given the layout through getLayoutId, and initViews
 * styles the top spacer, sets the title text and shows the back arrow. The back arrow is the only
 * clickable view, and it closes the screen.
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

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {


    @BindView(R.id.top_v)
    View mTopV;
    @BindView(R.id.title_left_iv)
    ImageView mTitleLeftIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTopViewBackGround(mTopV);
        mTitleTv.setText("关于");
        mTitleLeftIv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.title_left_iv)
    public void onViewClicked(View view) {
        // Clicks for which DoubleClickUtil.isFastClick returns true are dropped before the switch,
        // so no action runs for them.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        // Only the back arrow is wired to this handler, so the default branch is never taken by a
        // bound view.
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            default:
                break;
        }
    }
}
