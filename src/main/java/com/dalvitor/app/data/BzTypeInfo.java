/*
 * Holds an image address and a name per entry; with no setters, only reflection fills them.
 */
package com.dalvitor.app.data;


public class BzTypeInfo {

    public static class DataBean {
        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }
}
