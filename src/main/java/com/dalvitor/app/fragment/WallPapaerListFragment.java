/*
 * Shows a two-column grid of wallpapers for a search tag taken from the host activity's intent
 * extra "tag", fetched page by page over Retrofit. initView reads the tag and requests the first
 * page, and setListener wires pull-to-refresh and load-more to getInfo. Each reply is parsed with
 * Gson, and its pagination cursor is saved in next_max_id for the next request. Its pictures
 * either build a fresh adapter through setAdpter or go into the existing one. Tapping a cell opens
 * JtbzDetailsActivity with the full-size image URL.
 */
package com.dalvitor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.JtbzDetailsActivity;
import com.dalvitor.app.adapter.WallPapaerDtailsAdapter;
import com.dalvitor.app.data.HomeSYinfo;
import com.dalvitor.app.data.WallPaparDetailsInfo;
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

public class WallPapaerListFragment extends BaseFragment {

    private RecyclerView mRecyclerView;

    WallPapaerDtailsAdapter mBiZhiAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private View rootView;
    String type;
    private ArrayList<LeftListBean> TopList= new ArrayList<>();
    ViewPager viewPager;
    String after;
    /**
     * Overwritten from the intent in initView and again on each getInfo call, so this initial
     * value never reaches a request.
     */
    String mType="pp_autumn_hd";
    boolean ismore = true;
    /**
     * Page numbers start at 1: refresh resets it to 1 and load-more adds one, and page 1 is what
     * makes getInfo build a new adapter.
     */
    private int page = 1;
    /**
     * Cursor sent with each request and replaced by the reply's pagination value; empty means
     * start from the top.
     */
    private String next_max_id="";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in rootView because initView looks up its children through it.
        rootView = inflater.inflate(R.layout.fragment_list_wall_papaer, null, true);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_wall_papaer;
    }

    @Override
    public void initView() {
        // The tag extra must be present, since getInfo calls equals on it.
        mType = getActivity().getIntent().getStringExtra("tag");

        mRecyclerView = rootView.findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        ismore =true;
        getInfo(mType, page, next_max_id);
    }

    /**
     * The request is built from the mType and next_max_id fields; pages is sent as the page number
     * and later chooses between building a new adapter (1) and feeding the existing one.
     */
    private void getInfo(String type,int pages, final String next_max_ids) {

        mType = getActivity().getIntent().getStringExtra("tag");

        Log.e("mType",mType);

        // One tag is swapped for another search term, and the swap is redone on every call because
        // mType is re-read from the intent just above.
        if (mType.equals("萌宠")){
            mType = "柴犬";
        }

        // With no converter factory added, the reply arrives as a raw ResponseBody and is parsed
        // by hand below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BZ_hometj_IMGs).build();
        APi iGetDataAPI = retrofit.create(APi.class);

        // Asks for 24 items per page, sorted by "new", with fixed client parameters sent alongside
        // the tag, page and cursor.
        Call<ResponseBody> call = iGetDataAPI.getSearch(mType,pages,24,next_max_id,"new",
                "1","640","1136","9P_RetinaWallpapers","6.11","zh-Hans-CN","0.000000","0","0","0","0","replaceudid","",
                "B80615DC-038C-47AB-9EE7-466256CAA59E","","622A9A1A-9FAF-4317-A8BA-DE99686556E2","iphone","iphone10%252C2","iOS","13.3","8");

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isAdded drops replies that arrive after the fragment has left its activity,
                // because the code below uses getActivity and the views.
                if (response != null && response.body() != null && isAdded()) {
                    try {
                        String json = response.body().string();
                        Log.e("json_lly222", json);
                        // A body without the text "stand" is ignored, leaving the cursor and the
                        // grid as they were.
                        if (!json.contains("stand")) {
                            return;
                        }
                        WallPaparDetailsInfo detailsInfo = new Gson().fromJson(json, WallPaparDetailsInfo.class);

                        List<WallPaparDetailsInfo.PicsBean> pics = detailsInfo.getPics();

                        // The cursor is saved before the empty check, so a page with no pictures
                        // still advances it.
                        next_max_id = detailsInfo.getPagination().getNext_max_id()+"";
                        Log.e("next_max_idS",next_max_id+"page:"+pages);

                        if (pics==null || pics.size() == 0){
                            return;
                        }
                        // Later pages go to the existing adapter; page 1, or a reply with no
                        // adapter yet, builds a new one, which is how a refresh replaces the grid.
                        if (mBiZhiAdapter != null && pages!=1){
                            mBiZhiAdapter.setData(pics);
                            mBiZhiAdapter.notifyDataSetChanged();
                        }else {
                            setAdpter(pics);
                        }



                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request changes nothing here, so page keeps any increment load-more already
            // made.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {


            }
        });


    }

    private void setAdpter(List<WallPaparDetailsInfo.PicsBean> list){
        mBiZhiAdapter = new WallPapaerDtailsAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, final WallPaparDetailsInfo.PicsBean bean, int position) {

                ImageView picUrl = holder.getView(R.id.picUrl);

                LinearLayout clItem = holder.getView(R.id.clItem);
                clItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen gets the full-size stand URL, while the cell only
                        // loads the thumb URL.
                        Intent intent = new Intent(getActivity(),
                                JtbzDetailsActivity.class);
                        intent.putExtra("url",bean.getStand().getUrl());
                        startActivity(intent);
                    }
                });

                Glide.with(getActivity()).load(bean.getThumb().getUrl()).into(picUrl);
            }
        };
        mBiZhiAdapter.updateData(list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        mRecyclerView.setAdapter(mBiZhiAdapter);
        mBiZhiAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh waits 500 ms, if the page is still on its screen by then. page goes back
                // to 1 and the cursor back to empty.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        page = 1;
                        ismore = true;
                        next_max_id = "";
                        getInfo(mType,page,next_max_id);
                        // The spinners close right after the request is queued, not when its reply
                        // arrives.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page rises before the call, so the first load-more asks for page 2 with the
                // cursor from the last reply.
                page++;
                getInfo(mType,page,next_max_id);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Requests one page of a fixed wallpaper tag, 10 items per page; the reply is logged and
     * parsed, but the parsed object is not stored.
     */
    private void getHomeTjList(int pages) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BZ_hometj_IMG).build();
        APi iGetDataAPI = retrofit.create(APi.class);

        Call<ResponseBody> call = iGetDataAPI.getHomeTjListInfo("wallpaper","wp_640x1136_tag_cn","new",pages,10,
                "&screen_w=640&screen_h=1136&app=9P_RetinaWallpapers&v=6.9&lang=zh-Hans-CN&it=0.000000&ots=0&jb=0&as=0&mobclix=0&deviceid=replaceudid&macaddr=&idv=B80615DC-038C-47AB-9EE7-466256CAA59E&idvs=&ida=622A9A1A-9FAF-4317-A8BA-DE99686556E2&phonetype=iphone&model=iphone10%252C2&osn=iOS&osv=13.3&tz=8");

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
