/*
 * Builds a function-settings screen whose rows show and edit values kept in static SettingConfig
 * fields, storing each change through SettingConfig.put as well. On start, initViews groups the
 * views into lists and then initSettingConfig draws the stored state, so the lists must exist
 * first. A picker row chooses one of four modes, and only the fourth enables the first numeric
 * row. Switch 2 enables the second numeric row. Switches 3 to 7 act as one radio group: the single
 * checked switch enables its matching detail row, which opens a SettingN screen.
 */
package com.raldavex.aid.ui.activity;

import android.content.Intent;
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
import com.raldavex.aid.ui.activity.setting.Setting1Activity;
import com.raldavex.aid.ui.activity.setting.Setting2Activity;
import com.raldavex.aid.ui.activity.setting.Setting3Activity;
import com.raldavex.aid.ui.activity.setting.Setting4Activity;
import com.raldavex.aid.ui.activity.setting.Setting5Activity;
import com.raldavex.aid.ui.dialog.SettingNumDialog;
import com.raldavex.aid.utils.DoubleClickUtil;
import com.raldavex.aid.utils.FormatUtil;
import com.raldavex.aid.utils.KeyboardUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class FunctionSettingActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView mTitleLeftIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.top_v)
    View mTopV;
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
    @BindView(R.id.setting_layout1)
    RelativeLayout mSettingLayout1;
    @BindView(R.id.switch_button4)
    SwitchButton mSwitchButton4;
    @BindView(R.id.switch_button4_layout)
    RelativeLayout mSwitchButton4Layout;
    @BindView(R.id.setting_layout2)
    RelativeLayout mSettingLayout2;
    @BindView(R.id.switch_button5)
    SwitchButton mSwitchButton5;
    @BindView(R.id.switch_button5_layout)
    RelativeLayout mSwitchButton5Layout;
    @BindView(R.id.setting_layout3)
    RelativeLayout mSettingLayout3;
    @BindView(R.id.switch_button6)
    SwitchButton mSwitchButton6;
    @BindView(R.id.switch_button6_layout)
    RelativeLayout mSwitchButton6Layout;
    @BindView(R.id.setting_layout4)
    RelativeLayout mSettingLayout4;
    @BindView(R.id.switch_button7)
    SwitchButton mSwitchButton7;
    @BindView(R.id.switch_button7_layout)
    RelativeLayout mSwitchButton7Layout;
    @BindView(R.id.setting_layout5)
    RelativeLayout mSettingLayout5;

    /**
     * Kept so a second tap on the picker row can find a picker already open and close it; a fresh
     * picker is built on every open.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Labels shown on the picker wheel, built on first use; positions line up with mOptionsList2.
     */
    private List<String> mOptionsList;
    /**
     * Texts written to text_tv1, indexed by the stored fun_string1 value; position 3 is the mode
     * that unlocks text_layout2.
     */
    private List<String> mOptionsList2;

    /**
     * Parallel to mSettingLayoutList: entry i of each belongs to the same choice, so both lists
     * need five entries in the same order.
     */
    private List<SwitchButton> mSwitchButtonList;
    private List<RelativeLayout> mSettingLayoutList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_function_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTopViewBackGround(mTopV);
        mTitleTv.setText(R.string.text13);
        mTitleLeftIv.setVisibility(View.VISIBLE);
        // A tap on a switch goes to its row, whose handler toggles and stores it.
        mSwitchButton1.setOnTouchListener((v, e) -> mSwitchButton1Layout.onTouchEvent(e));
        mSwitchButton2.setOnTouchListener((v, e) -> mSwitchButton2Layout.onTouchEvent(e));
        mSwitchButton3.setOnTouchListener((v, e) -> mSwitchButton3Layout.onTouchEvent(e));
        mSwitchButton4.setOnTouchListener((v, e) -> mSwitchButton4Layout.onTouchEvent(e));
        mSwitchButton5.setOnTouchListener((v, e) -> mSwitchButton5Layout.onTouchEvent(e));
        mSwitchButton6.setOnTouchListener((v, e) -> mSwitchButton6Layout.onTouchEvent(e));
        mSwitchButton7.setOnTouchListener((v, e) -> mSwitchButton7Layout.onTouchEvent(e));

        // Switches 3 to 7 map to choices 0 to 4, matching the indices that onViewClicked passes to
        // onSettingSwitch.
        mSwitchButtonList = new ArrayList<>();
        mSwitchButtonList.add(mSwitchButton3);
        mSwitchButtonList.add(mSwitchButton4);
        mSwitchButtonList.add(mSwitchButton5);
        mSwitchButtonList.add(mSwitchButton6);
        mSwitchButtonList.add(mSwitchButton7);

        mSettingLayoutList = new ArrayList<>();
        mSettingLayoutList.add(mSettingLayout1);
        mSettingLayoutList.add(mSettingLayout2);
        mSettingLayoutList.add(mSettingLayout3);
        mSettingLayoutList.add(mSettingLayout4);
        mSettingLayoutList.add(mSettingLayout5);

        mOptionsList2 = new ArrayList<>();
        mOptionsList2.add(getString(R.string.text134));
        mOptionsList2.add(getString(R.string.text138));
        mOptionsList2.add(getString(R.string.text5));
        mOptionsList2.add(getString(R.string.text139));

        // Must run after the lists above are filled, since it reads mOptionsList2 and the switch
        // and layout lists.
        initSettingConfig();
    }

    private void initSettingConfig() {
        // fun_string1 is an index into mOptionsList2 and has to be 0 to 3 here, or get throws.
        setTextTv1(mOptionsList2.get(SettingConfig.fun_string1));
        mTextTv2.setText(SettingConfig.fun_float1);
        mTextTv3.setText(SettingConfig.fun_float2);
        // isConstruct true mirrors the stored value onto the views and into SettingConfig without
        // writing it back to storage.
        onSwitchButton1(SettingConfig.fun_button1, true);
        onSwitchButton2(SettingConfig.fun_button2, true);
        // fun_index is cleared before the call because onSettingSwitch returns early when the
        // index is unchanged; without this the rows would keep their layout defaults. A stored -1
        // still matches the cleared value and changes nothing; an index above 4 leaves all five
        // switches off.
        int index = SettingConfig.fun_index;
        SettingConfig.fun_index = -1;
        onSettingSwitch(index, true);
    }

    @OnClick({R.id.title_left_iv, R.id.text_layout1, R.id.switch_button1_layout, R.id.text_layout2,
            R.id.switch_button2_layout, R.id.text_layout3, R.id.switch_button3_layout,
            R.id.setting_layout1, R.id.switch_button4_layout, R.id.setting_layout2, R.id.switch_button5_layout,
    R.id.setting_layout3,R.id.switch_button6_layout,R.id.setting_layout4,R.id.switch_button7_layout,R.id.setting_layout5})
    public void onViewClicked(View view) {
        // When isFastClick reports true the tap is dropped, so a quick double tap cannot open two
        // pickers, dialogs or screens.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.text_layout1:
                showCustomOptionPicker();
                break;
            case R.id.text_layout2:
                showSettingNumDialog(getString(R.string.text6), 0);
                break;
            case R.id.text_layout3:
                showSettingNumDialog(getString(R.string.text10), 1);
                break;
            case R.id.switch_button1_layout:
                // The new state is the inverse of the current one, so each tap on the row flips
                // the switch and stores it.
                onSwitchButton1(!mSwitchButton1.isChecked(), false);
                break;
            case R.id.switch_button2_layout:
                onSwitchButton2(!mSwitchButton2.isChecked(), false);
                break;
            case R.id.switch_button3_layout:
                // Tapping the switch that is already on does nothing, because onSettingSwitch
                // returns early on an unchanged index; one choice stays on once picked.
                onSettingSwitch(0, false);
                break;
            case R.id.switch_button4_layout:
                onSettingSwitch(1, false);
                break;
            case R.id.switch_button5_layout:
                onSettingSwitch(2, false);
                break;
            case R.id.switch_button6_layout:
                onSettingSwitch(3, false);
                break;
            case R.id.switch_button7_layout:
                onSettingSwitch(4, false);
                break;
            case R.id.setting_layout1:
                // Each detail row is clickable only while its switch is the checked one, so these
                // screens open only for the active choice.
                startActivity(new Intent(this, Setting1Activity.class));
                break;
            case R.id.setting_layout2:
                startActivity(new Intent(this, Setting2Activity.class));
                break;
            case R.id.setting_layout3:
                startActivity(new Intent(this, Setting3Activity.class));
                break;
            case R.id.setting_layout4:
                startActivity(new Intent(this, Setting4Activity.class));
                break;
            case R.id.setting_layout5:
                startActivity(new Intent(this, Setting5Activity.class));
                break;
        }
    }

    /**
     * 条件选择器
     */
    private void showCustomOptionPicker() {
        // A tap while the picker is open just closes it.
        if (pvCustomOptions != null && pvCustomOptions.isShowing()) {
            pvCustomOptions.dismiss();
            return;
        }
        KeyboardUtil.hideSoftInput(this);
        if (mOptionsList == null) {
            mOptionsList = new ArrayList<>();
            mOptionsList.add(getString(R.string.text134));
            mOptionsList.add(getString(R.string.text135));
            mOptionsList.add(getString(R.string.text136));
            mOptionsList.add(getString(R.string.text137));
        }
        // The wheel starts on the position of the current row text in mOptionsList2, which is also
        // that choice's position in mOptionsList; empty text starts at 0.
        int index = 0;
        String msg = mTextTv1.getText().toString();
        if (!TextUtils.isEmpty(msg)) {
            index = mOptionsList2.indexOf(msg);
        }
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The wheel shows mOptionsList labels, but the row text and the stored index come
                // from mOptionsList2 at the same position.
                String select = mOptionsList2.get(options1);
                setTextTv1(select);
                // The static field keeps the in-memory value current; put stores the same index
                // for later starts.
                SettingConfig.fun_string1 = options1;
                SettingConfig.put(SettingConfig.fun_string1_sp, options1);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView confirmTv = v.findViewById(R.id.confirm_tv);
                        confirmTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's current position to the select
                                // listener above before the picker closes.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        TextView cancelTv = v.findViewById(R.id.cancel_tv);
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel and the item_layout tap below both close the picker
                                // without saving a choice.
                                pvCustomOptions.dismiss();
                            }
                        });
                        View view = v.findViewById(R.id.item_layout);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(14)
                .setSelectOptions(index)
                .setBgColor(Color.WHITE)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.color_2d2d2d))
                .setTextColorOut(ContextCompat.getColor(this, R.color.color_7d7d7d))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .build();
        // The picker is built again on each open, so setPicker and show run on a new instance each
        // time.
        pvCustomOptions.setPicker(mOptionsList);
        pvCustomOptions.show();
    }

    private void setTextTv1(String select) {
        mTextTv1.setText(select);
        // The lookup is by text, so a string missing from mOptionsList2 gives -1 and leaves the
        // row disabled.
        int selectIndex = mOptionsList2.indexOf(select);
        // Only the fourth mode (text139) makes text_layout2 tappable; any other mode dims it to
        // half alpha and makes it unclickable.
        if (selectIndex == 3) {
            mTextLayout2.setClickable(true);
            mTextLayout2.setAlpha(1.0f);
        } else {
            mTextLayout2.setClickable(false);
            mTextLayout2.setAlpha(0.5f);
        }
    }

    private void showSettingNumDialog(String title, final int flag) {
        // Flag 0 edits text_tv2 and flag 1 edits text_tv3; onConfirm below branches on the same
        // flag.
        SettingNumDialog settingNumDialog = new SettingNumDialog(FunctionSettingActivity.this, true, title, null, null, flag);
        settingNumDialog.show();
        settingNumDialog.setOnListenter(new SettingNumDialog.OnListenter() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String value) {
                // Float.valueOf throws NumberFormatException for text that is not a number. The
                // parsed value is formatted again, so the view, the static field and storage all
                // hold the same string.
                if (flag == 0) {
                    value = FormatUtil.getFormatOne().format(Float.valueOf(value));
                    mTextTv2.setText(value);
                    SettingConfig.fun_float1 = value;
                    SettingConfig.put(SettingConfig.fun_float1_sp, value);
                } else if (flag == 1) {
                    // Flag 1 uses the second formatter, so the two numeric rows can show different
                    // precision.
                    value = FormatUtil.getFormatTwo().format(Float.valueOf(value));
                    mTextTv3.setText(value);
                    SettingConfig.fun_float2 = value;
                    SettingConfig.put(SettingConfig.fun_float2_sp, value);
                }
            }
        });
    }

    private void onSwitchButton1(boolean isChecked, boolean isConstruct) {
        mSwitchButton1.setChecked(isChecked);
        SettingConfig.fun_button1 = isChecked;
        // Only a user change writes to storage; on start the value already came from
        // SettingConfig.
        if (!isConstruct) {
            SettingConfig.put(SettingConfig.fun_button1_sp, isChecked);
        }
    }

    private void onSwitchButton2(boolean isChecked, boolean isConstruct) {
        mSwitchButton2.setChecked(isChecked);
        SettingConfig.fun_button2 = isChecked;
        if (!isConstruct) {
            SettingConfig.put(SettingConfig.fun_button2_sp, isChecked);
        }


        // Called both on start and on each tap, so text_layout3 is usable only while switch 2 is
        // on.
        if (isChecked) {
            mTextLayout3.setClickable(true);
            mTextLayout3.setAlpha(1.0f);
        } else {
            mTextLayout3.setClickable(false);
            mTextLayout3.setAlpha(0.5f);
        }
    }

    private void onSettingSwitch(int checkedIndex, boolean isConstruct) {
        //没变化
        if (SettingConfig.fun_index == checkedIndex) {
            return;
        }
        // One pass enables the chosen row and dims every other row. For example, a tap on
        // switch_button5_layout gives index 2: fun_index becomes 2 and is stored, setting_layout3
        // becomes clickable at full alpha with switch 5 on, and the other four rows go to half
        // alpha, unclickable and off.
        for (int i = 0; i < mSettingLayoutList.size(); i++) {
            RelativeLayout settingLayout = mSettingLayoutList.get(i);
            SwitchButton switchButton = mSwitchButtonList.get(i);
            if (i == checkedIndex) {
                // fun_index changes only when an index in 0 to 4 matches, so an out-of-range index
                // turns every switch off but keeps the old value.
                SettingConfig.fun_index = checkedIndex;
                if (!isConstruct) {
                    SettingConfig.put(SettingConfig.fun_index_sp, checkedIndex);
                }

                settingLayout.setClickable(true);
                settingLayout.setAlpha(1.0f);
                switchButton.setChecked(true);
            } else {
                settingLayout.setClickable(false);
                settingLayout.setAlpha(0.5f);
                switchButton.setChecked(false);
            }
        }
    }
}
