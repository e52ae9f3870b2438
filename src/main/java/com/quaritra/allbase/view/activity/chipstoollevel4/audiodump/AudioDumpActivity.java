/*
 * Screen for the audio dump tool over a classic Bluetooth (SPP) link. Connect opens ScanActivity
 * in paired-device mode. The picked device comes back in onActivityResult, where it is wrapped in
 * an SDK config with TOTA on and this screen as listener, then handed to the presenter, which owns
 * the link. Start and stop go to the presenter, which ignores them until a device has been picked;
 * the SDK reports the link state through onTotaConnectState, shown on the connect button. Leaving
 * the screen drops the link.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.audiodump;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.talvazo.bessdk.service.base.BesServiceListener;
import com.talvazo.sdk.device.HmDevice;
import com.talvazo.sdk.utils.DeviceProtocol;
import com.quaritra.allbase.view.base.BaseActivity;
import com.raldavex.aid.R;

/**
 * Screen that dumps the chip's audio over SPP: pick and connect the device, start and stop the
 * dump; the frames are saved in AudioDumpConstants.AUDIODUMP_SAVE_FOLDER.
 */
public class AudioDumpActivity extends BaseActivity<IAudioDumpActivity, AudioDumpPresenter>
        implements IAudioDumpActivity, BesServiceListener, View.OnClickListener {

    /**
     * Static reference to the live screen, set by setInstance and cleared by removeInstance; the
     * click listeners and the SDK config both use it.
     */
    private static AudioDumpActivity instance;
    private Button connect_spp, audio_dump_start, audio_dump_stop, spp_stop;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_audio_dump;
    }

    @Override
    protected AudioDumpPresenter createPresenter() {
        return new AudioDumpPresenter();
    }

    @Override
    protected void initBeforeSetContent() {

    }

    @Override
    protected void bindView() {
        connect_spp = findViewById(R.id.connect_spp);
        audio_dump_start = findViewById(R.id.audio_dump_start);
        audio_dump_stop = findViewById(R.id.audio_dump_stop);
        spp_stop = findViewById(R.id.spp_stop);
    }

    @Override
    protected void initView() {
        setTitle(R.string.tools_audio_dump);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Registers the static instance, so setInstance must have run before initView, or the
        // buttons get a null listener and do nothing.
        connect_spp.setOnClickListener(instance);
        audio_dump_start.setOnClickListener(instance);
        audio_dump_stop.setOnClickListener(instance);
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
        // 736 is the request code the presenter's pickDevice passes to ScanActivity; a cancelled
        // pick has another result code and is ignored.
        if (requestCode == 736 && resultCode == Activity.RESULT_OK) {
            BluetoothDevice device = data.getParcelableExtra("BES_SCAN_RESULT");
            HmDevice hmDevice = new HmDevice();
            hmDevice.setDeviceName(device.getName());
            // For SPP the picked address goes in as the device MAC, while the BLE screen sets the
            // BLE address instead.
            hmDevice.setDeviceMAC(device.getAddress());
            BesServiceConfig config = new BesServiceConfig();
            config.setContext(instance);
            config.setDevice(hmDevice);
            config.setTotaConnect(true);
            config.setBesServiceListener(instance);
            config.setDeviceProtocol(DeviceProtocol.PROTOCOL_SPP);
            // connectDevice first drops any earlier link, then builds the service for this device.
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
        // Drops the link before the screen goes away; if no link exists, the presenter does
        // nothing.
        mPresenter.stopSpp();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect_spp:
                // 992 makes ScanActivity list the paired devices instead of scanning.
                mPresenter.pickDevice(instance, 992);
                break;
            case R.id.audio_dump_start:
                mPresenter.startAudioDump();
                break;
            case R.id.audio_dump_stop:
                mPresenter.stopAudioDump();
                break;
            case R.id.spp_stop:
                mPresenter.stopSpp();
                // Resets the label, because onTotaConnectState may have left it showing connected
                // or error.
                connect_spp.setText(R.string.dump_connect_spp);
                break;
        }
    }

    @Override
    public void onTotaConnectState(boolean state) {
        // Posted with runOnUiThread so the label changes on the main thread whatever thread the
        // SDK calls from; false shows the error label.
        runOnUiThread(() -> connect_spp.setText(state ? R.string.dump_connected : R.string.dump_tota_error));
    }

    /**
     * The remaining listener callbacks are empty, so errors, state messages and successes are not
     * shown on this screen.
     */
    @Override
    public void onErrorMessage(int code) {

    }

    @Override
    public void onStateChangedMessage(int key, String msg) {

    }

    @Override
    public void onSuccessMessage(int code) {

    }
}
