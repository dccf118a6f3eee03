/*
 * Builds a home screen of course tiles and a one-column course list, and opens the course player
 * (VideoDetailsActivity2) with a type string when the user picks one. initView wires the views,
 * loads tile images with Glide and fills the list from PianoKcData. Whether ads show depends on
 * C.isStartAD, which decides banners, the reward video object and whether later items lead to the
 * VIP page. The field shipinType is shared state: an item click stores the chosen type, and when a
 * reward video closes, startVidePPt reads it to pick what to open. Pull-to-refresh waits 500 ms,
 * checks the network, then ends the refresh.
 */
package com.dalvitor.app.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bumptech.glide.Glide;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.VideoDetailsActivity;
import com.dalvitor.app.activity.VideoDetailsActivity2;
import com.dalvitor.app.activity.VideoDetailsActivity3;
import com.dalvitor.app.adapter.PianoKcListAdapter;
import com.dalvitor.app.data.PianoKcBean;
import com.dalvitor.app.data.PianoKcData;
import com.dalvitor.app.lly.BannerAD;
import com.dalvitor.app.lly.VipDetailActivity;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.view.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PsHomeFragment extends BaseFragment {
    private View rootView;
    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView3;
    private final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
    private final int FP = ViewGroup.LayoutParams.MATCH_PARENT;
    public static String bannerUrl = "http://m1page.com/s/9756ya";
    public Banner mBanner;
    public static String isStart = "1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ppt_home, null, true);
        return rootView;
    }

    /**
     * Passed to initRv on each refresh; nothing here assigns it, so it stays an empty string.
     */
    private String type = "";
    /**
     * Set by a list item click and read later by startVidePPt when a reward video closes, so it
     * carries the last chosen type across the ad.
     */
    public String shipinType = "";
    /**
     * Created only in initAD, so it stays null when C.isStartAD was false during initView; every
     * use below sits behind the same flag.
     */
    private ATRewardVideoAd mATRewardVideoAd;

    @Override
    public void initView() {
        // Loading starts here so that isAdReady() may already be true when the user first taps an
        // item.
        if (C.isStartAD) {
            initAD();
        }
        initBgUrl();
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mRecyclerView3 = rootView.findViewById(R.id.mRecyclerView3);
        RoundCornerImageView riv01 = rootView.findViewById(R.id.riv_shipin_01);
        RoundCornerImageView riv02 = rootView.findViewById(R.id.riv_shipin_02);
        RoundCornerImageView riv03 = rootView.findViewById(R.id.riv_shipin_03);
        RoundCornerImageView riv04 = rootView.findViewById(R.id.riv_shipin_04);

        FrameLayout mFrameLayout = rootView.findViewById(R.id.mFrameLayout);
        // With ads on, a banner is placed into mFrameLayout; with ads off, the iv_fgx1 and
        // iv_fgx10 views are hidden instead.
        if (C.isStartAD) {
            new BannerAD(getActivity(), mFrameLayout);
        } else {
            rootView.findViewById(R.id.iv_fgx1).setVisibility(View.GONE);
            rootView.findViewById(R.id.iv_fgx10).setVisibility(View.GONE);
        }

        Glide.with(getActivity()).load(R.mipmap.ic_zq_01).centerCrop()
                .into(riv01);
        Glide.with(getActivity()).load(R.mipmap.ic_zq_02).centerCrop()
                .into(riv02);
        Glide.with(getActivity()).load(R.mipmap.ic_zq_03).centerCrop()
                .into(riv03);
        Glide.with(getActivity()).load(R.mipmap.ic_zq_04).centerCrop()
                .into(riv04);
        mBanner = rootView.findViewById(R.id.mBanner);

        // These ids are looked up in the whole activity view tree, not rootView, so they must be
        // findable there when initView runs; otherwise findViewById returns null and
        // setOnClickListener throws. The four tiles pass fixed types "1" to "4" and open the
        // player directly, with no ad step.
        getActivity().findViewById(R.id.ll_shipin_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), VideoDetailsActivity2.class);
                i.putExtra("type", "1");
                startActivity(i);
            }
        });
        getActivity().findViewById(R.id.ll_shipin_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), VideoDetailsActivity2.class);
                i.putExtra("type", "2");
                startActivity(i);
            }
        });
        getActivity().findViewById(R.id.ll_shipin_03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), VideoDetailsActivity2.class);
                i.putExtra("type", "3");
                startActivity(i);
            }
        });
        getActivity().findViewById(R.id.ll_shipin_04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), VideoDetailsActivity2.class);
                i.putExtra("type", "4");
                startActivity(i);
            }
        });

        // The list comes from PianoKcData built in memory, so the first display needs no network.
        setAdpter(new PianoKcData().getPianoKcData());
    }

    /**
     * The anonymous adapter reads items from the captured list, and updateData receives that same
     * list, so positions in the adapter and in the list line up. A GridLayoutManager with span 1
     * lays the items out as a single column.
     */
    private void setAdpter(List<PianoKcBean> list) {
        PianoKcListAdapter pianoKcListAdapter = new PianoKcListAdapter(
                getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                PianoKcBean bean = list.get(position);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                ImageView picUrl = holder.getView(R.id.picUrl);
                TextView title_01 = holder.getView(R.id.title_01);
                FrameLayout mFrameLayout = holder.getView(R.id.mFrameLayout);
                CardView mCardView = holder.getView(R.id.mCardView);

                // An item titled "ad" is a banner slot, not a course. A null title would throw
                // here, so every bean needs a title.
                if (bean.getTitle().equals("ad")) {
                    // Holders are recycled, so any banner left from an earlier bind is removed
                    // before a new one is added; otherwise banners would pile up in one frame.
                    mFrameLayout.removeAllViews();
                    if (C.isStartAD) {
                        new BannerAD(getActivity(), mFrameLayout);
                    }
                    mCardView.setVisibility(View.GONE);
                    mFrameLayout.setVisibility(View.VISIBLE);
                } else {
                    // Both visibilities are set on every bind because a recycled holder may have
                    // shown a banner slot before.
                    mCardView.setVisibility(View.VISIBLE);
                    mFrameLayout.setVisibility(View.GONE);
                    Glide.with(getActivity()).load(bean.getImg()).centerCrop()
                            .into(picUrl);
                    holder.getView(R.id.clItem).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The type is stored before branching so that a later reward video
                            // close still knows which course was chosen.
                            shipinType = bean.getType();
                            // Positions 0 to 3 open the course at once, and positions 4 and up go
                            // through showVip. For example, position 2 calls
                            // StartActJson2(bean.getType()). Position 5 calls showVip, which opens
                            // VipDetailActivity when ads are on and the course when they are off.
                            if (position < 4) {
                                StartActJson2(bean.getType());
                            } else if (position < 4 && position > 0) {
                                seeAD2(bean.getType());
                            } else {
                                showVip(bean.getType());
                            }
                        }
                    });
                    tvTitle.setText(bean.getTitle());
                    title_01.setText(bean.getTitle());
                }

            }
        };
        pianoKcListAdapter.updateData(list);
        mRecyclerView3
                .setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView3.setAdapter(pianoKcListAdapter);
        pianoKcListAdapter.notifyDataSetChanged();
    }


    /**
     * With ads off, every item is free, so the VIP page is skipped and the course opens directly.
     */
    private void showVip(String type) {
        if (C.isStartAD) {
            VipDetailActivity.launch(getActivity());
        } else {
            StartActJson2(type);
        }
    }

    /**
     * Banner image loader that hands any model Glide accepts (a URL, resource id or file) to Glide
     * for display.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // new Handler() binds to the calling thread's looper; the refresh callback arrives
                // on the main thread, so the delayed run also runs there, 500 ms later, if the page
                // is still on its screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The run fires 500 ms after the pull, and by then the fragment may be
                        // detached, so getActivity() could return null. Returning early avoids
                        // using it.
                        if (!isAdded()) return;
                        // Both branches call finishRefresh, so the spinner always stops whether or
                        // not a network is present.
                        if (!isOnline()) {
                            AppToastMgr.shortToast(getActivity(), "网络错误");
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishRefresh();
                            initRv(type);
                        }
                    }
                }, 500);

            }
        });
    }

    /**
     * getActiveNetworkInfo() returns null when no network is active, and that case counts as
     * offline here.
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * The ad reloads itself: a failed load starts a new load right away, and a closed video first
     * opens the chosen course and then loads the next video, so one is ready for the next tap.
     */
    private void initAD() {
        //创建激励视频广告对象
        mATRewardVideoAd = new ATRewardVideoAd(getActivity(), "YOUR_REWARD_VIDEO_PLACEMENT_ID");
        mATRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                mATRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // The course opens whenever the video closes, whether or not onReward fired,
                // because onReward does nothing.
                startVidePPt();
                mATRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onReward(ATAdInfo entity) {

            }
        });
        mATRewardVideoAd.load();
    }

    /**
     * Maps known view-id style keys to course JSON names and passes any other value through
     * unchanged. For example, "ll_hot_03" opens "Excel2019基本操作入门篇.json", while a list type "5"
     * falls to default and calls StartActJson2("5"). A null shipinType would make the string
     * switch throw.
     */
    public void startVidePPt() {
        switch (shipinType) {
            case "ll_shipin_01":
                StartActJson2("新手入门60天.json");
                break;
            case "ll_shipin_02":
                StartActJson2("幼儿钢琴启蒙.json");
                break;
            case "ll_shipin_03":
                StartActJson2("成人钢琴零基础入门教程.json");
                break;
            case "ll_shipin_04":
                StartActJson2("钢琴零基础精品课程.json");
                break;
            case "ll_shipin_05":
                StartActJson2("PS从入门到精通.json");
                break;
            case "ll_shipin_06":
                StartActJson2("PS颜色原理.json");
                break;
            case "ll_hot_01":
                StartActJson2("详细讲解用笔刷绘画.json");
                break;
            case "ll_hot_02":
                StartActJson2("让你成为PS界的高级调色师.json");
                break;
            case "ll_hot_03":
                StartActJson2("Excel2019基本操作入门篇.json");
                break;
            case "ll_hot_04":
                StartActJson2("Excel2019数据操作进阶篇.json");
                break;
            case "ll_job_01":
                StartActJson2("ppt2016入门篇.json");
                break;
            case "ll_job_02":
                StartActJson2("WORD从入门到精通.json");
                break;
            default:
                StartActJson2(shipinType);
                break;
        }


    }

    /**
     * When ads are on but no video is ready yet, it only starts a load and shows nothing, so the
     * user has to tap again. When ads are off, it opens the course held in the shipinType field.
     */
    private void seeAD() {
        if (C.isStartAD) {
            if (mATRewardVideoAd.isAdReady()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setTitle("温馨提示");
                builder.setMessage("观看广告后，免费观看视频教学");

                builder.setPositiveButton("看广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mATRewardVideoAd.show(getActivity());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else {
                mATRewardVideoAd.load();
            }
        } else {
            startVidePPt();
        }

    }

    /**
     * The parameter shadows the field and is used only when ads are off. After a video closes,
     * startVidePPt reads the field shipinType instead, so the caller must have set the field
     * first.
     */
    private void seeAD2(String shipinType) {
        if (C.isStartAD) {
            if (mATRewardVideoAd.isAdReady()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("观看广告后，免费观看视频教学");
                builder.setPositiveButton("看广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mATRewardVideoAd.show(getActivity());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else {
                mATRewardVideoAd.load();
            }
        } else {
            StartActJson2(shipinType);
        }

    }

    /**
     * Opens VideoDetailsActivity3 with an "id" extra, unlike the other two launchers, which use
     * "url" and "type".
     */
    public void StartAct(String id) {
        Intent i = new Intent(getActivity(), VideoDetailsActivity3.class);
        i.putExtra("id", id);
        startActivity(i);
    }

    public void StartActJson(String url) {
        Intent i = new Intent(getActivity(), VideoDetailsActivity.class);
        i.putExtra("url", url);
        startActivity(i);
    }

    /**
     * Every path that opens a course from this screen ends here, and the player receives the value
     * under the "type" key.
     */
    public void StartActJson2(String type) {
        Intent i = new Intent(getActivity(), VideoDetailsActivity2.class);
        i.putExtra("type", type);
        startActivity(i);
    }

    ArrayList<String> homeBgURL = new ArrayList<>();

    private void initBgUrl() {

    }

    private void initRv(String type) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ppt_home;
    }
}
