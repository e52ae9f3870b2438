/*
 * A progress dialog with a transparent window background whose message line can be shown or
 * hidden. setMessage toggles that line, and isValidContext lets a caller check the owning Activity
 * before showing or dismissing the dialog.
 */
package com.raldavex.aid.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.raldavex.aid.R;

public class ProgressXQ extends Dialog {

    TextView mMsgTv;

    public ProgressXQ(Context context) {
        super(context, R.style.DialogTheme);
        // The window background is made transparent so only the inflated layout draws around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_progress, null);
        mMsgTv = view.findViewById(R.id.message_tv);
        setContentView(view);
    }

    /**
     * A null or empty string hides the text view with GONE, so the layout collapses instead of
     * leaving a blank row.
     */
    public void setMessage(String str) {
        if (TextUtils.isEmpty(str)) {
            mMsgTv.setVisibility(View.GONE);
        } else {
            mMsgTv.setVisibility(View.VISIBLE);
            mMsgTv.setText(str);
        }
    }
    /**
     * Returns false when the Activity is destroyed or finishing, and true otherwise. The context
     * must be an Activity, because it is cast without a check.
     */
    public boolean isValidContext(Context context) {
        final Activity activity = (Activity) context;
        if (activity.isDestroyed() || activity.isFinishing()) {
            Log.i("YXH", "Activity is invalid. isDestoryed-->"+ activity.isDestroyed() + " isFinishing-->" + activity.isFinishing());
            return false;
        }
        return true;
    }
}
