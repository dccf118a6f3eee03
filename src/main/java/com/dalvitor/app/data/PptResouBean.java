/*
 * Holds a list of videos, each with a poster image address, a video address and a title; with no
 * setters, only reflection fills them.
 */
package com.dalvitor.app.data;

import java.util.List;

public class PptResouBean {
    private List<VideosBean> videos;

    public List<VideosBean> getVideos() {
        return videos;
    }

    public static class VideosBean {
        private String poster;
        private String url;
        private String title;

        public String getPoster() {
            return poster;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
