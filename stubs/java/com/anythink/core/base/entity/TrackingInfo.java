// Stand-in for the ad SDK's tracking info of one ad: its placement and where it was shown.
package com.anythink.core.base.entity;

public class TrackingInfo {
    public String showSource;
    public String showPlacementId;
    private final String placementId;

    public TrackingInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    @Override
    public String toString() {
        return "placement " + placementId + ", shown at " + showPlacementId;
    }
}
