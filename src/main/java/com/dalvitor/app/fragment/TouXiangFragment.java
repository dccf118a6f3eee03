/*
 * Shows a three-column image grid for a category chosen from scrollable tabs, with
 * pull-to-refresh, load-more and a search button. initView parses the JSON text that JsonGetUtil
 * returns for TouXiang.json into TopList entries, requests page 0 of the default category and only
 * then builds one tab per entry. Selecting a tab finds the TopList entry whose title matches the
 * tab text and requests its type from page 0. mType holds the category in use and page the current
 * page; the tab, refresh and load-more handlers all share them. Replies are parsed with Gson and
 * either rebuild the adapter or go to the existing one.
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

public class TouXiangFragment extends BaseFragment {

    TabLayout mTabLayout;
    private RecyclerView mRecyclerView;
    private View rootView;
    private SmartRefreshLayout mRefreshLayout ;
    TouXiangAdapter mBiZhiAdapter;
    String type;
    String after;
    private ArrayList<LeftListBean> TopList = new ArrayList<>();
    /**
     * The first request sends this value as it stands, before any tab has been selected.
     */
    String mType="宝藏头像";
    private int page=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_touxiang, null, true);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_touxiang;
    }

    @Override
    public void initView() {
        mTabLayout = rootView.findViewById(R.id.tablayout_touxiang);
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView_touxiang);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        String jsonStr = JsonGetUtil.getJson(getActivity(), "TouXiang.json");
        Gson gson = new Gson();
        TouXiangListInfo mTouXiangListInfo = gson.fromJson(jsonStr, TouXiangListInfo.class);
        List<TouXiangListInfo.DataBean> mDataBeanList = mTouXiangListInfo.getData();

        // Each parsed entry becomes a LeftListBean of its name and tags; only the entry at index 0
        // is flagged true.
        for (int i = 0; i < mDataBeanList.size(); i++) {
            if (i == 0) {
                TopList.add(new LeftListBean(mDataBeanList.get(i).getGname(), mDataBeanList.get(i).getTags(), true));
            } else {
                TopList.add(new LeftListBean(mDataBeanList.get(i).getGname(), mDataBeanList.get(i).getTags(), false));
            }


        }


        // The request is sent before the tabs exist, so the grid starts loading while inTopList
        // builds them.
        getInfo(mType,0);

        rootView.findViewById(R.id.ll_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);

                startActivity(intent);
            }
        });
        inTopList();

    }


    private void getInfo(String m,int p) {

        // The callback compares its own m with this field, so storing it before sending is what
        // lets a newer category's request make earlier replies stale.
        mType=m;
        Log.e("mType",mType);

        // Both refresh indicators are closed as soon as the request is sent, not when it
        // completes.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        APi api = new Retrofit.Builder()
                .baseUrl(Constant.BZ_Jt_URL)
                .build().create(APi.class);

        // Only the category and the page vary between calls; the other arguments are fixed.
        Call<ResponseBody> call = api.getWallpaperList("WallpaperList", mType, p, 60, 2, 181, "1");

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A late answer for a category that is no longer selected is dropped.
                if (!m.equals(mType)) return;
                if (response != null && response.body() != null && isAdded()) {
                    try {
                        String json = response.body().string();
                        Log.e("json_lly222", json);

                        TouXiangTypeBean listInfo = new Gson().fromJson(json, TouXiangTypeBean.class);

                        List<TouXiangTypeBean.DataBean.DataListBean> lDataBeanList = listInfo.getData().getDataList();

                        if (lDataBeanList == null || lDataBeanList.size() == 0) {
                            return;
                        }

                        // A tab switch always requests page 0, so a new category replaces the grid
                        // instead of being added to it.
                        if (mBiZhiAdapter == null || p == 0) {
                            setAdpter(lDataBeanList);
                        } else {
                            mBiZhiAdapter.setData(lDataBeanList);
                            mBiZhiAdapter.notifyDataSetChanged();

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

    private void setAdpter(List<TouXiangTypeBean.DataBean.DataListBean> lDataBeanList) {

        mBiZhiAdapter = new TouXiangAdapter(getActivity()) {

            @Override
            public void onBindView(BaseRecyclerHolder holder, TouXiangTypeBean.DataBean.DataListBean dataBean, int position) {

                ImageView img_bg = holder.getView(R.id.picUrl);
                CardView clItem = holder.getView(R.id.clItem);
                FrameLayout mFrameLayout = holder.getView(R.id.mFrameLayout);

                // Items titled "ad" show only an empty container; any other item shows its card
                // with the image loaded by Glide.
                if (dataBean.getTitle().equals("ad")) {
                    mFrameLayout.removeAllViews();
                    clItem.setVisibility(View.GONE);
                    mFrameLayout.setVisibility(View.VISIBLE);
                } else {
                    clItem.setVisibility(View.VISIBLE);
                    mFrameLayout.setVisibility(View.GONE);
                    Glide.with(getActivity()).load(Constant.BZ_Jt_IMG + dataBean.getImageurl()).into(img_bg);

                }

                // The listener sits on the whole card, so a tap anywhere on it opens the details
                // screen with the full image URL under "url".
                holder.getView(R.id.clItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), JtbzDetailsActivity.class);
                        intent.putExtra("url", Constant.BZ_Jt_IMG + dataBean.getImageurl());
                        startActivity(intent);

                    }
                });
            }
        };
        mBiZhiAdapter.updateData(lDataBeanList);

        // A span count of 3 lays the items out in three columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(mBiZhiAdapter);
        mBiZhiAdapter.notifyDataSetChanged();
    }


    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After a 500 ms delay, refresh reloads page 0 of the category currently held in
                // mType.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        getInfo(mType,page);
                    }
                }, 500);

            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page of the current category; the request itself
                // closes the indicators.
                page++;
                getInfo(mType,page);

            }
        });
    }

    private void inTopList() {
        for (int i = 0; i < TopList.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setTag(i);
            tab.setText(TopList.get(i).getTitle());
            mTabLayout.addTab(tab);
        }
        // An indicator height of 0 hides the underline, and scrollable mode lets the tab row
        // exceed the screen width.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The listener is attached only after the tabs are added, so TabLayout's automatic
        // selection of the first added tab sends no second request.
        mTabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //切换
                String l_url = tab.getText().toString();
                after = "";
                page = 0;
                // The loop does not stop at the first match, so every TopList entry whose title
                // equals the tab text sends its own request.
                for (int b = 0; b < TopList.size(); b++) {
                    if (l_url.equals(TopList.get(b).getTitle())) {
                        mType= TopList.get(b).getType();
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
