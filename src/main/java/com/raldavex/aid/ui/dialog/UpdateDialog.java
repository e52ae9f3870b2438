/*
 * An update prompt that first shows a message built from the version string and can switch to a
 * download progress view. After show(), the caller drives it with four setters:
 * setProgressBarVisibility swaps between the progress bar with its hint and the content text,
 * setProgress feeds values clamped to 0–100, setConfirmClick enables or disables the button, and
 * setTitleText changes the heading. Each setter needs onCreate to have run, because the views are
 * looked up there. Confirm does not dismiss the dialog.
 */
package com.raldavex.aid.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldavex.aid.R;
import com.raldavex.aid.utils.DoubleClickUtil;

public class UpdateDialog extends Dialog implements View.OnClickListener {


    private Boolean mCancel;
    private String mVersion;
    private OnListenter mOnListenter;
    private ProgressBar mProgressBar;
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mUpdateTv;
    private TextView mProgressHitTv;
    private Context mContext;


    public UpdateDialog(Context context, boolean cancel, String version) {
        super(context, R.style.Dialog);
        mContext = context;
        mCancel = cancel;
        mVersion = version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_update, null);
        setContentView(view);
        setCanceledOnTouchOutside(mCancel);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) mContext.getResources().getDimension(R.dimen.x333);
        params.height = (int) mContext.getResources().getDimension(R.dimen.x188);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);

        mProgressBar = view.findViewById(R.id.progress);
        mUpdateTv = view.findViewById(R.id.confirm_tv);
        mUpdateTv.setOnClickListener(this);
        mTitleTv = view.findViewById(R.id.title_tv);
        mProgressHitTv = view.findViewById(R.id.progress_hit_tv);
        mContentTv = view.findViewById(R.id.content_tv);
        // The version string is inserted into the text173 format string through String.format.
        mContentTv.setText(String.format(mContext.getString(R.string.text173), mVersion));
    }

    @Override
    public void onClick(View view) {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        // With no listener set, the confirm tap does nothing.
        if (mOnListenter == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.confirm_tv:
                // The dialog stays open; the listener receives the title view and decides what
                // happens next.
                mOnListenter.onConfirm(mTitleTv);
                break;
        }
    }

    public void setOnListenter(OnListenter onListenter) {
        mOnListenter = onListenter;
    }

    /**
     * Out-of-range values are clamped before reaching the bar, so -5 becomes 0 and 130 becomes
     * 100.
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        mProgressBar.setProgress(progress);
    }

    /**
     * Passing false disables the confirm button, so its clicks no longer reach onClick.
     */
    public void setConfirmClick(boolean isClick) {
        mUpdateTv.setEnabled(isClick);
    }

    public void setTitleText(String text) {
        mTitleTv.setText(text);
    }

    /**
     * true shows the bar and its hint and hides the content text. false does the reverse and sets
     * the content to text172, so the version message from onCreate is not restored.
     */
    public void setProgressBarVisibility(boolean visibility) {
        if (visibility) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressHitTv.setVisibility(View.VISIBLE);
            mContentTv.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mProgressHitTv.setVisibility(View.GONE);
            mContentTv.setVisibility(View.VISIBLE);
            mContentTv.setText(R.string.text172);
        }
    }

    public interface OnListenter {
        void onConfirm(TextView titleTv);
    }
}
