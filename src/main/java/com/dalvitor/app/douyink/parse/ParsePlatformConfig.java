/*
 * Lists the supported platforms, in the order ParserFactory checks them.
 */
package com.dalvitor.app.douyink.parse;

class ParsePlatformConfig {
    public static final Platform[] platforms = new Platform[]{Platform.DOUYIN, Platform.KUAISHOU, Platform.XIGUA, Platform.WEISHI};
}
