/*
 * Draws a fixed 16 by 16 grid of cells and shows a cell's marker once at least one MainBean has
 * landed on its coordinates. setDatas counts beans into the int matrix through setValue, and
 * setDataType1 reads the matrix back by splitting the flat adapter position into row and column.
 * Counts only grow until clearDatas swaps in an empty matrix and refreshes. setDatas does not
 * refresh, so its caller must notify the adapter.
 */
package com.raldavex.aid.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldavex.aid.R;
import com.raldavex.aid.bean.MainBean;
import com.raldavex.aid.utils.CollUtil;

import java.util.List;

public class TargetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /*
     * 数据集合
     * */
    private int[][] mDatas = new int[16][16];

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public TargetAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (1 == viewType) {
            View view = mLayoutInflater.inflate(R.layout.item_target, parent, false);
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

    private void setDataType1(final ViewHolderType1 holder, final int position) {
        // Row-major split. Example: position 100 gives row 100 / 16 = 6 and column 100 % 16 = 4.
        int x = position / 16;
        int y = position % 16;
        // Any count above zero shows the marker; the count itself is never displayed.
        if (mDatas[x][y] > 0) {
            holder.mItemIV.setVisibility(View.VISIBLE);
        } else {
            holder.mItemIV.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return 16 * 16;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public int[][] getDatas() {
        return mDatas;
    }

    public void setDatas(MainBean bean) {
        setValue(bean);
    }

    public void setDatas(List<MainBean> list) {
        if (CollUtil.isEmpty(list)) return;
        for (int i = 0; i < list.size(); i++) {
            MainBean bean = list.get(i);
            setValue(bean);
        }
    }

    /**
     * Beans with type -1 or -2 are skipped. x and y are hex strings numbered from 1, and a non-hex
     * string makes parseInt throw NumberFormatException. Values outside 1..16 are dropped by the
     * range checks. Example: x "0A" and y "03" become 9 and 2, then both axes are mirrored,
     * incrementing cell [6][13].
     */
    private void setValue(MainBean bean) {
        if (bean.type != -1 && bean.type != -2) {
            int x = Integer.parseInt(bean.x, 16);
            int y = Integer.parseInt(bean.y, 16);
            x -= 1;
            y -= 1;
            if (x > 15 || x < 0) return;
            if (y > 15 || y < 0) return;
            // 坐标翻转后计数
            mDatas[15 - x][15 - y] += 1;
        }
    }

    public void clearDatas() {
        mDatas = new int[16][16];
        notifyDataSetChanged();
    }

    public OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    static class ViewHolderType1 extends RecyclerView.ViewHolder {
        @BindView(R.id.item_iv)
        View mItemIV;

        ViewHolderType1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
