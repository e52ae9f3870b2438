/*
 * Runs a firmware update of a Bluetooth device with the Nordic DFU library and mirrors the
 * library's progress in an UpdateDialog. updateFirmware checks the firmware zip on disk, turns it
 * into a Uri and starts DfuService for the device address. The library then reports back through
 * mDfuProgressListener, which is registered only between onStart and onStop. The listener shares
 * state with the rest of the activity: mIsUpdate decides whether keys are swallowed, updateIndex
 * counts completed transfers, and mStatus becomes 2 on abort or error. mUpdateDialog must be set
 * before updateFirmware or any listener callback runs, because both use it with no null check.
 */
package com.raldavex.aid.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.stetho.common.LogUtil;
import com.raldavex.aid.R;
import com.raldavex.aid.base.BaseActivity;
import com.raldavex.aid.bean.HardVersionBean;
import com.raldavex.aid.dfu.DfuService;
import com.raldavex.aid.ui.adapter.OtaAdapter;
import com.raldavex.aid.ui.dialog.UpdateDialog;
import com.raldavex.aid.utils.ToastUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class OtaActivity extends BaseActivity
{
    private static final String TAG = "OtaActivity";
    @BindView(R.id.top_v)
    View mTopV;
    @BindView(R.id.title_left_iv)
    ImageView mTitleLeftIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.save_tv)
    TextView mSaveTv;

    private OtaAdapter mAdapter;
    private UpdateDialog mUpdateDialog;

    /**
     * Static, so it is shared by every instance of this screen; initViews clears it so a new
     * screen does not start with an earlier instance's value.
     */
    public static HardVersionBean hardVersionBean;
    private String mFileName;
    /**
     * Set to 2 by both the abort and the error callbacks.
     */
    private int mStatus = 0;
    private boolean mIsUpdate;
    /**
     * Number of DFU transfers reported complete since initViews last reset it to 0.
     */
    private int updateIndex = 0;
    @Override
    public int getLayoutId()
    {
        return R.layout.activity_ota;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        setTopViewBackGround(mTopV);
        mTitleLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.text161);


        mTitleRightTv.setVisibility(View.VISIBLE);

        hardVersionBean = null;

        updateIndex = 0;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        initAdapter();
    }

    @Override
    public void loadData()
    {
        super.loadData();
        getHardVersion();
    }

    /**
     * While mIsUpdate is true, returning true consumes every key, Back included, so the user
     * cannot leave the screen in the middle of a transfer.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mIsUpdate) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getHardVersion()
    {
    }

    private void initAdapter()
    {
    }

    @OnClick({R.id.title_left_iv, R.id.save_tv})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.save_tv:
                onSave();
                break;
        }
    }

    private void onSave()
    {
    }

    private void showUpdateDialog()
    {
    }

    private void downloadFirmware(String url)
    {
        if (TextUtils.isEmpty(url))
        {

            return;
        }
    }

    /**
     * Requires mUpdateDialog to be non-null; the dialog's progress and title are reset before the
     * file check, so they are updated even when the file turns out to be missing.
     */
    private void updateFirmware(String path, String name, BluetoothDevice device)
    {
        mUpdateDialog.setProgress(0);
        mUpdateDialog.setTitleText(getString(R.string.text171));

        File firmware = new File(path, name);
        // A missing firmware file ends the flow: the user gets a toast and the screen closes
        // without starting the service.
        if (!firmware.exists())
        {
            ToastUtil.showShort(R.string.text174);
            finish();
            return;
        }
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getApplicationContext(), "com.raldavex.aid.fileprovider", firmware) : Uri.fromFile(firmware);
        if (device != null)
        {
            LogUtil.w(TAG, "MacAddress:" + device.getAddress());
           // Starts the DFU service for this address: the bond is kept, the service does not run
           // in the foreground, packet receipt notifications are off, each data object is preceded
           // by a 400 ms delay, and the buttonless service may be used to switch the device into
           // its bootloader.
           new DfuServiceInitiator(device.getAddress())
                    .setDisableNotification(true)
                    .setKeepBond(true)
                    .setForceDfu(false)
                    .setForeground(false)
                    .setPacketsReceiptNotificationsEnabled(false)
                    .setPacketsReceiptNotificationsValue(12)
                    .setPrepareDataObjectDelay(400L)
                    .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
                    .setZip(uri)
                    .start(this, DfuService.class);
        } else
        {
            // Without a device the update cannot start, so the same toast and close as for a
            // missing file apply.
            ToastUtil.showShort(R.string.text174);
            finish();
        }
    }

    /**
     * Callbacks from the DFU library; most only log, and the progress, completion, abort and error
     * callbacks change the dialog or this activity's fields.
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Log.w(TAG, "onDeviceConnecting3");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            Log.w(TAG, "onDeviceConnected1");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.w(TAG, "onDfuProcessStarting2");
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            Log.w(TAG, "onDfuProcessStarted4");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            Log.w(TAG, "onEnablingDfuMode");

        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            Log.w(TAG, "onProgressChanged5:" + percent);
            // percent runs from 0 to 100.
            mUpdateDialog.setProgress(percent);
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            Log.w(TAG, "onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            Log.w(TAG, "onDeviceDisconnecting6");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            Log.w(TAG, "onDeviceDisconnected7");

        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            Log.w(TAG, "onDfuCompleted8");
            // Each completed transfer adds one; nothing in the callbacks resets this count.
            updateIndex = updateIndex + 1;
        }

        // Clears mIsUpdate so keys work again, shows the failure title, enables the dialog's
        // confirm button and hides the progress bar.
        @Override
        public void onDfuAborted(String deviceAddress) {
            Log.i(TAG, "onDfuAborted");
            mIsUpdate = false;
            mUpdateDialog.setTitleText(getString(R.string.text169));
            mStatus = 2;
            mUpdateDialog.setConfirmClick(true);
            mUpdateDialog.setProgressBarVisibility(false);
        }

        // Handles an error exactly like an abort; error, errorType and message are not used.
        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            Log.i(TAG, "onError");
            mIsUpdate = false;
            mUpdateDialog.setTitleText(getString(R.string.text169));
            mStatus = 2;
            mUpdateDialog.setConfirmClick(true);
            mUpdateDialog.setProgressBarVisibility(false);
        }
    };

    /**
     * Registered here and removed in onStop, so progress events sent while the activity is stopped
     * do not reach this listener.
     */
    @Override
    protected void onStart() {
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
        super.onStart();
    }

    @Override
    protected void onStop() {

        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
        super.onStop();
    }

}
