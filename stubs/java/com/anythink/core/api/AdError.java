package com.anythink.core.api;

/**
 * Stand-in for the ad SDK's error (no ad service is rebuilt): says why no ad came.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getFullErrorInfo() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
