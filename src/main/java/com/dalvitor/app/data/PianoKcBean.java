package com.dalvitor.app.data;

/**
 * One course row of the course home: its title, its cover image and the course asset it opens.
 * A row titled "ad" is an ad slot.
 */
public class PianoKcBean {
    private String title;
    private int img;
    private String type;

    public PianoKcBean(String title, int img, String type) {
        this.title = title;
        this.img = img;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }

    public String getType() {
        return type;
    }
}
