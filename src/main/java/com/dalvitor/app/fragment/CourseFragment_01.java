/*
 * Shows a vertical list of football course videos read from a bundled JSON asset, with the asset
 * picked by an integer type passed as a fragment argument. The view is inflated in onCreateView.
 * initView then looks up the refresh layout and list, hides the tab strip, and has initRVList
 * parse the asset with Gson and build the adapter. Tapping a row opens the video detail screen
 * with that item's sid. The pull-to-refresh and load-more handlers only close their indicators and
 * change the page counter; the list itself is built once.
 */
package com.dalvitor.app.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.VideoDetailsActivity3;
import com.dalvitor.app.adapter.YmqListAdapter;
import com.dalvitor.app.data.YuMaoQiuInfo;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.LeftListBean;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.dalvitor.common.view.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment_01 extends BaseFragment {
    TabLayout mTabLayout;
    YmqListAdapter mYmqListAdapter;
    private RecyclerView mRecyclerView_left, mRecyclerView_right;
    private SmartRefreshLayout mRefreshLayout;
    private String search = "";
    private ArrayList<LeftListBean> mList_left = new ArrayList<>();
    private ArrayList mList_right = new ArrayList();
    private int page = 1;
    String mType = "";
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();

    int type;

    private View rootView;

    /**
     * Used when the system re-creates the page; the type comes back with its arguments.
     */
    public CourseFragment_01() {
    }

    /**
     * Stores the type both in the field and in the arguments bundle, because initRVList reads it
     * back from the arguments rather than from the field.
     */
    public CourseFragment_01(int type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated view in rootView, which initView searches for the refresh layout, tab
        // strip and list, so initView must run after this.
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
        // Only the single list is used here, so the tab strip from the shared layout stays hidden.
        mTabLayout.setVisibility(View.GONE);

        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);

        initRVList();
    }

    @Override
    public void initData() {

    }

    String json1;

    // Loads the course list from a bundled JSON asset chosen by type
    private void initRVList() {
        // The type from the arguments overwrites the field, so the value still holds after the
        // page is re-created. Only types 1 and 2 pick an asset; for example, type 2 loads the
        // second file.
        type = getArguments().getInt("type");
        if (type == 1) {
            json1 = JsonGetUtil.getJson(getActivity(), "5人制技术.json");
        }
        if (type == 2) {
            json1 = JsonGetUtil.getJson(getActivity(), "足球科学训练法.json");

        }

        // Gson maps the asset text into YuMaoQiuInfo, and its data list goes straight to the
        // adapter, so every entry in the file is shown.
        YuMaoQiuInfo model = new Gson().fromJson(json1, YuMaoQiuInfo.class);
        setAdpter(model.getData().getDatalist());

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
                // After 500 ms this closes the indicator and resets page to 1, but only when a
                // connected network exists; offline it shows a toast instead. Nothing runs once
                // the page has left its screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isOnline and the toast below both need getActivity, which returns null
                        // once the page is detached.
                        if (!isAdded()) return;
                        mRefreshLayout.finishRefresh();
                        if (!isOnline()) {
                            AppToastMgr.shortToast(getActivity(), "网络错误");
                            return;
                        }
                        page = 1;

                    }
                }, 500);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The whole list is already shown, so there is nothing more to load.
                page++;
                mRefreshLayout.finishLoadMore();

            }
        });
    }

    /**
     * Builds a new adapter each call; each row is bound by position from the list captured here.
     */
    private void setAdpter(List<YuMaoQiuInfo.DataBean.DatalistBean> list) {
        mYmqListAdapter = new YmqListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                YuMaoQiuInfo.DataBean.DatalistBean mVideoInfo = list.get(position);

                TextView tv_title = holder.getView(R.id.tv_title);
                RoundCornerImageView ivpic = holder.getView(R.id.iv_image);

                TextView tv_page = holder.getView(R.id.tv_page);
                // Shows the row's 1-based position over the total; for example, the third of 12
                // rows reads (3/12).
                tv_page.setText("足球课程（" + (position + 1) + "/" + list.size() + "）");

                tv_title.setText(mVideoInfo.getTitle());
                Glide.with(CourseFragment_01.this.getActivity()).load(mVideoInfo.getCover()).into(ivpic);

                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // sid is turned into a String by concatenating it with an empty string
                        // before it is passed to the detail screen.
                        VideoDetailsActivity3.launch(CourseFragment_01.this.getActivity(), mVideoInfo.getSid() + "");
                    }
                });
            }


        };
        // The data is handed over before the adapter is attached, and notifyDataSetChanged then
        // makes the list lay out its rows.
        mYmqListAdapter.updateData(list);
        mRecyclerView_right.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_right.setAdapter(mYmqListAdapter);
        mYmqListAdapter.notifyDataSetChanged();

    }


    /**
     * Returns true only when an active network exists and is connected; it calls getActivity, so
     * the page must still be attached.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }

}
