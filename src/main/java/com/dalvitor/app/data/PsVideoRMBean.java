/*
 * Holds videos grouped in sessions under a data object: data, then sessions, then items, each with
 * a name and a video_url. Reaching an item walks two lists below the data wrapper, and each level
 * stays null when its key is missing, because no setters exist.
 */
package com.dalvitor.app.data;

import java.util.List;

public class PsVideoRMBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SessionsBean> sessions;

        public List<SessionsBean> getSessions() {
            return sessions;
        }

        public static class SessionsBean {
            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {
                private String name;
                private String video_url;

                public String getName() {
                    return name;
                }

                public String getVideo_url() {
                    return video_url;
                }
            }
        }
    }
}
