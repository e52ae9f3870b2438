/*
 * Asks for one line of text under a title, pre-filled with an optional starting value and hint.
 * The trimmed entry is returned through OnListenter.onConfirm, and cancelling is reported through
 * onCancel. Constructor arguments are only stored; onCreate builds the view, applies them, and
 * then focuses the field and opens the keyboard after a short delay. Both buttons close the dialog
 * before calling the listener.
 */
package com.raldavex.aid.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.raldavex.aid.R;
import com.raldavex.aid.utils.DoubleClickUtil;
import com.raldavex.aid.utils.KeyboardUtil;

public class DeviceNameDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private Boolean mCancel;
    private String mName;
    private String mValue;
    private TextView mNameTv;
    private EditText mValueEt;
    private String mValueHint;
    private int mFlag = 0;

    public DeviceNameDialog(Context context, boolean cancelable, String name, String value, String hint, int flag) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.mCancel = cancelable;
        this.mName = name;
        this.mValue = value;
        this.mValueHint = hint;
        this.mFlag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //返回的view
        final View mButtonView = View.inflate(mContext, R.layout.dialog_device_name, null);
        //设置返回的view为对话框的内容
        setContentView(mButtonView);
        //点击空白处是否消失
        setCanceledOnTouchOutside(mCancel);
        Window mDialogWindow = getWindow();
        WindowManager.LayoutParams mParams = mDialogWindow.getAttributes();
        mParams.width = (int) mContext.getResources().getDimension(R.dimen.x300);
        mParams.height = (int) mContext.getResources().getDimension(R.dimen.x153);
        mDialogWindow.setGravity(Gravity.CENTER);
        mDialogWindow.setAttributes(mParams);
        // Tapping the content root outside the field and buttons closes the dialog with no
        // callback, even when cancelable is false.
        mButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceNameDialog.this.dismiss();
            }
        });
        mButtonView.findViewById(R.id.cancel_tv).setOnClickListener(this);
        mButtonView.findViewById(R.id.confirm_tv).setOnClickListener(this);
        mNameTv = mButtonView.findViewById(R.id.name_tv);
        mValueEt = mButtonView.findViewById(R.id.value_et);
        // An empty or null title, hint or value leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mName)) {
            mNameTv.setText(mName);
        }
        if (!TextUtils.isEmpty(mValueHint)) {
            mValueEt.setHint(mValueHint);
        }
        if (!TextUtils.isEmpty(mValue)) {
            mValueEt.setText(mValue);
            // Puts the cursor after the pre-filled text, so typing appends to it.
            mValueEt.setSelection(mValue.length());
        }
        // Deferred by 100 ms so that focus and the soft keyboard are requested after onCreate has
        // returned rather than during it.
        mValueEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                mValueEt.requestFocus();//请求获取焦点
                KeyboardUtil.showSoftInput(mContext, mValueEt);
            }
        }, 100);
    }

    @Override
    public void onClick(View v) {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        // With no listener set, neither button responds, not even cancel.
        if (mOnListenter == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            dismiss();
            if (mOnListenter != null) {
                mOnListenter.onCancel();
            }
        } else if (id == R.id.confirm_tv) {
            // The input is trimmed first, and an empty or all-space entry keeps the dialog open
            // and calls nothing. Example: "  " is ignored, while " pump " confirms as "pump".
            String value = mValueEt.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                return;
            }
            dismiss();
            if (mOnListenter != null) {
                mOnListenter.onConfirm(value);
            }
        }
    }

    private OnListenter mOnListenter;

    public void setOnListenter(OnListenter listener) {
        this.mOnListenter = listener;
    }

    public interface OnListenter {
        void onConfirm(String value);

        void onCancel();
    }
}
