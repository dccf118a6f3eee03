/*
 * Receives the outcome of videoBaseParse: success with the final address, or error with a
 * ParseError.
 */
package com.dalvitor.app.douyink.parse.callback;

import com.dalvitor.app.douyink.parse.error.ParseError;

public interface ParseCallback {
    /**
     * 无水印的地址
     */
    void success(String videoRedirectUrl);

    /**
     * 解析失败
     */
    void error(ParseError error);
}
