/*
 * Shows four selectable levels for each of two sides, taken from characters 36 and 37 of the same
 * bus frame that MainFragment3 parses, and sends the chosen pair back to the Bluetooth device.
 * Each side's text view enables or disables that side. The middle image links the sides, so a
 * choice on one is copied to the other. leftValue and rightValue are the shared state: incoming
 * frames and image clicks both overwrite them, refreshUI draws them, and every command carries
 * both, as rightValue followed by leftValue.
 */
package com.raldavex.aid.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.List;

public class MainFragment4 extends BaseFragment {

    private static final String TAG = "MainFragment4";
    @BindView(R.id.left_tv)
    TextView mLeftTv;
    @BindView(R.id.left_iv1)
    ImageView mLeftIv1;
    @BindView(R.id.left_iv2)
    ImageView mLeftIv2;
    @BindView(R.id.left_iv3)
    ImageView mLeftIv3;
    @BindView(R.id.left_iv4)
    ImageView mLeftIv4;
    @BindView(R.id.middle_iv)
    ImageView mMiddleIv;
    @BindView(R.id.right_tv)
    TextView  mRightTv;
    @BindView(R.id.right_iv1)
    ImageView mRightIv1;
    @BindView(R.id.right_iv2)
    ImageView mRightIv2;
    @BindView(R.id.right_iv3)
    ImageView mRightIv3;
    @BindView(R.id.right_iv4)
    ImageView mRightIv4;
    /**
     * Level images in order; a side's value digit is the index of the image that gets selected.
     */
    private List<ImageView> leftList;
    private List<ImageView> rightList;
    MainActivity       mMainActivity;
    /**
     * Single-character level digits, "0" until a frame or a click sets them.
     */
    private String             rightValue = "0";
    private String             leftValue = "0";

    public static MainFragment4 getInstance() {
        Bundle bundle = new Bundle();
        MainFragment4 fragment = new MainFragment4();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(View mainView, Bundle savedInstanceState) {
        mMainActivity = (MainActivity) mActivity;
        leftList = new ArrayList<>();
        rightList = new ArrayList<>();
        leftList.add(mLeftIv1);
        leftList.add(mLeftIv2);
        leftList.add(mLeftIv3);
        leftList.add(mLeftIv4);

        rightList.add(mRightIv1);
        rightList.add(mRightIv2);
        rightList.add(mRightIv3);
        rightList.add(mRightIv4);

        // Both sides start enabled, so clicks on either side's images are accepted.
        mLeftTv.setSelected(true);
        mRightTv.setSelected(true);
    }

    @Override
    public void loadData() {
        // Listens to the same event id as MainFragment3 but uses only the two characters after
        // that fragment's range.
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
        // Index 37 is the last one read, so at least 38 characters are needed; for example, "21"
        // at 36–37 gives rightValue "2" and leftValue "1".
        if (text.length() < 38) {
            return;
        }
        rightValue = text.substring(36, 37);
        leftValue = text.substring(37, 38);
        // Incoming values are stored even for a disabled side, and they show once that side is
        // enabled again.
        refreshUI();
    }

    /**
     * Before any data arrives, leftValue and rightValue are "0", selecting the first image. A
     * non-digit character throws NumberFormatException, which is caught, leaving 0. Values above 3 select the last image. A disabled side shows no
     * selection.
     */
    private void refreshUI() {
        if (mLeftTv.isSelected()) {
            Integer value = 0;
            try {
               value = Integer.valueOf(leftValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (value > 3) {
                value = 3;
            }
            // Since each value is a single character, it is 0..9 before clamping, so exactly one
            // image on an enabled side ends up selected.
            for (int i = 0; i < leftList.size(); i++) {
                ImageView imageView = leftList.get(i);
                if (i == value) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }
            }
        } else {
            for (int i = 0; i < leftList.size(); i++) {
                ImageView imageView = leftList.get(i);
                imageView.setSelected(false);
            }
        }
        if (mRightTv.isSelected()) {
            Integer value = 0;
            try {
                value = Integer.valueOf(rightValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (value > 3) {
                value = 3;
            }
            for (int i = 0; i < rightList.size(); i++) {
                ImageView imageView = rightList.get(i);
                if (i == value) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }
            }
        } else {
            for (int i = 0; i < rightList.size(); i++) {
                ImageView imageView = rightList.get(i);
                imageView.setSelected(false);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main4;
    }

    @OnClick({R.id.left_tv, R.id.left_iv1, R.id.left_iv2, R.id.left_iv3, R.id.left_iv4, R.id.middle_iv, R.id.right_tv, R.id.right_iv1, R.id.right_iv2, R.id.right_iv3, R.id.right_iv4})
    public void onViewClicked(View view) {
        // Fast repeat taps, and any tap while showBlueDisableDialog returns true, are ignored for
        // every view.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        if (mMainActivity.showBlueDisableDialog()) {
            return;
        }
        // Image clicks go through onClickLeft or onClickRight, which redraw by themselves; text
        // and middle clicks only change enable or link state, so they need the refreshUI call
        // here.
        switch (view.getId()) {
            case R.id.left_tv:
                onLeft();
                refreshUI();
                break;
            case R.id.left_iv1:
                onClickLeft(0);
                break;
            case R.id.left_iv2:
                onClickLeft(1);
                break;
            case R.id.left_iv3:
                onClickLeft(2);
                break;
            case R.id.left_iv4:
                onClickLeft(3);
                break;
            case R.id.middle_iv:
                onMiddle();
                refreshUI();
                break;
            case R.id.right_tv:
                onRight();
                refreshUI();
                break;
            case R.id.right_iv1:
                onClickRight(0);
                break;
            case R.id.right_iv2:
                onClickRight(1);
                break;
            case R.id.right_iv3:
                onClickRight(2);
                break;
            case R.id.right_iv4:
                onClickRight(3);
                break;
        }
    }

    /**
     * Position 0..3 becomes the left digit. With the link on, right takes the same digit; for
     * example, tapping left_iv3 sends rightValue + leftValue = "22".
     */
    private void onClickLeft(int position) {
        // Taps on a disabled side are ignored and send nothing.
        if (!mLeftTv.isSelected()) {
            return;
        }
        leftValue = String.valueOf(position);
        if (mMiddleIv.isSelected()) {
            rightValue = leftValue;
        }
        refreshUI();
        // The argument is two characters, right first, matching the order of characters 36 and 37
        // in incoming frames.
        String format = String.format(Cmd.CMD_8, (rightValue + leftValue));
        mMainActivity.addRequest(mMainActivity.mBleDevice, ByteUtil.getCommand(format));
    }

    /**
     * Mirrors onClickLeft for the right side; with the link on, left copies the right digit.
     */
    private void onClickRight(int position) {
        if (!mRightTv.isSelected()) {
            return;
        }
        rightValue = String.valueOf(position);
        if (mMiddleIv.isSelected()) {
            leftValue = rightValue;
        }
        refreshUI();
        String format = String.format(Cmd.CMD_8, (rightValue + leftValue));
        mMainActivity.addRequest(mMainActivity.mBleDevice, ByteUtil.getCommand(format));
    }

    /**
     * While the link is on, a side cannot be disabled or re-enabled through its text view.
     */
    private void onLeft() {
        if (mMiddleIv.isSelected()) {
            return;
        }
        if (mLeftTv.isSelected()) {
            mLeftTv.setSelected(false);
            setLeftImage(false);
        } else {
            mLeftTv.setSelected(true);
            setLeftImage(true);
        }
    }

    /**
     * Turning the link on forces both sides enabled, so mirrored values are accepted and shown;
     * turning it off leaves each side as it was.
     */
    private void onMiddle() {
        if (mMiddleIv.isSelected()) {
            mMiddleIv.setSelected(false);
        } else {
            mMiddleIv.setSelected(true);
            mLeftTv.setSelected(true);
            mRightTv.setSelected(true);
            setLeftImage(true);
            setRightImage(true);
        }
    }

    private void onRight() {
        if (mMiddleIv.isSelected()) {
            return;
        }
        if (mRightTv.isSelected()) {
            mRightTv.setSelected(false);
            setRightImage(false);
        } else {
            mRightTv.setSelected(true);
            setRightImage(true);
        }
    }

    private void setRightImage(boolean selected) {
    }

    private void setLeftImage(boolean selected) {
    }
}
