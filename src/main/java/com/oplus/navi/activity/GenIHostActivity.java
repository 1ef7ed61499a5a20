/*
 * Declares one super-prefixed method for each android.app.Activity entry point it covers, each
 * keeping the parameters, return type and checked exceptions of the Activity method of the same
 * name, so code that holds only this interface can still reach the host's inherited Activity
 * behaviour. It extends IHostActivity, so an implementer must meet that contract as well.
 * GenIPluginActivity lists the same entry points in the same order under a this prefix, which
 * pairs every method here with a counterpart of identical signature. The interface has no fields
 * or default bodies. Any call order beyond what Activity itself expects, such as its lifecycle
 * sequence, is left to implementers.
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
 * The host container's Activity behaviour (its superclass's method for each entry point) that a
 * plugin activity calls back into.
 */
public interface GenIHostActivity extends IHostActivity {
    /**
     * Activity.addContentView appends the view after whatever content is already set and lays it
     * out with params, whereas the superSetContentView overloads further down replace the content.
     */
    void superAddContentView(View view, ViewGroup.LayoutParams params);

    void superApplyOverrideConfiguration(Configuration overrideConfiguration);

    void superCloseContextMenu();

    void superCloseOptionsMenu();

    PendingIntent superCreatePendingResult(int requestCode, Intent data, int flags);

    void superDismissDialog(int id);

    void superDismissKeyboardShortcutsHelper();

    /**
     * Like Activity's dispatch methods, these input dispatchers return true when the event was
     * consumed. They return false when nothing along Activity's chain of window, views and
     * on*Event handlers took it.
     */
    boolean superDispatchGenericMotionEvent(MotionEvent ev);

    boolean superDispatchKeyEvent(KeyEvent event);

    boolean superDispatchKeyShortcutEvent(KeyEvent event);

    boolean superDispatchPopulateAccessibilityEvent(AccessibilityEvent event);

    boolean superDispatchTouchEvent(MotionEvent ev);

    boolean superDispatchTrackballEvent(MotionEvent ev);

    void superDump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    void superEnterPictureInPictureMode();

    /**
     * The boolean overload mirrors Activity.enterPictureInPictureMode(PictureInPictureParams),
     * which reports whether the system accepted the request. The no-argument void form gives no
     * such result, so a caller that needs to know must use this one.
     */
    boolean superEnterPictureInPictureMode(PictureInPictureParams params);

    <T extends View> T superFindViewById(int id);

    /**
     * superFinish ends only this activity, and the variants that follow differ in scope.
     * superFinishActivity closes an activity started for a request code, superFinishAffinity also
     * closes the activities below it that share its affinity, and superFinishAndRemoveTask closes
     * the whole task and drops it from recents.
     */
    void superFinish();

    void superFinishActivity(int requestCode);

    void superFinishActivityFromChild(Activity child, int requestCode);

    void superFinishAffinity();

    void superFinishAfterTransition();

    void superFinishAndRemoveTask();

    void superFinishFromChild(Activity child);

    ActionBar superGetActionBar();

    Application superGetApplication();

    ComponentName superGetCallingActivity();

    String superGetCallingPackage();

    int superGetChangingConfigurations();

    Scene superGetContentScene();

    TransitionManager superGetContentTransitionManager();

    View superGetCurrentFocus();

    FragmentManager superGetFragmentManager();

    Intent superGetIntent();

    /**
     * Pairs with superOnRetainNonConfigurationInstance. In Activity, the object the old instance
     * returns from onRetainNonConfigurationInstance while it is recreated for a configuration
     * change is handed back here in the new instance. After any other kind of start the result is
     * null.
     */
    Object superGetLastNonConfigurationInstance();

    LayoutInflater superGetLayoutInflater();

    LoaderManager superGetLoaderManager();

    String superGetLocalClassName();

    int superGetMaxNumPictureInPictureActions();

    MediaController superGetMediaController();

    MenuInflater superGetMenuInflater();

    Activity superGetParent();

    Intent superGetParentActivityIntent();

    /**
     * Activity.getPreferences opens a SharedPreferences file named after the activity's class and
     * passes mode through as the file mode, such as Context.MODE_PRIVATE.
     */
    SharedPreferences superGetPreferences(int mode);

    Uri superGetReferrer();

    int superGetRequestedOrientation();

    SearchEvent superGetSearchEvent();

    int superGetTaskId();

    CharSequence superGetTitle();

    int superGetTitleColor();

    VoiceInteractor superGetVoiceInteractor();

    int superGetVolumeControlStream();

    Window superGetWindow();

    WindowManager superGetWindowManager();

    boolean superHasWindowFocus();

    void superInvalidateOptionsMenu();

    boolean superIsActivityTransitionRunning();

    boolean superIsChangingConfigurations();

    boolean superIsChild();

    boolean superIsDestroyed();

    boolean superIsFinishing();

    boolean superIsImmersive();

    boolean superIsInMultiWindowMode();

    boolean superIsInPictureInPictureMode();

    boolean superIsLocalVoiceInteractionSupported();

    boolean superIsTaskRoot();

    boolean superIsVoiceInteraction();

    boolean superIsVoiceInteractionRoot();

    /**
     * In Activity, a cursor from managedQuery is tied to the activity's lifecycle: it is
     * deactivated on stop and requeried on restart. superStartManagingCursor and
     * superStopManagingCursor add or remove that management for a cursor obtained elsewhere.
     */
    Cursor superManagedQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    boolean superMoveTaskToBack(boolean nonRoot);

    boolean superNavigateUpTo(Intent upIntent);

    boolean superNavigateUpToFromChild(Activity child, Intent upIntent);

    void superOnActionModeFinished(ActionMode mode);

    void superOnActionModeStarted(ActionMode mode);

    void superOnActivityReenter(int resultCode, Intent data);

    /**
     * requestCode is the one given to the matching superStartActivityForResult or
     * superStartIntentSenderForResult call. Activity only delivers a result when that code was
     * zero or greater, so a start made with requestCode -1 never reaches this method.
     */
    void superOnActivityResult(int requestCode, int resultCode, Intent intent);

    void superOnApplyThemeResource(Resources.Theme theme, int resid, boolean first);

    void superOnAttachFragment(Fragment fragment);

    void superOnAttachedToWindow();

    void superOnBackPressed();

    void superOnChildTitleChanged(Activity childActivity, CharSequence title);

    void superOnConfigurationChanged(Configuration newConfig);

    void superOnContentChanged();

    boolean superOnContextItemSelected(MenuItem item);

    void superOnContextMenuClosed(Menu menu);

    /**
     * In Activity the mirrored lifecycle callbacks run in this order when starting: onCreate,
     * onStart, onRestoreInstanceState (if state was saved), onPostCreate, onResume, onPostResume.
     * When leaving they run onPause, onStop, onDestroy, and onRestart comes before onStart when a
     * stopped activity returns.
     */
    void superOnCreate(Bundle savedInstanceState);

    void superOnCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo);

    CharSequence superOnCreateDescription();

    /**
     * The dialog-id methods work as a set in Activity. superShowDialog calls onCreateDialog only
     * the first time an id is shown and caches the result, and onPrepareDialog runs before every
     * show. superDismissDialog hides the dialog but keeps the cache, while superRemoveDialog drops
     * the cached dialog so the next show creates it again.
     */
    Dialog superOnCreateDialog(int id);

    Dialog superOnCreateDialog(int id, Bundle args);

    void superOnCreateNavigateUpTaskStack(TaskStackBuilder builder);

    boolean superOnCreateOptionsMenu(Menu menu);

    boolean superOnCreatePanelMenu(int featureId, Menu menu);

    View superOnCreatePanelView(int featureId);

    boolean superOnCreateThumbnail(Bitmap outBitmap, Canvas canvas);

    View superOnCreateView(String name, Context context, AttributeSet attrs);

    View superOnCreateView(View parent, String name, Context context, AttributeSet attrs);

    void superOnDestroy();

    void superOnDetachedFromWindow();

    void superOnEnterAnimationComplete();

    boolean superOnGenericMotionEvent(MotionEvent event);

    /**
     * Direct actions come back through callback rather than as a return value. cancellationSignal
     * lets the requester abandon a pending lookup, and superOnPerformDirectAction below delivers
     * its result Bundle the same way.
     */
    void superOnGetDirectActions(CancellationSignal cancellationSignal, Consumer<List<DirectAction>> callback);

    boolean superOnKeyDown(int keyCode, KeyEvent event);

    boolean superOnKeyLongPress(int keyCode, KeyEvent event);

    boolean superOnKeyMultiple(int keyCode, int repeatCount, KeyEvent event);

    boolean superOnKeyShortcut(int keyCode, KeyEvent event);

    boolean superOnKeyUp(int keyCode, KeyEvent event);

    void superOnLocalVoiceInteractionStarted();

    void superOnLocalVoiceInteractionStopped();

    void superOnLowMemory();

    boolean superOnMenuItemSelected(int featureId, MenuItem item);

    boolean superOnMenuOpened(int featureId, Menu menu);

    void superOnMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig);

    void superOnMultiWindowModeChanged(boolean isInMultiWindowMode);

    boolean superOnNavigateUp();

    boolean superOnNavigateUpFromChild(Activity child);

    void superOnNewIntent(Intent intent);

    boolean superOnOptionsItemSelected(MenuItem item);

    void superOnOptionsMenuClosed(Menu menu);

    void superOnPanelClosed(int featureId, Menu menu);

    void superOnPause();

    void superOnPerformDirectAction(String actionId, Bundle arguments, CancellationSignal cancellationSignal, Consumer<Bundle> callback);

    void superOnPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig);

    void superOnPictureInPictureModeChanged(boolean isInPictureInPictureMode);

    boolean superOnPictureInPictureRequested();

    /**
     * In Activity the PersistableBundle overloads of onPostCreate, onRestoreInstanceState and
     * onSaveInstanceState forward to their one-argument forms. The persistent bundle is only used
     * by activities declared with persistableMode persistAcrossReboots.
     */
    void superOnPostCreate(Bundle savedInstanceState, PersistableBundle persistentState);

    void superOnPostCreate(Bundle savedInstanceState);

    void superOnPostResume();

    void superOnPrepareDialog(int id, Dialog dialog, Bundle args);

    void superOnPrepareDialog(int id, Dialog dialog);

    void superOnPrepareNavigateUpTaskStack(TaskStackBuilder builder);

    boolean superOnPrepareOptionsMenu(Menu menu);

    boolean superOnPreparePanel(int featureId, View view, Menu menu);

    void superOnProvideAssistContent(AssistContent outContent);

    void superOnProvideAssistData(Bundle data);

    void superOnProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId);

    Uri superOnProvideReferrer();

    /**
     * Answers superRequestPermissions with the same requestCode. grantResults holds
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED in the same order as permissions, and
     * both arrays can be empty when the request was interrupted.
     */
    void superOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void superOnRestart();

    void superOnRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState);

    void superOnRestoreInstanceState(Bundle savedInstanceState);

    void superOnResume();

    Object superOnRetainNonConfigurationInstance();

    void superOnSaveInstanceState(Bundle outState, PersistableBundle outPersistentState);

    void superOnSaveInstanceState(Bundle outState);

    boolean superOnSearchRequested();

    boolean superOnSearchRequested(SearchEvent searchEvent);

    void superOnStart();

    void superOnStateNotSaved();

    void superOnStop();

    void superOnTitleChanged(CharSequence title, int color);

    void superOnTopResumedActivityChanged(boolean topResumedActivity);

    boolean superOnTouchEvent(MotionEvent event);

    boolean superOnTrackballEvent(MotionEvent event);

    void superOnTrimMemory(int level);

    void superOnUserInteraction();

    void superOnUserLeaveHint();

    void superOnVisibleBehindCanceled();

    void superOnWindowAttributesChanged(WindowManager.LayoutParams params);

    void superOnWindowFocusChanged(boolean hasFocus);

    /**
     * The typed overload takes ActionMode.TYPE_PRIMARY or ActionMode.TYPE_FLOATING. When
     * Activity's version returns null, the window creates the action mode itself.
     */
    ActionMode superOnWindowStartingActionMode(ActionMode.Callback callback);

    ActionMode superOnWindowStartingActionMode(ActionMode.Callback callback, int type);

    void superOpenContextMenu(View view);

    void superOpenOptionsMenu();

    void superOverridePendingTransition(int enterAnim, int exitAnim);

    void superPostponeEnterTransition();

    void superRecreate();

    void superRegisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);

    void superRegisterForContextMenu(View view);

    boolean superReleaseInstance();

    void superRemoveDialog(int id);

    void superReportFullyDrawn();

    DragAndDropPermissions superRequestDragAndDropPermissions(DragEvent dragEvent);

    void superRequestPermissions(String[] permissions, int requestCode);

    void superRequestShowKeyboardShortcuts();

    boolean superRequestVisibleBehind(boolean visible);

    boolean superRequestWindowFeature(int featureId);

    <T extends View> T superRequireViewById(int id);

    void superRunOnUiThread(Runnable action);

    void superSetActionBar(Toolbar toolbar);

    void superSetContentTransitionManager(TransitionManager tm);

    /**
     * Activity inflates a layout resource id into the content area. The view overloads place the
     * given view directly and use MATCH_PARENT params when none are passed.
     */
    void superSetContentView(View view, ViewGroup.LayoutParams params);

    void superSetContentView(int layoutResID);

    void superSetContentView(View view);

    void superSetDefaultKeyMode(int mode);

    void superSetEnterSharedElementCallback(SharedElementCallback callback);

    void superSetExitSharedElementCallback(SharedElementCallback callback);

    void superSetFeatureDrawable(int featureId, Drawable drawable);

    void superSetFeatureDrawableAlpha(int featureId, int alpha);

    void superSetFeatureDrawableResource(int featureId, int resId);

    void superSetFeatureDrawableUri(int featureId, Uri uri);

    void superSetFinishOnTouchOutside(boolean finish);

    void superSetImmersive(boolean i);

    void superSetInheritShowWhenLocked(boolean inheritShowWhenLocked);

    void superSetIntent(Intent newIntent);

    void superSetLocusContext(LocusId locusId, Bundle bundle);

    void superSetMediaController(MediaController mediaController);

    void superSetPictureInPictureParams(PictureInPictureParams args);

    void superSetProgress(int progress);

    void superSetProgressBarIndeterminate(boolean indeterminate);

    void superSetProgressBarIndeterminateVisibility(boolean visible);

    void superSetProgressBarVisibility(boolean visible);

    void superSetRequestedOrientation(int requestedOrientation);

    /**
     * The result set here reaches the onActivityResult of a caller that started this activity for
     * a result, once the activity finishes. The one-argument form leaves the data Intent null.
     */
    void superSetResult(int resultCode, Intent data);

    void superSetResult(int resultCode);

    void superSetSecondaryProgress(int secondaryProgress);

    void superSetShowWhenLocked(boolean showWhenLocked);

    void superSetTaskDescription(ActivityManager.TaskDescription tm);

    void superSetTitle(CharSequence title);

    void superSetTitle(int resId);

    void superSetTitleColor(int textColor);

    boolean superSetTranslucent(boolean translucent);

    void superSetTurnScreenOn(boolean turnScreenOn);

    void superSetVisible(boolean visible);

    void superSetVolumeControlStream(int streamType);

    /**
     * Keeps Activity's checked exception: PackageManager.NameNotFoundException is thrown when
     * requestedComponent does not name an installed VR listener service, so callers must handle
     * it.
     */
    void superSetVrModeEnabled(boolean enabled, ComponentName requestedComponent) throws PackageManager.NameNotFoundException;

    boolean superShouldShowRequestPermissionRationale(String permission);

    boolean superShouldUpRecreateTask(Intent targetIntent);

    boolean superShowAssist(Bundle args);

    void superShowDialog(int id);

    boolean superShowDialog(int id, Bundle args);

    void superShowLockTaskEscapeMessage();

    ActionMode superStartActionMode(ActionMode.Callback callback);

    ActionMode superStartActionMode(ActionMode.Callback callback, int type);

    /**
     * The Fragment and child variants below start an activity the same way but route the result
     * back to that fragment or child. options carries ActivityOptions as a Bundle, or null for
     * none.
     */
    void superStartActivityForResult(Intent intent, int requestCode);

    void superStartActivityForResult(Intent intent, int requestCode, Bundle options);

    void superStartActivityFromChild(Activity child, Intent intent, int requestCode);

    void superStartActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options);

    void superStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode);

    void superStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options);

    boolean superStartActivityIfNeeded(Intent intent, int requestCode);

    boolean superStartActivityIfNeeded(Intent intent, int requestCode, Bundle options);

    /**
     * In the IntentSender variants, flagsMask chooses which Intent flag bits to change and
     * flagsValues gives their new values. For example, flagsMask = Intent.FLAG_ACTIVITY_NEW_TASK
     * with flagsValues = 0 clears that flag, and a zero mask leaves the flags as sent. extraFlags
     * is expected to be 0, and a sender that can no longer run raises
     * IntentSender.SendIntentException.
     */
    void superStartIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException;

    void superStartIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException;

    void superStartIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException;

    void superStartIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException;

    void superStartLocalVoiceInteraction(Bundle privateOptions);

    /**
     * Lock task pins the task so the user cannot leave it until superStopLockTask is called.
     * superShowLockTaskEscapeMessage shows the system hint for leaving that mode.
     */
    void superStartLockTask();

    void superStartManagingCursor(Cursor c);

    boolean superStartNextMatchingActivity(Intent intent);

    boolean superStartNextMatchingActivity(Intent intent, Bundle options);

    void superStartPostponedEnterTransition();

    /**
     * selectInitialQuery selects the initialQuery text so that typing replaces it, and
     * appSearchData is passed to the searchable activity. globalSearch set to true asks for
     * system-wide search instead of this activity's own.
     */
    void superStartSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch);

    void superStopLocalVoiceInteraction();

    void superStopLockTask();

    void superStopManagingCursor(Cursor c);

    void superTakeKeyEvents(boolean get);

    void superTriggerSearch(String query, Bundle appSearchData);

    /**
     * Must be given the same callback object that was passed to
     * superRegisterActivityLifecycleCallbacks. Activity matches registrations by that object, so a
     * different instance leaves the original one registered.
     */
    void superUnregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);

    void superUnregisterForContextMenu(View view);
}
