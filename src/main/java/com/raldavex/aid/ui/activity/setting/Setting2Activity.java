/*
 * Shows a settings screen with two switches and one integer, all held in static SettingConfig
 * fields. initViews routes switch touches to their rows and copies the stored values onto the
 * views. Taps arrive in onViewClicked. A switch-row tap flips that switch and stores its value.
 * The number row opens a SettingNumDialog whose confirm callback parses, shows and stores the new
 * integer.
 */
package com.raldavex.aid.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldavex.aid.R;
import com.raldavex.aid.api.SettingConfig;
import com.raldavex.aid.base.BaseActivity;
import com.raldavex.aid.ui.dialog.SettingNumDialog;
import com.raldavex.aid.utils.DoubleClickUtil;
import com.suke.widget.SwitchButton;

public class Setting2Activity extends BaseActivity {
    @BindView(R.id.top_v)
    View mTopV;
    @BindView(R.id.title_left_iv)
    ImageView mTitleLeftIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.text_tv1)
    TextView mTextTv1;
    @BindView(R.id.text_layout1)
    RelativeLayout mTextLayout1;
    @BindView(R.id.switch_button1)
    SwitchButton mSwitchButton1;
    @BindView(R.id.switch_button1_layout)
    RelativeLayout mSwitchButton1Layout;
    @BindView(R.id.switch_button2)
    SwitchButton mSwitchButton2;
    @BindView(R.id.switch_button2_layout)
    RelativeLayout mSwitchButton2Layout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting2;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        setTopViewBackGround(mTopV);//设置状态栏颜色
        mTitleTv.setText(R.string.text21);
        mTitleLeftIv.setVisibility(View.VISIBLE);
        // A tap on a switch goes to its row, whose handler toggles and stores it.
        mSwitchButton1.setOnTouchListener((v, e) -> mSwitchButton1Layout.onTouchEvent(e));
        mSwitchButton2.setOnTouchListener((v, e) -> mSwitchButton2Layout.onTouchEvent(e));
        initSettingConfig();
    }

    /**
     * 初始化数据
     */
    private void initSettingConfig() {
        // Shown as decimal text. The confirm callback writes its result the same way, so the label
        // tracks setting2_int1.
        mTextTv1.setText(String.valueOf(SettingConfig.setting2_int1));
        // isInit is true because both values were just read from SettingConfig, so storage is left
        // untouched.
        onSwitchButton1(SettingConfig.setting2_button1,true);
        onSwitchButton2(SettingConfig.setting2_button2,true);
    }


    @OnClick({R.id.switch_button1_layout, R.id.switch_button2_layout,R.id.text_layout1, R.id.title_left_iv})
    public void onViewClicked(View view) {
        // Ignores the tap whenever DoubleClickUtil.isFastClick() reports true.
        if (DoubleClickUtil.isFastClick()) return;
        switch (view.getId()) {

            case R.id.title_left_iv://返回
                finish();
                break;
            case R.id.switch_button1_layout:
                onSwitchButton1(!mSwitchButton1.isChecked(),false);
                break;
            case R.id.switch_button2_layout:
                onSwitchButton2(!mSwitchButton2.isChecked(),false);
                break;
            case R.id.text_layout1:
                showSettingNumDialog(getString(R.string.text78), 2);
                break;
        }
    }

    /**
     * Both switch methods keep one rule: the view and in-memory field are always updated, but the
     * _sp value is stored only for user taps.
     */
    private void onSwitchButton1(boolean isChecked,boolean isInit) {
        mSwitchButton1.setChecked(isChecked);
        SettingConfig.setting2_button1 = isChecked;
        if (! isInit){
            SettingConfig.put(SettingConfig.setting2_button1_sp,isChecked);
        }
    }

    private void onSwitchButton2(boolean isChecked,boolean isInit) {
        mSwitchButton2.setChecked(isChecked);
        SettingConfig.setting2_button2 = isChecked;
        if (!isInit) {
            SettingConfig.put(SettingConfig.setting2_button2_sp, isChecked);
        }
    }


    /**
     * 输入控件
     *
     * @param title 标题
     * @param type  输入类型
     */
    private void showSettingNumDialog(String title, int type) {
        // A new dialog is made on each tap, and its listener is attached right after show().
        SettingNumDialog dialog = new SettingNumDialog(this, true, title, null, null, type);
        dialog.show();

        dialog.setOnListenter(new SettingNumDialog.OnListenter() {
            @Override
            public void onConfirm(String num) {
                // Integer.valueOf throws NumberFormatException for text that is not a base-10 int,
                // such as an empty string. For example, "042" gives 42 and is shown as "42".
                int value = Integer.valueOf(num);
                mTextTv1.setText(String.valueOf(value));
                SettingConfig.setting2_int1 = value;
                // Both the in-memory field and the stored setting2_int1_sp value are updated, so a
                // later initSettingConfig shows the same number.
                SettingConfig.put(SettingConfig.setting2_int1_sp, value);
            }

            @Override
            public void onCancel() {

            }
        });

    }


}
