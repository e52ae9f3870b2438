/*
 * Shows five vertical sliders for each of two sides, left and right. It fills them from hex text
 * received on the event bus and sends all ten values back to the Bluetooth device whenever a
 * slider is released. initView builds the sliders and an index map, loadData subscribes, and
 * handleStr parses characters 16–35 of a frame into Main3Bean. refreshUI then copies the selected
 * side's five values onto the sliders and percentage labels. Main3Bean is the shared state:
 * incoming frames and slider releases both write to it, and each outgoing command is built from
 * all ten of its fields, not only the one that changed.
 */
package com.raldavex.aid.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldavex.aid.R;
import com.raldavex.aid.api.Cmd;
import com.raldavex.aid.api.RxConstants;
import com.raldavex.aid.base.BaseFragment;
import com.raldavex.aid.bean.Main3Bean;
import com.raldavex.aid.bean.RxBusBean;
import com.raldavex.aid.ui.activity.MainActivity;
import com.raldavex.aid.utils.ByteUtil;
import com.raldavex.aid.utils.DoubleClickUtil;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the change listener of every slider it creates, so the three callbacks below
 * receive only these five bars.
 */
public class MainFragment3 extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "MainFragment1";
    @BindView(R.id.layout1)
    LinearLayout mLayout1;
    @BindView(R.id.layout2)
    LinearLayout mLayout2;
    @BindView(R.id.layout3)
    LinearLayout mLayout3;
    @BindView(R.id.layout4)
    LinearLayout mLayout4;
    @BindView(R.id.layout5)
    LinearLayout mLayout5;
    @BindView(R.id.left_tv)
    TextView    mLeftTv;
    @BindView(R.id.right_tv)
    TextView    mRightTv;
    @BindView(R.id.progress_tv1)
    TextView    mProgressTv1;
    @BindView(R.id.progress_tv2)
    TextView    mProgressTv2;
    @BindView(R.id.progress_tv3)
    TextView    mProgressTv3;
    @BindView(R.id.progress_tv4)
    TextView    mProgressTv4;
    @BindView(R.id.progress_tv5)
    TextView    mProgressTv5;
    /**
     * Sliders in display order; index i pairs with label mProgressTv(i+1) and with the Main3Bean
     * fields numbered i+1.
     */
    private List<SeekBar>          mSeekBarList;
    /**
     * Latest ten values, five per side; written by incoming frames and by slider releases, and
     * read by refreshUI and when building the outgoing command.
     */
    private Main3Bean              mMain3Bean;
    MainActivity             mMainActivity;
    /**
     * Maps each slider instance back to its index 0..4 so onStopTrackingTouch knows which field to
     * update.
     */
    private Map<SeekBar, Integer> mMap;

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back.
     */
    public static MainFragment3 getInstance() {
        Bundle bundle = new Bundle();
        MainFragment3 fragment = new MainFragment3();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(View mainView, Bundle savedInstanceState) {
        // The left side is shown first. The click handler then keeps exactly one of left and right
        // selected, which decides which half of Main3Bean refreshUI and onStopTrackingTouch use.
        mLeftTv.setSelected(true);

        mMain3Bean = new Main3Bean();
        mMap = new LinkedHashMap<>();
        // Each call adds its slider to the given container and registers this fragment as its
        // listener, so the creation order here fixes the slider-to-index mapping below.
        SeekBar seekBar1 = createSeekBar(mLayout1);
        SeekBar seekBar2 = createSeekBar(mLayout2);
        SeekBar seekBar3 = createSeekBar(mLayout3);
        SeekBar seekBar4 = createSeekBar(mLayout4);
        SeekBar seekBar5 = createSeekBar(mLayout5);

        mSeekBarList = new ArrayList<>();
        mSeekBarList.add(seekBar1);
        mSeekBarList.add(seekBar2);
        mSeekBarList.add(seekBar3);
        mSeekBarList.add(seekBar4);
        mSeekBarList.add(seekBar5);

        mMap.put(seekBar1, 0);
        mMap.put(seekBar2, 1);
        mMap.put(seekBar3, 2);
        mMap.put(seekBar4, 3);
        mMap.put(seekBar5, 4);
        // The cast is needed later for showBlueDisableDialog, addRequest and mBleDevice; if the
        // host activity is not a MainActivity, it throws ClassCastException.
        mMainActivity = (MainActivity) mActivity;
    }

    public SeekBar createSeekBar(ViewGroup rootView) {
        // x10 sets both the track thickness (through mMaxHeight below) and the padding; x200 is
        // the bar's length, which becomes its on-screen height after the rotation.
        float maxHeight = mActivity.getResources().getDimension(R.dimen.x10);
        float width = mActivity.getResources().getDimension(R.dimen.x200);

        SeekBar vSeekBar = new SeekBar(mActivity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = (int) width;
        vSeekBar.setLayoutParams(params);
        // Rotating by 270 degrees turns the horizontal bar vertical, with its minimum at the
        // bottom and its maximum at the top.
        vSeekBar.setRotation(270);
        // The range 0..100 matches the percent labels; the widget clamps larger values passed to
        // setProgress to 100.
        vSeekBar.setMax(100);
        vSeekBar.setPaddingRelative((int) mActivity.getResources().getDimension(R.dimen.x10),
                (int) mActivity.getResources().getDimension(R.dimen.x10),
                (int) mActivity.getResources().getDimension(R.dimen.x10),
                (int) mActivity.getResources().getDimension(R.dimen.x10));
        vSeekBar.setSplitTrack(false);
        vSeekBar.setProgressDrawable(mActivity.getDrawable(R.drawable.seekbar_calculator_layer));
        vSeekBar.setThumb(mActivity.getDrawable(R.mipmap.aicon33));
        try {
            // Calling getSuperclass twice walks SeekBar to AbsSeekBar to ProgressBar, whose
            // private mMaxHeight caps the drawn track thickness.
            Field mMaxHeight = vSeekBar.getClass().getSuperclass().getSuperclass().getDeclaredField("mMaxHeight");
            mMaxHeight.setAccessible(true);
            // 获得字段后强行修改它。
            mMaxHeight.set(vSeekBar, (int) maxHeight);
        } catch (Exception e) {
            // If the field is missing or cannot be set, the trace is printed and the bar keeps its
            // default thickness.
            e.printStackTrace();
        }
        rootView.addView(vSeekBar);
        vSeekBar.setOnSeekBarChangeListener(this);
        return vSeekBar;
    }

    @Override
    public void loadData() {
        // Both this fragment and MainFragment4 react to RXBUS_THIRTEEN. The payload is cast to
        // String, and this fragment reads only its characters 16–35.
        doSubscribe(new Consumer<RxBusBean>() {
            @Override
            public void accept(RxBusBean rxBusBean) throws Exception {
                if (rxBusBean.id == RxConstants.RXBUS_THIRTEEN) {
                    String content = (String) rxBusBean.obj;
                    handleStr(content);
                }
            }
        });
    }

    private void handleStr(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The last field read ends at index 36, so a shorter text would make substring throw;
        // frames under 36 characters are ignored whole.
        if (text.length() < 36) {
            return;
        }
        // Characters 16–25 hold the five right values as two-digit hex; for example, "3C" at 16–17
        // gives right1 = 60.
        String right1 = text.substring(16, 18);
        String right2 = text.substring(18, 20);
        String right3 = text.substring(20, 22);
        String right4 = text.substring(22, 24);
        String right5 = text.substring(24, 26);
        mMain3Bean.right1 = Integer.parseInt(right1, 16);
        mMain3Bean.right2 = Integer.parseInt(right2, 16);
        mMain3Bean.right3 = Integer.parseInt(right3, 16);
        mMain3Bean.right4 = Integer.parseInt(right4, 16);
        mMain3Bean.right5 = Integer.parseInt(right5, 16);

        // Characters 26–35 hold the five left values in the same two-digit hex form.
        String left1 = text.substring(26, 28);
        String left2 = text.substring(28, 30);
        String left3 = text.substring(30, 32);
        String left4 = text.substring(32, 34);
        String left5 = text.substring(34, 36);
        mMain3Bean.left1 = Integer.parseInt(left1, 16);
        mMain3Bean.left2 = Integer.parseInt(left2, 16);
        mMain3Bean.left3 = Integer.parseInt(left3, 16);
        mMain3Bean.left4 = Integer.parseInt(left4, 16);
        mMain3Bean.left5 = Integer.parseInt(left5, 16);
        // Only the selected side's sliders change; the other side's values stay in mMain3Bean
        // until the user switches to it.
        refreshUI();
    }

    /**
     * Copies one side's five values onto the sliders and labels by list index. setProgress clamps
     * to 0..100 while the label prints the raw number, so 0x96 gives a full bar labelled "150%".
     * Setting progress in code does not call onStopTrackingTouch, so a refresh never sends a
     * command by itself.
     */
    private void refreshUI() {
        if (mRightTv.isSelected()) {
            for (int i = 0; i < mSeekBarList.size(); i++) {
                SeekBar vSeekBar = mSeekBarList.get(i);
                if (i == 0) {
                    vSeekBar.setProgress(mMain3Bean.right1);
                    mProgressTv1.setText(mMain3Bean.right1 + "%");
                } else if (i == 1) {
                    vSeekBar.setProgress(mMain3Bean.right2);
                    mProgressTv2.setText(mMain3Bean.right2 + "%");
                } else if (i == 2) {
                    vSeekBar.setProgress(mMain3Bean.right3);
                    mProgressTv3.setText(mMain3Bean.right3 + "%");
                } else if (i == 3) {
                    vSeekBar.setProgress(mMain3Bean.right4);
                    mProgressTv4.setText(mMain3Bean.right4 + "%");
                } else if (i == 4) {
                    vSeekBar.setProgress(mMain3Bean.right5);
                    mProgressTv5.setText(mMain3Bean.right5 + "%");
                }
            }
        }
        // Checked separately from the right side; since the click handler keeps only one side
        // selected, only one loop runs.
        if (mLeftTv.isSelected()) {
            for (int i = 0; i < mSeekBarList.size(); i++) {
                SeekBar vSeekBar = mSeekBarList.get(i);
                if (i == 0) {
                    vSeekBar.setProgress(mMain3Bean.left1);
                    mProgressTv1.setText(mMain3Bean.left1 + "%");
                } else if (i == 1) {
                    vSeekBar.setProgress(mMain3Bean.left2);
                    mProgressTv2.setText(mMain3Bean.left2 + "%");
                } else if (i == 2) {
                    vSeekBar.setProgress(mMain3Bean.left3);
                    mProgressTv3.setText(mMain3Bean.left3 + "%");
                } else if (i == 3) {
                    vSeekBar.setProgress(mMain3Bean.left4);
                    mProgressTv4.setText(mMain3Bean.left4 + "%");
                } else if (i == 4) {
                    vSeekBar.setProgress(mMain3Bean.left5);
                    mProgressTv5.setText(mMain3Bean.left5 + "%");
                }
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main3;
    }

    @OnClick({R.id.left_tv, R.id.right_tv})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped first; then the click is dropped whenever
        // showBlueDisableDialog returns true.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        if (mMainActivity.showBlueDisableDialog()) {
            return;
        }
        switch (view.getId()) {
            case R.id.left_tv:
                if (mLeftTv.isSelected()) {//已经是选择状态
                    return;
                }
                // Switching sides only redraws from the stored values; nothing is sent to the
                // device.
                mLeftTv.setSelected(true);
                mRightTv.setSelected(false);
                refreshUI();
                break;
            case R.id.right_tv:
                if (mRightTv.isSelected()) {//已经是选择状态
                    return;
                }
                mLeftTv.setSelected(false);
                mRightTv.setSelected(true);
                refreshUI();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Runs once per drag, when the finger lifts, so one command is sent per adjustment rather than
     * one per progress step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Only the five bars from initView use this listener, so the lookup yields an index from 0
        // to 4.
        int position = mMap.get(seekBar);
        switch (position) {
            case 0:
                // The value goes to whichever side is currently shown; an unselected mLeftTv means
                // the right side.
                if (mLeftTv.isSelected()) {
                    mMain3Bean.setLeft1(progress);
                } else {
                    mMain3Bean.setRight1(progress);
                }
                break;
            case 1:
                if (mLeftTv.isSelected()) {
                    mMain3Bean.setLeft2(progress);
                } else {
                    mMain3Bean.setRight2(progress);
                }
                break;
            case 2:
                if (mLeftTv.isSelected()) {
                    mMain3Bean.setLeft3(progress);
                } else {
                    mMain3Bean.setRight3(progress);
                }
                break;
            case 3:
                if (mLeftTv.isSelected()) {
                    mMain3Bean.setLeft4(progress);
                } else {
                    mMain3Bean.setRight4(progress);
                }
                break;
            case 4:
                if (mLeftTv.isSelected()) {
                    mMain3Bean.setLeft5(progress);
                } else {
                    mMain3Bean.setRight5(progress);
                }
                break;
        }
        // Redraws so the label shows the released value before the command is built.
        refreshUI();
        // All ten values are encoded on every release, not only the changed one. Each is turned
        // into hex by Integer.toHexString and passed through supplementDigit; for example, 60
        // becomes "3c" before that call.
        String left1 = ByteUtil.supplementDigit(Integer.toHexString(mMain3Bean.left1));
        String left2 = ByteUtil.supplementDigit(Integer.toHexString(mMain3Bean.left2));
        String left3 = ByteUtil.supplementDigit(Integer.toHexString(mMain3Bean.left3));
        String left4 = ByteUtil.supplementDigit(Integer.toHexString(mMain3Bean.left4));
        String left5 = ByteUtil.supplementDigit(Integer.toHexString(mMain3Bean.left5));
        String left = left1+left2+left3+left4+left5;

        String right1 = ByteUtil.supplementDigit(Integer.toHexString(mMain3Bean.right1));
        String right2 = ByteUtil.supplementDigit(Integer.toHexString(mMain3Bean.right2));
        String right3 = ByteUtil.supplementDigit(Integer.toHexString(mMain3Bean.right3));
        String right4 = ByteUtil.supplementDigit(Integer.toHexString(mMain3Bean.right4));
        String right5 = ByteUtil.supplementDigit(Integer.toHexString(mMain3Bean.right5));
        String right = right1+right2+right3+right4+right5;
        // Right goes before left in the argument order, the same order the fields occupy in
        // incoming frames (right at 16–25, left at 26–35).
        String format = String.format(Cmd.CMD_7, right, left);
        // Queued through the activity against its current mBleDevice, with the text converted by
        // ByteUtil.getCommand as the request body.
        mMainActivity.addRequest(mMainActivity.mBleDevice, ByteUtil.getCommand(format));

    }
}
