/*
 * Drives a log dump from the screen. The connect button opens the scanner through the presenter,
 * and onActivityResult turns the picked device into an SPP service config whose listener is this
 * screen. The start, stop and disconnect buttons call the presenter. The service's callbacks come
 * back here and are moved onto the main thread before they touch the views. The presenter owns the
 * service, so the screen keeps no link state of its own beyond the button texts.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.logdump;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.talvazo.bessdk.service.base.BesServiceListener;
import com.talvazo.sdk.device.HmDevice;
import com.talvazo.sdk.utils.DeviceProtocol;
import com.quaritra.allbase.bluetooth.service.log_dump.LogDumpConstants;
import com.quaritra.allbase.view.base.BaseActivity;
import com.raldavex.aid.R;

/**
 * Screen that reads the chip's log over SPP: pick and connect the device, start and stop the dump;
 * it shows the progress and, at the end, the size saved in LogDumpConstants.LOGDUMP_SAVE_FOLDER.
 */
public class LogDumpActivity extends BaseActivity<ILogDumpActivity, LogDumpPresenter>
        implements ILogDumpActivity, BesServiceListener, View.OnClickListener {

    /**
     * Set in setInstance, which BaseActivity runs before initView, so it is non-null when the
     * listeners and the service config use it; removeInstance clears it again.
     */
    private static LogDumpActivity instance;
    private Button connect_spp, log_dump_start, log_dump_stop, spp_stop;
    private TextView log_dump_progress, log_dump_state;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_log_dump;
    }

    @Override
    protected LogDumpPresenter createPresenter() {
        return new LogDumpPresenter();
    }

    @Override
    protected void initBeforeSetContent() {

    }

    @Override
    protected void bindView() {
        connect_spp = findViewById(R.id.connect_spp);
        log_dump_start = findViewById(R.id.log_dump_start);
        log_dump_stop = findViewById(R.id.log_dump_stop);
        spp_stop = findViewById(R.id.spp_stop);
        log_dump_progress = findViewById(R.id.log_dump_progress);
        log_dump_state = findViewById(R.id.log_dump_state);
    }

    @Override
    protected void initView() {
        setTitle(R.string.tools_log_dump);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        connect_spp.setOnClickListener(instance);
        log_dump_start.setOnClickListener(instance);
        log_dump_stop.setOnClickListener(instance);
        spp_stop.setOnClickListener(instance);
    }

    @Override
    protected void setInstance() {
        instance = this;
    }

    @Override
    protected void removeInstance() {
        instance = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 736 is the request code the presenter's pickDevice starts the scanner with; a cancelled
        // scan returns another result code and changes nothing.
        if (requestCode == 736 && resultCode == Activity.RESULT_OK) {
            BluetoothDevice device = data.getParcelableExtra("BES_SCAN_RESULT");
            HmDevice hmDevice = new HmDevice();
            hmDevice.setDeviceName(device.getName());
            hmDevice.setDeviceMAC(device.getAddress());
            BesServiceConfig config = new BesServiceConfig();
            config.setContext(instance);
            config.setDevice(hmDevice);
            config.setTotaConnect(true);
            config.setBesServiceListener(instance);
            config.setDeviceProtocol(DeviceProtocol.PROTOCOL_SPP);
            // connectDevice drops any earlier service before building the new one, so picking
            // again replaces the link rather than adding a second one.
            mPresenter.connectDevice(config);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closes the SPP link so the service does not outlive the screen; a repeat is harmless
        // because stopSpp clears the service.
        mPresenter.stopSpp();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect_spp:
                // 992 is passed to the scanner as its scan type; the result arrives in
                // onActivityResult.
                mPresenter.pickDevice(instance, 992);
                break;
            case R.id.log_dump_start:
                // Both texts are cleared so a new run does not show the previous progress or
                // total.
                log_dump_progress.setText("");
                log_dump_state.setText("");
                mPresenter.startLogDump();
                break;
            case R.id.log_dump_stop:
                mPresenter.stopLogDump();
                break;
            case R.id.spp_stop:
                mPresenter.stopSpp();
                // The button text goes back to its first label here, the only place in this screen
                // that resets it.
                connect_spp.setText(R.string.dump_connect_spp);
                break;
        }
    }

    @Override
    public void onTotaConnectState(boolean state) {
        // true shows the connected label and false the error label; runOnUiThread changes the view
        // on the main thread whichever thread the service calls from.
        runOnUiThread(() -> connect_spp.setText(state ? R.string.dump_connected : R.string.dump_tota_error));
    }

    @Override
    public void onErrorMessage(int code) {

    }

    @Override
    public void onStateChangedMessage(int key, String msg) {
        runOnUiThread(() -> {
            // msg is put into the progress string as the service sends it; keys other than
            // progress and finish are ignored.
            if (key == LogDumpConstants.LOGDUMP_PROGRESS) {
                log_dump_progress.setText(getString(R.string.dump_log_progress, msg));
            } else if (key == LogDumpConstants.LOGDUMP_FINISH) {
                // The size is read from the presenter when the finish arrives, and shows 0 if the
                // link was closed before this ran.
                log_dump_state.setText(getString(R.string.dump_log_done, mPresenter.logDumpTotalSize(),
                        LogDumpConstants.LOGDUMP_SAVE_FOLDER));
            }
        });
    }

    @Override
    public void onSuccessMessage(int code) {

    }
}
