/*
 * Stand-in for the system's media projection service ("media_projection", system_server's
 * MediaProjectionManagerService): it hands out projections, remembers permanent grants per
 * uid/package, and a projection's stop() tells its registered callbacks, as the real service does.
 */
package mediaprojection;

import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.IMediaProjectionManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MediaProjectionManagerService extends IMediaProjectionManager.Default {
    private final Set<String> grants = new HashSet<>();

    @Override
    public boolean hasProjectionPermission(int uid, String packageName) {
        return grants.contains(uid + ":" + packageName);
    }

    @Override
    public IMediaProjection createProjection(int uid, String packageName, int type, boolean permanentGrant) {
        if (permanentGrant) {
            grants.add(uid + ":" + packageName);
        }
        return new Projection();
    }

    public static class Projection extends IMediaProjection.Default {
        private final Binder binder = new Binder();
        private final List<IMediaProjectionCallback> callbacks = new ArrayList<>();
        private boolean running;

        Projection() {
            binder.attachInterface(this, "android.media.projection.IMediaProjection");
        }

        @Override
        public void start(IMediaProjectionCallback callback) {
            running = true;
            callbacks.add(callback);
        }

        @Override
        public void stop() throws RemoteException {
            if (!running) {
                return;
            }
            running = false;
            for (IMediaProjectionCallback callback : new ArrayList<>(callbacks)) {
                callback.onStop();
            }
        }

        @Override
        public void registerCallback(IMediaProjectionCallback callback) {
            callbacks.add(callback);
        }

        @Override
        public void unregisterCallback(IMediaProjectionCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public boolean canProjectVideo() {
            // Always true here, whatever the type; the real projection answers by its projection
            // type.
            return true;
        }

        @Override
        public boolean isValid() {
            return running;
        }

        @Override
        public int applyVirtualDisplayFlags(int flags) {
            // Flags come back unchanged, while the real projection adds or clears display flags
            // according to its projection type.
            return flags;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }
}
