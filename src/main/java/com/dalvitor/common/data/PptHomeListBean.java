/*
 * Declares only an empty nested DataBean type.
 */
package com.dalvitor.common.data;

public class PptHomeListBean {

    public static class DataBean {
    }
}
