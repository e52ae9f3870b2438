/*
 * Bluetooth connection screen with a side drawer. The menu icon toggles the drawer. Each drawer
 * entry closes the drawer and then opens the guide, clause or privacy screen or shows the
 * Bluetooth-off dialog. The search button opens SearchActivity. A single click handler serves
 * every clickable view and first drops clicks that DoubleClickUtil.isFastClick flags, and loadData
 * fills the version line from the app's version name.
 */
package com.raldavex.aid.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldavex.aid.R;
import com.raldavex.aid.base.BaseActivity;
import com.raldavex.aid.ui.dialog.BlueDisableDialog;
import com.raldavex.aid.utils.DeviceUtil;
import com.raldavex.aid.utils.DoubleClickUtil;

/**
 * 蓝牙连接
 */
public class BlueActivity extends BaseActivity {
    @BindView(R.id.top_v)
    View mTopV;
    @BindView(R.id.title_menu_iv)
    ImageView mTitleMenuIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right_iv)
    ImageView mTitleRightIv;
    @BindView(R.id.left_layout)
    FrameLayout mLeftLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tab_voice_tv)
    TextView mTabVoiceTv;
    @BindView(R.id.tab_guide_tv)
    TextView mTabGuideTv;
    @BindView(R.id.tab_clause_tv)
    TextView mTabClauseTv;
    @BindView(R.id.tab_privacy_tv)
    TextView mTabPrivacyTv;
    @BindView(R.id.search_tv)
    TextView mSearchTv;
    @BindView(R.id.version_tv)
    TextView mVersionTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_blue;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTopViewBackGround(mTopV);
        // Unlike the screens that show a back arrow, this title bar shows the menu icon that
        // toggles the drawer.
        mTitleMenuIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        // Keeps whatever loading BaseActivity does before the version text is set.
        super.loadData();
        String version = DeviceUtil.getVersionName(this);
        String text = getString(R.string.text31);
        // String.format puts the version into the placeholder of text31. With version 1.0 and a
        // pattern such as 'Version %s', the line reads 'Version 1.0'. If text31 has no
        // placeholder, the extra argument is ignored and the version is left out.
        String content = String.format(text, version);
        mVersionTv.setText(content);
    }

    @OnClick({R.id.search_tv, R.id.tab_clause_tv, R.id.tab_guide_tv, R.id.tab_privacy_tv, R.id.tab_voice_tv, R.id.title_menu_iv})
    public void onViewClicked(View view) {
        // 连续点击处理
        if (DoubleClickUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.title_menu_iv:
                // The same icon both opens and closes the drawer, chosen by whether mLeftLayout is
                // open at the moment of the click.
                if (mDrawerLayout.isDrawerOpen(mLeftLayout)) {
                    mDrawerLayout.closeDrawer(mLeftLayout);
                } else {
                    mDrawerLayout.openDrawer(mLeftLayout);
                }
                break;
            case R.id.tab_voice_tv:
                // Each drawer entry closes the drawer first, so it is not left open behind the
                // next screen or dialog.
                closeDrawer();
                showBlueDisableDialog();
                break;
            case R.id.tab_guide_tv:
                closeDrawer();
                Intent guideIntent = new Intent(this, GuideActivity.class);
                startActivity(guideIntent);
                break;
            case R.id.tab_clause_tv:
                closeDrawer();
                Intent clauseIntent = new Intent(this, ClauseActivity.class);
                startActivity(clauseIntent);
                break;
            case R.id.tab_privacy_tv:
                closeDrawer();
                Intent privacyIntent = new Intent(this, PrivacyActivity.class);
                startActivity(privacyIntent);
                break;
            case R.id.search_tv:
                // Unlike the drawer entries, search does not close the drawer before starting
                // SearchActivity.
                onSearch();
                break;
            default:
                break;
        }
    }

    /**
     * Closes the drawer only when it is open, so a call with the drawer shut does nothing.
     */
    private void closeDrawer() {
        if (mDrawerLayout.isDrawerOpen(mLeftLayout)) {
            mDrawerLayout.closeDrawer(mLeftLayout);
        }
    }

    private void onSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    /**
     * 显示蓝牙关闭提示弹窗
     */
    public void showBlueDisableDialog() {
        BlueDisableDialog dialog = new BlueDisableDialog(this, false);
        dialog.show();
        dialog.setOnListener(new BlueDisableDialog.OnListener() {
            @Override
            public void onConfirm() {

            }
        });
    }
}
