/*
 * Feeds a list of fragments to a ViewPager and builds a custom tab view with an icon and a label
 * for each page. Pages come from mFragmentList by index. When addFragmentList installs a new list,
 * the ids from getItemId move past the old ones, so FragmentPagerAdapter creates fresh fragments
 * instead of reusing its cached ones. getItemPosition reports POSITION_NONE for fragments no
 * longer listed, which lets notifyDataSetChanged drop their pages.
 */
package com.raldavex.aid.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.raldavex.aid.R;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Typed List<?>, so any list is accepted, but each element must be a Fragment or getItem
     * throws ClassCastException.
     */
    private List<?> mFragmentList;
    private Context mContext;
    private long mIdBase;
    /**
     * getTabView indexes this array and mNameRes by position, so tabs exist only for positions 0
     * to 4; a sixth page's tab throws ArrayIndexOutOfBoundsException.
     */
    private int[] mImgRes = {
            R.drawable.selector_main1,
            R.drawable.selector_main2,
            R.drawable.selector_main3,
            R.drawable.selector_main4,
            R.drawable.selector_main5};
    private int[] mNameRes = {
            R.string.text5,
            R.string.text6,
            R.string.text7,
            R.string.text8,
            R.string.text9};

    public MainPagerAdapter(Context context, FragmentManager fm, List<?> list) {
        super(fm);
        this.mFragmentList = list;
        this.mContext = context;
    }

    public int[] getImgRes() {
        return mImgRes;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * addFragmentList moves mIdBase on, so a new list's fragments get pages of their own.
     */
    @Override
    public long getItemId(int position) {
        // For example, after a three-fragment list is replaced, mIdBase is 3 and the new page 0
        // gets id 3.
        return mIdBase + position;
    }

    @Override
    public int getItemPosition(Object object) {
        int position = mFragmentList.indexOf(object);
        // A fragment missing from the current list reports POSITION_NONE so the pager removes it,
        // while a listed one keeps its index.
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * The old list is cleared before it is replaced, so any caller still holding it sees it
     * emptied. The same list passed again is kept as it is.
     */
    public void addFragmentList(List<?> list) {
        if (mFragmentList != list) {
            // mIdBase grows by the old size before the clear; reading the size after clearing
            // would add 0 and the ids would collide.
            mIdBase += mFragmentList.size();
            mFragmentList.clear();
        }
        mFragmentList = null;
        mFragmentList = list;
        notifyDataSetChanged();
    }

    /**
     * 设置tab样式
     */
    public View getTabView(int position) {
        // Inflated with a null parent, so the layout_ attributes on item_tab_custom's root are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_custom, null);
        ImageView iv = view.findViewById(R.id.tab_iv);
        iv.setImageResource(mImgRes[position]);
        TextView textView = view.findViewById(R.id.tab_tv);
        textView.setText(mNameRes[position]);
        return view;
    }
}
