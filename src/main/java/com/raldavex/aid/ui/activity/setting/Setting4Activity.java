/*
 * Shows and edits three stored settings on one screen: a number, a choice among three text
 * options, and an on/off switch. initViews fills the option list before initSettingConfig reads
 * the values held in SettingConfig, because the stored choice is an index into that list. Row
 * clicks reach onViewClicked, which opens a number dialog, opens an options picker, or toggles the
 * switch. Each path updates the shown text, the matching SettingConfig field and, through
 * SettingConfig.put, the stored copy.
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
import com.raldavex.aid.ui.dialog.SettingNumDialog;
import com.raldavex.aid.utils.DoubleClickUtil;
import com.raldavex.aid.utils.KeyboardUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class Setting4Activity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_left_iv)
    ImageView mTitleLeftIv;
    @BindView(R.id.top_v)
    View mTopV;
    @BindView(R.id.text_tv1)
    TextView mTextTv1;
    @BindView(R.id.text_layout1)
    RelativeLayout mTextLayout1;
    @BindView(R.id.text_tv2)
    TextView mTextTv2;
    @BindView(R.id.text_layout2)
    RelativeLayout mTextLayout2;
    @BindView(R.id.switch_button1)
    SwitchButton mSwitchButton1;
    @BindView(R.id.switch_button1_layout)
    RelativeLayout mSwitchButton1Layout;

    /**
     * Kept across calls so a second tap on the option row can find a picker that is showing and
     * close it, and so the picker's own buttons can reach it.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Option labels in display order; a label's position in this list is the value saved for the
     * choice, so the order must match what was stored earlier.
     */
    private List<String> mOptionsList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting4;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTopViewBackGround(mTopV);

        mTitleTv.setText(R.string.text29);
        mTitleLeftIv.setVisibility(View.VISIBLE);
        // A tap on a switch goes to its row, whose handler toggles and stores it.
        mSwitchButton1.setOnTouchListener((v, e) -> mSwitchButton1Layout.onTouchEvent(e));

        mOptionsList = new ArrayList<>();
        mOptionsList.add(getString(R.string.text75));
        mOptionsList.add(getString(R.string.text76));
        mOptionsList.add(getString(R.string.text77));

        // Must run after the list is filled, because the stored choice is looked up in it.
        initSettingConfig();
    }

    /**
     * 初始化本地保存的设置
     */
    private void initSettingConfig() {
        mTextTv1.setText(String.valueOf(SettingConfig.setting4_int1));
        // setting4_string1 holds an index, not text; it must be 0 to 2 here or get throws. For
        // example, a stored 1 shows the second label.
        String optionTxt = mOptionsList.get(SettingConfig.setting4_string1);
        mTextTv2.setText(optionTxt);
        // Passing isInit as true sets the switch and the field from the stored value without
        // writing that value back.
        onSwitchButton1(SettingConfig.setting4_button1,true);
    }


    @OnClick({R.id.title_left_iv, R.id.text_layout1, R.id.text_layout2, R.id.switch_button1_layout})
    public void onViewClicked(View view) {
        // A click that the helper reports as a fast repeat is dropped, so one quick double tap
        // cannot open two dialogs or toggle the switch twice.
        if (DoubleClickUtil.isFastClick()) return;

        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.text_layout1:
                showSettingNumDialog(getString(R.string.text67), 3);
                break;
            case R.id.text_layout2:
                showCustomOptionPicker();
                break;
            case R.id.switch_button1_layout:
                // Flips the current state; isInit false makes onSwitchButton1 persist the new
                // value.
                onSwitchButton1(!mSwitchButton1.isChecked(),false);
                break;
        }
    }

    private void onSwitchButton1(boolean isChecked,boolean isInit) {
        mSwitchButton1.setChecked(isChecked);
        SettingConfig.setting4_button1 = isChecked;
        if(!isInit) SettingConfig.put(SettingConfig.setting4_button1_sp,isChecked);
    }


    private void showSettingNumDialog(String title, int flag) {
        // Only a confirmation changes anything; cancelling leaves the label and the stored number
        // as they were.
        SettingNumDialog settingNumDialog = new SettingNumDialog(this, true, title, null, null, flag);
        settingNumDialog.show();
        settingNumDialog.setOnListenter(new SettingNumDialog.OnListenter() {
            @Override
            public void onConfirm(String num) {
                mTextTv1.setText(num);
                // num must parse as an int, since Integer.valueOf throws otherwise; the field and
                // the stored value then get the same number.
                SettingConfig.setting4_int1 = Integer.valueOf(num);
                SettingConfig.put(SettingConfig.setting4_int1_sp,Integer.valueOf(num));
            }

            @Override
            public void onCancel() {
            }
        });
    }


    //条件选择器
    private void showCustomOptionPicker() {
        // A second tap on the row while the picker is showing closes it instead of building
        // another one.
        if (pvCustomOptions != null && pvCustomOptions.isShowing()) {
            pvCustomOptions.dismiss();
            return;
        }
        KeyboardUtil.hideSoftInput(this);

        // The start position is recovered from the shown label: if the label reads the third
        // option, the wheel opens at position 2.
        String currentOptionStr = mTextTv2.getText().toString();
        int currentSelectPosition = 0;
        if (!TextUtils.isEmpty(currentOptionStr)) {
            currentSelectPosition = mOptionsList.indexOf(currentOptionStr);
        }


        pvCustomOptions = new OptionsPickerBuilder(Setting4Activity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the position on the first wheel; with a single list the other two
                // positions are not used here.
                String optionTxt = mOptionsList.get(options1);
                setTextTv2(optionTxt);

                //保存选择框的选择值
                SettingConfig.setting4_string1 = options1;
                // Stores the position, which initSettingConfig later reads back as an index into
                // mOptionsList.
                SettingConfig.put(SettingConfig.setting4_string1_sp,options1);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView confirmTv = v.findViewById(R.id.confirm_tv);
                        confirmTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the wheel's current position to the select
                                // listener above; the picker is closed afterwards.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        TextView cancelTv = v.findViewById(R.id.cancel_tv);
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                            }
                        });

                        // Taps on the surrounding area close the picker without saving a choice.
                        View itemLayout = v.findViewById(R.id.item_layout);
                        itemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击空白区域
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .setContentTextSize(14)
                .setSelectOptions(currentSelectPosition)
                .setBgColor(Color.WHITE)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.color_2d2d2d))
                .setTextColorOut(ContextCompat.getColor(this, R.color.color_7d7d7d))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .build();

        // The list is set after build and before show, so the wheel has items when it appears.
        pvCustomOptions.setPicker(mOptionsList);
        pvCustomOptions.show();

    }

    private void setTextTv2(String txt) {
        mTextTv2.setText(txt);
    }

}
