package com.dalvitor.app;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.lly.MainActivityJava;
import com.dalvitor.stubserver.StubServer;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.devio.hi.ui.tab.bottom.HiTabBottomLayout;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the app started against the stub server, the main looper run while answers
 * arrive, rows of lists and the activities the app starts.
 */
public final class Ui {
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** An address on this machine where nothing listens, so every request to it fails. */
    public static final String NOWHERE = "http://localhost:1/";
    private static String broken;

    /** A server on this machine that answers HTTP 500, and under html/ a page that is not JSON. */
    public static synchronized String broken() throws IOException {
        if (broken == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                byte[] page = "<html>down</html>".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(exchange.getRequestURI().getPath().startsWith("/html/") ? 200 : 500, page.length);
                exchange.getResponseBody().write(page);
                exchange.close();
            });
            server.start();
            broken = "http://localhost:" + server.getAddress().getPort() + "/";
        }
        return broken;
    }

    /** The bytes the stub server serves at the address. */
    public static byte[] served(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Starts the stub server (once) and the main screen, and selects the bottom tab. */
    public static MainActivityJava startOnTab(int index) throws IOException, InterruptedException {
        return controllerOnTab(index).get();
    }

    /** The main screen of startOnTab, to be re-created or left. */
    public static ActivityController<MainActivityJava> controllerOnTab(int index) throws IOException, InterruptedException {
        StubServer.start();
        ActivityController<MainActivityJava> controller = Robolectric.buildActivity(MainActivityJava.class).setup();
        HiTabBottomLayout tabs = controller.get().findViewById(R.id.tab_bottom_layout);
        tabs.getChildAt(index).performClick();
        settle();
        return controller;
    }

    /** The page of a bottom tab, found by the tab's label. */
    public static Fragment page(MainActivityJava activity, String label) {
        return activity.getSupportFragmentManager().findFragmentByTag(label);
    }

    /** Runs the main looper for a while, so that answers arrive and the views lay out. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /** The row view at an adapter position, scrolled into view first. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        until(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls up for the next page once the layout is idle. */
    public static void loadMore(SmartRefreshLayout layout) throws InterruptedException {
        until(() -> layout.getState() == RefreshState.None);
        assertTrue(layout.autoLoadMore());
    }

    /** Pulls down to refresh once the layout is idle. */
    public static void refresh(SmartRefreshLayout layout) throws InterruptedException {
        until(() -> layout.getState() == RefreshState.None);
        assertTrue(layout.autoRefresh());
    }

    /** Runs the layout's refresh listener at once, as a finished pull does. */
    public static void pulled(SmartRefreshLayout layout) {
        OnRefreshListener listener = ReflectionHelpers.getField(layout, "mRefreshListener");
        listener.onRefresh(layout);
    }

    /** The next activity the app asked to start, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
