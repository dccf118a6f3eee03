/*
 * Picks a parser by checking whether the given text contains a platform's domain. Platforms are
 * tried in ParsePlatformConfig order, so the first match wins.
 */
package com.dalvitor.app.douyink.parse;

/**
 * 解析视频的工厂类
 */
public class ParserFactory {

    /**
     * @param url Html内容或者分享的链接
     */
    public Parser getParser(String url) {
        Platform[] platforms = ParsePlatformConfig.platforms;
        for (Platform platform : platforms) {
            if (isPlatform(url, platform)) {
                return platform.getParser();
            }
        }
        // Null means that no configured domain appears in the text.
        return null;
    }

    private boolean isPlatform(String url, Platform platform) {
        return url.contains(platform.getDomain());
    }

    public boolean isSupportPlatform(String url) {
        for (Platform platform : ParsePlatformConfig.platforms) {
            if (isPlatform(url, platform)) {
                return true;
            }
        }
        return false;
    }

}
