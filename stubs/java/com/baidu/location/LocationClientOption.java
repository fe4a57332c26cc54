/* Stand-in for Baidu location's LocationClientOption (com.baidu.location), not served by any registry
 * reachable here: written from the app's calls. Without setIsNeedAddress(true) results carry no
 * address. */
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
