/*
 * The tour starts the stub server and builds the main activity. For each child of the bottom tab
 * bar, it clicks the child, calls Ui.settle(), and finds the page fragment whose tag equals the
 * tab's text. It then prints the texts and list sizes that describe collects from that page's
 * view. Its output is the point; it makes no assertions.
 */
package com.dalvitor.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.lly.MainActivityJava;
import com.dalvitor.stubserver.StubServer;

import org.devio.hi.ui.tab.bottom.HiTabBottomLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command of the README (not one of the tests): runs the app against the stub server,
 * selects each bottom tab in turn and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTour {

    @Test
    public void tour() throws Exception {
        System.out.println("Stub server: " + StubServer.start());
        MainActivityJava activity = Robolectric.buildActivity(MainActivityJava.class).setup().get();
        HiTabBottomLayout tabs = activity.findViewById(R.id.tab_bottom_layout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each tab child is cast to TextView, and its label is also used as the fragment tag.
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.performClick();
            Ui.settle();
            View page = activity.getSupportFragmentManager().findFragmentByTag(tab.getText().toString()).getView();
            List<String> shown = new ArrayList<>();
            describe(page, shown);
            System.out.println("== Tab " + (i + 1) + ": " + tab.getText());
            System.out.println("   " + String.join(" | ", shown));
        }
    }

    private static void describe(View view, List<String> shown) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            // A list reports its row count, or 0 with no adapter; RecyclerView is also a
            // ViewGroup, so its current rows are walked below too.
            shown.add("[list: " + (adapter == null ? 0 : adapter.getItemCount()) + " rows]");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
