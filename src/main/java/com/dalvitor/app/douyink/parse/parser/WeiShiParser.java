package com.dalvitor.app.douyink.parse.parser;

import com.dalvitor.app.douyink.parse.Parser;
import com.dalvitor.app.douyink.parse.callback.ParseCallback;

public class WeiShiParser implements Parser {

    @Override
    public boolean parseHtml(String html, ParseCallback callback) {
        return videoBaseParse(html, callback, url -> "http:" + url);
    }
}
