/*
 * Stand-in for the OEM Epona IPC router's response (com.oplus.epona.Response): the bundle a
 * component answered with, or the reason the call failed (then with an empty bundle).
 */
package com.oplus.epona;

import android.os.Bundle;

public final class Response {
    private final boolean successful;
    private final String message;
    private final Bundle bundle;

    private Response(boolean successful, String message, Bundle bundle) {
        this.successful = successful;
        this.message = message;
        this.bundle = bundle;
    }

    public static Response success(Bundle bundle) {
        return new Response(true, "", bundle != null ? bundle : new Bundle());
    }

    public static Response error(String message) {
        return new Response(false, message, new Bundle());
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getMessage() {
        return message;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
