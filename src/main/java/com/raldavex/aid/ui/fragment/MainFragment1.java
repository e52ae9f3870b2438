/*
 * Shows a three-way mode selector and keeps it in step with a connected device. Clicking one of
 * the three mode layouts queues a mode command through the hosting MainActivity and redraws the
 * selection at once. Bus events tagged RXBUS_THIRTEEN carry a status string whose mode field
 * redraws the same views, so a device reply overrides the local choice. refreshUI is the one place
 * that maps a mode string to the selected layout and the four labels.
 */
package com.raldavex.aid.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hedan.textdrawablelibrary.TextViewDrawable;
import com.raldavex.aid.R;
import com.raldavex.aid.api.Cmd;
import com.raldavex.aid.api.RxConstants;
import com.raldavex.aid.base.BaseFragment;
import com.raldavex.aid.bean.RxBusBean;
import com.raldavex.aid.ui.activity.MainActivity;
import com.raldavex.aid.utils.ByteUtil;
import com.raldavex.aid.utils.DoubleClickUtil;

import io.reactivex.functions.Consumer;

public class MainFragment1 extends BaseFragment {

    private static final String TAG = "MainFragment1";

    @BindView(R.id.mode_layout1)
    RelativeLayout mModeLayout1;
    @BindView(R.id.mode_layout2)
    RelativeLayout mModeLayout2;
    @BindView(R.id.mode_layout3)
    RelativeLayout mModeLayout3;
    @BindView(R.id.text_tv1)
    TextView mTextTv1;
    @BindView(R.id.text_tv2)
    TextView mTextTv2;
    @BindView(R.id.text_tv3)
    TextViewDrawable mTextTv3;
    @BindView(R.id.text_tv4)
    TextViewDrawable mTextTv4;

    /**
     * Set in initView by casting the host activity. Clicks use it for the Bluetooth check and to
     * queue commands, so they rely on initView having run first.
     */
    MainActivity mMainActivity;

    /**
     * Mode code of the last clicked layout, in the two-character form refreshUI compares against:
     * "01", "02" or "00".
     */
    private String mCurrentCommand;

    public static MainFragment1 getInstance() {
        Bundle bundle = new Bundle();
        MainFragment1 fragment = new MainFragment1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mMainActivity = (MainActivity) mActivity;
    }

    @Override
    public void loadData() {
        // Only bus events with id RXBUS_THIRTEEN are handled, and their payload is cast to String,
        // so that event must carry a String.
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
     * Requires at least 16 characters even though only indices 10 and 11 are read. Shorter or
     * empty strings are dropped and the view stays as it was. For example, a status whose
     * characters 10–11 are "02" selects the second layout.
     */
    private void handleStr(String text) {
        if (TextUtils.isEmpty(text))
            return;
        if (text.length() < 16)
            return;
        String mode = text.substring(10, 12);
        refreshUI(mode);
    }

    /**
     * Any mode other than "02" or "00", including "01" and null, falls to the last branch and
     * selects the first layout. After each call exactly one layout is selected, and the four
     * labels are switched as a set.
     */
    private void refreshUI(String mode) {
        if ("02".equals(mode)) {
            mModeLayout1.setSelected(false);
            mModeLayout2.setSelected(true);
            mModeLayout3.setSelected(false);
            mTextTv1.setText(R.string.text17);
            mTextTv2.setText(R.string.text22);
            mTextTv3.setText(R.string.text23);
            mTextTv4.setText(R.string.text24);
        } else if ("00".equals(mode)) {
            mModeLayout1.setSelected(false);
            mModeLayout2.setSelected(false);
            mModeLayout3.setSelected(true);
            mTextTv1.setText(R.string.text18);
            mTextTv2.setText(R.string.text25);
            mTextTv3.setText(R.string.text26);
            mTextTv4.setText(R.string.text27);
        } else {
            mModeLayout1.setSelected(true);
            mModeLayout2.setSelected(false);
            mModeLayout3.setSelected(false);
            mTextTv1.setText(R.string.text16);
            mTextTv2.setText(R.string.text19);
            mTextTv3.setText(R.string.text20);
            mTextTv4.setText(R.string.text21);
        }
    }

    @OnClick({R.id.mode_layout1, R.id.mode_layout2, R.id.mode_layout3})
    public void onViewClicked(View view) {
        // Returns without sending anything when DoubleClickUtil.isFastClick reports true.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        // When showBlueDisableDialog returns true, nothing is queued and the UI is left unchanged.
        if (mMainActivity.showBlueDisableDialog()) {
            return;
        }
        // Each layout sends CMD_5 filled with a one-digit mode, while mCurrentCommand gets the
        // two-digit code that refreshUI expects. Layout 3 maps to "0" and "00", not to "3".
        switch (view.getId()) {
            case R.id.mode_layout1:
                mCurrentCommand = "01";
                mMainActivity.addRequest(mMainActivity.mBleDevice, ByteUtil.getCommand(String.format(Cmd.CMD_5, "1")));
                break;
            case R.id.mode_layout2:
                mCurrentCommand = "02";
                mMainActivity.addRequest(mMainActivity.mBleDevice, ByteUtil.getCommand(String.format(Cmd.CMD_5, "2")));
                break;
            case R.id.mode_layout3:
                mCurrentCommand = "00";
                mMainActivity.addRequest(mMainActivity.mBleDevice, ByteUtil.getCommand(String.format(Cmd.CMD_5, "0")));
                break;
        }
        // The selection is redrawn right after queuing, before any reply arrives. A later
        // RXBUS_THIRTEEN status repaints it from the device's own mode field.
        refreshUI(mCurrentCommand);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main1;
    }

}
