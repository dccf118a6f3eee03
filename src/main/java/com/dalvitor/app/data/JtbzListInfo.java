/*
 * Holds a list of entries wrapped in a data object, each with a title, a nick, a main image
 * address and two more image addresses. With no setters, only reflection fills these fields, and
 * each level stays null when its key is absent.
 */
package com.dalvitor.app.data;

import java.util.List;

public class JtbzListInfo {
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
            private String nick;
            private String image1;
            private String image2;

            public String getTitle() {
                return title;
            }

            public String getImageurl() {
                return imageurl;
            }

            public String getNick() {
                return nick;
            }

            public String getImage1() {
                return image1;
            }

            public String getImage2() {
                return image2;
            }
        }
    }
}
