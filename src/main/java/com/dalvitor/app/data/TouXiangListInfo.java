/*
 * Holds groups, each with a gname and one tags string; with no setters, only reflection fills
 * them.
 */
package com.dalvitor.app.data;

import java.util.List;

public class TouXiangListInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String gname;
        private String tags;

        public String getGname() {
            return gname;
        }

        public String getTags() {
            return tags;
        }
    }
}
