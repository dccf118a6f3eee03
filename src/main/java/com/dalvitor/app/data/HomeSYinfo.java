/*
 * Holds titled groups of pictures, each picture with a thumb address and a stand address. The
 * nesting mirrors the JSON answer, and with no setters only reflection fills it.
 */
package com.dalvitor.app.data;

import java.util.List;

public class HomeSYinfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private List<PicturesBean> pictures;

        public String getTitle() {
            return title;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        /**
         * Has the same shape as WallPaparDetailsInfo.PicsBean but is a separate class, so the two
         * do not convert into each other.
         */
        public static class PicturesBean {
            private ThumbBean thumb;
            private StandBean stand;

            public ThumbBean getThumb() {
                return thumb;
            }

            public StandBean getStand() {
                return stand;
            }

            public static class ThumbBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }

            public static class StandBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
