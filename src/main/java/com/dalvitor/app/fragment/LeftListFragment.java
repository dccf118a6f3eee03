/*
 * Shows a sidebar of template categories beside a two-column staggered grid of items read from a
 * JSON asset bundled with the app, so the list needs no network request. initView finds the views,
 * builds the sidebar and loads the first page. setListener then wires pull-to-refresh and
 * load-more to the same loader. Every load goes through getLeftList, which uses the shared page
 * counter to pick a page of mListData and either builds a fresh grid adapter or appends to the
 * current one. Tapping a grid item opens PageActivity with that item's url.
 */
package com.dalvitor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.PageActivity;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.adapter.PptLeftAdapter;
import com.dalvitor.app.adapter.PptResouAdapter;
import com.dalvitor.app.data.PptResouBean;
import com.dalvitor.app.lly.VipDetailActivity;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.LeftListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class LeftListFragment extends BaseFragment {

    /**
     * Grid adapter; null until the first page is shown, and replaced each time page 1 is loaded.
     */
    PptResouAdapter mPptRightAdapter;
    PptLeftAdapter mPptLeftAdapter;
    private View rootView;
    private String search = "";
    private RecyclerView mRecyclerView_left, mRecyclerView_right;
    /**
     * Sidebar entries; after a tap exactly one has its selected flag set, which the left adapter
     * paints as the highlight.
     */
    private ArrayList<LeftListBean> mList_left = new ArrayList<>();
    private ArrayList mList_right = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page number shared by the sidebar, refresh and load-more handlers; page n reads element n-1
     * of mListData.
     */
    private int page = 1;
    //当前列表类型
    String mType = "";


    /**
     * The inflated view is kept in rootView, from which initView and setListener look up every
     * widget.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frgment_left_list, null, true);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frgment_template;
    }


    @Override
    public void initView() {
        CommonTitleBar titleBar = rootView.findViewById(org.devio.hi.ui.R.id.titleBar);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        // The right-hand title text opens VipDetailActivity and is shown only while C.isStartAD is
        // true.
        if (C.isStartAD) {
            titleBar.getRightTextView().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightTextView().setVisibility(View.GONE);
        }

        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VipDetailActivity.class);
                startActivity(intent);
            }
        });
        titleBar.setVisibility(View.VISIBLE);
        mRecyclerView_left = rootView.findViewById(R.id.mRecyclerView_left);
        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);
        initRV();
        rootView.findViewById(R.id.ll_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去搜索页面
                Intent      intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Order matters: mListData is filled from the asset before the final getLeftList call reads
     * it, and the left adapter is attached before that call so the sidebar appears with the first
     * grid page.
     */
    private void initRV() {
        String json = JsonGetUtil.getJson(getActivity(), "最火高清.json");
        mListData = new Gson().fromJson(json, new TypeToken<List<PptResouBean>>() {
        }.getType());
        // Eleven categories, with only the first marked selected at start.
        mList_left.add(new LeftListBean("今日推荐", "1", true));
        mList_left.add(new LeftListBean("总结计划", "4", false));
        mList_left.add(new LeftListBean("品牌宣传", "6", false));
        mList_left.add(new LeftListBean("培训课件", "8", false));
        mList_left.add(new LeftListBean("恋爱结婚", "11", false));

        mList_left.add(new LeftListBean("党政军警", "13", false));
        mList_left.add(new LeftListBean("创业融资", "5", false));
        mList_left.add(new LeftListBean("简历招聘", "7", false));
        mList_left.add(new LeftListBean("毕业答辩", "9", false));
        mList_left.add(new LeftListBean("纪念旅游", "12", false));
        mList_left.add(new LeftListBean("其他模板", "14", false));

        mPptLeftAdapter = new PptLeftAdapter(getActivity()) {
            // Selected entries get the wheat colour as background and the rest get white, so
            // rebinding after notifyDataSetChanged moves the highlight.
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                TextView mTextView = holder.getView(R.id.tvTitle);
                LeftListBean mLeftListBean = mList_left.get(position);
                mTextView.setText(mLeftListBean.getTitle());
                if (mLeftListBean.getSelected()) {
                    mTextView.setBackground(getResources().getDrawable(R.color.wheat));
                } else {
                    mTextView.setBackground(getResources().getDrawable(R.color.white));
                }
                mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap clears every flag, sets the tapped one, redraws the sidebar and
                        // reloads from page 1. For example, tapping the fourth entry calls
                        // getLeftList with its type and page 1, which rebuilds the grid from
                        // mListData's first page.
                        for (int i = 0; i < mList_left.size(); i++) {
                            mList_left.get(i).setSelected(false);
                        }
                        mList_left.get(position).setSelected(true);
                        mPptLeftAdapter.notifyDataSetChanged();
                        page=1;
                        getLeftList(mList_left.get(position).getType(), page);

                    }
                });
            }
        };
        mPptLeftAdapter.updateData(mList_left);
        mRecyclerView_left.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_left.setAdapter(mPptLeftAdapter);
        mPptLeftAdapter.notifyDataSetChanged();
        // getLeftList picks data only by page, so this first call shows mListData's first page
        // whatever type is passed.
        getLeftList(mList_left.get(1).getType(), page);
    }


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

    /**
     * Uses mRefreshLayout, which initView looks up, so initView has to have run before this.
     */
    @Override
    public void setListener() {


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The reload runs 500 ms after the pull gesture on the main thread's Handler, if
                // the page is still on its screen by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed run is guarded because the fragment may have left its
                        // activity during the 500 ms, and getActivity() would then return null.
                        if (!isAdded()) return;
                        // When offline, only a toast is shown and the spinner closed; page and the
                        // grid stay as they were.
                        if (!isOnline()) {
                            AppToastMgr.shortToast(getActivity(), "网络错误");
                            mRefreshLayout.finishRefresh();
                        } else {

                            page = 1;
                            // When mType is "0", neither handler loads anything; they only close
                            // both indicators so the spinners stop.
                            if (mType.equals("0")) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            } else {
                                getLeftList(mType, page);
                            }
                        }

                    }
                }, 500);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                if (mType.equals("0")) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                } else {
                    // Load-more advances page before loading. For example, going from 2 to 3
                    // appends mListData's third page; past the last page, getLeftList returns
                    // without adding rows.
                    page++;
                    getLeftList(mType, page);
                }
            }
        });

    }


    /**
     * Pages parsed from the bundled asset in initRV; each element holds one page of grid items,
     * and the list size is the last page number that returns data.
     */
    private List<PptResouBean> mListData;

    /**
     * The data is local and read synchronously, so the indicators can be closed before the list is
     * built. A page past the last entry of mListData adds nothing.
     */
    private void getLeftList(String type, int page) {
        // The type argument is not read in this method; only page selects the data.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // For example, with 5 pages, a request for page 6 returns here after the indicators have
        // already been closed.
        if (page > mListData.size()) return;
        List<PptResouBean.VideosBean> mList;
        if (mPptRightAdapter == null || page == 1) {
            // Page 1, or no grid yet, shows only that page's items.
            mList = mListData.get(page - 1).getVideos();
            setAdpter(mList);
        } else {
            // Later pages are appended to the list the current adapter holds, which then shows
            // them below the rows already there.
            List<PptResouBean.VideosBean> mDatas = mPptRightAdapter.getDatas();
            List<PptResouBean.VideosBean> mListTemp = mListData.get(page - 1).getVideos();
            for (int i = 0; i < mListTemp.size(); i++) {
                mDatas.add(mListTemp.get(i));
            }
            mPptRightAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Binding reads items from the adapter's own rows, so pages appended to them are shown too.
     */
    private void setAdpter(final List<PptResouBean.VideosBean> list) {
        // A new adapter is built on each call, so a page-1 load replaces any rows that earlier
        // pages appended.
        mPptRightAdapter = new PptResouAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                final PptResouBean.VideosBean mItem = getDatas().get(position);
                TextView tv_title = holder.getView(R.id.tvTitle);
                ImageView mHeadView = holder.getView(R.id.picUrl);
                // Glide loads each poster into its cell asynchronously, with the request tied to
                // the activity's lifecycle.
                Glide.with(getActivity())
                        .load(mItem.getPoster())
                        .into(mHeadView);
                holder.getView(R.id.clItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the item's url is passed on, under the "url" extra key.
                        Intent intent = new Intent(getActivity(), PageActivity.class);
                        intent.putExtra("url", mItem.getUrl());
                        startActivity(intent);
                    }
                });
                tv_title.setText(mItem.getTitle());
            }
        };
        mPptRightAdapter.updateData(list);
        // Two columns in a vertical staggered layout, so cells of different heights pack without
        // aligning into rows.
        mRecyclerView_right.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView_right.setAdapter(mPptRightAdapter);
        mPptRightAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null || !ni.isConnected()) {
            return false;
        }
        return true;
    }
}
