package com.dalvitor.app.douyink.utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Follows a link's HTTP redirects. This blocks, so it must not run on the main thread.
 */
public class UrlUtil {

    /**
     * The address the redirects end at, or "" when the link cannot be followed.
     */
    public static String getRedirectUrl(String url) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).head().build()).execute()) {
            return response.request().url().toString();
        } catch (Exception e) {
            return "";
        }
    }
}
