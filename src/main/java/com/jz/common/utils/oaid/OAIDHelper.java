package com.jz.common.utils.oaid;

import android.content.Context;

import com.jz.basic.datastore.DataStoreProxy;

import java.util.UUID;

/**
 * The device's advertising id (OAID). No OAID provider is part of this build, so the id stays
 * empty and {@link #getUnencryptedOaidOrUuid()} falls back to an id made once for this install.
 */
public class OAIDHelper {
    private static final OAIDHelper INSTANCE = new OAIDHelper();
    private String oaid = "";

    public interface OnOaidListener {
        void onOaid(String oaid);
    }

    public static OAIDHelper get() {
        return INSTANCE;
    }

    public void init(Context context, String appId, boolean debug, OnOaidListener listener) {
        if (listener != null) listener.onOaid(oaid);
    }

    public String getUnencryptedOaid() {
        return oaid;
    }

    public String getUnencryptedOaidOrUuid() {
        if (!oaid.isEmpty()) return oaid;
        String uuid = DataStoreProxy.instance().getValue("install_uuid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            DataStoreProxy.instance().putValue("install_uuid", uuid);
        }
        return uuid;
    }
}
