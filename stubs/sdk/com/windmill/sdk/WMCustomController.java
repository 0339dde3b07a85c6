// Stand-in for the Sigmob (WindMill) ad SDK, which no registry serves: only the members the app calls.
package com.windmill.sdk;

public abstract class WMCustomController {
    public String getDevOaid() {
        return null;
    }
}
