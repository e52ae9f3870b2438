/*
 * Drives the crash-dump exchange over SPP. CrashDumpStart sends the 0x6500 request when totauccess
 * is set and otherwise reports error 771. Each reply is parsed by CrashDumpCMD.receiveData, whose
 * status string picks which CrashDumpCMD builder's bytes are sent next, so replies and sends
 * alternate until the end frame. Statuses with no matching branch send nothing.
 */
package com.quaritra.allbase.bluetooth.service.crashdump;

import android.util.Log;

import com.talvazo.bessdk.BesSdkConstants;
import com.talvazo.bessdk.service.base.BesBaseService;
import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.talvazo.bessdk.utils.ArrayUtil;
import com.talvazo.bessdk.utils.SPHelper;
import com.talvazo.sdk.message.BaseMessage;

public class CrashDumpService extends BesBaseService {

    /**
     * constructor method
     *
     * @param config base service config
     */
    public CrashDumpService(BesServiceConfig config) {
        super(config);
        SPHelper.putPreference(mContext,"CONNECT_SERVICE", BesSdkConstants.BES_SPP_CONNECT.toString());
    }

    @Override
    public void onDataReceived(BaseMessage pMessage) {
        super.onDataReceived(pMessage);
        Log.i(TAG, "onDataReceived: -----" + ArrayUtil.toHex((byte[]) pMessage.getMsgContent()));

        // Frames that arrive before the TOTA handshake succeeds are dropped before they can change
        // CrashDumpCMD's static state.
        if (mTotaConnect && !totauccess) {
            Log.i(TAG, "onDataReceived: ----tota no connect" );
            return;
        }
        String status = CrashDumpCMD.receiveData((byte[]) pMessage.getMsgContent(),mContext);

        // The == comparisons match because receiveData returns string literals, which Java
        // interns. A status built at runtime, such as the 6504 error text, never matches a branch.
        if(status == "result"){
            callBackStateChangedMessage(CrashDumpConstants.CRASH_INFO, status);
        }else if ( status == "CMD_TOTA_CRASH_DUMP_PARAM_REQ" ){
            sendData( CrashDumpCMD.CMD_TOTA_CRASH_DUMP_PARAM_REQ());
        }else if ( status == "CMD_TOTA_CRASH_DUMP_PARAM_REQ_ID" ){
            sendData( CrashDumpCMD.CMD_TOTA_CRASH_DUMP_PARAM_REQ_ID());
        }else if ( status == "CMD_TOTA_CRASH_DUMP_RECEIVED_ACK" ){
            sendData( CrashDumpCMD.CMD_TOTA_CRASH_DUMP_RECEIVED_ACK());
        }
    }


    /**
     * start dump
     */
    public void CrashDumpStart() {
        if (totauccess) {
            sendData(CrashDumpCMD.CrashDumpStart(), 5000L);
        } else {
            callBackErrorMessage(771);
        }
    }

}
