/*
 * Stand-in for the OEM framework's android.secrecy.SecrecyManager: holds the secrecy service and the
 * one listener that is told when a secrecy state changes.
 */
package android.secrecy;

import android.content.Context;

public class SecrecyManager {
    private final ISecrecyService service;
    private SecrecyStateListener listener;

    public SecrecyManager(Context context, ISecrecyService service) {
        this.service = service;
    }

    private void setSecrecyStateListener(SecrecyStateListener listener) {
        this.listener = listener;
    }

    /** Tells the listener that the state of the given type changed. */
    public void notifySecrecyStateChanged(int type, boolean encrypt) {
        if (listener != null) {
            listener.onSecrecyStateChanged(type, encrypt);
        }
    }

    public abstract static class SecrecyStateListener {
        public abstract void onSecrecyStateChanged(int type, boolean encrypt);
    }
}
