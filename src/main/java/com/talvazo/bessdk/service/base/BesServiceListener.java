package com.talvazo.bessdk.service.base;

/**
 * Callbacks of a service. They may come from the link's own thread.
 */
public interface BesServiceListener {
    void onTotaConnectState(boolean state);

    void onErrorMessage(int msg);

    void onStateChangedMessage(int msg, String msgStr);

    void onSuccessMessage(int msg);
}
