package com.dalvitor.app.douyink.parse.error;

/**
 * Why a page gave no video address.
 */
public enum ParseError {
    HTML_CONTENT_NULL,
    VIDEO_TAG_NULL,
    REDIRECT_URL_NULL
}
