/*
 * Nested DataBean and ListBean types with no fields or methods.
 */
package com.dalvitor.common.bean;

public class PPtTemplateBean {

    public static class DataBean {

        public static class ListBean {
        }
    }
}
