/*
 * Shows a settings screen with one switch and one three-way choice, both backed by static fields
 * on SettingConfig. initViews builds the option list, then initSettingConfig copies the stored
 * values onto the views without writing them back. Row taps reach onViewClicked. A switch-row tap
 * toggles the switch through onSwitchButton1, and the choice row opens a wheel picker whose
 * confirm button stores the picked index. The picker is rebuilt on each opening and kept in
 * pvCustomOptions, so a tap on the row while it is open closes it instead.
 */
package com.raldavex.aid.ui.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.raldavex.aid.R;
import com.raldavex.aid.api.SettingConfig;
import com.raldavex.aid.base.BaseActivity;
import com.raldavex.aid.utils.DoubleClickUtil;
import com.raldavex.aid.utils.KeyboardUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class Setting1Activity extends BaseActivity {
    @BindView(R.id.top_v)
    View mTopV;
    @BindView(R.id.title_left_iv)
    ImageView mTitleLeftIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right_iv)
    ImageView mTitleRightIv;
    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;
    @BindView(R.id.text_tv1)
    TextView mTextTv1;
    @BindView(R.id.text_layout1)
    RelativeLayout mTextLayout1;
    @BindView(R.id.switch_button1)
    SwitchButton mSwitchButton1;
    @BindView(R.id.switch_button1_layout)
    RelativeLayout mSwitchButton1Layout;
    /**
     * Display strings in index order. A string's position is the value saved for setting1_string1,
     * so the order of the adds in initViews must not change.
     */
    private List<String> mOptionsList;//选项
    /**
     * Holds the last picker built and stays null until the row is first tapped.
     */
    private OptionsPickerView pvCustomOptions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting1;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        setTopViewBackGround(mTopV);//设置状态栏颜色
        mTitleTv.setText(R.string.text17);
        mTitleLeftIv.setVisibility(View.VISIBLE);
        // A tap on a switch goes to its row, whose handler toggles and stores it.
        mSwitchButton1.setOnTouchListener((v, e) -> mSwitchButton1Layout.onTouchEvent(e));

        // Must be filled before initSettingConfig runs, since that method indexes into this list.
        mOptionsList = new ArrayList<>();
        mOptionsList.add(getString(R.string.text42));
        mOptionsList.add(getString(R.string.text43));
        mOptionsList.add(getString(R.string.text44));


        initSettingConfig();
    }

    /**
     * 初始化数据
     */
    private void initSettingConfig() {
        // SettingConfig.setting1_string1 is used as a list index, so it must be 0, 1 or 2. For
        // example, 2 shows the text44 string.
        String text = mOptionsList.get(SettingConfig.setting1_string1);
        setTextTv1(text);

        // isInit is true because the value was just read from SettingConfig, so it is shown but
        // not put back.
        onSwitchButton1(SettingConfig.setting1_button1,true);
    }


    @OnClick({R.id.switch_button1_layout, R.id.text_layout1, R.id.title_left_iv})
    public void onViewClicked(View view) {
        // Ignores the tap whenever DoubleClickUtil.isFastClick() reports true.
        if (DoubleClickUtil.isFastClick()) return;
        switch (view.getId()) {

            case R.id.title_left_iv://返回
                finish();
                break;
            case R.id.switch_button1_layout:
                // Flips from what the switch shows now, then persists because isInit is false.
                onSwitchButton1(!mSwitchButton1.isChecked(),false);
                break;
            case R.id.text_layout1://单选
                showCustomOptionPicker();
                break;

        }
    }

    /**
     * Always sets the switch and the in-memory SettingConfig field. It writes setting1_button1_sp
     * through SettingConfig.put only when isInit is false, that is, for user taps.
     */
    private void onSwitchButton1(boolean isChecked,boolean isInit) {
        mSwitchButton1.setChecked(isChecked);
        SettingConfig.setting1_button1 = isChecked;

        if (!isInit){
            SettingConfig.put(SettingConfig.setting1_button1_sp,isChecked);
        }
    }

    /**
     * 单选控件,自定义控件
     **/
    private void showCustomOptionPicker() {
        // A second tap on the row while the picker is open closes it rather than stacking another
        // one.
        if (pvCustomOptions != null && pvCustomOptions.isShowing()) {
            pvCustomOptions.dismiss();
            return;
        }

        KeyboardUtil.hideSoftInput(Setting1Activity.this);

        // The preselected wheel row comes from the label now shown, not from SettingConfig. For
        // example, if mTextTv1 shows the text43 string, indexOf gives 1. Empty text leaves row 0.
        String text = mTextTv1.getText().toString();
        //根据设置内容赋值默认值
        int defaultValue = 0;
        if (!TextUtils.isEmpty(text)) {
            defaultValue = mOptionsList.indexOf(text);
        }

        pvCustomOptions = new OptionsPickerBuilder(Setting1Activity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the picked row. The label, the in-memory index and the value stored
                // under setting1_string1_sp are all set from it together, so they stay in step.
                String select = mOptionsList.get(options1);
                SettingConfig.setting1_string1 = options1;
                SettingConfig.put(SettingConfig.setting1_string1_sp,options1);
                setTextTv1(select);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {//自定义layout
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.confirm_tv);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker call the OnOptionsSelectListener
                                // above with the current row. pvCustomOptions is read at tap time,
                                // after build() has assigned it.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        TextView ivCancel = v.findViewById(R.id.cancel_tv);
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                        // A tap on item_layout closes the picker without choosing anything.
                        v.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                }).setContentTextSize(14)
                .setSelectOptions(defaultValue)
                .setBgColor(Color.WHITE)//背景颜色
                .setDividerColor(Color.TRANSPARENT)//设置分割线的颜色
                .setTextColorCenter(ContextCompat.getColor(Setting1Activity.this, R.color.color_2d2d2d))
                .setTextColorOut(ContextCompat.getColor(Setting1Activity.this, R.color.color_7d7d7d))
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的 label 文字，false则每项item全部都带有 label。
                .build();
        // The data is set after build and before show, so the wheel holds the three options when
        // it appears.
        pvCustomOptions.setPicker(mOptionsList);//添加数据源
        pvCustomOptions.show();
    }

    /**
     * set方法
     **/
    private void setTextTv1(String text) {
        mTextTv1.setText(text);
    }


}
