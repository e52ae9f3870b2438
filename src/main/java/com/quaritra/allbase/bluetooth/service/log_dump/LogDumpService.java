/*
 * Runs a flash log dump as a request and reply chain. logDumpFlashRead sends the first request,
 * and every reply passed to onDataReceived is parsed by LogDumpCMD.receiveData, whose result
 * decides whether the next request asks for a full packet, the last package, or finish. All dump
 * state lives in static fields of LogDumpCMD, which every instance shares. A progress message
 * follows each reply that passes the totauccess check.
 */
package com.quaritra.allbase.bluetooth.service.log_dump;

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

public class LogDumpService extends BesBaseService {



    /**
     * The constructor stores the SPP connection choice in preferences while the service is being
     * built.
     */
    public LogDumpService(BesServiceConfig config) {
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


        // Replies that arrive while mTotaConnect is true and totauccess is false are dropped
        // before the dump state can change.
        if(mTotaConnect&&!totauccess){
            return;
        }

        //接收蓝牙返回的信息


        int flag = LogDumpCMD.receiveData((byte[]) message.getMsgContent(), mContext);
        // Each result triggers the next request, so the dump moves forward one request per reply
        // without any loop here.
        if (flag == LogDumpConstants.LOGDUMP_START) {
            sendData(LogDumpCMD.logDumpStart());
        } else if (flag == LogDumpConstants.LOGDUMP_LAST_PACKAGE) {
            sendData(LogDumpCMD.logDumpLastPackage());
        } else if (flag == LogDumpConstants.LOGDUMP_FINISH) {
            sendData(LogDumpCMD.logDumpFinish());
            // The finish command is sent before the finish state is reported.
            callBackStateChangedMessage(LogDumpConstants.LOGDUMP_FINISH, "finish");
        }
        // This runs after every reply, including ones rejected with 0, so the same progress value
        // can be reported more than once.
        callBackStateChangedMessage(
                LogDumpConstants.LOGDUMP_PROGRESS,LogDumpCMD.logDumpProgress());
    }

    public void logDumpFlashRead(){
        if(totauccess){
            // The first request is sent only while totauccess is true; otherwise error 771 is
            // reported.
            sendData(LogDumpCMD.logDumpFlashRead(),2000L);
        } else
            callBackErrorMessage(771);
    }

    public int logDumpTotalSize(){
        return LogDumpCMD.logDumpTootalSize();
    }

    public void logDumpStop() {
        // Unlike logDumpFlashRead, this sends without checking totauccess.
        sendData(LogDumpCMD.logDumpStop());
    }

    private Handler logDumpMsgHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            switch (what) {

                default:
                    break;
            }
        }
    };

}
