/*
 * Base class for screens. onCreate sets a light status bar, inflates the layout from getLayoutId,
 * binds views with ButterKnife and adds the activity to a shared stack, then calls initViews and
 * loadData in that order. requestNet, doSubscribe and requestPermission each put their Rx
 * subscriptions into one CompositeDisposable. onDestroy clears it, dismisses the progress dialog
 * and removes the activity from the stack. mIsStart and mIsResume follow the lifecycle so callers
 * can check whether the screen is visible. Permission requests are delayed and stored in fields,
 * and they run again when a result returns with the same request code.
 */
package com.raldavex.aid.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.raldavex.aid.R;
import com.raldavex.aid.api.RxBus;
import com.raldavex.aid.bean.RxBusBean;
import com.raldavex.aid.iface.OnCallLisetener;
import com.raldavex.aid.ui.dialog.ProgressXQ;
import com.raldavex.aid.utils.ActivityStackUtil;
import com.raldavex.aid.utils.PermissionUtils;
import com.raldavex.aid.utils.ScreenUtil;
import com.raldavex.aid.utils.StatusBarUtil;
import com.raldavex.aid.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener{
    private final static String TAG = "BaseActivity";
    /**
     * Created by addDisposable on first use, so it stays null until a subscription is added.
     */
    private CompositeDisposable mCompositeDisposable;
    protected ProgressXQ mProgressXQ;
    /**
     * True between onResume and onPause.
     */
    public boolean mIsResume;
    /**
     * True between onStart and onStop.
     */
    public boolean mIsStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the annotated views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        ActivityStackUtil.addActivity(this);
        // initViews runs before loadData, so views are set up before any data is requested.
        initViews(savedInstanceState);
        loadData();

    }
    public void showProgressDialog(String msg){
        // One dialog for the activity: a second call changes its message, so hideProgressDialog
        // dismisses whatever is showing.
        if(mProgressXQ==null) {
            mProgressXQ = new ProgressXQ(this);
        }
        if(mProgressXQ.isValidContext(this)){
            mProgressXQ.setMessage(msg);
            mProgressXQ.show();
        }
    }

    public void hideProgressDialog(){
        // The isShowing check means calling this with no dialog, or one already dismissed, does
        // nothing.
        if(mProgressXQ!=null&&mProgressXQ.isShowing()&& mProgressXQ.isValidContext(this)) {
            mProgressXQ.dismiss();
        }

    }


    public void showNetError(String msg){
        // A null or empty message shows no toast.
        if(!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        }
    }

    public void showNetFailure() {
        ToastUtil.showShort(this,R.string.text_net_failure);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving this activity's window.
        if(mProgressXQ!=null) {
            mProgressXQ.dismiss();
        }
        // Disposes every subscription added through addDisposable, so no Rx callback reaches the
        // destroyed activity.
        clearDisposable();
        ActivityStackUtil.removeActivity(this);
    }

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);
    /**
     * Optional hook called once at the end of onCreate. It is empty by default.
     */
    public void loadData(){
    }

    public void addDisposable(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            // clear, unlike dispose, leaves the container usable, so subscriptions added later are
            // still tracked.
            mCompositeDisposable.clear();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        mIsResume=true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        mIsResume=false;

    }

    @Override
    protected void onStart() {
        mIsStart=true;
        super.onStart();

    }

    @Override
    protected void onStop() {
        mIsStart=false;
        super.onStop();

    }
    /**
     * Sends clicks from each given view to this activity's onClick, which subclasses override.
     */
    public void setOnClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }
    protected void doSubscribe(Consumer<RxBusBean> consumer) {
        // Listens for RxBusBean events on the shared bus. The subscription is tracked, so it ends
        // in onDestroy.
        addDisposable(RxBus.getDefault().doSubscribe(RxBusBean.class,consumer));
    }


    /**
     * 请求网络
     */
    protected <T> void requestNet(Observable observable, OnCallLisetener<T> lisetener) {
        // Work runs on the io scheduler and results arrive on the main thread, so the listener may
        // touch views. A null value shows the network failure toast instead of calling onSuccess.
        // An error prints its stack trace and calls onFailure. Both listener calls are skipped
        // when the listener is null.
        addDisposable(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        if (t != null) {
                            if (lisetener != null)
                                lisetener.onSuccess(t);
                        } else {
                            showNetFailure();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (lisetener != null) {
                            lisetener.onFailure();
                        }
                    }
                }));

    }

    public void setTopViewBackGround(View flTop) {
        //伪自定义沉浸式状态栏
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = flTop.getLayoutParams();
        // The view takes exactly the status bar height: a 72-pixel status bar makes the view 72
        // pixels tall. The view must already have layout params, meaning it is inflated into a
        // parent.
        layoutParams.height = statusBarHeight;
        flTop.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {

    }

    //权限方法
    private PermissionUtils.PermissionGrant mGrant = null;
    /**
     * Holds the permissions and callback from the last requestPermission call, so onActivityResult
     * can repeat the request.
     */
    private String[] mPermissions = null;

    public void requestPermission(String[] permissions, final PermissionUtils.PermissionGrant grant) {
        mPermissions = permissions;
        mGrant = grant;

        // The system prompt appears one second later on the main thread. The timer is tracked, so
        // it is cancelled if the activity is destroyed first. A second call within that second
        // replaces the stored fields, so both timers ask for the newer set.
        addDisposable(Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> requestPermission()));
    }

    private void requestPermission() {
        PermissionUtils.requestMultiPermissions(this, mPermissions, mGrant);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for the multi-permission code go to the stored grant. Any other code falls
        // through to the default handling.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mGrant);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            // A result with the multi-permission code asks again for the stored permissions after
            // 500 ms.
            new Handler().postDelayed(() -> requestPermission(), 500);
        }
    }
}
