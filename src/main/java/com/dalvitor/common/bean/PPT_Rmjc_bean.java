/*
 * Declares only nested types; SearchListsBean is the one with data: a title and URL pair plus a
 * selection flag.
 */
package com.dalvitor.common.bean;

public class PPT_Rmjc_bean {

    public static class DataBean {

        public static class SearchListsBean {
            private String title;
            private String url;
            /**
             * selected is public as well as having accessors, so it can be changed directly
             * without the setter.
             */
            public boolean selected;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public boolean getSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
