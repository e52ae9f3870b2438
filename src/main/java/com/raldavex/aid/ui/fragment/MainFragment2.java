/*
 * Lets the user set two levels from 0 to 100 with two vertical seek bars, and sends both values to
 * the device when a drag ends. The bars are built in code inside two container layouts and mapped
 * to a side, 0 for left and 1 for right. onStopTrackingTouch uses that side to update leftProgress
 * and rightProgress. A middle toggle links the two: while linked, a drag on either bar sets both
 * values and the side toggles are ignored. Incoming RXBUS_THIRTEEN status strings overwrite both
 * values from hex fields, and refreshUI pushes the pair into the bars and the percentage labels.
 */
package com.raldavex.aid.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldavex.aid.R;
import com.raldavex.aid.api.Cmd;
import com.raldavex.aid.api.RxConstants;
import com.raldavex.aid.base.BaseFragment;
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

public class MainFragment2 extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "MainFragment2";

    @BindView(R.id.left_progress_tv)
    TextView mLeftProgressTv;
    @BindView(R.id.right_progress_tv)
    TextView mRightProgressTv;
    @BindView(R.id.left_tv)
    TextView mLeftTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.layout1)
    LinearLayout mLayout1;
    @BindView(R.id.layout2)
    LinearLayout mLayout2;
    @BindView(R.id.middle_iv)
    ImageView mMiddleIv;

    private SeekBar mSeekBar1, mSeekBar2;
    /**
     * Maps each created bar to its side, 0 for left and 1 for right, so the one shared listener
     * knows which bar moved. Filled in initView.
     */
    private Map<SeekBar, Integer> mMap;
    private List<SeekBar> mSeekBarList;

    //联动
    private boolean mIsSelect = false;

    /**
     * Current levels in percent. handleStr writes them from device status and onStopTrackingTouch
     * writes them from the user; refreshUI and the outgoing command read them.
     */
    private int leftProgress, rightProgress;

    MainActivity mMainActivity;

    public static MainFragment2 getInstance() {
        Bundle bundle = new Bundle();
        MainFragment2 fragment = new MainFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main2;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Both sides start selected and the link starts off, which matches the bars, since
        // createSeekBar builds them with the enabled drawables.
        mLeftTv.setSelected(true);
        mRightTv.setSelected(true);
        mMap = new LinkedHashMap<>();
        mSeekBarList = new ArrayList<>();
        // Bar 1 sits in mLayout1 and is the left bar; bar 2 sits in mLayout2 and is the right bar.
        // refreshUI and mMap both assume this.
        mSeekBar1 = createSeekBar(mLayout1);
        mSeekBar2 = createSeekBar(mLayout2);
        mMap.put(mSeekBar1, 0);
        mMap.put(mSeekBar2, 1);
        mMainActivity = (MainActivity) mActivity;
        mIsSelect = false;
        mMiddleIv.setSelected(false);
    }

    /**
     * Builds a bar whose width comes from R.dimen.x200, rotated 270 degrees so it fills from
     * bottom to top, with a range of 0–100. It adds the bar to parent and registers this fragment
     * as its listener.
     */
    public SeekBar createSeekBar(ViewGroup parent) {
        float maxHeight = mActivity.getResources().getDimension(R.dimen.x10);
        float width = mActivity.getResources().getDimension(R.dimen.x200);
        SeekBar seekBar = new SeekBar(mActivity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = (int) width;
        seekBar.setLayoutParams(params);
        seekBar.setRotation(270);//-90
        seekBar.setMax(100);
        int padding = (int) mActivity.getResources().getDimension(R.dimen.x10);
        seekBar.setPaddingRelative(padding, padding, padding, padding);
        seekBar.setSplitTrack(false);
        seekBar.setProgressDrawable(mActivity.getDrawable(R.drawable.seekbar_calculator_layer));
        seekBar.setThumb(mActivity.getDrawable(R.mipmap.aicon33));
        try {
            // ProgressBar, two classes above SeekBar, keeps its track thickness in the private
            // mMaxHeight field, which is set here by reflection to the x10 dimension. If the field
            // cannot be reached, the exception is printed and the bar keeps its default thickness.
            Field mMaxHeight = seekBar.getClass().getSuperclass().getSuperclass().getDeclaredField("mMaxHeight");
            mMaxHeight.setAccessible(true);
            mMaxHeight.set(seekBar, (int) maxHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        parent.addView(seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        return seekBar;
    }

    @Override
    public void loadData() {
        doSubscribe(new Consumer<RxBusBean>() {
            @Override
            public void accept(RxBusBean rxBusBean) throws Exception {
                if (rxBusBean.id == RxConstants.RXBUS_THIRTEEN) {
                    String str = (String) rxBusBean.obj;
                    handleStr(str);
                }
            }
        });
    }

    /**
     * Requires at least 16 characters. Characters 12–13 hold the right level and 14–15 the left,
     * each as two hex digits, so "32" gives 50 and its label reads "50%".
     */
    private void handleStr(String text) {
        if (TextUtils.isEmpty(text))
            return;
        if (text.length() < 16)
            return;
        String rightHex = text.substring(12, 14);
        String leftHex = text.substring(14, 16);
        rightProgress = Integer.parseInt(rightHex, 16);
        leftProgress = Integer.parseInt(leftHex, 16);
        refreshUI();
    }

    /**
     * Writes the stored values to the widgets without sending anything. Calling setProgress from
     * code does not reach onStopTrackingTouch, so a refresh from device status never sends a
     * command back.
     */
    private void refreshUI() {
        mSeekBar1.setProgress(leftProgress);
        mSeekBar2.setProgress(rightProgress);
        mLeftProgressTv.setText(leftProgress + "%");
        mRightProgressTv.setText(rightProgress + "%");
    }


    @OnClick({R.id.left_tv, R.id.middle_iv, R.id.right_tv})
    public void onViewClicked(View view) {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        if (mMainActivity.showBlueDisableDialog()) {
            return;
        }
        switch (view.getId()) {
            case R.id.left_tv:
                onLeft();
                break;
            case R.id.middle_iv:
                onMiddle();
                break;
            case R.id.right_tv:
                onRight();
                break;
        }
    }

    /**
     * Ignored while linked. Otherwise it flips the left label's selection and enables or greys out
     * the left bar to match.
     */
    private void onLeft() {
        if (mIsSelect)
            return;
        if (mLeftTv.isSelected()) {
            mLeftTv.setSelected(false);
            setLeftSeekBar(false);
        } else {
            mLeftTv.setSelected(true);
            setLeftSeekBar(true);
        }
    }

    /**
     * Turning the link on forces both sides selected and both bars enabled, so a drag on either
     * bar can drive both. Turning it off only clears the link and leaves both sides enabled.
     */
    private void onMiddle() {
        if (mIsSelect) {
            mIsSelect = false;
            mMiddleIv.setSelected(false);
        } else {
            mIsSelect = true;
            mMiddleIv.setSelected(true);
            mLeftTv.setSelected(true);
            mRightTv.setSelected(true);
            setLeftSeekBar(true);
            setRightSeekBar(true);
        }
    }

    private void onRight() {
        if (mIsSelect)
            return;
        if (mRightTv.isSelected()) {
            mRightTv.setSelected(false);
            setRightSeekBar(false);
        } else {
            mRightTv.setSelected(true);
            setRightSeekBar(true);
        }
    }

    /**
     * Swaps in the coloured or grey drawables and toggles the enabled state. A disabled bar takes
     * no touch, so it cannot start a drag that sends a command.
     */
    private void setLeftSeekBar(boolean isChecked) {
        if (isChecked) {
            mSeekBar1.setProgressDrawable(mActivity.getDrawable(R.drawable.seekbar_calculator_layer));
            mSeekBar1.setThumb(mActivity.getDrawable(R.mipmap.aicon33));
            mSeekBar1.setEnabled(true);
        } else {
            mSeekBar1.setProgressDrawable(mActivity.getDrawable(R.drawable.seekbar_calculator_layer_gray));
            mSeekBar1.setThumb(mActivity.getDrawable(R.mipmap.aicon51));
            mSeekBar1.setEnabled(false);
        }
    }

    private void setRightSeekBar(boolean isChecked) {
        if (isChecked) {
            mSeekBar2.setProgressDrawable(mActivity.getDrawable(R.drawable.seekbar_calculator_layer));
            mSeekBar2.setThumb(mActivity.getDrawable(R.mipmap.aicon33));
            mSeekBar2.setEnabled(true);
        } else {
            mSeekBar2.setProgressDrawable(mActivity.getDrawable(R.drawable.seekbar_calculator_layer_gray));
            mSeekBar2.setThumb(mActivity.getDrawable(R.mipmap.aicon51));
            mSeekBar2.setEnabled(false);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Commands go out only when a drag ends, not on each progress change. Example while linked:
     * dragging the left bar to 75 sets both values to 75, both labels read "75%", and CMD_6
     * receives the hex of 75 ("4b") for the right value first, then for the left.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Unboxes the side that initView registered for this bar.
        int position = mMap.get(seekBar);
        switch (position) {
            case 0:
                leftProgress = progress;
                if (mIsSelect) {
                    rightProgress = progress;
                }
                break;
            case 1:
                rightProgress = progress;
                if (mIsSelect) {
                    leftProgress = progress;
                }
                break;
        }
        refreshUI();
        String content = String.format(Cmd.CMD_6, ByteUtil.supplementDigit(Integer.toHexString(rightProgress)), ByteUtil.supplementDigit(Integer.toHexString(leftProgress)));
        mMainActivity.addRequest(mMainActivity.mBleDevice, ByteUtil.getCommand(content));
    }

}
