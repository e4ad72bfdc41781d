/* Stand-in for the Baidu map SDK (see BMapManager): a result type the stand-in never produces. */
package com.baidu.mapapi;

/**
 * Empty in this stub, unlike the Baidu SDK class, which carries the walking route search's
 * results.
 */
public class MKWalkingRouteResult {
}
