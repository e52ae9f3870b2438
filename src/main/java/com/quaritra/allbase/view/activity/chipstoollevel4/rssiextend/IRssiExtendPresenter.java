package com.quaritra.allbase.view.activity.chipstoollevel4.rssiextend;

import com.talvazo.bessdk.service.base.BesServiceConfig;

interface IRssiExtendPresenter {

    /**
     * 选择设备
     *
     * @param context 上下文
     * @param scanType  标志位
     */
    void pickDecice(RssiExtendActivity context, int scanType);

    /**
     * 连接设备之后的操作
     *
     * @param config 服务配置
     */
    void connectDevice(BesServiceConfig config);

    /**
     * 开始读取RSSI
     */
    void startReadRssi(String interval);

    /**
     * 停止获取RSSI
     */
    void stopReadRssi();

    /**
     * Closes the SPP link that connectDevice opened.
     */
    void stopSpp();

    /**
     * Builds a new timer and polling task. startReadRssi calls it before each scheduling.
     */
    void initTimer();


}
