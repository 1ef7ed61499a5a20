/*
 * Declares an abstract class with no fields whose public methods mirror the names and parameter
 * lists of android.app.Activity methods, several of them as overload pairs. Each body throws a new
 * RuntimeException with the message "Stub!", so no method calls another, no state is shared and no
 * call order matters. A subclass gets working behavior only from the methods it overrides, and an
 * override that calls super fails the same way. Being abstract, with only the implicit no-argument
 * constructor, the class is instantiated solely through a subclass.
 */
package com.oplus.navi.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DirectAction;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.LoaderManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.SharedElementCallback;
import android.app.TaskStackBuilder;
import android.app.VoiceInteractor;
import android.app.assist.AssistContent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.LocusId;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.session.MediaController;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.PersistableBundle;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.DragAndDropPermissions;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toolbar;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;
import java.util.function.Consumer;

/**
 * The Activity methods a plugin activity overrides, for plugin code compiled against the plugin
 * API. It is no Activity (several of these are final there): the host container runs the real
 * one, and every method here throws, so a plugin reaches the framework only through its host.
 */
public abstract class StubActivity {
    /**
     * addContentView and the three setContentView overloads further down are independent bodies,
     * so overriding setContentView does not make addContentView usable; each view-adding entry
     * point has to be overridden on its own.
     */
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        throw new RuntimeException("Stub!");
    }

    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        throw new RuntimeException("Stub!");
    }

    public void closeContextMenu() {
        throw new RuntimeException("Stub!");
    }

    public void closeOptionsMenu() {
        throw new RuntimeException("Stub!");
    }

    /**
     * The return type promises a PendingIntent, but the method never returns, so a caller never
     * sees null here and cannot use a null check to find a subclass that left this method alone;
     * only the RuntimeException shows it.
     */
    public PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
        throw new RuntimeException("Stub!");
    }

    public void dismissDialog(int id) {
        throw new RuntimeException("Stub!");
    }

    public void dismissKeyboardShortcutsHelper() {
        throw new RuntimeException("Stub!");
    }

    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        throw new RuntimeException("Stub!");
    }

    /**
     * An override that consumes the event should return its own boolean instead of ending with
     * return super.dispatchKeyEvent(event), because that call throws rather than handing the event
     * on to key callbacks such as onKeyDown.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        throw new RuntimeException("Stub!");
    }

    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        throw new RuntimeException("Stub!");
    }

    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        throw new RuntimeException("Stub!");
    }

    /**
     * dispatchTouchEvent and the other dispatch methods match Window.Callback methods; a class
     * that extends this one and implements IPluginActivity, which extends Window.Callback,
     * satisfies those interface methods with these throwing bodies unless it overrides them.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        throw new RuntimeException("Stub!");
    }

    public boolean dispatchTrackballEvent(MotionEvent ev) {
        throw new RuntimeException("Stub!");
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Paired with the no-argument enterPictureInPictureMode near the end, which returns void while
     * this one returns boolean; neither forwards to the other, so each must be overridden
     * separately.
     */
    public boolean enterPictureInPictureMode(PictureInPictureParams params) {
        throw new RuntimeException("Stub!");
    }

    /**
     * T is inferred from the caller's target type, for example a Button variable; since the body
     * throws before returning, no value is ever cast to T from this body.
     */
    public <T extends View> T findViewById(int id) {
        throw new RuntimeException("Stub!");
    }

    /**
     * finishAffinity, finishAfterTransition, finishAndRemoveTask and finishFromChild below each
     * throw on their own and none calls finish, so overriding finish alone leaves every other exit
     * path failing.
     */
    public void finish() {
        throw new RuntimeException("Stub!");
    }

    public void finishActivity(int requestCode) {
        throw new RuntimeException("Stub!");
    }

    public void finishActivityFromChild(Activity child, int requestCode) {
        throw new RuntimeException("Stub!");
    }

    public void finishAffinity() {
        throw new RuntimeException("Stub!");
    }

    public void finishAfterTransition() {
        throw new RuntimeException("Stub!");
    }

    public void finishAndRemoveTask() {
        throw new RuntimeException("Stub!");
    }

    public void finishFromChild(Activity child) {
        throw new RuntimeException("Stub!");
    }

    public ActionBar getActionBar() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Same signature as IHostActivity.getApplication, though this class implements no interface; a
     * subclass that also implements IHostActivity inherits this throwing body as that interface
     * method unless it overrides it.
     */
    public Application getApplication() {
        throw new RuntimeException("Stub!");
    }

    public ComponentName getCallingActivity() {
        throw new RuntimeException("Stub!");
    }

    public String getCallingPackage() {
        throw new RuntimeException("Stub!");
    }

    public int getChangingConfigurations() {
        throw new RuntimeException("Stub!");
    }

    public Scene getContentScene() {
        throw new RuntimeException("Stub!");
    }

    public TransitionManager getContentTransitionManager() {
        throw new RuntimeException("Stub!");
    }

    public View getCurrentFocus() {
        throw new RuntimeException("Stub!");
    }

    public FragmentManager getFragmentManager() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Backed by no field: setIntent further down stores nothing, so a subclass must override both
     * for an Intent passed to setIntent to come back from getIntent.
     */
    public Intent getIntent() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Pairs with onRetainNonConfigurationInstance, with no storage between them here, so an object
     * returned from one override is not handed to the other unless the subclass keeps it itself.
     */
    public Object getLastNonConfigurationInstance() {
        throw new RuntimeException("Stub!");
    }

    public LayoutInflater getLayoutInflater() {
        throw new RuntimeException("Stub!");
    }

    public LoaderManager getLoaderManager() {
        throw new RuntimeException("Stub!");
    }

    public String getLocalClassName() {
        throw new RuntimeException("Stub!");
    }

    public int getMaxNumPictureInPictureActions() {
        throw new RuntimeException("Stub!");
    }

    public MediaController getMediaController() {
        throw new RuntimeException("Stub!");
    }

    public MenuInflater getMenuInflater() {
        throw new RuntimeException("Stub!");
    }

    public Activity getParent() {
        throw new RuntimeException("Stub!");
    }

    public Intent getParentActivityIntent() {
        throw new RuntimeException("Stub!");
    }

    public SharedPreferences getPreferences(int mode) {
        throw new RuntimeException("Stub!");
    }

    public Uri getReferrer() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Half of a getter and setter pair with setRequestedOrientation and no shared field; an
     * orientation value passed to the setter is lost unless both are overridden.
     */
    public int getRequestedOrientation() {
        throw new RuntimeException("Stub!");
    }

    public SearchEvent getSearchEvent() {
        throw new RuntimeException("Stub!");
    }

    public int getTaskId() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Title state lives nowhere in this class: setTitle(CharSequence), setTitle(int),
     * setTitleColor and onTitleChanged are separate throwing bodies, and no setter here calls
     * onTitleChanged.
     */
    public CharSequence getTitle() {
        throw new RuntimeException("Stub!");
    }

    public int getTitleColor() {
        throw new RuntimeException("Stub!");
    }

    public VoiceInteractor getVoiceInteractor() {
        throw new RuntimeException("Stub!");
    }

    public int getVolumeControlStream() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Also declared by IHostActivity, so the remark on getApplication holds here too; a subclass
     * that calls getWindow from its own onCreate override fails unless getWindow is overridden as
     * well.
     */
    public Window getWindow() {
        throw new RuntimeException("Stub!");
    }

    public WindowManager getWindowManager() {
        throw new RuntimeException("Stub!");
    }

    public boolean hasWindowFocus() {
        throw new RuntimeException("Stub!");
    }

    public void invalidateOptionsMenu() {
        throw new RuntimeException("Stub!");
    }

    public boolean isActivityTransitionRunning() {
        throw new RuntimeException("Stub!");
    }

    public boolean isChangingConfigurations() {
        throw new RuntimeException("Stub!");
    }

    public boolean isChild() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Boolean queries such as isDestroyed and isFinishing have no default false to fall back on;
     * code that checks them gets the RuntimeException instead of an answer when the subclass
     * leaves them unoverridden.
     */
    public boolean isDestroyed() {
        throw new RuntimeException("Stub!");
    }

    public boolean isFinishing() {
        throw new RuntimeException("Stub!");
    }

    public boolean isImmersive() {
        throw new RuntimeException("Stub!");
    }

    public boolean isInMultiWindowMode() {
        throw new RuntimeException("Stub!");
    }

    public boolean isInPictureInPictureMode() {
        throw new RuntimeException("Stub!");
    }

    public boolean isLocalVoiceInteractionSupported() {
        throw new RuntimeException("Stub!");
    }

    public boolean isTaskRoot() {
        throw new RuntimeException("Stub!");
    }

    public boolean isVoiceInteraction() {
        throw new RuntimeException("Stub!");
    }

    public boolean isVoiceInteractionRoot() {
        throw new RuntimeException("Stub!");
    }

    public Cursor managedQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new RuntimeException("Stub!");
    }

    public boolean moveTaskToBack(boolean nonRoot) {
        throw new RuntimeException("Stub!");
    }

    public boolean navigateUpTo(Intent upIntent) {
        throw new RuntimeException("Stub!");
    }

    public boolean navigateUpToFromChild(Activity child, Intent upIntent) {
        throw new RuntimeException("Stub!");
    }

    public void onActionModeFinished(ActionMode mode) {
        throw new RuntimeException("Stub!");
    }

    public void onActionModeStarted(ActionMode mode) {
        throw new RuntimeException("Stub!");
    }

    public void onActivityReenter(int resultCode, Intent data) {
        throw new RuntimeException("Stub!");
    }

    /**
     * An override must not call super.onActivityResult(requestCode, resultCode, data) first, since
     * that call throws and skips the rest of the override; the same holds for every lifecycle
     * callback in this class.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        throw new RuntimeException("Stub!");
    }

    public void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        throw new RuntimeException("Stub!");
    }

    public void onAttachFragment(Fragment fragment) {
        throw new RuntimeException("Stub!");
    }

    public void onAttachedToWindow() {
        throw new RuntimeException("Stub!");
    }

    public void onBackPressed() {
        throw new RuntimeException("Stub!");
    }

    public void onChildTitleChanged(Activity childActivity, CharSequence title) {
        throw new RuntimeException("Stub!");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        throw new RuntimeException("Stub!");
    }

    public void onContentChanged() {
        throw new RuntimeException("Stub!");
    }

    public boolean onContextItemSelected(MenuItem item) {
        throw new RuntimeException("Stub!");
    }

    public void onContextMenuClosed(Menu menu) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Only the one-Bundle form exists for onCreate, while onPostCreate, onSaveInstanceState and
     * onRestoreInstanceState each appear in both a Bundle and a Bundle-plus-PersistableBundle
     * form, each throwing independently.
     */
    public void onCreate(Bundle savedInstanceState) {
        throw new RuntimeException("Stub!");
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        throw new RuntimeException("Stub!");
    }

    public CharSequence onCreateDescription() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Paired with onCreateDialog(int, Bundle) near the end, as are onPrepareDialog and showDialog;
     * no overload here forwards to the other, so overriding only the one-argument form leaves the
     * Bundle form throwing.
     */
    public Dialog onCreateDialog(int id) {
        throw new RuntimeException("Stub!");
    }

    public void onCreateNavigateUpTaskStack(TaskStackBuilder builder) {
        throw new RuntimeException("Stub!");
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        throw new RuntimeException("Stub!");
    }

    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        throw new RuntimeException("Stub!");
    }

    public View onCreatePanelView(int featureId) {
        throw new RuntimeException("Stub!");
    }

    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        throw new RuntimeException("Stub!");
    }

    /**
     * The four-argument onCreateView with a parent View is declared separately near the end; a
     * subclass overriding only this three-argument form still throws when the other is called.
     */
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        throw new RuntimeException("Stub!");
    }

    public void onDestroy() {
        throw new RuntimeException("Stub!");
    }

    public void onDetachedFromWindow() {
        throw new RuntimeException("Stub!");
    }

    public void onEnterAnimationComplete() {
        throw new RuntimeException("Stub!");
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        throw new RuntimeException("Stub!");
    }

    /**
     * The callback is never invoked, not even with an empty list; the caller gets the
     * RuntimeException synchronously in its place.
     */
    public void onGetDirectActions(CancellationSignal cancellationSignal, Consumer<List<DirectAction>> callback) {
        throw new RuntimeException("Stub!");
    }

    /**
     * onKeyDown through onKeyUp return whether the key was consumed; with no false default, an
     * override decides the value itself and should not defer to super for keys it ignores.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        throw new RuntimeException("Stub!");
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        throw new RuntimeException("Stub!");
    }

    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        throw new RuntimeException("Stub!");
    }

    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        throw new RuntimeException("Stub!");
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        throw new RuntimeException("Stub!");
    }

    public void onLocalVoiceInteractionStarted() {
        throw new RuntimeException("Stub!");
    }

    public void onLocalVoiceInteractionStopped() {
        throw new RuntimeException("Stub!");
    }

    public void onLowMemory() {
        throw new RuntimeException("Stub!");
    }

    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        throw new RuntimeException("Stub!");
    }

    public boolean onMenuOpened(int featureId, Menu menu) {
        throw new RuntimeException("Stub!");
    }

    /**
     * One of two onMultiWindowModeChanged overloads, the Configuration form being near the end;
     * onPictureInPictureModeChanged likewise has a boolean-only and a boolean-plus-Configuration
     * form, each needing its own override.
     */
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        throw new RuntimeException("Stub!");
    }

    public boolean onNavigateUp() {
        throw new RuntimeException("Stub!");
    }

    public boolean onNavigateUpFromChild(Activity child) {
        throw new RuntimeException("Stub!");
    }

    public void onNewIntent(Intent intent) {
        throw new RuntimeException("Stub!");
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        throw new RuntimeException("Stub!");
    }

    public void onOptionsMenuClosed(Menu menu) {
        throw new RuntimeException("Stub!");
    }

    public void onPanelClosed(int featureId, Menu menu) {
        throw new RuntimeException("Stub!");
    }

    public void onPause() {
        throw new RuntimeException("Stub!");
    }

    /**
     * resultListener is never called, so a caller waiting for a result Bundle from it receives the
     * RuntimeException instead; cancellationSignal is not registered either.
     */
    public void onPerformDirectAction(String actionId, Bundle arguments, CancellationSignal cancellationSignal, Consumer<Bundle> resultListener) {
        throw new RuntimeException("Stub!");
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        throw new RuntimeException("Stub!");
    }

    public boolean onPictureInPictureRequested() {
        throw new RuntimeException("Stub!");
    }

    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        throw new RuntimeException("Stub!");
    }

    public void onPostResume() {
        throw new RuntimeException("Stub!");
    }

    public void onPrepareDialog(int id, Dialog dialog) {
        throw new RuntimeException("Stub!");
    }

    public void onPrepareNavigateUpTaskStack(TaskStackBuilder builder) {
        throw new RuntimeException("Stub!");
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        throw new RuntimeException("Stub!");
    }

    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        throw new RuntimeException("Stub!");
    }

    public void onProvideAssistContent(AssistContent outContent) {
        throw new RuntimeException("Stub!");
    }

    public void onProvideAssistData(Bundle data) {
        throw new RuntimeException("Stub!");
    }

    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        throw new RuntimeException("Stub!");
    }

    public Uri onProvideReferrer() {
        throw new RuntimeException("Stub!");
    }

    /**
     * requestPermissions further down throws too and holds no link to this method; requestCode,
     * permissions and grantResults are read by neither, so both sides must be overridden before a
     * request and its result can pair up by requestCode.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        throw new RuntimeException("Stub!");
    }

    public void onRestart() {
        throw new RuntimeException("Stub!");
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        throw new RuntimeException("Stub!");
    }

    public void onResume() {
        throw new RuntimeException("Stub!");
    }

    public Object onRetainNonConfigurationInstance() {
        throw new RuntimeException("Stub!");
    }

    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        throw new RuntimeException("Stub!");
    }

    public boolean onSearchRequested(SearchEvent searchEvent) {
        throw new RuntimeException("Stub!");
    }

    public void onStart() {
        throw new RuntimeException("Stub!");
    }

    public void onStateNotSaved() {
        throw new RuntimeException("Stub!");
    }

    public void onStop() {
        throw new RuntimeException("Stub!");
    }

    public void onTitleChanged(CharSequence title, int color) {
        throw new RuntimeException("Stub!");
    }

    public void onTopResumedActivityChanged(boolean isTopResumedActivity) {
        throw new RuntimeException("Stub!");
    }

    public boolean onTouchEvent(MotionEvent event) {
        throw new RuntimeException("Stub!");
    }

    public boolean onTrackballEvent(MotionEvent event) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Any level value, valid or not, ends the same way; onLowMemory is a separate throwing body
     * and is not called from here.
     */
    public void onTrimMemory(int level) {
        throw new RuntimeException("Stub!");
    }

    public void onUserInteraction() {
        throw new RuntimeException("Stub!");
    }

    public void onUserLeaveHint() {
        throw new RuntimeException("Stub!");
    }

    public void onVisibleBehindCanceled() {
        throw new RuntimeException("Stub!");
    }

    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        throw new RuntimeException("Stub!");
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Matches Window.Callback, as does the one-argument overload near the end; the two are
     * independent, so a subclass serving that interface needs to override both forms.
     */
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        throw new RuntimeException("Stub!");
    }

    public void openContextMenu(View view) {
        throw new RuntimeException("Stub!");
    }

    public void openOptionsMenu() {
        throw new RuntimeException("Stub!");
    }

    public void overridePendingTransition(int enterAnim, int exitAnim) {
        throw new RuntimeException("Stub!");
    }

    public void postponeEnterTransition() {
        throw new RuntimeException("Stub!");
    }

    public void recreate() {
        throw new RuntimeException("Stub!");
    }

    /**
     * No callback list is kept: a callback passed here is not stored, and
     * unregisterActivityLifecycleCallbacks further down throws rather than report it absent.
     */
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        throw new RuntimeException("Stub!");
    }

    public void registerForContextMenu(View view) {
        throw new RuntimeException("Stub!");
    }

    public boolean releaseInstance() {
        throw new RuntimeException("Stub!");
    }

    public void removeDialog(int id) {
        throw new RuntimeException("Stub!");
    }

    public void reportFullyDrawn() {
        throw new RuntimeException("Stub!");
    }

    public DragAndDropPermissions requestDragAndDropPermissions(DragEvent dragEvent) {
        throw new RuntimeException("Stub!");
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        throw new RuntimeException("Stub!");
    }

    public void requestShowKeyboardShortcuts() {
        throw new RuntimeException("Stub!");
    }

    public boolean requestVisibleBehind(boolean visible) {
        throw new RuntimeException("Stub!");
    }

    public boolean requestWindowFeature(int featureId) {
        throw new RuntimeException("Stub!");
    }

    /**
     * No lookup or not-found check takes place for any id, including zero or a negative one, since
     * the body throws first; T is inferred as in findViewById.
     */
    public <T extends View> T requireViewById(int id) {
        throw new RuntimeException("Stub!");
    }

    /**
     * action is neither run at once nor queued, so work handed here never executes unless the
     * subclass overrides this method.
     */
    public void runOnUiThread(Runnable action) {
        throw new RuntimeException("Stub!");
    }

    public void setActionBar(Toolbar toolbar) {
        throw new RuntimeException("Stub!");
    }

    public void setContentTransitionManager(TransitionManager tm) {
        throw new RuntimeException("Stub!");
    }

    /**
     * One of three setContentView overloads, with setContentView(int) and setContentView(View)
     * near the end; none delegates to another, so overriding this form leaves the layout-id and
     * single-view forms throwing.
     */
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new RuntimeException("Stub!");
    }

    public void setDefaultKeyMode(int mode) {
        throw new RuntimeException("Stub!");
    }

    public void setEnterSharedElementCallback(SharedElementCallback callback) {
        throw new RuntimeException("Stub!");
    }

    public void setExitSharedElementCallback(SharedElementCallback callback) {
        throw new RuntimeException("Stub!");
    }

    public void setFeatureDrawable(int featureId, Drawable drawable) {
        throw new RuntimeException("Stub!");
    }

    public void setFeatureDrawableAlpha(int featureId, int alpha) {
        throw new RuntimeException("Stub!");
    }

    public void setFeatureDrawableResource(int featureId, int resId) {
        throw new RuntimeException("Stub!");
    }

    public void setFeatureDrawableUri(int featureId, Uri uri) {
        throw new RuntimeException("Stub!");
    }

    public void setFinishOnTouchOutside(boolean finish) {
        throw new RuntimeException("Stub!");
    }

    public void setImmersive(boolean i) {
        throw new RuntimeException("Stub!");
    }

    public void setInheritShowWhenLocked(boolean inherit) {
        throw new RuntimeException("Stub!");
    }

    public void setIntent(Intent newIntent) {
        throw new RuntimeException("Stub!");
    }

    public void setLocusContext(LocusId locusId, Bundle bundle) {
        throw new RuntimeException("Stub!");
    }

    public void setMediaController(MediaController controller) {
        throw new RuntimeException("Stub!");
    }

    public void setPictureInPictureParams(PictureInPictureParams params) {
        throw new RuntimeException("Stub!");
    }

    public void setProgress(int progress) {
        throw new RuntimeException("Stub!");
    }

    public void setProgressBarIndeterminate(boolean indeterminate) {
        throw new RuntimeException("Stub!");
    }

    public void setProgressBarIndeterminateVisibility(boolean visible) {
        throw new RuntimeException("Stub!");
    }

    public void setProgressBarVisibility(boolean visible) {
        throw new RuntimeException("Stub!");
    }

    public void setRequestedOrientation(int requestedOrientation) {
        throw new RuntimeException("Stub!");
    }

    /**
     * setResult(int, Intent) near the end is separate; neither records a result code or data, so
     * nothing set here reaches finish or any caller.
     */
    public void setResult(int resultCode) {
        throw new RuntimeException("Stub!");
    }

    public void setSecondaryProgress(int secondaryProgress) {
        throw new RuntimeException("Stub!");
    }

    public void setShowWhenLocked(boolean showWhenLocked) {
        throw new RuntimeException("Stub!");
    }

    public void setTaskDescription(ActivityManager.TaskDescription taskDescription) {
        throw new RuntimeException("Stub!");
    }

    public void setTitle(CharSequence title) {
        throw new RuntimeException("Stub!");
    }

    public void setTitleColor(int textColor) {
        throw new RuntimeException("Stub!");
    }

    public boolean setTranslucent(boolean translucent) {
        throw new RuntimeException("Stub!");
    }

    public void setTurnScreenOn(boolean turnScreenOn) {
        throw new RuntimeException("Stub!");
    }

    public void setVisible(boolean visible) {
        throw new RuntimeException("Stub!");
    }

    public void setVolumeControlStream(int streamType) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Declares PackageManager.NameNotFoundException, which the body never throws; callers must
     * still catch or declare it, and an override may keep or drop that clause.
     */
    public void setVrModeEnabled(boolean enabled, ComponentName requestedComponent) throws PackageManager.NameNotFoundException {
        throw new RuntimeException("Stub!");
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        throw new RuntimeException("Stub!");
    }

    public boolean shouldUpRecreateTask(Intent targetIntent) {
        throw new RuntimeException("Stub!");
    }

    public boolean showAssist(Bundle args) {
        throw new RuntimeException("Stub!");
    }

    /**
     * This two-argument showDialog returns boolean while the one-argument form near the end
     * returns void; neither reaches onCreateDialog or onPrepareDialog.
     */
    public boolean showDialog(int id, Bundle args) {
        throw new RuntimeException("Stub!");
    }

    public void showLockTaskEscapeMessage() {
        throw new RuntimeException("Stub!");
    }

    public ActionMode startActionMode(ActionMode.Callback callback) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Each of startActivityForResult, startActivityFromChild, startActivityFromFragment,
     * startActivityIfNeeded, startIntentSenderForResult, startIntentSenderFromChild and
     * startNextMatchingActivity is declared twice, with and without a Bundle options argument;
     * each overload throws on its own, so a subclass must cover every form its callers use.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        throw new RuntimeException("Stub!");
    }

    public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
        throw new RuntimeException("Stub!");
    }

    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        throw new RuntimeException("Stub!");
    }

    public boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Declares IntentSender.SendIntentException without ever throwing it, so the throws clause
     * only obliges callers to handle it; the RuntimeException passes straight by any catch written
     * for SendIntentException.
     */
    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        throw new RuntimeException("Stub!");
    }

    public void startIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        throw new RuntimeException("Stub!");
    }

    public void startLocalVoiceInteraction(Bundle privateOptions) {
        throw new RuntimeException("Stub!");
    }

    public void startLockTask() {
        throw new RuntimeException("Stub!");
    }

    /**
     * The cursor c is neither tracked nor closed, and stopManagingCursor further down likewise
     * leaves it open, so closing it remains with the caller.
     */
    public void startManagingCursor(Cursor c) {
        throw new RuntimeException("Stub!");
    }

    public boolean startNextMatchingActivity(Intent intent, Bundle options) {
        throw new RuntimeException("Stub!");
    }

    public void startPostponedEnterTransition() {
        throw new RuntimeException("Stub!");
    }

    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        throw new RuntimeException("Stub!");
    }

    public void stopLocalVoiceInteraction() {
        throw new RuntimeException("Stub!");
    }

    public void stopLockTask() {
        throw new RuntimeException("Stub!");
    }

    public void stopManagingCursor(Cursor c) {
        throw new RuntimeException("Stub!");
    }

    public void takeKeyEvents(boolean get) {
        throw new RuntimeException("Stub!");
    }

    public void triggerSearch(String query, Bundle appSearchData) {
        throw new RuntimeException("Stub!");
    }

    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        throw new RuntimeException("Stub!");
    }

    public void unregisterForContextMenu(View view) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns void, unlike the PictureInPictureParams overload above, which returns boolean; a
     * caller of this form gets no success flag even once it is overridden.
     */
    public void enterPictureInPictureMode() {
        throw new RuntimeException("Stub!");
    }

    /**
     * The Bundle form of onCreateDialog; it does not reach the one-argument form above, and that
     * one does not reach it.
     */
    public Dialog onCreateDialog(int id, Bundle args) {
        throw new RuntimeException("Stub!");
    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        throw new RuntimeException("Stub!");
    }

    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        throw new RuntimeException("Stub!");
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Half of the onPostCreate pair; the PersistableBundle overload further up is not called from
     * here, so a subclass relying on either must override that exact form.
     */
    public void onPostCreate(Bundle savedInstanceState) {
        throw new RuntimeException("Stub!");
    }

    public void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Does not fall through to onRestoreInstanceState(Bundle); a subclass restoring state in only
     * one form still throws if the other is invoked.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        throw new RuntimeException("Stub!");
    }

    public void onSaveInstanceState(Bundle outState) {
        throw new RuntimeException("Stub!");
    }

    /**
     * The no-argument onSearchRequested is a Window.Callback method, as is the SearchEvent form;
     * both throw independently of startSearch and triggerSearch.
     */
    public boolean onSearchRequested() {
        throw new RuntimeException("Stub!");
    }

    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Takes a layout resource id; any value, including zero, ends in the exception before any
     * inflation, since no LayoutInflater is consulted.
     */
    public void setContentView(int layoutResID) {
        throw new RuntimeException("Stub!");
    }

    public void setResult(int resultCode, Intent data) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Does not resolve titleId to text and does not call setTitle(CharSequence); whichever form a
     * subclass leaves alone throws.
     */
    public void setTitle(int titleId) {
        throw new RuntimeException("Stub!");
    }

    public void showDialog(int id) {
        throw new RuntimeException("Stub!");
    }

    /**
     * The typed startActionMode overload; the single-argument form above is separate, and neither
     * invokes onWindowStartingActionMode or onActionModeStarted.
     */
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        throw new RuntimeException("Stub!");
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        throw new RuntimeException("Stub!");
    }

    public void startActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
        throw new RuntimeException("Stub!");
    }

    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        throw new RuntimeException("Stub!");
    }

    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        throw new RuntimeException("Stub!");
    }

    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        throw new RuntimeException("Stub!");
    }

    public void startIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        throw new RuntimeException("Stub!");
    }

    public boolean startNextMatchingActivity(Intent intent) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Last of the three setContentView overloads; like the other two it never touches the window,
     * so a subclass must place any content itself.
     */
    public void setContentView(View view) {
        throw new RuntimeException("Stub!");
    }
}
