/*
 * A settings screen that shows values held in static SettingConfig fields, lets the user edit
 * them, and writes each edit to both the field and SettingConfig.put under the matching key.
 * initViews fills the picker labels before initSettingConfig reads the stored values into the
 * views. Row 1 opens a three-option picker, and rows 2–9 open a number dialog whose flag (8–15)
 * picks the setting to update. Switch 1 toggles one boolean, and switches 2/3 and 4/5 each form a
 * pair where exactly one is on. Every switch enables one group of rows and dims another.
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

/**
 * 设置5
 */
public class Setting5Activity extends BaseActivity {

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
    @BindView(R.id.text_tv2)
    TextView mTextTv2;
    @BindView(R.id.text_layout2)
    RelativeLayout mTextLayout2;
    @BindView(R.id.text_tv3)
    TextView mTextTv3;
    @BindView(R.id.text_layout3)
    RelativeLayout mTextLayout3;
    @BindView(R.id.text_tv4)
    TextView mTextTv4;
    @BindView(R.id.text_layout4)
    RelativeLayout mTextLayout4;
    @BindView(R.id.text_tv5)
    TextView mTextTv5;
    @BindView(R.id.text_layout5)
    RelativeLayout mTextLayout5;
    @BindView(R.id.text_tv6)
    TextView mTextTv6;
    @BindView(R.id.switch_button1)
    SwitchButton mSwitchButton1;
    @BindView(R.id.switch_button1_layout)
    RelativeLayout mSwitchButton1Layout;
    @BindView(R.id.text_layout6)
    RelativeLayout mTextLayout6;
    @BindView(R.id.switch_button2)
    SwitchButton mSwitchButton2;
    @BindView(R.id.switch_button2_layout)
    RelativeLayout mSwitchButton2Layout;
    @BindView(R.id.text_tv7)
    TextView mTextTv7;
    @BindView(R.id.text_layout7)
    RelativeLayout mTextLayout7;
    @BindView(R.id.text_tv8)
    TextView mTextTv8;
    @BindView(R.id.text_layout8)
    RelativeLayout mTextLayout8;
    @BindView(R.id.text_tv9)
    TextView mTextTv9;
    @BindView(R.id.text_layout9)
    RelativeLayout mTextLayout9;
    @BindView(R.id.switch_button3)
    SwitchButton mSwitchButton3;
    @BindView(R.id.switch_button3_layout)
    RelativeLayout mSwitchButton3Layout;
    @BindView(R.id.switch_button4)
    SwitchButton mSwitchButton4;
    @BindView(R.id.switch_button4_layout)
    RelativeLayout mSwitchButton4Layout;
    @BindView(R.id.switch_button5)
    SwitchButton mSwitchButton5;
    @BindView(R.id.switch_button5_layout)
    RelativeLayout mSwitchButton5Layout;

    /**
     * Built again on each opening of row 1 and kept in a field so the picker's own button handlers
     * and the open-check in showCustomOptionPicker can reach it.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * A label's position in this list is the value stored as setting5_string1, so the order must
     * match stored indices 0, 1 and 2.
     */
    private List<String> mOptionsList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting5;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        setTopViewBackGround(mTopV);

        mTitleTv.setText(R.string.text33);

        // The left arrow is shown here; its click calls finish().
        mTitleLeftIv.setVisibility(View.VISIBLE);
        // A tap on a switch goes to its row, whose handler toggles and stores it.
        mSwitchButton1.setOnTouchListener((v, e) -> mSwitchButton1Layout.onTouchEvent(e));
        mSwitchButton2.setOnTouchListener((v, e) -> mSwitchButton2Layout.onTouchEvent(e));
        mSwitchButton3.setOnTouchListener((v, e) -> mSwitchButton3Layout.onTouchEvent(e));
        mSwitchButton4.setOnTouchListener((v, e) -> mSwitchButton4Layout.onTouchEvent(e));
        mSwitchButton5.setOnTouchListener((v, e) -> mSwitchButton5Layout.onTouchEvent(e));

        // Must be filled before initSettingConfig runs, because that method looks up the stored
        // index in this list.
        mOptionsList = new ArrayList<>();
        mOptionsList.add(getString(R.string.text140));
        mOptionsList.add(getString(R.string.text141));
        mOptionsList.add(getString(R.string.text142));

        initSettingConfig();
    }

    private void initSettingConfig() {
        // The stored index is used directly, so it must be 0..2 or get() throws
        // IndexOutOfBoundsException.
        String text = mOptionsList.get(SettingConfig.setting5_string1);
        mTextTv1.setText(text);

        mTextTv2.setText(String.valueOf(SettingConfig.setting5_int1));
        mTextTv3.setText(String.valueOf(SettingConfig.setting5_int2));

        // The float settings are kept as already formatted strings, so they are shown without
        // parsing.
        mTextTv4.setText(SettingConfig.setting5_float1);
        mTextTv5.setText(SettingConfig.setting5_float2);
        mTextTv6.setText(SettingConfig.setting5_float3);

        mTextTv7.setText(SettingConfig.setting5_float4);
        mTextTv8.setText(SettingConfig.setting5_float5);
        mTextTv9.setText(SettingConfig.setting5_float6);

        // isInit true updates only the view, the field and row 2's enabled state, and writes
        // nothing back.
        onSwitchButton1(SettingConfig.setting5_button1, true);

        // onSettingSwitch1 returns early when the field already equals its argument. Resetting the
        // field to -1 first forces the stored choice onto the views: with a stored 1, the field
        // becomes -1, the call with 1 passes the check, switch 3 is checked, rows 5 and 6 are
        // enabled, and the field is 1 again.
        int index1 = SettingConfig.setting5_index1;
        SettingConfig.setting5_index1 = -1;
        onSettingSwitch1(index1, true);

        int index2 = SettingConfig.setting5_index2;
        SettingConfig.setting5_index2 = -1;
        onSettingSwitch2(index2, true);
    }

    @OnClick({R.id.title_left_iv, R.id.text_layout1, R.id.text_layout2, R.id.text_layout3,
            R.id.text_layout4, R.id.text_layout5, R.id.text_layout6, R.id.text_layout7,
            R.id.text_layout8, R.id.text_layout9, R.id.switch_button1_layout,
            R.id.switch_button2_layout, R.id.switch_button3_layout, R.id.switch_button4_layout,
            R.id.switch_button5_layout})
    public void onViewClicked(View view) {
        // Drops a click that DoubleClickUtil reports as too soon after the last one, so a double
        // tap can't open two dialogs or toggle a switch twice.
        if (DoubleClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.title_left_iv:
                //返回
                finish();
                break;
            case R.id.text_layout1:
                showCustomOptionPicker();
                break;
            case R.id.text_layout2:
                // The flag travels into the dialog and back to onConfirm. Flags 8 and 9 are
                // integer settings, and 10–15 are one-decimal settings.
                showSettingNumDialog(getString(R.string.text90), 8);
                break;
            case R.id.text_layout3:
                showSettingNumDialog(getString(R.string.text92), 9);
                break;
            case R.id.text_layout4:
                showSettingNumDialog(getString(R.string.text94), 10);
                break;
            case R.id.text_layout5:
                showSettingNumDialog(getString(R.string.text101), 11);
                break;
            case R.id.text_layout6:
                showSettingNumDialog(getString(R.string.text103), 12);
                break;
            case R.id.text_layout7:
                showSettingNumDialog(getString(R.string.text108), 13);
                break;
            case R.id.text_layout8:
                showSettingNumDialog(getString(R.string.text111), 14);
                break;
            case R.id.text_layout9:
                showSettingNumDialog(getString(R.string.text114), 15);
                break;
            case R.id.switch_button1_layout:
                // Flips whatever state the switch shows now and saves it (isInit false).
                onSwitchButton1(!mSwitchButton1.isChecked(), false);
                break;
            case R.id.switch_button2_layout:
                // Rows for switches 2 and 3 pass option 0 or 1. Tapping the option that is already
                // active is a no-op because of the early return, so the active switch can't be
                // turned off directly.
                onSettingSwitch1(0, false);
                break;
            case R.id.switch_button3_layout:
                onSettingSwitch1(1, false);
                break;
            case R.id.switch_button4_layout:
                onSettingSwitch2(0, false);
                break;
            case R.id.switch_button5_layout:
                onSettingSwitch2(1, false);
                break;
        }
    }

    /**
     * 自定义样式
     */
    private void showCustomOptionPicker() {
        // Makes row 1 a toggle: if the picker is already open, a tap closes it without building a
        // new one.
        if (pvCustomOptions != null) {
            if (pvCustomOptions.isShowing()) {
                pvCustomOptions.dismiss();
                return;
            }
        }

        //隐藏键盘
        KeyboardUtil.hideSoftInput(this);

        // Preselects the option matching the shown text. Empty text keeps 0, and indexOf gives -1
        // when the text is not one of the labels.
        int position = 0;
        String text = mTextTv1.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            position = mOptionsList.indexOf(text);
        }
        //条件选择器
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mOptionsList.get(options1);
                setTextTv1(tx);
                SettingConfig.setting5_string1 = options1;
                // Updates the in-memory field and the stored value together, so initSettingConfig
                // finds the same index next time.
                SettingConfig.put(SettingConfig.setting5_string1_sp, options1);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        TextView tvSubmit = v.findViewById(R.id.confirm_tv);
                        TextView ivCancel = v.findViewById(R.id.cancel_tv);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel position to the
                                // OnOptionsSelectListener above, which saves it, and then the
                                // picker closes.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        // Cancel closes the picker without calling returnData, so nothing is
                        // saved.
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                        // A tap on item_layout also closes the picker without saving.
                        v.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(14)
                .setSelectOptions(position)
                .setBgColor(Color.WHITE)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.color_2d2d2d))
                .setTextColorOut(ContextCompat.getColor(this, R.color.color_7d7d7d))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .build();

        // The list is attached after build(). The picker shows the same labels whose indices are
        // stored.
        pvCustomOptions.setPicker(mOptionsList);
        pvCustomOptions.show();
    }


    /**
     * 设置数字
     */
    private void showSettingNumDialog(String title, final int flag) {
        // The dialog is shown before the listener is set. Confirm callbacks reach this listener
        // only if SettingNumDialog fires them after user input.
        SettingNumDialog dialog = new SettingNumDialog(this, true, title, null, null, flag);
        dialog.show();
        dialog.setOnListenter(new SettingNumDialog.OnListenter() {
            @Override
            public void onConfirm(String num) {
                if (flag == 8) {
                    mTextTv2.setText(num);
                    // num must parse as an int here, or Integer.valueOf throws
                    // NumberFormatException.
                    SettingConfig.setting5_int1 = Integer.valueOf(num);
                    SettingConfig.put(SettingConfig.setting5_int1_sp, Integer.valueOf(num));
                }
                if (flag == 9) {
                    mTextTv3.setText(num);
                    SettingConfig.setting5_int2 = Integer.valueOf(num);
                    SettingConfig.put(SettingConfig.setting5_int2_sp, Integer.valueOf(num));
                }
                if (flag == 10) {
                    // The entry is parsed as a float and reformatted by FormatUtil.getFormatOne().
                    // That formatted string is what is shown, kept in the field and stored, so a
                    // reload in initSettingConfig shows exactly what the user saw.
                    String format = FormatUtil.getFormatOne().format(Float.valueOf(num));
                    mTextTv4.setText(format);
                    SettingConfig.setting5_float1 = format;
                    SettingConfig.put(SettingConfig.setting5_float1_sp, format);
                }
                if (flag == 11) {
                    String format = FormatUtil.getFormatOne().format(Float.valueOf(num));
                    mTextTv5.setText(format);
                    SettingConfig.setting5_float2 = format;
                    SettingConfig.put(SettingConfig.setting5_float2_sp, format);
                }
                if (flag == 12) {
                    String format = FormatUtil.getFormatOne().format(Float.valueOf(num));
                    mTextTv6.setText(format);
                    SettingConfig.setting5_float3 = format;
                    SettingConfig.put(SettingConfig.setting5_float3_sp, format);
                }
                if (flag == 13) {
                    String format = FormatUtil.getFormatOne().format(Float.valueOf(num));
                    mTextTv7.setText(format);
                    SettingConfig.setting5_float4 = format;
                    SettingConfig.put(SettingConfig.setting5_float4_sp, format);
                }
                if (flag == 14) {
                    String format = FormatUtil.getFormatOne().format(Float.valueOf(num));
                    mTextTv8.setText(format);
                    SettingConfig.setting5_float5 = format;
                    SettingConfig.put(SettingConfig.setting5_float5_sp, format);
                }
                if (flag == 15) {
                    String format = FormatUtil.getFormatOne().format(Float.valueOf(num));
                    mTextTv9.setText(format);
                    SettingConfig.setting5_float6 = format;
                    SettingConfig.put(SettingConfig.setting5_float6_sp, format);
                }
            }

            // Cancel leaves the views, fields and stored values unchanged.
            @Override
            public void onCancel() {
            }
        });
    }

    private void setTextTv1(String tx) {
        mTextTv1.setText(tx);
    }

    /**
     * 设置开关1
     */
    private void onSwitchButton1(boolean isChecked, boolean isInit) {
        // Sets the view during init and on clicks alike, so the switch always matches
        // setting5_button1.
        mSwitchButton1.setChecked(isChecked);
        SettingConfig.setting5_button1 = isChecked;
        // Init skips the write, because the value came from storage in the first place.
        if (!isInit) {
            SettingConfig.put(SettingConfig.setting5_button1_sp, isChecked);
        }
        // Row 2 (setting5_int1) responds to clicks only while switch 1 is on. At alpha 0.5 it is
        // shown dimmed and not clickable.
        if (isChecked) {
            mTextLayout2.setClickable(true);
            mTextLayout2.setAlpha(1.0f);
        } else {
            mTextLayout2.setClickable(false);
            mTextLayout2.setAlpha(0.5f);
        }
    }

    /**
     * 设置开关2
     */
    private void onSettingSwitch1(int index, boolean isInit) {
        // Repeat selections of the active option end here without writing or redrawing. This is
        // why initSettingConfig resets the field to -1 before calling.
        if (SettingConfig.setting5_index1 == index) return;
        SettingConfig.setting5_index1 = index;
        if (!isInit) {
            SettingConfig.put(SettingConfig.setting5_index1_sp, index);
        }
        // Index 0 turns on switch 2 and enables row 4, and turns off switch 3 and disables rows 5
        // and 6. Any other value, including -1, takes the else branch and does the reverse.
        if (index == 0) {
            mSwitchButton2.setChecked(true);
            mTextLayout4.setClickable(true);
            mTextLayout4.setAlpha(1.0f);

            mSwitchButton3.setChecked(false);
            mTextLayout5.setClickable(false);
            mTextLayout5.setAlpha(0.5f);
            mTextLayout6.setClickable(false);
            mTextLayout6.setAlpha(0.5f);
        } else {
            mSwitchButton2.setChecked(false);
            mTextLayout4.setClickable(false);
            mTextLayout4.setAlpha(0.5f);

            mSwitchButton3.setChecked(true);
            mTextLayout5.setClickable(true);
            mTextLayout5.setAlpha(1.0f);
            mTextLayout6.setClickable(true);
            mTextLayout6.setAlpha(1.0f);
        }
    }

    /**
     * 设置开关3
     */
    private void onSettingSwitch2(int index, boolean isInit) {
        // Same early-return rule as onSettingSwitch1, applied to setting5_index2.
        if (SettingConfig.setting5_index2 == index) return;
        SettingConfig.setting5_index2 = index;
        if (!isInit) {
            SettingConfig.put(SettingConfig.setting5_index2_sp, index);
        }
        // Index 0 turns on switch 4 with row 7 enabled, and dims rows 8 and 9. Any other value
        // enables switch 5 with rows 8 and 9, and dims row 7.
        if (index == 0) {
            mSwitchButton4.setChecked(true);
            mTextLayout7.setClickable(true);
            mTextLayout7.setAlpha(1.0f);

            mSwitchButton5.setChecked(false);
            mTextLayout8.setClickable(false);
            mTextLayout8.setAlpha(0.5f);
            mTextLayout9.setClickable(false);
            mTextLayout9.setAlpha(0.5f);
        } else {
            mSwitchButton4.setChecked(false);
            mTextLayout7.setClickable(false);
            mTextLayout7.setAlpha(0.5f);

            mSwitchButton5.setChecked(true);
            mTextLayout8.setClickable(true);
            mTextLayout8.setAlpha(1.0f);
            mTextLayout9.setClickable(true);
            mTextLayout9.setAlpha(1.0f);
        }
    }
}
