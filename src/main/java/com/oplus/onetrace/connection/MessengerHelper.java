/*
 * Wraps a Messenger link to a bound service. bindService connects and keeps a Messenger for the
 * service's binder, send delivers messages to it with a reply address, and replies arrive on a
 * Handler tied to the main looper. One Listener receives connect, disconnect and reply events, and
 * each bindService call replaces it. All of this runs under this object's lock, which also guards
 * the connection and the remote messenger.
 */
package com.oplus.onetrace.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.log3.LogKit;

public class MessengerHelper {
  private final Context context;
  private Listener listener;
  private ServiceConnection serviceConnection;
  /**
   * Non-null only between onServiceConnected and a disconnect or unbind; send returns false while
   * it is null.
   */
  private Messenger remoteMessenger;
  private final Messenger localMessenger;

  public interface Listener {
    void onConnected(ComponentName componentName);

    void handleMessage(Message message);

    void onServiceDisconnected(ComponentName componentName);
  }

  public MessengerHelper(Context context) {
    this.context = context;
    // Replies are handled on the main thread whatever thread sent the request, and they go to
    // whichever listener the latest bindService set.
    Handler handler =
        new Handler(context.getMainLooper()) {
          @Override // android.os.Handler
          public void handleMessage(Message message) {
            super.handleMessage(message);
            synchronized (MessengerHelper.this) {
              MessengerHelper.this.listener.handleMessage(message);
            }
          }
        };
    this.localMessenger = new Messenger(handler);
  }

  public boolean bindService(Intent intent, Listener listener) {
    boolean bindService;
    synchronized (this) {
      this.listener = listener;
      // The connection is created once and reused, so calling bindService again swaps the listener
      // and binds with the same connection object.
      if (this.serviceConnection == null) {
        this.serviceConnection =
            new ServiceConnection() {
              @Override // android.content.ServiceConnection
              public void onServiceConnected(
                  ComponentName componentName, IBinder iBinder) {
                LogKit.info("MessengerHelper", "onServiceConnected");
                synchronized (MessengerHelper.this) {
                  MessengerHelper.this.remoteMessenger = new Messenger(iBinder);
                  MessengerHelper.this.listener.onConnected(componentName);
                }
              }

              @Override // android.content.ServiceConnection
              public void onServiceDisconnected(
                  ComponentName componentName) {
                LogKit.info("MessengerHelper", "onServiceDisconnected");
                synchronized (MessengerHelper.this) {
                  MessengerHelper.this.remoteMessenger = null;
                  MessengerHelper.this.listener.onServiceDisconnected(
                      componentName);
                }
              }
            };
      }
      // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if needed. A true result only
      // means the bind was accepted; the link itself arrives later through onServiceConnected.
      bindService =
          this.context.bindService(intent, this.serviceConnection, 1);
    }
    return bindService;
  }

  /**
   * Sends a message to the bound service with this helper's messenger to reply to. Returns false
   * while no service is connected or when the service is gone.
   */
  public boolean send(Message message) {
    synchronized (this) {
      if (this.remoteMessenger == null) {
        return false;
      }
      // replyTo tells the service where to answer, so its replies reach the handler built in the
      // constructor.
      message.replyTo = this.localMessenger;
      try {
        this.remoteMessenger.send(message);
        return true;
      } catch (RemoteException e) {
        LogKit.warn("MessengerHelper", "send failed: " + e);
        return false;
      }
    }
  }

  public void unbind() {
    synchronized (this) {
      if (this.serviceConnection != null) {
        // Android does not call onServiceDisconnected after unbindService, so the listener is not
        // told here. Clearing the connection makes a later bindService build a fresh one.
        this.context.unbindService(this.serviceConnection);
        this.serviceConnection = null;
        this.remoteMessenger = null;
      }
    }
  }
}
