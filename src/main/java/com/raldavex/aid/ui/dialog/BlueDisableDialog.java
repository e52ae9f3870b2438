/*
 * Shows a centred, fixed-size notice from dialog_blue_diable. A press of confirm_tv closes the
 * dialog and then calls OnListener.onConfirm. The constructor only stores the context and the
 * outside-touch flag. The view, size and click handlers are set up in onCreate, so they exist only
 * once the dialog is shown.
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

public class BlueDisableDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private Boolean mCancel;

    public BlueDisableDialog(Context context, boolean cancelable) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.mCancel = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //返回的view
        final View mButtonView = View.inflate(mContext, R.layout.dialog_blue_diable, null);
        //设置返回的view为对话框的内容
        setContentView(mButtonView);
        //点击空白处是否消失
        setCanceledOnTouchOutside(mCancel);
        Window mDialogWindow = getWindow();
        WindowManager.LayoutParams mParams = mDialogWindow.getAttributes();
        // Width and height come from dimension resources and are cast to whole pixels, dropping
        // any fraction.
        mParams.width = (int) mContext.getResources().getDimension(R.dimen.x300);
        mParams.height = (int) mContext.getResources().getDimension(R.dimen.x188);
        mDialogWindow.setGravity(Gravity.CENTER);
        mDialogWindow.setAttributes(mParams);
        // A tap on the content root outside its button closes the dialog whatever the cancelable
        // flag is, and fires no callback.
        mButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlueDisableDialog.this.dismiss();
            }
        });
        mButtonView.findViewById(R.id.confirm_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        // With no listener set, the confirm button does nothing, not even close the dialog.
        if (mOnListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.confirm_tv) {
            dismiss();
            if (mOnListener != null) {
                mOnListener.onConfirm();
            }
        }
    }

    private OnListener mOnListener;

    public void setOnListener(OnListener listener) {
        this.mOnListener = listener;
    }

    public interface OnListener {
        void onConfirm();
    }
}
