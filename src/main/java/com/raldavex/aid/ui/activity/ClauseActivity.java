/*
 * Terms-of-use screen. initViews sets and shows the title, shows the back arrow, and fills the
 * body with two string resources joined end to end. The back arrow finishes the activity.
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
 * 使用条款
 */
public class ClauseActivity extends BaseActivity {
    @BindView(R.id.top_v)
    View mTopV;
    @BindView(R.id.title_left_iv)
    ImageView mTitleLeftIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.content_tv)
    TextView mContentTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clause;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTopViewBackGround(mTopV);
        mTitleTv.setText(R.string.text3);
        mTitleLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        // text177 and text178 are joined with no separator, so any space or line break between
        // them must be inside the strings themselves.
        String content = getString(R.string.text177);
        String result = getString(R.string.text178);
        mContentTv.setText(content + result);
    }

    @OnClick(R.id.title_left_iv)
    public void onViewClicked(View view) {
        // Clicks that DoubleClickUtil.isFastClick flags are ignored before the switch runs.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            default:
                break;
        }
    }
}
