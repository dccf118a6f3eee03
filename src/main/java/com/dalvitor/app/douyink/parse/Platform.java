package com.dalvitor.app.douyink.parse;

import com.dalvitor.app.douyink.parse.parser.DouYinParser;
import com.dalvitor.app.douyink.parse.parser.KuaiShouParser;
import com.dalvitor.app.douyink.parse.parser.WeiShiParser;
import com.dalvitor.app.douyink.parse.parser.XiGuaParser;

/**
 * The short-video platforms whose share links can be parsed: the domain found in their links and
 * the parser for their pages.
 */
public enum Platform {
    DOUYIN("douyin.com", new DouYinParser()),
    KUAISHOU("kuaishou.com", new KuaiShouParser()),
    XIGUA("ixigua.com", new XiGuaParser()),
    WEISHI("weishi.qq.com", new WeiShiParser());

    private final String domain;
    private final Parser parser;

    Platform(String domain, Parser parser) {
        this.domain = domain;
        this.parser = parser;
    }

    public String getDomain() {
        return domain;
    }

    public Parser getParser() {
        return parser;
    }
}
