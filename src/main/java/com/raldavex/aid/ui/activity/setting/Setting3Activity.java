/*
 * Shows and edits one screen of settings held in static SettingConfig fields: a three-choice
 * option, one integer, three formatted decimal values and three on/off switches. initViews fills
 * the choice list, then initSettingConfig copies the stored values into the views and calls the
 * switch methods with isInit true, so nothing is written back. Each row tap reaches onViewClicked,
 * which opens a bottom option picker or a SettingNumDialog, or toggles a switch. A confirmed value
 * updates the static field and is also stored through SettingConfig.put. Each switch also gates
 * rows below it: switch 1 gates row 2, switch 2 gates row 3, and switch 3 gates rows 4 and 5.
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
import com.raldavex.aid.utils.FormatUtil;
import com.raldavex.aid.utils.KeyboardUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class Setting3Activity extends BaseActivity {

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
    @BindView(R.id.text_tv2)
    TextView mTextTv2;
    @BindView(R.id.text_layout2)
    RelativeLayout mTextLayout2;
    @BindView(R.id.switch_button2)
    SwitchButton mSwitchButton2;
    @BindView(R.id.switch_button2_layout)
    RelativeLayout mSwitchButton2Layout;
    @BindView(R.id.text_tv3)
    TextView mTextTv3;
    @BindView(R.id.text_layout3)
    RelativeLayout mTextLayout3;
    @BindView(R.id.switch_button3)
    SwitchButton mSwitchButton3;
    @BindView(R.id.switch_button3_layout)
    RelativeLayout mSwitchButton3Layout;
    @BindView(R.id.text_tv4)
    TextView mTextTv4;
    @BindView(R.id.text_layout4)
    RelativeLayout mTextLayout4;
    @BindView(R.id.text_tv5)
    TextView mTextTv5;
    @BindView(R.id.text_layout5)
    RelativeLayout mTextLayout5;

    /**
     * Picker built by the last showCustomOptionPicker call; it is kept so that a repeat tap while
     * it is showing dismisses it, and so that the custom layout's buttons can reach it.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * The three choices for row 1. Their index, not their text, is stored in setting3_string1, so
     * their order fixes what each stored value means.
     */
    private List<String> mOptionsList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting3;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //设置顶部区域背景色
        setTopViewBackGround(mTopV);

        mTitleTv.setText(R.string.text25);
        mTitleLeftIv.setVisibility(View.VISIBLE);
        // A tap on a switch goes to its row, whose handler toggles and stores it.
        mSwitchButton1.setOnTouchListener((v, e) -> mSwitchButton1Layout.onTouchEvent(e));
        // Each listener returns the row's onTouchEvent result; when the row takes the touch, the
        // event is consumed and the switch's own toggling is skipped, so only the row's click
        // handler changes the switch.
        mSwitchButton2.setOnTouchListener((v, e) -> mSwitchButton2Layout.onTouchEvent(e));
        mSwitchButton3.setOnTouchListener((v, e) -> mSwitchButton3Layout.onTouchEvent(e));

        mOptionsList = new ArrayList<>();
        mOptionsList.add(getString(R.string.text50));
        mOptionsList.add(getString(R.string.text51));
        mOptionsList.add(getString(R.string.text52));

        // Must run after the list is filled, because the stored index is looked up in it.
        initSettingConfig();
    }

    /**
     * 加载设置数据
     */
    private void initSettingConfig() {
        // setting3_string1 holds an index into the three-entry list, so this lookup needs a value
        // from 0 to 2; for example, 1 shows the text51 string.
        String text = mOptionsList.get(SettingConfig.setting3_string1);
        setTextTv1(text);

        // The int is shown as decimal text, while the three float settings are already strings,
        // formatted when they were saved.
        mTextTv2.setText(String.valueOf(SettingConfig.setting3_int1));
        mTextTv3.setText(SettingConfig.setting3_float1);
        mTextTv4.setText(SettingConfig.setting3_float2);
        mTextTv5.setText(SettingConfig.setting3_float3);

        // 仅刷新界面，不重复写入持久配置
        onSwitchButton1(SettingConfig.setting3_button1, true);
        onSwitchButton2(SettingConfig.setting3_button2, true);
        onSwitchButton3(SettingConfig.setting3_button3, true);
    }

    @OnClick({R.id.text_layout1, R.id.switch_button1_layout, R.id.text_layout2, R.id.switch_button2_layout,
            R.id.text_layout3, R.id.switch_button3_layout, R.id.text_layout4, R.id.text_layout5, R.id.title_left_iv})
    public void onViewClicked(View view) {
        // Clicks for which DoubleClickUtil.isFastClick() returns true are dropped before dispatch,
        // in addition to the debouncing added by the view binding.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.text_layout1:
                showCustomOptionPicker();
                break;
            case R.id.switch_button1_layout:
                // Inverts the switch's current state. Because isInit is false, the new state is
                // also persisted.
                onSwitchButton1(!mSwitchButton1.isChecked(), false);
                break;
            case R.id.text_layout2:
                // The flag goes to SettingNumDialog, and onConfirm uses it to pick the target row:
                // 4 is row 2 here, and 5, 6 and 7 are rows 3, 4 and 5.
                showSettingNumDialog(getString(R.string.text53), 4);
                break;
            case R.id.switch_button2_layout:
                onSwitchButton2(!mSwitchButton2.isChecked(), false);
                break;
            case R.id.text_layout3:
                showSettingNumDialog(getString(R.string.text56), 5);
                break;
            case R.id.switch_button3_layout:
                onSwitchButton3(!mSwitchButton3.isChecked(), false);
                break;
            case R.id.text_layout4:
                showSettingNumDialog(getString(R.string.text63), 6);
                break;
            case R.id.text_layout5:
                showSettingNumDialog(getString(R.string.text65), 7);
                break;
            case R.id.title_left_iv:
                finish();
                break;
        }
    }

    /**
     * 底部选择弹窗
     */
    private void showCustomOptionPicker() {
        // A tap while the picker is open closes it and does not open a second one; otherwise a new
        // picker is built on every call.
        if (pvCustomOptions != null && pvCustomOptions.isShowing()) {
            pvCustomOptions.dismiss();
            return;
        }
        KeyboardUtil.hideSoftInput(this);//隐藏输入法
        int default_position = 0;
        // The wheel starts at the choice now shown; an empty text leaves it at position 0.
        String text = mTextTv1.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            default_position = mOptionsList.indexOf(text);
        }
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the wheel index, shown as text and stored as the int itself; for
                // example, choosing the third entry stores 2.
                String text = mOptionsList.get(options1);
                setTextTv1(text);
                //更新持久配置
                SettingConfig.setting3_string1 = options1;
                SettingConfig.put(SettingConfig.setting3_string1_sp, options1);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView confirm_tv = v.findViewById(R.id.confirm_tv);
                confirm_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData passes the current wheel position to onOptionsSelect above,
                        // so confirming is the only path that saves; cancel and item_layout only
                        // dismiss.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });

                final TextView cancel_tv = v.findViewById(R.id.cancel_tv);
                cancel_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvCustomOptions.dismiss();
                    }
                });

                final View item_layout = v.findViewById(R.id.item_layout);
                item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvCustomOptions.dismiss();
                    }
                });
            }
        })
                .setContentTextSize(14)
                .setSelectOptions(default_position)
                .setBgColor(Color.WHITE)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.color_2d2d2d))
                .setTextColorOut(ContextCompat.getColor(this, R.color.color_7d7d7d))
                .isRestoreItem(true).isCenterLabel(false)
                .build();

        pvCustomOptions.setPicker(mOptionsList);//选项
        pvCustomOptions.show();
    }

    /**
     * 设置数值弹窗
     *
     * @param flag 4 TextTv2 5 TextTv3 6 TextTv4 7 TextTv5
     */
    private void showSettingNumDialog(String screenHint, final int flag) {
        // A new dialog is built on each tap, and the listener closes over flag, so each dialog
        // writes only to its own row.
        SettingNumDialog settingNumDialog = new SettingNumDialog(this, true, screenHint, null, null, flag);
        settingNumDialog.show();
        settingNumDialog.setOnListenter(new SettingNumDialog.OnListenter() {
            @Override
            public void onConfirm(String value) {
                if (flag == 4) {
                    mTextTv2.setText(value);
                    //更新持久配置
                    SettingConfig.setting3_int1 = Integer.valueOf(value);
                    SettingConfig.put(SettingConfig.setting3_int1_sp, Integer.valueOf(value));
                } else if (flag == 5) {
                    // The entry is parsed as a float and reformatted with
                    // FormatUtil.getFormatOne(). The formatted string, not the raw input, is
                    // shown, kept in memory and stored, so later loads show it unchanged.
                    String format = FormatUtil.getFormatOne().format(Float.valueOf(value));
                    mTextTv3.setText(format);
                    //更新持久配置
                    SettingConfig.setting3_float1 = format;
                    SettingConfig.put(SettingConfig.setting3_float1_sp, format);
                } else if (flag == 6) {
                    String format = FormatUtil.getFormatOne().format(Float.valueOf(value));
                    mTextTv4.setText(format);
                    //更新持久配置
                    SettingConfig.setting3_float2 = format;
                    SettingConfig.put(SettingConfig.setting3_float2_sp, format);
                } else if (flag == 7) {
                    String format = FormatUtil.getFormatOne().format(Float.valueOf(value));
                    mTextTv5.setText(format);
                    //更新持久配置
                    SettingConfig.setting3_float3 = format;
                    SettingConfig.put(SettingConfig.setting3_float3_sp, format);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * TextTv1数值
     */
    private void setTextTv1(String value) {
        // Only writer of row 1's text; showCustomOptionPicker reads this text back to find the
        // wheel's start position with indexOf.
        mTextTv1.setText(value);
    }

    /**
     * 开关设置
     *
     * @param isInit 为 true 时不写入持久配置
     */
    private void onSwitchButton1(boolean checked, boolean isInit) {
        // The static field is updated even when isInit is true, so the in-memory state always
        // matches the switch.
        mSwitchButton1.setChecked(checked);
        //更新持久配置
        SettingConfig.setting3_button1 = checked;
        // Only user toggles are stored; the initial load passes isInit true and writes nothing.
        if (!isInit) {
            SettingConfig.put(SettingConfig.setting3_button1_sp, checked);
        }
        // Row 2 is clickable and fully opaque only while switch 1 is on. When the switch is off,
        // the row is unclickable at half alpha, and its value in SettingConfig is left unchanged.
        if (checked) {
            mTextLayout2.setClickable(true);
            mTextLayout2.setAlpha(1f);
        } else {
            mTextLayout2.setClickable(false);
            mTextLayout2.setAlpha(.5f);
        }
    }

    /**
     * 开关设置
     *
     * @param isInit 为 true 时不写入持久配置
     */
    private void onSwitchButton2(boolean checked, boolean isInit) {
        mSwitchButton2.setChecked(checked);
        //更新持久配置
        SettingConfig.setting3_button2 = checked;
        // Same rule as switch 1: the value is stored only when the user toggled it.
        if (!isInit) {
            SettingConfig.put(SettingConfig.setting3_button2_sp, checked);
        }
        if (checked) {
            mTextLayout3.setClickable(true);
            mTextLayout3.setAlpha(1f);
        } else {
            mTextLayout3.setClickable(false);
            mTextLayout3.setAlpha(.5f);
        }
    }

    /**
     * 开关设置
     *
     * @param isInit 为 true 时不写入持久配置
     */
    private void onSwitchButton3(boolean checked, boolean isInit) {
        mSwitchButton3.setChecked(checked);
        SettingConfig.setting3_button3 = checked;
        if (!isInit) {
            SettingConfig.put(SettingConfig.setting3_button3_sp, checked);
        }
        // Switch 3 gates two rows at once, and rows 4 and 5 always get the same clickable and
        // alpha state.
        if (checked) {
            mTextLayout4.setClickable(true);
            mTextLayout4.setAlpha(1f);
            mTextLayout5.setClickable(true);
            mTextLayout5.setAlpha(1f);
        } else {
            mTextLayout4.setClickable(false);
            mTextLayout4.setAlpha(.5f);
            mTextLayout5.setClickable(false);
            mTextLayout5.setAlpha(.5f);
        }
    }

}
