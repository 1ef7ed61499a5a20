/*
 * Stand-in for the upload plugin APK (bundled as
 * assets/navi_plugin/com.oplus.logkit.plugin.upload.UploadPlugin_V1.apk, whose manifest is
 * AndroidManifest.xml here). The plugin loader creates its entry class and hands it the host and
 * plugin contexts; the upload calls go through the Epona stand-in to the component of this name.
 * Its actions: "getRegion" and "getUrl" answer from the settings persist.sys.olc.upload.region and
 * persist.sys.olc.feedback.server (the feedback server's base URL on this machine); "init" keeps
 * the device info; "upload" sends a file to the server's /file/upload, answering with progress
 * (resultCode 100) and then the result (200 with the fileKey, or 400 with statusCode and
 * statusMsg; statusCode -112 when paused); "pause" stops the uploads under way.
 */
package com.oplus.logkit.plugin.upload;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemProperties;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oplus.epona.Call;
import com.oplus.epona.Epona;
import com.oplus.epona.Request;
import com.oplus.epona.Response;
import com.oplus.navi.IPlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadPlugin implements IPlugin, Epona.Component {
    public static final String PROP_SERVER = "persist.sys.olc.feedback.server";
    public static final String PROP_REGION = "persist.sys.olc.upload.region";
    private static final int STATUS_PAUSED = -112;
    /** The plugin build's version, as the bundled APK's name (_V1) gives it. */
    private static final int VERSION = 1;

    /** Raised by pause; an upload started under an older value stops. */
    private final AtomicInteger pauseGeneration = new AtomicInteger();
    private volatile String deviceInfo = "";

    @Override
    public void onCreate(Context hostContext, Context pluginContext) {
        // the upload calls are served through Epona; nothing to set up here
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getVersion() {
        return VERSION;
    }

    @Override
    public void onCall(Request request, Call.Callback callback) {
        Bundle answer = new Bundle();
        switch (String.valueOf(request.getActionName())) {
            case "getRegion":
                answer.putString("region", SystemProperties.get(PROP_REGION, "common"));
                break;
            case "getUrl":
                answer.putString("server", SystemProperties.get(PROP_SERVER, ""));
                break;
            case "init":
                deviceInfo = String.valueOf(request.getBundle().getString("device_info"));
                break;
            case "pause":
                pauseGeneration.incrementAndGet();
                break;
            case "upload":
                upload(request.getBundle().getString("filePath"), callback);
                return;
            default:
                callback.onReceive(Response.error("unknown action " + request.getActionName()));
                return;
        }
        callback.onReceive(Response.success(answer));
    }

    private void upload(String filePath, Call.Callback callback) {
        int generation = pauseGeneration.get();
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            callback.onReceive(result(400, 404, "file not found: " + filePath, null));
            return;
        }
        String server = SystemProperties.get(PROP_SERVER, "");
        HttpURLConnection connection = null;
        boolean paused = false;
        try {
            URL url = new URL(new URL(server), "file/upload?name="
                    + URLEncoder.encode(file.getName(), "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("deviceInfo", deviceInfo);
            connection.setFixedLengthStreamingMode(file.length());
            long sent = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (pauseGeneration.get() != generation) {
                        paused = true;
                        break;
                    }
                    out.write(buffer, 0, read);
                    sent += read;
                    Bundle progress = new Bundle();
                    progress.putInt("resultCode", 100);
                    progress.putDouble("progress", (double) sent / file.length());
                    progress.putString("filePath", filePath);
                    callback.onReceive(Response.success(progress));
                }
            }
            if (paused) {
                callback.onReceive(result(400, STATUS_PAUSED, "paused", null));
                return;
            }
            int httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK) {
                callback.onReceive(result(400, httpCode, "upload refused: HTTP " + httpCode, null));
                return;
            }
            JsonObject reply = JsonParser.parseString(readAll(connection.getInputStream())).getAsJsonObject();
            int code = reply.get("code").getAsInt();
            String message = reply.has("message") ? reply.get("message").getAsString() : "";
            if (code == 200) {
                callback.onReceive(result(200, 200, message, reply.get("data").getAsString()));
            } else {
                callback.onReceive(result(400, code, message, null));
            }
        } catch (IOException | RuntimeException e) {
            // A paused upload ends its body short, which the connection reports as an error.
            callback.onReceive(paused ? result(400, STATUS_PAUSED, "paused", null)
                    : result(400, -100, String.valueOf(e.getMessage()), null));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static Response result(int resultCode, int statusCode, String statusMsg, String fileKey) {
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", resultCode);
        bundle.putInt("statusCode", statusCode);
        bundle.putString("statusMsg", statusMsg);
        bundle.putString("fileKey", fileKey);
        return Response.success(bundle);
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            input.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
