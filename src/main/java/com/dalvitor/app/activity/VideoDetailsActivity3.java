/*
 * Plays one video whose URL is built from the "id" extra: url1, the first three characters of the
 * id, a slash, the id and ".mp4". With a null or empty id, nothing is set up. Back presses go to
 * the player first, and onPause releases it.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dalvitor.common.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.devio.hi.ui.R;

public class VideoDetailsActivity3 extends BaseActivity {
    private RecyclerView mRecyclerView;
    private JzvdStd mJzVideoPlayer;
    private CommonTitleBar titleBar;
    String url1="http://acdn.mackentan.com/md/";
    /**
     * Stores the id for initView to build the video address from.
     */
    public static void launch(Context context,String id) {
        Intent intent = new Intent(context, VideoDetailsActivity3.class);
        intent.putExtra("id", id);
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
        String id = getIntent().getStringExtra("id");
        if (id != null && !id.equals("")) {
            // For example, an id of "xy98765" gives url1 + "xy9/xy98765.mp4"; an id of one or two
            // characters makes substring throw.
            String substring = id.substring(0,3);
            String url=url1+substring+"/"+id+".mp4";
            // The player gets an empty title, since only the id is known here.
            mJzVideoPlayer.setUp(url, "");
            mJzVideoPlayer.startVideoAfterPreloading();
        }
    }

    @Override
    public int getLayoutId() {
        return com.dalvitor.app.R.layout.layout_video_details4;
    }

    @Override
    public void initData() {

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


}
