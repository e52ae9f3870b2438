/*
 * Shows live RSSI, AGC, packet-loss and FA_IDX readings for the left and right sides of a device
 * reached over SPP, sharing the work with RssiPresenter. The connect button has the presenter open
 * the scan screen. The picked device comes back here, becomes a BesServiceConfig and goes back to
 * the presenter, which creates the RSSI service. The start button checks the interval text before
 * the presenter's timer starts asking for readings. Each reading arrives in onStateChangedMessage
 * as one semicolon-separated string, which is spread over the text views on the UI thread.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.rssi;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.talvazo.bessdk.service.base.BesServiceListener;
import com.talvazo.sdk.device.HmDevice;
import com.talvazo.sdk.utils.DeviceProtocol;
import com.quaritra.allbase.bluetooth.service.rssi.RssiConstants;
import com.quaritra.allbase.view.base.BaseActivity;
import com.raldavex.aid.R;

public class RssiActivity extends BaseActivity<IRssiActivity, RssiPresenter>
        implements IRssiActivity, BesServiceListener, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Set by setInstance and cleared by removeInstance. initView and onPickDevice pass it as
     * listener and context, so they rely on setInstance having run first; otherwise null is passed
     * and the buttons get no click listener.
     */
    private static RssiActivity instance;
    private Button connect_spp, rssi_read_start, rssi_read_stop, spp_stop;
    private TextView left_tws_rssi, left_tws_agc, left_tws_min_rssi, left_tws_max_rssi, left_FA_IDX;
    private TextView left_call_rssi, left_call_agc, left_call_min_rssi, left_call_max_rssi;
    private TextView left_call_rssi_m, left_call_agc_m, left_call_min_rssi_m, left_call_max_rssi_m;
    private TextView right_tws_rssi, right_tws_agc, right_tws_min_rssi, right_tws_max_rssi, right_FA_IDX;
    private TextView right_call_rssi, right_call_agc, right_call_min_rssi, right_call_max_rssi;
    private TextView right_call_rssi_m, right_call_agc_m, right_call_min_rssi_m, right_call_max_rssi_m;
    private EditText interval;
    /**
     * Written by the start button and by onFocusChange with the last accepted interval in seconds
     * (1 to 10). The value actually sent to the presenter is the text of interval, not this field.
     */
    private int intervel_num = 1;
    private TextView right_packet_loss_rate;
    private TextView left_packet_loss_rate;
    /**
     * Holds the fields of the last reading. The initial 29-slot array is replaced by whatever
     * split returns, so its size comes from the message, not from here.
     */
    private String[] RssiData = new String[29];
    /**
     * These three are built in onPickDevice from the scan result and stay null until a device has
     * been picked.
     */
    BesServiceConfig mServiceConfig;
    BluetoothDevice mDevice;
    HmDevice mHmDevice;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rssi;
    }

    @Override
    protected RssiPresenter createPresenter() {
        return new RssiPresenter();
    }

    @Override
    protected void initBeforeSetContent() {

    }

    @Override
    protected void bindView() {
        connect_spp = findViewById(R.id.connect_spp);
        rssi_read_start = findViewById(R.id.rssi_read_start);
        rssi_read_stop = findViewById(R.id.rssi_read_stop);
        spp_stop = findViewById(R.id.spp_stop);
        left_tws_min_rssi = findViewById(R.id.left_tws_min_rssi);
        left_tws_max_rssi = findViewById(R.id.left_tws_max_rssi);
        left_tws_rssi = findViewById(R.id.left_tws_rssi);
        left_tws_agc = findViewById(R.id.left_tws_agc);
        left_call_min_rssi = findViewById(R.id.left_call_min_rssi);
        left_call_max_rssi = findViewById(R.id.left_call_max_rssi);
        left_call_rssi = findViewById(R.id.left_call_rssi);
        left_call_agc = findViewById(R.id.left_call_agc);
        right_call_agc = findViewById(R.id.right_call_agc);
        right_call_rssi = findViewById(R.id.right_call_rssi);
        right_call_min_rssi = findViewById(R.id.right_call_min_rssi);
        right_call_max_rssi = findViewById(R.id.right_call_max_rssi);
        right_tws_min_rssi = findViewById(R.id.right_tws_min_rssi);
        right_tws_max_rssi = findViewById(R.id.right_tws_max_rssi);
        right_tws_rssi = findViewById(R.id.right_tws_rssi);
        right_tws_agc = findViewById(R.id.right_tws_agc);
        right_packet_loss_rate = findViewById(R.id.right_packet_loss_rate);
        left_packet_loss_rate = findViewById(R.id.left_packet_loss_rate);
        left_FA_IDX = findViewById(R.id.left_FA_IDX);
        right_FA_IDX = findViewById(R.id.right_FA_IDX);
        left_call_min_rssi_m = findViewById(R.id.left_call_min_rssi_mirror);
        left_call_max_rssi_m = findViewById(R.id.left_call_max_rssi_mirror);
        left_call_rssi_m = findViewById(R.id.left_call_rssi_mirror);
        left_call_agc_m = findViewById(R.id.left_call_agc_mirror);
        right_call_agc_m = findViewById(R.id.right_call_agc_mirror);
        right_call_rssi_m = findViewById(R.id.right_call_rssi_mirror);
        right_call_min_rssi_m = findViewById(R.id.right_call_min_rssi_mirror);
        right_call_max_rssi_m = findViewById(R.id.right_call_max_rssi_mirror);
        interval = findViewById(R.id.interval);
    }

    @Override
    protected void initView() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        connect_spp.setOnClickListener(instance);
        rssi_read_start.setOnClickListener(instance);
        rssi_read_stop.setOnClickListener(instance);
        spp_stop.setOnClickListener(instance);
        // The interval field is checked on focus loss as well as when start is pressed, and the
        // two paths treat out-of-range values differently (see onFocusChange and the start case in
        // onClick).
        interval.setOnFocusChangeListener(instance);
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
        // 736 is the request code RssiPresenter.pickDecice uses to launch the scan screen, so only
        // that result is handled here.
        if (requestCode == 736) {
            onPickDevice(resultCode, data);
        }
    }

    /**
     * A result other than RESULT_OK, such as a cancelled scan, leaves the current device and
     * service untouched. On success the BluetoothDevice from the "BES_SCAN_RESULT" extra is copied
     * by name and address into an HmDevice. A config is then built for a TOTA connection over the
     * SPP protocol, with this activity as both context and listener, so connection state and
     * messages come back to onTotaConnectState and onStateChangedMessage.
     */
    private void onPickDevice(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            mDevice = data.getParcelableExtra("BES_SCAN_RESULT");
            mHmDevice = new HmDevice();
            mHmDevice.setDeviceName(mDevice.getName());
            mHmDevice.setDeviceMAC(mDevice.getAddress());

            Log.i(TAG, "onPickDevice: " + mDevice.getName());
            Log.i(TAG, "onPickDevice: " + mDevice.getAddress());

            mServiceConfig = new BesServiceConfig();
            mServiceConfig.setContext(instance);
            mServiceConfig.setDevice(mHmDevice);
            mServiceConfig.setTotaConnect(true);
            mServiceConfig.setBesServiceListener(instance);
            mServiceConfig.setDeviceProtocol(DeviceProtocol.PROTOCOL_SPP);

            // connectDevice first disconnects any earlier service, so picking a second device
            // replaces the first connection instead of adding one.
            mPresenter.connectDevice(mServiceConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button stops the timer and disconnects before finishing. onDestroy then repeats
        // both calls, and there stopReadRssi does nothing because the timer is already null.
        if (item.getItemId() == android.R.id.home) {
            mPresenter.stopReadRssi();
            mPresenter.stopSpp();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here ends the periodic calls into the service, which the timer thread
        // would otherwise keep making after the screen is gone.
        mPresenter.stopReadRssi();
        mPresenter.stopSpp();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect_spp:
                // 992 is passed to the scan screen as the "BES_SCAN" extra.
                mPresenter.pickDecice(instance, 992);
                break;
            case R.id.rssi_read_start:
                // Blank input, or input that is not a whole number of at most 9 digits, is shown as
                // "1" and that text is what gets sent. Out-of-range input is also reset to "1", not
                // clamped. For example "15" becomes "1", while onFocusChange would turn it into "10".
                if (interval.getText().toString() == null
                        || interval.getText().toString().trim().isEmpty()
                        || interval.getText().toString().trim().equals(" ")
                        || !interval.getText().toString().matches("[0-9]{1,9}")) {
                    interval.setText("1");
                } else {
                    // The regex above allows at most 9 digits, so the value is at most 999999999
                    // and fits an int; Integer.valueOf cannot overflow here. Only 1 to 10 is
                    // accepted: "7" sets intervel_num to 7, while "0" resets the text to "1".
                    if (Integer.valueOf(interval.getText().toString()) <= 10
                            && Integer.valueOf(interval.getText().toString()) >= 1) {
                        intervel_num = Integer.parseInt(interval.getText().toString());
                    } else {
                        interval.setText("1");
                    }

                }
                // The presenter parses this text and schedules a read every that many seconds,
                // e.g. "3" gives a 3000 ms period. The checks above keep the text a whole number
                // from 1 to 10, so the period is never zero.
                mPresenter.startReadRssi(interval.getText().toString());
                break;
            case R.id.rssi_read_stop:
                mPresenter.stopReadRssi();
                break;
            case R.id.spp_stop:
                // Disconnecting leaves the read timer running. reSetdata then puts placeholder
                // text back into every reading view.
                mPresenter.stopSpp();
                reSetdata();
                break;
        }
    }

    @Override
    public void onErrorMessage(int code) {

    }

    @Override
    public void onSuccessMessage(int code) {

    }

    @Override
    public void onTotaConnectState(boolean state) {
        // Views must be changed on the UI thread, so the update is posted there whatever thread
        // the service calls from. The button label shows "spp connect" on success and "tota error"
        // otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state) {
                    connect_spp.setText("spp connect");
                } else {
                    connect_spp.setText("tota error");
                }
            }
        });
    }

    @Override
    public void onStateChangedMessage(int key, final String msg) {
        Log.i(TAG, "onStateChangedMessage: +"+msg );
        if (msg == "error") return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only key RSSI_START carries RSSI data; every other key is logged and ignored.
                if (key == RssiConstants.RSSI_START) {
                    {
                        // The message must hold at least 29 ';'-separated fields, or the indexing
                        // below throws inside the UI runnable. Fields 0 to 13 belong to the left
                        // side and 14 to 27 to the right. Each block runs call AGC, call RSSI,
                        // call max, call min, TWS AGC, TWS RSSI, TWS max, TWS min, packet loss,
                        // FA_IDX, then mirror call AGC, RSSI, max and min; max comes before min.
                        // Each ':' is shown as a space, so "label:value" displays as "label
                        // value".
                        RssiData = msg.split(";");
                        left_call_agc.setText(RssiData[0].replace(":", " "));
                        left_call_rssi.setText(RssiData[1].replace(":", " "));
                        left_call_min_rssi.setText(RssiData[3].replace(":", " "));
                        left_call_max_rssi.setText(RssiData[2].replace(":", " "));
                        left_tws_agc.setText(RssiData[4].replace(":", " "));
                        left_tws_rssi.setText(RssiData[5].replace(":", " "));
                        left_tws_min_rssi.setText(RssiData[7].replace(":", " "));
                        left_tws_max_rssi.setText(RssiData[6].replace(":", " "));
                        left_packet_loss_rate.setText(RssiData[8].replace(":", " "));
                        left_FA_IDX.setText(RssiData[9].replace(":", " "));
                        left_call_agc_m.setText(RssiData[10].replace(":", " "));
                        left_call_rssi_m.setText(RssiData[11].replace(":", " "));
                        left_call_min_rssi_m.setText(RssiData[13].replace(":", " "));
                        left_call_max_rssi_m.setText(RssiData[12].replace(":", " "));
                        right_call_agc.setText(RssiData[14].replace(":", " "));
                        right_call_rssi.setText(RssiData[15].replace(":", " "));
                        right_call_min_rssi.setText(RssiData[17].replace(":", " "));
                        right_call_max_rssi.setText(RssiData[16].replace(":", " "));
                        right_tws_agc.setText(RssiData[18].replace(":", " "));
                        right_tws_rssi.setText(RssiData[19].replace(":", " "));
                        right_tws_min_rssi.setText(RssiData[21].replace(":", " "));
                        right_tws_max_rssi.setText(RssiData[20].replace(":", " "));
                        right_packet_loss_rate.setText(RssiData[22].replace(":", " "));
                        right_FA_IDX.setText(RssiData[23].replace(":", " "));
                        right_call_agc_m.setText(RssiData[24].replace(":", " "));
                        right_call_rssi_m.setText(RssiData[25].replace(":", " "));
                        right_call_min_rssi_m.setText(RssiData[27].replace(":", " "));
                        right_call_max_rssi_m.setText(RssiData[26].replace(":", " "));
                        // Field 28 has the form "flag:N". After the prefix is stripped, N must
                        // parse as an int or parseInt throws. Flag 1 shows the left block in black
                        // and the right in blue; any other number swaps the colours, so "flag:0"
                        // makes the left side blue. The colours stay until the next message,
                        // because reSetdata changes only text.
                        String flag = RssiData[28].replace("flag:", "");
                        if (Integer.parseInt(flag) == 1) {
                            left_call_agc.setTextColor(Color.BLACK);
                            left_call_rssi.setTextColor(Color.BLACK);
                            left_call_min_rssi.setTextColor(Color.BLACK);
                            left_call_max_rssi.setTextColor(Color.BLACK);
                            left_tws_agc.setTextColor(Color.BLACK);
                            left_tws_rssi.setTextColor(Color.BLACK);
                            left_tws_min_rssi.setTextColor(Color.BLACK);
                            left_tws_max_rssi.setTextColor(Color.BLACK);
                            left_packet_loss_rate.setTextColor(Color.BLACK);
                            left_FA_IDX.setTextColor(Color.BLACK);
                            left_call_agc_m.setTextColor(Color.BLACK);
                            left_call_rssi_m.setTextColor(Color.BLACK);
                            left_call_min_rssi_m.setTextColor(Color.BLACK);
                            left_call_max_rssi_m.setTextColor(Color.BLACK);

                            right_call_agc.setTextColor(Color.BLUE);
                            right_call_rssi.setTextColor(Color.BLUE);
                            right_call_min_rssi.setTextColor(Color.BLUE);
                            right_call_max_rssi.setTextColor(Color.BLUE);
                            right_tws_agc.setTextColor(Color.BLUE);
                            right_tws_rssi.setTextColor(Color.BLUE);
                            right_tws_min_rssi.setTextColor(Color.BLUE);
                            right_tws_max_rssi.setTextColor(Color.BLUE);
                            right_packet_loss_rate.setTextColor(Color.BLUE);
                            right_FA_IDX.setTextColor(Color.BLUE);
                            right_call_agc_m.setTextColor(Color.BLUE);
                            right_call_rssi_m.setTextColor(Color.BLUE);
                            right_call_min_rssi_m.setTextColor(Color.BLUE);
                            right_call_max_rssi_m.setTextColor(Color.BLUE);
                        } else {
                            left_call_agc.setTextColor(Color.BLUE);
                            left_call_rssi.setTextColor(Color.BLUE);
                            left_call_min_rssi.setTextColor(Color.BLUE);
                            left_call_max_rssi.setTextColor(Color.BLUE);
                            left_tws_agc.setTextColor(Color.BLUE);
                            left_tws_rssi.setTextColor(Color.BLUE);
                            left_tws_min_rssi.setTextColor(Color.BLUE);
                            left_tws_max_rssi.setTextColor(Color.BLUE);
                            left_packet_loss_rate.setTextColor(Color.BLUE);
                            left_FA_IDX.setTextColor(Color.BLUE);
                            left_call_agc_m.setTextColor(Color.BLUE);
                            left_call_rssi_m.setTextColor(Color.BLUE);
                            left_call_min_rssi_m.setTextColor(Color.BLUE);
                            left_call_max_rssi_m.setTextColor(Color.BLUE);

                            right_call_agc.setTextColor(Color.BLACK);
                            right_call_rssi.setTextColor(Color.BLACK);
                            right_call_min_rssi.setTextColor(Color.BLACK);
                            right_call_max_rssi.setTextColor(Color.BLACK);
                            right_tws_agc.setTextColor(Color.BLACK);
                            right_tws_rssi.setTextColor(Color.BLACK);
                            right_tws_min_rssi.setTextColor(Color.BLACK);
                            right_tws_max_rssi.setTextColor(Color.BLACK);
                            right_packet_loss_rate.setTextColor(Color.BLACK);
                            right_FA_IDX.setTextColor(Color.BLACK);
                            right_call_agc_m.setTextColor(Color.BLACK);
                            right_call_rssi_m.setTextColor(Color.BLACK);
                            right_call_min_rssi_m.setTextColor(Color.BLACK);
                            right_call_max_rssi_m.setTextColor(Color.BLACK);
                        }

                    }
                }
            }
        });
    }

    /**
     * Runs only when the field loses focus. Text that is not 1 to 9 digits becomes "1", then the
     * number is clamped to 1..10. For example "0" becomes "1", "15" becomes "10", and "007" stays
     * as typed with intervel_num set to 7.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) return;
        if (!interval.getText().toString().matches("[0-9]{1,9}")) interval.setText("1");
        // After the check above the text is 1 to 9 digits, so parseInt succeeds and cannot
        // overflow.
        int num = Integer.parseInt(interval.getText().toString());
        if (num < 1) {
            interval.setText("1");
        } else if (num > 10) {
            interval.setText("10");
        }
        intervel_num = Integer.parseInt(interval.getText().toString());
    }

    /**
     * Restores the placeholder text of every reading view after a disconnect. Text colours set by
     * the flag are left as they are.
     */
    public void reSetdata() {
        left_call_min_rssi.setText("MIN_RSSI_0");
        left_call_agc.setText("AGC_0");
        left_call_max_rssi.setText("MAX_RSSI_0");
        left_call_rssi.setText("RSSI_0");
        left_tws_agc.setText("AGC_0");
        left_tws_rssi.setText("RSSI_0");
        left_tws_min_rssi.setText("MIN_RSSI_0");
        left_tws_max_rssi.setText("MAX_RSSI_0");

        right_call_min_rssi.setText("MIN_RSSI_0");
        right_call_agc.setText("AGC_0");
        right_tws_agc.setText("AGC_0");
        right_tws_min_rssi.setText("MIN_RSSI_0");
        right_tws_max_rssi.setText("MAX_RSSI_0");

        right_call_max_rssi.setText("MAX_RSSI_0");
        right_call_rssi.setText("RSSI_0");
        right_tws_rssi.setText("RSSI_0");

        right_packet_loss_rate.setText("PACKET LOSS RATE(%):0");
        left_packet_loss_rate.setText("PACKET LOSS RATE(%):0");
        right_FA_IDX.setText("FA_IDX_RIGHT:0");
        left_FA_IDX.setText("FA_IDX_LEFT:0");

        left_call_min_rssi_m.setText("MIN_RSSI_0");
        left_call_agc_m.setText("AGC_0");
        left_call_max_rssi_m.setText("MAX_RSSI_0");
        left_call_rssi_m.setText("RSSI_0");
        right_call_min_rssi_m.setText("MIN_RSSI_0");
        right_call_agc_m.setText("AGC_0");
        right_call_max_rssi_m.setText("MAX_RSSI_0");
        right_call_rssi_m.setText("RSSI_0");

    }
}
