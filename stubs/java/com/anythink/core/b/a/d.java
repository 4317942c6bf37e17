// Stand-in for the ad SDK's constants: the adapter log's actions and status.
package com.anythink.core.b.a;

public final class d {
    public static final class e {
        public static final String c = "impression";
        public static final String d = "click";
        public static final String e = "close";
        public static final String f = "success";
    }
}
