/*
 * Lets the user pick an OTA mode and opens OtaActivity set up for it. Each of six buttons maps to
 * a transport, BLE or SPP, and a USER_FLAG of -1, 0 or 1. onClick builds a fresh BesServiceConfig
 * with that pair and passes it in the Intent under the key FunctionOtaActivity_OTA_SERVICE_CONFIG.
 * The two buttons without a version suffix are hidden in initView but still get the click
 * listener. Clicks are routed through the static instance rather than this.
 */
package com.quaritra.allbase.view.activity.level3;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.talvazo.sdk.utils.DeviceProtocol;
import com.quaritra.allbase.common.utils.ActivityUtils;
import com.quaritra.allbase.view.activity.chipstoollevel4.ota.OtaActivity;
import com.quaritra.allbase.view.base.BaseActivity;
import com.raldavex.aid.R;

public class FunctionOtaActivity extends BaseActivity<IFunctionOtaActivity, FunctionOtaPresenter> implements IFunctionOtaActivity , View.OnClickListener {
    /**
     * Used as both click listener and launch context; it is set in setInstance and never cleared,
     * because removeInstance is empty.
     */
    private static FunctionOtaActivity instance;

    /**
     * Tapping these yields USER_FLAG -1; initView hides both with GONE.
     */
    private Button spp_ota, ble_ota;
    /**
     * The v1 buttons yield USER_FLAG 0 and the v2 buttons USER_FLAG 1, for either transport.
     */
    private Button ble_ota_v1,ble_ota_v2;
    private Button spp_ota_v1,spp_ota_v2;

    @Override
    protected FunctionOtaPresenter createPresenter() {
        return new FunctionOtaPresenter();
    }

    @Override
    protected void initBeforeSetContent() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_otafunction;
    }

    @Override
    protected void bindView() {
        spp_ota = this.findViewById(R.id.spp_ota);
        ble_ota = this.findViewById(R.id.ble_ota);

        spp_ota_v1 = this.findViewById(R.id.spp_ota_v1);
        ble_ota_v1 = this.findViewById(R.id.ble_ota_v1);

        spp_ota_v2 = this.findViewById(R.id.spp_ota_v2);
        ble_ota_v2 = this.findViewById(R.id.ble_ota_v2);

    }

    @Override
    protected void initView() {
        // The listener is the static instance, not this, so setInstance must already have run;
        // with instance still null, setOnClickListener(null) would leave these buttons
        // unresponsive.
        spp_ota.setOnClickListener(instance);
        ble_ota.setOnClickListener(instance);
        // GONE removes the buttons from the layout entirely, so they take no space and cannot be
        // tapped, though their listeners stay attached.
        spp_ota.setVisibility(View.GONE);
        ble_ota.setVisibility(View.GONE);

        spp_ota_v1.setOnClickListener(instance);
        ble_ota_v1.setOnClickListener(instance);

        spp_ota_v2.setOnClickListener(instance);
        ble_ota_v2.setOnClickListener(instance);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setInstance() {
        instance = this;
    }

    @Override
    protected void removeInstance() {

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Every tap gets a new Intent and config, so nothing from an earlier choice carries into
        // this one; for example, ble_ota_v2 yields PROTOCOL_BLE with USER_FLAG 1, while spp_ota
        // yields PROTOCOL_SPP with -1.
        switch (v.getId()){
            case R.id.ble_ota:{
                Intent intent = new Intent();
                BesServiceConfig config = new BesServiceConfig();
                config.setDeviceProtocol(DeviceProtocol.PROTOCOL_BLE);
                config.setUSER_FLAG(-1);
                // OtaActivity must read the config back with this exact key; since putExtra
                // accepts it, BesServiceConfig is Serializable or Parcelable.
                intent.putExtra("FunctionOtaActivity_OTA_SERVICE_CONFIG", config);
                ActivityUtils.gotoAct(intent,instance, OtaActivity.class);
            }
            break;
            case R.id.spp_ota:{
                Intent intent = new Intent();
                BesServiceConfig config = new BesServiceConfig();
                config.setDeviceProtocol(DeviceProtocol.PROTOCOL_SPP);
                config.setUSER_FLAG(-1);
                intent.putExtra("FunctionOtaActivity_OTA_SERVICE_CONFIG", config);
                ActivityUtils.gotoAct(intent, instance,OtaActivity.class);
            }
            break;

            case R.id.ble_ota_v1:{
                Intent intent = new Intent();
                BesServiceConfig config = new BesServiceConfig();
                config.setDeviceProtocol(DeviceProtocol.PROTOCOL_BLE);
                config.setUSER_FLAG(0);
                intent.putExtra("FunctionOtaActivity_OTA_SERVICE_CONFIG", config);
                ActivityUtils.gotoAct(intent,instance, OtaActivity.class);
            }
            break;
            case R.id.spp_ota_v1:{
                Intent intent = new Intent();
                BesServiceConfig config = new BesServiceConfig();
                config.setDeviceProtocol(DeviceProtocol.PROTOCOL_SPP);
                config.setUSER_FLAG(0);
                intent.putExtra("FunctionOtaActivity_OTA_SERVICE_CONFIG", config);
                ActivityUtils.gotoAct(intent,instance, OtaActivity.class);
            }
            break;

            case R.id.ble_ota_v2:{
                Intent intent = new Intent();
                BesServiceConfig config = new BesServiceConfig();
                config.setDeviceProtocol(DeviceProtocol.PROTOCOL_BLE);
                config.setUSER_FLAG(1);
                intent.putExtra("FunctionOtaActivity_OTA_SERVICE_CONFIG", config);
                ActivityUtils.gotoAct(intent,instance, OtaActivity.class);
            }
            break;
            case R.id.spp_ota_v2:{
                Intent intent = new Intent();
                BesServiceConfig config = new BesServiceConfig();
                config.setDeviceProtocol(DeviceProtocol.PROTOCOL_SPP);
                config.setUSER_FLAG(1);
                intent.putExtra("FunctionOtaActivity_OTA_SERVICE_CONFIG", config);
                ActivityUtils.gotoAct(intent,instance, OtaActivity.class);
            }
                break;
        }
    }
}
