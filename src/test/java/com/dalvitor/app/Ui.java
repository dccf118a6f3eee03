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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.devio.hi.ui.tab.bottom.HiTabBottomLayout;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the app started against the stub server, the main looper run while answers
 * arrive, rows of lists and the activities the app starts.
 */
public final class Ui {
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The bytes the stub server serves at the address. */
    public static byte[] served(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Starts the stub server (once) and the main screen, and selects the bottom tab. */
    public static MainActivityJava startOnTab(int index) throws IOException, InterruptedException {
        StubServer.start();
        MainActivityJava activity = Robolectric.buildActivity(MainActivityJava.class).setup().get();
        HiTabBottomLayout tabs = activity.findViewById(R.id.tab_bottom_layout);
        tabs.getChildAt(index).performClick();
        settle();
        return activity;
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

    /** The next activity the app asked to start, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
