/*
 * Holds one page of list entries, each with a title, cover, address and description, plus an after
 * value named like the after query of getDtbzListType. The fields have no setters, so only
 * reflection fills them.
 */
package com.dalvitor.app.data;

import java.util.List;

public class DtbzListInfo {
    private List<DataBean> data;
    private String after;

    public List<DataBean> getData() {
        return data;
    }

    public String getAfter() {
        return after;
    }

    public static class DataBean {
        private String title;
        private String cover;
        private String url;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        public String getDescription() {
            return description;
        }
    }
}
