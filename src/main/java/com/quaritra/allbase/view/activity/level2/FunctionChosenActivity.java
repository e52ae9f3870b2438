/*
 * A menu screen with two buttons: one opens the OTA choice screen, the other opens the chip tools
 * screen. onClick launches the chosen screen with an empty Intent through ActivityUtils, using the
 * static instance as the context. Each time the screen returns to the foreground, it deletes the
 * saved log-name preference. The action-bar up arrow closes the screen.
 */
package com.quaritra.allbase.view.activity.level2;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.talvazo.bessdk.utils.SPHelper;
import com.quaritra.allbase.common.utils.ActivityUtils;
import com.quaritra.allbase.view.activity.level3.FunctionOtaActivity;
import com.quaritra.allbase.view.activity.level3.FunctionToolsActivity;
import com.quaritra.allbase.view.base.BaseActivity;
import com.raldavex.aid.R;

public class FunctionChosenActivity extends BaseActivity<IFunctionChosenActivity, FunctionChosenPresenter> implements IFunctionChosenActivity, View.OnClickListener {

    /**
     * Set by setInstance; removeInstance leaves it in place, so it keeps pointing at the most
     * recently created screen.
     */
    private static FunctionChosenActivity instance;
    private Button otaBtn, toolsBtn;

    @Override
    protected FunctionChosenPresenter createPresenter() {
        return new FunctionChosenPresenter();
    }

    @Override
    protected void initBeforeSetContent() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_functionchoose;
    }

    @Override
    protected void bindView() {
        otaBtn = this.findViewById(R.id.Func_ota);
        toolsBtn = this.findViewById(R.id.Func_tools);
    }

    @Override
    protected void initView() {
        otaBtn.setOnClickListener(this);
        toolsBtn.setOnClickListener(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setInstance() {
        instance = this;
    }

    @Override
    protected void removeInstance() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initView arrives as android.R.id.home; super still runs after
        // finish.
        if(item.getItemId() == android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.Func_ota:{
                ActivityUtils.gotoAct(new Intent(), instance, FunctionOtaActivity.class);
            }
            break;
            case R.id.Func_tools:{
                ActivityUtils.gotoAct(new Intent(), instance, FunctionToolsActivity.class);
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the OTA or tools screens, so a log name
        // stored under this key does not carry over once the user is back on this menu.
        SPHelper.removePreference(this, "BES_SAVE_LOG_NAME");
    }
}
