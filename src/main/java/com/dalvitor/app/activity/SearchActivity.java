/*
 * Wallpaper search screen: a query from the text box (sent by the search button or the keyboard's
 * search key) or from the "title_tag" extra goes to a remote search endpoint, and the results fill
 * a two-column grid. A new search or a pull-to-refresh resets page, the next_max_id cursor and
 * ismore before calling getInfo. Load-more raises page and calls getInfo with the same query and
 * the saved cursor. getInfo reads the raw JSON body, parses it with Gson, saves the next cursor
 * and clears ismore on a short page. It then either hands the pictures to the existing adapter or
 * builds a new one through setAdpter, and tapping a tile opens JtbzDetailsActivity with that
 * picture's stand URL.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.adapter.PSListAdapter;
import com.dalvitor.app.adapter.WallPapaerDtailsAdapter;
import com.dalvitor.app.data.WallPaparDetailsInfo;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.base.BaseRecyclerHolder;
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

public class SearchActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tv_sousuo;
    private LinearLayout ll_zwsj;
    /**
     * Cursor taken from the last response's pagination and sent with each request; it is emptied
     * whenever a new result set starts, so a first page is fetched without one.
     */
    private String next_max_id = "";
    /**
     * Cleared once a page comes back with fewer than 20 items. While it is false, getInfo still
     * reads responses but drops them, so further load-more calls show nothing new until a search
     * or refresh sets it again.
     */
    boolean ismore = true;
    /**
     * The current query, reused by load-more and refresh.
     */
    String mType = "";
    /**
     * Refresh and searches from the box reset this to 1, and load-more increments it before
     * requesting.
     */
    private int page = 1;

    /**
     * Opens the screen with the given value stored in the "id" extra.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        tv_sousuo = findViewById(R.id.tv_sousuo);
        // A non-empty "title_tag" extra prefills the box and runs an initial search at the end of
        // initView.
        String title_tag = getIntent().getStringExtra("title_tag");
        EditText et_sousuo= this.findViewById(R.id.et_sousuo);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });
        findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_sousuo.setText("");
            }
        });
        findViewById(R.id.tv_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the button's window token to close the keyboard before the request goes
                // out.
                hideInputKeyboard(tv_sousuo);
                // This path trims the text and searches even when the result is empty, while the
                // keyboard path below skips empty text but keeps surrounding spaces.
                String key_text = et_sousuo.getText().toString().trim();
                mType = key_text;
                ismore = true;
                page = 1;
                next_max_id = "";
                getInfo(mType, 1);
            }
        });
        ll_zwsj = findViewById(R.id.ll_zwsj);
        et_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; empty text still returns true without a
                // request, and other actions return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key_text = et_sousuo.getText().toString();
                    if(TextUtils.isEmpty(key_text)){
                        return true;
                    }
                    mType = key_text;
                    ismore = true;
                    page = 1;
                    next_max_id = "";
                    getInfo(mType, 1);
                    return true;
                }
                return false;
            }
        });
        if (title_tag != null && !title_tag.equals("")) {
            mType = title_tag;
            et_sousuo.setText(title_tag);
            // page and next_max_id still hold their field defaults of 1 and empty here, since no
            // earlier search has run.
            ismore = true;
            getInfo(mType, 1);
        }
    }

    /**
     * Closes the soft keyboard attached to the given view's window.
     */
    protected void hideInputKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //输入法需要显示
    protected void showInputKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    /**
     * The page parameter shadows the field, so the callback's page checks use the value passed to
     * this call. For example, a load-more that raised the field to 3 passes 3, and the callback
     * tests 3 even if the field changes before the response arrives.
     */
    private  void getInfo(String mType, int page) {
        Log.e("mType", mType);
        // A new Retrofit instance with no converter is built per request, so the body arrives as a
        // raw ResponseBody and is parsed with Gson by hand below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BZ_hometj_IMG)
                .build();
        APi mApi = retrofit.create(APi.class);
        // Sends the query, the page number, 24 and the current next_max_id, followed by fixed
        // arguments. enqueue runs the call in the background and delivers onResponse or onFailure
        // on the main thread.
        mApi.getSearch(mType, page, 24, next_max_id, "new", "1", "640", "1136", "9P_RetinaWallpapers", "6.11", "zh-Hans-CN", "0.000000", "0", "0", "0", "0", "replaceudid", "", "B80615DC-038C-47AB-9EE7-466256CAA59E", "", "622A9A1A-9FAF-4317-A8BA-DE99686556E2", "iphone", "iphone10%252C2", "iOS", "13.3", "8").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both spinners are stopped before the body is read, so they also stop for error,
                // unreadable, ignored, unmatched or empty responses.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (response != null && response.body() != null) {
                    try {
                        // string() consumes the body, so it can be read only once; a read failure
                        // lands in the IOException catch with the spinners already stopped.
                        String json = response.body().string();
                        Log.e("json_lly222", json);
                        // The check comes after the read, so a response that arrives after ismore
                        // went false is discarded.
                        if (!ismore) return;
                        // Bodies without "stand" are dropped unparsed. Item clicks later read
                        // getStand(). A first page without any replaces the old results with the
                        // no-data view.
                        if (!json.contains("stand")) {
                            if (page == 1) {
                                setAdpter(new ArrayList<>());
                                ll_zwsj.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        ll_zwsj.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        WallPaparDetailsInfo detailsInfo = gson.fromJson(json, WallPaparDetailsInfo.class);
                        List<WallPaparDetailsInfo.PicsBean> pics = detailsInfo.getPics();
                        // The cursor is saved before the empty-list check, so the next load-more
                        // uses this response's value even when it carried no pictures.
                        next_max_id = detailsInfo.getPagination().getNext_max_id() + "";
                        // A missing or empty pics list leaves the grid as it was, including any
                        // results from an earlier search.
                        if (pics == null || pics.size() == 0) {
                            return;
                        }
                        // For example, a page of 15 pictures sets ismore to false, while 20 or
                        // more leaves it true.
                        if(pics.size()<20){
                            ismore = false;
                        }
                        // Later pages go to the existing adapter through setData. Page 1, or any
                        // page when no adapter exists yet, builds a new adapter via setAdpter.
                        if (mBiZhiAdapter != null&&page!=1){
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

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                AppToastMgr.shortToast(SearchActivity.this, "网络错误");
            }
        });
    }
    /**
     * Null until setAdpter first runs; each setAdpter call replaces it with a new instance.
     */
    WallPapaerDtailsAdapter mBiZhiAdapter;
    PSListAdapter mPSListAdapter;
    /**
     * Builds a fresh adapter for the list, installs a two-column grid layout and the adapter on
     * the RecyclerView, then refreshes it.
     */
    private void setAdpter(List<WallPaparDetailsInfo.PicsBean> list) {
        mBiZhiAdapter = new WallPapaerDtailsAdapter(this) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, WallPaparDetailsInfo.PicsBean picsBean, int position) {
                ImageView iv_img = holder.getView(R.id.picUrl);
                LinearLayout clItem = holder.getView(R.id.clItem);
                // The listener is set on each bind, so a recycled row opens the picture currently
                // bound to it.
                clItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(SearchActivity.this, JtbzDetailsActivity.class);
                        intent.putExtra("url",picsBean.getStand().getUrl());
                        startActivity(intent);
                    }
                });

                // Glide loads the thumb image for the tile and ties the request to this activity's
                // lifecycle.
                Glide.with(SearchActivity.this).load(picsBean.getThumb().getUrl()).into(iv_img);
            }
        };
        mBiZhiAdapter.updateData(list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mBiZhiAdapter);
        mBiZhiAdapter.notifyDataSetChanged();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Waits 500 ms on the current thread's looper, then resets page, cursor and ismore
                // and repeats the current search.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        ismore = true;
                        next_max_id = "";
                        getInfo(mType, page);
                    }
                }, 500);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field is raised before the request, so after a failed load-more it stays
                // advanced and the next attempt asks for the following page.
                ++page;
                getInfo(mType, page);
            }
        });
    }
}
