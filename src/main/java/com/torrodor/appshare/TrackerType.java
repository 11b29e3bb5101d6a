/*
 * Keys for MyApplication's tracker cache; each value selects one tracker configuration.
 */
package com.torrodor.appshare;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER;

}
