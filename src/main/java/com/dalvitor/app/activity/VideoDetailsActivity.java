/*
 * Plays a single video whose address and title arrive as the "url" and "title" extras, using a
 * JzvdStd player that starts after preloading. A banner ad is attached to mFrameLayout when
 * C.isStartAD is true. Back presses go to Jzvd first, and onPause releases the players.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dalvitor.app.lly.BannerAD;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

import org.devio.hi.ui.R;

public class VideoDetailsActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private JzvdStd mJzVideoPlayer;
    private CommonTitleBar titleBar;
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();
    /**
     * Callers start the screen here so the extras carry the exact keys that initView reads back.
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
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
        mJzVideoPlayer.setUp(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"));
        mJzVideoPlayer.startVideoAfterPreloading();
        FrameLayout mFrameLayout = findViewById(com.dalvitor.app.R.id.mFrameLayout);
        // The BannerAD instance is not kept; its constructor receives the activity and the
        // container.
        if (C.isStartAD) new BannerAD(VideoDetailsActivity.this, mFrameLayout);
    }

    /**
     * 先让播放器退出全屏，再关闭页面
     */
    @Override
    public void onBackPressed() {
        // backPress() returns true when the player consumed the press, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Jzvd.releaseAllVideos is a static call, so every Jzvd player stops, not only this
        // screen's, whenever the activity pauses.
        Jzvd.releaseAllVideos();
    }

    @Override
    public int getLayoutId() {
        return com.dalvitor.app.R.layout.layout_video_details;
    }

    @Override
    public void initData() {

    }
}
