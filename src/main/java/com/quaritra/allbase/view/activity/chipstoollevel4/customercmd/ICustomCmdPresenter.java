/*
 * Presenter operations the custom-command activity calls to scan for a device, connect, send
 * packets, disconnect and import command files.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.customercmd;

import com.talvazo.bessdk.service.base.BesServiceConfig;

interface ICustomCmdPresenter {

    void pickDecice(
            CustomCmdActivity activity,
            int scanType);

    void connectDevice(
            BesServiceConfig besServiceConfig);

    void sendcustomcmd(
        byte[] data);

    void  stopSpp();

    void importfile(CustomCmdActivity activity, int requestcode);
}
