/*
 * Builds a wallpaper home screen: a pull-to-refresh list whose header holds a banner carousel, a
 * four-column menu grid and a row of hot search tags, followed by paged rows of thumbnails.
 * initView inflates the header separately and starts three independent Retrofit requests. Each
 * callback parses the JSON body with Gson and, only while the fragment is still added, fills its
 * own part of the header or the list. The header view is shared: setAdpter attaches it to every
 * new list adapter, so banner, menu and tags carry over a refresh. The page field drives paging:
 * refresh resets it to 1 and rebuilds the adapter, while load-more increments it and appends; taps
 * on thumbnails, banners, menu items and tags open detail screens with a url or tag extra.
 */
package com.dalvitor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.HotSearchActivity;
import com.dalvitor.app.activity.JtbzDetailsActivity;
import com.dalvitor.app.activity.WallPapaerDetailsActivity;
import com.dalvitor.app.adapter.HomeHeadAdapter;
import com.dalvitor.app.adapter.HomeMenuAdapter;
import com.dalvitor.app.adapter.HomeMenuJTZBAdapter;
import com.dalvitor.app.data.BzTypeInfo;
import com.dalvitor.app.data.HomeBannerInfo;
import com.dalvitor.app.data.HomeSYinfo;
import com.dalvitor.app.data.HotQueriesInfo;
import com.dalvitor.app.lly.BannerAD;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
import com.dalvitor.app.view.DisplayUtils;
import com.dalvitor.app.view.YhFlowLayout;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WallPapaerHomeFragment extends BaseFragment {

    private CommonTitleBar titleBar;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View rootView;
    Banner mBanner;
    RecyclerView mRecyclerView_top;
    View headview;
    HomeMenuAdapter mHomeMenuAdapter;

    HomeMenuJTZBAdapter mHomeMenuAdapter2;
    HomeHeadAdapter mHomeWallPapaerAdapter;

    /**
     * 1-based page number for the thumbnail rows. Refresh sets it back to 1 and load-more adds 1
     * before each request; getHomeTjList receives it as a parameter, so its callback sees the
     * value from request time, not later changes.
     */
    private int page = 1;
    /**
     * Parsed hot-query list from getHotQueries. Only each entry's query string is used, and it is
     * copied into mDatas.
     */
    ArrayList<HotQueriesInfo> mList;
    YhFlowLayout flowLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the attach flag has no effect and the inflated root is returned.
        // initView looks up the refresh layout, list and title bar inside rootView, so this view
        // must exist before initView runs.
        rootView = inflater.inflate(R.layout.fragment_wallpapaer, null, true);
        return rootView;
    }

    @Override
    public void initView() {
        // The header is inflated without a parent, so it is not part of rootView. Its banner, menu
        // grid and tag row are found here, but nothing shows on screen until setAdpter hands the
        // header to the list adapter.
        headview = LayoutInflater.from(getContext()).inflate(R.layout.fragment_wallpapaer_head, null, false);
        flowLayout = headview.findViewById(R.id.flowlayout);
        // These two ids come from another library's R class rather than the app's own R, so they
        // must match ids declared in the layouts it inflates.
        mRecyclerView_top = headview.findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        FrameLayout mFrameLayout = headview.findViewById(R.id.mFrameLayout);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView_sytj);
        mBanner = headview.findViewById(R.id.mBanner);
        titleBar = rootView.findViewById(org.devio.hi.ui.R.id.titleBar);
        // The right button is hidden here, so the search listener set below only runs if something
        // makes the button visible again.
        titleBar.getRightImageButton().setVisibility(View.GONE);

        titleBar.getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HotSearchActivity.class);
                startActivity(intent);
            }
        });
        // The three requests run in parallel and can finish in any order. Banner, menu and tags
        // write into headview even before the list adapter exists; they become visible once the
        // first page of rows goes through setAdpter.
        getHomeTjList(page);
        getHomeBanner();
        getHotQueries();

        // The header ad is created only when C.isStartAD is true, and it is placed in the header
        // FrameLayout.
        if(C.isStartAD) {
            new BannerAD(getActivity(), mFrameLayout);
        }
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is closed at once rather than after the network reply. Resetting
                // page to 1 makes the response go through setAdpter, which replaces the adapter
                // instead of appending.
                mRefreshLayout.finishRefresh();
                page = 1;
                getHomeTjList(page);
            }
        });

        /**
         * 上拉加载更多
         */
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment happens before the request and is not undone when the response is
                // empty or fails. The next load-more therefore asks for the page after that one.
                page++;
                getHomeTjList(page);
            }
        });
    }

    /**
     * Image loader for the banner: each slide's path is loaded into its ImageView with Glide.
     * Banner taps are handled by the OnBannerListener set in initBanner.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }
    }

    private void getHotQueries() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BZ_hometj_IMG)
                .build();
        APi api = retrofit.create(APi.class);
        String width = "640";
        String height = "1136";
        String app = "9P_RetinaWallpapers&v=6.11&lang=zh-Hans-CN&it=0.000000&ots=0&jb=0&as=0&mobclix=0&deviceid=replaceudid&macaddr=&idv=B80615DC-038C-47AB-9EE7-466256CAA59E&idvs=&ida=622A9A1A-9FAF-4317-A8BA-DE99686556E2&phonetype=iphone&model=iphone10%252C2&osn=iOS&osv=13.3&tz=8";
        // The second argument carries the height followed by an app parameter and the rest of the
        // query pairs, so the whole tail of the query travels inside that one string.
        Call<ResponseBody> call = api.getHotQueries(width, height + "&app=" + app);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null && isAdded()) {
                    try {
                        String strJson = response.body().string();
                        Log.e("json_lly222", strJson);
                        Gson gson = new Gson();

                        // The body is parsed as a JSON array of HotQueriesInfo. Each query is
                        // appended to mDatas, which is never cleared; displayUI then adds one tag
                        // view for every string in it.
                        mList = gson.fromJson(strJson, new TypeToken<List<HotQueriesInfo>>() {
                        }.getType());
                        for (int i = 0; i < mList.size(); i++) {
                            mDatas.add(mList.get(i).getQuery());
                        }
                        displayUI();
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            // On failure nothing happens, and the tag row stays empty.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void getHomeTjList(int page) {
        // Both the refresh and the load-more indicators are closed before the request is sent, so
        // neither spinner waits for the network.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BZ_hometj_IMG)
                .build();
        APi api = retrofit.create(APi.class);
        String params = "&screen_w=640&screen_h=1136&app=9P_RetinaWallpapers&v=6.9&lang=zh-Hans-CN&it=0.000000&ots=0&jb=0&as=0&mobclix=0&deviceid=replaceudid&macaddr=&idv=B80615DC-038C-47AB-9EE7-466256CAA59E&idvs=&ida=622A9A1A-9FAF-4317-A8BA-DE99686556E2&phonetype=iphone&model=iphone10%252C2&osn=iOS&osv=13.3&tz=8";
        // Requests page `page` with 10 items per page. The fixed query pairs in params are
        // appended as the last argument.
        Call<ResponseBody> call = api.getHomeTjListInfo("wallpaper", "wp_640x1136_tag_cn", "new", page, 10, params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null && isAdded()) {
                    try {
                        String strJson = response.body().string();
                        Log.e("json_llyshouye", strJson);
                        Gson gson = new Gson();
                        HomeSYinfo mHomeSYinfo = gson.fromJson(strJson, HomeSYinfo.class);
                        List<HomeSYinfo.DataBean> list = mHomeSYinfo.getData();

                        // An empty or missing data list returns without touching the adapter.
                        // After a refresh, the rows already shown stay on screen.
                        if (list == null || list.size() == 0) return;

                        // Appends only when an adapter exists and this is not page 1. Example: the
                        // first load (page 1) goes to setAdpter; load-more asks for page 2 and its
                        // 10 rows are appended; a refresh asks for page 1 again and gets a fresh
                        // adapter holding only those rows.
                        if (mHomeWallPapaerAdapter != null && page != 1) {
                            mHomeWallPapaerAdapter.addDatas(list);
                            mHomeWallPapaerAdapter.notifyDataSetChanged();
                        } else {
                            setAdpter(list);
                        }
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

    /**
     * Fills the top grid from a BzTypeInfo list. Image and name are read from mdata by position,
     * not from the bound item argument, so the adapter's data and mdata must stay in the same
     * order.
     */
    private void setMenuAdpter2(List<BzTypeInfo.DataBean> mdata) {
        mHomeMenuAdapter2 = new HomeMenuJTZBAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, BzTypeInfo.DataBean type, int position) {
                ImageView mImageView = holder.getView(R.id.picUrl);
                TextView mTextView = holder.getView(R.id.tvTitle);
                Glide.with(getActivity()).load(mdata.get(position).getImg()).into(mImageView);
                mTextView.setText(mdata.get(position).getName());

                View ll_item = holder.getView(R.id.ll_item);
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        };
        mHomeMenuAdapter2.updateData(mdata);
        // Both this method and setMenuAdpter install their own adapter on mRecyclerView_top. The
        // grid shows whichever of the two ran last.
        mRecyclerView_top.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView_top.setAdapter(mHomeMenuAdapter2);
        mHomeMenuAdapter2.notifyDataSetChanged();
    }

    /**
     * Builds a new adapter on each call and replaces the one that mHomeWallPapaerAdapter and
     * mRecyclerView held before. The header (banner, menu, hot tags) moves to the new adapter.
     */
    private void setAdpter(List<HomeSYinfo.DataBean> mDataBeanList) {
        mHomeWallPapaerAdapter = new HomeHeadAdapter<HomeSYinfo.DataBean>() {

            @Override
            public void onBind(RecyclerView.ViewHolder holder, int position, HomeSYinfo.DataBean dataBean) {
                FrameLayout mFrameLayout = holder.itemView.findViewById(R.id.mFrameLayout);
                // A row whose title equals "ad" shows the ad container instead of the picture
                // grid. getTitle must not be null here, because equals is called on it.
                if (dataBean.getTitle().equals("ad")) {
                    mFrameLayout.setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.ll_item).setVisibility(View.GONE);
                    if(C.isStartAD) {
                        new BannerAD(getActivity(), mFrameLayout);
                    }
                } else {
                    holder.itemView.findViewById(R.id.ll_item).setVisibility(View.VISIBLE);
                    // INVISIBLE hides the ad container but keeps its space in the row layout,
                    // unlike the GONE used for ll_item in the ad branch.
                    mFrameLayout.setVisibility(View.INVISIBLE);

                    // This local mList shadows the fragment field of the same name. Indices 0 to 8
                    // are read below, so every non-ad row needs at least nine pictures, or the
                    // bind throws.
                    List<HomeSYinfo.DataBean.PicturesBean> mList = dataBean.getPictures();
                    ImageView img_01 = holder.itemView.findViewById(R.id.mImageView_01);
                    // Thumbnails load the thumb URL, while each tap below passes the stand URL as
                    // the "url" extra to JtbzDetailsActivity.
                    Glide.with(getActivity()).load(mList.get(0).getThumb().getUrl()).into(img_01);

                    ImageView img_02 = holder.itemView.findViewById(R.id.mImageView_02);
                    Glide.with(getActivity()).load(mList.get(1).getThumb().getUrl()).into(img_02);

                    ImageView img_03 = holder.itemView.findViewById(R.id.mImageView_03);
                    Glide.with(getActivity()).load(mList.get(2).getThumb().getUrl()).into(img_03);

                    ImageView img_04 = holder.itemView.findViewById(R.id.mImageView_04);
                    Glide.with(getActivity()).load(mList.get(3).getThumb().getUrl()).into(img_04);

                    ImageView img_05 = holder.itemView.findViewById(R.id.mImageView_05);
                    Glide.with(getActivity()).load(mList.get(4).getThumb().getUrl()).into(img_05);

                    ImageView img_06 = holder.itemView.findViewById(R.id.mImageView_06);
                    Glide.with(getActivity()).load(mList.get(5).getThumb().getUrl()).into(img_06);

                    ImageView img_07 = holder.itemView.findViewById(R.id.mImageView_07);
                    Glide.with(getActivity()).load(mList.get(6).getThumb().getUrl()).into(img_07);

                    ImageView img_08 = holder.itemView.findViewById(R.id.mImageView_08);
                    Glide.with(getActivity()).load(mList.get(7).getThumb().getUrl()).into(img_08);

                    ImageView img_09 = holder.itemView.findViewById(R.id.mImageView_09);
                    Glide.with(getActivity()).load(mList.get(8).getThumb().getUrl()).into(img_09);

                    // Each listener captures the pictures list of the current bind. When a
                    // recycled holder is bound again, its listeners are replaced, so a tap always
                    // follows the row now shown.
                    img_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(getActivity(), JtbzDetailsActivity.class);
                            mIntent.putExtra("url", mList.get(0).getStand().getUrl());
                            startActivity(mIntent);
                        }
                    });

                    img_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(getActivity(), JtbzDetailsActivity.class);
                            mIntent.putExtra("url", mList.get(1).getStand().getUrl());
                            startActivity(mIntent);
                        }
                    });

                    img_03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(getActivity(), JtbzDetailsActivity.class);
                            mIntent.putExtra("url", mList.get(2).getStand().getUrl());
                            startActivity(mIntent);
                        }
                    });

                    img_04.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(getActivity(), JtbzDetailsActivity.class);
                            mIntent.putExtra("url", mList.get(3).getStand().getUrl());
                            startActivity(mIntent);
                        }
                    });

                    img_05.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(getActivity(), JtbzDetailsActivity.class);
                            mIntent.putExtra("url", mList.get(4).getStand().getUrl());
                            startActivity(mIntent);
                        }
                    });

                    img_06.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(getActivity(), JtbzDetailsActivity.class);
                            mIntent.putExtra("url", mList.get(5).getStand().getUrl());
                            startActivity(mIntent);
                        }
                    });

                    img_07.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(getActivity(), JtbzDetailsActivity.class);
                            mIntent.putExtra("url", mList.get(6).getStand().getUrl());
                            startActivity(mIntent);
                        }
                    });

                    img_08.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(getActivity(), JtbzDetailsActivity.class);
                            mIntent.putExtra("url", mList.get(7).getStand().getUrl());
                            startActivity(mIntent);
                        }
                    });

                    img_09.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(getActivity(), JtbzDetailsActivity.class);
                            mIntent.putExtra("url", mList.get(8).getStand().getUrl());
                            startActivity(mIntent);
                        }
                    });
                }
            }
        };
        // The header is attached before the data is added. The same headview instance is reused by
        // every adapter built here.
        mHomeWallPapaerAdapter.setHeaderView(headview);
        mHomeWallPapaerAdapter.addDatas(mDataBeanList);
        // Each rebuild also installs a new vertical LinearLayoutManager on the list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mHomeWallPapaerAdapter);
        mHomeWallPapaerAdapter.notifyDataSetChanged();
    }

    private void getHomeBanner() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BZ_home_banner_IMG)
                .build();
        APi api = retrofit.create(APi.class);
        String width = "640";
        String height = "1136";
        String app = "9P_RetinaWallpapers_2021";
        String params = "6.9&lang=zh-Hans-CN&it=0.000000&ots=0&jb=0&as=0&mobclix=0&deviceid=replaceudid&macaddr=&idv=B80615DC-038C-47AB-9EE7-466256CAA59E&idvs=&ida=622A9A1A-9FAF-4317-A8BA-DE99686556E2&phonetype=iphone&model=iphone10%2C2&osn=iOS&osv=13.3&tz=8";
        // The banner endpoint uses its own base URL, and its version and device query pairs are
        // passed as the fourth argument.
        Call<ResponseBody> call = api.getHomeBanner(width, height, app, params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null && isAdded()) {
                    try {
                        String strJson = response.body().string();
                        Log.e("json_llyhomebanner", strJson);
                        Gson gson = new Gson();
                        // One response carries both the banner slides and the menu items, so this
                        // single request fills both the carousel and the top grid.
                        HomeBannerInfo mHomeBannerInfo = gson.fromJson(strJson, HomeBannerInfo.class);
                        List<HomeBannerInfo.FcHomeBannersBean> mFcHomeBanners = mHomeBannerInfo.getFc_home_banners();
                        //初始化Banner
                        initBanner(mFcHomeBanners);
                        List<HomeBannerInfo.FcHomeMenuBean> mFcHomeMenu = mHomeBannerInfo.getFc_home_menu();
                        setMenuAdpter(mFcHomeMenu);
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

    private void initBanner(List<HomeBannerInfo.FcHomeBannersBean> mList) {
        // Both lists are filled in the same loop, so index i of the URL list and of the title list
        // comes from the same banner entry. The click position indexes mList directly.
        List<String> list_bannerUrl = new ArrayList<>();
        List<String> list_bannerTitle = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            list_bannerUrl.add(mList.get(i).getImage_url());
            list_bannerTitle.add(mList.get(i).getTitle());
        }
        mBanner.setBannerStyle(0);
        //设置图片加载器
        mBanner.setImageLoader(new MyLoader());
        //设置图片网址或地址的集合
        mBanner.setImages(list_bannerUrl);
        //设置轮播图的标题集合
        mBanner.setBannerTitles(list_bannerTitle);
        // 设置轮播间隔时间
        mBanner.setDelayTime(3000);
        //设置是否为自动轮播
        mBanner.isAutoPlay(true);

        //设置点击监听事件
        mBanner.setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The tag comes from a title= parameter in the link. Example: a link
                        // containing "&title=Cats&x=1" splits on "&" into parts that include
                        // "title=Cats", which splits into "" and "Cats", so "Cats" is sent as the
                        // "tag" extra. Each part containing "title=" starts its own activity.
                        String url = mList.get(position).getLink().getUrl();
                        try {
                            if (url != null && !url.equals("") && url.contains("title=")) {
                                String[] sp = url.split("&");
                                if (sp.length > 0) {
                                    for (int i = 0; i < sp.length; i++) {
                                        if (sp[i].contains("title=")) {
                                            String[] sp_sp = sp[i].split("title=");
                                            if (sp_sp.length > 1) {
                                                String title = sp_sp[1];
                                                Intent mIntent = new Intent(getActivity(), WallPapaerDetailsActivity.class);
                                                mIntent.putExtra("tag", title);
                                                startActivity(mIntent);
                                            }
                                        }
                                    }
                                }

                            }
                        } catch (Throwable e) {

                        }

                    }
                }).start();
    }

    /**
     * Fills mRecyclerView_top with the menu list using the same four-column grid as
     * setMenuAdpter2. Icons and titles both come from mlist.
     */
    private void setMenuAdpter(List<HomeBannerInfo.FcHomeMenuBean> mlist) {
        mHomeMenuAdapter = new HomeMenuAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, HomeBannerInfo.FcHomeMenuBean menu, int position) {
                ImageView mImageView = holder.getView(R.id.picUrl);
                TextView mTextView = holder.getView(R.id.tvTitle);
                Glide.with(getActivity()).load(mlist.get(position).getIcon()).into(mImageView);

                mTextView.setText(mlist.get(position).getTitle());


                View ll_item = holder.getView(R.id.ll_item);
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mIntent = new Intent(getActivity(), WallPapaerDetailsActivity.class);
                        // The tap sends the menu item's title as the "tag" extra. The same extra
                        // key is used by banner and tag taps for WallPapaerDetailsActivity.
                        mIntent.putExtra("tag", mlist.get(position).getTitle());
                        startActivity(mIntent);
                    }
                });
            }
        };
        mHomeMenuAdapter.updateData(mlist);
        mRecyclerView_top.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView_top.setAdapter(mHomeMenuAdapter);
        mHomeMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Tag strings collected by getHotQueries and read by displayUI. The list is created with the
     * fragment, so getHotQueries can add to it directly.
     */
    private ArrayList<String> mDatas = new ArrayList<>();

    /**
     * Existing children of flowLayout are not removed, so each call appends one TextView for every
     * entry now in mDatas.
     */
    private void displayUI() {
        for (int i = 0; i < mDatas.size(); i++) {
            final String text = mDatas.get(i);
            final TextView tv = new TextView(getActivity());
            tv.setText(text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER);

            // Vertical padding of 7dp and horizontal padding of 6dp, converted to pixels for the
            // current screen density by DisplayUtils.dip2px.
            int padding = DisplayUtils.dip2px(getActivity(), 7);
            int paddingLeftRight = DisplayUtils.dip2px(getActivity(), 6);

            tv.setPadding(paddingLeftRight, padding, paddingLeftRight, padding);
            // setOnClickListener below makes the view clickable again, so the tag still responds
            // to taps.
            tv.setClickable(false);

            int rds = DisplayUtils.dip2px(getActivity(), 4);
            int boundwide = DisplayUtils.dip2px(getActivity(), 1);

            int nboundcolor = getResources().getColor(R.color.text_color_gray);
            int pboundcolor = getResources().getColor(R.color.base_color);

            // Two rounded rectangles with a 4dp corner and a 1dp border: a white one with a gray
            // border, then one with a base_color border and text_color_9 fill, passed to
            // getSelector in that order.
            StateListDrawable sld = DisplayUtils.getSelector(
                    DisplayUtils.getShape(GradientDrawable.RECTANGLE, rds, boundwide, nboundcolor,
                            Color.WHITE),
                    DisplayUtils.getShape(GradientDrawable.RECTANGLE, rds, boundwide, pboundcolor,
                            getResources().getColor(R.color.text_color_9)));

            tv.setBackgroundDrawable(sld);
            ColorStateList csl = DisplayUtils.getColorSelector(getResources().getColor(R.color.text_color_gray),
                    getResources().getColor(R.color.white));
            tv.setTextColor(csl);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is read back from the view's own text and trimmed, so surrounding
                    // spaces never reach the extra.
                    String string = tv.getText().toString().trim();
                    Intent mIntent = new Intent(getActivity(), WallPapaerDetailsActivity.class);
                    mIntent.putExtra("tag", string);
                    startActivity(mIntent);
                }
            });

            flowLayout.addView(tv);
        }

    }

    /**
     * Returns the same layout that onCreateView inflates.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallpapaer;
    }
}
