/*
 * Runs audio dumping over SPP on top of the base service. Start and stop send AudioDumpCMD's
 * frames, passing 5000L to sendData, only when totauccess is set; otherwise they report error 771.
 * Each incoming message is logged and, unless the TOTA check blocks it, handed to
 * AudioDumpCMD.receiveData, which writes audio to file.
 */
package com.quaritra.allbase.bluetooth.service.audiodump;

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

public class AudioDumpService extends BesBaseService {

    /**
     * constructor method
     *
     * @param config base service config
     */
    public AudioDumpService(BesServiceConfig config) {
        super(config);
        // Shares the CONNECT_SERVICE key with the BLE and crash-dump services, storing the SPP
        // connection identifier under it.
        SPHelper.putPreference(mContext,"CONNECT_SERVICE", BesSdkConstants.BES_SPP_CONNECT.toString());
    }


    @Override
    public void onStatusChanged(HmDevice device, int status, DeviceProtocol deviceProtocol) {
        super.onStatusChanged(device, status, deviceProtocol);
    }

    @Override
    public void onDataReceived(BaseMessage pMessage) {
        super.onDataReceived(pMessage);
        Log.i(TAG, "onDataReceived: -----" + ArrayUtil.toHex((byte[]) pMessage.getMsgContent()));

        // While a TOTA connection exists but its handshake has not succeeded, the frame is dropped
        // before parsing, so no audio is saved.
        if (mTotaConnect && !totauccess) {
            return;
        }
        String status = AudioDumpCMD.receiveData((byte[]) pMessage.getMsgContent(),mContext);

        // Only a status longer than 20 characters is forwarded as AUDIO_DUMP_START.
        if (status.length() > 20) {
            callBackStateChangedMessage(AudioDumpConstants.AUDIO_DUMP_START, status);
        }
    }


    /**
     * start dump
     */
    public void AudioDumpStart() {
        if (totauccess) {
            sendData(AudioDumpCMD.AudioDumpStart(), 5000L);
        } else {
            callBackErrorMessage(771);
        }
    }

    /**
     * 停止
     */
    public void AudioDumpStop() {
        if (totauccess) {
            sendData(AudioDumpCMD.AudioDumpStop(), 5000L);
        } else {
            callBackErrorMessage(771);
        }
    }

    private Handler audioDumpMsgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

}
