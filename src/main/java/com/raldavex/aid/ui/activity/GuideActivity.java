/*
 * Shows the user guide screen with a title bar whose left icon closes the screen.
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

public class GuideActivity extends BaseActivity {

    /**
     * Package-private so GuideActivity_ViewBinding, in the same package, can assign it directly.
     */
    @BindView(R.id.top_v)
    View mTopV;
    @BindView(R.id.title_left_iv)
    ImageView mTitleLeftIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_guide;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTopViewBackGround(mTopV);
        mTitleTv.setText(R.string.text2);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleLeftIv.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.title_left_iv})
    public void onViewClicked(View view) {
        // Returns early when DoubleClickUtil reports a fast click, on top of the binding's own
        // debouncing.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }

        // Only the left title icon is bound to this method, so any other id does nothing.
        if (view.getId() == R.id.title_left_iv) {
            finish();
        }
    }
}
