/*
 * Shows a single-column list of image pairs fetched page by page from a remote service, with
 * pull-to-refresh, load-more and a search button. initView reads views from rootView, so
 * onCreateView must have run first; it then requests page 0. setListener wires refresh, which
 * resets the page to 0, and load-more, which advances it. Each getInfo call sends an asynchronous
 * Retrofit request whose callback either builds a new adapter through setAdpter or passes the page
 * to the adapter already attached. The page counter and the mBiZhiAdapter field carry state
 * between these calls.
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
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.JtbzDetailsActivity;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.adapter.QvBiZhiAdapter;
import com.dalvitor.app.data.JtbzListInfo;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
import com.dalvitor.app.view.DYLoadingView;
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

public class QListFragment extends BaseFragment {

    TabLayout mTabLayout;
    private RecyclerView mRecyclerView;
    private View rootView;
    private SmartRefreshLayout mRefreshLayout;
    private DYLoadingView mDYLoadingView;
    QvBiZhiAdapter mBiZhiAdapter;
    String type;
    String after;
    private ArrayList<LeftListBean> TopList = new ArrayList<>();
    /**
     * Zero-based page index sent with each request; load-more increments it and refresh resets it
     * to 0, which also makes the reply replace the adapter.
     */
    private int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent passed, the attach flag has no effect and the container's layout params
        // are not applied; the view is kept in rootView because initView looks up its children
        // there.
        rootView = inflater.inflate(R.layout.fragment_qv_list, null, true);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qv_list;
    }

    @Override
    public void initView() {
        mTabLayout = rootView.findViewById(R.id.tablayout_ql);
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView_ql);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout_ql);
        mDYLoadingView = rootView.findViewById(R.id.mDYLoadingView);
        TopList.add(new LeftListBean("风景建筑", "风景建筑,摄影,街拍,夜景", true));
        // The first request is sent from here, so mDYLoadingView must already be found above; page
        // 0 makes the reply build a fresh adapter.
        getInfo(0);
        rootView.findViewById(R.id.ll_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);

                startActivity(intent);
            }
        });

    }


    private void getInfo(int p) {

        // The loading view is shown before every request and is hidden once its answer or failure
        // arrives.
        mDYLoadingView.setVisibility(View.VISIBLE);
        mDYLoadingView.start();

        // A new Retrofit client is built for every request, and no converter is added, so the
        // reply arrives as a raw ResponseBody and is parsed with Gson below.
        APi api = new Retrofit.Builder()
                .baseUrl(Constant.BZ_Jt_URL)
                .build().create(APi.class);

        // Only the page argument p changes between calls; every other argument is fixed.
        Call<ResponseBody> call = api.getGroupImage("GroupImage", 34, p, 30, 181, "", "1");

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loader is stopped as soon as an answer arrives, so it is hidden even when
                // the answer is an error, cannot be read or holds an empty list.
                mDYLoadingView.stop();
                mDYLoadingView.setVisibility(View.GONE);
                // isAdded keeps the callback from touching the fragment after it has been detached
                // while the request was in flight.
                if (response != null && response.body() != null && isAdded()) {
                    try {
                        String json = response.body().string();
                        Log.e("json_lly222", json);


                        JtbzListInfo listInfo = new Gson().fromJson(json, JtbzListInfo.class);

                        List<JtbzListInfo.DataBean.DataListBean> lDataBeanList = listInfo.getData().getDataList();

                        // An empty page returns early and leaves the list already on screen
                        // untouched.
                        if (lDataBeanList == null || lDataBeanList.size() == 0) {
                            return;
                        }

                        // The first reply, or any reply for page 0 (first load or refresh),
                        // replaces the adapter; later pages go to setData on the adapter already
                        // attached.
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
                mDYLoadingView.stop();
                mDYLoadingView.setVisibility(View.GONE);
                if (isAdded()) AppToastMgr.shortToast(getActivity(), "网络错误");
            }
        });


    }

    private void setAdpter(List<JtbzListInfo.DataBean.DataListBean> lDataBeanList) {

        // The anonymous adapter binds each row either as an empty container when the nick is "ad",
        // or as a card showing two images loaded by Glide from BZ_Jt_IMG plus each image path.
        mBiZhiAdapter = new QvBiZhiAdapter(getActivity()) {

            @Override
            public void onBindView(BaseRecyclerHolder holder, JtbzListInfo.DataBean.DataListBean dataBean, int position) {

                ImageView img_bg = holder.getView(R.id.picUrl);
                ImageView picUrl_02 = holder.getView(R.id.picUrl_02);
                CardView clItem = holder.getView(R.id.clItem);
                FrameLayout mFrameLayout = holder.getView(R.id.mFrameLayout);

                if (dataBean.getNick().equals("ad")) {
                    // Clearing the container drops any views left over from an earlier binding of
                    // this recycled holder.
                    mFrameLayout.removeAllViews();
                    clItem.setVisibility(View.GONE);
                    mFrameLayout.setVisibility(View.VISIBLE);
                } else {
                    clItem.setVisibility(View.VISIBLE);
                    mFrameLayout.setVisibility(View.GONE);
                    Glide.with(getActivity()).load(Constant.BZ_Jt_IMG + dataBean.getImage1()).into(img_bg);
                    Glide.with(getActivity()).load(Constant.BZ_Jt_IMG + dataBean.getImage2()).into(picUrl_02);
                }

                // Listeners are set on both images in every row; each opens the details screen
                // with the full URL of the tapped image under the "url" extra.
                img_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), JtbzDetailsActivity.class);
                        intent.putExtra("url", Constant.BZ_Jt_IMG + dataBean.getImage1());
                        startActivity(intent);

                    }
                });
                picUrl_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), JtbzDetailsActivity.class);
                        intent.putExtra("url", Constant.BZ_Jt_IMG + dataBean.getImage2());
                        startActivity(intent);

                    }
                });
            }
        };
        mBiZhiAdapter.updateData(lDataBeanList);

        // A span count of 1 turns the grid into a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView.setAdapter(mBiZhiAdapter);
        mBiZhiAdapter.notifyDataSetChanged();
    }


    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After a 500 ms delay the page is reset to 0, and both indicators close right
                // after the request is sent, not when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        getInfo(page);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }, 500);

            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more also closes its indicator at once, so the loading view shown by
                // getInfo is the only progress cue until the reply.
                page++;
                getInfo(page);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();

            }
        });
    }
}
