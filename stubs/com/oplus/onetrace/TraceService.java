/*
 * Stand-in for the OEM trace app's service (package com.oplus.onetrace, bound with the intent
 * action "com.oplus.onetrace.intent.TRACE"). It takes "start" and "stop" commands for a request
 * over its Messenger: "start" begins a trace for the request key (200, or 300 when one runs),
 * "stop" writes the trace file with the request's metrics and replies 400 with it, then 200
 * (300 when none runs). Other commands get 101.
 */
package com.oplus.onetrace;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.oplus.onetrace.connection.RequestInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TraceService extends Service {
    private final Map<String, RequestInfo> running = new HashMap<>();
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            handleCommand(message.getData(), message.replyTo);
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private void handleCommand(Bundle data, Messenger replyTo) {
        data.setClassLoader(RequestInfo.class.getClassLoader());
        String key = data.getString("request_key");
        String command = data.getString("command");
        RequestInfo request = data.getParcelable("request_info");
        if ("start".equals(command)) {
            if (running.containsKey(key)) {
                reply(replyTo, data, 300, null);
            } else {
                running.put(key, request);
                reply(replyTo, data, 200, null);
            }
        } else if ("stop".equals(command)) {
            RequestInfo started = running.remove(key);
            if (started == null) {
                reply(replyTo, data, 300, null);
                return;
            }
            File file = new File(getCacheDir(), key.replace('#', '_') + ".trace");
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(String.join("\n", started.getMetricsSet()));
            } catch (IOException e) {
                reply(replyTo, data, 102, null);
                return;
            }
            reply(replyTo, data, 400, file);
            reply(replyTo, data, 200, null);
        } else {
            reply(replyTo, data, 101, null);
        }
    }

    private void reply(Messenger replyTo, Bundle request, int code, File file) {
        Bundle data = new Bundle();
        data.putInt("reply_code", code);
        data.putString("request_key", request.getString("request_key"));
        data.putString("command", request.getString("command"));
        data.putString("command_identity", request.getString("command_identity"));
        if (file != null) {
            data.putSerializable("trace_file", file);
        }
        Message message = Message.obtain();
        message.setData(data);
        try {
            replyTo.send(message);
        } catch (RemoteException ignored) {
            // the client is gone
        }
    }
}
