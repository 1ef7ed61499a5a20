/*
 * The interface through which a plugin provider reaches the framework ContentProvider behaviour of
 * the container it runs in. GenHostContentProvider implements it by forwarding each method to
 * super. Names are ContentProvider method names with a super prefix, and overloads are kept as
 * separate methods.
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
 * The host container's ContentProvider behaviour that a plugin provider calls back into.
 */
public interface GenIHostContentProvider {
    /**
     * The two applyBatch entries mirror ContentProvider's overloads; this one takes a leading
     * string and, through GenHostContentProvider, ends in the container's one-argument applyBatch.
     */
    ContentProviderResult[] superApplyBatch(String callingPackage, ArrayList<ContentProviderOperation> operations) throws OperationApplicationException;

    void superAttachInfo(Context context, ProviderInfo info);

    int superBulkInsert(Uri uri, ContentValues[] values);

    /**
     * The three- and four-argument superCall are separate overloads, and the latter is led by an
     * authority.
     */
    Bundle superCall(String method, String request, Bundle args);

    Uri superCanonicalize(Uri uri);

    /**
     * The identity returned here should go back through superRestoreCallingIdentity once the work
     * under the cleared identity is done.
     */
    CallingIdentity superClearCallingIdentity();

    int superDelete(Uri uri, Bundle extras);

    void superDump(FileDescriptor fd, PrintWriter writer, String[] args);

    String superGetCallingAttributionTag();

    String superGetCallingPackage();

    String superGetCallingPackageUnchecked();

    PathPermission[] superGetPathPermissions();

    String superGetReadPermission();

    String[] superGetStreamTypes(Uri uri, String mimeTypeFilter);

    String superGetWritePermission();

    /**
     * The Bundle-taking insert, delete and update forms carry query arguments in extras rather
     * than in selection strings.
     */
    Uri superInsert(Uri uri, ContentValues values, Bundle extras);

    boolean superIsTemporary();

    void superOnCallingPackageChanged();

    void superOnConfigurationChanged(Configuration newConfig);

    void superOnLowMemory();

    void superOnTrimMemory(int level);

    /**
     * Overloads with and without a CancellationSignal are separate methods, so an implementer must
     * provide both.
     */
    AssetFileDescriptor superOpenAssetFile(Uri uri, String mode) throws FileNotFoundException;

    ParcelFileDescriptor superOpenFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException;

    ParcelFileDescriptor superOpenFileHelper(Uri uri, String mode) throws FileNotFoundException;

    <T> ParcelFileDescriptor superOpenPipeHelper(Uri uri, String mimeType, Bundle opts, T args, PipeDataWriter<T> func) throws FileNotFoundException;

    AssetFileDescriptor superOpenTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException;

    /**
     * Bundle-based and selection-based query are both present; the Bundle form carries selection
     * and sort order inside queryArgs.
     */
    Cursor superQuery(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal);

    boolean superRefresh(Uri url, Bundle args, CancellationSignal cancellationSignal);

    /**
     * Unlike a plain context lookup, requireContext throws when the provider has no Context yet.
     */
    Context superRequireContext();

    void superRestoreCallingIdentity(CallingIdentity identity);

    void superSetPathPermissions(PathPermission[] permissions);

    void superSetReadPermission(String permission);

    void superSetWritePermission(String permission);

    void superShutdown();

    Uri superUncanonicalize(Uri uri);

    int superUpdate(Uri uri, ContentValues values, Bundle extras);

    ContentProviderResult[] superApplyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException;

    Bundle superCall(String authority, String method, String request, Bundle args);

    AssetFileDescriptor superOpenAssetFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException;

    ParcelFileDescriptor superOpenFile(Uri uri, String mode) throws FileNotFoundException;

    AssetFileDescriptor superOpenTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts, CancellationSignal signal) throws FileNotFoundException;

    Cursor superQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal);
}
