/*
 * Declares, on an abstract class that also takes Android's component callbacks, public methods
 * whose signatures match those of ContentProvider, including its query, file, batch, call,
 * permission and calling-identity methods. No method does any work: each one, the callbacks
 * included, throws a RuntimeException with the message "Unsupported yet", so no call returns a
 * value or changes state. The class holds no fields and declares no abstract methods, so a
 * subclass inherits only these throwing bodies unless it overrides them.
 */
package com.oplus.navi.provider;

import android.content.ComponentCallbacks2;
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
 * Implements ComponentCallbacks2 but extends nothing, so the methods below are plain methods and
 * do not override those of the platform's ContentProvider.
 */
public abstract class GenStubContentProvider implements ComponentCallbacks2 {
    /**
     * All three callback methods throw, so any code that delivers a configuration change, a
     * low-memory event or a trim-memory event to an instance gets the exception instead of a
     * return.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        throw new RuntimeException("Unsupported yet");
    }

    @Override
    public void onLowMemory() {
        throw new RuntimeException("Unsupported yet");
    }

    @Override
    public void onTrimMemory(int level) {
        throw new RuntimeException("Unsupported yet");
    }

    /**
     * Both query overloads, the Bundle-argument one and the selection-string one, throw before
     * reading any argument, so a null Uri or a cancelled signal makes no difference.
     */
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        throw new RuntimeException("Unsupported yet");
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        throw new RuntimeException("Unsupported yet");
    }

    /**
     * insert, delete and update take the Bundle-extras forms and throw the same way; no row count
     * or Uri is ever produced.
     */
    public Uri insert(Uri uri, ContentValues values, Bundle extras) {
        throw new RuntimeException("Unsupported yet");
    }

    public int delete(Uri uri, Bundle extras) {
        throw new RuntimeException("Unsupported yet");
    }

    public int update(Uri uri, ContentValues values, Bundle extras) {
        throw new RuntimeException("Unsupported yet");
    }

    public void shutdown() {
        throw new RuntimeException("Unsupported yet");
    }

    /**
     * The declared FileNotFoundException never arises here; the RuntimeException is unchecked, so
     * it passes through catch blocks written only for FileNotFoundException or IOException.
     */
    public AssetFileDescriptor openTypedAssetFile(Uri url, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        throw new RuntimeException("Unsupported yet");
    }

    public AssetFileDescriptor openTypedAssetFile(Uri url, String mimeTypeFilter, Bundle opts, CancellationSignal signal) throws FileNotFoundException {
        throw new RuntimeException("Unsupported yet");
    }

    /**
     * OperationApplicationException is declared but never thrown; the unchecked exception escapes
     * instead, so a caller that catches only the declared one still sees it propagate.
     */
    public ContentProviderResult[] applyBatch(String callingPackage, ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        throw new RuntimeException("Unsupported yet");
    }

    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        throw new RuntimeException("Unsupported yet");
    }

    public int bulkInsert(Uri url, ContentValues[] values) {
        throw new RuntimeException("Unsupported yet");
    }

    /**
     * Both call overloads, with and without an authority, throw rather than returning a Bundle or
     * null.
     */
    public Bundle call(String authority, String method, String arg, Bundle extras) {
        throw new RuntimeException("Unsupported yet");
    }

    public Bundle call(String method, String arg, Bundle extras) {
        throw new RuntimeException("Unsupported yet");
    }

    public String[] getStreamTypes(Uri url, String mimeTypeFilter) {
        throw new RuntimeException("Unsupported yet");
    }

    /**
     * attachInfo throws, so no Context or ProviderInfo is recorded; requireContext below throws on
     * its own, not because no context was attached.
     */
    public void attachInfo(Context context, ProviderInfo info) {
        throw new RuntimeException("Unsupported yet");
    }

    /**
     * The three calling-package lookups throw whichever thread or binder call they run in.
     */
    public String getCallingPackage() {
        throw new RuntimeException("Unsupported yet");
    }

    public String getCallingPackageUnchecked() {
        throw new RuntimeException("Unsupported yet");
    }

    public String getCallingAttributionTag() {
        throw new RuntimeException("Unsupported yet");
    }

    public Context requireContext() {
        throw new RuntimeException("Unsupported yet");
    }

    public boolean isTemporary() {
        throw new RuntimeException("Unsupported yet");
    }

    public Uri canonicalize(Uri uri) {
        throw new RuntimeException("Unsupported yet");
    }

    public Uri uncanonicalize(Uri uri) {
        throw new RuntimeException("Unsupported yet");
    }

    public boolean refresh(Uri uri, Bundle args, CancellationSignal cancellationSignal) {
        throw new RuntimeException("Unsupported yet");
    }

    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        throw new RuntimeException("Unsupported yet");
    }

    /**
     * The setters and getters for read, write and path permissions all throw, and with no fields
     * there is nowhere a set value could be kept.
     */
    public void setReadPermission(String permission) {
        throw new RuntimeException("Unsupported yet");
    }

    public String getReadPermission() {
        throw new RuntimeException("Unsupported yet");
    }

    public void setWritePermission(String permission) {
        throw new RuntimeException("Unsupported yet");
    }

    public String getWritePermission() {
        throw new RuntimeException("Unsupported yet");
    }

    public void setPathPermissions(PathPermission[] permissions) {
        throw new RuntimeException("Unsupported yet");
    }

    public PathPermission[] getPathPermissions() {
        throw new RuntimeException("Unsupported yet");
    }

    /**
     * openAssetFile, openFile, openFileHelper and openPipeHelper declare FileNotFoundException,
     * but each throws the unchecked exception before opening anything.
     */
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        throw new RuntimeException("Unsupported yet");
    }

    public AssetFileDescriptor openAssetFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        throw new RuntimeException("Unsupported yet");
    }

    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        throw new RuntimeException("Unsupported yet");
    }

    public ParcelFileDescriptor openFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        throw new RuntimeException("Unsupported yet");
    }

    public ParcelFileDescriptor openFileHelper(Uri uri, String mode) throws FileNotFoundException {
        throw new RuntimeException("Unsupported yet");
    }

    /**
     * The type parameter T only ties args to the writer func; neither is used before the throw.
     */
    public <T> ParcelFileDescriptor openPipeHelper(Uri uri, String mimeType, Bundle opts, T args, ContentProvider.PipeDataWriter<T> func) throws FileNotFoundException {
        throw new RuntimeException("Unsupported yet");
    }

    /**
     * clearCallingIdentity and restoreCallingIdentity both throw, so no identity token is ever
     * handed out to be passed back.
     */
    public ContentProvider.CallingIdentity clearCallingIdentity() {
        throw new RuntimeException("Unsupported yet");
    }

    public void restoreCallingIdentity(ContentProvider.CallingIdentity identity) {
        throw new RuntimeException("Unsupported yet");
    }

    public void onCallingPackageChanged() {
        throw new RuntimeException("Unsupported yet");
    }
}
