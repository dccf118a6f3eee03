/*
 * Shows a list of video titles built from local JSON and plays the chosen one in the player above
 * the list. initData reads the JSON named by the intent's "type" extra and flattens every item of
 * every session into one list of title and URL entries. That list is bound to an anonymous
 * adapter. Tapping a row marks only that entry as selected, shows its title in the title bar,
 * redraws the list and starts that video. The first entry starts playing as soon as the data is
 * loaded.
 */
package com.dalvitor.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.dalvitor.app.adapter.PPtVodieAdapter01;
import com.dalvitor.app.data.PsVideoRMBean;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.devio.hi.ui.R;

public class PsVideoDetailsActivity extends BaseActivity {

    private CommonTitleBar titleBar;
    private JzvdStd mJzVideoPlayer;
    private RecyclerView mRecyclerView;

    /**
     * Flat list shared by the adapter's click handlers and the auto-play step, in session order,
     * then item order within each session.
     */
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();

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
    }

    @Override
    public void initData() {

        //获取静态json数据
        // The intent's "type" extra names the JSON data to load.
        String json = JsonGetUtil.getJson(this, getIntent().getStringExtra("type"));
        PsVideoRMBean psVideoRMBean = new Gson().fromJson(json, PsVideoRMBean.class);
        // Sessions are flattened in order: two sessions with 3 and 2 items give five rows, and the
        // second session's first item lands at index 3.
        List<PsVideoRMBean.DataBean.SessionsBean> sessions = psVideoRMBean.getData().getSessions();
        for (int i = 0; i < sessions.size(); i++) {
            List<PsVideoRMBean.DataBean.SessionsBean.ItemsBean> items = sessions.get(i).getItems();
            for (int j = 0; j < items.size(); j++) {
                // Only the item's name and video_url are copied into the row bean, as title and
                // url.
                PPT_Rmjc_bean.DataBean.SearchListsBean searchListsBean = new PPT_Rmjc_bean.DataBean.SearchListsBean();
                searchListsBean.setTitle(items.get(j).getName());
                searchListsBean.setUrl(items.get(j).getVideo_url());
                mData.add(searchListsBean);
            }
        }

        PPtVodieAdapter01 adapter = new PPtVodieAdapter01(this) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, final int position) {
                final PPT_Rmjc_bean.DataBean.SearchListsBean bean = mData.get(position);
                TextView tvTitle = holder.getView(com.dalvitor.app.R.id.tvTitle);
                tvTitle.setText(bean.getTitle());
                LinearLayout clItem = holder.getView(com.dalvitor.app.R.id.clItem);
                // The colour follows the bean's selected flag. Nothing marks the first entry as
                // selected, so no row is highlighted until a tap, even while the first video
                // plays.
                if (bean.getSelected()) {
                    tvTitle.setTextColor(PsVideoDetailsActivity.this.getResources().getColor(com.dalvitor.app.R.color.wheat));
                } else {
                    tvTitle.setTextColor(PsVideoDetailsActivity.this.getResources().getColor(com.dalvitor.app.R.color.text_color_3));
                }
                clItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        titleBar.getCenterTextView().setText(bean.getTitle());
                        // Clearing every flag before setting this one leaves exactly one row
                        // highlighted; notifyDataSetChanged then rebinds all rows so the old
                        // highlight goes away.
                        for (int i = 0; i < mData.size(); i++) {
                            mData.get(i).setSelected(false);
                        }
                        mData.get(position).selected = true;
                        notifyDataSetChanged();
                        //设置播放地址和标题
                        mJzVideoPlayer.setUp(mData.get(position).getUrl(), mData.get(position).getTitle());
                        mJzVideoPlayer.startVideoAfterPreloading();
                    }
                });
            }
        };
        adapter.updateData(mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(PsVideoDetailsActivity.this));
        mRecyclerView.setAdapter(adapter);

        // The first entry plays automatically; an empty list skips this and leaves the player
        // idle.
        if (mData != null && mData.size() != 0) {
            //设置播放地址和标题
            mJzVideoPlayer.setUp(mData.get(0).getUrl(), mData.get(0).getTitle());
            mJzVideoPlayer.startVideoAfterPreloading();
        }
    }

    @Override
    public int getLayoutId() {
        return com.dalvitor.app.R.layout.layout_video_details;
    }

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
        // The player is released rather than paused, so returning to the screen does not resume
        // the video; a row must be tapped again.
        Jzvd.releaseAllVideos();
    }
}
