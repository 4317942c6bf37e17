// Stand-in for the ad SDK's error: the SDK's code and message and the ad network's code.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String platformCode;
    private final String desc;

    public AdError(String code, String platformCode, String desc) {
        this.code = code;
        this.platformCode = platformCode;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMSG() {
        return desc;
    }

    @Override
    public String toString() {
        return code + " " + desc;
    }
}
