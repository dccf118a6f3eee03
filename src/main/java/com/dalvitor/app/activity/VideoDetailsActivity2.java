/*
 * Plays a list of video lessons described by a bundled JSON document and shows them in a vertical
 * list below the player. The "type" extra picks the document: "1" to "4" map to four fixed file
 * names, and any other value is used as the file name itself. The document is read through
 * JsonGetUtil and parsed with Gson. The first entry starts playing at once, and tapping a row
 * rebuilds that entry's URL and restarts the same player with it.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dalvitor.app.adapter.YmqListAdapter;
import com.dalvitor.app.data.YuMaoQiuInfo;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.dalvitor.common.view.RoundCornerImageView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.devio.hi.ui.R;

public class VideoDetailsActivity2 extends BaseActivity {
    private RecyclerView mRecyclerView;
    private JzvdStd mJzVideoPlayer;
    private CommonTitleBar titleBar;
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();
    String json1;
    /**
     * Base address for videos; an entry's URL is this prefix, the first three characters of its
     * sid, a slash, the sid and ".mp4".
     */
    String url1="http://acdn.mackentan.com/md/";
    /**
     * The given string travels as the "type" extra, either a selector from "1" to "4" or a file
     * name.
     */
    public static void launch(Context context,String json) {
        Intent intent = new Intent(context, VideoDetailsActivity2.class);
        intent.putExtra("type", json);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.titleBar);
        mJzVideoPlayer = findViewById(com.lfwallpaperbz.app.R.id.mJzVideoPlayer);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // equals is called on the extra directly, so a missing "type" extra throws
        // NullPointerException here.
        if (getIntent().getStringExtra("type").equals("1")){
            json1 = JsonGetUtil.getJson(this, "学踢足球.json");
        }else if (getIntent().getStringExtra("type").equals("2")){
            json1 = JsonGetUtil.getJson(this, "足球科学训练法.json");
        }else if (getIntent().getStringExtra("type").equals("3")){
            json1 = JsonGetUtil.getJson(this, "足球技巧教学.json");
        }else if (getIntent().getStringExtra("type").equals("4")){
            json1 = JsonGetUtil.getJson(this, "足球过人技巧.json");
        }else {
            json1 = JsonGetUtil.getJson(this, getIntent().getStringExtra("type"));
        }
        Gson gson = new Gson();
        YuMaoQiuInfo yuMaoQiuInfo = gson.fromJson(json1, YuMaoQiuInfo.class);
        // get(0) below needs at least one entry; an empty list throws IndexOutOfBoundsException.
        List<YuMaoQiuInfo.DataBean.DatalistBean> datalist = yuMaoQiuInfo.getData().getDatalist();
        // For example, a sid of "ab12345" gives url1 + "ab1/ab12345.mp4"; a sid shorter than three
        // characters makes substring throw.
        String substring = datalist.get(0).getSid().substring(0,3);
        String url=url1+substring+"/"+datalist.get(0).getSid()+".mp4";
        mJzVideoPlayer.setUp(url, datalist.get(0).getTitle());
        mJzVideoPlayer.startVideoAfterPreloading();
        setAdpter(datalist);

    }

    @Override
    public int getLayoutId() {
        return com.dalvitor.app.R.layout.layout_video_details3;
    }

    @Override
    public void initData() {
        if (mData != null && mData.size() > 0) {

        }
    }

    /**
     * 先让播放器退出全屏，再关闭页面
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing in onPause stops playback as soon as the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    YmqListAdapter mYmqListAdapter;

    private void setAdpter(List<YuMaoQiuInfo.DataBean.DatalistBean> list) {
        // onBindView reads each entry from the list passed to setAdpter by position, not from the
        // adapter's own data.
        mYmqListAdapter = new YmqListAdapter(this) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                YuMaoQiuInfo.DataBean.DatalistBean bean = list.get(position);
                TextView titleView = holder.getView(com.dalvitor.app.R.id.tv_title);
                RoundCornerImageView coverImage = holder.getView(com.dalvitor.app.R.id.iv_image);
                TextView tv_page = holder.getView(com.dalvitor.app.R.id.tv_page);
                // Position 0 of a 12-item list shows the label with "1/12".
                tv_page.setText("足球课程（" + (position + 1) +"/"+ list.size()+"）");
                titleView.setText(bean.getTitle());
                Glide.with(VideoDetailsActivity2.this).load(bean.getCover()).into(coverImage);
                // Tapping a row switches the single player on this screen to that entry without
                // opening a new activity.
                holder.getView(com.dalvitor.app.R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String substring = bean.getSid().substring(0,3);
                        String url=url1+substring+"/"+bean.getSid()+".mp4";
                        mJzVideoPlayer.setUp(url, bean.getTitle());
                        mJzVideoPlayer.startVideoAfterPreloading();
                    }
                });
            }
        };
        mYmqListAdapter.updateData(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mYmqListAdapter);
        mYmqListAdapter.notifyDataSetChanged();
    }
}
