/*
 * Shows a slice of a 1051-item wallpaper list fetched from a server with Retrofit, and lets the
 * user switch slices through a row of scrollable tabs. initView fills TopList with eleven tab
 * labels, builds the tabs from them, wires the search box to SearchActivity and requests the first
 * slice. Each tab selection sends a POST whose JSON body gives the start offset, and records that
 * offset in pageNum; the row binder adds pageNum to each position to give a running number. The
 * response is parsed with Gson into course entries and a fresh adapter replaces the old one.
 * Tapping a row opens the detail screen with that entry's course id.
 */
package com.dalvitor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.activity.VideoDetailsActivity3;
import com.dalvitor.app.adapter.PSListAdapter;
import com.dalvitor.app.data.PSlistBean;
import com.dalvitor.app.data.PsListInfo;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.LeftListBean;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.dalvitor.common.view.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CourseFragment_03 extends BaseFragment {
    TabLayout mTabLayout;
    /**
     * Tab labels in order. inTopList turns each one into a tab, and onTabSelected matches on these
     * exact strings, so a label changed here must also be changed there.
     */
    private ArrayList<LeftListBean> TopList = new ArrayList<>();
    PSListAdapter mPSListAdapter;
    private RecyclerView mRecyclerView_left, mRecyclerView_right;
    private SmartRefreshLayout mRefreshLayout;
    private View rootView;
    private String search = "";
    private ArrayList<LeftListBean> mList_left = new ArrayList<>();
    private ArrayList mList_right = new ArrayList();
    private int page = 1;
    String mType = "";
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated view in rootView, which initView searches for its children, so
        // initView must run after this.
        rootView = inflater.inflate(R.layout.frgment_course_jc, null, true);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frgment_template;
    }

    @Override
    public void initView() {
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mTabLayout = rootView.findViewById(R.id.tablayout);
        // The tab strip is shown here because the slices are chosen from it.
        mTabLayout.setVisibility(View.VISIBLE);
        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);

        // inTopList reads only the title of each entry.
        TopList.add(new LeftListBean("少女心主题壁纸001-100", "SALON", true));
        TopList.add(new LeftListBean("少女心主题壁纸101-200", "SALON", false));
        TopList.add(new LeftListBean("少女心主题壁纸201-300", "SALON", false));
        TopList.add(new LeftListBean("少女心主题壁纸301-400", "SALON", false));
        TopList.add(new LeftListBean("少女心主题壁纸401-500", "SALON", false));
        TopList.add(new LeftListBean("少女心主题壁纸501-600", "SALON", false));
        TopList.add(new LeftListBean("少女心主题壁纸601-700", "SALON", false));
        TopList.add(new LeftListBean("少女心主题壁纸701-800", "SALON", false));
        TopList.add(new LeftListBean("少女心主题壁纸801-900", "SALON", false));
        TopList.add(new LeftListBean("少女心主题壁纸901-1000", "SALON", false));
        TopList.add(new LeftListBean("少女心主题壁纸1001-1051", "SALON", false));

        rootView.findViewById(R.id.ll_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });


        // The tab listener is attached only after all tabs exist, so the first slice is requested
        // explicitly on the next line rather than through a tab selection.
        inTopList();

        initRVList("0", "100");

    }

    @Override
    public void initData() {

    }

    // Requests a page of items starting at start; the server page size is always 100
    private void initRVList(String start,String count) {

        // A new Retrofit instance is built on every call. No converter factory is added, so the
        // call is declared on ResponseBody and the JSON is parsed by hand in the callback.
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(Constant.PS_URL)
                .build();
        APi api = retrofit.create(APi.class);

        // Only start varies between requests; type, classify, cid and count are fixed. For
        // example, the 101-200 tab sends start "100" with count "100".
        PsListInfo model = new PsListInfo();
        model.setType("ALL");
        model.setClassify("SALON");
        model.setStart(start);
        model.setCount("100");
        model.setCid("005");


        // The model is serialized with Gson and sent as a UTF-8 JSON request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(model));


        api.getPS_List(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are closed first, so they stop even when the body is missing or
                // the page has been detached.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // isAdded covers a response that arrives after the fragment has been detached;
                // setAdpter needs getActivity and the views.
                if (response != null && response.body() != null && isAdded()) {
                    try {
                        List<PSlistBean.CourseListBean> courseList;
                        String data = response.body().string();

                        Log.e("jsonlly2", data);

                        // Gson maps the body text into PSlistBean, and its course list goes to a
                        // new adapter that replaces the previous slice.
                        PSlistBean mPSlistBean = new Gson().fromJson(data, PSlistBean.class);
                        courseList = mPSlistBean.getCourseList();


                        setAdpter(courseList);
                        mRefreshLayout.finishRefresh();
                    } catch (IOException e) {

                        Log.e("jsonlly2", e.toString());
                        e.printStackTrace();


                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the indicators are closed and the current list stays as it
                // was.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });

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

    @Override
    public void setListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.finishRefresh();

                    }
                }, 500);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mRefreshLayout.finishLoadMore();

            }
        });
    }

    /**
     * Offset of the slice on screen, set by the tab listener and added to each row's position to
     * give its running number.
     */
    int pageNum = 0;

    /**
     * Builds a new adapter each call; each row is bound by position from the list captured here.
     */
    private void setAdpter(List<PSlistBean.CourseListBean> list) {
        mPSListAdapter = new PSListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                PSlistBean.CourseListBean mVideoInfo = list.get(position);

                TextView tv_title = holder.getView(R.id.tv_title);
                RoundCornerImageView ivpic = holder.getView(R.id.iv_image);

                TextView tv_page = holder.getView(R.id.tv_page);
                // For example, with pageNum 200 the first row reads 201 out of 1051. pageNum is
                // read when the row binds, which happens after the asynchronous response, so
                // setting it just after initRVList in the tab listener still takes effect.
                tv_page.setText("少女心主题壁纸第（" + (position + 1 + pageNum) + "/1051）集");

                tv_title.setText(mVideoInfo.getCoursename());
                // Every row shows the app logo rather than an image taken from the entry.
                Glide.with(CourseFragment_03.this.getActivity()).load(R.mipmap.logo).into(ivpic);

                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoDetailsActivity3.launch(CourseFragment_03.this.getActivity(), mVideoInfo.getCourseid() + "");
                    }
                });
            }


        };
        // The data is handed over before the adapter is attached, and notifyDataSetChanged then
        // makes the list lay out its rows.
        mPSListAdapter.updateData(list);
        mRecyclerView_right.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_right.setAdapter(mPSListAdapter);
        mPSListAdapter.notifyDataSetChanged();

    }


    /**
     * Returns true only when an active network exists and is connected; it calls getActivity, so
     * the page must be attached.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }


    private void inTopList() {
        // Each tab gets its index as its tag and its label as its text.
        for (int i = 0; i < TopList.size(); i++) {
            TabLayout.Tab tab1 = mTabLayout.newTab();
            tab1.setTag(i);
            tab1.setText(TopList.get(i).getTitle());
            mTabLayout.addTab(tab1);
        }

        // A zero-height indicator hides the selection underline, and scrollable mode lets all
        // eleven labels be reached by scrolling.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Finds the selected tab by its label and requests that slice. The labels are distinct, so
        // exactly one branch runs for each selection. For example, the 1001-1051 tab sends start
        // 1000 and sets pageNum to 1000, so its rows are numbered from 1001.
        mTabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String title = tab.getText().toString();

                if (title.equals("少女心主题壁纸001-100")) {

                    initRVList("0","100");
                    pageNum=0;
                }

                if (title.equals("少女心主题壁纸101-200")) {
                    initRVList("100","200");
                    pageNum=100;
                }if (title.equals("少女心主题壁纸201-300")) {
                    initRVList("200","300");
                    pageNum=200;
                }if (title.equals("少女心主题壁纸301-400")) {
                    initRVList("300","300");
                    pageNum=300;
                }if (title.equals("少女心主题壁纸401-500")) {
                    initRVList("400","300");
                    pageNum=400;
                }if (title.equals("少女心主题壁纸501-600")) {
                    initRVList("500","300");
                    pageNum=500;
                }if (title.equals("少女心主题壁纸601-700")) {
                    initRVList("600","300");
                    pageNum=600;
                }if (title.equals("少女心主题壁纸701-800")) {
                    initRVList("700","300");
                    pageNum=700;
                }if (title.equals("少女心主题壁纸801-900")) {
                    initRVList("800","300");
                    pageNum=800;
                }if (title.equals("少女心主题壁纸901-1000")) {
                    initRVList("900","300");
                    pageNum=900;
                }if (title.equals("少女心主题壁纸1001-1051")) {
                    initRVList("1000","300");
                    pageNum=1000;
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does not reload its slice.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

}
