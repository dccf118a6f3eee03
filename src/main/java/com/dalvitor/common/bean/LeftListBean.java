package com.dalvitor.common.bean;

/**
 * A category tab: its title, the type code sent for it, and whether it is the selected one.
 */
public class LeftListBean {
    private String title;
    private String type;
    private boolean selected;

    public LeftListBean(String title, String type, boolean selected) {
        this.title = title;
        this.type = type;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
