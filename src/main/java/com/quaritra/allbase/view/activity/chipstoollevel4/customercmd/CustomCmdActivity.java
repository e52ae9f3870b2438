/*
 * Lets the user type a command, wrap it into a fixed-size packet and send it over SPP to a
 * Bluetooth device picked on a scan screen, while keeping a history of typed commands. Connecting
 * goes through the presenter to the scan screen, whose result returns in onActivityResult and
 * becomes a BesServiceConfig for the presenter. Each edit of the text field rebuilds the packet in
 * cmdsend and its 30-byte preview, so sending ships the last built buffer. The history is stored
 * in shared preferences under "selectphone", shown in a drop-down popup, imported from or written
 * to a text file, and reloaded by re-running initView.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.customercmd;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.talvazo.bessdk.service.base.BesServiceListener;
import com.talvazo.bessdk.utils.ArrayUtil;
import com.talvazo.bessdk.utils.CmdInfo;
import com.talvazo.sdk.device.HmDevice;
import com.talvazo.sdk.utils.DeviceProtocol;
import com.quaritra.allbase.common.utils.FileUtils;
import com.quaritra.allbase.common.utils.SharedPreferencesUtils;
import com.quaritra.allbase.view.base.BaseActivity;
import com.raldavex.aid.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomCmdActivity extends BaseActivity<ICustomCmdActivity, CustomCmdPresenter>
        implements ICustomCmdActivity, BesServiceListener, View.OnClickListener, TextWatcher {
    private static final int FileCode = 1;
    private static final int RESULT_CODE = 101;
    private Button ImportCmd, cmd_save, connect_spp, spp_stop;
    private ImageButton data_send;
    private RelativeLayout select_cmd_rl;
    /**
     * Static reference to the live activity, set in setInstance and cleared in removeInstance;
     * listeners, preference calls and the service config all pass it, so it must be set before
     * initView runs.
     */
    private static CustomCmdActivity instance;
    private EditText cmd_ed;
    private TextView file_path,cmdinfo,textView;
    private String account, cacheaccount,startTime="";

    BesServiceConfig mServiceConfig;
    BluetoothDevice mDevice;
    HmDevice mHmDevice;
    /**
     * bytes holds the decoded command (256 bytes), showinfo the first 30 bytes of the packet for
     * display, and cmdsend the 260 bytes that are actually sent.
     */
    byte[] bytes = new byte[256],showinfo=new byte[30];
    byte[] cmdsend=new byte[260];
    /**
     * True while the history popup is meant to be open; select_cmd_rl toggles it and every
     * dismissal path resets it to false.
     */
    private Boolean flag = false;
    /**
     * The history list the popup was built from, kept so an item click can map its position back
     * to an entry; null when nothing is stored.
     */
    List<Select> getdata = null;
    private Context mContext = this;
    /**
     * Fallback list used when the stored history is empty.
     */
    List<Select> data = new ArrayList<>();
    private SpinerPopWindow<Select> mSpinerPopWindow;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_cuscmd;
    }

    @Override
    protected CustomCmdPresenter createPresenter() {
        return new CustomCmdPresenter();
    }

    @Override
    protected void initBeforeSetContent() {

    }

    @Override
    protected void bindView() {
        connect_spp = findViewById(R.id.connect_spp);
        spp_stop = findViewById(R.id.spp_stop);
        data_send = findViewById(R.id.data_send);
        ImportCmd = findViewById(R.id.ImportCmd);
        cmd_save = findViewById(R.id.cmd_save);
        cmd_ed = findViewById(R.id.cmd_ed);
        file_path=findViewById(R.id.file_path);
        cmdinfo=findViewById(R.id.cur_cmd_info);
        select_cmd_rl = findViewById(R.id.select_cmd_rl);
        textView = findViewById(R.id.login_account_textview);

    }
    @Override
    protected void initView() {
        // Re-run after each history change so the popup is rebuilt from the refreshed list; every
        // call registers the listeners again and reloads the first history entry into the edit
        // field.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        connect_spp.setOnClickListener(instance);
        spp_stop.setOnClickListener(instance);
        data_send.setOnClickListener(instance);
        select_cmd_rl.setOnClickListener(instance);
        ImportCmd.setOnClickListener(instance);
        cmd_save.setOnClickListener(instance);
        cmd_ed.addTextChangedListener(instance);
        getlistdata();

    }

    @Override
    protected void setInstance() {
        instance = this;
    }

    @Override
    protected void removeInstance() {
        instance = null;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 736 is the request code the presenter uses for the scan screen.
        if (requestCode == 736) {
            onPickDevice(
                    resultCode,
                    data);
        }
        // 1281 is the file-list request; 1282 is the result code checked for a picked file, whose
        // history replaces the stored one before the view is reloaded.
        if(requestCode == 1281 && resultCode == 1282) {
            String filePath = data.getStringExtra("getFilePath");
            Log.i(TAG, "onClick: ++++++"+filePath);
            Log.i(TAG, "onActivityResult: +++++++++"+data.getIntExtra("getFilePath",100));
            List<Select> imported=SharedPreferencesUtils.readbysd(new File(filePath));
            SharedPreferencesUtils.putSelectBean(CustomCmdActivity.instance,imported, "selectphone");
            initView();
            file_path.setText(filePath);
        }
    }

    /**
     * Only a RESULT_OK scan result is used: the chosen device's name and address are copied into
     * an HmDevice and wrapped in a config with SPP as protocol and this activity as listener.
     */
    private void onPickDevice(
            int resultCode,
            Intent data) {
        if (resultCode == RESULT_OK) {
            mDevice = data.getParcelableExtra("BES_SCAN_RESULT");
            mHmDevice = new HmDevice();
            mHmDevice.setDeviceName(
                    mDevice.getName());
            mHmDevice.setDeviceMAC(
                    mDevice.getAddress());
            Log.i(TAG, "onPickDevice: "+mDevice.getName());
            Log.i(TAG, "onPickDevice: "+mDevice.getAddress());

            mServiceConfig = new BesServiceConfig();
            mServiceConfig.setContext(instance);
            mServiceConfig.setDevice(mHmDevice);
            mServiceConfig.setTotaConnect(true);
            mServiceConfig.setBesServiceListener(instance);


            mServiceConfig.setDeviceProtocol(DeviceProtocol.PROTOCOL_SPP);

            mPresenter.connectDevice(mServiceConfig);
            /*
            * 连接状态显示
            * */
            connect_spp.setTextColor(Color.GREEN);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the SPP link so the service does not outlive the screen.
        mPresenter.stopSpp();
    }

    @Override
    public void onSuccessMessage(int code) {

    }

    @Override
    public void onErrorMessage(int error) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.connect_spp:
                // 992 is passed as the scan type; the presenter launches the scan screen with
                // request code 736 regardless.
                mPresenter.pickDecice(instance,
                        992);
                break;
            case R.id.spp_stop:
                mPresenter.stopSpp();
                connect_spp.setTextColor(Color.RED);
                break;
            case R.id.data_send:
                Log.i(TAG, "data_send: "+ArrayUtil.toHex(cmdsend));
                // Sends the packet built by the last text change, then records the current text in
                // the history.
                mPresenter.sendcustomcmd(cmdsend);
                savelist();
                break;
            case R.id.select_cmd_rl:
                if (flag) {
                    flag = false;
                    if (mSpinerPopWindow != null) {
                        mSpinerPopWindow.dismiss();
                    }
                } else {
                    flag = true;
                    if (mSpinerPopWindow != null) {
                        mSpinerPopWindow.showAsDropDown(textView);
                    }
                }
                break;
            case R.id.ImportCmd:
                mPresenter.importfile(instance, 1281);
                break;
            case R.id.cmd_save:
                // The text is read into account here because savetofile uses that field rather
                // than the edit box.
                account = cmd_ed.getText().toString();
                savetofile();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTotaConnectState(final boolean state) {
        // The state is reported through a listener callback, and the button text is changed on the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(state){
                    connect_spp.setText("spp connect");
                }else{
                    connect_spp.setText("tota error");
                }
            }
        });
    }

    @Override
    public void onStateChangedMessage(final int state, final String message) {
        Log.i(TAG, "onStateChangedMessage: +"+message);
    }

    /**
     * Turns the edit text into raw bytes via ArrayUtil.str2HexStr and ArrayUtil.toBytes before
     * copying them into bytes.
     */
    public void cmdchange(){
        byte[] cmdstrtobyte=ArrayUtil.toBytes(ArrayUtil.str2HexStr(cmd_ed.getText().toString()));
        // A fresh buffer each time, so bytes past the new command are zero rather than left from a
        // longer one. A command longer than the buffer keeps its first 256 bytes.
        bytes=new byte[256];
        for(int i = 0 ;i<cmdstrtobyte.length && i<bytes.length;i++)
            bytes[i]=cmdstrtobyte[i];
    }
    public void cmdshow(){
        cmdchange();
        Log.i(TAG, "senddatainfo: ++++++"+ArrayUtil.toHex(bytes));
        // Wraps the 256 command bytes with the code 25355; the first 260 bytes of the result are
        // what gets sent.
        CmdInfo info=new CmdInfo((short)25355,bytes);
        // Only the first 30 packet bytes are shown as hex in cur_cmd_info, so longer commands are
        // cut off in the preview but not in cmdsend.
        System.arraycopy(info.toBytes(), 0, showinfo, 0, 30);
        System.arraycopy(info.toBytes(), 0, cmdsend, 0, 260);
        cmdinfo.setText(ArrayUtil.toHex(showinfo));

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Rebuilding on every keystroke keeps cmdsend in step with the field, so data_send never
        // needs to parse the text itself.
        cmdshow();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    /**
     * Called by the popup with the tapped position and its list: removes that entry, stores the
     * shortened list, then shows the newest remaining entry or clears the field.
     */
    public RemoveUserinfoListner removeUserinfoListner = new RemoveUserinfoListner() {
        @Override
        public void removeuserinfosuccess(int position, List<Select> cacheaccount) {
            if (cacheaccount != null && cacheaccount.size() > 0) {
                cacheaccount.remove(position);
                SharedPreferencesUtils.putSelectBean(mContext, cacheaccount, "selectphone");
                flag = false;
                List<Select> stored = SharedPreferencesUtils.getSelectBean(CustomCmdActivity.instance, "selectphone");
                if (stored != null && stored.size() > 0) {
                    Select newest = stored.get(0);
                    cmd_ed.setText(newest.getName());
                } else {
                    cmd_ed.setText(null);
                }
            } else {
                Toast.makeText(mContext, "缓存数据为空", Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Puts the current text at index 0 so the newest command comes first, which is the entry
     * getlistdata later shows in the field.
     */
    private void savelist() {
        account = cmd_ed.getText().toString();
        Select select = new Select();
        select.setName(account);
        List<Select> stored = SharedPreferencesUtils.getSelectBean(CustomCmdActivity.instance, "selectphone");
        if (stored != null && stored.size() > 0) {
            stored.add(0, select);
            SharedPreferencesUtils.putSelectBean(CustomCmdActivity.instance, stored, "selectphone");
        } else {
            // The stored history is empty, so the new entry alone is stored, not earlier ones.
            data.clear();
            data.add(select);
            SharedPreferencesUtils.putSelectBean(CustomCmdActivity.instance, data, "selectphone");
        }
        Toast.makeText(mContext, "数据缓存成功", Toast.LENGTH_LONG).show();
        initView();
    }
    /**
     * The timestamp is fixed on first use, so every save in one activity session goes to the same
     * yyyy-MM-dd-HH:mm:ss_cmd.txt file under CustomCmd in the app's external files directory.
     */
    public String creatfilepath() {
        String dir = getExternalFilesDir("").getAbsolutePath() + "/CustomCmd";

        FileUtils.isExist(dir);
        Log.i(TAG, "creatfilepath: "+dir);
        if(startTime.length() == 0)
            startTime = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date(System.currentTimeMillis()));
        return dir + "/" + startTime + "_cmd.txt";
    }
    /**
     * With stored history, the new entry is added first and written both to preferences and the
     * file.
     */
    private void savetofile() {
        Select select = new Select();
        select.setName(account);
        List<Select> stored = SharedPreferencesUtils.getSelectBean(CustomCmdActivity.instance, "selectphone");
        if (stored != null && stored.size() > 0) {
            stored.add(0, select);
            SharedPreferencesUtils.putSelectBean(CustomCmdActivity.instance, stored, "selectphone");
            SharedPreferencesUtils.storetosd(new File(creatfilepath()), stored);

        } else {
            // With empty history only the file is written, from data, which may still hold entries
            // added by earlier calls; preferences are left unchanged.
            data.add(select);
            SharedPreferencesUtils.storetosd(new File(creatfilepath()),data);
        }
        Toast.makeText(mContext, "save to sd", Toast.LENGTH_LONG).show();
        initView();
    }

    /**
     * Loads the history, puts its newest entry into the field and builds a new popup from the same
     * list, replacing any earlier popup.
     */
    public void getlistdata() {
        List<Select> userinfoSelect = SharedPreferencesUtils.getSelectBean(mContext, "selectphone");
        getdata = userinfoSelect;
        if (userinfoSelect != null && userinfoSelect.size() > 0) {
            cacheaccount = userinfoSelect.get(0).getName();
            if (!TextUtils.isEmpty(cacheaccount)) {
                cmd_ed.setText(cacheaccount);
            } else {
                cmd_ed.setText(null);
            }
        }
        mSpinerPopWindow = new SpinerPopWindow<Select>(CustomCmdActivity.instance, getdata, itemClickListener ,removeUserinfoListner);
        mSpinerPopWindow.setOnDismissListener(dismissListener);
    }
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            flag = false;
        }
    };
    /**
     * The entry's text goes into the field; the explicit cmdshow rebuilds the packet from it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos,
                                long id) {
            mSpinerPopWindow.dismiss();
            flag = false;
            String cacheaccount = getdata.get(pos).getName();
            cmd_ed.setText(cacheaccount);
            cmdshow();
        }
    };
}
