/*
 * Lets the user pick one Bluetooth device and returns it to the caller. onCreate reads the scan
 * type from the intent. It then either fills the list from the bonded devices or starts an LE
 * scan, first asking for fine location if it has not been granted; onRequestPermissionsResult
 * starts the scan once the grant comes back. Every device found, bonded or scanned, goes through
 * addDevice, which keeps mDevices and the shown rows in the same order, so a tapped row's position
 * indexes its device. onDestroy stops the LE scan.
 */
package com.quaritra.allbase.bluetooth.scan;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.raldavex.aid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tools' device picker. Extra "BES_SCAN" 993 lists the devices an LE scan finds, 992 (or
 * none) the paired devices for SPP; the picked device goes back as Parcelable extra
 * "BES_SCAN_RESULT" with RESULT_OK.
 */
public class ScanActivity extends AppCompatActivity {
    /**
     * Values of the "BES_SCAN" extra; any value other than SCAN_BLE, or no extra at all, selects
     * the paired-device list.
     */
    private static final int SCAN_SPP = 992;
    private static final int SCAN_BLE = 993;

    private BluetoothAdapter mAdapter;
    private TextView mTips;
    private ArrayAdapter<String> mListAdapter;
    /**
     * Devices in the order their rows were added to mListAdapter, so row N always shows
     * mDevices.get(N).
     */
    private final List<BluetoothDevice> mDevices = new ArrayList<>();
    private boolean mBle;

    /**
     * Called for each advertisement heard, so the same device arrives many times; addDevice drops
     * the repeats.
     */
    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            addDevice(result.getDevice());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An intent with BES_SCAN 993 gives mBle true; 992, any other number, or a missing extra
        // (which defaults to 992) gives false.
        mBle = getIntent().getIntExtra("BES_SCAN", SCAN_SPP) == SCAN_BLE;
        setTitle(mBle ? R.string.tools_scan_ble : R.string.tools_scan_spp);
        mTips = findViewById(R.id.scan_tips);
        ListView list = findViewById(R.id.scan_list);
        mListAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(mListAdapter);
        // Hands back the device at the tapped row, relying on the rows and mDevices sharing
        // positions, and closes the picker.
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("BES_SCAN_RESULT", mDevices.get(position)));
            finish();
        });
        mAdapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        // With Bluetooth off only the tip is shown and the list stays empty; onDestroy checks
        // isEnabled again before stopping a scan.
        if (!mAdapter.isEnabled()) {
            mTips.setText(R.string.tools_scan_bluetooth_off);
        } else if (!mBle) {
            for (BluetoothDevice device : mAdapter.getBondedDevices()) {
                addDevice(device);
            }
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mAdapter.getBluetoothLeScanner().startScan(mScanCallback);
        } else {
            // Request code 1; the scan starts in onRequestPermissionsResult only on a grant, so a
            // denial leaves an empty list with no tip.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as after a cancelled request, starts nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mAdapter.getBluetoothLeScanner().startScan(mScanCallback);
        }
    }

    private void addDevice(BluetoothDevice device) {
        // BluetoothDevice equality compares addresses, so a device already listed is skipped.
        if (!mDevices.contains(device)) {
            mDevices.add(device);
            // The row is the name, a line break and the address; a device whose name is null shows
            // the address alone.
            mListAdapter.add((device.getName() == null ? "" : device.getName() + "\n") + device.getAddress());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the picker without setResult, so the caller gets RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only LE mode can have a scan running, and the scanner is only asked for while Bluetooth
        // is on.
        if (mBle && mAdapter.isEnabled()) {
            mAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
        }
    }
}
