/*
 * Shows wallpaper listings in a two-column grid, filtered by a row of scrollable category tabs and
 * fetched page by page over Retrofit. initView fills the category list, starts the first request
 * and builds the tabs, and setListener wires pull-to-refresh and load-more. Each fetch goes
 * through getInfo, which stores the category in mType and sends the page number with the after
 * token from the previous reply. When the reply arrives, getInfo builds or updates the grid
 * adapter. Tab selection, refresh and load-more all share mType, page and after. getHomeTjList
 * sends a separate request to a second base URL, and its reply is logged and parsed.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.PptMaterialVideoActivity;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.adapter.BiZhiAdapter;
import com.dalvitor.app.data.DtbzListInfo;
import com.dalvitor.app.data.HomeSYinfo;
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

public class ListFragment extends BaseFragment {

    /**
     * Grid adapter; null until the first non-empty reply, and rebuilt for each page-1 reply.
     */
    BiZhiAdapter mBiZhiAdapter;
    private View rootView;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    TabLayout mTabLayout;
    ViewPager viewPager;

    /**
     * The inflated view is kept in rootView, from which initView and setListener look up every
     * widget.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list, null, true);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * Categories as tab title plus request type. The tab listener maps a selected tab back to its
     * entry by comparing titles, so titles need to stay unique.
     */
    private ArrayList<LeftListBean> TopList = new ArrayList<>();
    /**
     * Starts at the first entry's type so the first request matches the first tab.
     */
    String mType ="l_all";
    @Override
    public void initView() {
        mTabLayout = rootView.findViewById(R.id.tablayout);
        mRecyclerView = rootView.findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        // Twelve categories, in tab order.
        TopList.add(new LeftListBean("最新", "l_all", true));
        TopList.add(new LeftListBean("情侣", "I_lover", false));
        TopList.add(new LeftListBean("少女", "l_shaonvxin", false));
        TopList.add(new LeftListBean("风景", "l_fengjing", false));
        TopList.add(new LeftListBean("明星", "l_star", false));
        TopList.add(new LeftListBean("动漫", "l_cartoon", false));
        TopList.add(new LeftListBean("魔性", "I_fun", false));
        TopList.add(new LeftListBean("星空", "l_space", false));
        TopList.add(new LeftListBean("酷炫", "l_abstract", false));
        TopList.add(new LeftListBean("动植物", "l_animal", false));
        TopList.add(new LeftListBean("游戏", "l_game", false));
        TopList.add(new LeftListBean("跑车", "l_car", false));
        // The first category is requested here, before the tabs exist; the grid fills in when the
        // reply arrives.
        getInfo(mType, 1);
        getHomeTjList(1);

        rootView.findViewById(R.id.ll_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去搜索页面
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        inTopList();

    }
    String type;
    /**
     * Paging token copied from the last reply and sent with the next request; it is cleared
     * whenever the list restarts from page 1 on a tab change or refresh.
     */
    String after = "";

    /**
     * The indicators are closed before the request is sent rather than when it answers, so a slow
     * or failed call leaves no spinner running.
     */
    private void getInfo(String mType, int page) {
        this.mType = mType;
        Log.e("mType", this.mType);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The request asks for 36 items of the given page of this category, together with the
        // current after token and a fixed query string.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.BZ_URL2).build();
        APi      api      = retrofit.create(APi.class);

        String addinfo = "new&ev=15-r5Cn&screen_w=640&screen_h=1136&app=9P_RetinaWallpapers&v=6.9&lang=zh-Hans-CN&it=0.000000&ots=0&jb=0&as=0&mobclix=0&deviceid=replaceudid&macaddr=&idv=00000000-0000-0000-0000-000000000001&idvs=&ida=00000000-0000-0000-0000-000000000002&phonetype=iphone&model=iphone10%252C2&osn=iOS&osv=13.3&tz=8";
        Call<ResponseBody> call = api.getDtbzListType(mType,
                page, 36, after, addinfo);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Replies that arrive after the fragment has left its activity are dropped, since
                // getActivity() would then be null in the adapter code.
                if (response != null && response.body() != null && isAdded()) {
                    try {
                        String json = response.body().string();
                        Log.e("json_lly", json);
                        DtbzListInfo        mDtbzListInfo = new Gson().fromJson(json, DtbzListInfo.class);
                        List<DtbzListInfo.DataBean> mList_tui          = mDtbzListInfo.getData();
                        // The token is saved before the empty check, so even a reply with no items
                        // updates it.
                        after = mDtbzListInfo.getAfter() + "";
                        // An empty or missing list leaves the grid as it was.
                        if (mList_tui == null || mList_tui.size() == 0) return;
                        // Page 1, or no adapter yet, builds a new grid; later pages go through
                        // setData on the current adapter.
                        if (mBiZhiAdapter == null || page == 1) {
                            setAdpter(mList_tui);
                        } else {
                            mBiZhiAdapter.setData(mList_tui);
                            mBiZhiAdapter.notifyDataSetChanged();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            // Failures are ignored here; the indicators were already closed when the request was
            // sent.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }

        });
    }

    /**
     * Each item is bound either as an ad slot or as a wallpaper cell in a two-column grid.
     */
    private void setAdpter(List<DtbzListInfo.DataBean> list) {
        mBiZhiAdapter = new BiZhiAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, final DtbzListInfo.DataBean mItem, int position) {
                TextView       tv_title  = holder.getView(R.id.tvTitle);
                ImageView      mHeadView = holder.getView(R.id.picUrl);
                TextView       clicknum  = holder.getView(R.id.clicknum);
                LinearLayout   mll_num   = holder.getView(R.id.ll_clicknum);
                LinearLayout   mll_item  = holder.getView(R.id.clItem);
                FrameLayout    fl_ad     = holder.getView(R.id.mFrameLayout);
                // Items titled "ad" hide the normal row and show the emptied frame instead; since
                // holders are reused, each branch sets both visibilities.
                if (mItem.getTitle().equals("ad")){
                    fl_ad.removeAllViews();
                    mll_item.setVisibility(View.GONE);
                    fl_ad.setVisibility(View.VISIBLE);

                }else {
                    mll_item.setVisibility(View.VISIBLE);
                    fl_ad.setVisibility(View.GONE);
                    Glide.with(getActivity())
                            .load(mItem.getCover())
                            .into(mHeadView);

                    holder.getView(R.id.clItem).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cover and title go along with the url, under the "url_headimg"
                            // and "title" extra keys.
                            Intent intent = new Intent(getActivity(), PptMaterialVideoActivity.class);
                            intent.putExtra("url", mItem.getUrl());
                            intent.putExtra("url_headimg", mItem.getCover());
                            intent.putExtra("title", mItem.getTitle());

                            startActivity(intent);

                        }
                    });
                    // The description row is shown only for a non-null, non-empty description;
                    // null and empty both hide it.
                    if (mItem.getDescription() != null&&!mItem.getDescription().equals("")) {
                        mll_num.setVisibility(View.VISIBLE);
                        clicknum.setText(mItem.getDescription());
                    } else {
                        mll_num.setVisibility(View.GONE);
                    }
                    tv_title.setText(mItem.getTitle());

                }
            }
        };
        mBiZhiAdapter.updateData(list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(mBiZhiAdapter);
        mBiZhiAdapter.notifyDataSetChanged();
    }



    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The reload runs 500 ms after the pull gesture and always restarts from page 1 of
                // the current category, without the old paging token.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        after = "";
                        getInfo(mType,page);
                    }
                }, 500);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Load-more advances page, for example from 1 to 2, and sends it with the after
                // token saved from the last reply.
                page++;
                getInfo(mType,page);
            }
        });


    }

    /**
     * One tab per TopList entry, tagged with its index; the zero-height indicator and scrollable
     * mode lay all twelve out in one scrolling row.
     */
    private void inTopList() {
        for (int i = 0; i < TopList.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setTag(i);
            tab.setText(TopList.get(i).getTitle());
            mTabLayout.addTab(tab);
        }
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first added tab does not start a second load. Selecting a tab resets after and page and
        // reloads that category from page 1.
        mTabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String text = tab.getText().toString();
                after = "";
                page = 1;
                for (int i = 0; i < TopList.size(); i++) {
                    if (text.equals(TopList.get(i).getTitle())) {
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
    /**
     * Current page, shared by getInfo's callers; reset to 1 on a tab change and on refresh.
     */
    private int page = 1;

    /**
     * Asks the second base URL for 10 items of the given page with fixed parameters; the reply is
     * logged and parsed, and read or parse errors are caught and printed.
     */
    private void getHomeTjList(int page) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.BZ_hometj_IMG).build();
        APi      api      = retrofit.create(APi.class);

        String addinfo = "&screen_w=640&screen_h=1136&app=9P_RetinaWallpapers&v=6.9&lang=zh-Hans-CN&it=0.000000&ots=0&jb=0&as=0&mobclix=0&deviceid=replaceudid&macaddr=&idv=00000000-0000-0000-0000-000000000001&idvs=&ida=00000000-0000-0000-0000-000000000002&phonetype=iphone&model=iphone10%252C2&osn=iOS&osv=13.3&tz=8";
        Call<ResponseBody> call    = api.getHomeTjListInfo("wallpaper", "wp_640x1136_tag_cn", "new", page, 10, addinfo);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {
                        String json = response.body().string();
                        Log.e("json_llyshouye", json);
                        new Gson().fromJson(json, HomeSYinfo.class);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }

        });

    }

}
