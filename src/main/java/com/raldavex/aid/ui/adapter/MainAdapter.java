/*
 * Lists MainBean rows in a RecyclerView using item_main, with one view type for all positions.
 * Data sits in mDatas, which getDatas shares by reference. setDatas appends or replaces without
 * notifying, while clearDatas empties the list and notifies. setDataType1 turns each bean into a
 * row: an optional colour swatch, two time texts, and either an icon chosen by type or the bean's
 * id shown as a number.
 */
package com.raldavex.aid.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldavex.aid.R;
import com.raldavex.aid.bean.MainBean;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    List<MainBean> mDatas = new ArrayList<>();
    /**
     * Static, so one value is shared by every MainAdapter instance and can be read without one.
     */
    public static int mChargerTime;

    public MainAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v = null;

        if (1 == viewType) {
            v = mLayoutInflater.inflate(R.layout.item_main, parent, false);
            viewHolder = new MainAdapter.ViewHolderType1(v);
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MainAdapter.ViewHolderType1) {
            MainAdapter.ViewHolderType1 viewHolder = (MainAdapter.ViewHolderType1) holder;
            setDataType1(viewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<MainBean> getDatas() {
        return mDatas;
    }

    /**
     * isClear empties the list first and a null datas adds nothing. No change event is sent, so
     * the caller must notify.
     */
    public void setDatas(List<MainBean> datas, boolean isClear) {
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

    public void clearDatas() {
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
    private void setDataType1(MainAdapter.ViewHolderType1 viewHolder, int position) {
        MainBean bean = mDatas.get(position);

        // Both branches set visibility because holders are recycled, and a swatch hidden for one
        // bean must be shown again for the next. INVISIBLE rather than GONE keeps the swatch's
        // space, so the row layout does not shift.
        if (TextUtils.isEmpty(bean.color)) {
            viewHolder.mColorV.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mColorV.setVisibility(View.VISIBLE);
            // The background of color_v must be a GradientDrawable, or this cast throws
            // ClassCastException.
            GradientDrawable drawable = (GradientDrawable) viewHolder.mColorV.getBackground();
            // Integer.valueOf needs a decimal int string such as "-16711936" (0xFF00FF00, opaque
            // green); any other text throws NumberFormatException.
            drawable.setColor(Integer.valueOf(bean.color));
        }

        viewHolder.mTime1Tv.setText(bean.totalTimeFormat);
        viewHolder.mTime2Tv.setText(bean.timeFormat);

        // Types -2 and -1 each show a fixed icon and hide the number, and any other type shows
        // bean.id as text. Every branch sets both views' visibility, since a recycled holder may
        // carry the other state.
        if (bean.type == -2) {
            viewHolder.mIconIv.setVisibility(View.VISIBLE);
            viewHolder.mIconIv.setImageResource(R.mipmap.icon31);
            viewHolder.mNumberTv.setVisibility(View.GONE);
        } else if (bean.type == -1) {
            viewHolder.mIconIv.setVisibility(View.VISIBLE);
            viewHolder.mIconIv.setImageResource(R.mipmap.icon30);

            viewHolder.mNumberTv.setVisibility(View.GONE);
        } else {
            viewHolder.mNumberTv.setVisibility(View.VISIBLE);
            // String.valueOf turns the id into text, so setText cannot take it for a string
            // resource id.
            viewHolder.mNumberTv.setText(String.valueOf(bean.id));
            viewHolder.mIconIv.setVisibility(View.GONE);
        }
    }


    /**
     * ===============================视图绑定==========================================
     */
    static class ViewHolderType1 extends RecyclerView.ViewHolder {
        /**
         * These fields are assigned by MainAdapter$ViewHolderType1_ViewBinding, so they stay
         * package-private.
         */
        @BindView(R.id.number_tv)
        TextView mNumberTv;
        @BindView(R.id.icon_iv)
        ImageView mIconIv;
        @BindView(R.id.time1_tv)
        TextView mTime1Tv;
        @BindView(R.id.time2_tv)
        TextView mTime2Tv;
        @BindView(R.id.color_v)
        RelativeLayout mColorV;
        @BindView(R.id.score_tv)
        TextView mScoreTv;

        ViewHolderType1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
