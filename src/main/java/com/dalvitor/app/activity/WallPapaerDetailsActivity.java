/*
 * Hosts a scrollable tab strip above a fragment container and swaps the container's fragment
 * according to the selected tab's text. initView looks up the views, seeds the tab list and makes
 * the title bar's back button close the screen. It then calls inTopList, which needs mTabLayout
 * and TopList set first. inTopList builds one tab per list entry, registers the selection listener
 * and shows the default list fragment.
 */
package com.dalvitor.app.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.dalvitor.app.R;
import com.dalvitor.app.fragment.CourseFragment_01;
import com.dalvitor.app.fragment.WallPapaerListFragment;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.bean.LeftListBean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

public class WallPapaerDetailsActivity extends BaseActivity {

    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    private CommonTitleBar titleBar;

    @Override
    public void initData() {

    }

    /**
     * Tab entries in display order; each entry's title becomes one tab's text, and that text is
     * what the selection listener matches on.
     */
    private ArrayList<LeftListBean> TopList = new ArrayList<LeftListBean>();
    TabLayout mTabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.activity_fragment);
    }

    private void inTopList() {

        for (int i = 0; i < TopList.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // The tag holds the tab's index in TopList, but the listener below chooses by text,
            // not by tag.
            tab.setTag(i);
            tab.setText(TopList.get(i).getTitle());
            mTabLayout.addTab(tab);
        }

        // A zero indicator height hides the underline beneath the selected tab.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Titles must match these strings exactly to change the content; any other title
                // leaves the current fragment in place.
                String string = tab.getText().toString();

                if (string.equals("最新")) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout_wallpapaer, new WallPapaerListFragment()).commit();

                }
                // "最热" and "猜你喜欢" both show a new CourseFragment_01 built with 2.
                if (string.equals("最热")) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout_wallpapaer, new CourseFragment_01(2)).commit();

                }
                if (string.equals("猜你喜欢")) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout_wallpapaer, new CourseFragment_01(2)).commit();

                }
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first tab added is selected before the listener exists, so no callback fires for it;
        // this replace shows its fragment directly.
        getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout_wallpapaer, new WallPapaerListFragment()).commit();

    }

    @Override
    public void initView() {
        mTabLayout = findViewById(R.id.tablayout);
        // With this single entry, the strip holds one tab.
        TopList.add(new LeftListBean("最新", "", true));

        titleBar = findViewById(org.devio.hi.ui.R.id.titleBar);
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        inTopList();

    }
}
