/* Stand-in for Baidu location's BDAbstractLocationListener (com.baidu.location), not served by any
 * registry reachable here: written from the app's calls. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
