/*
 * Holds entries under data and then datalist, each with an sid, a title and a cover address, all
 * as strings. With no setters, only reflection fills them, and a missing key leaves its field
 * null.
 */
package com.dalvitor.app.data;

import java.util.List;

public class YuMaoQiuInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DatalistBean> datalist;

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public static class DatalistBean {
            private String sid;
            private String title;
            private String cover;

            public String getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
