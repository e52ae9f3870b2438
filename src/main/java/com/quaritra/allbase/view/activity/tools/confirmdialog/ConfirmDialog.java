/*
 * Shows a title-less dialog on a transparent window with a message and two clickable areas. Cancel
 * only dismisses, while confirm dismisses and then calls the listener. The layout and views are
 * looked up by name in onCreate, so they exist only once the dialog is shown.
 */
package com.quaritra.allbase.view.activity.tools.confirmdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaritra.allbase.common.utils.ResourceUtil;

public class ConfirmDialog extends Dialog{

    private Context context;
    private String content;

    private TextView dialogText;
    private RelativeLayout confirm;
    private RelativeLayout cancel;
    /**
     * Called on confirm; it must be non-null, as the click handler invokes it without a check.
     */
    private ConfirmDialoglistener confirmDialoglistener;



    public ConfirmDialog(Context context, String content,ConfirmDialoglistener confirmDialoglistener) {
        super(context);
        this.context = context;
        this.content = content;
        this.confirmDialoglistener = confirmDialoglistener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);   //背景透明
        // requestFeature must precede setContentView, which is why the title is removed before the
        // layout is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);  //无标题
        // The layout and ids are resolved by name through ResourceUtil, so the layout must be
        // named confirm_dialog and contain dialog_cancel, dialog_confirm and dialog_text.
        View view = LayoutInflater.from(context).inflate(
                    ResourceUtil.getLayoutId(context,"confirm_dialog"),
                    null);
        setContentView(view);
        initview();
    }

    private void initview() {

        cancel = findViewById(ResourceUtil.getId(context,"dialog_cancel"));
        confirm = findViewById(ResourceUtil.getId(context,"dialog_confirm"));
        dialogText = findViewById(ResourceUtil.getId(context,"dialog_text"));
        dialogText.setText(content);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before confirmYes, so the dialog is already closing when the
                // callback runs.
                dismiss();
                confirmDialoglistener.confirmYes();
            }
        });
    }
}
