/*
 * Screen that sends typed text to the chip over BLE. Connect opens ScanActivity in LE scan mode.
 * The picked device comes back in onActivityResult, where it is wrapped in an SDK config with TOTA
 * on and this screen as listener, then given to the presenter, which owns the link. Send passes
 * the field's text to the presenter, which drops it while no device is linked; the link state from
 * the SDK shows on the connect button. Leaving the screen disconnects.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.blewifi;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.talvazo.bessdk.service.base.BesServiceListener;
import com.talvazo.sdk.device.HmDevice;
import com.talvazo.sdk.utils.DeviceProtocol;
import com.quaritra.allbase.view.base.BaseActivity;
import com.raldavex.aid.R;

import java.nio.charset.StandardCharsets;

/**
 * Screen that sends typed text to the chip over BLE: pick and connect the device, type and send;
 * the text goes as its UTF-8 bytes.
 */
public class BleWifiActivity extends BaseActivity<IBleWifiActivity, BleWifiPresenter>
        implements IBleWifiActivity, BesServiceListener, View.OnClickListener {

    /**
     * Static reference to the live screen, set by setInstance and cleared by removeInstance; the
     * listeners and the SDK config use it.
     */
    private static BleWifiActivity instance;
    private Button connect_ble, wifi_send, ble_stop;
    private EditText wifi_data;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ble_wifi;
    }

    @Override
    protected BleWifiPresenter createPresenter() {
        return new BleWifiPresenter();
    }

    @Override
    protected void initBeforeSetContent() {

    }

    @Override
    protected void bindView() {
        connect_ble = findViewById(R.id.connect_ble);
        wifi_data = findViewById(R.id.wifi_data);
        wifi_send = findViewById(R.id.wifi_send);
        ble_stop = findViewById(R.id.ble_stop);
    }

    @Override
    protected void initView() {
        setTitle(R.string.tools_ble_wifi);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Registers the static instance, so setInstance must have run before initView, or the
        // buttons get a null listener and do nothing.
        connect_ble.setOnClickListener(instance);
        wifi_send.setOnClickListener(instance);
        ble_stop.setOnClickListener(instance);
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
        // 736 matches the request code of the presenter's pickDevice; a cancelled pick has another
        // result code and is ignored.
        if (requestCode == 736 && resultCode == Activity.RESULT_OK) {
            BluetoothDevice device = data.getParcelableExtra("BES_SCAN_RESULT");
            HmDevice hmDevice = new HmDevice();
            hmDevice.setDeviceName(device.getName());
            // For BLE the picked address goes in as the BLE address, where the SPP screens set the
            // device MAC.
            hmDevice.setBleAddress(device.getAddress());
            BesServiceConfig config = new BesServiceConfig();
            config.setContext(instance);
            config.setDevice(hmDevice);
            config.setTotaConnect(true);
            config.setBesServiceListener(instance);
            // connectDevice first disconnects any earlier device, then builds the service for this
            // one.
            config.setDeviceProtocol(DeviceProtocol.PROTOCOL_BLE);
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
        // Disconnects before the screen goes away; with no link this does nothing.
        mPresenter.stopBle();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect_ble:
                // 993 makes ScanActivity run an LE scan instead of listing paired devices.
                mPresenter.pickDevice(instance, 993);
                break;
            case R.id.wifi_send:
                // Sends the text as UTF-8 bytes, so "abc" is 3 bytes and "é" is 2; an empty field
                // sends an empty array.
                mPresenter.sendWifiData(wifi_data.getText().toString().getBytes(StandardCharsets.UTF_8));
                break;
            case R.id.ble_stop:
                mPresenter.stopBle();
                // Resets the label, because onTotaConnectState may have left it showing connected
                // or error.
                connect_ble.setText(R.string.dump_connect_ble);
                break;
        }
    }

    @Override
    public void onTotaConnectState(boolean state) {
        // Posted with runOnUiThread so the label changes on the main thread whatever thread the
        // SDK calls from; false shows the error label.
        runOnUiThread(() -> connect_ble.setText(state ? R.string.dump_connected : R.string.dump_tota_error));
    }

    /**
     * The remaining listener callbacks are empty, so errors, state messages and successes are not
     * shown.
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
