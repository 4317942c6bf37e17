// Stand-in for the ad SDK's show id maker.
package com.anythink.core.b.g;

public class f {
    public static String a(String requestId, String unitGroupId, long showTime) {
        return requestId + "_" + unitGroupId + "_" + showTime;
    }
}
