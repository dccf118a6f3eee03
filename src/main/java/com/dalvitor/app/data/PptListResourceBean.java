/*
 * Neither it nor its nested DataBean declares any fields.
 */
package com.dalvitor.app.data;

public class PptListResourceBean {

    public static class DataBean {
    }
}
