/*
 * Declares the Retrofit calls as relative paths resolved against the client's base URL. Each call
 * returns an unparsed ResponseBody, so parsing and closing the body are left to the caller.
 */
package com.dalvitor.app.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The remote calls. Every answer is read as raw JSON. The String parameters that already carry
 * joined "&key=value" pairs are sent as they are (encoded = true).
 */
public interface APi {

    /**
     * Only screen_h is unencoded, so any extra pairs must ride on the height: "1920&app=x" is sent
     * as screen_h=1920&app=x.
     */
    @GET("hot_queries")
    Call<ResponseBody> getHotQueries(@Query("screen_w") String width,
                                     @Query(value = "screen_h", encoded = true) String height);

    /**
     * Retrofit drops any query whose value is null, so callers can leave out most of these; page
     * and count are ints and are always sent.
     */
    @GET("search")
    Call<ResponseBody> getSearch(@Query("q") String query, @Query("page") int page,
                                 @Query("count") int count, @Query("next_max_id") String nextMaxId,
                                 @Query("sort") String sort, @Query("ev") String ev,
                                 @Query("screen_w") String screenW, @Query("screen_h") String screenH,
                                 @Query("app") String app, @Query("v") String v,
                                 @Query("lang") String lang, @Query("it") String it,
                                 @Query("ots") String ots, @Query("jb") String jb,
                                 @Query("as") String as, @Query("mobclix") String mobclix,
                                 @Query("deviceid") String deviceid, @Query("macaddr") String macaddr,
                                 @Query("idv") String idv, @Query("idvs") String idvs,
                                 @Query("ida") String ida, @Query("phonetype") String phonetype,
                                 @Query("model") String model, @Query("osn") String osn,
                                 @Query("osv") String osv, @Query("tz") String tz);

    /**
     * Shares the path api with getJTbzListType and getGroupImage; only the query values tell the
     * calls apart.
     */
    @GET("api")
    Call<ResponseBody> getWallpaperList(@Query("c") String c, @Query("type") String type,
                                        @Query("page") int page, @Query("size") int size,
                                        @Query("kind") int kind, @Query("appid") int appid,
                                        @Query("v") String v);

    /**
     * The body's content and media type come wholly from the caller's RequestBody.
     */
    @POST("course/list")
    Call<ResponseBody> getPS_List(@Body RequestBody body);

    @GET("api")
    Call<ResponseBody> getJTbzListType(@Query("order") String order, @Query("c") String c,
                                       @Query("type") String type, @Query("page") int page,
                                       @Query("size") int size);

    /**
     * Only sort is sent unencoded, so it may carry further joined pairs after the sort value.
     */
    @GET("list")
    Call<ResponseBody> getDtbzListType(@Query("type") String type, @Query("page") int page,
                                       @Query("count") int count, @Query("after") String after,
                                       @Query(value = "sort", encoded = true) String sort);

    /**
     * ext is sent as it is, so its ampersands add parameters instead of being escaped.
     */
    @GET("home")
    Call<ResponseBody> getHomeTjListInfo(@Query("kind") String kind, @Query("tag") String tag,
                                         @Query("sort") String sort, @Query("page") int page,
                                         @Query("count") int count,
                                         @Query(value = "ext", encoded = true) String ext);

    /**
     * Uses the same query keys as getWallpaperList in a different order, which changes only their
     * order in the URL.
     */
    @GET("api")
    Call<ResponseBody> getGroupImage(@Query("c") String c, @Query("kind") int kind,
                                     @Query("page") int page, @Query("size") int size,
                                     @Query("appid") int appid, @Query("type") String type,
                                     @Query("v") String v);

    /**
     * v is sent unencoded, so it may carry trailing pairs after the version value.
     */
    @GET("config")
    Call<ResponseBody> getHomeBanner(@Query("screen_w") String width, @Query("screen_h") String height,
                                     @Query("app") String app,
                                     @Query(value = "v", encoded = true) String v);
}
