/*
 * Feeds a list of page fragments and titles to a ViewPager and gives each fragment a stable id so
 * pages can be deleted. The constructor assigns ids 0..n-1 in order, getItemId returns them, and
 * delPage removes a fragment and its id together so the two lists stay aligned. getItemPosition
 * always answers POSITION_NONE, which makes the pager rebuild its pages after a notify. clear
 * removes the fragments the base class has already added, found by the tag it gives them.
 */
package com.pellarix.school.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.pellarix.school.base.BasePageFragmenet;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager适配器
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;
    /**
     * The caller's list is kept by reference, so delPage and removeItem also change the list the
     * caller passed in.
     */
    List<BasePageFragmenet> mFragments;
    List<String> mTitles;


    public ViewPagerAdapter(FragmentManager manager, List<BasePageFragmenet> fragments, List<String> titles) {
        super(manager);
        this.mFragmentManager = manager;
        this.mFragments = fragments;

        this.mTitles = titles;

        // mItemIdList and id are already initialized when this loop runs, since field initializers
        // execute right after super; for three fragments the ids become 0, 1, 2 and id ends at 3.
        for (Fragment fragment: fragments) {
            mItemIdList.add(id++);
        }
    }

    @Override
    public Fragment getItem(int position) {
        //返回对应的Fragment
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        //返回需要划分的页面数
        return mFragments.size();
    }

    public void removeItem(){
        mFragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by the same position, so mTitles needs at least as many entries as
        // there are fragments.
        return mTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * Has to run before the fragment list changes, because the tags are rebuilt from the current
     * list's ids; commitNowAllowingStateLoss applies the removals at once and does not throw if
     * state was already saved, and the field is reset so the next call starts a new transaction.
     */
    public void clear(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        for (int i = 0; i < mFragments.size(); i++) {
            final long itemId = getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);
            final Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment!= null) {
                mCurTransaction.remove(fragment);
            }
        }
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }

    /**
     * Mirrors the tag format FragmentPagerAdapter gives the fragments it adds, so
     * findFragmentByTag can locate them.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    private List<Integer> mItemIdList = new ArrayList<>();
    private int id = 0;
    public void delPage( int position ) {
        mFragments.remove(position);
        // With an int argument this removes by index, not by value; for ids 0, 1, 2, delPage(1)
        // leaves ids 0 and 2.
        mItemIdList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Each fragment keeps its id after a page before it is deleted, so its cached tag still
     * names it.
     */
    @Override
    public long getItemId(int position) {
        return mItemIdList.get(position);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as gone, so after notifyDataSetChanged the pager asks for each
        // position again, and the ids decide which cached fragments are found again.
        return POSITION_NONE;
    }
}
