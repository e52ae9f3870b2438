/*
 * Connects the RSSI feature to the device service base class. It records the connection type when
 * constructed, sends the read request, and runs each received message through RssiCMD.receiveData.
 * Only decoded records are reported to listeners, under RSSI_START.
 */
package com.quaritra.allbase.bluetooth.service.rssi;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talvazo.bessdk.BesSdkConstants;
import com.talvazo.bessdk.service.base.BesBaseService;
import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.talvazo.bessdk.utils.ArrayUtil;
import com.talvazo.bessdk.utils.SPHelper;
import com.talvazo.sdk.device.HmDevice;
import com.talvazo.sdk.message.BaseMessage;
import com.talvazo.sdk.utils.DeviceProtocol;

public class RssiService extends BesBaseService {
    public RssiService(BesServiceConfig besServiceConfig) {
        super(besServiceConfig);
        // Stores the SPP connection constant under "CONNECT_SERVICE" as soon as the service is
        // created.
        SPHelper.putPreference(mContext, "CONNECT_SERVICE", BesSdkConstants.BES_SPP_CONNECT.toString());

    }

    @Override
    public void onStatusChanged(HmDevice hmDevice, int status, DeviceProtocol deviceProtocol) {
        super.onStatusChanged(hmDevice, status, deviceProtocol);
    }


    @Override
    public void onDataReceived(BaseMessage message) {
        super.onDataReceived(message);
        Log.i(TAG, "onDataReceived: -----"+ArrayUtil.toHex((byte[]) message.getMsgContent()));
        // Incoming data is ignored while mTotaConnect is set and totauccess is not. Otherwise
        // every message is parsed, and each successful parse also writes to the log files.
        if (mTotaConnect && !totauccess) {
            return;
        } else {

            String rssiinfor = RssiCMD.receiveData((byte[]) message.getMsgContent(),mContext);

            // Filters out the short "no recv data" and "error" results, so only decoded records
            // reach the callback.
            if (rssiinfor.length() > 20) {
                callBackStateChangedMessage(RssiConstants.RSSI_START, rssiinfor);
            }
        }
    }


    private Handler rssiMsgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int code = msg.what;


        }
    };


    /**
     * Sends the request only when totauccess is set; otherwise it reports error code 771 and sends
     * nothing.
     */
    public void RssiReadStart() {
        if (totauccess) {
            sendData(RssiCMD.RssiReadStart(),5000L);
        } else {
            callBackErrorMessage(771);
        }
    }

}
