/*
 * Lets each parser rewrite the raw video src before redirect resolution.
 */
package com.dalvitor.app.douyink.parse.callback;

public interface ConvertUrlCallback {
    /**
     * 转换视频地址
     */
    String convertUrl(String url);
}
