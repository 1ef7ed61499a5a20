/*
 * Stand-in for the OEM Epona IPC router's call (com.oplus.epona.Call): runs one request against
 * its component, waiting for the first answer or handing every answer to a callback.
 */
package com.oplus.epona;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public final class Call {

    /** Receives the answers of an asynchronous call, on a worker thread. */
    public interface Callback {
        void onReceive(Response response);
    }

    private static final ExecutorService ASYNC = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "epona-call");
        thread.setDaemon(true);
        return thread;
    });

    private final Request request;

    Call(Request request) {
        this.request = request;
    }

    /** Runs the request on this thread and returns the component's first answer. */
    public Response execute() {
        Epona.Component component = Epona.findComponent(request.getComponentName());
        if (component == null) {
            return Response.error("component not found: " + request.getComponentName());
        }
        AtomicReference<Response> first = new AtomicReference<>();
        component.onCall(request, response -> first.compareAndSet(null, response));
        Response response = first.get();
        return response != null ? response : Response.error("no answer to " + request.getActionName());
    }

    /** Runs the request on a worker thread; every answer goes to the callback. */
    public void asyncExecute(Callback callback) {
        Epona.Component component = Epona.findComponent(request.getComponentName());
        if (component == null) {
            callback.onReceive(Response.error("component not found: " + request.getComponentName()));
            return;
        }
        ASYNC.execute(() -> component.onCall(request, callback));
    }
}
