/*
 * A centred input dialog with a label and one value field. The caller's int flag selects both the
 * keyboard restriction and the allowed range and number of decimals. The constructor only stores
 * its arguments, and onCreate builds the view, prefills it and wires the listeners. The text
 * watcher then undoes each edit that would break the flag's rule. Cancel and confirm both dismiss
 * the dialog and report to OnListenter. Neither button does anything until a listener is set, and
 * confirm leaves the dialog open on empty input.
 */
package com.raldavex.aid.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.raldavex.aid.R;
import com.raldavex.aid.utils.DoubleClickUtil;
import com.raldavex.aid.utils.KeyboardUtil;

public class SettingNumDialog extends Dialog implements View.OnClickListener {

    private Boolean mCancel;
    private OnListenter mOnListenter;
    private String mName;
    private String mValue;
    private String mValueHint;
    private TextView mNameTv;
    private EditText mValueEt;
    private Context mContext;
    /**
     * Read by onCreate and the text watcher. A flag not listed there, such as 16, keeps the
     * defaults of min 0 and max 0, so any value above 0 is cut back.
     */
    private int mFlag = 0;

    public SettingNumDialog(Context context, boolean cancel, String name, String value, String valueHint, int flag) {
        super(context, R.style.Dialog);
        mContext = context;
        mCancel = cancel;
        mName = name;
        mValue = value;
        mValueHint = valueHint;
        mFlag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_setting_num, null);
        setContentView(view);
        setCanceledOnTouchOutside(mCancel);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) mContext.getResources().getDimension(R.dimen.x300);
        params.height = (int) mContext.getResources().getDimension(R.dimen.x153);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        // A tap on the root view dismisses the dialog without calling the listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.cancel_tv).setOnClickListener(this);
        view.findViewById(R.id.confirm_tv).setOnClickListener(this);

        mNameTv = view.findViewById(R.id.name_tv);
        mValueEt = view.findViewById(R.id.value_et);

        if (!TextUtils.isEmpty(mName)) {
            mNameTv.setText(mName);
        }
        if (!TextUtils.isEmpty(mValueHint)) {
            mValueEt.setHint(mValueHint);
        }
        if (!TextUtils.isEmpty(mValue)) {
            mValueEt.setText(mValue);
        }

        //延迟获取焦点并弹出软键盘
        mValueEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                mValueEt.requestFocus();
                KeyboardUtil.showSoftInput(mContext, mValueEt);
            }
        },100);
        // The watcher is added after the prefill setText, so the initial value is never checked
        // against the flag's range.
        mValueEt.addTextChangedListener(mTextWatcher);

        //限制输入数字
        if (mFlag == 2 || mFlag == 3 || mFlag == 4 || mFlag == 8 || mFlag == 9) {
            // Flags 2, 3, 4, 8 and 9 get digits only, matching the zero decimals the watcher
            // allows them. Other flags keep whatever input the layout defines.
            mValueEt.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text or a lone "." is let through, because Float.valueOf cannot parse either
            // of them.
            if (s == null || TextUtils.isEmpty(s.toString()) || ".".equals(s.toString())) {
                return;
            }
            String text = s.toString();
            Float floatNum = Float.valueOf(text);
            float maxNumber = 0.0f;
            float minNumber = 0.0f;
            int decimalDigitsNum = 1;
            //小数
            if (mFlag == 0 || mFlag == 5 || mFlag == 6 || mFlag == 7 || mFlag == 10 || mFlag == 11 || mFlag == 12 || mFlag == 13 || mFlag == 14 || mFlag == 15) {
                maxNumber = 9.9f;
                minNumber = 0.0f;
                decimalDigitsNum = 1;
            }
            //最大999.99
            if (mFlag == 1) {
                maxNumber = 999.99f;
                minNumber = 0.0f;
                decimalDigitsNum = 2;
            }
            //最大10
            if (mFlag == 2 || mFlag == 3) {
                maxNumber = 10f;
                minNumber = 0.0f;
                decimalDigitsNum = 0;
            }
            //1到99
            if (mFlag == 4 || mFlag == 8) {
                maxNumber = 99f;
                minNumber = 1.0f;
                decimalDigitsNum = 0;
            }
            //1到6
            if ( mFlag == 9) {
                maxNumber = 6f;
                minNumber = 1.0f;
                decimalDigitsNum = 0;
            }

            // index is the position of the first "."; contentLength - 1 - index gives the number
            // of digits after it.
            int index = text.indexOf(".");
            int contentLength = text.length();
            // When the text is out of range, starts with ".", or has too many decimals, the last
            // character is cut. The setText call fires this method again, so the check repeats
            // until the text is valid or empty. For example, with flag 1, "12.345" has index 2 and
            // length 6, giving 3 decimals, which is more than 2, so it becomes "12.34". With flag
            // 2, pasting "123" gives "12", which is still over 10, so it becomes "1".
            if (floatNum < minNumber || floatNum > maxNumber || index == 0
                    || (index > 0 && (contentLength - 1 - index ) > decimalDigitsNum)) {
                String substring = text.substring(0, text.length() - 1);
                mValueEt.setText(substring);
                // The cursor is moved to the end of the shortened text so typing continues after
                // it.
                mValueEt.setSelection(substring.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View view) {
        // A tap that DoubleClickUtil reports as too quick after the last one is ignored.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        // With no listener set, neither button reacts, not even to dismiss.
        if (mOnListenter == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                if (mOnListenter != null) {
                    mOnListenter.onCancel();
                }
                break;
            case R.id.confirm_tv:
                String valueStr = mValueEt.getText().toString().trim();
                // Empty, whitespace-only or a lone "." is ignored and the dialog stays open.
                if (TextUtils.isEmpty(valueStr) || ".".equals(valueStr)) {
                    return;
                }
                // The value reaches the listener as text; it is never parsed here.
                dismiss();
                if (mOnListenter != null) {
                    mOnListenter.onConfirm(valueStr);
                }
                break;
        }
    }

    /**
     * The field is read at click time, so the listener can be set before or after show().
     */
    public void setOnListenter(OnListenter onListenter) {
        mOnListenter = onListenter;
    }

    /**
     * onConfirm receives the trimmed text, which is never empty and never a lone ".".
     */
    public interface OnListenter {
        void onCancel();
        void onConfirm(String valueStr);
    }
}
