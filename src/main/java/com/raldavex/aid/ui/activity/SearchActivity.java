/*
 * Lists nearby BLE devices and connects to one. loadData asks for the runtime permissions. Once
 * they are granted, the scan starts only if a location provider is on; otherwise a dialog sends
 * the user to the location settings. Tapping a row stops the scan, connects, then turns on
 * notifications for the BleConstant service and characteristic. Only when that succeeds does
 * MainActivity open and this screen close; a notification failure drops the link again.
 */
package com.raldavex.aid.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.raldavex.aid.R;
import com.raldavex.aid.api.BleConstant;
import com.raldavex.aid.base.BaseActivity;
import com.raldavex.aid.ui.adapter.SearchAdapter;
import com.raldavex.aid.ui.dialog.OpenLocationServiceDialog;
import com.raldavex.aid.utils.DoubleClickUtil;
import com.raldavex.aid.utils.LogUtil;
import com.raldavex.aid.utils.PermissionUtils;

import java.util.List;

/**
 * 搜索设备: scans for the hearing device, connects the one tapped, turns its notifications on and
 * hands it to MainActivity.
 */
public class SearchActivity extends BaseActivity implements PermissionUtils.PermissionGrant {

    private static final String TAG = "SearchActivity";

    private TextView mStateTv;
    private SearchAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTopViewBackGround(findViewById(R.id.top_v));
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.search);
        ImageView titleLeftIv = findViewById(R.id.title_left_iv);
        titleLeftIv.setVisibility(View.VISIBLE);
        // finish runs only when DoubleClickUtil does not report a fast repeat click.
        titleLeftIv.setOnClickListener(v -> {
            if (!DoubleClickUtil.isFastClick()) finish();
        });
        mStateTv = findViewById(R.id.state_tv);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchAdapter(this);
        // The adapter reports the tapped row's position, which connect uses as an index into the
        // same list.
        mAdapter.setOnItemClickListener(this::connect);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // From API S on, scanning and connecting need BLUETOOTH_SCAN and BLUETOOTH_CONNECT at run
        // time; location is asked for on every version.
        requestPermission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, this);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on is enough; with both off the scan is not
        // started and the dialog is shown instead.
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            scan();
            return;
        }
        OpenLocationServiceDialog dialog = new OpenLocationServiceDialog(this, true);
        dialog.show();
        // Back from the settings page with code 100, BaseActivity asks again and so comes here again.
        dialog.setOnListener(flag -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                PermissionUtils.CODE_MULTI_PERMISSION));
    }

    private void scan() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                mStateTv.setText(success ? R.string.searching : R.string.search_failed);
                mAdapter.clearDatas();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScanning(BleDevice device) {
                // Each found device is appended in arrival order and the whole list is redrawn.
                mAdapter.getDatas().add(device);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // With no rows the none text shows; otherwise the state line is blanked and the
                // list speaks for itself.
                mStateTv.setText(mAdapter.getItemCount() == 0 ? getString(R.string.search_none) : "");
            }
        });
    }

    private void connect(int index) {
        BleDevice device = mAdapter.getDatas().get(index);
        // Scanning is stopped first so no further rows arrive while the connection is made.
        BleManager.getInstance().cancelScan();
        mStateTv.setText(R.string.connecting);
        BleManager.getInstance().connect(device, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtil.e(TAG, "连接失败:" + exception.getDescription());
                mStateTv.setText(R.string.connect_failed);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // The link counts as ready only once notifications are on, so the screen waits for
                // this callback instead of moving on at connect success.
                BleManager.getInstance().notify(bleDevice, BleConstant.SERVICE, BleConstant.NOTIFY, new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess(BleDevice d) {
                        // MainActivity takes over the connected device and its notifications.
                        startActivity(new Intent(SearchActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onNotifyFailure(BleDevice d, BleException exception) {
                        LogUtil.e(TAG, "打开通知失败:" + exception.getDescription());
                        // Disconnecting here means a device without notifications is never left
                        // connected behind the failure text.
                        BleManager.getInstance().disconnect(d);
                        mStateTv.setText(R.string.connect_failed);
                    }

                    @Override
                    public void onCharacteristicChanged(BleDevice d, byte[] data) {
                    }
                });
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every close, including after a connect, so no scan keeps running once the screen
        // is gone.
        BleManager.getInstance().cancelScan();
    }
}
