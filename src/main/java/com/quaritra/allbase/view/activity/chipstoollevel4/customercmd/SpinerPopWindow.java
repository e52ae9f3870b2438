/*
 * Pop-up list of history entries, one row per entry, each showing the entry's string form with a
 * delete control. A row tap goes to the caller's item listener. The delete control calls the
 * remove listener with the row's position and the very list the pop-up shows, then refreshes the
 * rows and closes. The pop-up removes nothing itself, so the rows change only if the listener
 * edits that list.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.customercmd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldavex.aid.R;

import java.util.List;

/**
 * Drop-down of the command history: a row per entry; tapping a row goes to the item listener,
 * its delete control to the remove listener (with the shown list), after which the drop-down
 * closes.
 */
public class SpinerPopWindow<T> extends PopupWindow {
    /**
     * The caller's list, not a copy; getCount and getView read it live, so the caller's edits show
     * on the next refresh.
     */
    private final List<T> mList;
    private final RemoveUserinfoListner mRemoveListener;
    private final BaseAdapter mAdapter;

    public SpinerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener clickListener,
                           RemoveUserinfoListner removeListener) {
        // Full width, as tall as its content, and focusable, so taps and the back key go to the
        // pop-up while it is open.
        super(LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mList = list;
        mRemoveListener = removeListener;
        // Together with the background drawable set next, this lets a touch outside close the
        // pop-up.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        ListView listView = getContentView().findViewById(R.id.spiner_list);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list shows no rows.
                return mList == null ? 0 : mList.size();
            }

            @Override
            public Object getItem(int position) {
                return mList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.spiner_item_layout, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.spiner_item_text)).setText(String.valueOf(mList.get(position)));
                // Set again on every bind, because a recycled view would otherwise keep the
                // earlier row's position.
                convertView.findViewById(R.id.spiner_item_delete).setOnClickListener(v -> remove(position));
                return convertView;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(clickListener);
    }

    @SuppressWarnings("unchecked")
    private void remove(int position) {
        // Unchecked cast: the remove listener takes a list of Select, whatever T the pop-up was
        // built with.
        mRemoveListener.removeuserinfosuccess(position, (List<Select>) mList);
        // Refreshes after the listener has had its chance to remove the entry, then closes the
        // pop-up.
        mAdapter.notifyDataSetChanged();
        dismiss();
    }
}
