// Stand-in for Android-PickerView's OptionsPickerView (library not served here), written from the app's calls:
// a bottom Dialog with the custom layout, whose ListView "options_list" holds the options; a tap selects one,
// returnData() hands the selected index to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder mBuilder;
    private final Dialog mDialog;
    private final View mContentView;
    private final ListView mListView;
    private int mSelected;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        mSelected = builder.selectOption;
        mContentView = View.inflate(context, builder.layoutRes, null);
        mContentView.setBackgroundColor(builder.bgColor);
        // Unlike Android-PickerView, which shows the options on a scrolling wheel, this stub lists
        // them in a ListView that the custom layout must hold under the id options_list, and shows
        // that layout in a Dialog at the bottom of the window.
        mListView = mContentView.findViewById(context.getResources()
                .getIdentifier("options_list", "id", context.getPackageName()));
        mListView.setDivider(new ColorDrawable(builder.dividerColor));
        mListView.setDividerHeight(1);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            mSelected = position;
            ((ArrayAdapter<?>) mListView.getAdapter()).notifyDataSetChanged();
        });
        if (builder.customListener != null) {
            builder.customListener.customLayout(mContentView);
        }
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mContentView);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The options; the preselected index is kept within them, as on a wheel. */
    public void setPicker(List<T> items) {
        mSelected = Math.max(0, Math.min(mSelected, items.size() - 1));
        mListView.setAdapter(new ArrayAdapter<T>(mBuilder.context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setTextSize(mBuilder.textSize);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(position == mSelected ? mBuilder.textColorCenter : mBuilder.textColorOut);
                return textView;
            }
        });
        mListView.setSelection(mSelected);
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void returnData() {
        mBuilder.selectListener.onOptionsSelect(mSelected, 0, 0, mContentView);
    }
}
