/*
 * An abstract ContentProvider container. Each superX forwards through a Java super call, so the
 * subclass's own override of that same method is bypassed. Many base defaults, however, go on to
 * call other ContentProvider methods on this object, and those calls reach the subclass's
 * overrides again. Subclasses supply four abstract hooks: mapping a URI to a plugin provider, the
 * permission answer, load completion, and the ContentProvider to expose.
 */
package com.oplus.navi.provider;

import android.content.ContentProvider.CallingIdentity;
import android.content.ContentProvider.PipeDataWriter;
import android.content.ContentProvider;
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

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * A ContentProvider container for plugin providers: mPluginContentProvider is the plugin provider
 * that serves the current call, and the superX methods give plugins the framework's behaviour.
 */
public abstract class GenHostContentProvider extends ContentProvider implements GenIHostContentProvider {
    /**
     * Starts null and is neither set nor read in this class, so assigning it is left to
     * subclasses.
     */
    public GenIPluginContentProvider mPluginContentProvider = null;

    /**
     * Subclasses return the plugin-side provider for a request URI; the result is the plugin
     * contract, not a ContentProvider.
     */
    public abstract GenIPluginContentProvider createDelegate(Uri uri);

    public abstract boolean hasPermission();

    public abstract void onLoadCompleted(Context context);

    public abstract ContentProvider getContentProvider();

    /**
     * The base applyBatch(authority, operations) forwards to the one-argument applyBatch on this
     * object, so the subclass's override of that overload runs.
     */
    @Override
    public ContentProviderResult[] superApplyBatch(String callingPackage, ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        return super.applyBatch(callingPackage, operations);
    }

    @Override
    public void superAttachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
    }

    /**
     * The base bulkInsert calls insert on this object once per element and returns the array
     * length whatever those calls return; three values give 3.
     */
    @Override
    public int superBulkInsert(Uri uri, ContentValues[] values) {
        return super.bulkInsert(uri, values);
    }

    /**
     * The base three-argument call returns null, so falling back here yields no result Bundle.
     */
    @Override
    public Bundle superCall(String method, String request, Bundle args) {
        return super.call(method, request, args);
    }

    /**
     * The base canonicalize returns null, meaning no canonical form exists, while the base
     * uncanonicalize below returns the URI unchanged.
     */
    @Override
    public Uri superCanonicalize(Uri uri) {
        return super.canonicalize(uri);
    }

    /**
     * The identity returned here is what superRestoreCallingIdentity must receive once the work
     * under the cleared identity is done.
     */
    @Override
    public CallingIdentity superClearCallingIdentity() {
        return super.clearCallingIdentity();
    }

    /**
     * The base delete(uri, extras) unpacks the selection and its arguments from extras and calls
     * the three-argument delete on this object; the insert and update forms taking extras likewise
     * reach the older overloads.
     */
    @Override
    public int superDelete(Uri uri, Bundle extras) {
        return super.delete(uri, extras);
    }

    @Override
    public void superDump(FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(fd, writer, args);
    }

    @Override
    public String superGetCallingAttributionTag() {
        return super.getCallingAttributionTag();
    }

    /**
     * The base getCallingPackage checks the reported package against the caller's uid and can
     * throw SecurityException; the Unchecked form below skips that check.
     */
    @Override
    public String superGetCallingPackage() {
        return super.getCallingPackage();
    }

    @Override
    public String superGetCallingPackageUnchecked() {
        return super.getCallingPackageUnchecked();
    }

    @Override
    public PathPermission[] superGetPathPermissions() {
        return super.getPathPermissions();
    }

    @Override
    public String superGetReadPermission() {
        return super.getReadPermission();
    }

    @Override
    public String[] superGetStreamTypes(Uri uri, String mimeTypeFilter) {
        return super.getStreamTypes(uri, mimeTypeFilter);
    }

    @Override
    public String superGetWritePermission() {
        return super.getWritePermission();
    }

    @Override
    public Uri superInsert(Uri uri, ContentValues values, Bundle extras) {
        return super.insert(uri, values, extras);
    }

    @Override
    public boolean superIsTemporary() {
        return super.isTemporary();
    }

    @Override
    public void superOnCallingPackageChanged() {
        super.onCallingPackageChanged();
    }

    @Override
    public void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void superOnLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void superOnTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * The base openAssetFile wraps what openFile on this object returns, and the base openFile
     * throws FileNotFoundException, so a file request fails unless something overrides openFile.
     */
    @Override
    public AssetFileDescriptor superOpenAssetFile(Uri uri, String mode) throws FileNotFoundException {
        return super.openAssetFile(uri, mode);
    }

    @Override
    public ParcelFileDescriptor superOpenFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        return super.openFile(uri, mode, signal);
    }

    /**
     * The base openFileHelper queries the URI for its _data column and opens that path, and throws
     * FileNotFoundException unless the query returns exactly one row.
     */
    @Override
    public ParcelFileDescriptor superOpenFileHelper(Uri uri, String mode) throws FileNotFoundException {
        return super.openFileHelper(uri, mode);
    }

    @Override
    public <T> ParcelFileDescriptor superOpenPipeHelper(Uri uri, String mimeType, Bundle opts, T args, PipeDataWriter<T> func) throws FileNotFoundException {
        return super.openPipeHelper(uri, mimeType, opts, args, func);
    }

    @Override
    public AssetFileDescriptor superOpenTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        return super.openTypedAssetFile(uri, mimeTypeFilter, opts);
    }

    /**
     * The base query with queryArgs turns the Bundle's selection, arguments and sort order into a
     * call to the six-argument query on this object, whose base form drops the signal and calls
     * the five-argument query.
     */
    @Override
    public Cursor superQuery(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        return super.query(uri, projection, queryArgs, cancellationSignal);
    }

    /**
     * The base refresh returns false, reporting that nothing was refreshed.
     */
    @Override
    public boolean superRefresh(Uri url, Bundle args, CancellationSignal cancellationSignal) {
        return super.refresh(url, args, cancellationSignal);
    }

    /**
     * The base requireContext throws IllegalStateException while no Context is attached.
     */
    @Override
    public Context superRequireContext() {
        return super.requireContext();
    }

    @Override
    public void superRestoreCallingIdentity(CallingIdentity identity) {
        super.restoreCallingIdentity(identity);
    }

    @Override
    public void superSetPathPermissions(PathPermission[] permissions) {
        super.setPathPermissions(permissions);
    }

    @Override
    public void superSetReadPermission(String permission) {
        super.setReadPermission(permission);
    }

    @Override
    public void superSetWritePermission(String permission) {
        super.setWritePermission(permission);
    }

    @Override
    public void superShutdown() {
        super.shutdown();
    }

    @Override
    public Uri superUncanonicalize(Uri uri) {
        return super.uncanonicalize(uri);
    }

    @Override
    public int superUpdate(Uri uri, ContentValues values, Bundle extras) {
        return super.update(uri, values, extras);
    }

    /**
     * The base one-argument applyBatch applies each operation in order against this provider, so
     * each insert, update or delete lands in this container's overrides.
     */
    @Override
    public ContentProviderResult[] superApplyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        return super.applyBatch(operations);
    }

    /**
     * The base four-argument call ignores the authority and forwards to the three-argument call on
     * this object, that is, to the subclass's override.
     */
    @Override
    public Bundle superCall(String authority, String method, String request, Bundle args) {
        return super.call(authority, method, request, args);
    }

    @Override
    public AssetFileDescriptor superOpenAssetFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        return super.openAssetFile(uri, mode, signal);
    }

    @Override
    public ParcelFileDescriptor superOpenFile(Uri uri, String mode) throws FileNotFoundException {
        return super.openFile(uri, mode);
    }

    @Override
    public AssetFileDescriptor superOpenTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts, CancellationSignal signal) throws FileNotFoundException {
        return super.openTypedAssetFile(uri, mimeTypeFilter, opts, signal);
    }

    @Override
    public Cursor superQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        return super.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }
}
