/*
 * Holds one search query string; with no setter, only reflection fills it.
 */
package com.dalvitor.app.data;

public class HotQueriesInfo {
    private String query;

    public String getQuery() {
        return query;
    }
}
