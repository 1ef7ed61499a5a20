/*
 * Declares one this-prefixed method for each Activity entry point, with the same parameters,
 * return type and checked exceptions as the android.app.Activity method it is named after. The
 * methods follow the same order as GenIHostActivity's super-prefixed methods. Unlike
 * GenIHostActivity it extends no other interface, so these methods are the whole contract. A
 * caller holding an object through this type can drive every mirrored entry point without
 * depending on a concrete Activity class, from lifecycle callbacks and input dispatch to dialogs,
 * menus, results and search. There are no fields or default bodies, so all behaviour comes from
 * implementers.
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
 * The Activity entry points a host container hands to the plugin activity it runs.
 */
public interface GenIPluginActivity {
    void thisAddContentView(View view, ViewGroup.LayoutParams params);

    void thisApplyOverrideConfiguration(Configuration overrideConfiguration);

    void thisCloseContextMenu();

    void thisCloseOptionsMenu();

    /**
     * In Activity, the PendingIntent returned here delivers data to this activity's
     * onActivityResult under requestCode when it is sent. flags takes PendingIntent flags such as
     * FLAG_ONE_SHOT or FLAG_UPDATE_CURRENT.
     */
    PendingIntent thisCreatePendingResult(int requestCode, Intent data, int flags);

    void thisDismissDialog(int id);

    void thisDismissKeyboardShortcutsHelper();

    boolean thisDispatchGenericMotionEvent(MotionEvent ev);

    boolean thisDispatchKeyEvent(KeyEvent event);

    boolean thisDispatchKeyShortcutEvent(KeyEvent event);

    boolean thisDispatchPopulateAccessibilityEvent(AccessibilityEvent event);

    boolean thisDispatchTouchEvent(MotionEvent ev);

    boolean thisDispatchTrackballEvent(MotionEvent ev);

    void thisDump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    void thisEnterPictureInPictureMode();

    boolean thisEnterPictureInPictureMode(PictureInPictureParams params);

    <T extends View> T thisFindViewById(int id);

    void thisFinish();

    /**
     * requestCode picks which activity to close: the one this activity started with
     * thisStartActivityForResult under that same code.
     */
    void thisFinishActivity(int requestCode);

    void thisFinishActivityFromChild(Activity child, int requestCode);

    void thisFinishAffinity();

    void thisFinishAfterTransition();

    void thisFinishAndRemoveTask();

    void thisFinishFromChild(Activity child);

    ActionBar thisGetActionBar();

    Application thisGetApplication();

    ComponentName thisGetCallingActivity();

    String thisGetCallingPackage();

    int thisGetChangingConfigurations();

    Scene thisGetContentScene();

    TransitionManager thisGetContentTransitionManager();

    View thisGetCurrentFocus();

    FragmentManager thisGetFragmentManager();

    Intent thisGetIntent();

    Object thisGetLastNonConfigurationInstance();

    LayoutInflater thisGetLayoutInflater();

    LoaderManager thisGetLoaderManager();

    String thisGetLocalClassName();

    /**
     * Gives the largest number of actions that a PictureInPictureParams passed to
     * thisEnterPictureInPictureMode or thisSetPictureInPictureParams can have shown.
     */
    int thisGetMaxNumPictureInPictureActions();

    MediaController thisGetMediaController();

    MenuInflater thisGetMenuInflater();

    Activity thisGetParent();

    Intent thisGetParentActivityIntent();

    SharedPreferences thisGetPreferences(int mode);

    /**
     * Activity's getReferrer reports who launched the activity, while thisOnProvideReferrer
     * supplies the referrer this activity attaches to activities it starts. The result can be null
     * when no referrer is known.
     */
    Uri thisGetReferrer();

    int thisGetRequestedOrientation();

    SearchEvent thisGetSearchEvent();

    int thisGetTaskId();

    CharSequence thisGetTitle();

    int thisGetTitleColor();

    VoiceInteractor thisGetVoiceInteractor();

    /**
     * The stream type is an AudioManager constant such as AudioManager.STREAM_MUSIC, and while the
     * activity is in front the hardware volume keys adjust that stream.
     * AudioManager.USE_DEFAULT_STREAM_TYPE restores the default choice.
     */
    int thisGetVolumeControlStream();

    Window thisGetWindow();

    WindowManager thisGetWindowManager();

    boolean thisHasWindowFocus();

    void thisInvalidateOptionsMenu();

    boolean thisIsActivityTransitionRunning();

    boolean thisIsChangingConfigurations();

    boolean thisIsChild();

    boolean thisIsDestroyed();

    boolean thisIsFinishing();

    boolean thisIsImmersive();

    boolean thisIsInMultiWindowMode();

    boolean thisIsInPictureInPictureMode();

    boolean thisIsLocalVoiceInteractionSupported();

    boolean thisIsTaskRoot();

    boolean thisIsVoiceInteraction();

    boolean thisIsVoiceInteractionRoot();

    Cursor thisManagedQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    /**
     * With nonRoot false, Activity only moves the task when this activity is its root; with true,
     * it moves the task from any activity in it. The return says whether the task moved.
     */
    boolean thisMoveTaskToBack(boolean nonRoot);

    /**
     * For Up navigation in Activity, thisShouldUpRecreateTask decides whether the parent belongs
     * to another task. If it does, the stack is built through thisOnCreateNavigateUpTaskStack and
     * thisOnPrepareNavigateUpTaskStack. Otherwise this method returns to the parent within the
     * current task and reports whether that parent was found.
     */
    boolean thisNavigateUpTo(Intent upIntent);

    boolean thisNavigateUpToFromChild(Activity child, Intent upIntent);

    void thisOnActionModeFinished(ActionMode mode);

    void thisOnActionModeStarted(ActionMode mode);

    /**
     * Runs when this activity becomes visible again after a shared-element return transition,
     * carrying the resultCode and data set by the returning activity.
     */
    void thisOnActivityReenter(int resultCode, Intent data);

    void thisOnActivityResult(int requestCode, int resultCode, Intent intent);

    void thisOnApplyThemeResource(Resources.Theme theme, int resid, boolean first);

    void thisOnAttachFragment(Fragment fragment);

    void thisOnAttachedToWindow();

    void thisOnBackPressed();

    void thisOnChildTitleChanged(Activity childActivity, CharSequence title);

    void thisOnConfigurationChanged(Configuration newConfig);

    void thisOnContentChanged();

    boolean thisOnContextItemSelected(MenuItem item);

    void thisOnContextMenuClosed(Menu menu);

    void thisOnCreate(Bundle savedInstanceState);

    void thisOnCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo);

    CharSequence thisOnCreateDescription();

    Dialog thisOnCreateDialog(int id);

    Dialog thisOnCreateDialog(int id, Bundle args);

    void thisOnCreateNavigateUpTaskStack(TaskStackBuilder builder);

    boolean thisOnCreateOptionsMenu(Menu menu);

    boolean thisOnCreatePanelMenu(int featureId, Menu menu);

    View thisOnCreatePanelView(int featureId);

    boolean thisOnCreateThumbnail(Bitmap outBitmap, Canvas canvas);

    View thisOnCreateView(String name, Context context, AttributeSet attrs);

    View thisOnCreateView(View parent, String name, Context context, AttributeSet attrs);

    void thisOnDestroy();

    void thisOnDetachedFromWindow();

    void thisOnEnterAnimationComplete();

    boolean thisOnGenericMotionEvent(MotionEvent event);

    void thisOnGetDirectActions(CancellationSignal cancellationSignal, Consumer<List<DirectAction>> callback);

    /**
     * Each key callback returns true to consume the key and stop further handling, and keyCode
     * repeats event.getKeyCode(). In Activity, onKeyLongPress only fires when the down event was
     * tracked with KeyEvent.startTracking.
     */
    boolean thisOnKeyDown(int keyCode, KeyEvent event);

    boolean thisOnKeyLongPress(int keyCode, KeyEvent event);

    boolean thisOnKeyMultiple(int keyCode, int repeatCount, KeyEvent event);

    boolean thisOnKeyShortcut(int keyCode, KeyEvent event);

    boolean thisOnKeyUp(int keyCode, KeyEvent event);

    void thisOnLocalVoiceInteractionStarted();

    void thisOnLocalVoiceInteractionStopped();

    void thisOnLowMemory();

    boolean thisOnMenuItemSelected(int featureId, MenuItem item);

    boolean thisOnMenuOpened(int featureId, Menu menu);

    void thisOnMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig);

    void thisOnMultiWindowModeChanged(boolean isInMultiWindowMode);

    boolean thisOnNavigateUp();

    boolean thisOnNavigateUpFromChild(Activity child);

    /**
     * When a new Intent arrives here, Activity's getIntent keeps returning the original launch
     * Intent. thisSetIntent must be called before thisGetIntent returns the newer one.
     */
    void thisOnNewIntent(Intent intent);

    boolean thisOnOptionsItemSelected(MenuItem item);

    void thisOnOptionsMenuClosed(Menu menu);

    void thisOnPanelClosed(int featureId, Menu menu);

    void thisOnPause();

    void thisOnPerformDirectAction(String actionId, Bundle arguments, CancellationSignal cancellationSignal, Consumer<Bundle> callback);

    void thisOnPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig);

    void thisOnPictureInPictureModeChanged(boolean isInPictureInPictureMode);

    boolean thisOnPictureInPictureRequested();

    void thisOnPostCreate(Bundle savedInstanceState, PersistableBundle persistentState);

    void thisOnPostCreate(Bundle savedInstanceState);

    void thisOnPostResume();

    void thisOnPrepareDialog(int id, Dialog dialog, Bundle args);

    void thisOnPrepareDialog(int id, Dialog dialog);

    void thisOnPrepareNavigateUpTaskStack(TaskStackBuilder builder);

    boolean thisOnPrepareOptionsMenu(Menu menu);

    boolean thisOnPreparePanel(int featureId, View view, Menu menu);

    void thisOnProvideAssistContent(AssistContent outContent);

    void thisOnProvideAssistData(Bundle data);

    /**
     * Fills data with groups of shortcuts for the keyboard shortcuts helper. menu is the
     * activity's options menu, and deviceId names the input device that made the request.
     */
    void thisOnProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId);

    Uri thisOnProvideReferrer();

    void thisOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void thisOnRestart();

    void thisOnRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState);

    void thisOnRestoreInstanceState(Bundle savedInstanceState);

    void thisOnResume();

    Object thisOnRetainNonConfigurationInstance();

    void thisOnSaveInstanceState(Bundle outState, PersistableBundle outPersistentState);

    void thisOnSaveInstanceState(Bundle outState);

    boolean thisOnSearchRequested();

    boolean thisOnSearchRequested(SearchEvent searchEvent);

    void thisOnStart();

    void thisOnStateNotSaved();

    void thisOnStop();

    void thisOnTitleChanged(CharSequence title, int color);

    void thisOnTopResumedActivityChanged(boolean topResumedActivity);

    boolean thisOnTouchEvent(MotionEvent event);

    boolean thisOnTrackballEvent(MotionEvent event);

    /**
     * level is one of ComponentCallbacks2's TRIM_MEMORY constants. Among the background levels a
     * higher value means more pressure, so TRIM_MEMORY_COMPLETE (80) asks for more to be freed
     * than TRIM_MEMORY_BACKGROUND (40).
     */
    void thisOnTrimMemory(int level);

    void thisOnUserInteraction();

    void thisOnUserLeaveHint();

    void thisOnVisibleBehindCanceled();

    void thisOnWindowAttributesChanged(WindowManager.LayoutParams params);

    void thisOnWindowFocusChanged(boolean hasFocus);

    ActionMode thisOnWindowStartingActionMode(ActionMode.Callback callback);

    ActionMode thisOnWindowStartingActionMode(ActionMode.Callback callback, int type);

    void thisOpenContextMenu(View view);

    void thisOpenOptionsMenu();

    void thisOverridePendingTransition(int enterAnim, int exitAnim);

    void thisPostponeEnterTransition();

    void thisRecreate();

    void thisRegisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);

    void thisRegisterForContextMenu(View view);

    /**
     * Asks the system to destroy this instance to reclaim memory while keeping its place in
     * history, so it is recreated when the user returns. The return says whether the request was
     * accepted.
     */
    boolean thisReleaseInstance();

    void thisRemoveDialog(int id);

    void thisReportFullyDrawn();

    DragAndDropPermissions thisRequestDragAndDropPermissions(DragEvent dragEvent);

    /**
     * Starts a runtime permission request whose outcome arrives in thisOnRequestPermissionsResult
     * under this requestCode, which Activity rejects when negative.
     * thisShouldShowRequestPermissionRationale tells beforehand whether an explanation should be
     * shown first.
     */
    void thisRequestPermissions(String[] permissions, int requestCode);

    void thisRequestShowKeyboardShortcuts();

    boolean thisRequestVisibleBehind(boolean visible);

    boolean thisRequestWindowFeature(int featureId);

    <T extends View> T thisRequireViewById(int id);

    void thisRunOnUiThread(Runnable action);

    void thisSetActionBar(Toolbar toolbar);

    void thisSetContentTransitionManager(TransitionManager tm);

    void thisSetContentView(View view, ViewGroup.LayoutParams params);

    void thisSetContentView(int layoutResID);

    void thisSetContentView(View view);

    void thisSetDefaultKeyMode(int mode);

    void thisSetEnterSharedElementCallback(SharedElementCallback callback);

    void thisSetExitSharedElementCallback(SharedElementCallback callback);

    void thisSetFeatureDrawable(int featureId, Drawable drawable);

    /**
     * alpha runs from 0, fully transparent, to 255, fully opaque, as in Drawable.setAlpha.
     */
    void thisSetFeatureDrawableAlpha(int featureId, int alpha);

    void thisSetFeatureDrawableResource(int featureId, int resId);

    void thisSetFeatureDrawableUri(int featureId, Uri uri);

    void thisSetFinishOnTouchOutside(boolean finish);

    void thisSetImmersive(boolean i);

    void thisSetInheritShowWhenLocked(boolean inheritShowWhenLocked);

    void thisSetIntent(Intent newIntent);

    void thisSetLocusContext(LocusId locusId, Bundle bundle);

    void thisSetMediaController(MediaController mediaController);

    void thisSetPictureInPictureParams(PictureInPictureParams args);

    /**
     * Activity's title-bar progress uses a 0 to 10000 scale, so 5000 shows half complete. The
     * secondary progress below uses the same scale.
     */
    void thisSetProgress(int progress);

    void thisSetProgressBarIndeterminate(boolean indeterminate);

    void thisSetProgressBarIndeterminateVisibility(boolean visible);

    void thisSetProgressBarVisibility(boolean visible);

    void thisSetRequestedOrientation(int requestedOrientation);

    void thisSetResult(int resultCode, Intent data);

    void thisSetResult(int resultCode);

    void thisSetSecondaryProgress(int secondaryProgress);

    void thisSetShowWhenLocked(boolean showWhenLocked);

    void thisSetTaskDescription(ActivityManager.TaskDescription tm);

    void thisSetTitle(CharSequence title);

    void thisSetTitle(int resId);

    void thisSetTitleColor(int textColor);

    /**
     * Only takes effect for activities whose theme allows translucency. The return says whether
     * the window was converted.
     */
    boolean thisSetTranslucent(boolean translucent);

    void thisSetTurnScreenOn(boolean turnScreenOn);

    void thisSetVisible(boolean visible);

    void thisSetVolumeControlStream(int streamType);

    void thisSetVrModeEnabled(boolean enabled, ComponentName requestedComponent) throws PackageManager.NameNotFoundException;

    boolean thisShouldShowRequestPermissionRationale(String permission);

    boolean thisShouldUpRecreateTask(Intent targetIntent);

    boolean thisShowAssist(Bundle args);

    /**
     * The boolean form adds an args Bundle, which is handed to onCreateDialog and onPrepareDialog,
     * and reports whether the dialog was shown.
     */
    void thisShowDialog(int id);

    boolean thisShowDialog(int id, Bundle args);

    void thisShowLockTaskEscapeMessage();

    ActionMode thisStartActionMode(ActionMode.Callback callback);

    ActionMode thisStartActionMode(ActionMode.Callback callback, int type);

    void thisStartActivityForResult(Intent intent, int requestCode);

    void thisStartActivityForResult(Intent intent, int requestCode, Bundle options);

    void thisStartActivityFromChild(Activity child, Intent intent, int requestCode);

    void thisStartActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options);

    void thisStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode);

    void thisStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options);

    /**
     * Activity only launches when the intent resolves to an activity other than this one. A false
     * return means this activity is the target and should handle the intent itself.
     */
    boolean thisStartActivityIfNeeded(Intent intent, int requestCode);

    boolean thisStartActivityIfNeeded(Intent intent, int requestCode, Bundle options);

    void thisStartIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException;

    void thisStartIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException;

    void thisStartIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException;

    void thisStartIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException;

    void thisStartLocalVoiceInteraction(Bundle privateOptions);

    void thisStartLockTask();

    void thisStartManagingCursor(Cursor c);

    /**
     * Passes the launch on to the next activity after this one that matches intent, and returns
     * false when none is left.
     */
    boolean thisStartNextMatchingActivity(Intent intent);

    boolean thisStartNextMatchingActivity(Intent intent, Bundle options);

    void thisStartPostponedEnterTransition();

    void thisStartSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch);

    void thisStopLocalVoiceInteraction();

    void thisStopLockTask();

    void thisStopManagingCursor(Cursor c);

    /**
     * With get set to true, key events come to this activity even when no view in its window has
     * focus.
     */
    void thisTakeKeyEvents(boolean get);

    /**
     * thisStartSearch only opens the search UI, whereas Activity's triggerSearch also runs query
     * at once and passes appSearchData along.
     */
    void thisTriggerSearch(String query, Bundle appSearchData);

    void thisUnregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);

    /**
     * Reverses thisRegisterForContextMenu for view, so a long-press on it no longer opens a
     * context menu.
     */
    void thisUnregisterForContextMenu(View view);
}
