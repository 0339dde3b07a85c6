// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the app calls.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final boolean loading;

    public ATAdStatusInfo(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
