package com.anythink.core.api;

/**
 * Stand-in for the ad SDK's ad description (no ad service is rebuilt); no ad is ever shown.
 */
public class ATAdInfo {
}
