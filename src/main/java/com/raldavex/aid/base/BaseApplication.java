/*
 * Sets up process-wide state when the app starts. It stores the instance for the static get
 * accessor, calls SettingConfig.init, resets cancelUpdate, starts crash reporting with its debug
 * flag on, and initialises the BLE manager last. On Android P and later, each process other than
 * the main one gets its own WebView data directory suffix.
 */
package com.raldavex.aid.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;

import com.clj.fastble.BleManager;
import com.raldavex.aid.api.SettingConfig;
import com.raldavex.aid.bean.UserBean;
import com.tencent.bugly.crashreport.CrashReport;

public class BaseApplication extends Application {

	private static final String PROCESSNAME = "com.example.webviewtest";

	/**
	 * 是否取消更新
	 */
	public static boolean cancelUpdate = false;


	public Handler mHandler;

	private UserBean mUserBean;


	/**
	 * Set at the start of onCreate, so get returns null until the application has been created.
	 */
	private static BaseApplication mInstance;//上下文对象

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		SettingConfig.init();
		cancelUpdate = false;
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
		mHandler = new Handler();

		// WebView data directories must differ per process on API 28+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			String processName = getProcessName(this);
			// The main process keeps the default WebView directory. Every other process uses its
			// own process name as the suffix.
			if (!getPackageName().equals(processName)) {
				WebView.setDataDirectorySuffix(processName);
			}
		}

		BleManager.getInstance().init(this);
	}

	public static BaseApplication get() {
		return mInstance;
	}

	/**
	 * Finds this process by matching its pid among the running app processes. Returns null if no
	 * entry matches or the context is null.
	 */
	private String getProcessName(Context context) {
		if (context == null) return null;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
			if (processInfo.pid == android.os.Process.myPid()) {
				return processInfo.processName;
			}
		}
		return null;
	}



}
