/*
 * Parses with the shared video-tag flow and passes the video src to redirect resolution unchanged.
 */
package com.dalvitor.app.douyink.parse.parser;

import com.dalvitor.app.douyink.parse.Parser;
import com.dalvitor.app.douyink.parse.callback.ParseCallback;

public class KuaiShouParser implements Parser {

    @Override
    public boolean parseHtml(String html, ParseCallback callback) {
        return videoBaseParse(html, callback, null);
    }
}
