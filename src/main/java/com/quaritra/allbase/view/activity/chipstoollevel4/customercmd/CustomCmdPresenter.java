/*
 * Presenter for the custom-command screen: it starts the scan and file-list screens for a result,
 * and holds the CustomCmdService created from the chosen device's config. The activity calls
 * connectDevice after a device is picked, then sendcustomcmd for each packet and stopSpp to close
 * the link.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.customercmd;

import android.content.Intent;
import android.util.Log;

import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.talvazo.bessdk.utils.ArrayUtil;
import com.quaritra.allbase.bluetooth.scan.ScanActivity;
import com.quaritra.allbase.bluetooth.service.customcmd.CustomCmdService;
import com.quaritra.allbase.common.utils.ActivityUtils;
import com.quaritra.allbase.view.activity.tools.FileActivity.FilelistActivity;
import com.quaritra.allbase.view.base.BasePresenter;

class CustomCmdPresenter extends BasePresenter<ICustomCmdActivity> implements ICustomCmdPresenter {
    static String TAG = CustomCmdPresenter.class.getSimpleName();
    /**
     * Null until a device is connected; both sending and stopping do nothing while it is null.
     */
    private CustomCmdService mCustomCmdService;


    @Override
    public void pickDecice(
            CustomCmdActivity  activity,
            int scanType) {
        Intent intent = new Intent();
        intent.putExtra(
                "BES_SCAN",
                scanType);
        // Always 736, the code the activity checks.
        ActivityUtils.gotoActForResult(
                intent,
                736,
                activity,
                ScanActivity.class);
    }

    @Override
    public void connectDevice(BesServiceConfig besServiceConfig) {
        // Each connection creates a new service; the previous one is disconnected first.
        stopSpp();
        mCustomCmdService = new CustomCmdService(besServiceConfig);
    }
    @Override
    public void sendcustomcmd(byte[] data) {
        Log.i(TAG, "sendcustomcmd: " + ArrayUtil.toHex(data));
        // Sending before any connection is dropped without a message to the caller.
        if (mCustomCmdService != null) {
            mCustomCmdService.SendCustomCmd(data);
            Log.i(TAG, "sendcustomcmd: " + ArrayUtil.toHex(data));
        }

    }
    @Override
    public void stopSpp() {
        if (mCustomCmdService != null) {
            mCustomCmdService.disconnected();
        }
    }

    @Override
    public void importfile(CustomCmdActivity activity, int requestcode) {
        Intent intent = new Intent();
        // Opens the file list under request code 1281, which the activity's onActivityResult
        // matches.
        ActivityUtils.gotoActForResult(intent,
                1281,
                activity,
                FilelistActivity.class);
    }
}
