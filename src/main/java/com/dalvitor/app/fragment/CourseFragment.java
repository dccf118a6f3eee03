/*
 * Hosts two fixed course tabs and swaps a CourseFragment_01 into mFrameLayout_course for the
 * selected one. initView shows the title bar, fills TopList with the two titles and calls
 * inTopList, which builds the tabs, registers the selection listener and commits the first tab's
 * content. The search bar opens SearchActivity. The transactions go through the activity's support
 * fragment manager, so the swapped fragment belongs to the activity, not to this fragment.
 */
package com.dalvitor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.adapter.PSListAdapter;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.bean.LeftListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

public class CourseFragment extends BaseFragment {
    private View rootView;
    private RecyclerView mRecyclerView_left;
    private RecyclerView mRecyclerView_right;
    private SmartRefreshLayout mRefreshLayout;
    TabLayout mTabLayout;
    private ArrayList<LeftListBean> TopList = new ArrayList<>();
    private String search = "";
    private ArrayList<LeftListBean> mList_left = new ArrayList<>();
    private ArrayList mList_right = new ArrayList<>();
    PSListAdapter mPSListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for initView, which looks up every view through it, so onCreateView must run first.
        rootView = inflater.inflate(R.layout.frgment_course, null, true);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frgment_course;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The title bar id comes from the org.devio.hi.ui resources, not from this app's R.
        CommonTitleBar titleBar = rootView.findViewById(org.devio.hi.ui.R.id.titleBar);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mTabLayout = rootView.findViewById(R.id.tablayout);
        titleBar.setVisibility(View.VISIBLE);
        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);
        // These titles must equal the literals checked in onTabSelected; otherwise selecting that
        // tab changes nothing.
        TopList.add(new LeftListBean("足球5人制技术", "SALON", true));
        TopList.add(new LeftListBean("足球入门课程", "MAKEUP", false));
        inTopList();
        rootView.findViewById(R.id.ll_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setListener() {

    }

    private void inTopList() {
        for (int i = 0; i < TopList.size(); i++) {
            final TabLayout.Tab tab = mTabLayout.newTab();
            tab.setTag(i);
            tab.setText(TopList.get(i).getTitle());
            mTabLayout.addTab(tab);
        }
        // Zero height hides the selection indicator, and scrollable mode lets tabs scroll rather
        // than squeeze.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);//滚动TabMode
        mTabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matching is by title: the first tab shows CourseFragment_01(1) and the second
                // shows CourseFragment_01(2), each time as a new instance that replaces the
                // current one.
                String mTitle = tab.getText().toString();
                if (mTitle.equals("足球5人制技术")) {
                    CourseFragment.this.getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.mFrameLayout_course, new CourseFragment_01(1))
                            .commit();
                }
                if (mTitle.equals("足球入门课程")) {
                    CourseFragment.this.getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.mFrameLayout_course, new CourseFragment_01(2))
                            .commit();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Commits the first tab's content directly. addTab selects the first tab before the
        // listener exists, so onTabSelected never fires for it.
        CourseFragment.this.getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.mFrameLayout_course, new CourseFragment_01(1))
                        .commit();

    }

    /**
     * These lifecycle overrides only delegate to BaseFragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
