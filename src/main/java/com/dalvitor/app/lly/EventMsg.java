/*
 * Carries one string message, set by the constructor in the public msg field.
 */
package com.dalvitor.app.lly;

public class EventMsg {

    public EventMsg(String s) {
        this.msg= s;
    }

    public String msg;
}
