/*
 * Search entry screen that sends any chosen query to SearchActivity under the "title_tag" extra. A
 * query can come from the typed text (search button or the keyboard's search key), from a
 * hot-query tag, or from a category card. initView inflates a header holding a flow layout of
 * hot-query tags fetched asynchronously over the network. It then fills a two-column grid of
 * categories read from a bundled JSON file, with that header on top. The refresh and load-more
 * listeners only change page and stop the indicators.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dalvitor.app.R;
import com.dalvitor.app.adapter.FenLeiHeadAdapter;
import com.dalvitor.app.adapter.PSListAdapter;
import com.dalvitor.app.data.FenLeiInfo;
import com.dalvitor.app.data.HotQueriesInfo;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.app.view.DisplayUtils;
import com.dalvitor.app.view.YhFlowLayout;
import com.dalvitor.common.base.BaseActivity;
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

/**
 * 热门搜索
 */
public class HotSearchActivity extends BaseActivity   {

    /**
     * Hot-query strings in response order; the network callback appends to it and displayUI turns
     * each one into a tag.
     */
    private ArrayList<String> mDatas=new ArrayList<>();
    YhFlowLayout flowLayout;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    FenLeiHeadAdapter mBiZhiAdapter;
    PSListAdapter mPSListAdapter;
    /**
     * Header inflated first in initView; setAdpter attaches it, so it must exist before
     * getDefaultlist runs.
     */
    View headview;
    /**
     * Last query handed to SearchActivity from any of the search paths.
     */
    String mType="";
    private LinearLayout ll_zwsj;
    private TextView tv_sousuo;
    /**
     * Starts at 1; refresh and tag clicks reset it to 1, and load-more adds 1.
     */
    private int page=1;
    /**
     * Starts this screen with the given value under the "id" extra.
     */
    public static void launch(Context context,String id) {
        Intent intent = new Intent(context, HotSearchActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        headview= View.inflate(HotSearchActivity.this, R.layout.layout_head_seash,null);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tv_sousuo = findViewById(R.id.tv_sousuo);
        EditText et_sousuo = findViewById(R.id.et_sousuo);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_sousuo.setText("");
            }
        });
        findViewById(R.id.tv_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard first; the query is trimmed and sent even when it is empty.
                hideInputKeyboard(tv_sousuo);
                String query = et_sousuo.getText().toString().trim();
                mType=query;
                Intent intent = new Intent(HotSearchActivity.this, SearchActivity.class);
                intent.putExtra("title_tag", mType);
                startActivity(intent);
            }
        });
        ll_zwsj=findViewById(R.id.ll_zwsj);//暂无数据

        et_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String mSearchTxt = et_sousuo.getText().toString();
                    // Not trimmed, so text of only spaces still counts as a query; returning true
                    // marks the search key handled either way.
                    if (TextUtils.isEmpty(mSearchTxt)) return true;//空视为不搜索
                    mType=mSearchTxt;
                    Intent intent = new Intent(HotSearchActivity.this, SearchActivity.class);
                    intent.putExtra("title_tag", mType);
                    startActivity(intent);
                    return true;
                }
                // Other editor actions fall through to default handling.
                return false;
            }
        });

        // enqueue returns at once and the callback runs later on the main thread, so flowLayout is
        // assigned below before displayUI can use it.
        getHotQueries();
        getDefaultlist();
        flowLayout=  headview.findViewById(R.id.flowlayout);

        // Tags get 5dp gaps both ways and 5dp padding on every side.
        flowLayout.setSpace(DisplayUtils.dip2px(HotSearchActivity.this,5),DisplayUtils.dip2px(HotSearchActivity.this,5));
        flowLayout.setPadding(DisplayUtils.dip2px(HotSearchActivity.this,5),DisplayUtils.dip2px(HotSearchActivity.this,5),
                DisplayUtils.dip2px(HotSearchActivity.this,5),DisplayUtils.dip2px(HotSearchActivity.this,5));


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_search;
    }

    @Override
    public void initData() {

    }

    private void getDefaultlist(){
        // Reads the bundled category file through JsonGetUtil and parses it with Gson into
        // FenLeiInfo, whose data list feeds the grid.
        String json = JsonGetUtil.getJson(HotSearchActivity.this,"壁纸分类.json");
        List<FenLeiInfo.DataBean> list = new Gson().fromJson(json, FenLeiInfo.class).getData();
        setAdpter(list);
    }
    //获取热门标签
    private void getHotQueries(){
        // A fresh Retrofit is built on each call with no converter, so the raw ResponseBody is
        // parsed with Gson below.
        Retrofit retrofit =  new Retrofit.Builder().baseUrl(Constant.BZ_hometj_IMG).build();
        APi mApi = retrofit.create(APi.class);
        Call<ResponseBody>  call= mApi.getHotQueries("640", "1136&app=9P_RetinaWallpapers&v=6.11&lang=zh-Hans-CN&it=0.000000&ots=0&jb=0&as=0&mobclix=0&deviceid=replaceudid&macaddr=&idv=B80615DC-038C-47AB-9EE7-466256CAA59E&idvs=&ida=622A9A1A-9FAF-4317-A8BA-DE99686556E2&phonetype=iphone&model=iphone10%252C2&osn=iOS&osv=13.3&tz=8");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only runs with a response that has a body; otherwise the tag area stays empty.
                if (response!=null && response.body()!=null){
                    try {
                        // string() reads the whole body and may throw IOException, caught below
                        // together with Gson parse errors.
                        String json = response.body().string();
                        Log.e("json_lly222",json);
                        // TypeToken keeps the generic List type.
                        List<HotQueriesInfo> list = new Gson().fromJson(json, new TypeToken<List<HotQueriesInfo>>() {}.getType());
                        // Each entry adds its query in order; for example, entries with queries
                        // "a" and "b" make mDatas ["a","b"] and two tags.
                        for (int i = 0; i < list.size(); i++) {
                            HotQueriesInfo entity= list.get(i);
                            mDatas.add(entity.getQuery());
                        }
                        displayUI();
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
     * Uses the window token of the given view, so the view must be attached to a window.
     */
    protected void hideInputKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    protected void showInputKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }
    /**
     * False when there is no active network, or when the active one is not connected.
     */
    private boolean isOnline() {
        ConnectivityManager connMgr =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    private void setAdpter(List<FenLeiInfo.DataBean> list) {
        // Binds each category card: title text, a tap that searches by that title, and the first
        // cover image.
        mBiZhiAdapter = new FenLeiHeadAdapter<FenLeiInfo.DataBean>() {

            @Override
            public void onBind(final RecyclerView.ViewHolder viewHolder, int i, final FenLeiInfo.DataBean entity) {

                TextView tvTitle = viewHolder.itemView.findViewById(R.id.tvTitle);
                ImageView ivCover = viewHolder.itemView.findViewById(R.id.picUrl);
                LinearLayout clItem = viewHolder.itemView.findViewById(R.id.clItem);

                tvTitle.setText(entity.getTitle());

                clItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(HotSearchActivity.this, SearchActivity.class);
                        intent.putExtra("title_tag", entity.getTitle());
                        startActivity(intent);
                    }
                });

                // Needs each category to have at least one cover URL; an empty list would throw
                // here.
                Glide.with(HotSearchActivity.this).load(entity.getCover().get(0)).centerCrop().into(ivCover);

            }
        };
        // Header is set before the data so it sits above the category cards.
        mBiZhiAdapter.setHeaderView(headview);
        mBiZhiAdapter.addDatas(list);
        // Two columns; the adapter is set after the layout manager and then told to redraw.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        mRecyclerView.setAdapter(mBiZhiAdapter);
        mBiZhiAdapter.notifyDataSetChanged();
    }



    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After a 500 ms delay it resets page to 1 and ends both the refresh and load-more
                // indicators; nothing is fetched.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 模拟网络
                        page=1;
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                    }
                }, 500);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Increments page and ends both indicators right away, without loading anything.
                page++;

                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });


    }


    /**
     * Builds one tag view per stored query and appends it to the flow layout; each call adds every
     * entry in mDatas again.
     */
    private void displayUI() {
        for (int i = 0; i < mDatas.size(); i++) {
            String name = mDatas.get(i);
            final TextView tv = new TextView(this);
            tv.setText(name);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(DisplayUtils.dip2px(this, 6), DisplayUtils.dip2px(this, 7), DisplayUtils.dip2px(this, 6), DisplayUtils.dip2px(this, 7));

            tv.setClickable(false);//不设置点击

            int radius = DisplayUtils.dip2px(this, 4);
            int strokeWidth = DisplayUtils.dip2px(this, 1);
            int strokeColor = getResources().getColor(R.color.text_color_gray);
            int fillColor = getResources().getColor(R.color.base_color);
            // The first shape has a gray stroke and white fill; the second uses base_color and
            // text_color_9. DisplayUtils.getSelector then combines the two shapes into the tag's
            // background.
            GradientDrawable gdNormal = DisplayUtils.getShape(GradientDrawable.RECTANGLE, radius, strokeWidth, strokeColor, Color.WHITE);
            GradientDrawable gdClick = DisplayUtils.getShape(GradientDrawable.RECTANGLE, radius, strokeWidth, fillColor, getResources().getColor(R.color.text_color_9));
            Drawable selector = DisplayUtils.getSelector(gdNormal, gdClick);
            tv.setBackgroundDrawable(selector);


            int textColor = getResources().getColor(R.color.text_color_gray);
            int textColorSelect = getResources().getColor(R.color.white);
            // Text is gray in the normal state and white in the other state of the color selector.
            ColorStateList textColorSelector = DisplayUtils.getColorSelector(textColor, textColorSelect);
            tv.setTextColor(textColorSelector);

            // setOnClickListener makes the view clickable again, so the setClickable(false) above
            // does not block taps.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Uses the tag's trimmed text as the query and resets page before opening
                    // SearchActivity.
                    mType=tv.getText().toString().trim();
                    page=1;
                    Intent intent = new Intent(HotSearchActivity.this, SearchActivity.class);
                    intent.putExtra("title_tag", mType);
                    startActivity(intent);
                }
            });

            flowLayout.addView(tv);
        }

    }




}
