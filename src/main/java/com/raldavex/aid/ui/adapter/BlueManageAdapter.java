/*
 * Adapts a RecyclerView for rows inflated from item_device_manage, each held by a ViewHolderType1
 * with six views bound by id. Every position reports view type 1, onCreateViewHolder builds a
 * holder only for that type, and onBindViewHolder passes each holder with its position to
 * setDataType1. setOnItemClickListener stores a listener in the public mListener field.
 */
package com.raldavex.aid.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldavex.aid.R;
import com.suke.widget.SwitchButton;

public class BlueManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public BlueManageAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only viewType 1 yields a holder; any other type returns null, so this check and
        // getItemViewType must be kept in step.
        RecyclerView.ViewHolder viewHolder = null;
        View v = null;

        if (1 == viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself, while parent
            // still supplies layout params for the root's sizing.
            v = mLayoutInflater.inflate(R.layout.item_device_manage, parent, false);
            viewHolder = new ViewHolderType1(v);
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check keeps a holder of any other class from reaching setDataType1.
        if (holder instanceof ViewHolderType1) {
            ViewHolderType1 viewHolder = (ViewHolderType1) holder;
            setDataType1(viewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Always 1, matching the single branch in onCreateViewHolder.
        return 1;
    }

    public OnItemClickListener mListener;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * ===============================数据绑定==========================================
     */
    private void setDataType1(ViewHolderType1 viewHolder, int position) {

    }

    /**
     * ===============================视图绑定==========================================
     */
    static class ViewHolderType1 extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_layout)
        RelativeLayout mIconLayout;
        @BindView(R.id.title_tv)
        TextView mTitleTv;
        @BindView(R.id.mac_tv)
        TextView mMacTv;
        @BindView(R.id.power_tv)
        TextView mPowerTv;
        @BindView(R.id.switch_button)
        SwitchButton mSwitchButton;
        @BindView(R.id.switch_button_layout)
        RelativeLayout mSwitchButtonLayout;

        ViewHolderType1(View view) {
            super(view);
            // Binding runs once per inflated row, so a recycled holder keeps the same views across
            // binds.
            ButterKnife.bind(this, view);
        }
    }
}
