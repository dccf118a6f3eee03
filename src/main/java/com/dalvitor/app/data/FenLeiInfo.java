/*
 * Holds categories, each a title with a list of cover addresses; with no setters, only reflection
 * fills its fields.
 */
package com.dalvitor.app.data;

import java.util.List;

public class FenLeiInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private List<String> cover;

        public String getTitle() {
            return title;
        }

        public List<String> getCover() {
            return cover;
        }
    }
}
