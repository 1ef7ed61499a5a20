/*
 * Routes the Activity API of a plugin activity through an attached host object. attachHost stores
 * a GenIHostActivity in mHostActivity. While that field is non-null, each Activity method
 * overridden here skips the inherited StubActivity behaviour and calls the host's super-prefixed
 * counterpart with the same arguments, returning its result unchanged; while it is null, the call
 * falls back to super. The thisX methods required by IPluginActivity go the other way: they call
 * the plain virtual method, so a concrete plugin subclass's override runs first, and any super
 * call it makes lands back in the forwarding override here. Many thisX methods check
 * Build.VERSION.SDK_INT first and, below the level checked, do nothing or return false, 0 or null.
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
import android.os.Build;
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
 * 本类是插件activity继承的类。
 *
 * 本类只是简单的引用代理activity
 */
public abstract class GenPluginActivity extends StubActivity implements IPluginActivity {
    /**
     * Host that receives the forwarded calls. It is null until attachHost runs, and that null
     * state is what selects the inherited StubActivity path in every forwarding override. Because
     * the field is public and not final, outside code can also replace it or set it back to null,
     * which switches all later calls back to super. The field is only read per call, so a call
     * made before attachment ran against super and is not redone afterwards.
     */
    public GenIHostActivity mHostActivity = null;

    /**
     * Only stores the reference; no lifecycle or state call is replayed onto the new host. Calling
     * it a second time redirects every later forwarded call to the new object, and passing null
     * restores the fallback path.
     */
    @Override
    public void attachHost(GenIHostActivity host) {
        mHostActivity = host;
    }

    /**
     * With a host attached, the view goes to superAddContentView and super.addContentView is never
     * reached, so this stub's own content is left unchanged; only with no host does the view join
     * this activity's content.
     */
    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        if (mHostActivity != null) {
            mHostActivity.superAddContentView(view, params);
        } else {
            super.addContentView(view, params);
        }
    }

    /**
     * On the fallback path the inherited ContextThemeWrapper rule holds: the override
     * configuration must be applied before resources or assets are first read, otherwise super
     * throws IllegalStateException, so call order matters when no host is attached.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (mHostActivity != null) {
            mHostActivity.superApplyOverrideConfiguration(overrideConfiguration);
        } else {
            super.applyOverrideConfiguration(overrideConfiguration);
        }
    }

    /**
     * Pairs with openContextMenu further down; both read mHostActivity at call time, so a menu
     * opened through one host is only closed through the same host if the field has not changed in
     * between.
     */
    @Override
    public void closeContextMenu() {
        if (mHostActivity != null) {
            mHostActivity.superCloseContextMenu();
        } else {
            super.closeContextMenu();
        }
    }

    /**
     * Counterpart of openOptionsMenu; the open and close calls reach the same object only while
     * mHostActivity stays the same between them.
     */
    @Override
    public void closeOptionsMenu() {
        if (mHostActivity != null) {
            mHostActivity.superCloseOptionsMenu();
        } else {
            super.closeOptionsMenu();
        }
    }

    /**
     * The returned PendingIntent comes from the host when one is attached. On the fallback path,
     * firing it delivers a result to onActivityResult with this requestCode, and onActivityResult
     * in this class is forwarded under the same null check.
     */
    @Override
    public PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
        if (mHostActivity != null) {
            return mHostActivity.superCreatePendingResult(requestCode, data, flags);
        } else {
            return super.createPendingResult(requestCode, data, flags);
        }
    }

    /**
     * On the fallback path the inherited method throws IllegalArgumentException for an id that was
     * never shown through showDialog. showDialog here is forwarded under the same condition, so
     * the show and the dismiss must go through the same path for the id to be known.
     */
    @Override
    public void dismissDialog(int id) {
        if (mHostActivity != null) {
            mHostActivity.superDismissDialog(id);
        } else {
            super.dismissDialog(id);
        }
    }

    /**
     * Called from thisDismissKeyboardShortcutsHelper only on API level 24 and above; a direct call
     * reaches this routing with no level check.
     */
    @Override
    public void dismissKeyboardShortcutsHelper() {
        if (mHostActivity != null) {
            mHostActivity.superDismissKeyboardShortcutsHelper();
        } else {
            super.dismissKeyboardShortcutsHelper();
        }
    }

    /**
     * The boolean tells the dispatcher whether the event was consumed; with a host attached, the
     * host's answer is passed back verbatim.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        if (mHostActivity != null) {
            return mHostActivity.superDispatchGenericMotionEvent(ev);
        } else {
            return super.dispatchGenericMotionEvent(ev);
        }
    }

    /**
     * With a host attached, super.dispatchKeyEvent is skipped, and with it the inherited routing
     * that would call this instance's onKeyDown and onKeyUp; those callbacks stay reachable
     * through thisOnKeyDown and its siblings.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mHostActivity != null) {
            return mHostActivity.superDispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Keyboard shortcut events follow the same split as ordinary key events: the host decides
     * consumption while attached.
     */
    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        if (mHostActivity != null) {
            return mHostActivity.superDispatchKeyShortcutEvent(event);
        } else {
            return super.dispatchKeyShortcutEvent(event);
        }
    }

    /**
     * Returns whether accessibility text was added to the event; the decision belongs to the host
     * while attached.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (mHostActivity != null) {
            return mHostActivity.superDispatchPopulateAccessibilityEvent(event);
        } else {
            return super.dispatchPopulateAccessibilityEvent(event);
        }
    }

    /**
     * With a host attached, super is skipped, so the inherited dispatch that calls
     * onUserInteraction on a down event and falls back to onTouchEvent is not run for this
     * instance. True means the touch was consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mHostActivity != null) {
            return mHostActivity.superDispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Trackball events follow the same rule as touch events: consumed or not is the host's answer
     * while attached.
     */
    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        if (mHostActivity != null) {
            return mHostActivity.superDispatchTrackballEvent(ev);
        } else {
            return super.dispatchTrackballEvent(ev);
        }
    }

    /**
     * Diagnostic output for the given prefix and writer; while attached, what gets printed is
     * whatever superDump writes, because the inherited dump of this stub's own state is never
     * called.
     */
    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        if (mHostActivity != null) {
            mHostActivity.superDump(prefix, fd, writer, args);
        } else {
            super.dump(prefix, fd, writer, args);
        }
    }

    /**
     * Returns whether picture-in-picture was entered. The no-argument overload near the end of the
     * class forwards to a separate host method and reports nothing.
     */
    @Override
    public boolean enterPictureInPictureMode(PictureInPictureParams params) {
        if (mHostActivity != null) {
            return mHostActivity.superEnterPictureInPictureMode(params);
        } else {
            return super.enterPictureInPictureMode(params);
        }
    }

    /**
     * T is inferred at the call site and the host's result is handed back unchecked, so a wrong
     * expected type fails with ClassCastException at the caller's assignment. On the fallback path
     * null means no view with that id exists in the content.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        if (mHostActivity != null) {
            return mHostActivity.superFindViewById(id);
        } else {
            return super.findViewById(id);
        }
    }

    /**
     * While attached, super.finish is not called, so this stub's own finishing state is not set by
     * this call; isFinishing further down is forwarded the same way and returns what
     * superIsFinishing returns.
     */
    @Override
    public void finish() {
        if (mHostActivity != null) {
            mHostActivity.superFinish();
        } else {
            super.finish();
        }
    }

    /**
     * Finishes an activity that was started with startActivityForResult and the same requestCode;
     * since the start calls are forwarded under the same condition, the code should come from a
     * start issued on the same path.
     */
    @Override
    public void finishActivity(int requestCode) {
        if (mHostActivity != null) {
            mHostActivity.superFinishActivity(requestCode);
        } else {
            super.finishActivity(requestCode);
        }
    }

    /**
     * Child-activity variant of finishActivity; both the child and the request code are passed
     * through unchanged.
     */
    @Override
    public void finishActivityFromChild(Activity child, int requestCode) {
        if (mHostActivity != null) {
            mHostActivity.superFinishActivityFromChild(child, requestCode);
        } else {
            super.finishActivityFromChild(child, requestCode);
        }
    }

    /**
     * On the fallback path this finishes this activity and those below it in the task that share
     * its affinity; while attached, the host method decides.
     */
    @Override
    public void finishAffinity() {
        if (mHostActivity != null) {
            mHostActivity.superFinishAffinity();
        } else {
            super.finishAffinity();
        }
    }

    /**
     * On the fallback path this runs the exit transition before finishing; pairs with the other
     * transition calls here, which all follow the same routing.
     */
    @Override
    public void finishAfterTransition() {
        if (mHostActivity != null) {
            mHostActivity.superFinishAfterTransition();
        } else {
            super.finishAfterTransition();
        }
    }

    /**
     * On the fallback path this finishes the activity and removes its whole task from recents.
     */
    @Override
    public void finishAndRemoveTask() {
        if (mHostActivity != null) {
            mHostActivity.superFinishAndRemoveTask();
        } else {
            super.finishAndRemoveTask();
        }
    }

    /**
     * Child-activity variant of finish, passed through unchanged.
     */
    @Override
    public void finishFromChild(Activity child) {
        if (mHostActivity != null) {
            mHostActivity.superFinishFromChild(child);
        } else {
            super.finishFromChild(child);
        }
    }

    /**
     * May be null when the window has no action bar. The toolbar given to setActionBar travels the
     * same forwarding path, so a bar set while attached is read back only through the same host.
     */
    @Override
    public ActionBar getActionBar() {
        if (mHostActivity != null) {
            return mHostActivity.superGetActionBar();
        } else {
            return super.getActionBar();
        }
    }

    /**
     * A plugin subclass calling getApplication while attached receives whatever
     * superGetApplication returns rather than the value inherited by this stub object.
     */
    @Override
    public Application getApplication() {
        if (mHostActivity != null) {
            return mHostActivity.superGetApplication();
        } else {
            return super.getApplication();
        }
    }

    /**
     * Meaningful only when the activity was started for a result; on the fallback path it is null
     * otherwise.
     */
    @Override
    public ComponentName getCallingActivity() {
        if (mHostActivity != null) {
            return mHostActivity.superGetCallingActivity();
        } else {
            return super.getCallingActivity();
        }
    }

    /**
     * Same condition as getCallingActivity: a package name only for a start that expects a result,
     * null on the fallback path otherwise.
     */
    @Override
    public String getCallingPackage() {
        if (mHostActivity != null) {
            return mHostActivity.superGetCallingPackage();
        } else {
            return super.getCallingPackage();
        }
    }

    /**
     * Bit mask of configuration changes in progress, as reported by whichever side answers.
     */
    @Override
    public int getChangingConfigurations() {
        if (mHostActivity != null) {
            return mHostActivity.superGetChangingConfigurations();
        } else {
            return super.getChangingConfigurations();
        }
    }

    /**
     * Scene and transition-manager lookups pair with setContentTransitionManager further down,
     * which is routed the same way.
     */
    @Override
    public Scene getContentScene() {
        if (mHostActivity != null) {
            return mHostActivity.superGetContentScene();
        } else {
            return super.getContentScene();
        }
    }

    /**
     * Reads the manager that setContentTransitionManager stored on the same side of the routing.
     */
    @Override
    public TransitionManager getContentTransitionManager() {
        if (mHostActivity != null) {
            return mHostActivity.superGetContentTransitionManager();
        } else {
            return super.getContentTransitionManager();
        }
    }

    /**
     * Null when nothing in the window has focus on the fallback path.
     */
    @Override
    public View getCurrentFocus() {
        if (mHostActivity != null) {
            return mHostActivity.superGetCurrentFocus();
        } else {
            return super.getCurrentFocus();
        }
    }

    /**
     * Fragments added through the returned manager belong to whichever side answered;
     * onAttachFragment is forwarded under the same null check.
     */
    @Override
    public FragmentManager getFragmentManager() {
        if (mHostActivity != null) {
            return mHostActivity.superGetFragmentManager();
        } else {
            return super.getFragmentManager();
        }
    }

    /**
     * Paired with setIntent: both follow mHostActivity, so an intent set while a host is attached
     * is read back only while the same host stays attached.
     */
    @Override
    public Intent getIntent() {
        if (mHostActivity != null) {
            return mHostActivity.superGetIntent();
        } else {
            return super.getIntent();
        }
    }

    /**
     * Returns what onRetainNonConfigurationInstance produced before a configuration change; both
     * ends follow the same routing, so they only match when the host did not change across the
     * recreation.
     */
    @Override
    public Object getLastNonConfigurationInstance() {
        if (mHostActivity != null) {
            return mHostActivity.superGetLastNonConfigurationInstance();
        } else {
            return super.getLastNonConfigurationInstance();
        }
    }

    /**
     * A plugin subclass inflating layouts through this inflater uses the host's inflater while
     * attached, together with whatever context that inflater carries.
     */
    @Override
    public LayoutInflater getLayoutInflater() {
        if (mHostActivity != null) {
            return mHostActivity.superGetLayoutInflater();
        } else {
            return super.getLayoutInflater();
        }
    }

    /**
     * Loader state lives on whichever side answered, like the fragment manager above.
     */
    @Override
    public LoaderManager getLoaderManager() {
        if (mHostActivity != null) {
            return mHostActivity.superGetLoaderManager();
        } else {
            return super.getLoaderManager();
        }
    }

    /**
     * On the fallback path this is the class name relative to the package; getPreferences derives
     * its file name from it.
     */
    @Override
    public String getLocalClassName() {
        if (mHostActivity != null) {
            return mHostActivity.superGetLocalClassName();
        } else {
            return super.getLocalClassName();
        }
    }

    /**
     * Upper bound on picture-in-picture actions; thisGetMaxNumPictureInPictureActions returns 0
     * instead of calling this below API level 26.
     */
    @Override
    public int getMaxNumPictureInPictureActions() {
        if (mHostActivity != null) {
            return mHostActivity.superGetMaxNumPictureInPictureActions();
        } else {
            return super.getMaxNumPictureInPictureActions();
        }
    }

    /**
     * Reads the controller stored by setMediaController, which is routed the same way.
     */
    @Override
    public MediaController getMediaController() {
        if (mHostActivity != null) {
            return mHostActivity.superGetMediaController();
        } else {
            return super.getMediaController();
        }
    }

    /**
     * Used by a plugin subclass when filling menus in onCreateOptionsMenu; while attached, the
     * host supplies it.
     */
    @Override
    public MenuInflater getMenuInflater() {
        if (mHostActivity != null) {
            return mHostActivity.superGetMenuInflater();
        } else {
            return super.getMenuInflater();
        }
    }

    /**
     * Non-null only for an embedded child activity on the fallback path.
     */
    @Override
    public Activity getParent() {
        if (mHostActivity != null) {
            return mHostActivity.superGetParent();
        } else {
            return super.getParent();
        }
    }

    /**
     * On the fallback path this is built from the parent activity declared for the component, or
     * null when none is declared.
     */
    @Override
    public Intent getParentActivityIntent() {
        if (mHostActivity != null) {
            return mHostActivity.superGetParentActivityIntent();
        } else {
            return super.getParentActivityIntent();
        }
    }

    /**
     * On the fallback path the preferences file is private to this activity and named after
     * getLocalClassName; mode is passed through unchanged.
     */
    @Override
    public SharedPreferences getPreferences(int mode) {
        if (mHostActivity != null) {
            return mHostActivity.superGetPreferences(mode);
        } else {
            return super.getPreferences(mode);
        }
    }

    /**
     * Null when no referrer is known on the fallback path; onProvideReferrer supplies the value
     * this activity reports to others.
     */
    @Override
    public Uri getReferrer() {
        if (mHostActivity != null) {
            return mHostActivity.superGetReferrer();
        } else {
            return super.getReferrer();
        }
    }

    /**
     * Paired with setRequestedOrientation: the value read back is the one stored on the same side
     * of the routing.
     */
    @Override
    public int getRequestedOrientation() {
        if (mHostActivity != null) {
            return mHostActivity.superGetRequestedOrientation();
        } else {
            return super.getRequestedOrientation();
        }
    }

    /**
     * Non-null on the fallback path only during an onSearchRequested callback.
     */
    @Override
    public SearchEvent getSearchEvent() {
        if (mHostActivity != null) {
            return mHostActivity.superGetSearchEvent();
        } else {
            return super.getSearchEvent();
        }
    }

    /**
     * Identifies the task this activity runs in; while attached, the host's task id is returned
     * instead of this stub's.
     */
    @Override
    public int getTaskId() {
        if (mHostActivity != null) {
            return mHostActivity.superGetTaskId();
        } else {
            return super.getTaskId();
        }
    }

    /**
     * Paired with both setTitle overloads, which follow the same routing.
     */
    @Override
    public CharSequence getTitle() {
        if (mHostActivity != null) {
            return mHostActivity.superGetTitle();
        } else {
            return super.getTitle();
        }
    }

    /**
     * Paired with setTitleColor.
     */
    @Override
    public int getTitleColor() {
        if (mHostActivity != null) {
            return mHostActivity.superGetTitleColor();
        } else {
            return super.getTitleColor();
        }
    }

    /**
     * Null on the fallback path unless the activity is running in a voice interaction.
     */
    @Override
    public VoiceInteractor getVoiceInteractor() {
        if (mHostActivity != null) {
            return mHostActivity.superGetVoiceInteractor();
        } else {
            return super.getVoiceInteractor();
        }
    }

    /**
     * Paired with setVolumeControlStream; the stream type comes back from the same side it was
     * stored on.
     */
    @Override
    public int getVolumeControlStream() {
        if (mHostActivity != null) {
            return mHostActivity.superGetVolumeControlStream();
        } else {
            return super.getVolumeControlStream();
        }
    }

    /**
     * Window-level work done by a plugin subclass, such as requesting features or finding decor
     * views, acts on whatever superGetWindow returns while attached.
     */
    @Override
    public Window getWindow() {
        if (mHostActivity != null) {
            return mHostActivity.superGetWindow();
        } else {
            return super.getWindow();
        }
    }

    /**
     * Comes from the same side as getWindow.
     */
    @Override
    public WindowManager getWindowManager() {
        if (mHostActivity != null) {
            return mHostActivity.superGetWindowManager();
        } else {
            return super.getWindowManager();
        }
    }

    /**
     * True when this activity's window has input focus on the fallback path; while attached, the
     * host answers.
     */
    @Override
    public boolean hasWindowFocus() {
        if (mHostActivity != null) {
            return mHostActivity.superHasWindowFocus();
        } else {
            return super.hasWindowFocus();
        }
    }

    /**
     * On the fallback path this makes the framework rebuild the options menu, calling
     * onCreateOptionsMenu and onPrepareOptionsMenu, both of which are forwarded here as well.
     */
    @Override
    public void invalidateOptionsMenu() {
        if (mHostActivity != null) {
            mHostActivity.superInvalidateOptionsMenu();
        } else {
            super.invalidateOptionsMenu();
        }
    }

    /**
     * Reached from thisIsActivityTransitionRunning only on API level 26 and above.
     */
    @Override
    public boolean isActivityTransitionRunning() {
        if (mHostActivity != null) {
            return mHostActivity.superIsActivityTransitionRunning();
        } else {
            return super.isActivityTransitionRunning();
        }
    }

    /**
     * True on the fallback path while the activity is being destroyed to be recreated for a
     * configuration change.
     */
    @Override
    public boolean isChangingConfigurations() {
        if (mHostActivity != null) {
            return mHostActivity.superIsChangingConfigurations();
        } else {
            return super.isChangingConfigurations();
        }
    }

    /**
     * True when this is an embedded child activity on the fallback path.
     */
    @Override
    public boolean isChild() {
        if (mHostActivity != null) {
            return mHostActivity.superIsChild();
        } else {
            return super.isChild();
        }
    }

    /**
     * While attached, the host answers, so a destroyed stub can still report false if the host
     * says so, and the reverse.
     */
    @Override
    public boolean isDestroyed() {
        if (mHostActivity != null) {
            return mHostActivity.superIsDestroyed();
        } else {
            return super.isDestroyed();
        }
    }

    /**
     * Pairs with finish: the flag read here comes from the same side that the finish request went
     * to.
     */
    @Override
    public boolean isFinishing() {
        if (mHostActivity != null) {
            return mHostActivity.superIsFinishing();
        } else {
            return super.isFinishing();
        }
    }

    /**
     * Paired with setImmersive.
     */
    @Override
    public boolean isImmersive() {
        if (mHostActivity != null) {
            return mHostActivity.superIsImmersive();
        } else {
            return super.isImmersive();
        }
    }

    /**
     * Multi-window state from whichever side answers; thisIsInMultiWindowMode reports false below
     * API level 24 without calling this.
     */
    @Override
    public boolean isInMultiWindowMode() {
        if (mHostActivity != null) {
            return mHostActivity.superIsInMultiWindowMode();
        } else {
            return super.isInMultiWindowMode();
        }
    }

    /**
     * thisIsInPictureInPictureMode reports false below API level 24 without calling this.
     */
    @Override
    public boolean isInPictureInPictureMode() {
        if (mHostActivity != null) {
            return mHostActivity.superIsInPictureInPictureMode();
        } else {
            return super.isInPictureInPictureMode();
        }
    }

    /**
     * thisIsLocalVoiceInteractionSupported reports false below API level 24 without calling this.
     */
    @Override
    public boolean isLocalVoiceInteractionSupported() {
        if (mHostActivity != null) {
            return mHostActivity.superIsLocalVoiceInteractionSupported();
        } else {
            return super.isLocalVoiceInteractionSupported();
        }
    }

    /**
     * True when this is the first activity in its task on the fallback path.
     */
    @Override
    public boolean isTaskRoot() {
        if (mHostActivity != null) {
            return mHostActivity.superIsTaskRoot();
        } else {
            return super.isTaskRoot();
        }
    }

    /**
     * thisIsVoiceInteraction reports false below API level 23 without calling this.
     */
    @Override
    public boolean isVoiceInteraction() {
        if (mHostActivity != null) {
            return mHostActivity.superIsVoiceInteraction();
        } else {
            return super.isVoiceInteraction();
        }
    }

    /**
     * True on the fallback path when the activity was started by the voice interaction service as
     * the root of a voice task.
     */
    @Override
    public boolean isVoiceInteractionRoot() {
        if (mHostActivity != null) {
            return mHostActivity.superIsVoiceInteractionRoot();
        } else {
            return super.isVoiceInteractionRoot();
        }
    }

    /**
     * On the fallback path the cursor's lifetime is tied to this activity; startManagingCursor and
     * stopManagingCursor follow the same routing, so a cursor is handled consistently only while
     * mHostActivity stays the same.
     */
    @Override
    public Cursor managedQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (mHostActivity != null) {
            return mHostActivity.superManagedQuery(uri, projection, selection, selectionArgs, sortOrder);
        } else {
            return super.managedQuery(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    /**
     * With nonRoot false the task moves only when this activity is its root; the result reports
     * whether the task moved.
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        if (mHostActivity != null) {
            return mHostActivity.superMoveTaskToBack(nonRoot);
        } else {
            return super.moveTaskToBack(nonRoot);
        }
    }

    /**
     * Returns whether the up navigation was carried out; onNavigateUp and shouldUpRecreateTask are
     * routed under the same check.
     */
    @Override
    public boolean navigateUpTo(Intent upIntent) {
        if (mHostActivity != null) {
            return mHostActivity.superNavigateUpTo(upIntent);
        } else {
            return super.navigateUpTo(upIntent);
        }
    }

    /**
     * Child-activity variant of navigateUpTo.
     */
    @Override
    public boolean navigateUpToFromChild(Activity child, Intent upIntent) {
        if (mHostActivity != null) {
            return mHostActivity.superNavigateUpToFromChild(child, upIntent);
        } else {
            return super.navigateUpToFromChild(child, upIntent);
        }
    }

    /**
     * Action mode callbacks pair with startActionMode, whose overloads are forwarded too.
     */
    @Override
    public void onActionModeFinished(ActionMode mode) {
        if (mHostActivity != null) {
            mHostActivity.superOnActionModeFinished(mode);
        } else {
            super.onActionModeFinished(mode);
        }
    }

    /**
     * Called when an action mode starts; the host is told while attached.
     */
    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (mHostActivity != null) {
            mHostActivity.superOnActionModeStarted(mode);
        } else {
            super.onActionModeStarted(mode);
        }
    }

    /**
     * Delivers the result of a shared-element return transition, with resultCode and data passed
     * through unchanged.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        if (mHostActivity != null) {
            mHostActivity.superOnActivityReenter(resultCode, data);
        } else {
            super.onActivityReenter(resultCode, data);
        }
    }

    /**
     * Receives the result of startActivityForResult or createPendingResult. A plugin subclass
     * override that calls super ends up here and hands the result to the host while attached.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mHostActivity != null) {
            mHostActivity.superOnActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * On the fallback path first is true the first time this theme is applied, letting a subclass
     * tell the initial apply from later ones.
     */
    @Override
    public void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        if (mHostActivity != null) {
            mHostActivity.superOnApplyThemeResource(theme, resid, first);
        } else {
            super.onApplyThemeResource(theme, resid, first);
        }
    }

    /**
     * Pairs with getFragmentManager: notices for fragments reach the side that owns the manager.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (mHostActivity != null) {
            mHostActivity.superOnAttachFragment(fragment);
        } else {
            super.onAttachFragment(fragment);
        }
    }

    /**
     * Window attach and detach notices, onDetachedFromWindow being the other half, follow the same
     * routing.
     */
    @Override
    public void onAttachedToWindow() {
        if (mHostActivity != null) {
            mHostActivity.superOnAttachedToWindow();
        } else {
            super.onAttachedToWindow();
        }
    }

    /**
     * On the fallback path the inherited default finishes the activity; while attached,
     * superOnBackPressed decides what happens.
     */
    @Override
    public void onBackPressed() {
        if (mHostActivity != null) {
            mHostActivity.superOnBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Embedded-child title change, passed through unchanged.
     */
    @Override
    public void onChildTitleChanged(Activity childActivity, CharSequence title) {
        if (mHostActivity != null) {
            mHostActivity.superOnChildTitleChanged(childActivity, title);
        } else {
            super.onChildTitleChanged(childActivity, title);
        }
    }

    /**
     * Only reached for configuration changes that the activity declared it handles itself;
     * otherwise the framework recreates the activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mHostActivity != null) {
            mHostActivity.superOnConfigurationChanged(newConfig);
        } else {
            super.onConfigurationChanged(newConfig);
        }
    }

    /**
     * The framework calls this after setContentView or addContentView changes the content; the
     * content calls here are forwarded under the same condition.
     */
    @Override
    public void onContentChanged() {
        if (mHostActivity != null) {
            mHostActivity.superOnContentChanged();
        } else {
            super.onContentChanged();
        }
    }

    /**
     * On the fallback path false lets normal processing continue; true stops it.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (mHostActivity != null) {
            return mHostActivity.superOnContextItemSelected(item);
        } else {
            return super.onContextItemSelected(item);
        }
    }

    /**
     * Called when a context menu closes, whether by selection or cancellation.
     */
    @Override
    public void onContextMenuClosed(Menu menu) {
        if (mHostActivity != null) {
            mHostActivity.superOnContextMenuClosed(menu);
        } else {
            super.onContextMenuClosed(menu);
        }
    }

    /**
     * A plugin subclass's onCreate normally calls super.onCreate, which lands here; traced:
     * thisOnCreate(b) calls the subclass onCreate(b), its super.onCreate(b) arrives here, and with
     * a host attached b goes to mHostActivity.superOnCreate, so StubActivity.onCreate is not run
     * by this call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (mHostActivity != null) {
            mHostActivity.superOnCreate(savedInstanceState);
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Fills the context menu for view v; registration through registerForContextMenu decides which
     * views lead here.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (mHostActivity != null) {
            mHostActivity.superOnCreateContextMenu(menu, v, menuInfo);
        } else {
            super.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    /**
     * Text shown for this activity in the recents list on the fallback path; null means none.
     */
    @Override
    public CharSequence onCreateDescription() {
        if (mHostActivity != null) {
            return mHostActivity.superOnCreateDescription();
        } else {
            return super.onCreateDescription();
        }
    }

    /**
     * Single-argument form. On the fallback path the Bundle form forwards to this one by default;
     * here the two forms go to separate host overloads.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        if (mHostActivity != null) {
            return mHostActivity.superOnCreateDialog(id);
        } else {
            return super.onCreateDialog(id);
        }
    }

    /**
     * Builds the synthetic back stack used when up navigation has to recreate the task.
     */
    @Override
    public void onCreateNavigateUpTaskStack(TaskStackBuilder builder) {
        if (mHostActivity != null) {
            mHostActivity.superOnCreateNavigateUpTaskStack(builder);
        } else {
            super.onCreateNavigateUpTaskStack(builder);
        }
    }

    /**
     * Returning true makes the menu show; while attached, the host's answer decides that.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mHostActivity != null) {
            return mHostActivity.superOnCreateOptionsMenu(menu);
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    /**
     * On the fallback path this routes the options panel to onCreateOptionsMenu.
     */
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        if (mHostActivity != null) {
            return mHostActivity.superOnCreatePanelMenu(featureId, menu);
        } else {
            return super.onCreatePanelMenu(featureId, menu);
        }
    }

    /**
     * Null means the default panel content is used.
     */
    @Override
    public View onCreatePanelView(int featureId) {
        if (mHostActivity != null) {
            return mHostActivity.superOnCreatePanelView(featureId);
        } else {
            return super.onCreatePanelView(featureId);
        }
    }

    /**
     * Returns whether a thumbnail was drawn into outBitmap through canvas.
     */
    @Override
    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        if (mHostActivity != null) {
            return mHostActivity.superOnCreateThumbnail(outBitmap, canvas);
        } else {
            return super.onCreateThumbnail(outBitmap, canvas);
        }
    }

    /**
     * LayoutInflater factory hook: null tells the inflater to build the view itself. The
     * four-argument form with a parent view is forwarded separately.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (mHostActivity != null) {
            return mHostActivity.superOnCreateView(name, context, attrs);
        } else {
            return super.onCreateView(name, context, attrs);
        }
    }

    /**
     * mHostActivity is not cleared here, so the reference outlives this call and keeps receiving
     * anything invoked afterwards.
     */
    @Override
    public void onDestroy() {
        if (mHostActivity != null) {
            mHostActivity.superOnDestroy();
        } else {
            super.onDestroy();
        }
    }

    /**
     * Other half of onAttachedToWindow.
     */
    @Override
    public void onDetachedFromWindow() {
        if (mHostActivity != null) {
            mHostActivity.superOnDetachedFromWindow();
        } else {
            super.onDetachedFromWindow();
        }
    }

    /**
     * Called once the enter animation finishes.
     */
    @Override
    public void onEnterAnimationComplete() {
        if (mHostActivity != null) {
            mHostActivity.superOnEnterAnimationComplete();
        } else {
            super.onEnterAnimationComplete();
        }
    }

    /**
     * True means the generic motion event was handled.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (mHostActivity != null) {
            return mHostActivity.superOnGenericMotionEvent(event);
        } else {
            return super.onGenericMotionEvent(event);
        }
    }

    /**
     * This only routes the request; the callback must be given a list by whichever side handles
     * it, and thisOnGetDirectActions never calls this below API level 29.
     */
    @Override
    public void onGetDirectActions(CancellationSignal cancellationSignal, Consumer<List<DirectAction>> callback) {
        if (mHostActivity != null) {
            mHostActivity.superOnGetDirectActions(cancellationSignal, callback);
        } else {
            super.onGetDirectActions(cancellationSignal, callback);
        }
    }

    /**
     * Returns whether the key was handled, so dispatch stops there; the four following key
     * callbacks share this contract.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mHostActivity != null) {
            return mHostActivity.superOnKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Long-press variant; on the fallback path only reached for a key whose down event asked for
     * long-press tracking.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (mHostActivity != null) {
            return mHostActivity.superOnKeyLongPress(keyCode, event);
        } else {
            return super.onKeyLongPress(keyCode, event);
        }
    }

    /**
     * repeatCount is the number of repeats in the multiple event, passed through unchanged.
     */
    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        if (mHostActivity != null) {
            return mHostActivity.superOnKeyMultiple(keyCode, repeatCount, event);
        } else {
            return super.onKeyMultiple(keyCode, repeatCount, event);
        }
    }

    /**
     * Shortcut key with a modifier, used for menu shortcuts on the fallback path.
     */
    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        if (mHostActivity != null) {
            return mHostActivity.superOnKeyShortcut(keyCode, event);
        } else {
            return super.onKeyShortcut(keyCode, event);
        }
    }

    /**
     * Key release; its result has the same meaning as onKeyDown's.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mHostActivity != null) {
            return mHostActivity.superOnKeyUp(keyCode, event);
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Start and stop notices of a local voice interaction, paired with the start and stop calls
     * further down.
     */
    @Override
    public void onLocalVoiceInteractionStarted() {
        if (mHostActivity != null) {
            mHostActivity.superOnLocalVoiceInteractionStarted();
        } else {
            super.onLocalVoiceInteractionStarted();
        }
    }

    /**
     * Other half of onLocalVoiceInteractionStarted.
     */
    @Override
    public void onLocalVoiceInteractionStopped() {
        if (mHostActivity != null) {
            mHostActivity.superOnLocalVoiceInteractionStopped();
        } else {
            super.onLocalVoiceInteractionStopped();
        }
    }

    /**
     * Low-memory notices are forwarded like any lifecycle call, so a plugin subclass freeing
     * caches must override this and may still call super.
     */
    @Override
    public void onLowMemory() {
        if (mHostActivity != null) {
            mHostActivity.superOnLowMemory();
        } else {
            super.onLowMemory();
        }
    }

    /**
     * On the fallback path the default routes options items to onOptionsItemSelected and context
     * items to onContextItemSelected, both forwarded here too.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (mHostActivity != null) {
            return mHostActivity.superOnMenuItemSelected(featureId, item);
        } else {
            return super.onMenuItemSelected(featureId, item);
        }
    }

    /**
     * Returning false keeps the panel menu from opening.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (mHostActivity != null) {
            return mHostActivity.superOnMenuOpened(featureId, menu);
        } else {
            return super.onMenuOpened(featureId, menu);
        }
    }

    /**
     * Single-argument form; the form with a Configuration is forwarded separately near the end of
     * the class.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (mHostActivity != null) {
            mHostActivity.superOnMultiWindowModeChanged(isInMultiWindowMode);
        } else {
            super.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    /**
     * Returns whether up navigation was handled; on the fallback path the default uses
     * getParentActivityIntent and navigateUpTo.
     */
    @Override
    public boolean onNavigateUp() {
        if (mHostActivity != null) {
            return mHostActivity.superOnNavigateUp();
        } else {
            return super.onNavigateUp();
        }
    }

    /**
     * Child-activity variant of onNavigateUp.
     */
    @Override
    public boolean onNavigateUpFromChild(Activity child) {
        if (mHostActivity != null) {
            return mHostActivity.superOnNavigateUpFromChild(child);
        } else {
            return super.onNavigateUpFromChild(child);
        }
    }

    /**
     * Delivers a new intent for a reused activity; getIntent keeps its earlier value unless
     * setIntent is called, and all three follow the same routing.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (mHostActivity != null) {
            mHostActivity.superOnNewIntent(intent);
        } else {
            super.onNewIntent(intent);
        }
    }

    /**
     * On the fallback path false lets normal processing continue and true consumes the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mHostActivity != null) {
            return mHostActivity.superOnOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called when the options menu closes, by selection or cancellation.
     */
    @Override
    public void onOptionsMenuClosed(Menu menu) {
        if (mHostActivity != null) {
            mHostActivity.superOnOptionsMenuClosed(menu);
        } else {
            super.onOptionsMenuClosed(menu);
        }
    }

    /**
     * Panel-level variant of onOptionsMenuClosed.
     */
    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (mHostActivity != null) {
            mHostActivity.superOnPanelClosed(featureId, menu);
        } else {
            super.onPanelClosed(featureId, menu);
        }
    }

    /**
     * Lifecycle callbacks from onStart to onStop and onRestart each forward under the same check,
     * so a plugin subclass that calls super in them drives the host's matching method in the same
     * order.
     */
    @Override
    public void onPause() {
        if (mHostActivity != null) {
            mHostActivity.superOnPause();
        } else {
            super.onPause();
        }
    }

    /**
     * Like onGetDirectActions, the result listener must be fed by whichever side handles the call;
     * thisOnPerformDirectAction never calls this below API level 29.
     */
    @Override
    public void onPerformDirectAction(String actionId, Bundle arguments, CancellationSignal cancellationSignal, Consumer<Bundle> resultListener) {
        if (mHostActivity != null) {
            mHostActivity.superOnPerformDirectAction(actionId, arguments, cancellationSignal, resultListener);
        } else {
            super.onPerformDirectAction(actionId, arguments, cancellationSignal, resultListener);
        }
    }

    /**
     * Two-argument form carrying the new configuration; the boolean-only form is forwarded
     * separately.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (mHostActivity != null) {
            mHostActivity.superOnPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        } else {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        }
    }

    /**
     * Returns whether the request was handled; thisOnPictureInPictureRequested reports false below
     * API level 30.
     */
    @Override
    public boolean onPictureInPictureRequested() {
        if (mHostActivity != null) {
            return mHostActivity.superOnPictureInPictureRequested();
        } else {
            return super.onPictureInPictureRequested();
        }
    }

    /**
     * Two-argument form with persistent state; the single-argument form near the end of the class
     * goes to its own host overload.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        if (mHostActivity != null) {
            mHostActivity.superOnPostCreate(savedInstanceState, persistentState);
        } else {
            super.onPostCreate(savedInstanceState, persistentState);
        }
    }

    /**
     * Runs after onResume has completed.
     */
    @Override
    public void onPostResume() {
        if (mHostActivity != null) {
            mHostActivity.superOnPostResume();
        } else {
            super.onPostResume();
        }
    }

    /**
     * Two-argument form; the form with a Bundle is forwarded separately, and on the fallback path
     * its default calls this one.
     */
    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        if (mHostActivity != null) {
            mHostActivity.superOnPrepareDialog(id, dialog);
        } else {
            super.onPrepareDialog(id, dialog);
        }
    }

    /**
     * Last chance to edit the back stack built by onCreateNavigateUpTaskStack before it is
     * launched.
     */
    @Override
    public void onPrepareNavigateUpTaskStack(TaskStackBuilder builder) {
        if (mHostActivity != null) {
            mHostActivity.superOnPrepareNavigateUpTaskStack(builder);
        } else {
            super.onPrepareNavigateUpTaskStack(builder);
        }
    }

    /**
     * Returning false keeps the menu from showing this time.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mHostActivity != null) {
            return mHostActivity.superOnPrepareOptionsMenu(menu);
        } else {
            return super.onPrepareOptionsMenu(menu);
        }
    }

    /**
     * On the fallback path this calls onPrepareOptionsMenu for the options panel.
     */
    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        if (mHostActivity != null) {
            return mHostActivity.superOnPreparePanel(featureId, view, menu);
        } else {
            return super.onPreparePanel(featureId, view, menu);
        }
    }

    /**
     * Fills outContent for an assist request; thisOnProvideAssistContent skips this below API
     * level 23.
     */
    @Override
    public void onProvideAssistContent(AssistContent outContent) {
        if (mHostActivity != null) {
            mHostActivity.superOnProvideAssistContent(outContent);
        } else {
            super.onProvideAssistContent(outContent);
        }
    }

    /**
     * Adds extra assist data to the given bundle.
     */
    @Override
    public void onProvideAssistData(Bundle data) {
        if (mHostActivity != null) {
            mHostActivity.superOnProvideAssistData(data);
        } else {
            super.onProvideAssistData(data);
        }
    }

    /**
     * Adds shortcut groups to data for the keyboard shortcuts helper; deviceId names the input
     * device asking.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        if (mHostActivity != null) {
            mHostActivity.superOnProvideKeyboardShortcuts(data, menu, deviceId);
        } else {
            super.onProvideKeyboardShortcuts(data, menu, deviceId);
        }
    }

    /**
     * The referrer this activity reports for activities it starts; thisOnProvideReferrer returns
     * null below API level 23.
     */
    @Override
    public Uri onProvideReferrer() {
        if (mHostActivity != null) {
            return mHostActivity.superOnProvideReferrer();
        } else {
            return super.onProvideReferrer();
        }
    }

    /**
     * permissions and grantResults line up index by index; on the fallback path both can be empty
     * when the request was interrupted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mHostActivity != null) {
            mHostActivity.superOnRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Called before onStart when the activity comes back from being stopped.
     */
    @Override
    public void onRestart() {
        if (mHostActivity != null) {
            mHostActivity.superOnRestart();
        } else {
            super.onRestart();
        }
    }

    /**
     * Single-argument restore; the persistent-state form is forwarded separately, and the save
     * overloads mirror these two.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (mHostActivity != null) {
            mHostActivity.superOnRestoreInstanceState(savedInstanceState);
        } else {
            super.onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * See onPause for how the lifecycle calls are ordered through the host.
     */
    @Override
    public void onResume() {
        if (mHostActivity != null) {
            mHostActivity.superOnResume();
        } else {
            super.onResume();
        }
    }

    /**
     * The value returned here comes back from getLastNonConfigurationInstance after recreation,
     * provided both ends use the same routing.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        if (mHostActivity != null) {
            return mHostActivity.superOnRetainNonConfigurationInstance();
        } else {
            return super.onRetainNonConfigurationInstance();
        }
    }

    /**
     * Two-argument form with persistent state; pairs with onRestoreInstanceState(Bundle,
     * PersistableBundle).
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        if (mHostActivity != null) {
            mHostActivity.superOnSaveInstanceState(outState, outPersistentState);
        } else {
            super.onSaveInstanceState(outState, outPersistentState);
        }
    }

    /**
     * Returns whether a search was started; thisOnSearchRequested reports false below API level
     * 23.
     */
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        if (mHostActivity != null) {
            return mHostActivity.superOnSearchRequested(searchEvent);
        } else {
            return super.onSearchRequested(searchEvent);
        }
    }

    /**
     * See onPause for the ordering of the lifecycle calls.
     */
    @Override
    public void onStart() {
        if (mHostActivity != null) {
            mHostActivity.superOnStart();
        } else {
            super.onStart();
        }
    }

    /**
     * Called when the state may have been saved but the activity is coming back;
     * thisOnStateNotSaved skips it below API level 23.
     */
    @Override
    public void onStateNotSaved() {
        if (mHostActivity != null) {
            mHostActivity.superOnStateNotSaved();
        } else {
            super.onStateNotSaved();
        }
    }

    /**
     * See onPause for the ordering of the lifecycle calls.
     */
    @Override
    public void onStop() {
        if (mHostActivity != null) {
            mHostActivity.superOnStop();
        } else {
            super.onStop();
        }
    }

    /**
     * Notice that setTitle or setTitleColor changed the title; title and color are passed through
     * unchanged.
     */
    @Override
    public void onTitleChanged(CharSequence title, int color) {
        if (mHostActivity != null) {
            mHostActivity.superOnTitleChanged(title, color);
        } else {
            super.onTitleChanged(title, color);
        }
    }

    /**
     * True when this activity becomes the top resumed one; thisOnTopResumedActivityChanged skips
     * this below API level 29.
     */
    @Override
    public void onTopResumedActivityChanged(boolean isTopResumedActivity) {
        if (mHostActivity != null) {
            mHostActivity.superOnTopResumedActivityChanged(isTopResumedActivity);
        } else {
            super.onTopResumedActivityChanged(isTopResumedActivity);
        }
    }

    /**
     * On the fallback path this is reached only for touches no view consumed; true means handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mHostActivity != null) {
            return mHostActivity.superOnTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Trackball movement not consumed by a view; true means handled.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        if (mHostActivity != null) {
            return mHostActivity.superOnTrackballEvent(event);
        } else {
            return super.onTrackballEvent(event);
        }
    }

    /**
     * level is the trim level as given, passed through unchanged.
     */
    @Override
    public void onTrimMemory(int level) {
        if (mHostActivity != null) {
            mHostActivity.superOnTrimMemory(level);
        } else {
            super.onTrimMemory(level);
        }
    }

    /**
     * On the fallback path dispatchTouchEvent and dispatchKeyEvent call this; while attached they
     * are forwarded, so this may only come through thisOnUserInteraction.
     */
    @Override
    public void onUserInteraction() {
        if (mHostActivity != null) {
            mHostActivity.superOnUserInteraction();
        } else {
            super.onUserInteraction();
        }
    }

    /**
     * Called when the user leaves the activity on purpose, just before onPause.
     */
    @Override
    public void onUserLeaveHint() {
        if (mHostActivity != null) {
            mHostActivity.superOnUserLeaveHint();
        } else {
            super.onUserLeaveHint();
        }
    }

    /**
     * Paired with requestVisibleBehind.
     */
    @Override
    public void onVisibleBehindCanceled() {
        if (mHostActivity != null) {
            mHostActivity.superOnVisibleBehindCanceled();
        } else {
            super.onVisibleBehindCanceled();
        }
    }

    /**
     * params are the window's current attributes after a change.
     */
    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (mHostActivity != null) {
            mHostActivity.superOnWindowAttributesChanged(params);
        } else {
            super.onWindowAttributesChanged(params);
        }
    }

    /**
     * hasFocus reports whether the window gained or lost focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (mHostActivity != null) {
            mHostActivity.superOnWindowFocusChanged(hasFocus);
        } else {
            super.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Overload with a mode type; null means let the system start the mode.
     */
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        if (mHostActivity != null) {
            return mHostActivity.superOnWindowStartingActionMode(callback, type);
        } else {
            return super.onWindowStartingActionMode(callback, type);
        }
    }

    /**
     * Opens the context menu for a view registered through registerForContextMenu.
     */
    @Override
    public void openContextMenu(View view) {
        if (mHostActivity != null) {
            mHostActivity.superOpenContextMenu(view);
        } else {
            super.openContextMenu(view);
        }
    }

    /**
     * Counterpart of closeOptionsMenu; see there for why both must reach the same object.
     */
    @Override
    public void openOptionsMenu() {
        if (mHostActivity != null) {
            mHostActivity.superOpenOptionsMenu();
        } else {
            super.openOptionsMenu();
        }
    }

    /**
     * Only takes effect right after startActivity or finish; both of those are forwarded under the
     * same check, so the transition has to follow them on the same path.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        if (mHostActivity != null) {
            mHostActivity.superOverridePendingTransition(enterAnim, exitAnim);
        } else {
            super.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * Delays the enter transition until startPostponedEnterTransition is called; both go through
     * the same routing.
     */
    @Override
    public void postponeEnterTransition() {
        if (mHostActivity != null) {
            mHostActivity.superPostponeEnterTransition();
        } else {
            super.postponeEnterTransition();
        }
    }

    /**
     * On the fallback path this destroys and recreates the activity, running the save and restore
     * callbacks here along the way.
     */
    @Override
    public void recreate() {
        if (mHostActivity != null) {
            mHostActivity.superRecreate();
        } else {
            super.recreate();
        }
    }

    /**
     * Paired with unregisterActivityLifecycleCallbacks near the end of the class; a callback
     * registered with one host must be removed through the same host.
     */
    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (mHostActivity != null) {
            mHostActivity.superRegisterActivityLifecycleCallbacks(callback);
        } else {
            super.registerActivityLifecycleCallbacks(callback);
        }
    }

    /**
     * Pairs with unregisterForContextMenu and openContextMenu.
     */
    @Override
    public void registerForContextMenu(View view) {
        if (mHostActivity != null) {
            mHostActivity.superRegisterForContextMenu(view);
        } else {
            super.registerForContextMenu(view);
        }
    }

    /**
     * Returns whether the framework agreed to release this instance's state.
     */
    @Override
    public boolean releaseInstance() {
        if (mHostActivity != null) {
            return mHostActivity.superReleaseInstance();
        } else {
            return super.releaseInstance();
        }
    }

    /**
     * Drops a dialog created by showDialog, so the next showDialog with the same id builds it
     * anew.
     */
    @Override
    public void removeDialog(int id) {
        if (mHostActivity != null) {
            mHostActivity.superRemoveDialog(id);
        } else {
            super.removeDialog(id);
        }
    }

    /**
     * Marks the point where the activity finished drawing its content.
     */
    @Override
    public void reportFullyDrawn() {
        if (mHostActivity != null) {
            mHostActivity.superReportFullyDrawn();
        } else {
            super.reportFullyDrawn();
        }
    }

    /**
     * Null when no permissions were granted for the drag event on the fallback path.
     */
    @Override
    public DragAndDropPermissions requestDragAndDropPermissions(DragEvent dragEvent) {
        if (mHostActivity != null) {
            return mHostActivity.superRequestDragAndDropPermissions(dragEvent);
        } else {
            return super.requestDragAndDropPermissions(dragEvent);
        }
    }

    /**
     * Results arrive later through onRequestPermissionsResult with the same requestCode;
     * thisRequestPermissions skips this below API level 23.
     */
    @Override
    public void requestPermissions(String[] permissions, int requestCode) {
        if (mHostActivity != null) {
            mHostActivity.superRequestPermissions(permissions, requestCode);
        } else {
            super.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Shows the keyboard shortcuts helper; dismissKeyboardShortcutsHelper is its counterpart.
     */
    @Override
    public void requestShowKeyboardShortcuts() {
        if (mHostActivity != null) {
            mHostActivity.superRequestShowKeyboardShortcuts();
        } else {
            super.requestShowKeyboardShortcuts();
        }
    }

    /**
     * Returns whether the request was accepted; onVisibleBehindCanceled ends it.
     */
    @Override
    public boolean requestVisibleBehind(boolean visible) {
        if (mHostActivity != null) {
            return mHostActivity.superRequestVisibleBehind(visible);
        } else {
            return super.requestVisibleBehind(visible);
        }
    }

    /**
     * On the fallback path features must be requested before content is added, so this must come
     * before any setContentView overload on the same path.
     */
    @Override
    public boolean requestWindowFeature(int featureId) {
        if (mHostActivity != null) {
            return mHostActivity.superRequestWindowFeature(featureId);
        } else {
            return super.requestWindowFeature(featureId);
        }
    }

    /**
     * On the fallback path a missing id throws IllegalArgumentException instead of returning null;
     * thisRequireViewById differs below API level 28, where it returns null.
     */
    @Override
    public <T extends View> T requireViewById(int id) {
        if (mHostActivity != null) {
            return mHostActivity.superRequireViewById(id);
        } else {
            return super.requireViewById(id);
        }
    }

    /**
     * On the fallback path the action runs at once on the UI thread or is posted to it from any
     * other thread.
     */
    @Override
    public void runOnUiThread(Runnable action) {
        if (mHostActivity != null) {
            mHostActivity.superRunOnUiThread(action);
        } else {
            super.runOnUiThread(action);
        }
    }

    /**
     * toolbar becomes the action bar that getActionBar returns from the same side.
     */
    @Override
    public void setActionBar(Toolbar toolbar) {
        if (mHostActivity != null) {
            mHostActivity.superSetActionBar(toolbar);
        } else {
            super.setActionBar(toolbar);
        }
    }

    /**
     * Stored where getContentTransitionManager reads it.
     */
    @Override
    public void setContentTransitionManager(TransitionManager tm) {
        if (mHostActivity != null) {
            mHostActivity.superSetContentTransitionManager(tm);
        } else {
            super.setContentTransitionManager(tm);
        }
    }

    /**
     * One of the three setContentView overloads, each forwarded to its own superSetContentView
     * overload with the same arguments.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (mHostActivity != null) {
            mHostActivity.superSetContentView(view, params);
        } else {
            super.setContentView(view, params);
        }
    }

    /**
     * mode is the default key handling mode, passed through unchanged.
     */
    @Override
    public void setDefaultKeyMode(int mode) {
        if (mHostActivity != null) {
            mHostActivity.superSetDefaultKeyMode(mode);
        } else {
            super.setDefaultKeyMode(mode);
        }
    }

    /**
     * The enter and exit shared-element callbacks are stored separately, each on the side chosen
     * by the current host.
     */
    @Override
    public void setEnterSharedElementCallback(SharedElementCallback callback) {
        if (mHostActivity != null) {
            mHostActivity.superSetEnterSharedElementCallback(callback);
        } else {
            super.setEnterSharedElementCallback(callback);
        }
    }

    /**
     * Exit counterpart of setEnterSharedElementCallback.
     */
    @Override
    public void setExitSharedElementCallback(SharedElementCallback callback) {
        if (mHostActivity != null) {
            mHostActivity.superSetExitSharedElementCallback(callback);
        } else {
            super.setExitSharedElementCallback(callback);
        }
    }

    /**
     * The four feature drawable setters differ only in how the drawable is given: object, alpha,
     * resource id or Uri.
     */
    @Override
    public void setFeatureDrawable(int featureId, Drawable drawable) {
        if (mHostActivity != null) {
            mHostActivity.superSetFeatureDrawable(featureId, drawable);
        } else {
            super.setFeatureDrawable(featureId, drawable);
        }
    }

    /**
     * alpha is applied to the drawable of feature featureId.
     */
    @Override
    public void setFeatureDrawableAlpha(int featureId, int alpha) {
        if (mHostActivity != null) {
            mHostActivity.superSetFeatureDrawableAlpha(featureId, alpha);
        } else {
            super.setFeatureDrawableAlpha(featureId, alpha);
        }
    }

    /**
     * resId is resolved through the side that handles the call.
     */
    @Override
    public void setFeatureDrawableResource(int featureId, int resId) {
        if (mHostActivity != null) {
            mHostActivity.superSetFeatureDrawableResource(featureId, resId);
        } else {
            super.setFeatureDrawableResource(featureId, resId);
        }
    }

    /**
     * Uri form of the feature drawable setters.
     */
    @Override
    public void setFeatureDrawableUri(int featureId, Uri uri) {
        if (mHostActivity != null) {
            mHostActivity.superSetFeatureDrawableUri(featureId, uri);
        } else {
            super.setFeatureDrawableUri(featureId, uri);
        }
    }

    /**
     * With finish true a touch outside the window bounds finishes the activity on the fallback
     * path.
     */
    @Override
    public void setFinishOnTouchOutside(boolean finish) {
        if (mHostActivity != null) {
            mHostActivity.superSetFinishOnTouchOutside(finish);
        } else {
            super.setFinishOnTouchOutside(finish);
        }
    }

    /**
     * Paired with isImmersive.
     */
    @Override
    public void setImmersive(boolean i) {
        if (mHostActivity != null) {
            mHostActivity.superSetImmersive(i);
        } else {
            super.setImmersive(i);
        }
    }

    /**
     * thisSetInheritShowWhenLocked skips this below API level 29.
     */
    @Override
    public void setInheritShowWhenLocked(boolean inherit) {
        if (mHostActivity != null) {
            mHostActivity.superSetInheritShowWhenLocked(inherit);
        } else {
            super.setInheritShowWhenLocked(inherit);
        }
    }

    /**
     * Replaces what getIntent returns; see getIntent for the pairing rule.
     */
    @Override
    public void setIntent(Intent newIntent) {
        if (mHostActivity != null) {
            mHostActivity.superSetIntent(newIntent);
        } else {
            super.setIntent(newIntent);
        }
    }

    /**
     * thisSetLocusContext skips this below API level 30.
     */
    @Override
    public void setLocusContext(LocusId locusId, Bundle bundle) {
        if (mHostActivity != null) {
            mHostActivity.superSetLocusContext(locusId, bundle);
        } else {
            super.setLocusContext(locusId, bundle);
        }
    }

    /**
     * Paired with getMediaController.
     */
    @Override
    public void setMediaController(MediaController controller) {
        if (mHostActivity != null) {
            mHostActivity.superSetMediaController(controller);
        } else {
            super.setMediaController(controller);
        }
    }

    /**
     * thisSetPictureInPictureParams skips this below API level 26.
     */
    @Override
    public void setPictureInPictureParams(PictureInPictureParams params) {
        if (mHostActivity != null) {
            mHostActivity.superSetPictureInPictureParams(params);
        } else {
            super.setPictureInPictureParams(params);
        }
    }

    /**
     * The progress setters act on the window's title progress feature on the fallback path.
     */
    @Override
    public void setProgress(int progress) {
        if (mHostActivity != null) {
            mHostActivity.superSetProgress(progress);
        } else {
            super.setProgress(progress);
        }
    }

    /**
     * Switches the title progress bar between indeterminate and determinate.
     */
    @Override
    public void setProgressBarIndeterminate(boolean indeterminate) {
        if (mHostActivity != null) {
            mHostActivity.superSetProgressBarIndeterminate(indeterminate);
        } else {
            super.setProgressBarIndeterminate(indeterminate);
        }
    }

    /**
     * Shows or hides the indeterminate title progress indicator.
     */
    @Override
    public void setProgressBarIndeterminateVisibility(boolean visible) {
        if (mHostActivity != null) {
            mHostActivity.superSetProgressBarIndeterminateVisibility(visible);
        } else {
            super.setProgressBarIndeterminateVisibility(visible);
        }
    }

    /**
     * Shows or hides the determinate title progress bar.
     */
    @Override
    public void setProgressBarVisibility(boolean visible) {
        if (mHostActivity != null) {
            mHostActivity.superSetProgressBarVisibility(visible);
        } else {
            super.setProgressBarVisibility(visible);
        }
    }

    /**
     * Paired with getRequestedOrientation.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (mHostActivity != null) {
            mHostActivity.superSetRequestedOrientation(requestedOrientation);
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * The result reaches the caller once the activity finishes, so it must be set before finish;
     * both calls follow mHostActivity, so they need the same host.
     */
    @Override
    public void setResult(int resultCode) {
        if (mHostActivity != null) {
            mHostActivity.superSetResult(resultCode);
        } else {
            super.setResult(resultCode);
        }
    }

    /**
     * Secondary value of the title progress bar.
     */
    @Override
    public void setSecondaryProgress(int secondaryProgress) {
        if (mHostActivity != null) {
            mHostActivity.superSetSecondaryProgress(secondaryProgress);
        } else {
            super.setSecondaryProgress(secondaryProgress);
        }
    }

    /**
     * thisSetShowWhenLocked skips this below API level 27.
     */
    @Override
    public void setShowWhenLocked(boolean showWhenLocked) {
        if (mHostActivity != null) {
            mHostActivity.superSetShowWhenLocked(showWhenLocked);
        } else {
            super.setShowWhenLocked(showWhenLocked);
        }
    }

    /**
     * Label, icon and colour shown for the task in recents.
     */
    @Override
    public void setTaskDescription(ActivityManager.TaskDescription taskDescription) {
        if (mHostActivity != null) {
            mHostActivity.superSetTaskDescription(taskDescription);
        } else {
            super.setTaskDescription(taskDescription);
        }
    }

    /**
     * CharSequence form; the resource-id form near the end of the class is forwarded separately.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (mHostActivity != null) {
            mHostActivity.superSetTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    /**
     * Paired with getTitleColor.
     */
    @Override
    public void setTitleColor(int textColor) {
        if (mHostActivity != null) {
            mHostActivity.superSetTitleColor(textColor);
        } else {
            super.setTitleColor(textColor);
        }
    }

    /**
     * Returns whether translucency changed; thisSetTranslucent reports false below API level 30.
     */
    @Override
    public boolean setTranslucent(boolean translucent) {
        if (mHostActivity != null) {
            return mHostActivity.superSetTranslucent(translucent);
        } else {
            return super.setTranslucent(translucent);
        }
    }

    /**
     * thisSetTurnScreenOn skips this below API level 27.
     */
    @Override
    public void setTurnScreenOn(boolean turnScreenOn) {
        if (mHostActivity != null) {
            mHostActivity.superSetTurnScreenOn(turnScreenOn);
        } else {
            super.setTurnScreenOn(turnScreenOn);
        }
    }

    /**
     * Controls whether the activity's main window is shown on the fallback path.
     */
    @Override
    public void setVisible(boolean visible) {
        if (mHostActivity != null) {
            mHostActivity.superSetVisible(visible);
        } else {
            super.setVisible(visible);
        }
    }

    /**
     * Paired with getVolumeControlStream.
     */
    @Override
    public void setVolumeControlStream(int streamType) {
        if (mHostActivity != null) {
            mHostActivity.superSetVolumeControlStream(streamType);
        } else {
            super.setVolumeControlStream(streamType);
        }
    }

    /**
     * On the fallback path a requestedComponent that is not installed raises
     * NameNotFoundException; the throws clause lets it pass to the caller on either path.
     */
    @Override
    public void setVrModeEnabled(boolean enabled, ComponentName requestedComponent) throws PackageManager.NameNotFoundException {
        if (mHostActivity != null) {
            mHostActivity.superSetVrModeEnabled(enabled, requestedComponent);
        } else {
            super.setVrModeEnabled(enabled, requestedComponent);
        }
    }

    /**
     * Written with an early return instead of else; the result is the same two-way choice as in
     * the other overrides.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        if (mHostActivity != null) {
            return mHostActivity.superShouldShowRequestPermissionRationale(permission);
        }
        return super.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * True means up navigation has to build a new task instead of reusing this one; same
     * early-return shape.
     */
    @Override
    public boolean shouldUpRecreateTask(Intent targetIntent) {
        if (mHostActivity != null) {
            return mHostActivity.superShouldUpRecreateTask(targetIntent);
        }
        return super.shouldUpRecreateTask(targetIntent);
    }

    /**
     * Returns whether the assist request was started; same early-return shape.
     */
    @Override
    public boolean showAssist(Bundle args) {
        if (mHostActivity != null) {
            return mHostActivity.superShowAssist(args);
        }
        return super.showAssist(args);
    }

    /**
     * Bundle form that reports success; the int-only form near the end of the class returns
     * nothing.
     */
    @Override
    public boolean showDialog(int id, Bundle args) {
        if (mHostActivity != null) {
            return mHostActivity.superShowDialog(id, args);
        }
        return super.showDialog(id, args);
    }

    /**
     * thisShowLockTaskEscapeMessage skips this below API level 23.
     */
    @Override
    public void showLockTaskEscapeMessage() {
        if (mHostActivity != null) {
            mHostActivity.superShowLockTaskEscapeMessage();
        } else {
            super.showLockTaskEscapeMessage();
        }
    }

    /**
     * Single-argument form; the form with a mode type is forwarded separately near the end of the
     * class.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        if (mHostActivity != null) {
            return mHostActivity.superStartActionMode(callback);
        }
        return super.startActionMode(callback);
    }

    /**
     * Two-argument form; the Bundle form is forwarded separately. On the fallback path a negative
     * requestCode means no result is delivered to onActivityResult.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (mHostActivity != null) {
            mHostActivity.superStartActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Child-activity start, arguments passed through unchanged.
     */
    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
        if (mHostActivity != null) {
            mHostActivity.superStartActivityFromChild(child, intent, requestCode);
        } else {
            super.startActivityFromChild(child, intent, requestCode);
        }
    }

    /**
     * Fragment start with options; the form without options is forwarded separately.
     */
    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (mHostActivity != null) {
            mHostActivity.superStartActivityFromFragment(fragment, intent, requestCode, options);
        } else {
            super.startActivityFromFragment(fragment, intent, requestCode, options);
        }
    }

    /**
     * Returns true when a new activity was launched, false when this one is already the best
     * match.
     */
    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        if (mHostActivity != null) {
            return mHostActivity.superStartActivityIfNeeded(intent, requestCode, options);
        }
        return super.startActivityIfNeeded(intent, requestCode, options);
    }

    /**
     * Seven-argument form with options; the six-argument form is forwarded separately, and the
     * checked exception passes to the caller unchanged.
     */
    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        if (mHostActivity != null) {
            mHostActivity.superStartIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        } else {
            super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        }
    }

    /**
     * Child variant without options; the form with options is forwarded separately.
     */
    @Override
    public void startIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        if (mHostActivity != null) {
            mHostActivity.superStartIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
        } else {
            super.startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
    }

    /**
     * privateOptions are handed on unchanged; paired with stopLocalVoiceInteraction.
     */
    @Override
    public void startLocalVoiceInteraction(Bundle privateOptions) {
        if (mHostActivity != null) {
            mHostActivity.superStartLocalVoiceInteraction(privateOptions);
        } else {
            super.startLocalVoiceInteraction(privateOptions);
        }
    }

    /**
     * Paired with stopLockTask.
     */
    @Override
    public void startLockTask() {
        if (mHostActivity != null) {
            mHostActivity.superStartLockTask();
        } else {
            super.startLockTask();
        }
    }

    /**
     * Paired with stopManagingCursor; see managedQuery for the routing rule.
     */
    @Override
    public void startManagingCursor(Cursor c) {
        if (mHostActivity != null) {
            mHostActivity.superStartManagingCursor(c);
        } else {
            super.startManagingCursor(c);
        }
    }

    /**
     * Two-argument form; the single-argument form is forwarded separately.
     */
    @Override
    public boolean startNextMatchingActivity(Intent intent, Bundle options) {
        if (mHostActivity != null) {
            return mHostActivity.superStartNextMatchingActivity(intent, options);
        }
        return super.startNextMatchingActivity(intent, options);
    }

    /**
     * Ends the postponement begun by postponeEnterTransition.
     */
    @Override
    public void startPostponedEnterTransition() {
        if (mHostActivity != null) {
            mHostActivity.superStartPostponedEnterTransition();
        } else {
            super.startPostponedEnterTransition();
        }
    }

    /**
     * globalSearch chooses global search over app search on the fallback path.
     */
    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        if (mHostActivity != null) {
            mHostActivity.superStartSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
        } else {
            super.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
        }
    }

    @Override
    public void stopLocalVoiceInteraction() {
        if (mHostActivity != null) {
            mHostActivity.superStopLocalVoiceInteraction();
        } else {
            super.stopLocalVoiceInteraction();
        }
    }

    @Override
    public void stopLockTask() {
        if (mHostActivity != null) {
            mHostActivity.superStopLockTask();
        } else {
            super.stopLockTask();
        }
    }

    @Override
    public void stopManagingCursor(Cursor c) {
        if (mHostActivity != null) {
            mHostActivity.superStopManagingCursor(c);
        } else {
            super.stopManagingCursor(c);
        }
    }

    /**
     * With get true this activity asks to receive key events even without focus.
     */
    @Override
    public void takeKeyEvents(boolean get) {
        if (mHostActivity != null) {
            mHostActivity.superTakeKeyEvents(get);
        } else {
            super.takeKeyEvents(get);
        }
    }

    /**
     * The thisX methods call the plain method on this object, not super, so a plugin subclass
     * override runs first and the base version here then forwards to the host if one is attached.
     */
    @Override
    public void thisAddContentView(View view, ViewGroup.LayoutParams params) {
        addContentView(view, params);
    }

    /**
     * Reaches applyOverrideConfiguration through virtual dispatch; see there for the ordering rule
     * on the fallback path.
     */
    @Override
    public void thisApplyOverrideConfiguration(Configuration overrideConfiguration) {
        applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void thisCloseContextMenu() {
        closeContextMenu();
    }

    @Override
    public void thisCloseOptionsMenu() {
        closeOptionsMenu();
    }

    /**
     * The PendingIntent comes from the subclass override if one exists, otherwise from the
     * forwarding override above.
     */
    @Override
    public PendingIntent thisCreatePendingResult(int requestCode, Intent data, int flags) {
        return createPendingResult(requestCode, data, flags);
    }

    /**
     * dismissDialog may throw on the fallback path for an id never shown; the exception passes to
     * the caller.
     */
    @Override
    public void thisDismissDialog(int id) {
        dismissDialog(id);
    }

    /**
     * Below API level 24 this does nothing and the call is dropped without notice.
     */
    @Override
    public void thisDismissKeyboardShortcutsHelper() {
        if (Build.VERSION.SDK_INT >= 24) {
            dismissKeyboardShortcutsHelper();
        }
    }

    /**
     * The consumed flag from the subclass or the forwarding chain is returned unchanged.
     */
    @Override
    public boolean thisDispatchGenericMotionEvent(MotionEvent ev) {
        return dispatchGenericMotionEvent(ev);
    }

    /**
     * Dispatching here starts the whole key chain through a subclass override, if present, and
     * then the forwarding override.
     */
    @Override
    public boolean thisDispatchKeyEvent(KeyEvent event) {
        return dispatchKeyEvent(event);
    }

    @Override
    public boolean thisDispatchKeyShortcutEvent(KeyEvent event) {
        return dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean thisDispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return dispatchPopulateAccessibilityEvent(event);
    }

    /**
     * Touch dispatch entry with the same flow as the key entry above.
     */
    @Override
    public boolean thisDispatchTouchEvent(MotionEvent ev) {
        return dispatchTouchEvent(ev);
    }

    @Override
    public boolean thisDispatchTrackballEvent(MotionEvent ev) {
        return dispatchTrackballEvent(ev);
    }

    /**
     * Dump output comes from the subclass override or the forwarding override, with all four
     * arguments unchanged.
     */
    @Override
    public void thisDump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        dump(prefix, fd, writer, args);
    }

    /**
     * Below API level 26 this returns false without asking anyone; at 26 and above it returns
     * enterPictureInPictureMode(params), which goes to the host when one is attached.
     */
    @Override
    public boolean thisEnterPictureInPictureMode(PictureInPictureParams params) {
        if (Build.VERSION.SDK_INT >= 26) {
            return enterPictureInPictureMode(params);
        }
        return false;
    }

    /**
     * Same unchecked T as findViewById; the caller's expected type decides the cast.
     */
    @Override
    public <T extends View> T thisFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * A subclass override of finish runs first; its super call, if any, then forwards to the host.
     */
    @Override
    public void thisFinish() {
        finish();

    }

    @Override
    public void thisFinishActivity(int requestCode) {
        finishActivity(requestCode);

    }

    @Override
    public void thisFinishActivityFromChild(Activity child, int requestCode) {
        finishActivityFromChild(child, requestCode);

    }

    @Override
    public void thisFinishAffinity() {
        finishAffinity();
    }

    @Override
    public void thisFinishAfterTransition() {
        finishAfterTransition();
    }

    @Override
    public void thisFinishAndRemoveTask() {
        finishAndRemoveTask();
    }

    @Override
    public void thisFinishFromChild(Activity child) {
        finishFromChild(child);

    }

    /**
     * The action bar may be null; see getActionBar.
     */
    @Override
    public ActionBar thisGetActionBar() {
        return getActionBar();
    }

    @Override
    public Application thisGetApplication() {
        return getApplication();
    }

    @Override
    public ComponentName thisGetCallingActivity() {
        return getCallingActivity();
    }

    @Override
    public String thisGetCallingPackage() {
        return getCallingPackage();
    }

    /**
     * Configuration change mask from the subclass or forwarding chain.
     */
    @Override
    public int thisGetChangingConfigurations() {
        return getChangingConfigurations();
    }

    @Override
    public Scene thisGetContentScene() {
        return getContentScene();
    }

    @Override
    public TransitionManager thisGetContentTransitionManager() {
        return getContentTransitionManager();
    }

    @Override
    public View thisGetCurrentFocus() {
        return getCurrentFocus();
    }

    @Override
    public FragmentManager thisGetFragmentManager() {
        return getFragmentManager();
    }

    /**
     * Reads the intent through the same routing that setIntent and thisSetIntent use.
     */
    @Override
    public Intent thisGetIntent() {
        return getIntent();
    }

    /**
     * Value retained before recreation by onRetainNonConfigurationInstance.
     */
    @Override
    public Object thisGetLastNonConfigurationInstance() {
        return getLastNonConfigurationInstance();
    }

    @Override
    public LayoutInflater thisGetLayoutInflater() {
        return getLayoutInflater();
    }

    @Override
    public LoaderManager thisGetLoaderManager() {
        return getLoaderManager();
    }

    @Override
    public String thisGetLocalClassName() {
        return getLocalClassName();
    }

    /**
     * Example: on API level 25 the result is 0 without any call; on 26 and above it is whatever
     * getMaxNumPictureInPictureActions returns, from the host when attached.
     */
    @Override
    public int thisGetMaxNumPictureInPictureActions() {
        if (Build.VERSION.SDK_INT >= 26) {
            return getMaxNumPictureInPictureActions();
        }
        return 0;
    }

    @Override
    public MediaController thisGetMediaController() {
        return getMediaController();
    }

    @Override
    public MenuInflater thisGetMenuInflater() {
        return getMenuInflater();
    }

    @Override
    public Activity thisGetParent() {
        return getParent();
    }

    @Override
    public Intent thisGetParentActivityIntent() {
        return getParentActivityIntent();
    }

    @Override
    public SharedPreferences thisGetPreferences(int mode) {
        return getPreferences(mode);
    }

    /**
     * Below API level 22 the result is null even when a referrer exists.
     */
    @Override
    public Uri thisGetReferrer() {
        if (Build.VERSION.SDK_INT >= 22) {
            return getReferrer();
        }
        return null;
    }

    @Override
    public int thisGetRequestedOrientation() {
        return getRequestedOrientation();
    }

    /**
     * Below API level 23 the result is null.
     */
    @Override
    public SearchEvent thisGetSearchEvent() {
        if (Build.VERSION.SDK_INT >= 23) {
            return getSearchEvent();
        }
        return null;
    }

    @Override
    public int thisGetTaskId() {
        return getTaskId();
    }

    @Override
    public CharSequence thisGetTitle() {
        return getTitle();
    }

    @Override
    public int thisGetTitleColor() {
        return getTitleColor();
    }

    /**
     * Below API level 23 the result is null, the same value a non-voice activity gives.
     */
    @Override
    public VoiceInteractor thisGetVoiceInteractor() {
        if (Build.VERSION.SDK_INT >= 23) {
            return getVoiceInteractor();
        }
        return null;
    }

    @Override
    public int thisGetVolumeControlStream() {
        return getVolumeControlStream();
    }

    @Override
    public Window thisGetWindow() {
        return getWindow();
    }

    @Override
    public WindowManager thisGetWindowManager() {
        return getWindowManager();
    }

    @Override
    public boolean thisHasWindowFocus() {
        return hasWindowFocus();
    }

    @Override
    public void thisInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    /**
     * Below API level 26 the answer is false, so callers cannot tell no transition from an
     * unsupported query.
     */
    @Override
    public boolean thisIsActivityTransitionRunning() {
        if (Build.VERSION.SDK_INT >= 26) {
            return isActivityTransitionRunning();
        }
        return false;
    }

    @Override
    public boolean thisIsChangingConfigurations() {
        return isChangingConfigurations();
    }

    @Override
    public boolean thisIsChild() {
        return isChild();
    }

    @Override
    public boolean thisIsDestroyed() {
        return isDestroyed();
    }

    @Override
    public boolean thisIsFinishing() {
        return isFinishing();
    }

    @Override
    public boolean thisIsImmersive() {
        return isImmersive();
    }

    /**
     * Below API level 24 the answer is false, reporting full-screen in every case.
     */
    @Override
    public boolean thisIsInMultiWindowMode() {
        if (Build.VERSION.SDK_INT >= 24) {
            return isInMultiWindowMode();
        }
        return false;
    }

    /**
     * Below API level 24 the answer is false.
     */
    @Override
    public boolean thisIsInPictureInPictureMode() {
        if (Build.VERSION.SDK_INT >= 24) {
            return isInPictureInPictureMode();
        }
        return false;
    }

    /**
     * Below API level 24 the answer is false.
     */
    @Override
    public boolean thisIsLocalVoiceInteractionSupported() {
        if (Build.VERSION.SDK_INT >= 24) {
            return isLocalVoiceInteractionSupported();
        }
        return false;
    }

    @Override
    public boolean thisIsTaskRoot() {
        return isTaskRoot();
    }

    /**
     * Below API level 23 the answer is false.
     */
    @Override
    public boolean thisIsVoiceInteraction() {
        if (Build.VERSION.SDK_INT >= 23) {
            return isVoiceInteraction();
        }
        return false;
    }

    /**
     * Below API level 23 the answer is false.
     */
    @Override
    public boolean thisIsVoiceInteractionRoot() {
        if (Build.VERSION.SDK_INT >= 23) {
            return isVoiceInteractionRoot();
        }
        return false;
    }

    /**
     * Cursor handling follows managedQuery's routing; the arguments reach it unchanged.
     */
    @Override
    public Cursor thisManagedQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return managedQuery(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public boolean thisMoveTaskToBack(boolean nonRoot) {
        return moveTaskToBack(nonRoot);
    }

    @Override
    public boolean thisNavigateUpTo(Intent upIntent) {
        return navigateUpTo(upIntent);
    }

    @Override
    public boolean thisNavigateUpToFromChild(Activity child, Intent upIntent) {
        return navigateUpToFromChild(child, upIntent);
    }

    @Override
    public void thisOnActionModeFinished(ActionMode mode) {
        onActionModeFinished(mode);
    }

    @Override
    public void thisOnActionModeStarted(ActionMode mode) {
        onActionModeStarted(mode);
    }

    @Override
    public void thisOnActivityReenter(int resultCode, Intent data) {
        onActivityReenter(resultCode, data);

    }

    /**
     * Result delivery entry: a subclass onActivityResult runs first and its super call forwards to
     * the host.
     */
    @Override
    public void thisOnActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void thisOnApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        onApplyThemeResource(theme, resid, first);

    }

    @Override
    public void thisOnAttachFragment(Fragment fragment) {
        onAttachFragment(fragment);

    }

    @Override
    public void thisOnAttachedToWindow() {
        onAttachedToWindow();

    }

    @Override
    public void thisOnBackPressed() {
        onBackPressed();

    }

    @Override
    public void thisOnChildTitleChanged(Activity childActivity, CharSequence title) {
        onChildTitleChanged(childActivity, title);

    }

    @Override
    public void thisOnConfigurationChanged(Configuration newConfig) {
        onConfigurationChanged(newConfig);
    }

    @Override
    public void thisOnContentChanged() {
        onContentChanged();
    }

    @Override
    public boolean thisOnContextItemSelected(MenuItem item) {
        return onContextItemSelected(item);
    }

    @Override
    public void thisOnContextMenuClosed(Menu menu) {
        onContextMenuClosed(menu);
    }

    /**
     * Example: thisOnCreate(b) calls a subclass onCreate(b); if that calls super.onCreate(b) and
     * mHostActivity is null, the chain ends in StubActivity.onCreate(b); with a host it ends in
     * superOnCreate(b).
     */
    @Override
    public void thisOnCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    @Override
    public void thisOnCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public CharSequence thisOnCreateDescription() {
        return onCreateDescription();
    }

    @Override
    public Dialog thisOnCreateDialog(int id) {
        return onCreateDialog(id);
    }

    @Override
    public void thisOnCreateNavigateUpTaskStack(TaskStackBuilder builder) {
        onCreateNavigateUpTaskStack(builder);

    }

    @Override
    public boolean thisOnCreateOptionsMenu(Menu menu) {
        return onCreateOptionsMenu(menu);
    }

    @Override
    public boolean thisOnCreatePanelMenu(int featureId, Menu menu) {
        return onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View thisOnCreatePanelView(int featureId) {
        return onCreatePanelView(featureId);
    }

    @Override
    public boolean thisOnCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        return onCreateThumbnail(outBitmap, canvas);
    }

    @Override
    public View thisOnCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(name, context, attrs);
    }

    /**
     * Destroy entry; mHostActivity stays set after this call returns.
     */
    @Override
    public void thisOnDestroy() {
        onDestroy();
    }

    @Override
    public void thisOnDetachedFromWindow() {
        onDetachedFromWindow();
    }

    @Override
    public void thisOnEnterAnimationComplete() {
        onEnterAnimationComplete();

    }

    @Override
    public boolean thisOnGenericMotionEvent(MotionEvent event) {
        return onGenericMotionEvent(event);
    }

    /**
     * Below API level 29 nothing is called, so callback is never invoked and a caller waiting on
     * it receives no list.
     */
    @Override
    public void thisOnGetDirectActions(CancellationSignal cancellationSignal, Consumer<List<DirectAction>> callback) {
        if (Build.VERSION.SDK_INT >= 29) {
            onGetDirectActions(cancellationSignal, callback);
        }
    }

    @Override
    public boolean thisOnKeyDown(int keyCode, KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    @Override
    public boolean thisOnKeyLongPress(int keyCode, KeyEvent event) {
        return onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean thisOnKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean thisOnKeyShortcut(int keyCode, KeyEvent event) {
        return onKeyShortcut(keyCode, event);
    }

    @Override
    public boolean thisOnKeyUp(int keyCode, KeyEvent event) {
        return onKeyUp(keyCode, event);
    }

    /**
     * Below API level 24 the notice is dropped.
     */
    @Override
    public void thisOnLocalVoiceInteractionStarted() {
        if (Build.VERSION.SDK_INT >= 24) {
            onLocalVoiceInteractionStarted();
        }
    }

    /**
     * Below API level 24 the notice is dropped.
     */
    @Override
    public void thisOnLocalVoiceInteractionStopped() {
        if (Build.VERSION.SDK_INT >= 24) {
            onLocalVoiceInteractionStopped();
        }
    }

    @Override
    public void thisOnLowMemory() {
        onLowMemory();
    }

    @Override
    public boolean thisOnMenuItemSelected(int featureId, MenuItem item) {
        return onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean thisOnMenuOpened(int featureId, Menu menu) {
        return onMenuOpened(featureId, menu);
    }

    /**
     * Below API level 24 the notice is dropped; the two-argument form near the end of the class
     * checks API level 26 instead.
     */
    @Override
    public void thisOnMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (Build.VERSION.SDK_INT >= 24) {
            onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    @Override
    public boolean thisOnNavigateUp() {
        return onNavigateUp();
    }

    @Override
    public boolean thisOnNavigateUpFromChild(Activity child) {
        return onNavigateUpFromChild(child);
    }

    @Override
    public void thisOnNewIntent(Intent intent) {
        onNewIntent(intent);
    }

    @Override
    public boolean thisOnOptionsItemSelected(MenuItem item) {
        return onOptionsItemSelected(item);
    }

    @Override
    public void thisOnOptionsMenuClosed(Menu menu) {
        onOptionsMenuClosed(menu);
    }

    @Override
    public void thisOnPanelClosed(int featureId, Menu menu) {
        onPanelClosed(featureId, menu);
    }

    /**
     * Pause entry; the lifecycle entries beside it follow the same flow through a subclass
     * override to the forwarding override.
     */
    @Override
    public void thisOnPause() {
        onPause();
    }

    /**
     * Below API level 29 nothing is called, so resultListener never receives a bundle.
     */
    @Override
    public void thisOnPerformDirectAction(String actionId, Bundle arguments, CancellationSignal cancellationSignal, Consumer<Bundle> resultListener) {
        if (Build.VERSION.SDK_INT >= 29) {
            onPerformDirectAction(actionId, arguments, cancellationSignal, resultListener);
        }
    }

    /**
     * Checks API level 26, while the boolean-only form near the end of the class checks 24.
     */
    @Override
    public void thisOnPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (Build.VERSION.SDK_INT >= 26) {
            onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        }
    }

    /**
     * Below API level 30 this returns false without asking the subclass or the host.
     */
    @Override
    public boolean thisOnPictureInPictureRequested() {
        if (Build.VERSION.SDK_INT >= 30) {
            return onPictureInPictureRequested();
        }
        return false;
    }

    @Override
    public void thisOnPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        onPostCreate(savedInstanceState, persistentState);
    }

    @Override
    public void thisOnPostResume() {
        onPostResume();
    }

    @Override
    public void thisOnPrepareDialog(int id, Dialog dialog) {
        onPrepareDialog(id, dialog);
    }

    @Override
    public void thisOnPrepareNavigateUpTaskStack(TaskStackBuilder builder) {
        onPrepareNavigateUpTaskStack(builder);

    }

    @Override
    public boolean thisOnPrepareOptionsMenu(Menu menu) {
        return onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean thisOnPreparePanel(int featureId, View view, Menu menu) {
        return onPreparePanel(featureId, view, menu);
    }

    /**
     * Below API level 23 outContent is left as it was given.
     */
    @Override
    public void thisOnProvideAssistContent(AssistContent outContent) {
        if (Build.VERSION.SDK_INT >= 23) {
            onProvideAssistContent(outContent);
        }
    }

    @Override
    public void thisOnProvideAssistData(Bundle data) {
        onProvideAssistData(data);
    }

    /**
     * Below API level 24 data is left unchanged.
     */
    @Override
    public void thisOnProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        if (Build.VERSION.SDK_INT >= 24) {
            onProvideKeyboardShortcuts(data, menu, deviceId);
        }
    }

    /**
     * Below API level 23 the result is null.
     */
    @Override
    public Uri thisOnProvideReferrer() {
        if (Build.VERSION.SDK_INT >= 23) {
            return onProvideReferrer();
        }
        return null;
    }

    /**
     * Below API level 23 the permission result is dropped without reaching any override.
     */
    @Override
    public void thisOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT >= 23) {
            onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void thisOnRestart() {
        onRestart();
    }

    @Override
    public void thisOnRestoreInstanceState(Bundle savedInstanceState) {
        onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void thisOnResume() {
        onResume();
    }

    /**
     * Whatever is returned here is what getLastNonConfigurationInstance hands back after
     * recreation on the same path.
     */
    @Override
    public Object thisOnRetainNonConfigurationInstance() {
        return onRetainNonConfigurationInstance();
    }

    @Override
    public void thisOnSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Below API level 23 this returns false; the no-argument form near the end of the class has no
     * level check.
     */
    @Override
    public boolean thisOnSearchRequested(SearchEvent searchEvent) {
        if (Build.VERSION.SDK_INT >= 23) {
            return onSearchRequested(searchEvent);
        }
        return false;
    }

    @Override
    public void thisOnStart() {
        onStart();
    }

    @Override
    public void thisOnStateNotSaved() {
        // Below API level 23 the notice is dropped.
        if (Build.VERSION.SDK_INT >= 23) {
            onStateNotSaved();
        }
    }

    @Override
    public void thisOnStop() {
        onStop();
    }

    @Override
    public void thisOnTitleChanged(CharSequence title, int color) {
        onTitleChanged(title, color);
    }

    @Override
    public void thisOnTopResumedActivityChanged(boolean isTopResumedActivity) {
        // Below API level 29 the notice is dropped.
        if (Build.VERSION.SDK_INT >= 29) {
            onTopResumedActivityChanged(isTopResumedActivity);
        }
    }

    @Override
    public boolean thisOnTouchEvent(MotionEvent event) {
        return onTouchEvent(event);
    }

    @Override
    public boolean thisOnTrackballEvent(MotionEvent event) {
        return onTrackballEvent(event);
    }

    @Override
    public void thisOnTrimMemory(int level) {
        onTrimMemory(level);
    }

    @Override
    public void thisOnUserInteraction() {
        onUserInteraction();
    }

    @Override
    public void thisOnUserLeaveHint() {
        onUserLeaveHint();
    }

    @Override
    public void thisOnVisibleBehindCanceled() {
        onVisibleBehindCanceled();
    }

    @Override
    public void thisOnWindowAttributesChanged(WindowManager.LayoutParams params) {
        onWindowAttributesChanged(params);
    }

    @Override
    public void thisOnWindowFocusChanged(boolean hasFocus) {
        onWindowFocusChanged(hasFocus);
    }

    /**
     * Below API level 23 this returns null; the callback-only form near the end of the class has
     * no level check.
     */
    @Override
    public ActionMode thisOnWindowStartingActionMode(ActionMode.Callback callback, int type) {
        if (Build.VERSION.SDK_INT >= 23) {
            return onWindowStartingActionMode(callback, type);
        }
        return null;
    }

    @Override
    public void thisOpenContextMenu(View view) {
        openContextMenu(view);
    }

    @Override
    public void thisOpenOptionsMenu() {
        openOptionsMenu();
    }

    @Override
    public void thisOverridePendingTransition(int enterAnim, int exitAnim) {
        overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void thisPostponeEnterTransition() {
        postponeEnterTransition();
    }

    @Override
    public void thisRecreate() {
        recreate();
    }

    @Override
    public void thisRegisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // Below API level 29 the callback is not registered, and
        // thisUnregisterActivityLifecycleCallbacks skips removal under the same check, so the two
        // stay consistent.
        if (Build.VERSION.SDK_INT >= 29) {
            registerActivityLifecycleCallbacks(callback);
        }
    }

    @Override
    public void thisRegisterForContextMenu(View view) {
        registerForContextMenu(view);
    }

    @Override
    public boolean thisReleaseInstance() {
        return releaseInstance();
    }

    @Override
    public void thisRemoveDialog(int id) {
        removeDialog(id);
    }

    @Override
    public void thisReportFullyDrawn() {
        reportFullyDrawn();
    }

    /**
     * Below API level 24 the result is null, the same value as a refused request.
     */
    @Override
    public DragAndDropPermissions thisRequestDragAndDropPermissions(DragEvent dragEvent) {
        if (Build.VERSION.SDK_INT >= 24) {
            return requestDragAndDropPermissions(dragEvent);
        }
        return null;
    }

    /**
     * Below API level 23 nothing is requested, so no onRequestPermissionsResult follows for this
     * requestCode.
     */
    @Override
    public void thisRequestPermissions(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Below API level 24 the helper is not shown.
     */
    @Override
    public void thisRequestShowKeyboardShortcuts() {
        if (Build.VERSION.SDK_INT >= 24) {
            requestShowKeyboardShortcuts();
        }
    }

    @Override
    public boolean thisRequestVisibleBehind(boolean visible) {
        return requestVisibleBehind(visible);
    }

    @Override
    public boolean thisRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }

    /**
     * Below API level 28 this returns null for any id, unlike requireViewById, which throws for a
     * missing view; callers must handle null here.
     */
    @Override
    public <T extends View> T thisRequireViewById(int id) {
        if (Build.VERSION.SDK_INT >= 28) {
            return requireViewById(id);
        }
        return null;
    }

    @Override
    public void thisRunOnUiThread(Runnable action) {
        runOnUiThread(action);
    }

    @Override
    public void thisSetActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    @Override
    public void thisSetContentTransitionManager(TransitionManager tm) {
        setContentTransitionManager(tm);
    }

    /**
     * Routes to the View-plus-params overload; the other two setContentView entries follow further
     * down.
     */
    @Override
    public void thisSetContentView(View view, ViewGroup.LayoutParams params) {
        setContentView(view, params);
    }

    @Override
    public void thisSetDefaultKeyMode(int mode) {
        setDefaultKeyMode(mode);
    }

    @Override
    public void thisSetEnterSharedElementCallback(SharedElementCallback callback) {
        setEnterSharedElementCallback(callback);
    }

    @Override
    public void thisSetExitSharedElementCallback(SharedElementCallback callback) {
        setExitSharedElementCallback(callback);
    }

    @Override
    public void thisSetFeatureDrawable(int featureId, Drawable drawable) {
        setFeatureDrawable(featureId, drawable);
    }

    @Override
    public void thisSetFeatureDrawableAlpha(int featureId, int alpha) {
        setFeatureDrawableAlpha(featureId, alpha);
    }

    @Override
    public void thisSetFeatureDrawableResource(int featureId, int resId) {
        setFeatureDrawableResource(featureId, resId);
    }

    @Override
    public void thisSetFeatureDrawableUri(int featureId, Uri uri) {
        setFeatureDrawableUri(featureId, uri);
    }

    @Override
    public void thisSetFinishOnTouchOutside(boolean finish) {
        setFinishOnTouchOutside(finish);
    }

    @Override
    public void thisSetImmersive(boolean i) {
        setImmersive(i);
    }

    /**
     * Below API level 29 the setting is dropped.
     */
    @Override
    public void thisSetInheritShowWhenLocked(boolean inherit) {
        if (Build.VERSION.SDK_INT >= 29) {
            setInheritShowWhenLocked(inherit);
        }
    }

    @Override
    public void thisSetIntent(Intent newIntent) {
        setIntent(newIntent);
    }

    /**
     * Below API level 30 the locus context is not set.
     */
    @Override
    public void thisSetLocusContext(LocusId locusId, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 30) {
            setLocusContext(locusId, bundle);
        }
    }

    @Override
    public void thisSetMediaController(MediaController controller) {
        setMediaController(controller);
    }

    /**
     * Below API level 26 the params are dropped.
     */
    @Override
    public void thisSetPictureInPictureParams(PictureInPictureParams params) {
        if (Build.VERSION.SDK_INT >= 26) {
            setPictureInPictureParams(params);
        }
    }

    @Override
    public void thisSetProgress(int progress) {
        setProgress(progress);
    }

    @Override
    public void thisSetProgressBarIndeterminate(boolean indeterminate) {
        setProgressBarIndeterminate(indeterminate);
    }

    @Override
    public void thisSetProgressBarIndeterminateVisibility(boolean visible) {
        setProgressBarIndeterminateVisibility(visible);
    }

    @Override
    public void thisSetProgressBarVisibility(boolean visible) {
        setProgressBarVisibility(visible);
    }

    @Override
    public void thisSetRequestedOrientation(int requestedOrientation) {
        setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void thisSetResult(int resultCode) {
        setResult(resultCode);
    }

    @Override
    public void thisSetSecondaryProgress(int secondaryProgress) {
        setSecondaryProgress(secondaryProgress);
    }

    /**
     * Below API level 27 the setting is dropped.
     */
    @Override
    public void thisSetShowWhenLocked(boolean showWhenLocked) {
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(showWhenLocked);
        }
    }

    @Override
    public void thisSetTaskDescription(ActivityManager.TaskDescription taskDescription) {
        setTaskDescription(taskDescription);
    }

    @Override
    public void thisSetTitle(CharSequence title) {
        setTitle(title);
    }

    @Override
    public void thisSetTitleColor(int textColor) {
        setTitleColor(textColor);
    }

    /**
     * Below API level 30 this returns false without changing translucency.
     */
    @Override
    public boolean thisSetTranslucent(boolean translucent) {
        if (Build.VERSION.SDK_INT >= 30) {
            return setTranslucent(translucent);
        }
        return false;
    }

    /**
     * Below API level 27 the setting is dropped.
     */
    @Override
    public void thisSetTurnScreenOn(boolean turnScreenOn) {
        if (Build.VERSION.SDK_INT >= 27) {
            setTurnScreenOn(turnScreenOn);
        }
    }

    @Override
    public void thisSetVisible(boolean visible) {
        setVisible(visible);
    }

    @Override
    public void thisSetVolumeControlStream(int streamType) {
        setVolumeControlStream(streamType);
    }

    /**
     * Below API level 24 nothing is called, so NameNotFoundException cannot occur on that path.
     */
    @Override
    public void thisSetVrModeEnabled(boolean enabled, ComponentName requestedComponent) throws PackageManager.NameNotFoundException {
        if (Build.VERSION.SDK_INT >= 24) {
            setVrModeEnabled(enabled, requestedComponent);
        }
    }

    /**
     * Below API level 23 this returns false, telling callers no rationale is needed.
     */
    @Override
    public boolean thisShouldShowRequestPermissionRationale(String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            return shouldShowRequestPermissionRationale(permission);
        }
        return false;
    }

    @Override
    public boolean thisShouldUpRecreateTask(Intent targetIntent) {
        return shouldUpRecreateTask(targetIntent);
    }

    /**
     * Below API level 23 this returns false without asking for assist.
     */
    @Override
    public boolean thisShowAssist(Bundle args) {
        if (Build.VERSION.SDK_INT >= 23) {
            return showAssist(args);
        }
        return false;
    }

    @Override
    public boolean thisShowDialog(int id, Bundle args) {
        return showDialog(id, args);
    }

    /**
     * Below API level 23 the message is not shown.
     */
    @Override
    public void thisShowLockTaskEscapeMessage() {
        if (Build.VERSION.SDK_INT >= 23) {
            showLockTaskEscapeMessage();
        }
    }

    @Override
    public ActionMode thisStartActionMode(ActionMode.Callback callback) {
        return startActionMode(callback);
    }

    @Override
    public void thisStartActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void thisStartActivityFromChild(Activity child, Intent intent, int requestCode) {
        startActivityFromChild(child, intent, requestCode);

    }

    @Override
    public void thisStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        startActivityFromFragment(fragment, intent, requestCode, options);

    }

    @Override
    public boolean thisStartActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        return startActivityIfNeeded(intent, requestCode, options);
    }

    @Override
    public void thisStartIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);

    }

    @Override
    public void thisStartIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);

    }

    /**
     * Below API level 24 no local voice interaction starts, so onLocalVoiceInteractionStarted does
     * not follow.
     */
    @Override
    public void thisStartLocalVoiceInteraction(Bundle privateOptions) {
        if (Build.VERSION.SDK_INT >= 24) {
            startLocalVoiceInteraction(privateOptions);
        }
    }

    @Override
    public void thisStartLockTask() {
        startLockTask();
    }

    @Override
    public void thisStartManagingCursor(Cursor c) {
        startManagingCursor(c);
    }

    @Override
    public boolean thisStartNextMatchingActivity(Intent intent, Bundle options) {
        return startNextMatchingActivity(intent, options);
    }

    @Override
    public void thisStartPostponedEnterTransition() {
        startPostponedEnterTransition();
    }

    @Override
    public void thisStartSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
    }

    /**
     * Below API level 24 the stop request is dropped.
     */
    @Override
    public void thisStopLocalVoiceInteraction() {
        if (Build.VERSION.SDK_INT >= 24) {
            stopLocalVoiceInteraction();
        }
    }

    @Override
    public void thisStopLockTask() {
        stopLockTask();
    }

    @Override
    public void thisStopManagingCursor(Cursor c) {
        stopManagingCursor(c);
    }

    @Override
    public void thisTakeKeyEvents(boolean get) {
        takeKeyEvents(get);
    }

    /**
     * Has no level check; triggerSearch is overridden a few methods below with the usual
     * forwarding.
     */
    @Override
    public void thisTriggerSearch(String query, Bundle appSearchData) {
        triggerSearch(query, appSearchData);
    }

    /**
     * Below API level 29 nothing is removed, matching thisRegisterActivityLifecycleCallbacks.
     */
    @Override
    public void thisUnregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (Build.VERSION.SDK_INT >= 29) {
            unregisterActivityLifecycleCallbacks(callback);
        }
    }

    @Override
    public void thisUnregisterForContextMenu(View view) {
        unregisterForContextMenu(view);
    }

    /**
     * Runs a search with query filled in; appSearchData is passed through unchanged.
     */
    @Override
    public void triggerSearch(String query, Bundle appSearchData) {
        if (mHostActivity != null) {
            mHostActivity.superTriggerSearch(query, appSearchData);
        } else {
            super.triggerSearch(query, appSearchData);
        }
    }

    /**
     * Must reach the same side that registerActivityLifecycleCallbacks did for the callback to be
     * found.
     */
    @Override
    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (mHostActivity != null) {
            mHostActivity.superUnregisterActivityLifecycleCallbacks(callback);
        } else {
            super.unregisterActivityLifecycleCallbacks(callback);
        }
    }

    /**
     * Reverses registerForContextMenu on the side chosen by the current host.
     */
    @Override
    public void unregisterForContextMenu(View view) {
        if (mHostActivity != null) {
            mHostActivity.superUnregisterForContextMenu(view);
        } else {
            super.unregisterForContextMenu(view);
        }
    }

    /**
     * Bundle form of the dialog factory; goes to the two-argument override further down.
     */
    @Override
    public Dialog thisOnCreateDialog(int id, Bundle args) {
        return onCreateDialog(id, args);
    }

    /**
     * Four-argument inflater hook with a parent view, which may be null.
     */
    @Override
    public View thisOnCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return onCreateView(parent, name, context, attrs);
    }

    /**
     * Single-argument post-create entry; the two-argument form has its own entry above.
     */
    @Override
    public void thisOnPostCreate(Bundle savedInstanceState) {
        onPostCreate(savedInstanceState);
    }

    /**
     * Three-argument prepare entry; on the fallback path its default calls the two-argument form.
     */
    @Override
    public void thisOnPrepareDialog(int id, Dialog dialog, Bundle args) {
        onPrepareDialog(id, dialog, args);
    }

    @Override
    public void thisOnRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        onRestoreInstanceState(savedInstanceState, persistentState);
    }

    /**
     * Single-argument save entry, paired with thisOnRestoreInstanceState(Bundle).
     */
    @Override
    public void thisOnSaveInstanceState(Bundle outState) {
        onSaveInstanceState(outState);
    }

    /**
     * Resource-id form of setContentView; the id is handed on unchanged.
     */
    @Override
    public void thisSetContentView(int layoutResID) {
        setContentView(layoutResID);
    }

    /**
     * data may be null; it reaches the caller with resultCode once the activity finishes.
     */
    @Override
    public void thisSetResult(int resultCode, Intent data) {
        setResult(resultCode, data);
    }

    @Override
    public void thisSetTitle(int titleId) {
        setTitle(titleId);
    }

    /**
     * int-only form; unlike thisShowDialog with a Bundle, no success flag comes back.
     */
    @Override
    public void thisShowDialog(int id) {
        showDialog(id);
    }

    /**
     * Below API level 23 this returns null, which callers cannot tell apart from a refused action
     * mode.
     */
    @Override
    public ActionMode thisStartActionMode(ActionMode.Callback callback, int type) {
        if (Build.VERSION.SDK_INT >= 23) {
            return startActionMode(callback, type);
        }
        return null;
    }

    /**
     * Three-argument start with options; see startActivityForResult for the requestCode rule.
     */
    @Override
    public void thisStartActivityForResult(Intent intent, int requestCode, Bundle options) {
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void thisStartActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
        startActivityFromChild(child, intent, requestCode, options);
    }

    @Override
    public void thisStartActivityFromFragment(Fragment child, Intent intent, int requestCode) {
        startActivityFromFragment(child, intent, requestCode);
    }

    /**
     * Two-argument form; same true or false meaning as the form with options.
     */
    @Override
    public boolean thisStartActivityIfNeeded(Intent intent, int requestCode) {
        return startActivityIfNeeded(intent, requestCode);
    }

    /**
     * Six-argument form without options; the exception passes to the caller unchanged.
     */
    @Override
    public void thisStartIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    @Override
    public void thisStartIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);

    }

    @Override
    public boolean thisStartNextMatchingActivity(Intent intent) {
        return startNextMatchingActivity(intent);
    }

    /**
     * Below API level 26 nothing happens; this form has no return value, so success is not
     * reported either way.
     */
    @Override
    public void thisEnterPictureInPictureMode() {
        if (Build.VERSION.SDK_INT >= 26) {
            enterPictureInPictureMode();
        }
    }

    /**
     * Checks API level 26, unlike the boolean-only entry, which checks 24.
     */
    @Override
    public void thisOnMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        if (Build.VERSION.SDK_INT >= 26) {
            onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        }
    }

    /**
     * Boolean-only form, checked against API level 24.
     */
    @Override
    public void thisOnPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        if (Build.VERSION.SDK_INT >= 24) {
            onPictureInPictureModeChanged(isInPictureInPictureMode);
        }
    }

    /**
     * No level check, unlike the SearchEvent form.
     */
    @Override
    public boolean thisOnSearchRequested() {
        return onSearchRequested();
    }

    /**
     * Callback-only form with no level check.
     */
    @Override
    public ActionMode thisOnWindowStartingActionMode(ActionMode.Callback callback) {
        return onWindowStartingActionMode(callback);
    }

    /**
     * Single View form of setContentView, handed on unchanged.
     */
    @Override
    public void thisSetContentView(View view) {
        setContentView(view);
    }

    /**
     * No-argument form with no result; the params form earlier in the class reports success.
     */
    @Override
    public void enterPictureInPictureMode() {
        if (mHostActivity != null) {
            mHostActivity.superEnterPictureInPictureMode();
        } else {
            super.enterPictureInPictureMode();
        }
    }

    /**
     * On the fallback path the inherited default ignores args and calls onCreateDialog(id); here
     * the two forms go to separate host overloads.
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        if (mHostActivity != null) {
            return mHostActivity.superOnCreateDialog(id, args);
        } else {
            return super.onCreateDialog(id, args);
        }
    }

    /**
     * Four-argument factory hook; null lets the inflater build the view itself.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (mHostActivity != null) {
            return mHostActivity.superOnCreateView(parent, name, context, attrs);
        } else {
            return super.onCreateView(parent, name, context, attrs);
        }
    }

    /**
     * Form carrying the new configuration; the boolean-only form is forwarded separately.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        if (mHostActivity != null) {
            mHostActivity.superOnMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        } else {
            super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        }
    }

    /**
     * Boolean-only form; the form with a Configuration is forwarded separately.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        if (mHostActivity != null) {
            mHostActivity.superOnPictureInPictureModeChanged(isInPictureInPictureMode);
        } else {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        }
    }

    /**
     * Single-argument form; called after onStart and any restore on the fallback path.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        if (mHostActivity != null) {
            mHostActivity.superOnPostCreate(savedInstanceState);
        } else {
            super.onPostCreate(savedInstanceState);
        }
    }

    /**
     * Form with args; see thisOnPrepareDialog with three arguments for the fallback default.
     */
    @Override
    public void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        if (mHostActivity != null) {
            mHostActivity.superOnPrepareDialog(id, dialog, args);
        } else {
            super.onPrepareDialog(id, dialog, args);
        }
    }

    /**
     * Persistent-state form, the counterpart of onSaveInstanceState(Bundle, PersistableBundle).
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        if (mHostActivity != null) {
            mHostActivity.superOnRestoreInstanceState(savedInstanceState, persistentState);
        } else {
            super.onRestoreInstanceState(savedInstanceState, persistentState);
        }
    }

    /**
     * Single-argument form; the restore overloads read what is stored here on the same side.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mHostActivity != null) {
            mHostActivity.superOnSaveInstanceState(outState);
        } else {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Returns whether a search was started; a subclass may return false to block search.
     */
    @Override
    public boolean onSearchRequested() {
        if (mHostActivity != null) {
            return mHostActivity.superOnSearchRequested();
        } else {
            return super.onSearchRequested();
        }
    }

    /**
     * Callback-only form; the typed form is forwarded separately.
     */
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        if (mHostActivity != null) {
            return mHostActivity.superOnWindowStartingActionMode(callback);
        } else {
            return super.onWindowStartingActionMode(callback);
        }
    }

    /**
     * Resource-id form; on the fallback path the layout is inflated into this activity's window,
     * and onContentChanged follows.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (mHostActivity != null) {
            mHostActivity.superSetContentView(layoutResID);
        } else {
            super.setContentView(layoutResID);
        }
    }

    /**
     * data may be null; paired with finish, see setResult(int).
     */
    @Override
    public void setResult(int resultCode, Intent data) {
        if (mHostActivity != null) {
            mHostActivity.superSetResult(resultCode, data);
        } else {
            super.setResult(resultCode, data);
        }
    }

    /**
     * Resource-id form of setTitle; the id is resolved by whichever side handles the call.
     */
    @Override
    public void setTitle(int titleId) {
        if (mHostActivity != null) {
            mHostActivity.superSetTitle(titleId);
        } else {
            super.setTitle(titleId);
        }
    }

    /**
     * int-only form; on the fallback path it builds the dialog through onCreateDialog on first
     * use.
     */
    @Override
    public void showDialog(int id) {
        if (mHostActivity != null) {
            mHostActivity.superShowDialog(id);
        } else {
            super.showDialog(id);
        }
    }

    /**
     * Typed form; the callback-only form is forwarded separately.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        if (mHostActivity != null) {
            return mHostActivity.superStartActionMode(callback, type);
        } else {
            return super.startActionMode(callback, type);
        }
    }

    /**
     * Form with options; the requestCode rule of the two-argument form applies.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (mHostActivity != null) {
            mHostActivity.superStartActivityForResult(intent, requestCode, options);
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * Child variant with options.
     */
    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
        if (mHostActivity != null) {
            mHostActivity.superStartActivityFromChild(child, intent, requestCode, options);
        } else {
            super.startActivityFromChild(child, intent, requestCode, options);
        }
    }

    /**
     * Fragment variant without options.
     */
    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (mHostActivity != null) {
            mHostActivity.superStartActivityFromFragment(fragment, intent, requestCode);
        } else {
            super.startActivityFromFragment(fragment, intent, requestCode);
        }
    }

    /**
     * Returns true when a new activity was launched.
     */
    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        if (mHostActivity != null) {
            return mHostActivity.superStartActivityIfNeeded(intent, requestCode);
        } else {
            return super.startActivityIfNeeded(intent, requestCode);
        }
    }

    /**
     * Six-argument form; the exception passes to the caller on either path.
     */
    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        if (mHostActivity != null) {
            mHostActivity.superStartIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
        } else {
            super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
    }

    /**
     * Child variant with options; the exception passes to the caller on either path.
     */
    @Override
    public void startIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        if (mHostActivity != null) {
            mHostActivity.superStartIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        } else {
            super.startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        }
    }

    /**
     * Returns whether another matching activity was started.
     */
    @Override
    public boolean startNextMatchingActivity(Intent intent) {
        if (mHostActivity != null) {
            return mHostActivity.superStartNextMatchingActivity(intent);
        } else {
            return super.startNextMatchingActivity(intent);
        }
    }

    /**
     * Single View form; see setContentView(View, ViewGroup.LayoutParams) for the sibling
     * overloads.
     */
    @Override
    public void setContentView(View view) {
        if (mHostActivity != null) {
            mHostActivity.superSetContentView(view);
        } else {
            super.setContentView(view);
        }
    }
}
