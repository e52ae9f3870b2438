/*
 * Adapts a RecyclerView for rows inflated from item_ota, each held by a ViewHolderType1 with five
 * views bound by id. getItemViewType gives 1 for every position, onCreateViewHolder builds a
 * holder for that type only, and onBindViewHolder passes each holder and its position to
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

public class OtaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public OtaAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v = null;

        // Only viewType 1 creates a holder and any other type returns null, so this check must
        // match getItemViewType.
        if (1 == viewType) {
            // parent supplies layout params without attaching, since RecyclerView attaches the row
            // itself.
            v = mLayoutInflater.inflate(R.layout.item_ota, parent, false);
            viewHolder = new ViewHolderType1(v);
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other class skip setDataType1.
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
        /**
         * Assigned by OtaAdapter$ViewHolderType1_ViewBinding, so these fields must not be private.
         */
        @BindView(R.id.icon_layout)
        RelativeLayout mIconLayout;
        @BindView(R.id.title_tv)
        TextView mTitleTv;
        @BindView(R.id.mac_tv)
        TextView mMacTv;
        @BindView(R.id.power_tv)
        TextView mPowerTv;
        @BindView(R.id.ota_layout)
        RelativeLayout mOtaLayout;

        ViewHolderType1(View view) {
            super(view);
            // Binding runs once per inflated row, so recycled holders keep their views across
            // binds.
            ButterKnife.bind(this, view);
        }
    }
}
