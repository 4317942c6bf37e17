// Stand-in for the ad SDK's tracking info of one splash ad: placement, unit group, request, format and show id.
package com.anythink.core.b.c;

public class b {
    /** eCPM at the show. */
    public String p;
    private final String placementId;
    private final String unitGroupId;
    private final String requestId;
    private final int format;
    private String showId;

    public b(String placementId, String unitGroupId, String requestId, int format) {
        this.placementId = placementId;
        this.unitGroupId = unitGroupId;
        this.requestId = requestId;
        this.format = format;
    }

    public String E() {
        return requestId;
    }

    public String n() {
        return unitGroupId;
    }

    public int F() {
        return format;
    }

    public void b(String showId) {
        this.showId = showId;
    }

    @Override
    public String toString() {
        return "placement " + placementId + ", unit group " + unitGroupId + ", show " + showId + ", eCPM " + p;
    }
}
