/*
 * Stands in for a plugin content provider on the host side: each provider call made on it goes
 * unchanged to the plugin provider that PluginContentProviderManager holds for the authority of
 * the URI given at construction. The target is looked up again on every call and never cached. A
 * provider registered after this delegate was built is still reached, and one replaced under the
 * same authority takes over from the next call. When nothing is registered, each call fails with
 * IllegalStateException before any plugin code runs; otherwise return values and checked
 * exceptions of the target pass back as they are.
 */
package com.oplus.navi.delegate;

import android.content.ContentProvider.CallingIdentity;
import android.content.ContentProvider.PipeDataWriter;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.PathPermission;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import com.oplus.navi.internal.PluginContentProviderManager;
import com.oplus.navi.provider.GenHostContentProvider;
import com.oplus.navi.provider.GenIPluginContentProvider;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Serves one container URI with the plugin provider registered for its authority.
 */
public class ProviderDelegate implements GenIPluginContentProvider {
    private final GenHostContentProvider mHostContentProvider;
    /**
     * Decides which plugin provider serves this delegate; only its authority is used for routing,
     * never the URI arguments of the forwarded calls.
     */
    private final Uri mUri;

    /**
     * Neither argument is checked; a null uri makes every later call fail in getTarget with
     * NullPointerException rather than IllegalStateException.
     */
    public ProviderDelegate(GenHostContentProvider hostContentProvider, Uri uri) {
        mHostContentProvider = hostContentProvider;
        mUri = uri;
    }

    /**
     * Example: a delegate whose URI has authority alpha, asked to query a URI with authority beta,
     * calls the provider registered for alpha and hands it the beta URI untouched.
     */
    private GenIPluginContentProvider getTarget() {
        GenIPluginContentProvider provider = PluginContentProviderManager.getInstance().getPluginContentProvider(mUri.getAuthority());
        if (provider == null) {
            // Thrown on every call, onCreate included, while the authority has no registration;
            // the message carries the whole URI, not only the authority.
            throw new IllegalStateException("No plugin content provider for " + mUri);
        }
        return provider;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Every method below follows the same pattern: one lookup, then one call with the
        // arguments untouched, and the target's result returned without change.
        return getTarget().delete(uri, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return getTarget().getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return getTarget().insert(uri, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return getTarget().query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return getTarget().update(uri, values, selection, selectionArgs);
    }

    @Override
    public boolean onCreate() {
        // Succeeds only once a provider is registered for the authority; with none, it throws
        // IllegalStateException instead of returning false.
        return getTarget().onCreate();
    }

    @Override
    public ContentProviderResult[] thisApplyBatch(String callingPackage, ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // Both thisApplyBatch overloads go to the matching overload of the target with the
        // caller's own list, not a copy, and OperationApplicationException from the target
        // propagates.
        return getTarget().thisApplyBatch(callingPackage, operations);
    }

    @Override
    public void thisAttachInfo(Context context, ProviderInfo info) {
        // The attach call reaches only the provider registered at this moment; one registered
        // later under the same authority does not receive it through this delegate.
        getTarget().thisAttachInfo(context, info);
    }

    @Override
    public int thisBulkInsert(Uri uri, ContentValues[] values) {
        return getTarget().thisBulkInsert(uri, values);
    }

    @Override
    public Bundle thisCall(String method, String request, Bundle args) {
        // The three-argument thisCall and the four-argument one taking a calling package each
        // forward to their own overload on the target.
        return getTarget().thisCall(method, request, args);
    }

    @Override
    public Uri thisCanonicalize(Uri uri) {
        return getTarget().thisCanonicalize(uri);
    }

    @Override
    public CallingIdentity thisClearCallingIdentity() {
        // The token returned here and later passed to thisRestoreCallingIdentity goes through
        // uninspected; both calls look the target up separately, so they reach one provider only
        // while the registration for the authority stays the same.
        return getTarget().thisClearCallingIdentity();
    }

    @Override
    public int thisDelete(Uri uri, Bundle extras) {
        return getTarget().thisDelete(uri, extras);
    }

    @Override
    public void thisDump(FileDescriptor fd, PrintWriter writer, String[] args) {
        getTarget().thisDump(fd, writer, args);
    }

    @Override
    public String thisGetCallingAttributionTag() {
        return getTarget().thisGetCallingAttributionTag();
    }

    @Override
    public String thisGetCallingPackage() {
        return getTarget().thisGetCallingPackage();
    }

    @Override
    public String thisGetCallingPackageUnchecked() {
        return getTarget().thisGetCallingPackageUnchecked();
    }

    @Override
    public PathPermission[] thisGetPathPermissions() {
        return getTarget().thisGetPathPermissions();
    }

    @Override
    public String thisGetReadPermission() {
        return getTarget().thisGetReadPermission();
    }

    @Override
    public String[] thisGetStreamTypes(Uri uri, String mimeTypeFilter) {
        return getTarget().thisGetStreamTypes(uri, mimeTypeFilter);
    }

    @Override
    public String thisGetWritePermission() {
        return getTarget().thisGetWritePermission();
    }

    @Override
    public Uri thisInsert(Uri uri, ContentValues values, Bundle extras) {
        return getTarget().thisInsert(uri, values, extras);
    }

    @Override
    public boolean thisIsTemporary() {
        return getTarget().thisIsTemporary();
    }

    @Override
    public void thisOnCallingPackageChanged() {
        getTarget().thisOnCallingPackageChanged();
    }

    @Override
    public void thisOnConfigurationChanged(Configuration newConfig) {
        getTarget().thisOnConfigurationChanged(newConfig);
    }

    @Override
    public void thisOnLowMemory() {
        getTarget().thisOnLowMemory();
    }

    @Override
    public void thisOnTrimMemory(int level) {
        getTarget().thisOnTrimMemory(level);
    }

    @Override
    public AssetFileDescriptor thisOpenAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // File-opening calls pass FileNotFoundException from the target through; a missing
        // registration still surfaces as IllegalStateException, not FileNotFoundException.
        return getTarget().thisOpenAssetFile(uri, mode);
    }

    @Override
    public ParcelFileDescriptor thisOpenFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        return getTarget().thisOpenFile(uri, mode, signal);
    }

    @Override
    public ParcelFileDescriptor thisOpenFileHelper(Uri uri, String mode) throws FileNotFoundException {
        return getTarget().thisOpenFileHelper(uri, mode);
    }

    @Override
    public <T> ParcelFileDescriptor thisOpenPipeHelper(Uri uri, String mimeType, Bundle opts, T args, PipeDataWriter<T> func) throws FileNotFoundException {
        // The type parameter T is carried through, so the writer receives args of the same type
        // the caller supplied.
        return getTarget().thisOpenPipeHelper(uri, mimeType, opts, args, func);
    }

    @Override
    public AssetFileDescriptor thisOpenTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        return getTarget().thisOpenTypedAssetFile(uri, mimeTypeFilter, opts);
    }

    @Override
    public Cursor thisQuery(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        // The signal is passed on unchanged; this delegate does nothing itself on cancellation.
        return getTarget().thisQuery(uri, projection, queryArgs, cancellationSignal);
    }

    @Override
    public boolean thisRefresh(Uri url, Bundle args, CancellationSignal cancellationSignal) {
        return getTarget().thisRefresh(url, args, cancellationSignal);
    }

    @Override
    public Context thisRequireContext() {
        return getTarget().thisRequireContext();
    }

    @Override
    public void thisRestoreCallingIdentity(CallingIdentity identity) {
        getTarget().thisRestoreCallingIdentity(identity);
    }

    @Override
    public void thisSetPathPermissions(PathPermission[] permissions) {
        getTarget().thisSetPathPermissions(permissions);
    }

    @Override
    public void thisSetReadPermission(String permission) {
        getTarget().thisSetReadPermission(permission);
    }

    @Override
    public void thisSetWritePermission(String permission) {
        getTarget().thisSetWritePermission(permission);
    }

    @Override
    public void thisShutdown() {
        // Shutdown reaches only the provider registered at call time; later calls on this delegate
        // keep resolving the target afresh.
        getTarget().thisShutdown();
    }

    @Override
    public Uri thisUncanonicalize(Uri uri) {
        return getTarget().thisUncanonicalize(uri);
    }

    @Override
    public int thisUpdate(Uri uri, ContentValues values, Bundle extras) {
        return getTarget().thisUpdate(uri, values, extras);
    }

    @Override
    public Bundle thisCall(String callingPkg, String method, String request, Bundle args) {
        return getTarget().thisCall(callingPkg, method, request, args);
    }

    @Override
    public AssetFileDescriptor thisOpenAssetFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        return getTarget().thisOpenAssetFile(uri, mode, signal);
    }

    @Override
    public ParcelFileDescriptor thisOpenFile(Uri uri, String mode) throws FileNotFoundException {
        return getTarget().thisOpenFile(uri, mode);
    }

    @Override
    public AssetFileDescriptor thisOpenTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts, CancellationSignal signal) throws FileNotFoundException {
        return getTarget().thisOpenTypedAssetFile(uri, mimeTypeFilter, opts, signal);
    }

    @Override
    public ContentProviderResult[] thisApplyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        return getTarget().thisApplyBatch(operations);
    }

    @Override
    public Cursor thisQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        return getTarget().thisQuery(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }
}
