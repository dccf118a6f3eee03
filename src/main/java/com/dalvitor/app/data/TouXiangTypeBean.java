/*
 * Holds entries with a title and an image address, wrapped as data and then dataList. It has the
 * same shape as part of JtbzListInfo but is a separate class, and with no setters only reflection
 * fills it.
 */
package com.dalvitor.app.data;

import java.util.List;

public class TouXiangTypeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String title;
            private String imageurl;

            public String getTitle() {
                return title;
            }

            public String getImageurl() {
                return imageurl;
            }
        }
    }
}
