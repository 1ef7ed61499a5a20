package app.crash;

import android.content.Context;

/**
 * Callback for application lifecycle process.
 */

public interface LifecycleCallback {


    /**
     * Paired with onStop; each receives the Context the caller supplies.
     */
    void onStart(Context context);

    void onStop(Context context);
}
