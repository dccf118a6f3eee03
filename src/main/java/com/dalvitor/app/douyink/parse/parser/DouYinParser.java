/*
 * Parses with the shared video-tag flow, replacing every "playwm" in the src with "play" before
 * redirect resolution.
 */
package com.dalvitor.app.douyink.parse.parser;

import com.dalvitor.app.douyink.parse.Parser;
import com.dalvitor.app.douyink.parse.callback.ParseCallback;

public class DouYinParser implements Parser {

    @Override
    public boolean parseHtml(String html, ParseCallback callback) {
        return videoBaseParse(html, callback, url -> url.replace("playwm", "play"));
    }
}
