/*
 * Process-wide singleton around a RemoteCallbackList. register and unregister skip null and
 * otherwise pass straight to the list. dispatch walks the list's broadcast snapshot and calls
 * onEvent on each observer; a RemoteException is logged and the loop moves on to the next
 * observer.
 */
package event;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.oplus.olc.coreservice.EventObserver;

import app.log3.LogKit;

/**
 * Keeps the event observers that clients register through the log core service binder, and sends
 * each event to all of them.
 */
public class EventObserverRegistry {
    private static final String TAG = "EventObserverRegistry";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile EventObserverRegistry instance;

    private final RemoteCallbackList<EventObserver> observers = new RemoteCallbackList<>();

    public static EventObserverRegistry getInstance() {
        if (instance == null) {
            synchronized (EventObserverRegistry.class) {
                if (instance == null) {
                    instance = new EventObserverRegistry();
                }
            }
        }
        return instance;
    }

    public void register(EventObserver observer) {
        if (observer != null) {
            observers.register(observer);
        }
    }

    public void unregister(EventObserver observer) {
        if (observer != null) {
            observers.unregister(observer);
        }
    }

    /**
     * synchronized because RemoteCallbackList allows one broadcast at a time; a second
     * beginBroadcast before finishBroadcast throws IllegalStateException.
     */
    public synchronized void dispatch(String event, String args) {
        int count = observers.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                try {
                    observers.getBroadcastItem(i).onEvent(event, args);
                } catch (RemoteException e) {
                    LogKit.errorWithTag(TAG, "dispatch " + event + " failed: " + e.getMessage());
                }
            }
        } finally {
            // In finally so the broadcast is closed even when onEvent throws an unchecked
            // exception, which keeps the list usable for the next dispatch.
            observers.finishBroadcast();
        }
    }
}
