/*
 * Base-service wrapper for a BLE link. Construction records, as preferences, which service and
 * characteristics to connect to. sendwifidata logs a raw command in hex and hands it to the
 * inherited sendData.
 */
package com.quaritra.allbase.bluetooth.service.BleWifi;

import android.util.Log;

import com.talvazo.bessdk.BesSdkConstants;
import com.talvazo.bessdk.service.base.BesBaseService;
import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.talvazo.bessdk.utils.ArrayUtil;
import com.talvazo.bessdk.utils.SPHelper;
import com.talvazo.sdk.device.HmDevice;
import com.talvazo.sdk.utils.DeviceProtocol;

public class BleWifiService  extends BesBaseService {
    /**
     * constructor method
     *
     * @param config base service config
     */
    public BleWifiService(BesServiceConfig config) {
        super(config);
        SPHelper.putPreference(mContext,"CONNECT_SERVICE", BesSdkConstants.BES_SERVICE_UUID.toString());
        SPHelper.putPreference(mContext,"BES_CONNECT_CHARACTERISTIC", BesSdkConstants.BES_CHARACTERISTIC_TX_UUID.toString());
        // The RX characteristic UUID is stored under the descriptor key.
        SPHelper.putPreference(mContext,"BES_CONNECT_DESCRIPTOR", BesSdkConstants.BES_CHARACTERISTIC_RX_UUID.toString());
    }

    @Override
    public void onStatusChanged(HmDevice device, int status, DeviceProtocol deviceProtocol) {
        super.onStatusChanged(device, status, deviceProtocol);
    }
    /**
     * Bytes go out unchanged, with no opcode or framing added, so callers must pass a finished
     * command.
     */
    public void sendwifidata(byte[] cmd ){
        Log.i(TAG, "service.sendwifidata: "+ ArrayUtil.toHex(cmd));
        sendData(cmd);
    }
}
