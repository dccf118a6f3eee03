/*
 * Defines how a platform parser turns a share page's HTML into a playable video address, reported
 * through ParseCallback. Implementations call videoBaseParse, which reads the video tag's src,
 * lets an optional ConvertUrlCallback rewrite it, passes it through UrlUtil.getRedirectUrl, and
 * reports either success or a ParseError.
 */
package com.dalvitor.app.douyink.parse;

import android.text.TextUtils;

import com.dalvitor.app.douyink.parse.callback.ConvertUrlCallback;
import com.dalvitor.app.douyink.parse.callback.ParseCallback;
import com.dalvitor.app.douyink.parse.error.ParseError;
import com.dalvitor.app.douyink.utils.UrlUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public interface Parser {

    boolean parseHtml(String html, ParseCallback callback);

    /**
     * Returns true only after callback.success has been called. An empty src returns false without
     * calling the callback, so callers must also check the return value.
     */
    default boolean videoBaseParse(String html, ParseCallback callback, ConvertUrlCallback convertUrlCallback) {
        Document document = Jsoup.parse(html);
        if (document == null) {
            if (callback != null) callback.error(ParseError.HTML_CONTENT_NULL);
            return false;
        }
        Elements videoElements = document.getElementsByTag("video");
        if (videoElements == null) {
            if (callback != null) callback.error(ParseError.VIDEO_TAG_NULL);
            return false;
        }
        // jsoup's attr gives the src of the first matched video element that has one, or an empty
        // string when none has it.
        String videoSrcAddress = videoElements.attr("src");
        if (TextUtils.isEmpty(videoSrcAddress)) {
            return false;
        }
        if (convertUrlCallback != null) {
            videoSrcAddress = convertUrlCallback.convertUrl(videoSrcAddress);
        }
        videoSrcAddress = UrlUtil.getRedirectUrl(videoSrcAddress);
        if (TextUtils.isEmpty(videoSrcAddress)) {
            if (callback != null) callback.error(ParseError.REDIRECT_URL_NULL);
            return false;
        }
        if (callback != null) {
            callback.success(videoSrcAddress);
        }
        return true;
    }

}
