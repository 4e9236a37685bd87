// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry); there is no map service here.
package com.baidu.mapapi.search.poi;

/** A result kind the listener must take (the app ignores it). */
public class PoiIndoorResult {
}
