/*
 * Service that sends caller-built custom commands and passes device replies on to its callbacks.
 * The constructor stores a preference that selects the SPP connection. SendCustomCmd sends through
 * CustomCmdCMD only while totauccess is true and otherwise reports error 771. Each reply goes to
 * CustomCmdCMD.receiveData, and state 25356 is reported only when the returned string is longer
 * than 20 characters.
 */
package com.quaritra.allbase.bluetooth.service.customcmd;

import android.util.Log;

import com.talvazo.bessdk.BesSdkConstants;
import com.talvazo.bessdk.service.base.BesBaseService;
import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.talvazo.bessdk.utils.ArrayUtil;
import com.talvazo.bessdk.utils.SPHelper;
import com.talvazo.sdk.device.HmDevice;
import com.talvazo.sdk.message.BaseMessage;
import com.talvazo.sdk.utils.DeviceProtocol;

public class CustomCmdService extends BesBaseService {

    public CustomCmdService(BesServiceConfig config) {
        super(config);
        //更改为spp连接方式
        SPHelper.putPreference(mContext,"CONNECT_SERVICE",BesSdkConstants.BES_SPP_CONNECT.toString());
    }

    @Override
    public void onStatusChanged(HmDevice device, int state, DeviceProtocol deviceProtocol) {
        super.onStatusChanged(device, state, deviceProtocol);
    }

    @Override
    public void onDataReceived(BaseMessage message) {
        super.onDataReceived(message);
        Log.i(TAG, "onDataReceived: -----"+ArrayUtil.toHex((byte[]) message.getMsgContent()));
        // While mTotaConnect is true and totauccess is still false, replies are logged but not
        // parsed.
        if(mTotaConnect&&!totauccess){
            return;
        }

        String receive = CustomCmdCMD.receiveData((byte[]) message.getMsgContent(),mContext);

        // Strings of 20 characters or fewer are dropped without any callback.
        if (receive.length() > 20) {
                callBackStateChangedMessage(
                        25356,receive);
        }
    }


    public void SendCustomCmd(byte[] customCmd){
        // Without totauccess nothing is sent, and the caller learns of it only through the error
        // callback.
        if(totauccess){
            Log.i(TAG,"serviceSendCustomCmd: "+ArrayUtil.toHex(customCmd));
            sendData(CustomCmdCMD.SendCustomCmd(customCmd), 5000L);
        } else
            callBackErrorMessage(771);
    }
}
