/*
 * Asks the upload plugin component for its server address through a synchronous Epona call and
 * reports the answer to an InitCallback. initPlugin returns at once, because the request runs on
 * the BackgroundExecutor, so the callback methods are called on that executor's thread, not on the
 * caller's.
 */
package plugin;

import com.oplus.epona.Epona;
import com.oplus.epona.Request;
import com.oplus.epona.Response;

import system.util.BackgroundExecutor;

/**
 * Brings up the upload plugin's service: asks the plugin, through Epona, for the server it serves
 * and tells the callback the outcome.
 */
public final class PluginManager2 {
    private static final String UPLOAD_PLUGIN = "com.oplus.logkit.plugin.upload.UploadPlugin";

    public interface InitCallback {
        void onInitComplete(String serviceInfo);

        void onInitFailed(String reason);
    }

    private PluginManager2() {
    }

    public static void initPlugin(InitCallback callback) {
        BackgroundExecutor.getExecutor().execute(() -> {
            Request request = new Request.Builder().setComponentName(UPLOAD_PLUGIN)
                    .setActionName("getUrl").build();
            Response response = Epona.newCall(request).execute();
            String server = response.getBundle().getString("server");
            // A failed response reports its own message, and a successful one with a null or empty
            // server is still a failure, so onInitComplete only receives a non-empty server.
            if (!response.isSuccessful()) {
                callback.onInitFailed(response.getMessage());
            } else if (server == null || server.isEmpty()) {
                callback.onInitFailed("upload plugin has no server");
            } else {
                callback.onInitComplete(server);
            }
        });
    }
}
