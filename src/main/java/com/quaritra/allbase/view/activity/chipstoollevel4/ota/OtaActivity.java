/*
 * Screen that runs an over-the-air firmware upgrade of a Bluetooth device through OtaPresenter:
 * the user picks a device and one or two firmware files, connects, then starts the upgrade while
 * SDK callbacks report progress and state. A service config passed in the launching Intent fixes
 * the protocol (BLE or SPP) and USER_FLAG, and these choose the title, which controls are shown
 * and how the ack/response choice is applied. Each user choice is saved through SPHelper under a
 * key ending in the title, so each protocol and version pair keeps its own history. The connect
 * and start steps read those saved values back rather than the widgets. Most callback handlers
 * post their UI work with runOnUiThread, and every message is appended to an on-screen log by
 * refreshUI.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.ota;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.talvazo.bessdk.service.base.BesServiceListener;
import com.talvazo.bessdk.utils.SPHelper;
import com.talvazo.sdk.device.HmDevice;
import com.talvazo.sdk.ota.OTATask;
import com.talvazo.sdk.utils.DeviceProtocol;
import com.talvazo.sdk.utils.OTAStatus;
import com.quaritra.allbase.common.utils.ActivityUtils;
import com.quaritra.allbase.common.utils.FileUtils;
import com.quaritra.allbase.view.activity.tools.confirmdialog.ConfirmDialog;
import com.quaritra.allbase.view.activity.tools.confirmdialog.ConfirmDialoglistener;
import com.quaritra.allbase.view.base.BaseActivity;
import com.raldavex.aid.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.talvazo.bessdk.BesSdkConstants.BES_CONNECT_ERROR;
import static com.talvazo.bessdk.BesSdkConstants.BES_CONNECT_SUCCESS;
import static com.talvazo.bessdk.service.BesOTAConstants.*;

/**
 * Serves as the MVP view for OtaPresenter and as the BesServiceListener put into the service
 * config in the connect step, so presenter and service callbacks both land on this same instance.
 */
public class OtaActivity extends BaseActivity<IOtaActivity, OtaPresenter> implements IOtaActivity, OTATask.StatusListener,BesServiceListener, View.OnClickListener,Serializable {

    /**
     * Set in setInstance and cleared in removeInstance, so it is null before the first and after
     * the second; click listeners, preference calls and presenter calls all pass it.
     */
    private static OtaActivity instance;//静态对象
    /**
     * Shown only when USER_FLAG is 1; holds the firmware, language or combo user type.
     */
    private RadioGroup userchoose;//设置新版OTA事件
    /**
     * Hidden when USER_FLAG is -1; otherwise holds the slow or fast upgrade style.
     */
    private RadioGroup upgradechoose;//设置新版OTA事件
    private TextView usertext;//设置新版OTA事件
    /**
     * Its meaning depends on USER_FLAG: below 1 it becomes the ack type, at 1 it becomes the
     * inverse of without-response.
     */
    private RadioGroup transferack;//传输应答方式选择
    /**
     * Visible only when USER_FLAG is -1, where it selects one of four earbud upgrade styles.
     */
    private RadioGroup oldotaupgradetype;//旧版OTA升级方式选择
    private TextView transferacktext;//传输应答方式标题
    private TextView device_name;
    private TextView device_address;
    private Button pick_device;//布局中的选择设备按钮
    private Button connect_device;//布局中的连接item
    private TextView current_version_details;
    private TextView ota_file;//布局中的文件item
    private Button pick_ota_file;//布局中选择文件按钮
    private TextView ota_file_right;//布局中右耳bin文件名item
    private Button pick_ota_file_right;//布局中右耳bin文件名按钮
    private Button start_ota;//布局中的开始升级按钮item
    private TextView ota_info;//布局中的开始升级文字消息内容item
    private ProgressBar ota_progress;//升级的进度条
    private TextView ota_status;//升级的进度条后提示文字内容
    private TextView ota_info_list; //布局中的消息记录item
    /**
     * Restored from history and set to "--" when nothing was saved; start_ota treats any path
     * shorter than 3 characters as not picked, so "--" (length 2) is rejected.
     */
    private String mFilePath; // 左耳bin文件路径
    /**
     * Read only when the old-OTA upgrade style is 4, where each earbud gets its own file.
     */
    private String mFilePathRight; // 右耳bin文件路径


    //关键私有参数
    private BesServiceConfig mServiceConfig; // 连接及OTA服务配置
    /**
     * Created once in initView and shown again each time OTA_CMD_BREAKPOINT_CHECK_80 arrives; its
     * callback either restarts or stops the upgrade.
     */
    private OtaConfigFragment mOtaConfigDialog; // 预升级条件配置Dialog
    /**
     * Built in initView, e.g. BLE with USER_FLAG 1 gives "BLE OTA2.0", so the style key becomes
     * "OtaActivity_OTA_UPGRADE_STYLE" followed by "BLE OTA2.0".
     */
    private String curTile;//标题，同时作为历史数据key的后缀
    /**
     * Stays 1 until either file picker is opened, which sets it to 0; both the start button and
     * the config dialog's OK pass the current value to startOta.
     */
    private int breakPoint = 1; //存储参数  ->breakPoint(需要断点重开)
    /**
     * Read as -1, 0 or 1 in this screen: -1 shows the per-earbud options, 1 shows the user type
     * and relabels the ack title, and the title suffix is "1.0" for 0 and "2.0" for 1.
     */
    private int USER_FLAG;//APP重要参数,init获取，用于标识版本
    /**
     * Updated only by onOTAStatusChanged; while it is STATUS_STARTED, back and home ask for
     * confirmation before leaving.
     */
    OTAStatus mOTAStatus = OTAStatus.STATUS_UNKNOWN;

    //关键代码区
    @Override
    protected OtaPresenter createPresenter() {
        return new OtaPresenter();
    }//MVP模式OTA创建presenter对象


    /**
     * Reads the config from the Intent extra and copies USER_FLAG and the protocol out of it;
     * bindView and initView both branch on these, so they must be set first. A missing extra
     * leaves mServiceConfig null and the getUSER_FLAG call throws.
     */
    @Override
    protected void initBeforeSetContent() {
        mServiceConfig = (BesServiceConfig) getIntent().getSerializableExtra("FunctionOtaActivity_OTA_SERVICE_CONFIG");//序列化获取the BesServiceConfig

        USER_FLAG=mServiceConfig.getUSER_FLAG();
        mDeviceProtocol=mServiceConfig.getDeviceProtocol();
        // Passes instance as the context, so this relies on setInstance having already run.
        SPHelper.putPreference(instance, "BES_SAVE_LOG_NAME", "BESOTA.txt");//SDK reserve one function to save log
    }//获取基本数据

    @Override
    protected int getContentViewId() {
        return R.layout.act_ota;
    }//初始化绑定布局

    /**
     * Sets the title, wires listeners and restores every saved choice; curTile must be assigned
     * before the preference reads below because every key ends with it.
     */
    @Override
    protected void initView() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Example: SPP with USER_FLAG 0 gives "SPP OTA1.0"; USER_FLAG -1 adds no suffix, giving
        // "SPP OTA"; a protocol other than BLE or SPP leaves only the suffix.
        String title="";
        if(mDeviceProtocol==DeviceProtocol.PROTOCOL_BLE){title="BLE OTA";}
        else if(mDeviceProtocol==DeviceProtocol.PROTOCOL_SPP) {title="SPP OTA";}
        if(USER_FLAG==0){title=title+"1.0";}
        else if (USER_FLAG==1) {title=title+"2.0";}
        getSupportActionBar().setTitle(title);
        curTile=title;

        //事件绑定
        pick_device.setOnClickListener(instance);
        connect_device.setOnClickListener(instance);
        pick_ota_file.setOnClickListener(instance);
        pick_ota_file_right.setOnClickListener(instance);
        start_ota.setOnClickListener(instance);

        //历史数据  current title ->curTitle
        String address=(String) SPHelper.getPreference(instance, "OtaActivity_OTA_HISTOTY_DEVICE_ADDRESS"+curTile, "--");
        device_address.setText(address);
        String name=(String) SPHelper.getPreference(instance, "OtaActivity_OTA_HISTOTY_DEVICE_NAME"+curTile, "");
        device_name.setText(name);
        String fileName=(String) SPHelper.getPreference(instance, "OtaActivity_OTA_OTA_HISTOTY_FILE_PATH"+curTile, "--");
        ota_file.setText(fileName);
        mFilePath=fileName;
        String fileNameS=(String) SPHelper.getPreference(instance, "OtaActivity_OTA_OTA_HISTOTY_FILE_PATH_S"+curTile,"--");
        ota_file_right.setText(fileNameS);
        mFilePathRight=fileNameS;
        // One key serves both modes: with USER_FLAG -1 it holds earbud style 1 to 4, otherwise 1
        // for slow and 2 for fast; the default is 1.
        int upgradeStyltTitle=(Integer) SPHelper.getPreference(instance, "OtaActivity_OTA_UPGRADE_STYLE"+curTile,1);//获取升级方式

        if(USER_FLAG==-1) {//OLD OTA
            if (upgradeStyltTitle == 1) {//左耳配置
                // Checked before the listener is attached, so restoring the saved choice does not
                // write it back.
                oldotaupgradetype.check(R.id.onlyleftearbud);
            } else if (upgradeStyltTitle == 2) {//右耳配置
                oldotaupgradetype.check(R.id.onlyrightearbud);
            } else if (upgradeStyltTitle == 3) {
                oldotaupgradetype.check(R.id.bothearbudsamebin);
            } else if (upgradeStyltTitle == 4) {
                oldotaupgradetype.check(R.id.bothearbuddiffbin);
            }
            // Saves the new style and then calls refreshPickFileBtn, which reads that saved value,
            // so the write must come first.
            oldotaupgradetype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    switch (radioGroup.getCheckedRadioButtonId()){
                        case R.id.onlyleftearbud: SPHelper.putPreference(getApplicationContext(),"OtaActivity_OTA_UPGRADE_STYLE"+curTile, 1); break;
                        case R.id.onlyrightearbud: SPHelper.putPreference(getApplicationContext(),"OtaActivity_OTA_UPGRADE_STYLE"+curTile, 2); break;
                        case R.id.bothearbudsamebin: SPHelper.putPreference(getApplicationContext(),"OtaActivity_OTA_UPGRADE_STYLE"+curTile, 3);break;
                        case R.id.bothearbuddiffbin: SPHelper.putPreference(getApplicationContext(),"OtaActivity_OTA_UPGRADE_STYLE"+curTile, 4); break;
                    }
                    refreshPickFileBtn();
                }
            });

        }
        else {
            // A saved value other than 1 or 2 leaves neither button checked.
            if (upgradeStyltTitle == 1){upgradechoose.check(R.id.slow_mod);}
            else if (upgradeStyltTitle == 2){upgradechoose.check(R.id.fast_mod);}
            upgradechoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    switch (radioGroup.getCheckedRadioButtonId()){
                        case R.id.slow_mod: SPHelper.putPreference(getApplicationContext(),"OtaActivity_OTA_UPGRADE_STYLE"+curTile, 1); break;
                        case R.id.fast_mod: SPHelper.putPreference(getApplicationContext(),"OtaActivity_OTA_UPGRADE_STYLE"+curTile, 2); break;
                    }
                }
            });
        }

        //OTA升级user类型
        if(USER_FLAG==1){
            usertext.setVisibility(View.VISIBLE);
            userchoose.setVisibility(View.VISIBLE);
            // Defaults to 1 (firmware), the same default the connect step reads.
            int userOptionTitle=(Integer) SPHelper.getPreference(instance, "OtaActivity_OTA_USER_TYPE"+curTile, 1);
            if (userOptionTitle==1){ userchoose.check(R.id.user_fw);}
            else if (userOptionTitle ==2){userchoose.check(R.id.user_lg);}
            else if(userOptionTitle==3){userchoose.check(R.id.user_combo);}
            userchoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    switch (radioGroup.getCheckedRadioButtonId()){
                        case R.id.user_fw: SPHelper.putPreference(getApplicationContext(),"OtaActivity_OTA_USER_TYPE"+curTile, 1); break;
                        case R.id.user_lg: SPHelper.putPreference(getApplicationContext(),"OtaActivity_OTA_USER_TYPE"+curTile, 2); break;
                        case R.id.user_combo: SPHelper.putPreference(getApplicationContext(),"OtaActivity_OTA_USER_TYPE"+curTile, 3); break;
                    }
                }
            });

        }else {
            usertext.setVisibility(View.GONE);
            userchoose.setVisibility(View.GONE);
        }

        //ack/nack/response
        boolean ackStyleTitle=(Boolean)SPHelper.getPreference(instance, "OtaActivity_OTA_ACK_STYLE"+curTile, false);
        if(ackStyleTitle){transferack.check(R.id.withack);}
        else{transferack.check(R.id.withoutack);}
        transferack.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (radioGroup.getCheckedRadioButtonId()){
                    case R.id.withack: SPHelper.putPreference(getApplicationContext(),"OtaActivity_OTA_ACK_STYLE"+curTile,true ); break;
                    case R.id.withoutack: SPHelper.putPreference(getApplicationContext(),"OtaActivity_OTA_ACK_STYLE"+curTile,false ); break;
                }
            }
        });

        // Wired to mOtaConfigCallback, whose OK restarts startOta and whose Cancel stops the
        // upgrade.
        mOtaConfigDialog = new OtaConfigFragment();
        mOtaConfigDialog.setOtaConfigCallback(mOtaConfigCallback);
        // 切换 pick file 按钮的状态
        refreshPickFileBtn();
    }

    /**
     * Visibility here depends only on USER_FLAG; for -1, refreshPickFileBtn later hides or shows
     * the right-file controls again from the saved style.
     */
    @Override
    protected void bindView() {
        usertext=findViewById(R.id.usertext);
        userchoose=findViewById(R.id.userchoose);
        upgradechoose=findViewById(R.id.upgradechoose);
        transferacktext=findViewById(R.id.transferacktext);
        transferack=findViewById(R.id.transferack);
        oldotaupgradetype=findViewById(R.id.oldotaupgradetype);

        device_address = findViewById(R.id.device_address);
        device_name = findViewById(R.id.device_name);
        pick_device = findViewById(R.id.pick_device);
        connect_device = findViewById(R.id.connect_device);
        current_version_details=findViewById(R.id.current_version_details);
        ota_file = findViewById(R.id.ota_file);
        pick_ota_file = findViewById(R.id.pick_ota_file);
        ota_file_right = findViewById(R.id.ota_file_right);
        pick_ota_file_right = findViewById(R.id.pick_ota_file_right);
        start_ota = findViewById(R.id.start_ota);
        ota_info = findViewById(R.id.ota_info);
        ota_progress = findViewById(R.id.ota_progress);
        ota_status = findViewById(R.id.ota_status);
        ota_info_list = findViewById(R.id.ota_info_list);

        if(USER_FLAG==-1){
            upgradechoose.setVisibility(View.GONE);
        }else {
            ota_file_right.setVisibility(View.GONE);
            pick_ota_file_right.setVisibility(View.GONE);
            oldotaupgradetype.setVisibility(View.GONE);
        }

        // At USER_FLAG 1 the ack choice is sent as the inverse of without-response, so the group
        // is titled "RESPONSE".
        if(USER_FLAG==1){
            transferacktext.setText("RESPONSE");
        }
    }

    /**
     * Paired with removeInstance to bound the lifetime of the static reference.
     */
    @Override
    protected void setInstance() {
        instance = this;
    }

    @Override
    protected void removeInstance() {
        instance = null;
    }

    /**
     * During STATUS_STARTED home opens the confirm dialog instead of finishing; super is called on
     * both paths.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (mOTAStatus == OTAStatus.STATUS_STARTED) {
                showConfirmDialog();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keys other than back, and back while not upgrading, go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown: ---------");
        //判断OTA状态是否正在升级中
        if (keyCode == KeyEvent.KEYCODE_BACK && mOTAStatus == OTAStatus.STATUS_STARTED) {
            // Back raises the dialog while an upgrade is running; the screen stays until it is confirmed.
            showConfirmDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Yes stops the upgrade through the presenter and then finishes; declining does nothing, so
     * the upgrade continues. Showing through runOnUiThread lets it be called from any thread.
     */
    private void showConfirmDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(instance, getString(R.string.ota_exit_tips), new ConfirmDialoglistener() {
            @Override
            public void confirmYes() {
                mPresenter.stopOta();
                finish();
            }
        });
        runOnUiThread(new Runnable() {
            public void run() {
                confirmDialog.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pick_device:
                // typeDevice is 993 for BLE, 992 for SPP and stays 0 otherwise, and is passed
                // unchanged to pickDecice.
                int typeDevice=0;
                if(mDeviceProtocol==DeviceProtocol.PROTOCOL_BLE){
                    typeDevice=993;
                }else if(mDeviceProtocol==DeviceProtocol.PROTOCOL_SPP){
                    typeDevice=992;
                }
                mPresenter.pickDecice(instance, typeDevice);
               break;
            case R.id.connect_device:
                // mHmDevice exists only after a device is picked in this session; restored history
                // alone is not enough to connect.
                if (mHmDevice == null) {
                    ActivityUtils.showToast(R.string.connect_failed);
                    return;
                }
                if(USER_FLAG!=-1){
                    current_version_details.setText(R.string.old_ota_ways_version_tips);
                }else{//old OTA
                    // In old-OTA mode the saved earbud style also sets the image side selection.
                    int upgradeStyle=(Integer) SPHelper.getPreference(instance, "OtaActivity_OTA_UPGRADE_STYLE"+curTile, 1);
                    mServiceConfig.setImageSideSelection(upgradeStyle);
                }

                mServiceConfig.setContext(instance);
                mServiceConfig.setDevice(mHmDevice);
                mServiceConfig.setTotaConnect(false);
                mServiceConfig.setBesServiceListener(instance);

                // Upgrade and user types come from preferences, so the user type default 1 is sent
                // even when its group is hidden.
                int valueUpgrade=(Integer)SPHelper.getPreference(instance, "OtaActivity_OTA_UPGRADE_STYLE"+curTile, 1);
                mServiceConfig.setCurUpgateType(valueUpgrade);//set OTA-type

                int valueUser=(Integer)SPHelper.getPreference(instance, "OtaActivity_OTA_USER_TYPE"+curTile,1);
                mServiceConfig.setCurUser(valueUser);//set USER

                boolean CurAckType=(Boolean)SPHelper.getPreference(instance, "OtaActivity_OTA_ACK_STYLE"+curTile, false);

                // Example: with "withack" checked (true), USER_FLAG -1 or 0 sets the ack type to
                // true, while USER_FLAG 1 sets without-response to false; values above 1 set
                // neither.
                if(USER_FLAG<1){
                    mServiceConfig.setCurAckType(CurAckType);
                }else if(USER_FLAG==1){
                    mServiceConfig.setIsWithoutResponse(!CurAckType);
                }

                // The presenter connects with the filled config; the outcome arrives in
                // onStateChangedMessage as a connect success or error.
                mPresenter.connectDevice(mServiceConfig);//实施连接
                break;
            case R.id.start_ota:
                if (mFilePath == null) {
                    refreshUI(R.string.pick_ota_file_path);
                    return;
                }

                // Catches the "--" placeholder restored in initView as well as a too-short path.
                if (mFilePath.length() < 3) {
                    ActivityUtils.showToast(R.string.pick_ota_file);
                    return;
                }

                //type ota =-1 的情况，就是双耳类型
                if(USER_FLAG==-1){
                    int upgradeStyle=(Integer)SPHelper.getPreference(instance, "OtaActivity_OTA_UPGRADE_STYLE"+curTile,1);
                    if(upgradeStyle==4 && mFilePathRight.length()<3){
                        ActivityUtils.showToast(R.string.pick_ota_file);
                        return;
                    }
                    if(upgradeStyle==4){
                        mPresenter.onPickOtaFileRight(mFilePathRight);
                    }
                }

                start_ota.setText("正在升级中");
                // Files are handed to the presenter before startOta; breakPoint is 1 if no picker
                // has been opened since the screen started and 0 afterwards.
                mPresenter.onPickOtaFile(mFilePath);

                //开启OTA升级任务
                mPresenter.startOta(instance, breakPoint);
                break;
            case R.id.pick_ota_file:
                // Picking a new file turns off the resume flag for the next start.
                breakPoint = 0;
                // Request code 1280 marks the left or single file and is matched again in
                // onActivityResult.
                FileUtils.fileToHex(instance, 1280);//开启文件选择
                break;
            case R.id.pick_ota_file_right:
                breakPoint = 0;
                // Request code 1283 marks the right-earbud file.
                FileUtils.fileToHex(instance, 1283);//开启文件选择
                break;
            default:
                break;
        }
    }

    /**
     * Routes results by request code: 736 to device handling, 1280 and 1283 to file handling;
     * other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描搜索
        if (requestCode == 736) {
            onPickDevice(resultCode, data);//处理设备选择结果
        } else if (requestCode == 1280) {
            onPickFile(resultCode, data, requestCode);
        } else if (requestCode == 1283) {
            onPickFile(resultCode, data, requestCode);
        }
    }
    //选中的设备
    BluetoothDevice mDevice;
    /**
     * Null until onPickDevice succeeds; the connect click checks it.
     */
    HmDevice mHmDevice ;
    /**
     * Set from the service config in initBeforeSetContent and used for the title, the picker type
     * and which address field is filled.
     */
    private DeviceProtocol mDeviceProtocol;//连接协议

    /**
     * A cancelled pick is ignored and keeps any earlier device. The address goes into the BLE
     * address for BLE or the MAC for SPP, and is saved with the name under the title-suffixed
     * keys.
     */
    private void onPickDevice(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            mDevice = data.getParcelableExtra("BES_SCAN_RESULT");
            mHmDevice=new HmDevice();
            mHmDevice.setDeviceName(mDevice.getName());
            if(mDeviceProtocol==DeviceProtocol.PROTOCOL_BLE) {
                mHmDevice.setBleAddress(mDevice.getAddress());
            }else if(mDeviceProtocol==DeviceProtocol.PROTOCOL_SPP){
                mHmDevice.setDeviceMAC(mDevice.getAddress());
            }

            SPHelper.putPreference(instance,"OtaActivity_OTA_HISTOTY_DEVICE_ADDRESS"+curTile, mDevice.getAddress());
            SPHelper.putPreference(instance,"OtaActivity_OTA_HISTOTY_DEVICE_NAME"+curTile, mDevice.getName());
            device_address.setText(mDevice.getAddress());
            device_name.setText(mDevice.getName());
        }
    }

    /**
     * The request code picks the target: 1280 fills and saves the left path, 1283 the right one;
     * each pick is also logged.
     */
    private void onPickFile(int resultCode, Intent data, int requestCode) {
        if (resultCode == RESULT_OK) {
            String path = data.getStringExtra("result_file_path");
            if (requestCode == 1280) {
                refreshUI("onPickFile mFilePath: -------" + path);
                mFilePath = path;
                ota_file.setText(path);
                SPHelper.putPreference(instance,"OtaActivity_OTA_OTA_HISTOTY_FILE_PATH"+curTile, mFilePath);
            } else if (requestCode == 1283) {
                refreshUI("onPickFile mFilePath_S: -------" + path);
                mFilePathRight = path;
                ota_file_right.setText(path);
                SPHelper.putPreference(instance,"OtaActivity_OTA_OTA_HISTOTY_FILE_PATH_S"+curTile, mFilePathRight);
            }
        }
    }

    /**
     * Only records the status, which back, home and the confirm dialog read; no view is touched,
     * so it does not post to the UI thread.
     */
    @Override
    public void onOTAStatusChanged(OTAStatus status) {
        Log.i(TAG, "onOTAStatusChanged: ----" + status);
        mOTAStatus = status;
    }

    // 监听ota进度
    @Override
    public void onOTAProgressChanged(final int progress) {
        // Posted to the UI thread because the progress bar is a view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ota_progress.setProgress(progress);
            }
        });

    }


    @Override
    public void onErrorMessage(final int msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each known error code maps to one log message; codes not listed show nothing.
                switch (msg) {
                    case OTA_CMD_WHOLE_CRC_CHECK_ERROR:
                        refreshUI(R.string.ota_error_whole_crc);
                        break;
                    case OTA_CMD_IMAGE_OVER_CONFIRM_ERROR:
                        refreshUI(R.string.ota_error_whole_image);
                        break;
                    case OTA_CMD_SET_OAT_USER_ERROR:
                        refreshUI(R.string.ota_error_set_user);
                        break;
                    case MSG_GET_PROTOCOL_VERSION_TIME_OUT:
                        refreshUI(R.string.ota_error_get_user_timeout);
                        break;
                    case MSG_GET_VERSION_TIME_OUT:
                        refreshUI(R.string.ota_error_get_version_timeout);
                        // A version timeout is also written into the version field so the missing
                        // version is visible there.
                        current_version_details.setText(R.string.ota_error_get_version_timeout);
                        break;
                    case OTA_CMD_CRC_CHECK_PACKAGE_ERROR:
                        refreshUI(R.string.ota_error_percent_crc);
                        break;
                    case OTA_CMD_SELECT_SIDE_ERROR:
                        refreshUI(R.string.ota_error_choose_side);
                        break;
                    case OTA_CMD_SEND_CONFIGURE_ERROR:
                        refreshUI(R.string.ota_error_config_begin_start);
                        break;
                    case OTA_START_OTA_ERROR:
                        refreshUI(R.string.ota_error_config_before_start);
                        break;
                }
            }
        });
    }

    @Override
    public void onStateChangedMessage(final int msg, final String msgStr) {
        Log.i(TAG, "onStateChangedMessage: --------" + msg);


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (msg) {
                    // On failure the connect button is shown again so the user can retry; success
                    // hides it.
                    case BES_CONNECT_ERROR:
                        Log.i(TAG, "run: ---------");
                        connect_device.setVisibility(View.VISIBLE);
                        refreshUI(R.string.connect_failed);
                        break;
                    case BES_CONNECT_SUCCESS:
                        connect_device.setVisibility(View.GONE);
                        refreshUI(R.string.connect_success);
                        break;
                    case OTA_CMD_SET_OAT_USER_OK:
                        refreshUI(R.string.ota_set_user_success);
                        break;
                    case OTA_CMD_SET_UPGRADE_TYPE_NORMAL:
                        // If USER_FLAG is not -1, initView attached a listener to this group, so
                        // checking it also saves the device-reported type as the stored upgrade
                        // style.
                        upgradechoose.check(R.id.slow_mod);
                        refreshUI(R.string.ota_set_upgrade_type_slow);
                        break;
                    case OTA_CMD_SET_UPGRADE_TYPE_FAST:
                        upgradechoose.check(R.id.fast_mod);
                        refreshUI(R.string.ota_set_upgrade_type_fast);
                        break;
                    case OTA_CMD_GET_HW_INFO:
                        // msgStr carries the hardware or version text, shown as it is.
                        current_version_details.setText(msgStr);
                        break;
                    case OTA_CMD_GET_PROTOCOL_VERSION:
                        refreshUI(R.string.ota_get_version_success);
                        break;
                    case OTA_CMD_SEND_CONFIGURE_OK:
                        refreshUI(R.string.ota_start);
                        break;
                    case OTA_CMD_ROLESWITCH_GET_RANDOMID:
                        refreshUI("role switch random id:"+msgStr);
                        break;
                    case OTA_CMD_ROLESWITCH_COMPLETE:
                        refreshUI("receive OTA_CMD_ROLESWITCH_COMPLETE");
                        break;
                    case OTA_CMD_BREAKPOINT_CHECK:
                        refreshUI(R.string.ota_breakpoint_resume);
                        break;
                    // No resume is possible, so the config dialog is shown; its OK restarts the
                    // upgrade with the current breakPoint.
                    case OTA_CMD_BREAKPOINT_CHECK_80:
                        refreshUI(R.string.ota_no_breakpoint_resume);
                        // 必须加上这句或者使用commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();
                        mOtaConfigDialog.show(getSupportFragmentManager(), "OTA_CONFIG_TAG");
                        break;
                    case OTA_CMD_DISCONNECT:
                        refreshUI(R.string.ota_disconnect_success);
                        break;
                    case OTA_CMD_CRC_CHECK_PACKAGE_ERROR:
                        refreshUI(R.string.ota_percent_crc_error_resend);
                        break;
                    case OTA_CMD_WHOLE_CRC_CHECK_OK:
                        refreshUI(R.string.ota_whole_crc_success);
                        break;
                    case OTA_SEND_DATA_PROGRESS:
                        // msgStr is the percentage text, shown with a "%" suffix.
                        ota_status.setText(msgStr + "%");
                        break;

                    case MSG_GET_RANDOMID_TIME_OUT:
                        refreshUI("get 'random id' timeout, next step");
                        break;
                    case MSG_GET_UPGRATE_TYPE_TIME_OUT:
                        refreshUI("set 'upgratetype' timeout, next step");
                        break;
                }
            }
        });
    }

    /**
     * The message code is not read; any success call shows the same text.
     */
    @Override
    public void onSuccessMessage(int msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshUI(R.string.ota_successfully);
            }
        });
    }

    @Override
    public void onTotaConnectState(boolean status) {
    }

    /**
     * 刷新UI状态
     */
    @SuppressLint("SetTextI18n")
    private void refreshUI(int resId) {
        // Sets the current message and appends a line of newline, time, "--" and text to the log,
        // which only grows; every caller shown runs it on the UI thread.
        ota_info.setText(resId);
        String log = ota_info_list.getText().toString() + "\n" + getCurrentTime() + "--" + getString(resId);
        ota_info_list.setText(log);
    }

    @SuppressLint("SetTextI18n")
    private void refreshUI(String str) {
        ota_info.setText(str);
        String log = ota_info_list.getText().toString() + "\n" + getCurrentTime() + "--" + str;
        ota_info_list.setText(log);
    }

    /**
     * 切换 pickFile 按钮的状态
     */
    private void refreshPickFileBtn() {

        // 判断配置类型
        if (USER_FLAG != -1) {
            // Outside old-OTA mode the right-file controls stay as bindView left them.
            return;
        }
        // The right controls are hidden first and shown again only for style 4, so a style outside
        // 1 to 4 keeps them hidden and leaves the button label unchanged.
        ota_file_right.setVisibility(View.GONE);
        pick_ota_file_right.setVisibility(View.GONE);
        int upgradeStyle = (Integer) SPHelper.getPreference(instance, "OtaActivity_OTA_UPGRADE_STYLE"+curTile,1);
        if (upgradeStyle == 1) {
            pick_ota_file.setText(R.string.pick_ota_file_left);
        } else if (upgradeStyle == 2) {
            pick_ota_file.setText(R.string.pick_ota_file_right);
        } else if (upgradeStyle == 3) {
            pick_ota_file.setText(R.string.pick_ota_file);
        } else if (upgradeStyle == 4) {
            pick_ota_file.setText(R.string.pick_ota_file_left);
            ota_file_right.setVisibility(View.VISIBLE);
            pick_ota_file_right.setVisibility(View.VISIBLE);
        }

    }

    private final OtaConfigFragment.OtaConfigCallback mOtaConfigCallback = new OtaConfigFragment.OtaConfigCallback() {
        @Override
        public void onOtaConfigOk() {
            // Uses the current breakPoint, so a file picked earlier means this start runs with 0.
            mPresenter.startOta(instance, breakPoint);
        }

        @Override
        public void onOtaConfigCancel() {
            // Cancel stops the upgrade and logs the cancel text.
            mPresenter.stopOta();
            refreshUI(R.string.cancel);
        }
    };


    private String getCurrentTime() {
        // The pattern gives day of month, the 日 character, then time down to milliseconds, in the
        // default time zone; a new formatter is built on each call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd日HH:mm:ss:SSS");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the upgrade whenever the screen is destroyed; after confirmYes this is the second
        // stopOta call.
        mPresenter.stopOta();
    }

}
