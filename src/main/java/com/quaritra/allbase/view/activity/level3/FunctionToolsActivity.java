/*
 * A tools menu whose buttons each open one chip-tool screen: RSSI, extended RSSI, audio dump, log
 * dump, crash dump, custom command or BLE Wi-Fi. bindView finds eight buttons, and initView
 * attaches the static instance as their click listener. onClick maps the clicked view id to a
 * target activity and launches it with an empty Intent. Unlike the sibling menus, this screen
 * clears its static reference in removeInstance, and the action-bar up arrow finishes it.
 */
package com.quaritra.allbase.view.activity.level3;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.quaritra.allbase.common.utils.ActivityUtils;
import com.quaritra.allbase.view.activity.chipstoollevel4.audiodump.AudioDumpActivity;
import com.quaritra.allbase.view.activity.chipstoollevel4.blewifi.BleWifiActivity;
import com.quaritra.allbase.view.activity.chipstoollevel4.crashdump.CrashDumpActivity;
import com.quaritra.allbase.view.activity.chipstoollevel4.customercmd.CustomCmdActivity;
import com.quaritra.allbase.view.activity.chipstoollevel4.logdump.LogDumpActivity;
import com.quaritra.allbase.view.activity.chipstoollevel4.rssi.RssiActivity;
import com.quaritra.allbase.view.activity.chipstoollevel4.rssiextend.RssiExtendActivity;
import com.quaritra.allbase.view.base.BaseActivity;
import com.raldavex.aid.R;

public class FunctionToolsActivity extends BaseActivity<IFunctionToolsActivity, FunctionToolsPresenter> implements IFunctionToolsActivity , View.OnClickListener {
    /**
     * Serves as both click listener and launch context; set by setInstance and nulled by
     * removeInstance, so it only refers to this screen between those two calls.
     */
    private static FunctionToolsActivity instance;
    private Button rssi,audio_dump,rssi_extend,log_dump,crash_dump,custom_command;
    private Button opus_audio_dump;
    private Button ble_wifi;
    @Override
    protected FunctionToolsPresenter createPresenter() {
        return new FunctionToolsPresenter();
    }

    @Override
    protected void initBeforeSetContent() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chipstollfunction;
    }

    @Override
    protected void bindView() {
        rssi = this.findViewById(R.id.rssi);
        rssi_extend = this.findViewById(R.id.rssi_extend);
        audio_dump = this.findViewById(R.id.audio_dump);
        log_dump = this.findViewById(R.id.log_dump);
        crash_dump = this.findViewById(R.id.crash_dump);
        custom_command = this.findViewById(R.id.custom_command);
        opus_audio_dump = this.findViewById(R.id.opus_audio_dump);
        ble_wifi = this.findViewById(R.id.ble_wifi);

    }

    @Override
    protected void initView() {
        // Passing the static instance means setInstance must run before initView; a null instance
        // here would attach no listener to any of the eight buttons.
        rssi.setOnClickListener(instance);
        rssi_extend.setOnClickListener(instance);
        audio_dump.setOnClickListener(instance);
        log_dump.setOnClickListener(instance);
        crash_dump.setOnClickListener(instance);
        custom_command.setOnClickListener(instance);
        opus_audio_dump.setOnClickListener(instance);
        ble_wifi.setOnClickListener(instance);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setInstance() {
        instance = this;
    }

    @Override
    protected void removeInstance() {
        // Drops the static reference to this activity; after this, onClick has no context to
        // launch from.
        instance = null;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initView arrives as android.R.id.home; finishing returns to the
        // previous screen, and super still runs afterwards.
        if(item.getItemId() == android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Ids with no case here leave the switch without launching anything; each case uses
        // instance as the context, which relies on removeInstance not having run yet.
        switch (v.getId()){
            case R.id.rssi:{
                ActivityUtils.gotoAct(new Intent(), instance, RssiActivity.class);
            }
            break;
            case R.id.audio_dump:{
                ActivityUtils.gotoAct(new Intent(), instance, AudioDumpActivity.class);
            }
            break;
            case R.id.rssi_extend:{
                ActivityUtils.gotoAct(new Intent(), instance, RssiExtendActivity.class);
            }
            break;
            case R.id.log_dump:{
                ActivityUtils.gotoAct(new Intent(), instance, LogDumpActivity.class);
            }
            break;
            case R.id.crash_dump:{
                ActivityUtils.gotoAct(new Intent(), instance, CrashDumpActivity.class);
            }
            break;
            case R.id.custom_command:{
                ActivityUtils.gotoAct(new Intent(), instance, CustomCmdActivity.class);
            }
            break;
            case R.id.ble_wifi:{
                ActivityUtils.gotoAct(new Intent(), instance, BleWifiActivity.class);
            }
            break;
        }
    }

}
