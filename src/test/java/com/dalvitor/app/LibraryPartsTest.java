/*
 * Checks the app's smaller helpers under Robolectric: the video-link parsers against a local
 * redirect server, plus the clipboard, package-check, toast and preference helpers. One HTTP
 * server is started before all tests and stopped after them. Its scheme-less host string is shared
 * by the parse tests, which build video source addresses from it. The parse helper wraps a source
 * address in a small page, hands it to a parser and returns what the parser's callback reported,
 * after checking that this agrees with the parser's boolean result.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.SPUtil;
import com.dalvitor.app.douyink.parse.Parser;
import com.dalvitor.app.douyink.parse.ParserFactory;
import com.dalvitor.app.douyink.parse.Platform;
import com.dalvitor.app.douyink.parse.callback.ParseCallback;
import com.dalvitor.app.douyink.parse.error.ParseError;
import com.dalvitor.app.douyink.utils.ClipboardUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /** Redirects /to/x to /x, loops at /loop, and answers anything else. */
    private static HttpServer server;
    /**
     * Holds "//localhost:port" with no scheme, so a test can prefix "http:" or pass the address
     * bare to see whether a parser adds the scheme itself.
     */
    private static String host;

    @BeforeClass
    public static void startRedirectServer() throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress(0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            // For example, "/to/playwm/7" and "/loop" get 302, while "/playwm/7" and "/play/7" get
            // 200.
            int status = path.startsWith("/to/") || path.equals("/loop") ? 302 : 200;
            // substring(3) drops "/to", so "/to/v/2" points to "/v/2". "/loop" points to itself,
            // so a client following redirects never reaches a final answer.
            if (status == 302) exchange.getResponseHeaders().add("Location", path.equals("/loop") ? path : path.substring(3));
            // A length of -1 sends the headers with no body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        // Reads the port the system bound, so the tests need no fixed port.
        host = "//localhost:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopRedirectServer() {
        server.stop(0);
    }

    /** What the parser reported: the address, or the error's name. */
    private static List<String> parse(Parser parser, String src) {
        List<String> reported = new ArrayList<>();
        // The first video tag has only a poster, and the second carries the src under test.
        boolean parsed = parser.parseHtml("<html><body><video poster=\"p.jpg\"></video><video src=\"" + src + "\"></video></body></html>", new ParseCallback() {
            @Override
            public void success(String videoRedirectUrl) {
                reported.add(videoRedirectUrl);
            }

            @Override
            public void error(ParseError error) {
                reported.add(error.name());
            }
        });
        // The returned flag must be true exactly when one callback fired and it was not
        // REDIRECT_URL_NULL. An empty src fires nothing, so the flag must be false.
        assertEquals(parsed, reported.size() == 1 && !reported.get(0).equals(ParseError.REDIRECT_URL_NULL.name()));
        return reported;
    }

    @Test
    public void sharedLinkGivesTheVideoAddressBehindItsRedirects() {
        ParserFactory factory = new ParserFactory();
        // The link sits inside surrounding words, so the factory has to find the platform's domain
        // within the text.
        String shared = "看看这个视频 https://v.douyin.com/abc/ 复制此链接";
        assertTrue(factory.isSupportPlatform(shared));
        // The reported address is /play/7, not /playwm/7. The Douyin parser is therefore expected
        // to change playwm to play in the source before following /to/play/7 to /play/7.
        assertEquals(List.of("http:" + host + "/play/7"), parse(factory.getParser(shared), "http:" + host + "/to/playwm/7"));
    }

    @Test
    public void platformIsTheFirstWhoseDomainTheTextHolds() {
        ParserFactory factory = new ParserFactory();
        // The text names kuaishou.com first and still yields Douyin, so the platform list order
        // decides the match, not the order in the text.
        assertSame(Platform.DOUYIN.getParser(), factory.getParser("kuaishou.com douyin.com"));
        assertSame(Platform.KUAISHOU.getParser(), factory.getParser("https://v.kuaishou.com/x ixigua.com"));
        assertSame(Platform.XIGUA.getParser(), factory.getParser("https://www.ixigua.com/1 weishi.qq.com"));
        assertSame(Platform.WEISHI.getParser(), factory.getParser("https://h5.weishi.qq.com/2"));
        // Text with no known domain gives no parser and counts as unsupported.
        assertNull(factory.getParser("https://example.com/video"));
        assertFalse(factory.isSupportPlatform("https://example.com/video"));
    }

    @Test
    public void eachPlatformRewritesTheSourceBeforeTheRedirects() {
        // Kuaishou keeps playwm. Xigua and Weishi get sources with no scheme and report them with
        // "http:" added.
        assertEquals(List.of("http:" + host + "/playwm/1"), parse(Platform.KUAISHOU.getParser(), "http:" + host + "/to/playwm/1"));
        assertEquals(List.of("http:" + host + "/v/2"), parse(Platform.XIGUA.getParser(), host + "/to/v/2"));
        assertEquals(List.of("http:" + host + "/v/3"), parse(Platform.WEISHI.getParser(), host + "/to/v/3"));
    }

    @Test
    public void pageWithoutAVideoSourceOrAFollowableRedirectGivesNoAddress() {
        // An empty src triggers no callback at all.
        assertEquals(List.of(), parse(Platform.DOUYIN.getParser(), ""));
        // /loop redirects to itself, so no final address is found and the error is reported
        // instead.
        assertEquals(List.of(ParseError.REDIRECT_URL_NULL.name()), parse(Platform.DOUYIN.getParser(), "http:" + host + "/loop"));
    }

    @Test
    public void clipboardGivesBackWhatWasSetAndNullWhenEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric, a fresh clipboard holds no text, which reads back as null.
        assertNull(ClipboardUtil.getClipboardText(app));
        ClipboardUtil.setPrimaryClip(app, "https://v.douyin.com/abc/");
        assertEquals("https://v.douyin.com/abc/", ClipboardUtil.getClipboardText(app));
    }

    @Test
    public void packageCheckKnowsInstalledPackagesAndToastShowsText() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The app's own package counts as installed, while an unknown name does not.
        assertTrue(C.isPkgInstalled(activity, activity.getPackageName()));
        assertFalse(C.isPkgInstalled(activity, "com.example.not.installed"));
        C.showToast(activity, "已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedPreferenceReadsBackAndAbsentKeyGivesTheDefault() {
        Application app = RuntimeEnvironment.getApplication();
        // The stored false wins over the default true. Only a key never stored gives back the
        // default.
        SPUtil.put(app, "自动播放", false);
        assertFalse(SPUtil.get(app, "自动播放", true));
        assertTrue(SPUtil.get(app, "没有这个键", true));
    }
}
