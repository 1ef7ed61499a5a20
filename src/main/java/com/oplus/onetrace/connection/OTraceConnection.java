/*
 * Runs trace commands against a trace service over a MessengerHelper link. connect binds to the
 * service and forwards connect and disconnect events to a ConnectionListener. sendCommand stores
 * optional callbacks under a caller-chosen command identity, then sends the command together with
 * this connection's RequestInfo. Replies reach handleReply, which picks success, trace-file or
 * failure handling by reply code and removes the matching callbacks, so each one fires at most
 * once. disconnect unbinds and calls onClose.
 */
package com.oplus.onetrace.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.log3.LogKit;

public class OTraceConnection {
  private final MessengerHelper messengerHelper;
  /**
   * Concurrent maps, because sendCommand may add entries from any calling thread while replies
   * remove them on the main thread.
   */
  private Map<String, CommandCallback> commandCallbacks =
      new ConcurrentHashMap<>();
  private Map<String, TraceFileCallback> fileCallbacks =
      new ConcurrentHashMap<>();
  private ConnectionListener listener = null;
  private final RequestInfo requestInfo;

  public interface ConnectionListener {
    void onConnected();

    default void onClose() {}

    default void onDisconnected() {}
  }

  public interface TraceFileCallback {
    void onTraceFile(File file);
  }

  public interface CommandCallback {
    void onSuccess(String command);

    void onFailure(String command, int replyCode);
  }

  public OTraceConnection(Context context, RequestInfo requestInfo) {
    this.messengerHelper = new MessengerHelper(context);
    this.requestInfo = requestInfo;
  }

  public void handleFailure(String command, String commandIdentity, int replyCode) {
    // A failure ends the command, so both of its callbacks are dropped, although only the command
    // callback is called.
    CommandCallback callback = this.commandCallbacks.remove(commandIdentity);
    if (callback != null) {
      callback.onFailure(command, replyCode);
    }
    this.fileCallbacks.remove(commandIdentity);
  }

  public void handleSuccess(String command, String commandIdentity) {
    // Only the command callback is removed. A trace-file callback under the same identity stays
    // until a trace-file or failure reply arrives.
    CommandCallback callback = this.commandCallbacks.remove(commandIdentity);
    if (callback != null) {
      callback.onSuccess(command);
    }
  }

  public void handleTraceFile(String command, String commandIdentity, File file) {
    TraceFileCallback callback = this.fileCallbacks.remove(commandIdentity);
    if (callback != null) {
      callback.onTraceFile(file);
    }
  }

  public boolean connect(ConnectionListener connectionListener) {
    synchronized (this) {
      this.listener = connectionListener;
    }
    // setPackage limits resolution to that one package, which makes the intent explicit as
    // bindService requires.
    Intent intent = new Intent("com.oplus.onetrace.intent.TRACE");
    intent.setPackage("com.oplus.onetrace");
    // The return value only says the bind request was accepted; onConnected on the listener is the
    // point from which commands can be sent.
    return this.messengerHelper.bindService(
        intent,
        new MessengerHelper.Listener() {
          @Override // com.oplus.onetrace.connection.MessengerHelper.Listener
          public void handleMessage(Message message) {
            OTraceConnection.this.handleReply(message);
          }

          @Override // com.oplus.onetrace.connection.MessengerHelper.Listener
          public void onConnected(ComponentName componentName) {
            synchronized (OTraceConnection.this) {
              if (OTraceConnection.this.listener != null) {
                OTraceConnection.this.listener.onConnected();
              }
            }
          }

          @Override // com.oplus.onetrace.connection.MessengerHelper.Listener
          public void onServiceDisconnected(
              ComponentName componentName) {
            synchronized (OTraceConnection.this) {
              if (OTraceConnection.this.listener != null) {
                OTraceConnection.this.listener.onDisconnected();
              }
            }
          }
        });
  }

  /**
   * Sends one command of this connection's request to the trace service. The callbacks are kept
   * under the command identity until the service replies to it.
   */
  public boolean sendCommand(String command, String commandIdentity, CommandCallback callback,
      TraceFileCallback fileCallback) {
    // Callbacks are stored before sending so a quick reply finds them. Reusing an identity before
    // its reply arrives replaces the earlier callbacks.
    if (callback != null) {
      this.commandCallbacks.put(commandIdentity, callback);
    }
    if (fileCallback != null) {
      this.fileCallbacks.put(commandIdentity, fileCallback);
    }
    Bundle data = new Bundle();
    // request_key is clientId#requestId; for example, client a and request 7 give a#7. handleReply
    // logs the request_key it finds in the reply.
    data.putString("request_key", this.requestInfo.getUniqueKey());
    data.putString("command", command);
    data.putString("command_identity", commandIdentity);
    data.putParcelable("request_info", this.requestInfo);
    Message message = Message.obtain();
    message.setData(data);
    boolean sent = this.messengerHelper.send(message);
    // When no service is connected or the send throws, no reply will come, so the stored callbacks
    // are removed and false is returned.
    if (!sent) {
      this.commandCallbacks.remove(commandIdentity);
      this.fileCallbacks.remove(commandIdentity);
    }
    return sent;
  }

  public void disconnect() {
    // After unbinding, the listener is cleared, so later onConnected and onDisconnected events do
    // nothing and onClose runs at most once for each listener given to connect.
    this.messengerHelper.unbind();
    synchronized (this) {
      if (this.listener != null) {
        this.listener.onClose();
        this.listener = null;
      }
    }
  }

  // Reply codes: 200 success, 400 trace file ready, 100-102 and 300 failure.
  private void handleReply(Message message) {
    Bundle data = message.getData();
    int replyCode = data.getInt("reply_code");
    String requestKey = data.getString("request_key");
    String command = data.getString("command");
    String commandIdentity = data.getString("command_identity");
    LogKit.info(
        "OTraceConnection",
        "Request:"
            + requestKey
            + "\tCommand:"
            + command
            + "\treplyCode:"
            + replyCode);
    // Example: replyCode 101 fails the 200, 400 and 300 tests, matches the 100-102 cases and
    // reaches handleFailure with 101. replyCode 500 hits default, is logged and returns, leaving
    // that command's callbacks in place.
    if (replyCode != 200) {
      if (replyCode != 400) {
        if (replyCode != 300) {
          switch (replyCode) {
            case 100:
            case 101:
            case 102:
              break;
            default:
              LogKit.warn(
                  "OTraceConnection",
                  "Undefined reply code::" + requestKey);
              return;
          }
        }
        handleFailure(command, commandIdentity, replyCode);
        return;
      }
      // A 400 reply must carry the file; requireNonNull throws on the main thread if it is
      // missing.
      File file = (File)
          data.getSerializable("trace_file");
      Objects.requireNonNull(file);
      handleTraceFile(command, commandIdentity, file);
      LogKit.info(
          "OTraceConnection",
          "Trace file:" + file.getName());
      return;
    }
    handleSuccess(command, commandIdentity);
  }
}
