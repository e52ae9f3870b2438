/*
 * Connects the RSSI decoder to the SDK base service. A read request is sent only while totauccess
 * is set. Each incoming message is decoded by RssiExtendCMD.receiveData, and real reports are
 * forwarded as an RSSI_START state change. The constructor records the SPP connect mode under the
 * CONNECT_SERVICE preference.
 */
package com.quaritra.allbase.bluetooth.service.rssiextend;

import static com.quaritra.allbase.bluetooth.service.rssiextend.RssiExtendConstants.RSSI_START;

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

public class RssiExtendService extends BesBaseService {

    public RssiExtendService(BesServiceConfig config) {
        super(config);
        SPHelper.putPreference(mContext, "CONNECT_SERVICE", BesSdkConstants.BES_SPP_CONNECT.toString());
    }

    @Override
    public void onStatusChanged(HmDevice device, int state, DeviceProtocol deviceProtocol) {
        super.onStatusChanged(device, state, deviceProtocol);
    }

    @Override
    public void onDataReceived(BaseMessage message) {
        super.onDataReceived(message);
        Log.i(TAG, "onDataReceived: -----"+ArrayUtil.toHex( (byte[]) message.getMsgContent()));
        // Drops messages while mTotaConnect is set but totauccess is not.
        if (mTotaConnect && !totauccess) return;
        String rssiInfo = RssiExtendCMD.receiveData((byte[]) message.getMsgContent(),mContext);
        // The error strings from receiveData are 12 and 10 characters long, so only decoded
        // reports pass this threshold.
        if (rssiInfo.length() > 20) {
            callBackStateChangedMessage(RSSI_START, rssiInfo);
        }
    }

    public void RssiReadStart() {
        if (totauccess) {
            sendData(RssiExtendCMD.RssiReadStart(), 5000L);
        }else {
            callBackErrorMessage(771);
        }
    }

    private Handler rssiMsgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

}
