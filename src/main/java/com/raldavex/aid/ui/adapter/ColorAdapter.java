/*
 * Shows ColorBean entries in a RecyclerView, one item_color row per entry, tinting each row's
 * item_v background with the bean's colour. mDatas is the one list that counting, binding and
 * editing share. addData and removeData find entries by mac and notify the view themselves.
 * setDatas only changes the list, so a caller must call notifyDataSetChanged afterwards. Every
 * position uses view type 1, the only type onCreateViewHolder inflates.
 */
package com.raldavex.aid.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldavex.aid.R;
import com.raldavex.aid.bean.ColorBean;
import com.raldavex.aid.utils.CollUtil;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Package-visible and returned as is by getDatas, so changes made through either reference
     * reach the adapter without any notify.
     */
    List<ColorBean> mDatas = new ArrayList<>();

    public ColorAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v = null;

        if (1 == viewType) {
            v = mLayoutInflater.inflate(R.layout.item_color, parent, false);
            viewHolder = new ColorAdapter.ViewHolderType1(v);
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ColorAdapter.ViewHolderType1) {
            ColorAdapter.ViewHolderType1 viewHolder = (ColorAdapter.ViewHolderType1) holder;
            setDataType1(viewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<ColorBean> getDatas() {
        return mDatas;
    }

    /**
     * Appends datas, emptying the list first when isClear is true; a null datas adds nothing. For
     * example, with [a, b] held, setDatas([c], false) gives [a, b, c] and setDatas([c], true)
     * gives [c]. No change event is sent.
     */
    public void setDatas(List<ColorBean> datas, boolean isClear) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
    }

    public void addData(String mac, String color) {
        // Linear scan by mac: a mac already listed returns at once, keeping its old colour and
        // sending no notify. Every stored bean needs a non-null mac, since equals is called on it.
        if (CollUtil.isNotEmpty(mDatas)) {
            for (int i = 0; i < mDatas.size(); i++) {
                ColorBean bean = mDatas.get(i);
                if (bean.mac.equals(mac)) {
                    return;
                }
            }
        }

        ColorBean bean = new ColorBean();
        bean.mac = mac;
        bean.color = color;
        // New entries go to the end, and notifyDataSetChanged redraws every row.
        mDatas.add(bean);
        notifyDataSetChanged();
    }

    public void removeData(String mac) {
        if (CollUtil.isEmpty(mDatas)) {
            return;
        }

        // Only the first bean with a matching mac is removed. The return right after the removal
        // ends the loop, since removing shifts later elements down while i moves on.
        for (int i = 0; i < mDatas.size(); i++) {
            ColorBean bean = mDatas.get(i);
            if (bean.mac.equals(mac)) {
                mDatas.remove(bean);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void clearDatas() {
        // Guards against null, then notifies even when the list was already empty.
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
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
    private void setDataType1(ColorAdapter.ViewHolderType1 viewHolder, int position) {
        // An out-of-range position throws IndexOutOfBoundsException, so mDatas must not shrink
        // without a notify.
        ColorBean bean = mDatas.get(position);

        // The item_v background must be a GradientDrawable, or the cast throws. mutate keeps its
        // colour to this item, apart from the state the inflated backgrounds share.
        GradientDrawable drawable = (GradientDrawable) viewHolder.mItemV.getBackground().mutate();
        // bean.color must be a decimal int string, which Integer.valueOf reads as a packed ARGB
        // colour; for example "-65536" is 0xFFFF0000, opaque red. A hex form such as "#FF0000"
        // throws NumberFormatException.
        drawable.setColor(Integer.valueOf(bean.color));
    }

    /**
     * ===============================视图绑定==========================================
     */
    static class ViewHolderType1 extends RecyclerView.ViewHolder {
        /**
         * Assigned by ColorAdapter$ViewHolderType1_ViewBinding, so it stays package-private.
         */
        @BindView(R.id.item_v)
        View mItemV;

        ViewHolderType1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
