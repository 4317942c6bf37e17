// Stand-in for the ad SDK's per-network mediation setting (the app sets none).
package com.anythink.core.api;

public interface ATMediationSetting {
}
