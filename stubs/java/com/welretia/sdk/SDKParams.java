// Stand-in for the Welretia game SDK host's parameters (the game's settings for each plug-in).
package com.welretia.sdk;

import java.util.Map;

public class SDKParams {
    private final Map<String, String> params;

    public SDKParams(Map<String, String> params) {
        this.params = params;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(params.get(key));
    }
}
