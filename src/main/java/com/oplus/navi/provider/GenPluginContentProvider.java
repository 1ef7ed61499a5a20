/*
 * Adapts a plugin's content provider so that each standard ContentProvider operation either goes
 * to an attached host object or falls back to the inherited implementation. Each overridden
 * operation checks mHostContentProvider. When attachHost has supplied one, the call goes to that
 * object's matching super-prefixed method and its result is returned unchanged; otherwise the
 * parent class handles it. The this-prefixed methods are a second entry point: they call the
 * overridable operations on this object, so they pass through the same host check. Several of them
 * return null, 0 or false, or do nothing, below a given platform level. Whether attachInfo itself
 * reaches the host depends on attachHost having run first.
 */
package com.oplus.navi.provider;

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
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Declared abstract, so only a concrete subclass is instantiated. The host-or-parent routing below
 * applies to every operation that the subclass does not override itself.
 */
public abstract class GenPluginContentProvider extends GenStubContentProvider implements IPluginContentProvider {

    /**
     * Null until attachHost runs, and null means "not hosted". The check is repeated on every
     * call, so any non-null value redirects every routed operation from that moment on. Because
     * the field is public, it can also be assigned without going through attachHost.
     */
    public GenIHostContentProvider mHostContentProvider = null;
    /**
     * Written only by attachInfo and read only by getContext. It stays null until attachInfo has
     * run at least once.
     */
    private Context mContext;

    /**
     * Forwards both arguments to the host's two-argument superApplyBatch. There is no catch, so an
     * OperationApplicationException from either path reaches the caller as thrown.
     */
    @Override
    public ContentProviderResult[] applyBatch(String callingPackage, ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superApplyBatch(callingPackage, operations);
        }
        return super.applyBatch(callingPackage, operations);
    }

    /**
     * Only stores the reference. Passing null sends every later call back to the parent. It must
     * run before attachInfo if the host is to receive the provider info.
     */
    @Override
    public void attachHost(GenIHostContentProvider provider) {
        mHostContentProvider = provider;
    }

    /**
     * Exactly one of the host or the parent receives the context and info, never both. For
     * example, with a host attached, super.attachInfo is skipped entirely and only superAttachInfo
     * sees the ProviderInfo.
     */
    @Override
    public void attachInfo(Context context, ProviderInfo info) {

        // Recorded before the branch because the host path returns early. Without this step,
        // getContext would return null whenever a host handled attachInfo.
        mContext = context;

        if( mHostContentProvider != null) {
            mHostContentProvider.superAttachInfo(context, info);
            return;
        }
        super.attachInfo(context, info);
    }

    /**
     * The count returned by the host's superBulkInsert is passed through unchanged, including
     * zero.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superBulkInsert(uri, values);
        }
        return super.bulkInsert(uri, values);
    }

    /**
     * Three-argument form. The four-argument overload further down routes separately to the host's
     * four-argument superCall.
     */
    @Override
    public Bundle call(String method, String request, Bundle args) {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superCall(method, request, args);
        }
        return super.call(method, request, args);
    }

    @Override
    public Uri canonicalize(Uri uri) {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superCanonicalize(uri);
        }
        return super.canonicalize(uri);
    }

    /**
     * The token returned here is meant for restoreCallingIdentity, which routes on the same field.
     * A token obtained from the host therefore goes back to the host only if mHostContentProvider
     * is not changed between the two calls.
     */
    @Override
    public CallingIdentity clearCallingIdentity() {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superClearCallingIdentity();
        }
        return super.clearCallingIdentity();
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable Bundle extras) {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superDelete(uri, extras);
        }
        return super.delete(uri, extras);
    }

    /**
     * Void operations return right after the host call so that the parent's dump does not also
     * write to the same writer.
     */
    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        if( mHostContentProvider != null) {
            mHostContentProvider.superDump(fd, writer, args);
            return;
        }
        super.dump(fd, writer, args);
    }

    @Override
    public String getCallingAttributionTag() {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superGetCallingAttributionTag();
        }
        return super.getCallingAttributionTag();
    }

    /**
     * Routed separately from getCallingPackageUnchecked below. Each one reaches its own host
     * method, so the two can be handled differently by the host.
     */
    @Override
    public String getCallingPackage() {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superGetCallingPackage();
        }
        return super.getCallingPackage();
    }

    @Override
    public String getCallingPackageUnchecked() {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superGetCallingPackageUnchecked();
        }
        return super.getCallingPackageUnchecked();
    }

    /**
     * Unlike requireContext further down, this is not routed through the host. It always returns
     * the context last passed to attachInfo, or null before that.
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Getters and setters for path, read and write permissions each route on the current field
     * value. A permission set while a host is attached is read back through the host only while it
     * stays attached; after detaching, the getters ask the parent.
     */
    @Override
    public PathPermission[] getPathPermissions() {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superGetPathPermissions();
        }
        return super.getPathPermissions();
    }

    @Override
    public String getReadPermission() {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superGetReadPermission();
        }
        return super.getReadPermission();
    }

    /**
     * The MIME filter is passed to the host unchanged. Any null result from either path reaches
     * the caller as is.
     */
    @Override
    public String[] getStreamTypes(Uri uri, String mimeTypeFilter) {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superGetStreamTypes(uri, mimeTypeFilter);
        }
        return super.getStreamTypes(uri, mimeTypeFilter);
    }

    @Override
    public String getWritePermission() {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superGetWritePermission();
        }
        return super.getWritePermission();
    }

    /**
     * Three-argument insert with extras. The thisInsert entry point only reaches it on R or later.
     */
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values, @Nullable Bundle extras) {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superInsert(uri, values, extras);
        }
        return super.insert(uri, values, extras);
    }

    @Override
    public boolean isTemporary() {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superIsTemporary();
        }
        return super.isTemporary();
    }

    /**
     * Lifecycle and memory callbacks below follow the void pattern: when a host is attached, the
     * parent's handler does not run.
     */
    @Override
    public void onCallingPackageChanged() {
        if( mHostContentProvider != null) {
            mHostContentProvider.superOnCallingPackageChanged();
            return;
        }
        super.onCallingPackageChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if( mHostContentProvider != null) {
            mHostContentProvider.superOnConfigurationChanged(newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        if( mHostContentProvider != null) {
            mHostContentProvider.superOnLowMemory();
            return;
        }
        super.onLowMemory();
    }

    /**
     * The trim level is forwarded as received, with no filtering or mapping.
     */
    @Override
    public void onTrimMemory(int level) {
        if( mHostContentProvider != null) {
            mHostContentProvider.superOnTrimMemory(level);
            return;
        }
        super.onTrimMemory(level);
    }

    /**
     * Two-argument open. The overload with a CancellationSignal is routed by its own method
     * further down.
     */
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superOpenAssetFile(uri, mode);
        }
        return super.openAssetFile(uri, mode);
    }

    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode, @Nullable CancellationSignal signal) throws FileNotFoundException {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superOpenFile(uri, mode, signal);
        }
        return super.openFile(uri, mode, signal);
    }

    @Override
    public ParcelFileDescriptor openFileHelper(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superOpenFileHelper(uri, mode);
        }
        return super.openFileHelper(uri, mode);
    }

    /**
     * The generic type T ties args to func. Both are forwarded together to the host's generic
     * superOpenPipeHelper, so the writer still receives the args it was typed for.
     */
    @Override
    public <T> ParcelFileDescriptor openPipeHelper(@NonNull Uri uri, @NonNull String mimeType, @Nullable Bundle opts, @Nullable T args, @NonNull PipeDataWriter<T> func) throws FileNotFoundException {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superOpenPipeHelper(uri, mimeType, opts, args, func);
        }
        return super.openPipeHelper(uri, mimeType, opts, args, func);
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(@NonNull Uri uri, @NonNull String mimeTypeFilter, @Nullable Bundle opts) throws FileNotFoundException {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superOpenTypedAssetFile(uri, mimeTypeFilter, opts);
        }
        return super.openTypedAssetFile(uri, mimeTypeFilter, opts);
    }

    /**
     * Bundle-based query. thisQuery only reaches it on O or later; the selection-string query is a
     * separate routed overload.
     */
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable Bundle queryArgs, @Nullable CancellationSignal cancellationSignal) {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superQuery(uri, projection, queryArgs, cancellationSignal);
        }
        return super.query(uri, projection, queryArgs, cancellationSignal);
    }

    @Override
    public boolean refresh(Uri url, @Nullable Bundle args, @Nullable CancellationSignal cancellationSignal) {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superRefresh(url, args, cancellationSignal);
        }
        return super.refresh(url, args, cancellationSignal);
    }

    /**
     * Routed through the host, unlike getContext. When a host is attached, the host decides the
     * returned context and mContext is not consulted.
     */
    @Override
    public Context requireContext() {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superRequireContext();
        }
        return super.requireContext();
    }

    @Override
    public void restoreCallingIdentity(CallingIdentity identity) {
        if( mHostContentProvider != null) {
            mHostContentProvider.superRestoreCallingIdentity(identity);
            return;
        }
        super.restoreCallingIdentity(identity);
    }

    @Override
    public void setPathPermissions(PathPermission[] permissions) {
        if( mHostContentProvider != null) {
            mHostContentProvider.superSetPathPermissions(permissions);
            return;
        }
        super.setPathPermissions(permissions);
    }

    @Override
    public void setReadPermission(String permission) {
        if( mHostContentProvider != null) {
            mHostContentProvider.superSetReadPermission(permission);
            return;
        }
        super.setReadPermission(permission);
    }

    @Override
    public void setWritePermission(String permission) {
        if( mHostContentProvider != null) {
            mHostContentProvider.superSetWritePermission(permission);
            return;
        }
        super.setWritePermission(permission);
    }

    /**
     * With a host attached, only superShutdown runs and the parent's shutdown is skipped.
     */
    @Override
    public void shutdown() {
        if( mHostContentProvider != null) {
            mHostContentProvider.superShutdown();
            return;
        }
        super.shutdown();
    }

    /**
     * Below Q, returns null without touching the host or the parent. For example, on API 28 the
     * operations list is never applied. On Q or later it enters applyBatch, which then applies the
     * host check.
     */
    @Override
    public ContentProviderResult[] thisApplyBatch(String callingPackage, ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return applyBatch(callingPackage, operations);
        }
        return null;
    }

    /**
     * The unguarded this-methods that follow are plain calls into the overridable operation of the
     * same name. For example, thisAttachInfo with a host attached ends at superAttachInfo, after
     * mContext is set.
     */
    @Override
    public void thisAttachInfo(Context context, ProviderInfo info) {
        attachInfo(context, info);
    }

    /**
     * Goes through bulkInsert, so with a host attached the path is thisBulkInsert, then
     * bulkInsert, then the host's superBulkInsert.
     */
    @Override
    public int thisBulkInsert(Uri uri, ContentValues[] values) {
        return bulkInsert(uri, values);
    }

    @Override
    public Bundle thisCall(String method, String request, Bundle args) {
        return call(method, request, args);
    }

    @Override
    public Uri thisCanonicalize(Uri uri) {
        return canonicalize(uri);
    }

    /**
     * Returns a null token below Q. thisRestoreCallingIdentity also does nothing below Q, so on
     * those devices the null token is never passed on to restoreCallingIdentity.
     */
    @Override
    public CallingIdentity thisClearCallingIdentity() {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return clearCallingIdentity();
        }
        return null;
    }

    /**
     * Below R, returns 0 without calling delete. For example, on API 29 the caller cannot tell
     * this apart from a delete that removed no rows.
     */
    @Override
    public int thisDelete(@NonNull Uri uri, Bundle extras) {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return delete(uri, extras);
        }
        return 0;
    }

    @Override
    public void thisDump(FileDescriptor fd, PrintWriter writer, String[] args) {
        dump(fd, writer, args);
    }

    /**
     * Returns null below R, the same result as a host or parent that reports no attribution tag.
     */
    @Override
    public String thisGetCallingAttributionTag() {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return getCallingAttributionTag();
        }
        return null;
    }

    @Override
    public String thisGetCallingPackage() {
        return getCallingPackage();
    }

    /**
     * Same R guard as thisGetCallingAttributionTag. Below R, null comes back without any lookup.
     */
    @Override
    public String thisGetCallingPackageUnchecked() {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return getCallingPackageUnchecked();
        }
        return null;
    }

    @Override
    public PathPermission[] thisGetPathPermissions() {
        return getPathPermissions();
    }

    @Override
    public String thisGetReadPermission() {
        return getReadPermission();
    }

    @Override
    public String[] thisGetStreamTypes(Uri uri, String mimeTypeFilter) {
        return getStreamTypes(uri, mimeTypeFilter);
    }

    @Override
    public String thisGetWritePermission() {
        return getWritePermission();
    }

    /**
     * Returns null below R, so on older devices no row is inserted and no Uri is produced.
     */
    @Override
    public Uri thisInsert(@NonNull Uri uri, @Nullable ContentValues values, @Nullable Bundle extras) {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return insert(uri, values, extras);
        }
        return null;
    }

    @Override
    public boolean thisIsTemporary() {
        return isTemporary();
    }

    /**
     * Does nothing below R, so neither the host nor the parent is told about the change on those
     * devices.
     */
    @Override
    public void thisOnCallingPackageChanged() {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            onCallingPackageChanged();
        }
    }

    @Override
    public void thisOnConfigurationChanged(Configuration newConfig) {
        onConfigurationChanged(newConfig);
    }

    @Override
    public void thisOnLowMemory() {
        onLowMemory();
    }

    @Override
    public void thisOnTrimMemory(int level) {
        onTrimMemory(level);
    }

    @Override
    public AssetFileDescriptor thisOpenAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        return openAssetFile(uri, mode);
    }

    @Override
    public ParcelFileDescriptor thisOpenFile(@NonNull Uri uri, @NonNull String mode, @Nullable CancellationSignal signal) throws FileNotFoundException {
        return openFile(uri, mode, signal);
    }

    @Override
    public ParcelFileDescriptor thisOpenFileHelper(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        return openFileHelper(uri, mode);
    }

    @Override
    public <T> ParcelFileDescriptor thisOpenPipeHelper(@NonNull Uri uri, @NonNull String mimeType, @Nullable Bundle opts, @Nullable T args, @NonNull PipeDataWriter<T> func) throws FileNotFoundException {
        return openPipeHelper(uri, mimeType, opts, args, func);
    }

    @Override
    public AssetFileDescriptor thisOpenTypedAssetFile(@NonNull Uri uri, @NonNull String mimeTypeFilter, @Nullable Bundle opts) throws FileNotFoundException {
        return openTypedAssetFile(uri, mimeTypeFilter, opts);
    }

    /**
     * Returns null below O instead of a Cursor. Callers on older devices must handle a null cursor
     * here.
     */
    @Override
    public Cursor thisQuery(@NonNull Uri uri, @Nullable String[] projection, @Nullable Bundle queryArgs, @Nullable CancellationSignal cancellationSignal) {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return query(uri, projection, queryArgs, cancellationSignal);
        }
        return null;
    }

    /**
     * Returns false below O without calling refresh, so the host's superRefresh is never reached
     * there.
     */
    @Override
    public boolean thisRefresh(Uri url, @Nullable Bundle args, @Nullable CancellationSignal cancellationSignal) {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return refresh(url, args, cancellationSignal);
        }
        return false;
    }

    /**
     * Returns null below R instead of calling requireContext. getContext remains available on
     * every level.
     */
    @Override
    public Context thisRequireContext() {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return requireContext();
        }
        return null;
    }

    /**
     * Skipped below Q, which matches thisClearCallingIdentity returning null there.
     */
    @Override
    public void thisRestoreCallingIdentity(CallingIdentity identity) {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            restoreCallingIdentity(identity);
        }
    }

    @Override
    public void thisSetPathPermissions(PathPermission[] permissions) {
        setPathPermissions(permissions);
    }

    @Override
    public void thisSetReadPermission(String permission) {
        setReadPermission(permission);
    }

    @Override
    public void thisSetWritePermission(String permission) {
        setWritePermission(permission);
    }

    @Override
    public void thisShutdown() {
        shutdown();
    }

    /**
     * Plain call into uncanonicalize, which routes the same way as canonicalize.
     */
    @Override
    public Uri thisUncanonicalize(Uri uri) {
        return uncanonicalize(uri);
    }

    /**
     * Returns 0 below R, the same value as an update that changed no rows.
     */
    @Override
    public int thisUpdate(@NonNull Uri uri, @Nullable ContentValues values, @Nullable Bundle extras) {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return update(uri, values, extras);
        }
        return 0;
    }

    /**
     * Mirrors canonicalize. With a host attached, both directions go through the host's super
     * methods.
     */
    @Override
    public Uri uncanonicalize(Uri uri) {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superUncanonicalize(uri);
        }
        return super.uncanonicalize(uri);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable Bundle extras) {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superUpdate(uri, values, extras);
        }
        return super.update(uri, values, extras);
    }

    /**
     * Q-guarded four-argument call. The first string is forwarded as the first argument of the
     * four-argument call overload, and below Q the result is null.
     */
    @Override
    public Bundle thisCall(String callingPkg, String method, String request, Bundle args) {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return call(callingPkg, method, request, args);
        }
        return null;
    }

    /**
     * The overloads from here to the end have no level guard. Each calls the matching routed
     * overload defined further down.
     */
    @Override
    public AssetFileDescriptor thisOpenAssetFile(@NonNull Uri uri, @NonNull String mode, @Nullable CancellationSignal signal) throws FileNotFoundException {
        return openAssetFile(uri, mode, signal);
    }

    @Override
    public ParcelFileDescriptor thisOpenFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        return openFile(uri, mode);
    }

    @Override
    public AssetFileDescriptor thisOpenTypedAssetFile(@NonNull Uri uri, @NonNull String mimeTypeFilter, @Nullable Bundle opts, @Nullable CancellationSignal signal) throws FileNotFoundException {
        return openTypedAssetFile(uri, mimeTypeFilter, opts, signal);
    }

    /**
     * Single-argument batch. It reaches the host's one-argument superApplyBatch, not the
     * two-argument form.
     */
    @Override
    public ContentProviderResult[] thisApplyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        return applyBatch(operations);
    }

    @Override
    public Cursor thisQuery(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder, @Nullable CancellationSignal cancellationSignal) {
        return query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }

    /**
     * Routed separately from the two-argument applyBatch, so a host must handle both forms to
     * receive every batch.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superApplyBatch(operations);
        }
        return super.applyBatch(operations);
    }

    /**
     * The authority string is forwarded unchanged as the first argument to the host's
     * four-argument superCall.
     */
    @Override
    public Bundle call(String authority, String method, String request, Bundle args) {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superCall(authority, method, request, args);
        }
        return super.call(authority, method, request, args);
    }

    /**
     * Cancellable variant. The signal is handed to the host or the parent as received.
     */
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode, @Nullable CancellationSignal signal) throws FileNotFoundException {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superOpenAssetFile(uri, mode, signal);
        }
        return super.openAssetFile(uri, mode, signal);
    }

    /**
     * Two-argument openFile. The three-argument form with a CancellationSignal routes
     * independently above.
     */
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superOpenFile(uri, mode);
        }
        return super.openFile(uri, mode);
    }

    /**
     * Four-argument typed open. The signal and options reach the host unchanged.
     */
    @Override
    public AssetFileDescriptor openTypedAssetFile(@NonNull Uri uri, @NonNull String mimeTypeFilter, @Nullable Bundle opts, @Nullable CancellationSignal signal) throws FileNotFoundException {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superOpenTypedAssetFile(uri, mimeTypeFilter, opts, signal);
        }
        return super.openTypedAssetFile(uri, mimeTypeFilter, opts, signal);
    }

    /**
     * Selection-string query. The selection, its arguments and the sort order are forwarded as
     * received, with no merging into a Bundle.
     */
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder, @Nullable CancellationSignal cancellationSignal) {
        if( mHostContentProvider != null) {
            return mHostContentProvider.superQuery(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
        }
        return super.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }
}
