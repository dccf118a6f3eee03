/*
 * Shows a three-page tabbed screen: initView pairs three tab titles with three child fragments in
 * the same order and hands both lists to MyPagerAdapter on a ViewPager linked to the TabLayout.
 * The root view is inflated in onCreateView, and initView reads its views from it, so it must run
 * after inflation. inTopList then sets a thin tab indicator and a listener that moves the pager to
 * the selected tab's position. A search icon is hidden, though its click handler still opens
 * HotSearchActivity.
 */
package com.dalvitor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.HotSearchActivity;
import com.dalvitor.app.adapter.MyPagerAdapter;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.bean.LeftListBean;

import java.util.ArrayList;
import java.util.List;

public class HomeListFragment3 extends BaseFragment {


    private View rootView;
    TabLayout tablayout;
    ViewPager viewPager;
    /**
     * Filled in initView in the same order as datas, so the fragment at index i is shown under the
     * title at index i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ListFragment pptHomeFragment;
    private ArrayList<LeftListBean> TopList = new ArrayList<>();
    private List<String> datas = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent; the root is kept so initView can find its
        // children.
        rootView = inflater.inflate(R.layout.fragment_home3, null, true);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home3;
    }

    @Override
    public void initView() {
        tablayout = rootView.findViewById(R.id.tablayout22);
        viewPager = rootView.findViewById(R.id.viewPager22);


        datas.add("情侣");
        datas.add("头像");
        datas.add("表情");
        fragments.add(new QListFragment());
        fragments.add(new TouXiangFragment());
        fragments.add(new BiaoQinFragment());


        for (String text : datas
        ) {

            tablayout.addTab(tablayout.newTab().setText(text));

        }
        mAdapter = new MyPagerAdapter(getChildFragmentManager(), datas, fragments);
        // With three pages, a limit of 3 is above the two neighbours any page can have, so all
        // three child fragments stay alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mAdapter);
        // This links the tabs and the pager so that a swipe and a tab tap keep each other in step.
        tablayout.setupWithViewPager(viewPager);
        inTopList();
        rootView.findViewById(R.id.iv_sousuo).setVisibility(View.GONE);
        rootView.findViewById(R.id.iv_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HotSearchActivity.class);
                startActivity(intent);
            }
        });

    }

    private void inTopList() {
        // The listener maps a tab's position straight to the page index, e.g. tapping the third
        // tab (position 2) shows the third fragment.
        tablayout.setSelectedTabIndicatorHeight(1);
        tablayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
