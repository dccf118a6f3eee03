/*
 * Shows a three-column grid of images for one category at a time, chosen from tabs built from the
 * BiaoQin.json asset. initView fills TopList from that asset, makes the first request and builds
 * the tabs. Tab selection, pull-to-refresh and load-more all go through getInfo, using the shared
 * mType and page fields. getInfo fetches a page asynchronously through Retrofit and then either
 * builds a fresh adapter or hands the list to the existing one. onCreateView must run before
 * initView, which reads views from rootView, and initView must run before setListener, which uses
 * mRefreshLayout.
 */
package com.dalvitor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.JtbzDetailsActivity;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.adapter.TouXiangAdapter;
import com.dalvitor.app.data.TouXiangListInfo;
import com.dalvitor.app.data.TouXiangTypeBean;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.LeftListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BiaoQinFragment extends BaseFragment {
    /**
     * The inflated layout kept by onCreateView; every findViewById here goes through it.
     */
    private View rootView;
    private RecyclerView mRecyclerView;
    TabLayout mTabLayout;
    TouXiangAdapter mBiZhiAdapter;
    String type;
    String after;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Holds one LeftListBean per asset category, with its display name and the tags value later
     * sent as the request type. Tab selection looks entries up by title.
     */
    private ArrayList<LeftListBean> TopList = new ArrayList<>();
    /**
     * The category requested before any tab is selected; it is replaced on each tab selection.
     */
    String mType = "金馆长表情";
    /**
     * Zero-based page index sent with each request. Load-more increments it, while refresh and tab
     * selection reset it to 0.
     */
    private int page = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_biaoqin, null, true);
        return rootView;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_biaoqin;
    }

    @Override
    public void initView() {
        mTabLayout = rootView.findViewById(R.id.tablayout_biaoqin);
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView_biaoqin);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        //获取assets资源文件
        String json = JsonGetUtil.getJson(getActivity(), "BiaoQin.json");
        TouXiangListInfo info = new Gson().fromJson(json, TouXiangListInfo.class);
        List<TouXiangListInfo.DataBean> list = info.getData();
        // Only the first category gets true in its LeftListBean; the rest get false.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                TopList.add(new LeftListBean(list.get(i).getGname(), list.get(i).getTags(), true));
            } else {
                TopList.add(new LeftListBean(list.get(i).getGname(), list.get(i).getTags(), false));
            }
        }
        // Loads the first page of the default category. The tab listener cannot do this, because
        // inTopList attaches it only after the tabs exist.
        getInfo(mType, 0);
        rootView.findViewById(R.id.ll_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        inTopList();
    }

    /**
     * Sets the shared category, then requests the given page. With index 0 the response rebuilds
     * the adapter; with a higher index it passes the list to the existing adapter.
     */
    private void getInfo(String mType, int index) {
        this.mType = mType;
        Log.e("mType", this.mType);
        // Both indicators are closed before the request is sent. They therefore stop at once
        // rather than when data arrives, and they also stop when the request fails.
        mRefreshLayout.finishRefresh();//关闭刷新
        mRefreshLayout.finishLoadMore();//关闭加载更多
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BZ_Jt_URL)
                .build();
        APi api = retrofit.create(APi.class);
        Call<ResponseBody> call = api.getWallpaperList("WallpaperList", this.mType, index, 60, 3, 181, "1");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Responses that arrive after the fragment is detached are dropped, because the
                // adapter and Glide calls below need its activity.
                if (response != null && response.body() != null && isAdded()) {
                    try {
                        String json = response.body().string();
                        Log.e("json_lly222333", json);
                        TouXiangTypeBean bean = new Gson().fromJson(json, TouXiangTypeBean.class);
                        List<TouXiangTypeBean.DataBean.DataListBean> list = bean.getData().getDataList();
                        // A null or empty list leaves the grid as it was. For example, a load-more
                        // past the last page shows no change, though page has already advanced.
                        if (list != null && list.size() != 0) {
                            // index is the page captured when this request was made, not the
                            // current value of the page field.
                            if (mBiZhiAdapter == null || index == 0) {
                                setAdpter(bean.getData().getDataList());
                            } else {
                                mBiZhiAdapter.setData(bean.getData().getDataList());
                                mBiZhiAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Creates a new adapter for the list and attaches it with a three-column GridLayoutManager,
     * replacing any earlier adapter and layout manager.
     */
    private void setAdpter(List<TouXiangTypeBean.DataBean.DataListBean> list) {
        mBiZhiAdapter = new TouXiangAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder viewHolder, TouXiangTypeBean.DataBean.DataListBean dataListBean, int index) {
                ImageView imageView = viewHolder.getView(R.id.picUrl);
                CardView cardView = viewHolder.getView(R.id.clItem);
                FrameLayout mFrameLayout = viewHolder.getView(R.id.mFrameLayout);
                // Items titled "ad" hide the image card and show an emptied FrameLayout.
                // removeAllViews clears any views a recycled holder may still hold.
                if (dataListBean.getTitle().equals("ad")) {
                    mFrameLayout.removeAllViews();
                    cardView.setVisibility(View.GONE);
                    mFrameLayout.setVisibility(View.VISIBLE);
                } else {
                    cardView.setVisibility(View.VISIBLE);
                    mFrameLayout.setVisibility(View.GONE);
                    // The image URL is Constant.BZ_Jt_IMG followed by the item's imageurl. The
                    // click below sends the same full URL to JtbzDetailsActivity as the "url"
                    // extra.
                    Glide.with(getActivity()).load(Constant.BZ_Jt_IMG + dataListBean.getImageurl()).into(imageView);
                }
                viewHolder.getView(R.id.clItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), JtbzDetailsActivity.class);
                        intent.putExtra("url", Constant.BZ_Jt_IMG + dataListBean.getImageurl());
                        startActivity(intent);
                    }
                });
            }
        };
        mBiZhiAdapter.updateData(list);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);//RecyclerView设置布局
        mRecyclerView.setAdapter(mBiZhiAdapter);
        mBiZhiAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//下拉刷新
                // The reload runs 500 ms later on the Handler's looper thread. page resets to 0,
                // so the response rebuilds the adapter.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        getInfo(mType, page);
                    }
                }, 500);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//上拉加载更多
                // Advances page before fetching, for example from 0 to 1 on the first load-more,
                // so the response goes to the existing adapter's setData.
                page++;
                getInfo(mType, page);
            }
        });
    }

    private void inTopList() {
        // Each tab shows its category title and is tagged with its TopList index.
        for (int i = 0; i < TopList.size(); i++) {
            final TabLayout.Tab tab = mTabLayout.newTab();
            tab.setTag(i);
            tab.setText(TopList.get(i).getTitle());
            mTabLayout.addTab(tab);
        }
        // Zero height hides the selection indicator, and scrollable mode fits any number of
        // categories.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);//滚动TabMode
        mTabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selection is resolved by title text. after is cleared and page is reset, so
                // the new category starts at page 0.
                String mTitle = tab.getText().toString();
                after = "";
                page = 0;
                // Every TopList entry with a matching title triggers its own request, so duplicate
                // titles would send several requests.
                for (int i = 0; i < TopList.size(); i++) {
                    if (mTitle.equals(TopList.get(i).getTitle())) {
                        mType = TopList.get(i).getType();
                        getInfo(mType, page);
                    }
                }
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
