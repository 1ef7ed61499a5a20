/*
 * The contract a plugin provider implements so a host container can forward ContentProvider work
 * to it. The unprefixed methods are the ones every provider must supply, and the thisX methods
 * stand for framework methods a provider may override. No ContentProvider type is required of the
 * implementer, so it receives calls through these names rather than by subclassing.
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
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * The ContentProvider entry points a host container hands to a plugin provider.
 */
public interface GenIPluginContentProvider {
    /**
     * delete, getType, insert, query, update and onCreate carry no prefix because they mirror
     * ContentProvider's abstract methods, which have no framework default to fall back to.
     */
    int delete(Uri uri, String selection, String[] selectionArgs);

    String getType(Uri uri);

    Uri insert(Uri uri, ContentValues values);

    Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    boolean onCreate();

    /**
     * From here the thisX methods match overridable ContentProvider methods, whose framework
     * defaults the host exposes as superX.
     */
    ContentProviderResult[] thisApplyBatch(String callingPackage, ArrayList<ContentProviderOperation> operations) throws OperationApplicationException;

    void thisAttachInfo(Context context, ProviderInfo info);

    int thisBulkInsert(Uri uri, ContentValues[] values);

    Bundle thisCall(String method, String request, Bundle args);

    Uri thisCanonicalize(Uri uri);

    /**
     * Stands for clearCallingIdentity; the identity returned is the one thisRestoreCallingIdentity
     * expects back.
     */
    CallingIdentity thisClearCallingIdentity();

    int thisDelete(Uri uri, Bundle extras);

    void thisDump(FileDescriptor fd, PrintWriter writer, String[] args);

    String thisGetCallingAttributionTag();

    String thisGetCallingPackage();

    String thisGetCallingPackageUnchecked();

    PathPermission[] thisGetPathPermissions();

    String thisGetReadPermission();

    String[] thisGetStreamTypes(Uri uri, String mimeTypeFilter);

    String thisGetWritePermission();

    Uri thisInsert(Uri uri, ContentValues values, Bundle extras);

    boolean thisIsTemporary();

    void thisOnCallingPackageChanged();

    void thisOnConfigurationChanged(Configuration newConfig);

    void thisOnLowMemory();

    void thisOnTrimMemory(int level);

    AssetFileDescriptor thisOpenAssetFile(Uri uri, String mode) throws FileNotFoundException;

    ParcelFileDescriptor thisOpenFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException;

    /**
     * Corresponds to ContentProvider's protected openFileHelper, which opens the file named by a
     * row's _data column.
     */
    ParcelFileDescriptor thisOpenFileHelper(Uri uri, String mode) throws FileNotFoundException;

    <T> ParcelFileDescriptor thisOpenPipeHelper(Uri uri, String mimeType, Bundle opts, T args, PipeDataWriter<T> func) throws FileNotFoundException;

    AssetFileDescriptor thisOpenTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException;

    /**
     * Two more query forms sit beside the five-argument query above: this one takes a Bundle of
     * arguments, and the last method takes selection strings plus a CancellationSignal.
     */
    Cursor thisQuery(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal);

    boolean thisRefresh(Uri url, Bundle args, CancellationSignal cancellationSignal);

    Context thisRequireContext();

    void thisRestoreCallingIdentity(CallingIdentity identity);

    void thisSetPathPermissions(PathPermission[] permissions);

    void thisSetReadPermission(String permission);

    void thisSetWritePermission(String permission);

    void thisShutdown();

    Uri thisUncanonicalize(Uri uri);

    int thisUpdate(Uri uri, ContentValues values, Bundle extras);

    /**
     * This four-string call overload lines up with the host's superCall that takes an authority
     * first.
     */
    Bundle thisCall(String callingPkg, String method, String request, Bundle args);

    AssetFileDescriptor thisOpenAssetFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException;

    ParcelFileDescriptor thisOpenFile(Uri uri, String mode) throws FileNotFoundException;

    AssetFileDescriptor thisOpenTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts, CancellationSignal signal) throws FileNotFoundException;

    ContentProviderResult[] thisApplyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException;

    Cursor thisQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal);
}
