// Stand-in for the Sigmob (WindMill) ad SDK, which no registry serves: only the members the app calls.
package com.windmill.sdk.reward;

public class WMRewardInfo {
    public boolean isReward() {
        return true;
    }
}
