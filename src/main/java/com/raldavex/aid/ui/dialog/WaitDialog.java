/*
 * A centred waiting notice with one confirm button. The constructor keeps the context and whether
 * an outside touch may cancel, and onCreate inflates the layout and sizes the window. Confirm
 * dismisses the dialog before calling OnListener.onConfirm.
 */
package com.raldavex.aid.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.raldavex.aid.R;
import com.raldavex.aid.utils.DoubleClickUtil;

public class WaitDialog extends Dialog implements View.OnClickListener {

    private Boolean mCancel;
    private Context mContext;
    private OnListener mOnListener;

    public WaitDialog(Context context, boolean cancel) {
        super(context, R.style.Dialog);
        mContext = context;
        mCancel = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_wait, null);
        setContentView(view);
        setCanceledOnTouchOutside(mCancel);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width and height come from dimension resources and are truncated to whole pixels.
        params.width = (int) mContext.getResources().getDimension(R.dimen.x300);
        params.height = (int) mContext.getResources().getDimension(R.dimen.x188);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        // A tap on the root view dismisses the dialog without notifying the listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.confirm_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        // A confirm tap before setOnListener is called is ignored and leaves the dialog showing.
        if (mOnListener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.confirm_tv:
                dismiss();
                if (mOnListener != null) {
                    mOnListener.onConfirm();
                }
                break;
        }
    }

    /**
     * The field is read on each click, so the listener can be attached after show().
     */
    public void setOnListener(OnListener onListener) {
        mOnListener = onListener;
    }

    public interface OnListener {
        void onConfirm();
    }
}
