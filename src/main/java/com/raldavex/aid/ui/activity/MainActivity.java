/*
 * Runs the main screen: five tab pages, a side drawer, a BLE link to a device that reports left
 * and right battery and version data, and an over-the-air firmware upgrade. Commands go through a
 * per-MAC queue. addRequest writes a command only when the queue was empty, a notification reply
 * or a write failure moves the queue on through sendQueue, and a one-second watchdog drops
 * requests that got no reply. FE01 replies update the battery bars and compare device versions
 * with the server's, which can lead to the update dialog. Confirming the dialog downloads the
 * firmware, disconnects, and hands the file to BesOtaService, whose callbacks drive the dialog.
 * mBleDevice, the static queue map, isUpdate and mHandler are shared by these paths, and mHandler
 * is nulled in onDestroy to stop the self-reposting timers.
 */
package com.raldavex.aid.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvazo.bessdk.BesSdkConstants;
import com.talvazo.bessdk.service.BesOTAConstants;
import com.talvazo.bessdk.service.BesOtaService;
import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.talvazo.bessdk.service.base.BesServiceListener;
import com.talvazo.bessdk.utils.SPHelper;
import com.talvazo.sdk.device.HmDevice;
import com.talvazo.sdk.ota.OTADfuInfo;
import com.talvazo.sdk.ota.OTATask;
import com.talvazo.sdk.ota.RemoteOTAConfig;
import com.talvazo.sdk.utils.DeviceProtocol;
import com.talvazo.sdk.utils.OTAStatus;
import com.quaritra.allbase.view.activity.chipstoollevel4.ota.IOtaActivity;
import com.quaritra.allbase.view.activity.chipstoollevel4.ota.OtaPresenter;
import com.clj.fastble.BleManager;
import com.clj.fastble.bluetooth.BleBluetooth;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.google.android.material.tabs.TabLayout;
import com.raldavex.aid.R;
import com.raldavex.aid.api.BleConstant;
import com.raldavex.aid.api.Cmd;
import com.raldavex.aid.api.Constants;
import com.raldavex.aid.api.RetrofitHelper;
import com.raldavex.aid.api.RxBus;
import com.raldavex.aid.api.RxConstants;
import com.raldavex.aid.base.BaseActivity;
import com.raldavex.aid.base.BaseApplication;
import com.raldavex.aid.bean.BaseBean;
import com.raldavex.aid.bean.HardVersionBean;
import com.raldavex.aid.bean.Request;
import com.raldavex.aid.bean.RxBusBean;
import com.raldavex.aid.iface.OnCallLisetener;
import com.raldavex.aid.ui.adapter.MainPagerAdapter;
import com.raldavex.aid.ui.dialog.BlueDisableDialog;
import com.raldavex.aid.ui.dialog.BlueUpdateDialog;
import com.raldavex.aid.ui.fragment.MainFragment1;
import com.raldavex.aid.ui.fragment.MainFragment2;
import com.raldavex.aid.ui.fragment.MainFragment3;
import com.raldavex.aid.ui.fragment.MainFragment4;
import com.raldavex.aid.ui.fragment.MainFragment5;
import com.raldavex.aid.utils.ByteUtil;
import com.raldavex.aid.utils.CodeFormat1;
import com.raldavex.aid.utils.CollUtil;
import com.raldavex.aid.utils.DeviceUtil;
import com.raldavex.aid.utils.DoubleClickUtil;
import com.raldavex.aid.utils.LogUtil;
import com.raldavex.aid.view.NoScrollViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * The activity passes itself as the BES service listener in connectBes and as the OTA status
 * listener in onOta, so the upgrade callbacks below all arrive here, possibly off the UI thread.
 */
public class MainActivity extends BaseActivity implements BesServiceListener, IOtaActivity, OTATask.StatusListener {

    private static final String TAG = "MainActivity";


    @BindView(R.id.title_menu_iv)
    ImageView mTitleMenuIv;
    @BindView(R.id.title_right_iv)
    ImageView mTitleRightIv;

    @BindView(R.id.left_layout)
    FrameLayout mLeftLayout;
    @BindView(R.id.left_electric_tv)
    TextView mLeftElectricTv;
    @BindView(R.id.right_electric_tv)
    TextView mRightElectricTv;
    @BindView(R.id.version_tv)
    TextView mVersionTv;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.top_v)
    View mTopV;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    private MainPagerAdapter mMainPagerAdapter;
    /**
     * Page index handed to setCurrentItem when the pager is built; it is never changed afterwards,
     * so the first page opens.
     */
    private int mCurrentItem = 0;

    @BindView(R.id.title_blue_layout)
    LinearLayout mTitleBlueLayout;
    @BindView(R.id.tab_guide_tv)
    TextView mTabGuideTv;
    @BindView(R.id.tab_voice_tv)
    TextView mTabVoiceTv;
    @BindView(R.id.tab_privacy_tv)
    TextView mTabPrivacyTv;
    @BindView(R.id.tab_clause_tv)
    TextView mTabClauseTv;


    public BleDevice mBleDevice;
    private BlueUpdateDialog mBlueUpdateDialog;
    public static String queryDeviceInfo = "FE01000C000101010100010101005058XXXX";

    /**
     * 指令队列
     */
    private static Map<String, Queue<Request>> mQueueMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTopViewBackGround(mTopV);
        mTitleMenuIv.setVisibility(View.VISIBLE);
        mTitleBlueLayout.setVisibility(View.VISIBLE);

        mTitleRightIv.setVisibility(View.VISIBLE);
        // The selected state of this icon is used throughout as the connected flag:
        // showBlueDisableDialog shows nothing while it is selected.
        mTitleRightIv.setSelected(true);

        initContentFragment();
        resetTabLayout();

        // The queue map is static and outlives any one activity instance. addRequest only writes
        // when a queue grows to one entry, so leftover requests from an earlier instance would
        // block all new sends unless cleared here.
        mQueueMap.clear();

        // Pixel height of a battery bar at 100 percent; setLeftElectric and setRightElectric scale
        // against it.
        mMaxElectric = getResources().getDimension(R.dimen.x17);
        // Reuses the first link that is already connected. If there is none, mBleDevice stays null
        // and every later addRequest returns early until a device is set.
        List<BleDevice> allConnectedDevice = BleManager.getInstance().getAllConnectedDevice();
        if (CollUtil.isNotEmpty(allConnectedDevice)) {
            mBleDevice = allConnectedDevice.get(0);
            BleBluetooth bleBluetooth = BleManager.getInstance().getBleBluetooth(mBleDevice);
            // The notify callback is added straight onto the existing BleBluetooth rather than
            // through BleManager.notify, so its key and delivery handler are set by hand here.
            // Without them, notifications on the established link would not reach this activity.
            mNotifyCallback.setKey(BleConstant.NOTIFY);
            mNotifyCallback.setHandler(bleBluetooth.getBleConnector().getHandler());
            bleBluetooth.addNotifyCallback(BleConstant.NOTIFY, mNotifyCallback);
            bleBluetooth.addConnectGattCallback(mBleGattCallback);
        }

        mPresenter = new OtaPresenter();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Bus event TWENTY_FIVE means the link dropped. During an upgrade, the dialog also
        // switches to layout 3, the same layout the OTA error callbacks show.
        doSubscribe(new Consumer<RxBusBean>() {
            @Override
            public void accept(RxBusBean rxBusBean) throws Exception {
                if (rxBusBean.id == RxConstants.RXBUS_TWENTY_FIVE) {
                    LogUtil.i(TAG, "升级断开");
                    if (isUpdate) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTitleBlueLayout.setVisibility(View.GONE);
                                mTitleRightIv.setSelected(false);
                                if (mBlueUpdateDialog != null) {
                                    mBlueUpdateDialog.setShowLayout(3);
                                }
                            }
                        });
                    } else {
                        mTitleBlueLayout.setVisibility(View.GONE);
                        mTitleRightIv.setSelected(false);
                    }
                }
            }
        });

        // Queues three commands in a fixed order; only CMD_4 is written now, and CMD_3 and CMD_1
        // wait for a reply or the watchdog.
        reconnectSendData();

        String version = DeviceUtil.getVersionName(MainActivity.this);
        String versionText = String.format(getString(R.string.text31), version);
        mVersionTv.setText(versionText);

        // Polls with CMD_1 every five seconds while connected. The runnable reposts itself, and
        // the null check stops the chain once onDestroy has cleared mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BleManager.getInstance().isConnected(mBleDevice)) {
                    addRequest(mBleDevice, ByteUtil.getCommand(Cmd.CMD_1));
                }
                if (mHandler != null) {
                    mHandler.postDelayed(this, 5 * 1000);
                }
            }
        }, 5 * 1000);

        // The watchdog runs once a second. A head request is judged by the time addRequest gave
        // it, so time spent waiting behind earlier requests counts too. For example, a request
        // queued at t=0 that becomes head at t=5.5s is written then and dropped at the next tick
        // unless a reply has come in.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //得到当前的指令队列
                Queue<Request> queue = mBleDevice == null ? null : mQueueMap.get(mBleDevice.getMac());
                if (queue != null) {
                    Request request = queue.peek();
                    if (request != null) {
                        long time = request.getTime();
                        //表示超过了5秒，还没有收到回复，又可能回复数据校验失败，这时候移除当前指令，重新发送
                        if (System.currentTimeMillis() - time > 5 * 1000) {
                            // A timeout drops the request outright and does not raise its retry
                            // count, unlike a failed write in sendQueue.
                            queue.poll();
                            //然后重新发送新的指令
                            Request next = queue.peek();
                            if (next != null) {
                                writeData(next.getBleDevice(), next.getCmd());
                            }
                        }
                    }
                }
                //每秒钟判断一次
                if (mHandler != null) {
                    mHandler.postDelayed(this, 1 * 1000);
                }
            }
        }, 1000);

    }

    /**
     * Also called from onNotifySuccess, so the same three commands are queued again after every
     * reconnection.
     */
    private void reconnectSendData() {
        addRequest(mBleDevice, ByteUtil.getCommand(Cmd.CMD_4));
        addRequest(mBleDevice, ByteUtil.getCommand(Cmd.CMD_3));
        addRequest(mBleDevice, ByteUtil.getCommand(Cmd.CMD_1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the callbacks attached in initViews so the BLE connector stops calling into
        // this destroyed activity.
        BleBluetooth bleBluetooth = BleManager.getInstance().getBleBluetooth(mBleDevice);
        if (bleBluetooth != null) {
            bleBluetooth.removeNotifyCallback(BleConstant.NOTIFY);
            bleBluetooth.removeConnectGattCallback();
        }
        // Pending runnables are removed before the handler is nulled. The null checks in the
        // timers and onConnectFail then stop any run already in progress from rescheduling.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    private void initContentFragment() {
        List mFragmentList = new ArrayList<>();
        mFragmentList.add(new MainFragment1());
        mFragmentList.add(new MainFragment2());
        mFragmentList.add(new MainFragment3());
        mFragmentList.add(new MainFragment4());
        mFragmentList.add(new MainFragment5());

        mMainPagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager(), mFragmentList);
        // A limit of 4 keeps all five pages alive, so switching tabs does not recreate their
        // fragments.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mMainPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setNoScroll(false);
        mViewPager.setCurrentItem(mCurrentItem);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page switch offers the Bluetooth dialog, which appears only while
                // disconnected.
                showBlueDisableDialog();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void resetTabLayout() {
        // Must run after setupWithViewPager, which creates one tab per adapter page; each tab then
        // gets the adapter's custom view.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View tabView = mMainPagerAdapter.getTabView(i);
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
    }

    @OnClick({R.id.tab_privacy_tv, R.id.tab_clause_tv, R.id.tab_guide_tv, R.id.tab_voice_tv, R.id.title_right_iv, R.id.title_menu_iv})
    public void onViewClicked(View view) {
        // Taps within DoubleClickUtil's fast-click window are ignored, so one double tap cannot
        // open two activities or dialogs.
        if (DoubleClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.title_menu_iv:
                if (mDrawerLayout.isDrawerOpen(mLeftLayout)) {
                    mDrawerLayout.closeDrawer(mLeftLayout);
                } else {
                    mDrawerLayout.openDrawer(mLeftLayout);
                }
                break;
            case R.id.title_right_iv:
                showBlueDisableDialog();
                break;
            case R.id.tab_voice_tv:
                closeDrawer();
                showBlueDisableDialog();
                break;
            case R.id.tab_guide_tv:
                closeDrawer();
                startActivity(new Intent(this, GuideActivity.class));
                break;
            case R.id.tab_privacy_tv:
                closeDrawer();
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.tab_clause_tv:
                closeDrawer();
                startActivity(new Intent(this, ClauseActivity.class));
                break;
        }
    }

    private float mMaxElectric;

    /**
     * Clamps to 0 through 100, then scales linearly. For example, with mMaxElectric at 34px, 50
     * percent gives 50*34/100 = 17px; the cast truncates fractions.
     */
    private void setLeftElectric(int percentage) {
        if (percentage < 0) {
            percentage = 0;
        }
        if (percentage > 100) {
            percentage = 100;
        }
        int height = (int) (percentage * mMaxElectric / 100);
        ViewGroup.LayoutParams layoutParams = mLeftElectricTv.getLayoutParams();
        layoutParams.height = height;
        mLeftElectricTv.setLayoutParams(layoutParams);
    }

    /**
     * Same clamp and scaling as setLeftElectric, applied to the right bar.
     */
    private void setRightElectric(int percentage) {
        if (percentage < 0) {
            percentage = 0;
        }
        if (percentage > 100) {
            percentage = 100;
        }
        int height = (int) (percentage * mMaxElectric / 100);
        ViewGroup.LayoutParams layoutParams = mRightElectricTv.getLayoutParams();
        layoutParams.height = height;
        mRightElectricTv.setLayoutParams(layoutParams);
    }

    /**
     * 关闭抽屉
     */
    private void closeDrawer() {
        if (mDrawerLayout.isDrawerOpen(mLeftLayout)) {
            mDrawerLayout.closeDrawer(mLeftLayout);
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the task to the background instead of finishing, so the activity, its timers and
        // the BLE link stay alive.
        moveTaskToBack(true);
    }


    /**
     * Routes a reply by its first four hex characters. FE01 is parsed here. FE02 through FE08 are
     * posted on RxBus with the full hex string under ids ELEVEN through SEVENTEEN. Any other
     * prefix leaves type at -1 and is ignored.
     */
    private void onReceiveData(BleDevice bleDevice, String data) {
        if (TextUtils.isEmpty(data)) return;
        if (data.length() < 4) return;
        int type = -1;
        switch (data.substring(0, 4).toUpperCase()) {
            case "FE01":
                type = 0;
                break;
            case "FE02":
                type = 1;
                break;
            case "FE03":
                type = 2;
                break;
            case "FE04":
                type = 3;
                break;
            case "FE05":
                type = 4;
                break;
            case "FE06":
                type = 5;
                break;
            case "FE07":
                type = 6;
                break;
            case "FE08":
                type = 7;
                break;
        }
        switch (type) {
            case 0:
                setDeviceInfo(bleDevice.getMac(), data);
                break;
            case 1:
                RxBus.getDefault().post(new RxBusBean(RxConstants.RXBUS_ELEVEN, data));
                break;
            case 2:
                RxBus.getDefault().post(new RxBusBean(RxConstants.RXBUS_TWELVE, data));
                break;
            case 3:
                RxBus.getDefault().post(new RxBusBean(RxConstants.RXBUS_THIRTEEN, data));
                break;
            case 4:
                RxBus.getDefault().post(new RxBusBean(RxConstants.RXBUS_FOURTEEN, data));
                break;
            case 5:
                RxBus.getDefault().post(new RxBusBean(RxConstants.RXBUS_FIFTEEN, data));
                break;
            case 6:
                RxBus.getDefault().post(new RxBusBean(RxConstants.RXBUS_SIXTEEN, data));
                break;
            case 7:
                RxBus.getDefault().post(new RxBusBean(RxConstants.RXBUS_SEVENTEEN, data));
                break;
        }

    }

    /**
     * 设置设备信息
     */
    private void setDeviceInfo(String mac, String data) {
        // Offsets count hex characters, two per byte. Status is chars 10-11, right version 12-19,
        // left version 20-27, right battery 28-29 and left battery 30-31. A frame shorter than 32
        // characters makes substring throw.
        String status = data.substring(10, 12);

        String rightElectric = data.substring(28, 30);
        // FF marks an absent battery value and empties the bar. Other values drop the top bit and
        // use the low seven bits as the percentage. For example, E4 = 228 = 11100100 becomes
        // 1100100 = 100 percent.
        if ("FF".equals(rightElectric)) {
            setRightElectric(0);
        } else {

            rightElectric = Integer.toBinaryString(Integer.parseInt(rightElectric, 16));
            // Left-padding to eight bits makes substring(1, 8) always remove the top bit. For
            // example, 32 hex = 50 = 110010 is padded to 00110010, giving 0110010 = 50.
            while (rightElectric.length() < 8) {
                rightElectric = "0" + rightElectric;
            }
            rightElectric.substring(0, 1);
            setRightElectric(Integer.parseInt("0" + rightElectric.substring(1, 8), 2));
        }

        String leftElectric = data.substring(30, 32);
        if ("FF".equals(leftElectric)) {
            setLeftElectric(0);
        } else {

            leftElectric = Integer.toBinaryString(Integer.parseInt(leftElectric, 16));
            while (leftElectric.length() < 8) {
                leftElectric = "0" + leftElectric;
            }
            leftElectric.substring(0, 1);
            setLeftElectric(Integer.parseInt("0" + leftElectric.substring(1, 8), 2));
        }

        String substring12 = data.substring(12, 14);
        String substring14 = data.substring(14, 16);
        String substring16 = data.substring(16, 18);
        String substring18 = data.substring(18, 20);
        // Each version byte is printed in decimal and joined with dots. For example, chars 12-19
        // of 0102030A give 1.2.3.10.
        StringBuilder sbRightV = new StringBuilder();
        sbRightV.append(Integer.parseInt(substring12, 16));
        sbRightV.append(".");
        sbRightV.append(Integer.parseInt(substring14, 16));
        sbRightV.append(".");
        sbRightV.append(Integer.parseInt(substring16, 16));
        sbRightV.append(".");
        sbRightV.append(Integer.parseInt(substring18, 16));
        String rightVersion = sbRightV.toString();
        LogUtil.i(TAG, "rightVersion:" + rightVersion);

        String substring20 = data.substring(20, 22);
        String substring22 = data.substring(22, 24);
        String substring24 = data.substring(24, 26);
        String substring26 = data.substring(26, 28);

        StringBuilder sbLeftV = new StringBuilder();
        sbLeftV.append(Integer.parseInt(substring20, 16));
        sbLeftV.append(".");
        sbLeftV.append(Integer.parseInt(substring22, 16));
        sbLeftV.append(".");
        sbLeftV.append(Integer.parseInt(substring24, 16));
        sbLeftV.append(".");
        sbLeftV.append(Integer.parseInt(substring26, 16));

        String leftVersion = sbLeftV.toString();
        LogUtil.i(TAG, "leftVersion:" + leftVersion);

        //版本获取
        getHardVersion(status, rightVersion, leftVersion);
    }

    /**
     * A device or MAC that is null is silently ignored. The per-MAC queue is created on first use.
     * The request's timestamp, set here, is what the watchdog measures against.
     */
    public void addRequest(BleDevice device, String cmd) {
        if (device == null || device.getMac() == null) return;
        //首先，获取到指定设备的指令队列
        Queue<Request> queue = mQueueMap.get(device.getMac());
        if (queue == null) {
            queue = new LinkedList<>();
            mQueueMap.put(device.getMac(), queue);
        }
        //将新指令添加到队列中，如果当前只有这一条指令，则直接发送。
        //否则加入到队列中等着，收到设备的回复后，移除已收到回复的指令，然后发送新的指令。
        Request request = new Request(cmd, device, device.getMac(), System.currentTimeMillis());

        queue.add(request);
        // Writes only when this is the sole entry, meaning nothing is waiting for a reply. For
        // example, adding CMD_4 to an empty queue sends it at once, and a following CMD_3 makes
        // the size two and waits.
        if (queue.size() == 1) {
            writeData(device, cmd);
        }
    }

    /**
     * Success removes the head and writes the next request; any FE reply counts as the answer to
     * the head, with no matching by command. Failure rewrites the same head until its third
     * failure, then drops it. For example, retry counts 1 and 2 resend, and count 3 polls and
     * moves on.
     */
    private void sendQueue(String mac, boolean isSuccess) {
        Queue<Request> queue = mQueueMap.get(mac);
        if (queue != null) {
            //将当前指令移除
            Request peek = null;
            if (isSuccess) {
                queue.poll();
                peek = queue.peek();
            } else {
                peek = queue.peek();
                if (peek != null) {
                    peek.setRetryTime(peek.getRetryTime() + 1);
                    if (peek.getRetryTime() >= 3) {
                        queue.poll();
                        peek = queue.peek();
                    }
                }

            }
            if (peek != null) {
                writeData(peek.getBleDevice(), peek.getCmd());
            }
        }
    }

    private void onReConnect(BleDevice device) {
        // Resets the library's reconnect counter. Reconnection happens only when no upgrade is
        // running, because the OTA service needs the device, and when the inherited mIsStart flag
        // is set.
        BleManager.getInstance().setReConnectCount(0);
        if (!isUpdate && mIsStart) {
            LogUtil.i(TAG, "isStart:" + mIsStart);
            BleManager.getInstance().connect(device, mBleGattCallback);
        }
    }


    /**
     * Built with the default constructor on the activity's thread; onDestroy sets it to null, and
     * callbacks check for that before posting.
     */
    Handler mHandler = new Handler();
    public BleGattCallback mBleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
        }

        @Override
        public void onConnectFail(final BleDevice device, BleException exception) {
            LogUtil.e(TAG, "连接失败:" + device.getName() + device.getMac());
            if (mHandler == null) return;
            // A failed connection is retried after one second through onReConnect, which applies
            // the same upgrade and started checks.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onReConnect(device);
                }
            }, 1000);
        }


        @Override
        public void onConnectSuccess(final BleDevice device, BluetoothGatt gatt, int status) {
            LogUtil.i(TAG, "连接成功：" + device.getName() + device.getMac());
            // A connection that completes while mIsStart is false is closed right away instead of
            // being kept.
            if (!mIsStart) {
                BleManager.getInstance().disconnect(device);
                return;
            }
            LogUtil.i(gatt.getServices().toString());
            // Posted on the application's handler, not mHandler, so it still runs if this
            // activity's handler has been nulled. A successful notify reaches onNotifySuccess,
            // which queues the start-up commands.
            BaseApplication.get().mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleManager.getInstance().notify(
                            device,
                            BleConstant.SERVICE,
                            BleConstant.NOTIFY,
                            mNotifyCallback);

                    mTitleBlueLayout.setVisibility(View.VISIBLE);
                    mTitleRightIv.setSelected(true);
                }
            }, 1000);
        }


        @Override
        public void onDisConnected(boolean isActiveDisConnected,
                                   final BleDevice device,
                                   BluetoothGatt gatt,
                                   int status) {
            LogUtil.e(TAG, "连接断开:" + device.getName() + device.getMac());
            mTitleBlueLayout.setVisibility(View.GONE);
            mTitleRightIv.setSelected(false);


            // BluetoothGatt.refresh is a hidden platform method reached by reflection to clear the
            // cached GATT services. Any failure is logged and ignored so reconnection still goes
            // ahead.
            BleManager.getInstance().destroy();
            try {
                Method refresh = gatt.getClass().getMethod("refresh",new Class[0]);
                if(refresh != null){
                    refresh.setAccessible(true);
                    boolean refreshed = ((Boolean)refresh.invoke(gatt)).booleanValue();
                    Log.e(TAG,"回收蓝牙" + refreshed);
                }
            }catch (Exception e){
                LogUtil.d("---","An exception occurred while refreshing device");
            }
            // During an upgrade, onReConnect does nothing, so the disconnect done in
            // updateFirmware does not trigger a reconnect.
            onReConnect(device);
        }
    };

    public BleNotifyCallback mNotifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess(BleDevice device) {
            LogUtil.i(TAG, "Mac地址：" + device.getMac() + " 打开通知操作成功");
            reconnectSendData();
        }

        @Override
        public void onNotifyFailure(BleDevice device, BleException exception) {
            LogUtil.e(TAG, "Mac地址：" + device.getMac() + " 打开通知操作失败");
        }


        @Override
        public void onCharacteristicChanged(BleDevice device, byte[] data) {
            String hex = CodeFormat1.bytesToHexString(data);
            LogUtil.i(TAG, "接收数据：Mac地址：" + device.getMac() + " 接收到的数据：" + hex);
            // Only frames that start with FE and have at least eight characters count as replies.
            // The queue moves on before dispatch, so the next command goes out even if parsing the
            // reply fails.
            if (!TextUtils.isEmpty(hex) && hex.startsWith("FE") && hex.length() >= 8) {
                sendQueue(device.getMac(), true);
                onReceiveData(device, hex);
            }
        }
    };


    public void writeData(BleDevice bleDevice, String cmd) {
        LogUtil.i(TAG, "发送数据：Mac地址：" + bleDevice.getMac() + " 发送数据：" + cmd);
        // A successful write only logs, because the queue waits for the notification reply. A
        // failed write counts toward the head's retry limit. bleDevice must not be null, since
        // getMac is called at once.
        byte[] bytes = ByteUtil.hexStringToBytes(cmd);
        BleManager.getInstance().write(
                bleDevice,
                BleConstant.SERVICE,
                BleConstant.WRITE,
                bytes,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LogUtil.i(TAG, "发送数据成功回调：" + ByteUtil.bytesToHexString(justWrite));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        LogUtil.e(TAG, "发送数据失败回调：" + exception.getDescription());
                        sendQueue(bleDevice.getMac(), false);
                    }
                }
        );
    }

    private void onBlueDisConnected(BleDevice device) {
        mTitleBlueLayout.setVisibility(View.GONE);
        mTitleRightIv.setSelected(false);
        showBlueDisableDialog();
    }

    /**
     * 蓝牙断开弹窗
     */
    public boolean showBlueDisableDialog() {
        // Returns false and shows nothing while the connected flag is on. Otherwise a new dialog
        // is built on each call. Confirming stops any running scan before opening BlueActivity.
        if (mTitleRightIv.isSelected()) return false;
        BlueDisableDialog blueDisableDialog = new BlueDisableDialog(this, false);
        blueDisableDialog.show();
        blueDisableDialog.setOnListener(new BlueDisableDialog.OnListener() {
            @Override
            public void onConfirm() {
                if (BleManager.getInstance().getScanSate().getCode() == BleScanState.STATE_SCANNING.getCode()) {
                    BleManager.getInstance().cancelScan();
                }
                Intent intent = new Intent(MainActivity.this, BlueActivity.class);
                startActivity(intent);
            }
        });
        return true;
    }


    private void getHardVersion(final String status, final String rightVersion, final String leftVersion) {
        requestNet(RetrofitHelper.getBaseApi().getHardVersion(1, 10),
                new OnCallLisetener<BaseBean<HardVersionBean>>() {
                    @Override
                    public void onSuccess(BaseBean<HardVersionBean> bean) {
                        if (bean.code == Constants.OK) {
                            // A non-OK code, missing data or empty rows are silently ignored, as
                            // are network failures. Only the first row is compared.
                            if (bean.data == null || !CollUtil.isNotEmpty(bean.data.rows)) return;
                            HardVersionBean.RowsBean rowsBean = bean.data.rows.get(0);
                            if (rowsBean == null) return;
                            judeVersion(status, rightVersion, leftVersion, rowsBean);
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    private void judeVersion(String status, String rightVersion, String leftVersion, HardVersionBean.RowsBean rowsBean) {
        LogUtil.i(TAG, "设备是连接状态：" + status);
        LogUtil.i(TAG, "rightVersion：" + rightVersion);
        LogUtil.i(TAG, "leftVersion：" + leftVersion);
        // Versions are checked only when the status byte is 01. If either side is older than the
        // server version, the update dialog is shown.
        if ("01".equals(status)) {
            LogUtil.i(TAG, "设备是连接状态：" + status);
            if (judeVersionIsUpdate(rightVersion, rowsBean.hardwareNumber) || judeVersionIsUpdate(leftVersion, rowsBean.hardwareNumber)) {
                showBlueUpdateDialog(rowsBean.url);
            }
        }
    }

    private boolean judeVersionIsUpdate(String deviceVersion, String hardVersion) {
        if ("0.0.0.0".equals(deviceVersion)) {
            return false;
        }

        String[] deviceParts = deviceVersion.split("\\.");
        String[] serverParts = hardVersion.split("\\.");

        // 从高位到低位逐段比较，第一段不同的决定结果
        for (int i = 0; i < 4; i++) {
            int server = Integer.valueOf(serverParts[i]);
            int device = Integer.valueOf(deviceParts[i]);
            if (server != device) {
                return server > device;
            }
        }

        return false;
    }

    /**
     * 服务端有新版本可以升级，弹窗提示
     */
    public void showBlueUpdateDialog(final String url) {
        // The static cancelUpdate flag suppresses the dialog for the rest of the process after a
        // forever cancel. A dialog already showing is not stacked.
        if (BaseApplication.cancelUpdate) return;
        if (mBlueUpdateDialog != null && mBlueUpdateDialog.isShowing()) return;
        mBlueUpdateDialog = new BlueUpdateDialog(this, false);
        mBlueUpdateDialog.show();
        mBlueUpdateDialog.setOnListener(new BlueUpdateDialog.OnListener() {
            @Override
            public void onUpdateCommit() {
                isUpdate = true;
                // Layout 1 is shown while downloading and flashing; the OTA callbacks switch to 2
                // on success and 3 on errors.
                mBlueUpdateDialog.setShowLayout(1);
                downloadFirmware(url);
            }

            @Override
            public void onSuccessCommit() {
                isUpdate = false;
                Intent intent = new Intent(MainActivity.this, BlueActivity.class);
                startActivity(intent);
            }

            @Override
            public void onErrorCommit() {
                isUpdate = true;
                // 重新连接，重新发送升级飞版本数据
                mBlueUpdateDialog.setProgress(0);
                mBlueUpdateDialog.setShowLayout(1);
                // A retry flashes the file already downloaded under mFileName again without
                // downloading it a second time.
                updateFirmware(mFileName, mBleDevice);
            }

            @Override
            public void onCancel(boolean isForeverCasnel) {
                isUpdate = false;
                mBlueUpdateDialog.dismiss();
                if (isForeverCasnel) {
                    BaseApplication.cancelUpdate = true;
                }
            }
        });

        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed so the dialog can only be closed through its own
                // buttons.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        };
        mBlueUpdateDialog.setOnKeyListener(keylistener);
    }

    /**
     * Set from confirming the update until a cancel, a success confirmation or a download error.
     * While set, onReConnect skips reconnection and link-loss events switch the dialog to its
     * error layout.
     */
    boolean isUpdate = false;

    private String mFileName;

    private void downloadFirmware(String url) {
        if (TextUtils.isEmpty(url)) return;
        // A random hex name in the cache directory keeps each download from colliding with earlier
        // firmware files.
        mFileName = UUID.randomUUID().toString().replace("-", "") + ".bin";
        RxDownload.getInstance(this)
                .defaultSavePath(getCacheDir().getAbsolutePath())
                .download(url /* 文件地址 */, mFileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadStatus>() {
                    @Override
                    public void accept(DownloadStatus status) throws Exception {
                        //下载中
                        LogUtil.i(TAG, "下载中：" + status.getPercent() + " " + status.getPercentNumber());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //下载出错
                        LogUtil.i(TAG, "下载失败");
                        isUpdate = false;
                        // A download error clears isUpdate so auto-reconnect resumes, and it shows
                        // the error layout.
                        mBlueUpdateDialog.setShowLayout(3);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        //下载完成
                        LogUtil.i(TAG, "下载成功");
                        updateFirmware(mFileName, mBleDevice);
                    }
                });
    }

    private void updateFirmware(String fileName, BleDevice device) {
        File cacheDir = getCacheDir();
        File file = new File(cacheDir, fileName);
        //先断开
        BleManager.getInstance().disconnect(device);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectBes(file.getAbsolutePath(), device);
            }
        }, 2000);
    }

    //-----------------------------升级---------------------------------

    private int USER_FLAG = 0;

    private void connectBes(String filePath, BleDevice device) {
        // Stored so a breakpoint check in onStateChangedMessage can restart the transfer from the
        // same file.
        mFilePath = filePath;

        BesServiceConfig config = new BesServiceConfig();
        config.setDeviceProtocol(DeviceProtocol.PROTOCOL_BLE);
        config.setUSER_FLAG(USER_FLAG);

        BluetoothDevice mBtDevice = device.getDevice();
        mHmDevice = new HmDevice();
        mHmDevice.setDeviceName(mBtDevice.getName());
        mHmDevice.setBleAddress(mBtDevice.getAddress());

        SPHelper.putPreference(this, "OtaActivity_OTA_HISTOTY_DEVICE_ADDRESS", mBtDevice
                .getAddress());

        SPHelper.putPreference(this, "OtaActivity_OTA_HISTOTY_DEVICE_NAME", mBtDevice.getName());
        config.setContext(this);
        config.setDevice(mHmDevice);
        config.setTotaConnect(false);
        config.setBesServiceListener(this);
        config.setCurUpgateType((Integer) SPHelper.getPreference(this,
                "OtaActivity_OTA_UPGRADE_STYLE", 1));
        config.setCurUser((Integer) SPHelper.getPreference(this, "OtaActivity_OTA_USER_TYPE", 1));
        Boolean retainBoolean = (Boolean) SPHelper.getPreference(this, "OtaActivity_OTA_ACK_STYLE", false);
        // With USER_FLAG at 0, only the first branch runs, so the saved ack preference sets the
        // ack type.
        if (USER_FLAG < 1) {
            config.setCurAckType(retainBoolean);
        } else if (USER_FLAG == 1) {
            if (retainBoolean) {
                config.setIsWithoutResponse(false);
            } else {
                config.setIsWithoutResponse(true);
            }
        }

        // The transfer starts two seconds after the service is built, through the same mHandler,
        // which must still be non-null at that point.
        otaTask = new BesOtaService(config);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onOta(filePath);
            }
        }, 2000);
    }

    OTATask otaTask;

    private void onOta(String filePath) {
        RemoteOTAConfig mRemoteOTAConfig = new RemoteOTAConfig();
        mRemoteOTAConfig.setLocalPath(filePath);
        otaTask.setOtaConfig(mRemoteOTAConfig);
        // startDataTransfer receives this activity as its status listener, so progress and status
        // arrive in the two OTA callbacks at the end.
        OTADfuInfo otaDfuInfo = new OTADfuInfo("001", 1);
        otaTask.startDataTransfer(otaDfuInfo, this);

    }

    private OtaPresenter mPresenter;
    HmDevice mHmDevice;
    String mFilePath;

    @Override
    public void onTotaConnectState(boolean state) {
        LogUtil.i("onTotaConnectState:" + state);
    }

    @Override
    public void onErrorMessage(int msg) {
        LogUtil.i("onErrorMessage:" + msg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBlueUpdateDialog != null) {
                    mBlueUpdateDialog.setShowLayout(3);
                }
            }
        });
    }

    @Override
    public void onStateChangedMessage(int msg, String msgStr) {
        LogUtil.i("onStateChangedMessage:" + msg + ":" + msgStr);
        // A breakpoint check restarts the whole transfer with the saved path. A connect error
        // shows the error layout; other messages are only logged.
        if (msg == BesOTAConstants.OTA_CMD_BREAKPOINT_CHECK_80) {
            // 重新开始传输升级文件
            RemoteOTAConfig mRemoteOTAConfig = new RemoteOTAConfig();
            mRemoteOTAConfig.setLocalPath(mFilePath);
            otaTask.setOtaConfig(mRemoteOTAConfig);
            OTADfuInfo otaDfuInfo = new OTADfuInfo("001", 1);
            otaTask.startDataTransfer(otaDfuInfo, this);
        } else if (msg == BesSdkConstants.BES_CONNECT_ERROR) {
            // 显示错误界面
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBlueUpdateDialog != null) {
                        mBlueUpdateDialog.setShowLayout(3);
                    }
                }
            });
        }
    }

    @Override
    public void onSuccessMessage(int msg) {
        LogUtil.i("onSuccessMessage:" + msg);
        // Any success message moves the dialog to layout 2, whose confirm button clears isUpdate
        // and opens BlueActivity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBlueUpdateDialog != null) {
                    mBlueUpdateDialog.setShowLayout(2);
                }
            }
        });
    }

    @Override
    public void onOTAStatusChanged(OTAStatus status) {
        LogUtil.i("onOTAStatusChanged:" + status.getValue() + ":" + status.getName());
        // Turns the connected indicator on once the OTA transfer starts, because the FastBle
        // disconnect before the upgrade had turned it off.
        if (OTAStatus.STATUS_STARTED.getValue() == status.getValue()) {
            mTitleBlueLayout.setVisibility(View.VISIBLE);
            mTitleRightIv.setSelected(true);
        }
    }

    @Override
    public void onOTAProgressChanged(final int progress) {
        LogUtil.i("onOTAProgressChanged:" + progress);
       // Progress is sent to the UI thread. Each update re-asserts the connected indicator and
       // passes the value to the dialog.
       runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTitleBlueLayout.setVisibility(View.VISIBLE);
                mTitleRightIv.setSelected(true);
                if (mBlueUpdateDialog != null) {
                    mBlueUpdateDialog.setProgress(progress);
                }
            }
        });
    }
}
