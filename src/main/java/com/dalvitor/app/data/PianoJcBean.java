/*
 * Neither it nor its nested DataBean declares any fields.
 */
package com.dalvitor.app.data;

public class PianoJcBean {

    public static class DataBean {
    }
}
