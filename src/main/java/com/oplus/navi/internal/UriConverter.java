package com.oplus.navi.internal;

import android.net.Uri;
import android.os.Bundle;

/**
 * Turns plugin provider URIs into container URIs; the delegate is set once a plugin with
 * providers has been loaded.
 */
public class UriConverter {
    private static volatile UriParseDelegate sDelegate;

    public interface UriParseDelegate {
        Uri parse(String uriString);

        Uri parseCall(String uriString, Bundle bundle);
    }

    public static void setUriParseDelegate(UriParseDelegate delegate) {
        sDelegate = delegate;
    }

    public static Uri parse(String uriString) {
        UriParseDelegate delegate = sDelegate;
        return delegate != null ? delegate.parse(uriString) : Uri.parse(uriString);
    }

    public static Uri parseCall(String uriString, Bundle bundle) {
        UriParseDelegate delegate = sDelegate;
        return delegate != null ? delegate.parseCall(uriString, bundle) : Uri.parse(uriString);
    }
}
