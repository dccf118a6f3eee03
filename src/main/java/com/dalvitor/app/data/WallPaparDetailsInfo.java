/*
 * Holds one page of pictures, each with a thumb address and a stand address, plus pagination. The
 * fields have no setters, so only reflection fills them.
 */
package com.dalvitor.app.data;

import java.util.List;

public class WallPaparDetailsInfo {
    private List<PicsBean> pics;
    private PaginationBean pagination;

    public List<PicsBean> getPics() {
        return pics;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public static class PaginationBean {
        /**
         * Named like the next_max_id query that APi.getSearch takes.
         */
        private String next_max_id;

        public String getNext_max_id() {
            return next_max_id;
        }
    }

    public static class PicsBean {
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
