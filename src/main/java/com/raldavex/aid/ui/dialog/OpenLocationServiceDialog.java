/*
 * Shows a centred prompt from dialog_open_location_service with cancel and confirm buttons.
 * Confirm closes the dialog and calls OnListener.onConfirm with flag 1; cancel only closes it.
 * Layout, size and handlers are set in onCreate, with the size read from the x320 and x180
 * dimension resources.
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

public class OpenLocationServiceDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private Boolean mCancel;

    public OpenLocationServiceDialog(Context context, boolean cancelable) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.mCancel = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //返回的view
        final View mButtonView = View.inflate(mContext, R.layout.dialog_open_location_service, null);
        //设置返回的view为对话框的内容
        setContentView(mButtonView);
        //点击空白处是否消失
        setCanceledOnTouchOutside(mCancel);
        Window mDialogWindow = getWindow();
        WindowManager.LayoutParams mParams = mDialogWindow.getAttributes();
        mParams.width = (int) mContext.getResources().getDimension(R.dimen.x320);
        mParams.height = (int) mContext.getResources().getDimension(R.dimen.x180);
        mDialogWindow.setGravity(Gravity.CENTER);
        mDialogWindow.setAttributes(mParams);
        // Any tap on the content root that misses the buttons closes the dialog without a
        // callback, whatever the cancelable flag is.
        mButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenLocationServiceDialog.this.dismiss();
            }
        });
        mButtonView.findViewById(R.id.cancel_tv).setOnClickListener(this);
        mButtonView.findViewById(R.id.confirm_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        // This return comes before the id check, so with no listener set the cancel button also
        // does nothing.
        if (mOnListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            dismiss();
        } else if (id == R.id.confirm_tv) {
            dismiss();
            if (mOnListener != null) {
                // 1 is the only flag value this dialog ever sends.
                mOnListener.onConfirm(1);
            }
        }
    }

    private OnListener mOnListener;

    public void setOnListener(OnListener listener) {
        this.mOnListener = listener;
    }

    public interface OnListener {
        void onConfirm(int flag);
    }
}
