/*
 * Shows a two-column grid of wallpaper images for one category at a time, fetched page by page
 * with Retrofit. TopList holds title/type pairs; each becomes a scrollable tab, and selecting one
 * puts its type into mType, resets page to 0 and calls getInfo. getInfo posts the request and, on
 * a reply, parses it with Gson; page 0 builds a fresh adapter through setAdpter, while later pages
 * pass the list to the existing one. Pull to refresh and load more share the mType and page fields
 * with the tab listener. Tapping an image opens JtbzDetailsActivity with the image address.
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
import com.dalvitor.app.adapter.JTBiZhiAdapter;
import com.dalvitor.app.data.JtbzListInfo;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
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

public class JtListFragment extends BaseFragment {


    private View rootView;
    TabLayout mTabLayout;
    private ArrayList<LeftListBean> TopList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    String type, after;
    /**
     * Starts as the type of the first TopList entry, so the first load fetches the category of the
     * tab that is selected first.
     */
    String mType = "风景建筑,摄影,街拍,夜景";
    /**
     * Zero-based page index; 0 means the list is rebuilt, higher values go to the existing
     * adapter.
     */
    private int page = 0;
    private SmartRefreshLayout mRefreshLayout;
    JTBiZhiAdapter mBiZhiAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list, null, true);
        return rootView;
    }

    @Override
    public void setListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After a 500 ms delay the list restarts at page 0 of the current category.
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is advanced before the call, so the first load more after a fresh
                // list asks for page 1.
                page++;
                getInfo(mType, page);


            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initView() {
        mTabLayout = rootView.findViewById(R.id.tablayout);
        mRecyclerView = rootView.findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        //风景建筑,摄影,街拍,夜景

        TopList.add(new LeftListBean("风景建筑", "风景建筑,摄影,街拍,夜景", true));
        TopList.add(new LeftListBean("文字控", "文字", false));
        TopList.add(new LeftListBean("明星写真", "明星", false));
        TopList.add(new LeftListBean("美女模特", "美女", false));
        TopList.add(new LeftListBean("卡通动漫", "卡通动漫", false));
        TopList.add(new LeftListBean("清新可爱", "清新可爱", false));
        TopList.add(new LeftListBean("浪漫爱情", "浪漫爱情", false));
        TopList.add(new LeftListBean("炫酷游戏", "炫酷游戏", false));
        TopList.add(new LeftListBean("世界名车", "世界名车", false));
        TopList.add(new LeftListBean("节日节气", "节日节气", false));
        TopList.add(new LeftListBean("动物萌宠", "动物萌宠", false));
        TopList.add(new LeftListBean("花草植物", "花草植物", false));
        TopList.add(new LeftListBean("型男帅哥", "型男帅哥", false));
        TopList.add(new LeftListBean("美食诱惑", "美食诱惑", false));


        // Needed because the first added tab is selected before inTopList attaches its listener,
        // so that selection does not trigger a fetch itself.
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
     * Records mtype as the current category, then fetches one page from Constant.BZ_Jt_URL,
     * passing the type and page, with 40 as the last argument.
     */
    private void getInfo(String mtype, int page) {
        this.mType = mtype;
        Log.e("mType",mType );
        // Both animations are stopped when the request starts rather than when it ends, so an
        // empty reply or a failed call leaves no spinner running.
        mRefreshLayout.finishRefresh();//动画关闭
        mRefreshLayout.finishLoadMore();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BZ_Jt_URL)
                .build();
        retrofit.create(APi.class)
                .getJTbzListType("0","CategoryData",mType,page,40)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A late answer for a category that is no longer selected is dropped.
                        if (!mtype.equals(mType)) return;
                        // The body is read only while the fragment is attached, since the adapter
                        // and Glide calls below need its activity.
                        if (response != null && response.body() != null && isAdded()) {
                            try {
                                String json = response.body().string();
                                Log.e("json", json);
                                JtbzListInfo bean = new Gson().fromJson(json, JtbzListInfo.class);
                                // An empty or missing list returns early, so the items already
                                // shown stay on screen, e.g. when load more passes the last page.
                                List<JtbzListInfo.DataBean.DataListBean> dataList = bean.getData().getDataList();
                                if (dataList == null || dataList.size() == 0) {
                                    return;
                                }
                                // page here is the argument of this call, not the field, so the
                                // branch follows the page this request asked for even if the field
                                // has changed since.
                                if (mBiZhiAdapter != null && page != 0) {
                                    mBiZhiAdapter.setData(dataList);
                                    mBiZhiAdapter.notifyDataSetChanged();
                                } else {
                                    setAdpter(dataList);


                                }
                            } catch (IOException e) {
                                // A failure while reading the body is only logged; the list stays
                                // as it was.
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
     * Builds a new adapter for a first page, so a category change or refresh replaces the whole
     * list instead of adding to it.
     */
    private void setAdpter(List<JtbzListInfo.DataBean.DataListBean> dataList) {

        mBiZhiAdapter = new JTBiZhiAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, JtbzListInfo.DataBean.DataListBean dataListBean, int position) {
                ImageView mImageView = holder.getView(R.id.picUrl);
                CardView clItem = holder.getView(R.id.clItem);
                FrameLayout mFrameLayout = holder.getView(R.id.mFrameLayout);
                // Entries titled "ad" hide the image card and show an emptied frame; a recycled
                // holder therefore carries no leftover views or image into that slot.
                if (dataListBean.getTitle().equals("ad")) {
                    mFrameLayout.removeAllViews();
                    clItem.setVisibility(View.GONE);
                    mFrameLayout.setVisibility(View.VISIBLE);

                } else {
                    clItem.setVisibility(View.VISIBLE);
                    mFrameLayout.setVisibility(View.GONE);
                    // The image address is the shared prefix Constant.BZ_Jt_IMG plus the entry's
                    // relative imageurl; the same string is sent to the details screen.
                    Glide.with(getActivity()).load(Constant.BZ_Jt_IMG + dataListBean.getImageurl()).into(mImageView);
                }
                holder.getView(R.id.clItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), JtbzDetailsActivity.class);
                        intent.putExtra("url",Constant.BZ_Jt_IMG+dataListBean.getImageurl());
                        startActivity(intent);


                    }
                });


            }
        };
        mBiZhiAdapter.updateData(dataList);
        // Two columns, so entries fill the grid left to right, two per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mRecyclerView.setAdapter(mBiZhiAdapter);
        mBiZhiAdapter.notifyDataSetChanged();

    }

    private void inTopList() {
        for (int i = 0; i < TopList.size(); i++) {
            TabLayout.Tab newTab = mTabLayout.newTab();
            // Each tab is tagged with its TopList index, though selection below looks up the
            // category by its text.
            newTab.setTag(i);
            newTab.setText(TopList.get(i).getTitle());
            mTabLayout.addTab(newTab);
        }
        // The indicator is hidden and tabs scroll, since the fourteen titles do not fit across the
        // screen.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        mTabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab resets page to 0, so the request below rebuilds the adapter
                // rather than passing items to the old one.
                String title = tab.getText().toString();
                after = "";
                page = 0;
                for (int i = 0; i < TopList.size(); i++) {
                    // The tab's text is matched against each title; titles are unique, so exactly
                    // one request is sent per selection.
                    if (title.equals(TopList.get(i).getTitle())) {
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
