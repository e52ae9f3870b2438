/*
 * Shows a list of BleDevice entries, one row each, and reports taps back through
 * OnItemClickListener with the row index. The owner fills the list with setDatas or empties it
 * with clearDatas. Neither method notifies the adapter, so the owner must trigger the redraw.
 * Every position reports view type 1, so onCreateViewHolder always inflates item_search and
 * onBindViewHolder always hands the row to setDataType1.
 */
package com.raldavex.aid.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.data.BleDevice;
import com.raldavex.aid.R;
import com.raldavex.aid.utils.DoubleClickUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /*
     * 数据集合
     * */
    private List<BleDevice> mDatas = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public SearchAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 would leave holder null; getItemViewType only returns 1, so
        // that path is not taken.
        RecyclerView.ViewHolder holder = null;
        if (1 == viewType) {
            View view = mLayoutInflater.inflate(R.layout.item_search, parent, false);
            holder = new ViewHolderType1(view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderType1) {
            setDataType1((ViewHolderType1) holder, position);
        }

    }

    /**
     * Shows the device name, using the literal UNKOWN when the name is null or empty. It then
     * gives four views of the row the same click behaviour, each passing the position captured at
     * bind time.
     */
    private void setDataType1(final ViewHolderType1 holder, final int position) {
        BleDevice item = mDatas.get(position);
        holder.mItemNameTv.setText(TextUtils.isEmpty(item.getName()) ? "UNKOWN" : item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DoubleClickUtil.isFastClick reports as too quick are dropped before
                // reaching the listener; the same guard repeats on each of the four views.
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                // With no listener registered the tap is simply ignored.
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
        holder.mItemNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });

        holder.mConnectDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });

        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public List<BleDevice> getDatas() {
        return mDatas;
    }

    /**
     * With isRefresh true the held rows are replaced, otherwise the new ones are appended; a null
     * list adds nothing. Example: holding 3 devices, setDatas(two devices, false) leaves 5 rows,
     * while setDatas(two devices, true) leaves 2.
     */
    public void setDatas(List<BleDevice> list, boolean isRefresh) {
        if (mDatas == null) mDatas = new ArrayList<>();
        if (list == null) list = new ArrayList<>();
        if (isRefresh) mDatas.clear();
        mDatas.addAll(list);
    }

    public void clearDatas() {
        if (mDatas != null) {
            mDatas.clear();
        }
    }

    /**
     * Public and possibly null; every click handler checks it before calling.
     */
    public OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    static class ViewHolderType1 extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name_tv)
        TextView mItemNameTv;
        @BindView(R.id.connect_device)
        TextView mConnectDevice;
        @BindView(R.id.root_layout)
        LinearLayout mRootLayout;

        ViewHolderType1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
