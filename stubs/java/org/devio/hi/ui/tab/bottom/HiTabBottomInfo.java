package org.devio.hi.ui.tab.bottom;

/**
 * Stand-in for the hi-ui bottom tab description (no registry serves it): the tab's label and its
 * text colours when not selected and when selected.
 */
public class HiTabBottomInfo {
    public String name;
    public int defaultColor;
    public int tintColor;

    public HiTabBottomInfo(String name, int defaultColor, int tintColor) {
        this.name = name;
        this.defaultColor = defaultColor;
        this.tintColor = tintColor;
    }
}
