/*
 * Shows per-side RSSI, AGC and packet-loss readings polled from a device over an SPP link. The
 * connect button has the presenter open a scan screen, whose result returns to onActivityResult
 * with request code 736. There a BesServiceConfig is built with this activity as listener and
 * passed to the presenter. The start button validates the interval text and starts the presenter's
 * timer; each reply reaches onStateChangedMessage, is split into fields and written to the views
 * on the UI thread. Leaving through the home button or onDestroy cancels the timer and
 * disconnects.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.rssiextend;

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
import com.quaritra.allbase.bluetooth.service.rssiextend.RssiExtendConstants;
import com.quaritra.allbase.view.base.BaseActivity;
import com.raldavex.aid.R;

/**
 * Acts as view, SDK service listener, click listener and focus listener at once, so the static
 * instance below is what gets registered for all of these roles.
 */
public class RssiExtendActivity extends BaseActivity<IRssiExtendActivity, RssiExtendPresenter> implements IRssiExtendActivity, BesServiceListener, View.OnClickListener, View.OnFocusChangeListener {

    private Button connect_spp;
    private Button rssi_read_start;
    private Button rssi_read_stop;
    private Button spp_stop;
    /**
     * One view per reading, by side (left/right), link (call/TWS) and kind (AGC, RSSI, max, min);
     * onStateChangedMessage fills them from record fields and reSetdata restores their
     * placeholders.
     */
    private TextView left_tws_min_rssi;
    private TextView left_tws_max_rssi;
    private TextView left_tws_rssi;
    private TextView left_tws_agc;
    private TextView left_call_min_rssi;
    private TextView left_call_max_rssi;
    private TextView left_call_agc;
    private TextView right_call_max_rssi;
    private TextView right_call_rssi;
    private TextView right_tws_min_rssi;
    private TextView right_tws_max_rssi;
    private TextView right_tws_rssi;
    private TextView right_tws_agc;
    private TextView right_call_min_rssi;
    private TextView right_call_agc;
    private TextView right_packet_loss_rate;
    private TextView left_packet_loss_rate;
    private TextView left_call_rssi;
    private TextView rssi_extra_info;

    /**
     * Interval field in seconds; both the start button and focus loss force its text into 1..10
     * before it is used.
     */
    private EditText interval;
    /**
     * Last interval accepted by this screen, in seconds; it starts at 1 and is only ever set to a
     * value within 1..10.
     */
    private int intervel_num = 1;
    /**
     * Set in setInstance and cleared in removeInstance; it is the listener for the buttons and the
     * interval field and the context and listener in the service config, so it must be set before
     * initView runs or the views get a null listener.
     */
    private static RssiExtendActivity instance;

    /**
     * Holds the fields of the latest RSSI record; the 29-slot array is replaced by each split
     * result, so only the parsed length matters.
     */
    private String[] RssiData = new String[29];

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rssiextend;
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

        right_call_agc=findViewById(R.id.right_call_agc);
        right_call_rssi=findViewById(R.id.right_call_rssi);
        right_call_min_rssi=findViewById(R.id.right_call_min_rssi);
        right_call_max_rssi=findViewById(R.id.right_call_max_rssi);
        right_tws_min_rssi = findViewById(R.id.right_tws_min_rssi);
        right_tws_max_rssi = findViewById(R.id.right_tws_max_rssi);
        right_tws_rssi = findViewById(R.id.right_tws_rssi);
        right_tws_agc = findViewById(R.id.right_tws_agc);
        right_packet_loss_rate = findViewById(R.id.right_packet_loss_rate);
        left_packet_loss_rate = findViewById(R.id.left_packet_loss_rate);
        rssi_extra_info = findViewById(R.id.rssi_extra_info);
        interval = findViewById(R.id.interval);

    }

    @Override
    protected void initView() {
        // Shows the up arrow, whose click onOptionsItemSelected treats as leaving the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        connect_spp.setOnClickListener(instance);
        rssi_read_start.setOnClickListener(instance);
        rssi_read_stop.setOnClickListener(instance);
        spp_stop.setOnClickListener(instance);
        interval.setOnFocusChangeListener(instance);
    }

    @Override
    protected RssiExtendPresenter createPresenter() {
        return new RssiExtendPresenter();

    }

    @Override
    protected void setInstance() {
        instance = this;
    }

    @Override
    public void onSuccessMessage(int what) {
    }

    @Override
    public void onErrorMessage(int nErrorCode) {
    }

    @Override
    protected void removeInstance() {
        instance = null;
    }

    //tota数据
    BluetoothDevice mDevice;
    HmDevice mHmDevice;
    BesServiceConfig mServiceConfig;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 736, the request code pickDecice uses when launching the scan screen, is handled
        // here.
        switch (requestCode) {
            case 736:
                onPickDevice(resultCode, data);
                break;
            default:
                break;
        }

    }

    //扫描完成进行SDK初始化返回device的数据
    private void onPickDevice(int resultCode, Intent data) {
        // A cancelled scan leaves the previous device, config and service untouched.
        if (resultCode == RESULT_OK) {
            // The scan screen returns the chosen BluetoothDevice under this key; its name and
            // address are copied into an HmDevice for the SDK.
            mDevice = data.getParcelableExtra("BES_SCAN_RESULT");
            mHmDevice = new HmDevice();
            mHmDevice.setDeviceName(mDevice.getName());
            mHmDevice.setDeviceMAC(mDevice.getAddress());
            Log.i(TAG, "onPickDevice: " + mDevice.getName());
            Log.i(TAG, "onPickDevice: " + mDevice.getAddress());

            // The config asks for a TOTA connection over SPP and routes callbacks to this
            // activity, where onTotaConnectState and onStateChangedMessage handle them.
            mServiceConfig = new BesServiceConfig();
            mServiceConfig.setContext(instance);
            mServiceConfig.setDevice(mHmDevice);
            mServiceConfig.setTotaConnect(true);
            mServiceConfig.setBesServiceListener(instance);
            mServiceConfig.setDeviceProtocol(DeviceProtocol.PROTOCOL_SPP);
            // The presenter disconnects any earlier service before creating one for this config.
            mPresenter.connectDevice(mServiceConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cancels the polling timer, disconnects the link and closes the screen; super still runs
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            mPresenter.stopReadRssi();
            mPresenter.stopSpp();
            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Repeats the home-button cleanup, so leaving by the back key or a system finish also
        // cancels the timer and disconnects.
        super.onDestroy();
        mPresenter.stopReadRssi();
        mPresenter.stopSpp();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect_spp:
                // The result of the scan screen this opens comes back through onActivityResult.
                mPresenter.pickDecice(instance, 992);
                break;
            case R.id.rssi_read_start:
                // An empty field, or one that is not a whole number of at most 9 digits, becomes
                // "1". A value within 1..10 is kept, and anything outside that range is reset to
                // "1". The presenter therefore always gets 1 to 10 seconds from this path.
                if(interval.getText().toString()==null||interval.getText().toString().trim().isEmpty()||interval.getText().toString().trim()==" "||!interval.getText().toString().matches("[0-9]{1,9}"))
                {
                    interval.setText("1");
                }else{
                    if (Integer.valueOf(interval.getText().toString())<=10&&Integer.valueOf(interval.getText().toString())>=1){
                        intervel_num=Integer.parseInt(interval.getText().toString());
                    }else{
                        interval.setText("1");
                    }
                }

                // The presenter parses this text itself and polls every value*1000 ms: "5" gives
                // 5000 ms, while "12" was reset to "1" above and gives 1000 ms.
                mPresenter.startReadRssi(interval.getText().toString());

                break;
            case R.id.rssi_read_stop:
                // Cancels the timer only; the SPP link stays open, so start can be pressed again
                // without reconnecting.
                mPresenter.stopReadRssi();

                break;
            case R.id.spp_stop:
                // Disconnects, then puts every reading back to its placeholder text.
                mPresenter.stopSpp();
                reSetdata();
                break;
            default:
                break;
        }

    }


    @Override
    public void onTotaConnectState(final boolean state) {
        // Views may only be changed on the main thread, so the label update is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // true labels the button as connected, false as a TOTA error.
                if (state) {
                    connect_spp.setText("spp connect");
                } else {
                    connect_spp.setText("tota error");
                }
            }
        });
    }

    @Override
    public void onStateChangedMessage(final int msg, final String msgStr) {
        Log.i(TAG, "onStateChangedMessage: +" + msgStr);
        if (msgStr == "error") {

        } else {
            // Records are parsed and shown on the main thread because they update views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An RSSI_START message is a ';'-separated record of at least 20 fields. Fields 0-8
                    // are the left side and 9-17 the right, each group ordered call AGC, call
                    // RSSI, call max, call min, TWS AGC, TWS RSSI, TWS max, TWS min, packet loss.
                    // Field 18 is "flag:N" and field 19 is extra info. Fewer fields throw when
                    // indexed.
                    if (msg == RssiExtendConstants.RSSI_START) {
                        RssiData = msgStr.split(";");

                        // Each field is shown with its colons turned into spaces, e.g. "AGC:12"
                        // becomes "AGC 12".
                        left_call_agc.setText(RssiData[0].replace(":", " "));
                        left_call_rssi.setText(RssiData[1].replace(":", " "));
                        left_call_min_rssi.setText(RssiData[3].replace(":", " "));
                        left_call_max_rssi.setText(RssiData[2].replace(":", " "));
                        left_tws_agc.setText(RssiData[4].replace(":", " "));
                        left_tws_rssi.setText(RssiData[5].replace(":", " "));
                        left_tws_min_rssi.setText(RssiData[7].replace(":", " "));
                        left_tws_max_rssi.setText(RssiData[6].replace(":", " "));
                        left_packet_loss_rate.setText(RssiData[8].replace(":", " "));
                        right_call_agc.setText(RssiData[9].replace(":", " "));
                        right_call_rssi.setText(RssiData[10].replace(":", " "));
                        right_call_min_rssi.setText(RssiData[12].replace(":", " "));
                        right_call_max_rssi.setText(RssiData[11].replace(":", " "));
                        right_tws_agc.setText(RssiData[13].replace(":", " "));
                        right_tws_rssi.setText(RssiData[14].replace(":", " "));
                        right_tws_min_rssi.setText(RssiData[16].replace(":", " "));
                        right_tws_max_rssi.setText(RssiData[15].replace(":", " "));
                        right_packet_loss_rate.setText(RssiData[17].replace(":", " "));

                        // Strips the "flag:" prefix and parses the rest, so "flag:1" gives 1; any
                        // remainder that is not an integer throws NumberFormatException.
                        int flag  = Integer.parseInt(RssiData[18].replace("flag:",""));
                        // Unlike the other fields, the extra-info text keeps its colons.
                        rssi_extra_info.setText(RssiData[19]);

                        // Flag 1 paints the left group black and the right blue; any other value
                        // swaps the two colours. Colours are rewritten on every record, and
                        // reSetdata leaves them as they are.
                        if(flag== 1) {

                            left_call_agc.setTextColor(Color.BLACK);
                            left_call_rssi.setTextColor(Color.BLACK);
                            left_call_min_rssi.setTextColor(Color.BLACK);
                            left_call_max_rssi.setTextColor(Color.BLACK);
                            left_tws_agc.setTextColor(Color.BLACK);
                            left_tws_rssi.setTextColor(Color.BLACK);
                            left_tws_min_rssi.setTextColor(Color.BLACK);
                            left_tws_max_rssi.setTextColor(Color.BLACK);
                            left_packet_loss_rate.setTextColor(Color.BLACK);

                            right_call_agc.setTextColor(Color.BLUE);
                            right_call_rssi.setTextColor(Color.BLUE);
                            right_call_min_rssi.setTextColor(Color.BLUE);
                            right_call_max_rssi.setTextColor(Color.BLUE);
                            right_tws_agc.setTextColor(Color.BLUE);
                            right_tws_rssi.setTextColor(Color.BLUE);
                            right_tws_min_rssi.setTextColor(Color.BLUE);
                            right_tws_max_rssi.setTextColor(Color.BLUE);
                            right_packet_loss_rate.setTextColor(Color.BLUE);
                        }else
                        {
                            left_call_agc.setTextColor(Color.BLUE);
                            left_call_rssi.setTextColor(Color.BLUE);
                            left_call_min_rssi.setTextColor(Color.BLUE);
                            left_call_max_rssi.setTextColor(Color.BLUE);
                            left_tws_agc.setTextColor(Color.BLUE);
                            left_tws_rssi.setTextColor(Color.BLUE);
                            left_tws_min_rssi.setTextColor(Color.BLUE);
                            left_tws_max_rssi.setTextColor(Color.BLUE);
                            left_packet_loss_rate.setTextColor(Color.BLUE);

                            right_call_agc.setTextColor(Color.BLACK);
                            right_call_rssi.setTextColor(Color.BLACK);
                            right_call_min_rssi.setTextColor(Color.BLACK);
                            right_call_max_rssi.setTextColor(Color.BLACK);
                            right_tws_agc.setTextColor(Color.BLACK);
                            right_tws_rssi.setTextColor(Color.BLACK);
                            right_tws_min_rssi.setTextColor(Color.BLACK);
                            right_tws_max_rssi.setTextColor(Color.BLACK);
                            right_packet_loss_rate.setTextColor(Color.BLACK);
                        }

                    }

                }
            });
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Validation runs only when the field loses focus.
        if (hasFocus) {
            return;
        } else {
            // Empty text or anything that is not 1 to 9 digits becomes "1", e.g. "-3" or "2.5".
            if (!interval.getText().toString().matches("[0-9]{1,9}")) {
                interval.setText("1");
            }
            // The check above guarantees the text is a number that fits an int here.
            int intervel_value = Integer.parseInt(interval.getText().toString());

            // Unlike the start button, which resets any out-of-range value to 1, this clamps: "0"
            // becomes "1" and "25" becomes "10".
            if (intervel_value < 1) {
                interval.setText("1");
            } else if (intervel_value>10){
                interval.setText("10");
            }
            // Re-reads the possibly rewritten text so the stored value always matches what the
            // field shows.
            intervel_num = Integer.parseInt(interval.getText().toString());

        }

    }

    /**
     * Restores the placeholder text of every reading view; text colours set by earlier records
     * stay.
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

        rssi_extra_info.setText("RSSI EXTRA INFO:--");
    }
}
