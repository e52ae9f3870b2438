/*
 * Drives a four-state update dialog from dialog_blue_update: a prompt, an in-progress view with a
 * percentage bar, a success view and an error view. The owner switches states with setShowLayout
 * and feeds progress with setProgress. Both touch views found in onCreate, so they may only be
 * called after the dialog has been shown. Button taps become the four OnListener callbacks. The
 * dialog never dismisses itself or changes state on its own; both are left to the listener.
 */
package com.raldavex.aid.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldavex.aid.R;
import com.raldavex.aid.ui.activity.MainActivity;
import com.raldavex.aid.utils.DoubleClickUtil;

public class BlueUpdateDialog extends Dialog implements View.OnClickListener {
    /**
     * Held as a MainActivity rather than a plain Context so that setProgress can post through
     * runOnUiThread.
     */
    private MainActivity mContext;
    private Boolean mCancel;
    private ProgressBar mProgressBar;
    private LinearLayout mUpdateLayout;
    private LinearLayout mProgressLayout;
    private LinearLayout mSuccessLayout;
    private LinearLayout mErrorLayout;
    private TextView mProgressTv;

    public BlueUpdateDialog(MainActivity context, boolean cancelable) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.mCancel = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //返回的view
        final View mButtonView = View.inflate(mContext, R.layout.dialog_blue_update, null);
        //设置返回的view为对话框的内容
        setContentView(mButtonView);
        //点击空白处是否消失
        setCanceledOnTouchOutside(mCancel);
        Window mDialogWindow = getWindow();
        WindowManager.LayoutParams mParams = mDialogWindow.getAttributes();
        mParams.width = (int) mContext.getResources().getDimension(R.dimen.x300);
        mParams.height = (int) mContext.getResources().getDimension(R.dimen.x188);
        mDialogWindow.setGravity(Gravity.CENTER);
        mDialogWindow.setAttributes(mParams);
        // Five buttons across the four states share this dialog's onClick, which tells them apart
        // by id.
        mButtonView.findViewById(R.id.update_cancel_tv).setOnClickListener(this);
        mButtonView.findViewById(R.id.update_commit_tv).setOnClickListener(this);
        mProgressBar = mButtonView.findViewById(R.id.progress);
        mButtonView.findViewById(R.id.success_commit_tv).setOnClickListener(this);
        mButtonView.findViewById(R.id.error_cancel_tv).setOnClickListener(this);
        mButtonView.findViewById(R.id.error_commit_tv).setOnClickListener(this);
        mUpdateLayout = mButtonView.findViewById(R.id.update_layout);
        mProgressLayout = mButtonView.findViewById(R.id.progress_layout);
        mSuccessLayout = mButtonView.findViewById(R.id.success_layout);
        mErrorLayout = mButtonView.findViewById(R.id.error_layout);
        mProgressTv = mButtonView.findViewById(R.id.progress_tv);
    }

    @Override
    public void onClick(View v) {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        // With no listener set, every button is inert.
        if (mOnListener == null) {
            return;
        }
        int id = v.getId();
        // The two cancel buttons share onCancel and are told apart by its flag: true from the
        // prompt, false from the error view.
        if (id == R.id.update_cancel_tv) {
            if (mOnListener != null) {
                mOnListener.onCancel(true);
            }
        } else if (id == R.id.update_commit_tv) {
            if (mOnListener != null) {
                mOnListener.onUpdateCommit();
            }
        } else if (id == R.id.success_commit_tv) {
            if (mOnListener != null) {
                mOnListener.onSuccessCommit();
            }
        } else if (id == R.id.error_cancel_tv) {
            if (mOnListener != null) {
                mOnListener.onCancel(false);
            }
        } else if (id == R.id.error_commit_tv) {
            if (mOnListener != null) {
                mOnListener.onErrorCommit();
            }
        }
    }

    private OnListener mOnListener;

    public void setOnListener(OnListener listener) {
        this.mOnListener = listener;
    }

    /*
     * @desc 1：升级中，2：升级成功，3：升级失败
     * */
    public void setShowLayout(int index) {
        // Exactly one of the four layouts is visible after each call. Any value other than 1, 2 or
        // 3, such as 0, returns to the update prompt. Unlike setProgress this runs on the calling
        // thread, so it must be called from the UI thread.
        if (index == 1) {
            mUpdateLayout.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.VISIBLE);
            mSuccessLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.GONE);
        } else if (index == 2) {
            mUpdateLayout.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.GONE);
            mSuccessLayout.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
        } else if (index == 3) {
            mUpdateLayout.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.GONE);
            mSuccessLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
        } else {
            mUpdateLayout.setVisibility(View.VISIBLE);
            mProgressLayout.setVisibility(View.GONE);
            mSuccessLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    public void setProgress(int progress) {
        // Clamps to the 0..100 range before display. Example: -5 shows 0% and 150 shows 100%.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        // Copied into an effectively final local so the Runnable can capture it. The view updates
        // are posted through the activity, so setProgress may be called from a background thread.
        int finalProgress = progress;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressTv.setText(finalProgress + "%");
                mProgressBar.setProgress(finalProgress);
            }
        });
    }

    public interface OnListener {
        /*
         * 取消：升级页为true，失败页为false
         * */
        void onCancel(boolean isUpdate);

        /*
         * 确定升级
         * */
        void onUpdateCommit();

        /*
         * 完成
         * */
        void onSuccessCommit();

        /*
         * 重试
         * */
        void onErrorCommit();

    }
}
