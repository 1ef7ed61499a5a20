/*
 * Lets a host activity hand a large set of Activity calls to a delegate supplied by
 * createDelegate, and uses the framework behavior when there is none. A routed method X has three
 * forms: the public override reads mPluginActivity and calls either the delegate's thisX or
 * super.X; thisX calls the public X on this object, so it passes the same check; superX calls
 * super.X directly and never looks at the delegate. Because the class also implements
 * GenIPluginActivity, one object can answer both the host-side and the plugin-side calls of that
 * contract. onCreate is the one place in this class that assigns the delegate, so while the field
 * is null, whether before onCreate or after createDelegate returned null, each routed method takes
 * the framework path. Many thisX and superX forms test Build.VERSION.SDK_INT first and return
 * false, null or 0, or do nothing, below the API level the call needs.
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
 * Host activity that forwards its calls to a plugin delegate when one is present,
 * and falls back to the framework implementation otherwise.
 */
public abstract class GenHostActivity extends Activity implements GenIHostActivity, GenIPluginActivity {
    /**
     * Delegate that receives routed calls, null until onCreate stores what createDelegate returns.
     * Each routed method reads it afresh on every call, so a later change to this public field
     * redirects all subsequent routed calls at once.
     */
    public GenIPluginActivity mPluginActivity = null;

    /**
     * Factory run by onCreate after super.onCreate has completed. While it runs the field still
     * holds its earlier value, null on a new instance, so routed calls it makes, such as getIntent
     * or getWindow, take the framework path. Returning null keeps framework behavior for every
     * routed method.
     */
    public abstract GenIPluginActivity createDelegate();

    /**
     * Unlike the other routed methods this one does not choose between delegate and super:
     * super.onCreate runs first, which satisfies the framework's check that Activity.onCreate was
     * called, and only afterwards is the delegate created and given the same saved-state bundle,
     * which is null on a fresh launch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before thisOnCreate runs so that routed calls the delegate makes during its own
        // setup, such as setContentView or getIntent, are already sent back to it instead of to
        // the framework.
        mPluginActivity = createDelegate();
        // A null delegate skips the handoff; from here on each routed method in this instance uses
        // the framework implementation.
        if (mPluginActivity != null) {
            mPluginActivity.thisOnCreate(savedInstanceState);
        }
    }

    /**
     * With a delegate, the view and params go to its thisAddContentView unchanged. To put the view
     * into the window the delegate has to use superAddContentView, because calling addContentView
     * on this host lands in thisAddContentView again.
     */
    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        if (mPluginActivity != null) {
            mPluginActivity.thisAddContentView(view, params);
        } else {
            super.addContentView(view, params);
        }
    }

    /**
     * Goes through the public addContentView rather than the framework, so the delegate check
     * still applies: with no delegate this ends in Activity.addContentView, with one it returns to
     * the delegate.
     */
    @Override
    public void thisAddContentView(View view, ViewGroup.LayoutParams params) {
        addContentView(view, params);
    }

    /**
     * Direct path to Activity.addContentView, which adds the view beside whatever setContentView
     * placed in the content area; mPluginActivity is not read.
     */
    @Override
    public void superAddContentView(View view, ViewGroup.LayoutParams params) {
        super.addContentView(view, params);
    }

    /**
     * ContextThemeWrapper throws IllegalStateException if this runs after resources or assets were
     * first requested, or if an override was already set, so it is only useful very early, for
     * example from attachBaseContext. That is before onCreate assigns mPluginActivity, so such
     * early calls take the super branch.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (mPluginActivity != null) {
            mPluginActivity.thisApplyOverrideConfiguration(overrideConfiguration);
        } else {
            super.applyOverrideConfiguration(overrideConfiguration);
        }
    }

    /**
     * Passes through the public method and its delegate check; the same IllegalStateException
     * timing rule applies whichever branch is taken.
     */
    @Override
    public void thisApplyOverrideConfiguration(Configuration overrideConfiguration) {
        applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void superApplyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * With a delegate, an open context menu stays open unless its thisCloseContextMenu reaches
     * superCloseContextMenu.
     */
    @Override
    public void closeContextMenu() {
        if (mPluginActivity != null) {
            mPluginActivity.thisCloseContextMenu();
        } else {
            super.closeContextMenu();
        }
    }

    @Override
    public void thisCloseContextMenu() {
        closeContextMenu();
    }

    @Override
    public void superCloseContextMenu() {
        super.closeContextMenu();
    }

    /**
     * The framework version closes the options panel or the action bar's overflow; with a
     * delegate, whether that happens is decided by its thisCloseOptionsMenu.
     */
    @Override
    public void closeOptionsMenu() {
        if (mPluginActivity != null) {
            mPluginActivity.thisCloseOptionsMenu();
        } else {
            super.closeOptionsMenu();
        }
    }

    @Override
    public void thisCloseOptionsMenu() {
        closeOptionsMenu();
    }

    @Override
    public void superCloseOptionsMenu() {
        super.closeOptionsMenu();
    }

    /**
     * Builds a PendingIntent whose result later comes back to onActivityResult under requestCode;
     * flags are PendingIntent flags such as FLAG_ONE_SHOT. With a delegate the returned object
     * comes from its thisCreatePendingResult, and the result still arrives through the routed
     * onActivityResult.
     */
    @Override
    public PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisCreatePendingResult(requestCode, data, flags);
        } else {
            return super.createPendingResult(requestCode, data, flags);
        }
    }

    @Override
    public PendingIntent thisCreatePendingResult(int requestCode, Intent data, int flags) {
        return createPendingResult(requestCode, data, flags);
    }

    @Override
    public PendingIntent superCreatePendingResult(int requestCode, Intent data, int flags) {
        return super.createPendingResult(requestCode, data, flags);
    }

    /**
     * Activity declares dismissDialog final, so there is no routed override and this method and
     * superDismissDialog reach the same code. The framework throws IllegalArgumentException when
     * no dialog with this id was shown through showDialog.
     */
    @Override
    public void thisDismissDialog(int id) {
        dismissDialog(id);
    }

    @Override
    public void superDismissDialog(int id) {
        super.dismissDialog(id);
    }

    /**
     * The framework method arrives in SDK 24; below that the guard turns the call into a silent
     * no-op, so on SDK 23 nothing is dismissed and no error is raised. Activity declares it final,
     * hence no routed override.
     */
    @Override
    public void thisDismissKeyboardShortcutsHelper() {
        if (Build.VERSION.SDK_INT >= 24) {
            dismissKeyboardShortcutsHelper();
        }
    }

    /**
     * Same SDK 24 guard; since the framework method cannot be overridden, this and
     * thisDismissKeyboardShortcutsHelper end in the same code.
     */
    @Override
    public void superDismissKeyboardShortcutsHelper() {
        if (Build.VERSION.SDK_INT >= 24) {
            super.dismissKeyboardShortcutsHelper();
        }
    }

    /**
     * Receives non-touch motion such as mouse hover, joystick or scroll wheel; true means
     * consumed. The framework version offers the event to the window's views and then to
     * onGenericMotionEvent, which is routed too, so with a delegate that second step happens only
     * if it calls superDispatchGenericMotionEvent.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisDispatchGenericMotionEvent(ev);
        } else {
            return super.dispatchGenericMotionEvent(ev);
        }
    }

    @Override
    public boolean thisDispatchGenericMotionEvent(MotionEvent ev) {
        return dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean superDispatchGenericMotionEvent(MotionEvent ev) {
        return super.dispatchGenericMotionEvent(ev);
    }

    /**
     * First handler for every key event of this window. Activity.dispatchKeyEvent calls
     * onUserInteraction, lets the window's views try, then calls onKeyDown, onKeyUp or
     * onKeyMultiple; those are routed, and none of them runs unless the delegate reaches
     * superDispatchKeyEvent.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisDispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean thisDispatchKeyEvent(KeyEvent event) {
        return dispatchKeyEvent(event);
    }

    @Override
    public boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Handles key combinations with modifier keys before normal dispatch; the framework version
     * asks the window and then the routed onKeyShortcut, so a delegate returning early skips both.
     */
    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisDispatchKeyShortcutEvent(event);
        } else {
            return super.dispatchKeyShortcutEvent(event);
        }
    }

    @Override
    public boolean thisDispatchKeyShortcutEvent(KeyEvent event) {
        return dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean superDispatchKeyShortcutEvent(KeyEvent event) {
        return super.dispatchKeyShortcutEvent(event);
    }

    /**
     * Fills accessibility events, chiefly window-state changes, with the activity's class, package
     * and title; true means the event was populated. With a delegate, what an accessibility
     * service announces depends on what its thisDispatchPopulateAccessibilityEvent adds.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisDispatchPopulateAccessibilityEvent(event);
        } else {
            return super.dispatchPopulateAccessibilityEvent(event);
        }
    }

    @Override
    public boolean thisDispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean superDispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return super.dispatchPopulateAccessibilityEvent(event);
    }

    /**
     * Activity.dispatchTouchEvent calls onUserInteraction on ACTION_DOWN, offers the event to the
     * window, and calls onTouchEvent when no view consumed it; those routed steps run only if the
     * delegate reaches superDispatchTouchEvent. A false return tells the framework the gesture was
     * not handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisDispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean thisDispatchTouchEvent(MotionEvent ev) {
        return dispatchTouchEvent(ev);
    }

    @Override
    public boolean superDispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Trackball events follow the touch pattern: the framework version calls onUserInteraction,
     * offers them to the window's views, then falls back to the routed onTrackballEvent.
     */
    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisDispatchTrackballEvent(ev);
        } else {
            return super.dispatchTrackballEvent(ev);
        }
    }

    @Override
    public boolean thisDispatchTrackballEvent(MotionEvent ev) {
        return dispatchTrackballEvent(ev);
    }

    @Override
    public boolean superDispatchTrackballEvent(MotionEvent ev) {
        return super.dispatchTrackballEvent(ev);
    }

    /**
     * Produces the text dumpsys prints for this activity, each line starting with prefix, with
     * args holding the extra command-line words. With a delegate, the framework's own section
     * appears only if it calls superDump.
     */
    @Override
    public void dump(String prefix, FileDescriptor fd,
                     PrintWriter writer, String[] args) {
        if (mPluginActivity != null) {
            mPluginActivity.thisDump(prefix, fd, writer, args);
        } else {
            super.dump(prefix, fd, writer, args);
        }
    }

    @Override
    public void thisDump(String prefix, FileDescriptor fd,
                         PrintWriter writer, String[] args) {
        dump(prefix, fd, writer, args);
    }

    @Override
    public void superDump(String prefix, FileDescriptor fd,
                          PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
    }

    /**
     * The no-argument form is routed without a version check, while thisEnterPictureInPictureMode
     * and superEnterPictureInPictureMode act only on SDK 26 and later; on SDK 24 or 25 a call
     * through either helper returns without entering picture-in-picture.
     */
    @Override
    public void enterPictureInPictureMode() {
        if (mPluginActivity != null) {
            mPluginActivity.thisEnterPictureInPictureMode();
        } else {
            super.enterPictureInPictureMode();
        }
    }

    /**
     * Example: on SDK 25 nothing is called; on SDK 26 the request goes through the public method
     * and therefore to the delegate when one is set.
     */
    @Override
    public void thisEnterPictureInPictureMode() {
        if (Build.VERSION.SDK_INT >= 26) {
            enterPictureInPictureMode();
        }
    }

    /**
     * Direct framework call behind the same SDK 26 test; below it this returns with no effect and
     * no signal to the caller.
     */
    @Override
    public void superEnterPictureInPictureMode() {
        if (Build.VERSION.SDK_INT >= 26) {
            super.enterPictureInPictureMode();
        }
    }

    /**
     * Returns true when the system accepted the request. PictureInPictureParams and this overload
     * exist from SDK 26, and the helpers below return false on older versions, so there false
     * means the call was not available rather than refused.
     */
    @Override
    public boolean enterPictureInPictureMode(PictureInPictureParams params) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisEnterPictureInPictureMode(params);
        } else {
            return super.enterPictureInPictureMode(params);
        }
    }

    /**
     * Example: on SDK 24 this returns false without reading params; on SDK 26 or later it returns
     * whatever the routed enterPictureInPictureMode(params) reports.
     */
    @Override
    public boolean thisEnterPictureInPictureMode(PictureInPictureParams params) {
        if (Build.VERSION.SDK_INT >= 26) {
            return enterPictureInPictureMode(params);
        } else {
            return false;
        }
    }

    /**
     * Below SDK 26 the false comes from the guard; from 26 on it is the framework's own answer.
     */
    @Override
    public boolean superEnterPictureInPictureMode(PictureInPictureParams params) {
        if (Build.VERSION.SDK_INT >= 26) {
            return super.enterPictureInPictureMode(params);
        } else {
            return false;
        }
    }

    /**
     * The view type T is inferred at the call site, so a mismatch shows up there as
     * ClassCastException. Activity.findViewById searches getWindow(), which is routed, so even the
     * super path looks in the window the delegate returns; null means no view has this id.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisFindViewById(id);
        } else {
            return super.findViewById(id);
        }
    }

    @Override
    public <T extends View> T thisFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public <T extends View> T superFindViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Framework code inside Activity that finishes the activity, such as finishAfterTransition or
     * the outside-touch handling in onTouchEvent, calls finish() virtually and so arrives here
     * too; with a delegate those paths end in thisFinish, and only superFinish reaches
     * Activity.finish directly.
     */
    @Override
    public void finish() {
        if (mPluginActivity != null) {
            mPluginActivity.thisFinish();
        } else {
            super.finish();
        }
    }

    @Override
    public void thisFinish() {
        finish();
    }

    @Override
    public void superFinish() {
        super.finish();
    }

    /**
     * Closes an activity this one started through startActivityForResult; requestCode has to equal
     * the code used for that start.
     */
    @Override
    public void finishActivity(int requestCode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisFinishActivity(requestCode);
        } else {
            super.finishActivity(requestCode);
        }
    }

    @Override
    public void thisFinishActivity(int requestCode) {
        finishActivity(requestCode);
    }

    @Override
    public void superFinishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    /**
     * Used when an embedded child activity finishes one it started; child identifies the caller
     * and requestCode the original request.
     */
    @Override
    public void finishActivityFromChild(Activity child, int requestCode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisFinishActivityFromChild(child, requestCode);
        } else {
            super.finishActivityFromChild(child, requestCode);
        }
    }

    @Override
    public void thisFinishActivityFromChild(Activity child, int requestCode) {
        finishActivityFromChild(child, requestCode);
    }

    @Override
    public void superFinishActivityFromChild(Activity child, int requestCode) {
        super.finishActivityFromChild(child, requestCode);
    }

    /**
     * Finishes this activity and those beneath it in the current task that share its affinity; the
     * framework throws IllegalStateException when this activity is embedded in a parent.
     */
    @Override
    public void finishAffinity() {
        if (mPluginActivity != null) {
            mPluginActivity.thisFinishAffinity();
        } else {
            super.finishAffinity();
        }
    }

    @Override
    public void thisFinishAffinity() {
        finishAffinity();
    }

    @Override
    public void superFinishAffinity() {
        super.finishAffinity();
    }

    /**
     * When no return transition runs, the framework version calls finish() at once, and finish is
     * routed, so a call through superFinishAfterTransition can still end in the delegate's
     * thisFinish.
     */
    @Override
    public void finishAfterTransition() {
        if (mPluginActivity != null) {
            mPluginActivity.thisFinishAfterTransition();
        } else {
            super.finishAfterTransition();
        }
    }
    @Override
    public void thisFinishAfterTransition() {
        finishAfterTransition();
    }

    @Override
    public void superFinishAfterTransition() {
        super.finishAfterTransition();
    }

    /**
     * Finishes the activity and removes its whole task from the recent-tasks list.
     */
    @Override
    public void finishAndRemoveTask() {
        if (mPluginActivity != null) {
            mPluginActivity.thisFinishAndRemoveTask();
        } else {
            super.finishAndRemoveTask();
        }
    }

    @Override
    public void thisFinishAndRemoveTask() {
        finishAndRemoveTask();
    }

    @Override
    public void superFinishAndRemoveTask() {
        super.finishAndRemoveTask();
    }

    /**
     * Called when an embedded child calls finish; on the framework path the child is finished.
     */
    @Override
    public void finishFromChild(Activity child) {
        if (mPluginActivity != null) {
            mPluginActivity.thisFinishFromChild(child);
        } else {
            super.finishFromChild(child);
        }
    }
    @Override
    public void thisFinishFromChild(Activity child) {
        finishFromChild(child);
    }

    @Override
    public void superFinishFromChild(Activity child) {
        super.finishFromChild(child);
    }

    /**
     * Returns null when the window has no action bar, for example under a theme without one and
     * before setActionBar installed a Toolbar. With a delegate the value is its thisGetActionBar
     * answer.
     */
    @Override
    public ActionBar getActionBar() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetActionBar();
        } else {
            return super.getActionBar();
        }
    }

    @Override
    public ActionBar thisGetActionBar() {
        return getActionBar();
    }

    @Override
    public ActionBar superGetActionBar() {
        return super.getActionBar();
    }

    /**
     * Activity declares getApplication final, so there is no routed override; this and
     * superGetApplication return the same Application object.
     */
    @Override
    public Application thisGetApplication() {
        return getApplication();
    }

    @Override
    public Application superGetApplication() {
        return super.getApplication();
    }

    /**
     * Returns the component that started this activity for a result, or null when it was started
     * with a plain startActivity.
     */
    @Override
    public ComponentName getCallingActivity() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetCallingActivity();
        } else {
            return super.getCallingActivity();
        }
    }

    @Override
    public ComponentName thisGetCallingActivity() {
        return getCallingActivity();
    }

    @Override
    public ComponentName superGetCallingActivity() {
        return super.getCallingActivity();
    }

    /**
     * Package of the app that started this activity for a result, null otherwise; with a delegate,
     * its thisGetCallingPackage decides.
     */
    @Override
    public String getCallingPackage() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetCallingPackage();
        } else {
            return super.getCallingPackage();
        }
    }

    @Override
    public String thisGetCallingPackage() {
        return getCallingPackage();
    }

    @Override
    public String superGetCallingPackage() {
        return super.getCallingPackage();
    }

    /**
     * Returns the configuration-change bits, as in ActivityInfo.CONFIG_*, that caused this
     * instance to be destroyed; meaningful during teardown.
     */
    @Override
    public int getChangingConfigurations() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetChangingConfigurations();
        } else {
            return super.getChangingConfigurations();
        }
    }

    @Override
    public int thisGetChangingConfigurations() {
        return getChangingConfigurations();
    }

    @Override
    public int superGetChangingConfigurations() {
        return super.getChangingConfigurations();
    }

    /**
     * The framework value is null unless the window uses FEATURE_CONTENT_TRANSITIONS and its
     * content was set through a Scene.
     */
    @Override
    public Scene getContentScene() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetContentScene();
        } else {
            return super.getContentScene();
        }
    }

    @Override
    public Scene thisGetContentScene() {
        return getContentScene();
    }

    @Override
    public Scene superGetContentScene() {
        return super.getContentScene();
    }

    /**
     * Requires the same content-transition feature; setContentTransitionManager is the routed
     * setter, so with a delegate both reading and writing go through it.
     */
    @Override
    public TransitionManager getContentTransitionManager() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetContentTransitionManager();
        } else {
            return super.getContentTransitionManager();
        }
    }

    @Override
    public TransitionManager thisGetContentTransitionManager() {
        return getContentTransitionManager();
    }

    @Override
    public TransitionManager superGetContentTransitionManager() {
        return super.getContentTransitionManager();
    }

    /**
     * Null when no view in the window holds focus; with a delegate, its thisGetCurrentFocus
     * decides which view is reported.
     */
    @Override
    public View getCurrentFocus() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetCurrentFocus();
        } else {
            return super.getCurrentFocus();
        }
    }

    @Override
    public View thisGetCurrentFocus() {
        return getCurrentFocus();
    }

    @Override
    public View superGetCurrentFocus() {
        return super.getCurrentFocus();
    }

    /**
     * Platform FragmentManager from android.app, not the AndroidX one; onAttachFragment for
     * fragments it manages is routed separately below.
     */
    @Override
    public FragmentManager getFragmentManager() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetFragmentManager();
        } else {
            return super.getFragmentManager();
        }
    }

    @Override
    public FragmentManager thisGetFragmentManager() {
        return getFragmentManager();
    }

    @Override
    public FragmentManager superGetFragmentManager() {
        return super.getFragmentManager();
    }

    /**
     * The framework returns the launching intent or the last one passed to setIntent. setIntent is
     * routed too, so with a delegate both storing and returning the intent go through it;
     * superGetIntent reads the framework's stored value.
     */
    @Override
    public Intent getIntent() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetIntent();
        } else {
            return super.getIntent();
        }
    }

    @Override
    public Intent thisGetIntent() {
        return getIntent();
    }

    @Override
    public Intent superGetIntent() {
        return super.getIntent();
    }

    /**
     * Returns what onRetainNonConfigurationInstance produced in the previous instance during a
     * configuration change, or null after a fresh start; both ends are routed, so a delegate can
     * pass an object across the restart.
     */
    @Override
    public Object getLastNonConfigurationInstance() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetLastNonConfigurationInstance();
        } else {
            return super.getLastNonConfigurationInstance();
        }
    }

    @Override
    public Object thisGetLastNonConfigurationInstance() {
        return getLastNonConfigurationInstance();
    }

    @Override
    public Object superGetLastNonConfigurationInstance() {
        return super.getLastNonConfigurationInstance();
    }

    /**
     * The framework version asks getWindow(), which is routed, for its LayoutInflater; code
     * inflating layouts through the activity receives the delegate's choice here.
     */
    @Override
    public LayoutInflater getLayoutInflater() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetLayoutInflater();
        } else {
            return super.getLayoutInflater();
        }
    }

    @Override
    public LayoutInflater thisGetLayoutInflater() {
        return getLayoutInflater();
    }

    @Override
    public LayoutInflater superGetLayoutInflater() {
        return super.getLayoutInflater();
    }

    /**
     * Platform LoaderManager tied to this activity's lifecycle; with a delegate, its
     * thisGetLoaderManager supplies it.
     */
    @Override
    public LoaderManager getLoaderManager() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetLoaderManager();
        } else {
            return super.getLoaderManager();
        }
    }

    @Override
    public LoaderManager thisGetLoaderManager() {
        return getLoaderManager();
    }

    @Override
    public LoaderManager superGetLoaderManager() {
        return super.getLoaderManager();
    }

    /**
     * Class name with this app's package prefix and the following dot removed; e.g. a.b.Main in
     * package a.b gives Main, while a.c.Main stays a.c.Main. The framework getPreferences uses
     * this routed value as its file name.
     */
    @Override
    public String getLocalClassName() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetLocalClassName();
        } else {
            return super.getLocalClassName();
        }
    }

    @Override
    public String thisGetLocalClassName() {
        return getLocalClassName();
    }

    @Override
    public String superGetLocalClassName() {
        return super.getLocalClassName();
    }

    /**
     * The framework method arrives in SDK 26; the helpers return 0 below that, so on SDK 25 a
     * caller sees no room for picture-in-picture actions.
     */
    @Override
    public int getMaxNumPictureInPictureActions() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetMaxNumPictureInPictureActions();
        } else {
            return super.getMaxNumPictureInPictureActions();
        }
    }

    /**
     * Example: SDK 25 gives 0 without any call; SDK 26 and later go through the routed public
     * method.
     */
    @Override
    public int thisGetMaxNumPictureInPictureActions() {
        if (Build.VERSION.SDK_INT >= 26) {
            return getMaxNumPictureInPictureActions();
        } else {
            return 0;
        }
    }

    @Override
    public int superGetMaxNumPictureInPictureActions() {
        if (Build.VERSION.SDK_INT >= 26) {
            return super.getMaxNumPictureInPictureActions();
        } else {
            return 0;
        }
    }

    /**
     * Activity declares getMediaController final, so there is no routed override; the result is
     * whatever setMediaController stored, null before that.
     */
    @Override
    public MediaController thisGetMediaController() {
        return getMediaController();
    }

    @Override
    public MediaController superGetMediaController() {
        return super.getMediaController();
    }

    /**
     * Returns the inflater used for menu XML; the framework onCreatePanelMenu also calls this
     * routed method when fragments add their option items.
     */
    @Override
    public MenuInflater getMenuInflater() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetMenuInflater();
        } else {
            return super.getMenuInflater();
        }
    }

    @Override
    public MenuInflater thisGetMenuInflater() {
        return getMenuInflater();
    }

    @Override
    public MenuInflater superGetMenuInflater() {
        return super.getMenuInflater();
    }

    /**
     * getParent is final in Activity; it is null for an activity that is not embedded, matching
     * isChild returning false.
     */
    @Override
    public Activity thisGetParent() {
        return getParent();
    }

    @Override
    public Activity superGetParent() {
        return super.getParent();
    }

    /**
     * Built from the parent activity declared in the manifest; null when none is declared. The
     * framework onNavigateUp reads it through this routed method.
     */
    @Override
    public Intent getParentActivityIntent() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetParentActivityIntent();
        } else {
            return super.getParentActivityIntent();
        }
    }

    @Override
    public Intent thisGetParentActivityIntent() {
        return getParentActivityIntent();
    }

    @Override
    public Intent superGetParentActivityIntent() {
        return super.getParentActivityIntent();
    }

    /**
     * The framework version opens getSharedPreferences(getLocalClassName(), mode);
     * getLocalClassName is routed, so even on this super path the file name depends on the
     * delegate. mode is a Context.MODE_* value such as MODE_PRIVATE.
     */
    @Override
    public SharedPreferences getPreferences(int mode) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetPreferences(mode);
        } else {
            return super.getPreferences(mode);
        }
    }

    @Override
    public SharedPreferences thisGetPreferences(int mode) {
        return getPreferences(mode);
    }

    @Override
    public SharedPreferences superGetPreferences(int mode) {
        return super.getPreferences(mode);
    }

    /**
     * getReferrer exists from SDK 22; the helpers return null below it, the same value the
     * framework gives when no referrer is known.
     */
    @Override
    public Uri getReferrer() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetReferrer();
        } else {
            return super.getReferrer();
        }
    }

    /**
     * Example: on SDK 21 this returns null at once; on 22 or later it reaches the routed
     * getReferrer.
     */
    @Override
    public Uri thisGetReferrer() {
        if (Build.VERSION.SDK_INT >= 22) {
            return getReferrer();
        } else {
            return null;
        }
    }

    @Override
    public Uri superGetReferrer() {
        if (Build.VERSION.SDK_INT >= 22) {
            return super.getReferrer();
        } else {
            return null;
        }
    }

    /**
     * One of the ActivityInfo.SCREEN_ORIENTATION_* values; the framework reports
     * SCREEN_ORIENTATION_UNSPECIFIED, -1, when nothing was requested. setRequestedOrientation is
     * the routed counterpart.
     */
    @Override
    public int getRequestedOrientation() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetRequestedOrientation();
        } else {
            return super.getRequestedOrientation();
        }
    }

    @Override
    public int thisGetRequestedOrientation() {
        return getRequestedOrientation();
    }

    @Override
    public int superGetRequestedOrientation() {
        return super.getRequestedOrientation();
    }

    /**
     * getSearchEvent is final in Activity and exists from SDK 23; it is non-null only while
     * onSearchRequested(SearchEvent) is running, and below SDK 23 this returns null.
     */
    @Override
    public SearchEvent thisGetSearchEvent() {
        if (Build.VERSION.SDK_INT >= 23) {
            return getSearchEvent();
        } else {
            return null;
        }
    }

    @Override
    public SearchEvent superGetSearchEvent() {
        if (Build.VERSION.SDK_INT >= 23) {
            return super.getSearchEvent();
        } else {
            return null;
        }
    }

    /**
     * Identifier of the task holding this activity; with a delegate, its thisGetTaskId answer is
     * returned.
     */
    @Override
    public int getTaskId() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetTaskId();
        } else {
            return super.getTaskId();
        }
    }

    @Override
    public int thisGetTaskId() {
        return getTaskId();
    }

    @Override
    public int superGetTaskId() {
        return super.getTaskId();
    }

    /**
     * getTitle is final in Activity; both forms return the title the framework stored, which
     * setTitle updates only when its call reaches super.setTitle.
     */
    @Override
    public CharSequence thisGetTitle() {
        return getTitle();
    }

    @Override
    public CharSequence superGetTitle() {
        return super.getTitle();
    }

    /**
     * getTitleColor is final; the value is the color last stored by the framework setTitleColor, 0
     * when none was set.
     */
    @Override
    public int thisGetTitleColor() {
        return getTitleColor();
    }

    @Override
    public int superGetTitleColor() {
        return super.getTitleColor();
    }

    /**
     * Voice interactors exist from SDK 23; null below it and, on the framework path, whenever the
     * activity was not started for voice interaction.
     */
    @Override
    public VoiceInteractor getVoiceInteractor() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetVoiceInteractor();
        } else {
            return super.getVoiceInteractor();
        }
    }

    @Override
    public VoiceInteractor thisGetVoiceInteractor() {
        if (Build.VERSION.SDK_INT >= 23) {
            return getVoiceInteractor();
        } else {
            return null;
        }
    }

    @Override
    public VoiceInteractor superGetVoiceInteractor() {
        if (Build.VERSION.SDK_INT >= 23) {
            return super.getVoiceInteractor();
        } else {
            return null;
        }
    }

    /**
     * getVolumeControlStream is final, so there is no routed override; the value is an
     * AudioManager stream type, USE_DEFAULT_STREAM_TYPE when none was set.
     */
    @Override
    public int thisGetVolumeControlStream() {
        return getVolumeControlStream();
    }

    @Override
    public int superGetVolumeControlStream() {
        return super.getVolumeControlStream();
    }

    /**
     * Much of Activity reaches the window through getWindow(), including findViewById,
     * getLayoutInflater and setContentView, so the window returned here is used even on those
     * methods' super paths; a null window there ends in NullPointerException.
     */
    @Override
    public Window getWindow() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetWindow();
        } else {
            return super.getWindow();
        }
    }

    @Override
    public Window thisGetWindow() {
        return getWindow();
    }

    @Override
    public Window superGetWindow() {
        return super.getWindow();
    }

    /**
     * WindowManager for adding further windows tied to this activity; the framework
     * onWindowAttributesChanged also updates the decor view through this routed method.
     */
    @Override
    public WindowManager getWindowManager() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetWindowManager();
        } else {
            return super.getWindowManager();
        }
    }

    @Override
    public WindowManager thisGetWindowManager() {
        return getWindowManager();
    }

    @Override
    public WindowManager superGetWindowManager() {
        return super.getWindowManager();
    }

    /**
     * True while this activity's window has input focus; with a delegate, its thisHasWindowFocus
     * answer.
     */
    @Override
    public boolean hasWindowFocus() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisHasWindowFocus();
        } else {
            return super.hasWindowFocus();
        }
    }

    @Override
    public boolean thisHasWindowFocus() {
        return hasWindowFocus();
    }

    @Override
    public boolean superHasWindowFocus() {
        return super.hasWindowFocus();
    }

    /**
     * The framework version schedules a rebuild of the options menu; that rebuild then calls
     * onCreatePanelMenu, onCreateOptionsMenu and onPrepareOptionsMenu, each of them routed here.
     */
    @Override
    public void invalidateOptionsMenu() {
        if (mPluginActivity != null) {
            mPluginActivity.thisInvalidateOptionsMenu();
        } else {
            super.invalidateOptionsMenu();
        }
    }

    @Override
    public void thisInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public void superInvalidateOptionsMenu() {
        super.invalidateOptionsMenu();
    }

    /**
     * The framework method is public from SDK 26; the helpers return false below that, which looks
     * the same as no transition running.
     */
    @Override
    public boolean isActivityTransitionRunning() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsActivityTransitionRunning();
        } else {
            return super.isActivityTransitionRunning();
        }
    }

    /**
     * Example: SDK 25 returns false without a call; SDK 26 goes through the routed public method.
     */
    @Override
    public boolean thisIsActivityTransitionRunning() {
        if (Build.VERSION.SDK_INT >= 26) {
            return isActivityTransitionRunning();
        } else {
            return false;
        }
    }

    @Override
    public boolean superIsActivityTransitionRunning() {
        if (Build.VERSION.SDK_INT >= 26) {
            return super.isActivityTransitionRunning();
        } else {
            return false;
        }
    }

    /**
     * True while this instance is being destroyed to be recreated for a new configuration, so
     * onStop or onDestroy can keep state that the next instance will reuse.
     */
    @Override
    public boolean isChangingConfigurations() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsChangingConfigurations();
        } else {
            return super.isChangingConfigurations();
        }
    }

    @Override
    public boolean thisIsChangingConfigurations() {
        return isChangingConfigurations();
    }

    @Override
    public boolean superIsChangingConfigurations() {
        return super.isChangingConfigurations();
    }

    /**
     * isChild is final in Activity; both forms report whether this activity is embedded in a
     * parent.
     */
    @Override
    public boolean thisIsChild() {
        return isChild();
    }

    @Override
    public boolean superIsChild() {
        return super.isChild();
    }

    /**
     * True once destruction of this activity has begun; with a delegate, its thisIsDestroyed
     * decides.
     */
    @Override
    public boolean isDestroyed() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsDestroyed();
        } else {
            return super.isDestroyed();
        }
    }

    @Override
    public boolean thisIsDestroyed() {
        return isDestroyed();
    }

    @Override
    public boolean superIsDestroyed() {
        return super.isDestroyed();
    }

    /**
     * True after finishing has started. finish is routed, so when a delegate never reaches
     * superFinish the framework's own answer stays false.
     */
    @Override
    public boolean isFinishing() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsFinishing();
        } else {
            return super.isFinishing();
        }
    }

    @Override
    public boolean thisIsFinishing() {
        return isFinishing();
    }

    @Override
    public boolean superIsFinishing() {
        return super.isFinishing();
    }

    /**
     * True when the activity is marked immersive, meaning it should not be interrupted by
     * notifications; setImmersive is the routed setter.
     */
    @Override
    public boolean isImmersive() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsImmersive();
        } else {
            return super.isImmersive();
        }
    }

    @Override
    public boolean thisIsImmersive() {
        return isImmersive();
    }

    @Override
    public boolean superIsImmersive() {
        return super.isImmersive();
    }

    /**
     * Multi-window exists from SDK 24; the helpers report false below it, e.g. on SDK 23
     * regardless of how the window is shown.
     */
    @Override
    public boolean isInMultiWindowMode() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsInMultiWindowMode();
        } else {
            return super.isInMultiWindowMode();
        }
    }

    /**
     * Example: SDK 23 returns false directly; SDK 24 and later ask the routed isInMultiWindowMode.
     */
    @Override
    public boolean thisIsInMultiWindowMode() {
        if (Build.VERSION.SDK_INT >= 24) {
            return isInMultiWindowMode();
        } else {
            return false;
        }
    }

    @Override
    public boolean superIsInMultiWindowMode() {
        if (Build.VERSION.SDK_INT >= 24) {
            return super.isInMultiWindowMode();
        } else {
            return false;
        }
    }

    /**
     * Same SDK 24 floor for picture-in-picture state; below it the helpers report false.
     */
    @Override
    public boolean isInPictureInPictureMode() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsInPictureInPictureMode();
        } else {
            return super.isInPictureInPictureMode();
        }
    }

    @Override
    public boolean thisIsInPictureInPictureMode() {
        if (Build.VERSION.SDK_INT >= 24) {
            return isInPictureInPictureMode();
        } else {
            return false;
        }
    }

    @Override
    public boolean superIsInPictureInPictureMode() {
        if (Build.VERSION.SDK_INT >= 24) {
            return super.isInPictureInPictureMode();
        } else {
            return false;
        }
    }

    /**
     * Local voice interaction arrives in SDK 24; the helpers report false below it.
     */
    @Override
    public boolean isLocalVoiceInteractionSupported() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsLocalVoiceInteractionSupported();
        } else {
            return super.isLocalVoiceInteractionSupported();
        }
    }

    @Override
    public boolean thisIsLocalVoiceInteractionSupported() {
        if (Build.VERSION.SDK_INT >= 24) {
            return isLocalVoiceInteractionSupported();
        } else {
            return false;
        }
    }

    @Override
    public boolean superIsLocalVoiceInteractionSupported() {
        if (Build.VERSION.SDK_INT >= 24) {
            return super.isLocalVoiceInteractionSupported();
        } else {
            return false;
        }
    }
    /**
     * True when this activity is the bottom of its task; moveTaskToBack(false) has an effect only
     * in that case.
     */
    @Override
    public boolean isTaskRoot() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsTaskRoot();
        } else {
            return super.isTaskRoot();
        }
    }

    @Override
    public boolean thisIsTaskRoot() {
        return isTaskRoot();
    }

    @Override
    public boolean superIsTaskRoot() {
        return super.isTaskRoot();
    }

    /**
     * True when the activity was started by a voice interaction session; SDK 23 floor, false
     * below.
     */
    @Override
    public boolean isVoiceInteraction() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsVoiceInteraction();
        } else {
            return super.isVoiceInteraction();
        }
    }

    @Override
    public boolean thisIsVoiceInteraction() {
        if (Build.VERSION.SDK_INT >= 23) {
            return isVoiceInteraction();
        } else {
            return false;
        }
    }

    @Override
    public boolean superIsVoiceInteraction() {
        if (Build.VERSION.SDK_INT >= 23) {
            return super.isVoiceInteraction();
        } else {
            return false;
        }
    }

    /**
     * True when this activity is the root of that voice interaction; SDK 23 floor, false below.
     */
    @Override
    public boolean isVoiceInteractionRoot() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsVoiceInteractionRoot();
        } else {
            return super.isVoiceInteractionRoot();
        }
    }

    @Override
    public boolean thisIsVoiceInteractionRoot() {
        if (Build.VERSION.SDK_INT >= 23) {
            return isVoiceInteractionRoot();
        } else {
            return false;
        }
    }

    @Override
    public boolean superIsVoiceInteractionRoot() {
        if (Build.VERSION.SDK_INT >= 23) {
            return super.isVoiceInteractionRoot();
        } else {
            return false;
        }
    }

    /**
     * managedQuery is final and deprecated in Activity; the cursor it returns is managed with this
     * activity's lifecycle and must not be closed by the caller. A null projection asks for all
     * columns.
     */
    @Override
    public Cursor thisManagedQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return managedQuery(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Cursor superManagedQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return super.managedQuery(uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * With nonRoot false the task moves only when this activity is its root; with true it moves
     * from any position. Returns whether the task was moved.
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisMoveTaskToBack(nonRoot);
        } else {
            return super.moveTaskToBack(nonRoot);
        }
    }
    @Override
    public boolean thisMoveTaskToBack(boolean nonRoot) {
        return moveTaskToBack(nonRoot);
    }

    @Override
    public boolean superMoveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    /**
     * Returns true when the activity named by upIntent was found in the task and received
     * upIntent; false means it was not found and this activity was simply finished.
     */
    @Override
    public boolean navigateUpTo(Intent upIntent) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisNavigateUpTo(upIntent);
        } else {
            return super.navigateUpTo(upIntent);
        }
    }

    @Override
    public boolean thisNavigateUpTo(Intent upIntent) {
        return navigateUpTo(upIntent);
    }

    @Override
    public boolean superNavigateUpTo(Intent upIntent) {
        return super.navigateUpTo(upIntent);
    }

    /**
     * Embedded-child form: child is the activity asking to navigate up to upIntent.
     */
    @Override
    public boolean navigateUpToFromChild(Activity child, Intent upIntent) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisNavigateUpToFromChild(child, upIntent);
        } else {
            return super.navigateUpToFromChild(child, upIntent);
        }
    }

    @Override
    public boolean thisNavigateUpToFromChild(Activity child, Intent upIntent) {
        return navigateUpToFromChild(child, upIntent);
    }

    @Override
    public boolean superNavigateUpToFromChild(Activity child, Intent upIntent) {
        return super.navigateUpToFromChild(child, upIntent);
    }

    /**
     * Called when an action mode ends, matching onActionModeStarted; the framework default does
     * nothing.
     */
    @Override
    public void onActionModeFinished(ActionMode mode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnActionModeFinished(mode);
        } else {
            super.onActionModeFinished(mode);
        }
    }

    @Override
    public void thisOnActionModeFinished(ActionMode mode) {
        onActionModeFinished(mode);
    }

    @Override
    public void superOnActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
    }

    /**
     * Called after an action mode starts, whether through startActionMode or from a view; the
     * framework default does nothing.
     */
    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnActionModeStarted(mode);
        } else {
            super.onActionModeStarted(mode);
        }
    }
    @Override
    public void thisOnActionModeStarted(ActionMode mode) {
        onActionModeStarted(mode);
    }

    @Override
    public void superOnActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
    }

    /**
     * Called only when the returning activity set a result other than RESULT_CANCELED and activity
     * transitions are enabled; data is a hint to prepare the returning view, not the final result.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnActivityReenter(resultCode, data);
        } else {
            super.onActivityReenter(resultCode, data);
        }
    }

    @Override
    public void thisOnActivityReenter(int resultCode, Intent data) {
        onActivityReenter(resultCode, data);
    }

    @Override
    public void superOnActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    /**
     * Receives results for requests started through the routed startActivityForResult family or
     * createPendingResult; resultCode is RESULT_OK, RESULT_CANCELED or a custom value, and intent
     * may be null. The framework default does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnActivityResult(requestCode, resultCode, intent);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void thisOnActivityResult(int requestCode, int resultCode, Intent intent) {
        onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void superOnActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Invoked while the theme is applied, which happens before onCreate assigns the delegate, so
     * those early calls take the super branch. first is true the first time a theme is applied to
     * this activity.
     */
    @Override
    public void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnApplyThemeResource(theme, resid, first);
        } else {
            super.onApplyThemeResource(theme, resid, first);
        }
    }

    @Override
    public void thisOnApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        onApplyThemeResource(theme, resid, first);
    }

    @Override
    public void superOnApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);
    }

    /**
     * Called when a platform Fragment attaches to this activity, right after its onAttach and
     * before its onCreate.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnAttachFragment(fragment);
        } else {
            super.onAttachFragment(fragment);
        }
    }

    @Override
    public void thisOnAttachFragment(Fragment fragment) {
        onAttachFragment(fragment);
    }

    @Override
    public void superOnAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    /**
     * Called when the window is attached to the window manager; the framework default does
     * nothing.
     */
    @Override
    public void onAttachedToWindow() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnAttachedToWindow();
        } else {
            super.onAttachedToWindow();
        }
    }

    @Override
    public void thisOnAttachedToWindow() {
        onAttachedToWindow();
    }

    @Override
    public void superOnAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * The framework default can close an expanded action view, pop the platform fragment back
     * stack, or finish the activity; with a delegate none of that happens unless it calls
     * superOnBackPressed.
     */
    @Override
    public void onBackPressed() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void thisOnBackPressed() {
        onBackPressed();
    }

    @Override
    public void superOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Title changes of an embedded child arrive here; the framework default does nothing.
     */
    @Override
    public void onChildTitleChanged(Activity childActivity, CharSequence title) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnChildTitleChanged(childActivity, title);
        } else {
            super.onChildTitleChanged(childActivity, title);
        }
    }

    @Override
    public void thisOnChildTitleChanged(Activity childActivity, CharSequence title) {
        onChildTitleChanged(childActivity, title);
    }

    @Override
    public void superOnChildTitleChanged(Activity childActivity, CharSequence title) {
        super.onChildTitleChanged(childActivity, title);
    }

    /**
     * Delivered instead of a restart for changes listed in the manifest's configChanges. The
     * framework throws SuperNotCalledException when Activity.onConfigurationChanged did not run,
     * so with a delegate the chain has to reach superOnConfigurationChanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnConfigurationChanged(newConfig);
        } else {
            super.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void thisOnConfigurationChanged(Configuration newConfig) {
        onConfigurationChanged(newConfig);
    }

    @Override
    public void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Called after the window's content changes, for example following setContentView; the
     * framework default does nothing.
     */
    @Override
    public void onContentChanged() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnContentChanged();
        } else {
            super.onContentChanged();
        }
    }

    @Override
    public void thisOnContentChanged() {
        onContentChanged();
    }

    @Override
    public void superOnContentChanged() {
        super.onContentChanged();
    }

    /**
     * Return true to stop further handling of a context-menu choice; the framework default asks
     * the parent when embedded and otherwise returns false.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnContextItemSelected(item);
        } else {
            return super.onContextItemSelected(item);
        }
    }

    @Override
    public boolean thisOnContextItemSelected(MenuItem item) {
        return onContextItemSelected(item);
    }

    @Override
    public boolean superOnContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item);
    }


    /**
     * Called when a context menu closes, by a choice or by dismissal; the framework default
     * forwards to the parent when embedded.
     */
    @Override
    public void onContextMenuClosed(Menu menu) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnContextMenuClosed(menu);
        } else {
            super.onContextMenuClosed(menu);
        }
    }

    @Override
    public void thisOnContextMenuClosed(Menu menu) {
        onContextMenuClosed(menu);
    }

    @Override
    public void superOnContextMenuClosed(Menu menu) {
        super.onContextMenuClosed(menu);
    }

    @Override
    public void thisOnCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    /**
     * Reaches Activity.onCreate directly; onCreate above has already made this call before
     * creating the delegate.
     */
    @Override
    public void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called when a view registered through registerForContextMenu asks for its menu; menu arrives
     * empty and is filled here.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnCreateContextMenu(menu, v, menuInfo);
        } else {
            super.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    @Override
    public void thisOnCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void superOnCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    /**
     * Supplies a text for this activity's entry in the recent-tasks list; the framework default
     * returns null.
     */
    @Override
    public CharSequence onCreateDescription() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreateDescription();
        } else {
            return super.onCreateDescription();
        }
    }

    @Override
    public CharSequence thisOnCreateDescription() {
        return onCreateDescription();
    }

    @Override
    public CharSequence superOnCreateDescription() {
        return super.onCreateDescription();
    }

    /**
     * Deprecated managed-dialog hook used by showDialog for an id without a cached dialog; the
     * framework default returns null, and a null here makes showDialog(int, Bundle) return false.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreateDialog(id);
        } else {
            return super.onCreateDialog(id);
        }
    }

    @Override
    public Dialog thisOnCreateDialog(int id) {
        return onCreateDialog(id);
    }

    @Override
    public Dialog superOnCreateDialog(int id) {
        return super.onCreateDialog(id);
    }

    /**
     * The framework version simply calls onCreateDialog(id), which is routed, so on this method's
     * super path the delegate still answers through thisOnCreateDialog(int).
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreateDialog(id, args);
        } else {
            return super.onCreateDialog(id, args);
        }
    }

    @Override
    public Dialog thisOnCreateDialog(int id, Bundle args) {
        return onCreateDialog(id, args);
    }

    @Override
    public Dialog superOnCreateDialog(int id, Bundle args) {
        return super.onCreateDialog(id, args);
    }

    /**
     * Builds the synthetic back stack used when up navigation starts a new task; the framework
     * default adds this activity's declared parent chain to builder.
     */
    @Override
    public void onCreateNavigateUpTaskStack(TaskStackBuilder builder) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnCreateNavigateUpTaskStack(builder);
        } else {
            super.onCreateNavigateUpTaskStack(builder);
        }
    }

    @Override
    public void thisOnCreateNavigateUpTaskStack(TaskStackBuilder builder) {
        onCreateNavigateUpTaskStack(builder);
    }

    @Override
    public void superOnCreateNavigateUpTaskStack(TaskStackBuilder builder) {
        super.onCreateNavigateUpTaskStack(builder);
    }

    /**
     * Called when the options menu is first created; return true to show it. On the framework path
     * onCreatePanelMenu calls it for the options panel, and the default asks the parent when
     * embedded and otherwise returns true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreateOptionsMenu(menu);
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean thisOnCreateOptionsMenu(Menu menu) {
        return onCreateOptionsMenu(menu);
    }

    @Override
    public boolean superOnCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * For FEATURE_OPTIONS_PANEL the framework version calls the routed onCreateOptionsMenu and
     * lets platform fragments add items through the routed getMenuInflater; for other feature ids
     * it returns false.
     */
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreatePanelMenu(featureId, menu);
        } else {
            return super.onCreatePanelMenu(featureId, menu);
        }
    }

    @Override
    public boolean thisOnCreatePanelMenu(int featureId, Menu menu) {
        return onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean superOnCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    /**
     * Lets the activity supply a custom view for the panel featureId; null, the framework default,
     * keeps the standard panel.
     */
    @Override
    public View onCreatePanelView(int featureId) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreatePanelView(featureId);
        } else {
            return super.onCreatePanelView(featureId);
        }
    }

    @Override
    public View thisOnCreatePanelView(int featureId) {
        return onCreatePanelView(featureId);
    }

    @Override
    public View superOnCreatePanelView(int featureId) {
        return super.onCreatePanelView(featureId);
    }

    /**
     * Legacy thumbnail hook; the framework default returns false, meaning nothing was drawn into
     * outBitmap.
     */
    @Override
    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreateThumbnail(outBitmap, canvas);
        } else {
            return super.onCreateThumbnail(outBitmap, canvas);
        }
    }

    @Override
    public boolean thisOnCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        return onCreateThumbnail(outBitmap, canvas);
    }

    @Override
    public boolean superOnCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        return super.onCreateThumbnail(outBitmap, canvas);
    }

    /**
     * Factory hook used by LayoutInflater for each inflated tag; null lets the inflater build the
     * view itself. The four-argument form below calls this one for every tag other than fragment.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreateView(name, context, attrs);
        } else {
            return super.onCreateView(name, context, attrs);
        }
    }

    @Override
    public View thisOnCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(name, context, attrs);
    }

    @Override
    public View superOnCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * The framework version handles the fragment tag itself and hands other tags to the
     * three-argument onCreateView, which is routed, so on this method's super path the delegate
     * still answers for ordinary tags.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreateView(parent, name, context, attrs);
        } else {
            return super.onCreateView(parent, name, context, attrs);
        }
    }

    @Override
    public View thisOnCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return onCreateView(parent, name, context, attrs);
    }

    @Override
    public View superOnCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    /**
     * The framework throws SuperNotCalledException when Activity.onDestroy did not run, so with a
     * delegate the chain has to end in superOnDestroy. mPluginActivity is not cleared here, so
     * routed calls after this point still reach the delegate.
     */
    @Override
    public void onDestroy() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnDestroy();
        } else {
            super.onDestroy();
        }
    }

    @Override
    public void thisOnDestroy() {
        onDestroy();
    }

    @Override
    public void superOnDestroy() {
        super.onDestroy();
    }

    /**
     * Called when the window is detached from the window manager; the framework default does
     * nothing.
     */
    @Override
    public void onDetachedFromWindow() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnDetachedFromWindow();
        } else {
            super.onDetachedFromWindow();
        }
    }

    @Override
    public void thisOnDetachedFromWindow() {
        onDetachedFromWindow();
    }

    @Override
    public void superOnDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Called once the window's enter animation has finished; the framework default does nothing.
     */
    @Override
    public void onEnterAnimationComplete() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnEnterAnimationComplete();
        } else {
            super.onEnterAnimationComplete();
        }
    }

    @Override
    public void thisOnEnterAnimationComplete() {
        onEnterAnimationComplete();
    }

    @Override
    public void superOnEnterAnimationComplete() {
        super.onEnterAnimationComplete();
    }

    /**
     * Fallback for generic motion that no view consumed; the framework default returns false.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnGenericMotionEvent(event);
        } else {
            return super.onGenericMotionEvent(event);
        }
    }

    @Override
    public boolean thisOnGenericMotionEvent(MotionEvent event) {
        return onGenericMotionEvent(event);
    }

    @Override
    public boolean superOnGenericMotionEvent(MotionEvent event) {
        return super.onGenericMotionEvent(event);
    }

    /**
     * Assistant hook added in SDK 29; callback receives the list of DirectAction entries, and the
     * framework default passes an empty list.
     */
    @Override
    public void onGetDirectActions(CancellationSignal cancellationSignal, Consumer<List<DirectAction>> callback) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnGetDirectActions(cancellationSignal, callback);
        } else {
            super.onGetDirectActions(cancellationSignal, callback);
        }
    }

    /**
     * Below SDK 29 the guard returns without touching callback, so on SDK 28 the consumer is never
     * invoked.
     */
    @Override
    public void thisOnGetDirectActions(CancellationSignal cancellationSignal, Consumer<List<DirectAction>> callback) {
        if (Build.VERSION.SDK_INT >= 29) {
            onGetDirectActions(cancellationSignal, callback);
        }
    }

    @Override
    public void superOnGetDirectActions(CancellationSignal cancellationSignal, Consumer<List<DirectAction>> callback) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.onGetDirectActions(cancellationSignal, callback);
        }
    }

    /**
     * Return true when the key was handled. The framework default starts tracking KEYCODE_BACK so
     * that the matching onKeyUp can trigger back handling, and applies the mode from
     * setDefaultKeyMode to other unhandled keys.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean thisOnKeyDown(int keyCode, KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    @Override
    public boolean superOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called when a key is held, provided onKeyDown started tracking it; the framework default
     * returns false.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnKeyLongPress(keyCode, event);
        } else {
            return super.onKeyLongPress(keyCode, event);
        }
    }

    @Override
    public boolean thisOnKeyLongPress(int keyCode, KeyEvent event) {
        return onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean superOnKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * repeatCount is how many identical key events the single event stands for; the framework
     * default returns false.
     */
    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnKeyMultiple(keyCode, repeatCount, event);
        } else {
            return super.onKeyMultiple(keyCode, repeatCount, event);
        }
    }

    @Override
    public boolean thisOnKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean superOnKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    /**
     * Called for an unhandled key shortcut; return true when the shortcut was handled.
     */
    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnKeyShortcut(keyCode, event);
        } else {
            return super.onKeyShortcut(keyCode, event);
        }
    }

    @Override
    public boolean thisOnKeyShortcut(int keyCode, KeyEvent event) {
        return onKeyShortcut(keyCode, event);
    }

    @Override
    public boolean superOnKeyShortcut(int keyCode, KeyEvent event) {
        return super.onKeyShortcut(keyCode, event);
    }

    /**
     * On the framework path, releasing a tracked, uncanceled BACK key is what leads to the routed
     * onBackPressed; returning true marks the key as handled.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnKeyUp(keyCode, event);
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public boolean thisOnKeyUp(int keyCode, KeyEvent event) {
        return onKeyUp(keyCode, event);
    }

    @Override
    public boolean superOnKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Local voice interaction callbacks exist from SDK 24; the helpers do nothing below that.
     */
    @Override
    public void onLocalVoiceInteractionStarted() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnLocalVoiceInteractionStarted();
        } else {
            super.onLocalVoiceInteractionStarted();
        }
    }

    @Override
    public void thisOnLocalVoiceInteractionStarted() {
        if (Build.VERSION.SDK_INT >= 24) {
            onLocalVoiceInteractionStarted();
        }
    }

    @Override
    public void superOnLocalVoiceInteractionStarted() {
        if (Build.VERSION.SDK_INT >= 24) {
            super.onLocalVoiceInteractionStarted();
        }
    }

    /**
     * Called when the session started through startLocalVoiceInteraction ends; same SDK 24 floor
     * for the helpers.
     */
    @Override
    public void onLocalVoiceInteractionStopped() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnLocalVoiceInteractionStopped();
        } else {
            super.onLocalVoiceInteractionStopped();
        }
    }

    @Override
    public void thisOnLocalVoiceInteractionStopped() {
        if (Build.VERSION.SDK_INT >= 24) {
            onLocalVoiceInteractionStopped();
        }
    }

    @Override
    public void superOnLocalVoiceInteractionStopped() {
        if (Build.VERSION.SDK_INT >= 24) {
            super.onLocalVoiceInteractionStopped();
        }
    }

    /**
     * System-wide low-memory signal; the framework default passes it on to the platform fragments
     * of this activity.
     */
    @Override
    public void onLowMemory() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnLowMemory();
        } else {
            super.onLowMemory();
        }
    }

    @Override
    public void thisOnLowMemory() {
        onLowMemory();
    }

    @Override
    public void superOnLowMemory() {
        super.onLowMemory();
    }

    /**
     * The framework default passes options-panel items to onOptionsItemSelected and context-menu
     * items to onContextItemSelected, both routed, and turns the action bar's home item into a
     * call to the routed onNavigateUp.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnMenuItemSelected(featureId, item);
        } else {
            return super.onMenuItemSelected(featureId, item);
        }
    }

    @Override
    public boolean thisOnMenuItemSelected(int featureId, MenuItem item) {
        return onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean superOnMenuItemSelected(int featureId, MenuItem item) {
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Called when a panel menu opens; the framework default notifies the action bar for its menu
     * and returns true so the menu is shown.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnMenuOpened(featureId, menu);
        } else {
            return super.onMenuOpened(featureId, menu);
        }
    }

    @Override
    public boolean thisOnMenuOpened(int featureId, Menu menu) {
        return onMenuOpened(featureId, menu);
    }

    @Override
    public boolean superOnMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    /**
     * The form with a Configuration exists from SDK 26 and the helpers test for 26; the framework
     * version only calls the one-argument form, which is routed separately.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        } else {
            super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        }
    }

    /**
     * On SDK 24 or 25 this does nothing, although the one-argument form is available there.
     */
    @Override
    public void thisOnMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        if (Build.VERSION.SDK_INT >= 26) {
            onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        }
    }

    @Override
    public void superOnMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        if (Build.VERSION.SDK_INT >= 26) {
            super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        }
    }

    /**
     * One-argument form from SDK 24, reached by the framework's two-argument version and, on SDK
     * 24 and 25, by the platform directly.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnMultiWindowModeChanged(isInMultiWindowMode);
        } else {
            super.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    @Override
    public void thisOnMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (Build.VERSION.SDK_INT >= 24) {
            onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    @Override
    public void superOnMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (Build.VERSION.SDK_INT >= 24) {
            super.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }


    /**
     * Up navigation from the action bar. The framework default reads the routed
     * getParentActivityIntent and returns false when it is null; otherwise it uses the routed
     * shouldUpRecreateTask, navigateUpTo or finish and returns true.
     */
    @Override
    public boolean onNavigateUp() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnNavigateUp();
        } else {
            return super.onNavigateUp();
        }
    }

    @Override
    public boolean thisOnNavigateUp() {
        return onNavigateUp();
    }

    @Override
    public boolean superOnNavigateUp() {
        return super.onNavigateUp();
    }

    /**
     * Embedded-child form: child is the activity requesting up navigation.
     */
    @Override
    public boolean onNavigateUpFromChild(Activity child) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnNavigateUpFromChild(child);
        } else {
            return super.onNavigateUpFromChild(child);
        }
    }

    @Override
    public boolean thisOnNavigateUpFromChild(Activity child) {
        return onNavigateUpFromChild(child);
    }

    @Override
    public boolean superOnNavigateUpFromChild(Activity child) {
        return super.onNavigateUpFromChild(child);
    }

    /**
     * Delivered when an existing instance is reused, for example with singleTop. The framework
     * does not replace what getIntent returns, so code that needs the new intent there calls
     * setIntent; both are routed.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnNewIntent(intent);
        } else {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void thisOnNewIntent(Intent intent) {
        onNewIntent(intent);
    }

    @Override
    public void superOnNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Return true when the options item was handled; the framework default asks the parent when
     * embedded and otherwise returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean thisOnOptionsItemSelected(MenuItem item) {
        return onOptionsItemSelected(item);
    }

    @Override
    public boolean superOnOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called when the options menu closes; the framework default forwards to the parent when
     * embedded.
     */
    @Override
    public void onOptionsMenuClosed(Menu menu) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnOptionsMenuClosed(menu);
        } else {
            super.onOptionsMenuClosed(menu);
        }
    }

    @Override
    public void thisOnOptionsMenuClosed(Menu menu) {
        onOptionsMenuClosed(menu);
    }

    @Override
    public void superOnOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    /**
     * The framework default forwards options-panel closes to onOptionsMenuClosed and context-menu
     * closes to onContextMenuClosed, both routed.
     */
    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPanelClosed(featureId, menu);
        } else {
            super.onPanelClosed(featureId, menu);
        }
    }

    @Override
    public void thisOnPanelClosed(int featureId, Menu menu) {
        onPanelClosed(featureId, menu);
    }

    @Override
    public void superOnPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    /**
     * Checked lifecycle step: without a path to superOnPause the framework throws
     * SuperNotCalledException. It runs before the next activity resumes, so slow work here delays
     * that switch.
     */
    @Override
    public void onPause() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPause();
        } else {
            super.onPause();
        }
    }

    @Override
    public void thisOnPause() {
        onPause();
    }

    /**
     * The call that satisfies the framework's super check for onPause when a delegate handles this
     * step.
     */
    @Override
    public void superOnPause() {
        super.onPause();
    }

    /**
     * SDK 29 assistant hook: actionId names the action, arguments carry its inputs, and callback
     * receives the result Bundle. The framework default does nothing.
     */
    @Override
    public void onPerformDirectAction(String actionId, Bundle arguments, CancellationSignal cancellationSignal, Consumer<Bundle> callback) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPerformDirectAction(actionId, arguments, cancellationSignal, callback);
        } else {
            super.onPerformDirectAction(actionId, arguments, cancellationSignal, callback);
        }
    }

    /**
     * Below SDK 29 this returns without invoking callback.
     */
    @Override
    public void thisOnPerformDirectAction(String actionId, Bundle arguments, CancellationSignal cancellationSignal, Consumer<Bundle> callback) {
        if (Build.VERSION.SDK_INT >= 29) {
            onPerformDirectAction(actionId, arguments, cancellationSignal, callback);
        }
    }

    @Override
    public void superOnPerformDirectAction(String actionId, Bundle arguments, CancellationSignal cancellationSignal, Consumer<Bundle> callback) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.onPerformDirectAction(actionId, arguments, cancellationSignal, callback);
        }
    }

    /**
     * SDK 26 form; the framework version only calls the one-argument form, which is routed
     * separately. Example: entering picture-in-picture on SDK 28 delivers true with the new
     * configuration here first.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        } else {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        }
    }

    @Override
    public void thisOnPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (Build.VERSION.SDK_INT >= 26) {
            onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        }
    }

    @Override
    public void superOnPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (Build.VERSION.SDK_INT >= 26) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        }
    }

    /**
     * One-argument form from SDK 24; the helpers do nothing below that.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPictureInPictureModeChanged(isInPictureInPictureMode);
        } else {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        }
    }

    @Override
    public void thisOnPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        if (Build.VERSION.SDK_INT >= 24) {
            onPictureInPictureModeChanged(isInPictureInPictureMode);
        }
    }

    @Override
    public void superOnPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        if (Build.VERSION.SDK_INT >= 24) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        }
    }

    /**
     * SDK 30 hook asking whether the activity wants to enter picture-in-picture itself; the
     * framework default returns false, as do the helpers below SDK 30.
     */
    @Override
    public boolean onPictureInPictureRequested() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnPictureInPictureRequested();
        } else {
            return super.onPictureInPictureRequested();
        }
    }

    @Override
    public boolean thisOnPictureInPictureRequested() {
        if (Build.VERSION.SDK_INT >= 30) {
            return onPictureInPictureRequested();
        } else {
            return false;
        }
    }

    @Override
    public boolean superOnPictureInPictureRequested() {
        if (Build.VERSION.SDK_INT >= 30) {
            return super.onPictureInPictureRequested();
        } else {
            return false;
        }
    }


    /**
     * The framework version calls onPostCreate(Bundle), which is routed; since the framework
     * checks that Activity.onPostCreate ran, a delegate chain has to reach superOnPostCreate.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPostCreate(savedInstanceState, persistentState);
        } else {
            super.onPostCreate(savedInstanceState, persistentState);
        }
    }

    @Override
    public void thisOnPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        onPostCreate(savedInstanceState, persistentState);
    }

    @Override
    public void superOnPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
    }


    /**
     * Runs after onStart and onRestoreInstanceState; the framework throws SuperNotCalledException
     * when Activity.onPostCreate was not called.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPostCreate(savedInstanceState);
        } else {
            super.onPostCreate(savedInstanceState);
        }
    }

    @Override
    public void thisOnPostCreate(Bundle savedInstanceState) {
        onPostCreate(savedInstanceState);
    }

    @Override
    public void superOnPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Runs after onResume has completed; the framework checks that Activity.onPostResume ran, so a
     * delegate chain has to reach superOnPostResume.
     */
    @Override
    public void onPostResume() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPostResume();
        } else {
            super.onPostResume();
        }
    }

    @Override
    public void thisOnPostResume() {
        onPostResume();
    }

    @Override
    public void superOnPostResume() {
        super.onPostResume();
    }


    /**
     * The framework version simply calls onPrepareDialog(id, dialog), which is routed, before each
     * display through showDialog.
     */
    @Override
    public void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPrepareDialog(id, dialog, args);
        } else {
            super.onPrepareDialog(id, dialog, args);
        }
    }

    @Override
    public void thisOnPrepareDialog(int id, Dialog dialog, Bundle args) {
        onPrepareDialog(id, dialog, args);
    }

    @Override
    public void superOnPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);
    }

    /**
     * The framework default calls dialog.setOwnerActivity(this), so a delegate that skips
     * superOnPrepareDialog leaves the dialog without an owner activity.
     */
    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPrepareDialog(id, dialog);
        } else {
            super.onPrepareDialog(id, dialog);
        }
    }

    @Override
    public void thisOnPrepareDialog(int id, Dialog dialog) {
        onPrepareDialog(id, dialog);
    }

    @Override
    public void superOnPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }


    /**
     * Called after onCreateNavigateUpTaskStack so the built stack can be adjusted; the framework
     * default does nothing.
     */
    @Override
    public void onPrepareNavigateUpTaskStack(TaskStackBuilder builder) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPrepareNavigateUpTaskStack(builder);
        } else {
            super.onPrepareNavigateUpTaskStack(builder);
        }
    }

    @Override
    public void thisOnPrepareNavigateUpTaskStack(TaskStackBuilder builder) {
        onPrepareNavigateUpTaskStack(builder);
    }

    @Override
    public void superOnPrepareNavigateUpTaskStack(TaskStackBuilder builder) {
        super.onPrepareNavigateUpTaskStack(builder);
    }

    /**
     * Called each time the options menu is about to show; return false to keep it hidden. The
     * framework default asks the parent when embedded and otherwise returns true.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnPrepareOptionsMenu(menu);
        } else {
            return super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public boolean thisOnPrepareOptionsMenu(Menu menu) {
        return onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean superOnPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * For the options panel the framework version calls the routed onPrepareOptionsMenu and lets
     * platform fragments adjust the menu; the result decides whether the panel shows.
     */
    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnPreparePanel(featureId, view, menu);
        } else {
            return super.onPreparePanel(featureId, view, menu);
        }
    }

    @Override
    public boolean thisOnPreparePanel(int featureId, View view, Menu menu) {
        return onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean superOnPreparePanel(int featureId, View view, Menu menu) {
        return super.onPreparePanel(featureId, view, menu);
    }


    /**
     * SDK 23 hook that fills outContent for the assistant; the helpers skip it below 23.
     */
    @Override
    public void onProvideAssistContent(AssistContent outContent) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnProvideAssistContent(outContent);
        } else {
            super.onProvideAssistContent(outContent);
        }
    }

    @Override
    public void thisOnProvideAssistContent(AssistContent outContent) {
        if (Build.VERSION.SDK_INT >= 23) {
            onProvideAssistContent(outContent);
        }
    }

    @Override
    public void superOnProvideAssistContent(AssistContent outContent) {
        if (Build.VERSION.SDK_INT >= 23) {
            super.onProvideAssistContent(outContent);
        }
    }


    /**
     * Older assistant hook: extras added to data are sent with the assist request; the framework
     * default does nothing.
     */
    @Override
    public void onProvideAssistData(Bundle data) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnProvideAssistData(data);
        } else {
            super.onProvideAssistData(data);
        }
    }

    @Override
    public void thisOnProvideAssistData(Bundle data) {
        onProvideAssistData(data);
    }

    @Override
    public void superOnProvideAssistData(Bundle data) {
        super.onProvideAssistData(data);
    }


    /**
     * data collects KeyboardShortcutGroup entries shown in the shortcut helper; menu is the
     * current options menu and deviceId the keyboard. SDK 24 floor.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnProvideKeyboardShortcuts(data, menu, deviceId);
        } else {
            super.onProvideKeyboardShortcuts(data, menu, deviceId);
        }
    }

    @Override
    public void thisOnProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        if (Build.VERSION.SDK_INT >= 24) {
            onProvideKeyboardShortcuts(data, menu, deviceId);
        }
    }

    @Override
    public void superOnProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        if (Build.VERSION.SDK_INT >= 24) {
            super.onProvideKeyboardShortcuts(data, menu, deviceId);
        }
    }

    /**
     * Referrer reported for activities started from here; null means none. SDK 23 floor, and the
     * helpers return null below it.
     */
    @Override
    public Uri onProvideReferrer() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnProvideReferrer();
        } else {
            return super.onProvideReferrer();
        }
    }

    @Override
    public Uri thisOnProvideReferrer() {
        if (Build.VERSION.SDK_INT >= 23) {
            return onProvideReferrer();
        } else {
            return null;
        }
    }

    @Override
    public Uri superOnProvideReferrer() {
        if (Build.VERSION.SDK_INT >= 23) {
            return super.onProvideReferrer();
        } else {
            return null;
        }
    }

    /**
     * Delivered after requestPermissions: grantResults[i] is PERMISSION_GRANTED or
     * PERMISSION_DENIED for permissions[i], and both arrays are empty when the request was
     * cancelled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Runtime permissions begin in SDK 23; below that this does nothing.
     */
    @Override
    public void thisOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT >= 23) {
            onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void superOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT >= 23) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Runs before onStart when a stopped activity returns; the framework throws
     * SuperNotCalledException if Activity.onRestart did not run.
     */
    @Override
    public void onRestart() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnRestart();
        } else {
            super.onRestart();
        }
    }

    @Override
    public void thisOnRestart() {
        onRestart();
    }

    @Override
    public void superOnRestart() {
        super.onRestart();
    }


    /**
     * The framework version forwards to the routed onRestoreInstanceState(Bundle), and only when
     * savedInstanceState is non-null.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnRestoreInstanceState(savedInstanceState, persistentState);
        } else {
            super.onRestoreInstanceState(savedInstanceState, persistentState);
        }
    }

    @Override
    public void thisOnRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    public void superOnRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }


    /**
     * Called after onStart only when saved state exists; the framework version restores the
     * window's view hierarchy from it, so skipping superOnRestoreInstanceState loses view state
     * such as text contents and scroll positions.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnRestoreInstanceState(savedInstanceState);
        } else {
            super.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void thisOnRestoreInstanceState(Bundle savedInstanceState) {
        onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void superOnRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Checked lifecycle step: a delegate chain that never reaches superOnResume makes the
     * framework throw SuperNotCalledException.
     */
    @Override
    public void onResume() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnResume();
        } else {
            super.onResume();
        }
    }

    @Override
    public void thisOnResume() {
        onResume();
    }

    @Override
    public void superOnResume() {
        super.onResume();
    }


    /**
     * The object handed to the next instance through getLastNonConfigurationInstance during a
     * configuration-change restart; the framework default returns null.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnRetainNonConfigurationInstance();
        } else {
            return super.onRetainNonConfigurationInstance();
        }
    }

    @Override
    public Object thisOnRetainNonConfigurationInstance() {
        return onRetainNonConfigurationInstance();
    }

    @Override
    public Object superOnRetainNonConfigurationInstance() {
        return super.onRetainNonConfigurationInstance();
    }


    /**
     * The framework version forwards to the routed onSaveInstanceState(Bundle); outPersistentState
     * is only meaningful for activities that persist across reboots.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnSaveInstanceState(outState, outPersistentState);
        } else {
            super.onSaveInstanceState(outState, outPersistentState);
        }
    }

    @Override
    public void thisOnSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void superOnSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * The framework version saves the window hierarchy and platform fragments into outState; a
     * delegate that skips superOnSaveInstanceState leaves them unsaved, so onRestoreInstanceState
     * finds nothing for them.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnSaveInstanceState(outState);
        } else {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void thisOnSaveInstanceState(Bundle outState) {
        onSaveInstanceState(outState);
    }

    @Override
    public void superOnSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The framework default normally opens the search UI through the routed startSearch and
     * returns true.
     */
    @Override
    public boolean onSearchRequested() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnSearchRequested();
        } else {
            return super.onSearchRequested();
        }
    }

    @Override
    public boolean thisOnSearchRequested() {
        return onSearchRequested();
    }

    @Override
    public boolean superOnSearchRequested() {
        return super.onSearchRequested();
    }

    /**
     * The framework version stores searchEvent so getSearchEvent can return it, calls the routed
     * onSearchRequested(), then clears it again; the helpers return false below SDK 23.
     */
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnSearchRequested(searchEvent);
        } else {
            return super.onSearchRequested(searchEvent);
        }
    }

    @Override
    public boolean thisOnSearchRequested(SearchEvent searchEvent) {
        if (Build.VERSION.SDK_INT >= 23) {
            return onSearchRequested(searchEvent);
        } else {
            return false;
        }
    }

    @Override
    public boolean superOnSearchRequested(SearchEvent searchEvent) {
        if (Build.VERSION.SDK_INT >= 23) {
            return super.onSearchRequested(searchEvent);
        } else {
            return false;
        }
    }


    /**
     * Checked lifecycle step between onCreate or onRestart and onResume; without superOnStart in
     * the delegate chain the framework throws SuperNotCalledException.
     */
    @Override
    public void onStart() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnStart();
        } else {
            super.onStart();
        }
    }

    @Override
    public void thisOnStart() {
        onStart();
    }

    @Override
    public void superOnStart() {
        super.onStart();
    }


    /**
     * SDK 23 hook called before onResume and other pre-resume callbacks, signalling that saved
     * state no longer has to be relied on; the helpers skip it below 23.
     */
    @Override
    public void onStateNotSaved() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnStateNotSaved();
        } else {
            super.onStateNotSaved();
        }
    }

    @Override
    public void thisOnStateNotSaved() {
        if (Build.VERSION.SDK_INT >= 23) {
            onStateNotSaved();
        }
    }

    @Override
    public void superOnStateNotSaved() {
        if (Build.VERSION.SDK_INT >= 23) {
            super.onStateNotSaved();
        }
    }

    /**
     * Checked lifecycle step: the framework throws SuperNotCalledException when Activity.onStop
     * did not run.
     */
    @Override
    public void onStop() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnStop();
        } else {
            super.onStop();
        }
    }

    @Override
    public void thisOnStop() {
        onStop();
    }

    @Override
    public void superOnStop() {
        super.onStop();
    }

    /**
     * Called by the framework setTitle and setTitleColor; the framework version passes the title
     * to the window and action bar, and applies color only when it is not 0.
     */
    @Override
    public void onTitleChanged(CharSequence title, int color) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnTitleChanged(title, color);
        } else {
            super.onTitleChanged(title, color);
        }
    }

    @Override
    public void thisOnTitleChanged(CharSequence title, int color) {
        onTitleChanged(title, color);
    }

    @Override
    public void superOnTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
    }

    /**
     * SDK 29: true when this activity becomes the top resumed one, false when it loses that place;
     * the helpers skip it below 29.
     */
    @Override
    public void onTopResumedActivityChanged(boolean topResumedActivity) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnTopResumedActivityChanged(topResumedActivity);
        } else {
            super.onTopResumedActivityChanged(topResumedActivity);
        }
    }

    @Override
    public void thisOnTopResumedActivityChanged(boolean topResumedActivity) {
        if (Build.VERSION.SDK_INT >= 29) {
            onTopResumedActivityChanged(topResumedActivity);
        }
    }

    @Override
    public void superOnTopResumedActivityChanged(boolean topResumedActivity) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.onTopResumedActivityChanged(topResumedActivity);
        }
    }

    /**
     * Called for touches no view consumed; the framework version calls the routed finish and
     * returns true when the window is set to close on outside touches, see
     * setFinishOnTouchOutside, and otherwise returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean thisOnTouchEvent(MotionEvent event) {
        return onTouchEvent(event);
    }

    @Override
    public boolean superOnTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Fallback for trackball events no view consumed; the framework default returns false.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnTrackballEvent(event);
        } else {
            return super.onTrackballEvent(event);
        }
    }

    @Override
    public boolean thisOnTrackballEvent(MotionEvent event) {
        return onTrackballEvent(event);
    }

    @Override
    public boolean superOnTrackballEvent(MotionEvent event) {
        return super.onTrackballEvent(event);
    }

    /**
     * level is one of the ComponentCallbacks2 TRIM_MEMORY_* values; the framework default passes
     * it on to platform fragments.
     */
    @Override
    public void onTrimMemory(int level) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnTrimMemory(level);
        } else {
            super.onTrimMemory(level);
        }
    }

    @Override
    public void thisOnTrimMemory(int level) {
        onTrimMemory(level);
    }

    @Override
    public void superOnTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * The framework dispatch methods call this at the start of key events and touch-down events;
     * with a delegate it is reached that way only when the delegate lets dispatch reach super.
     */
    @Override
    public void onUserInteraction() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnUserInteraction();
        } else {
            super.onUserInteraction();
        }
    }

    @Override
    public void thisOnUserInteraction() {
        onUserInteraction();
    }

    @Override
    public void superOnUserInteraction() {
        super.onUserInteraction();
    }

    /**
     * Called just before onPause when the user chooses to leave, for example by pressing Home, but
     * not when another activity takes over on its own.
     */
    @Override
    public void onUserLeaveHint() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnUserLeaveHint();
        } else {
            super.onUserLeaveHint();
        }
    }

    @Override
    public void thisOnUserLeaveHint() {
        onUserLeaveHint();
    }

    @Override
    public void superOnUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * Called when a visible-behind request is revoked; routed without a version check.
     */
    @Override
    public void onVisibleBehindCanceled() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnVisibleBehindCanceled();
        } else {
            super.onVisibleBehindCanceled();
        }
    }

    @Override
    public void thisOnVisibleBehindCanceled() {
        onVisibleBehindCanceled();
    }

    @Override
    public void superOnVisibleBehindCanceled() {
        super.onVisibleBehindCanceled();
    }

    /**
     * Called when the window's LayoutParams change; once the decor view is attached, the framework
     * version pushes them through the routed getWindowManager.
     */
    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnWindowAttributesChanged(params);
        } else {
            super.onWindowAttributesChanged(params);
        }
    }

    @Override
    public void thisOnWindowAttributesChanged(WindowManager.LayoutParams params) {
        onWindowAttributesChanged(params);
    }

    @Override
    public void superOnWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
    }


    /**
     * hasFocus is true when the window gains input focus, a closer signal than onResume for when
     * the activity is actually usable.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnWindowFocusChanged(hasFocus);
        } else {
            super.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void thisOnWindowFocusChanged(boolean hasFocus) {
        onWindowFocusChanged(hasFocus);
    }

    @Override
    public void superOnWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * Lets the activity supply its own ActionMode for callback; null lets the system create a
     * standard one.
     */
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnWindowStartingActionMode(callback);
        } else {
            return super.onWindowStartingActionMode(callback);
        }
    }

    @Override
    public ActionMode thisOnWindowStartingActionMode(ActionMode.Callback callback) {
        return onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode superOnWindowStartingActionMode(ActionMode.Callback callback) {
        return super.onWindowStartingActionMode(callback);
    }


    /**
     * SDK 23 overload where type is, for example, ActionMode.TYPE_FLOATING; the helpers return
     * null below 23.
     */
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnWindowStartingActionMode(callback, type);
        } else {
            return super.onWindowStartingActionMode(callback, type);
        }
    }

    /**
     * Example: on SDK 22 this returns null without a call; on 23 it asks the routed public
     * overload.
     */
    @Override
    public ActionMode thisOnWindowStartingActionMode(ActionMode.Callback callback, int type) {
        if (Build.VERSION.SDK_INT >= 23) {
            return onWindowStartingActionMode(callback, type);
        } else {
            return null;
        }
    }

    @Override
    public ActionMode superOnWindowStartingActionMode(ActionMode.Callback callback, int type) {
        if (Build.VERSION.SDK_INT >= 23) {
            return super.onWindowStartingActionMode(callback, type);
        } else {
            return null;
        }
    }


    /**
     * The menu's content comes from onCreateContextMenu, which the framework calls for views
     * registered through registerForContextMenu; both are routed.
     */
    @Override
    public void openContextMenu(View view) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOpenContextMenu(view);
        } else {
            super.openContextMenu(view);
        }
    }

    @Override
    public void thisOpenContextMenu(View view) {
        openContextMenu(view);
    }

    @Override
    public void superOpenContextMenu(View view) {
        super.openContextMenu(view);
    }

    /**
     * Opens the options menu from code; when an action bar shows the menu, the framework opens its
     * overflow instead.
     */
    @Override
    public void openOptionsMenu() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOpenOptionsMenu();
        } else {
            super.openOptionsMenu();
        }
    }

    @Override
    public void thisOpenOptionsMenu() {
        openOptionsMenu();
    }

    @Override
    public void superOpenOptionsMenu() {
        super.openOptionsMenu();
    }


    /**
     * Affects only the transition of the startActivity or finish call just made; 0 for either
     * resource means no animation for that side.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOverridePendingTransition(enterAnim, exitAnim);
        } else {
            super.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    @Override
    public void thisOverridePendingTransition(int enterAnim, int exitAnim) {
        overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void superOverridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }


    /**
     * Holds the enter transition until startPostponedEnterTransition, also routed, is called; if
     * one of the pair reaches the framework and the other does not, the transition keeps waiting.
     */
    @Override
    public void postponeEnterTransition() {
        if (mPluginActivity != null) {
            mPluginActivity.thisPostponeEnterTransition();
        } else {
            super.postponeEnterTransition();
        }
    }

    @Override
    public void thisPostponeEnterTransition() {
        postponeEnterTransition();
    }

    @Override
    public void superPostponeEnterTransition() {
        super.postponeEnterTransition();
    }


    /**
     * Destroys and rebuilds this instance as for a configuration change; the new instance runs
     * onCreate again and therefore creates a fresh delegate.
     */
    @Override
    public void recreate() {
        if (mPluginActivity != null) {
            mPluginActivity.thisRecreate();
        } else {
            super.recreate();
        }
    }

    @Override
    public void thisRecreate() {
        recreate();
    }

    @Override
    public void superRecreate() {
        super.recreate();
    }


    /**
     * Per-activity lifecycle callbacks exist from SDK 29; the helpers do nothing below that, so on
     * SDK 28 callback is never registered.
     */
    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (mPluginActivity != null) {
            mPluginActivity.thisRegisterActivityLifecycleCallbacks(callback);
        } else {
            super.registerActivityLifecycleCallbacks(callback);
        }
    }

    @Override
    public void thisRegisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (Build.VERSION.SDK_INT >= 29) {
            registerActivityLifecycleCallbacks(callback);
        }
    }

    @Override
    public void superRegisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.registerActivityLifecycleCallbacks(callback);
        }
    }


    /**
     * On the framework path this makes the activity the view's context-menu listener, which is how
     * onCreateContextMenu gets called.
     */
    @Override
    public void registerForContextMenu(View view) {
        if (mPluginActivity != null) {
            mPluginActivity.thisRegisterForContextMenu(view);
        } else {
            super.registerForContextMenu(view);
        }
    }

    @Override
    public void thisRegisterForContextMenu(View view) {
        registerForContextMenu(view);
    }

    @Override
    public void superRegisterForContextMenu(View view) {
        super.registerForContextMenu(view);
    }

    /**
     * Asks the system to destroy this instance while keeping its saved state; true when that
     * process has started.
     */
    @Override
    public boolean releaseInstance() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisReleaseInstance();
        } else {
            return super.releaseInstance();
        }
    }

    @Override
    public boolean thisReleaseInstance() {
        return releaseInstance();
    }

    @Override
    public boolean superReleaseInstance() {
        return super.releaseInstance();
    }

    /**
     * removeDialog is final; it dismisses the managed dialog for id and drops it from the cache,
     * so the next showDialog for id calls onCreateDialog again.
     */
    @Override
    public void thisRemoveDialog(int id) {
        removeDialog(id);
    }

    @Override
    public void superRemoveDialog(int id) {
        super.removeDialog(id);
    }

    /**
     * Tells the system that content has fully loaded, for startup timing; the framework reports
     * only the first call.
     */
    @Override
    public void reportFullyDrawn() {
        if (mPluginActivity != null) {
            mPluginActivity.thisReportFullyDrawn();
        } else {
            super.reportFullyDrawn();
        }
    }

    @Override
    public void thisReportFullyDrawn() {
        reportFullyDrawn();
    }

    @Override
    public void superReportFullyDrawn() {
        super.reportFullyDrawn();
    }

    /**
     * SDK 24: returns the permissions for content URIs in dragEvent, or null when none apply; the
     * helpers also return null below 24.
     */
    @Override
    public DragAndDropPermissions requestDragAndDropPermissions(DragEvent dragEvent) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisRequestDragAndDropPermissions(dragEvent);
        } else {
            return super.requestDragAndDropPermissions(dragEvent);
        }
    }

    @Override
    public DragAndDropPermissions thisRequestDragAndDropPermissions(DragEvent dragEvent) {
        if (Build.VERSION.SDK_INT >= 24) {
            return requestDragAndDropPermissions(dragEvent);
        } else {
            return null;
        }
    }

    @Override
    public DragAndDropPermissions superRequestDragAndDropPermissions(DragEvent dragEvent) {
        if (Build.VERSION.SDK_INT >= 24) {
            return super.requestDragAndDropPermissions(dragEvent);
        } else {
            return null;
        }
    }

    /**
     * requestPermissions is final and exists from SDK 23; results come back through the routed
     * onRequestPermissionsResult, so with a delegate that is where they arrive. Below 23 nothing
     * is requested and no result follows.
     */
    @Override
    public void thisRequestPermissions(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public void superRequestPermissions(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            super.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * SDK 24: the list shown is collected through the routed onProvideKeyboardShortcuts; below 24
     * this does nothing.
     */
    @Override
    public void thisRequestShowKeyboardShortcuts() {
        if (Build.VERSION.SDK_INT >= 24) {
            requestShowKeyboardShortcuts();
        }
    }

    @Override
    public void superRequestShowKeyboardShortcuts() {
        if (Build.VERSION.SDK_INT >= 24) {
            super.requestShowKeyboardShortcuts();
        }
    }

    /**
     * Routed without a version check; true when the request to stay visible behind a translucent
     * activity was granted.
     */
    @Override
    public boolean requestVisibleBehind(boolean visible) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisRequestVisibleBehind(visible);
        } else {
            return super.requestVisibleBehind(visible);
        }
    }

    @Override
    public boolean thisRequestVisibleBehind(boolean visible) {
        return requestVisibleBehind(visible);
    }

    @Override
    public boolean superRequestVisibleBehind(boolean visible) {
        return super.requestVisibleBehind(visible);
    }

    /**
     * requestWindowFeature is final and has to run before setContentView; once content is set the
     * window throws AndroidRuntimeException.
     */
    @Override
    public boolean thisRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }

    @Override
    public boolean superRequestWindowFeature(int featureId) {
        return super.requestWindowFeature(featureId);
    }

    /**
     * requireViewById is final and exists from SDK 28, where it throws IllegalArgumentException
     * rather than returning null for a missing view; below 28 this returns null, so callers still
     * need a null check there.
     */
    @Override
    public <T extends View> T thisRequireViewById(int id) {
        if (Build.VERSION.SDK_INT >= 28) {
            return requireViewById(id);
        } else {
            return null;
        }
    }

    @Override
    public <T extends View> T superRequireViewById(int id) {
        if (Build.VERSION.SDK_INT >= 28) {
            return super.requireViewById(id);
        } else {
            return null;
        }
    }

    /**
     * runOnUiThread is final: it runs action at once when already on the UI thread and otherwise
     * posts it to that thread.
     */
    @Override
    public void thisRunOnUiThread(Runnable action) {
        runOnUiThread(action);
    }

    @Override
    public void superRunOnUiThread(Runnable action) {
        super.runOnUiThread(action);
    }

    /**
     * The framework version checks the routed getActionBar and throws IllegalStateException when
     * the window already supplies its own decor action bar.
     */
    @Override
    public void setActionBar(Toolbar toolbar) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetActionBar(toolbar);
        } else {
            super.setActionBar(toolbar);
        }
    }

    @Override
    public void thisSetActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    @Override
    public void superSetActionBar(Toolbar toolbar) {
        super.setActionBar(toolbar);
    }

    /**
     * Setter matching getContentTransitionManager; only meaningful when the window uses content
     * transitions.
     */
    @Override
    public void setContentTransitionManager(TransitionManager tm) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetContentTransitionManager(tm);
        } else {
            super.setContentTransitionManager(tm);
        }
    }

    @Override
    public void thisSetContentTransitionManager(TransitionManager tm) {
        setContentTransitionManager(tm);
    }

    @Override
    public void superSetContentTransitionManager(TransitionManager tm) {
        super.setContentTransitionManager(tm);
    }

    /**
     * The framework version sets the view through the routed getWindow and then sets up the decor
     * action bar.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetContentView(view, params);
        } else {
            super.setContentView(view, params);
        }
    }

    @Override
    public void thisSetContentView(View view, ViewGroup.LayoutParams params) {
        setContentView(view, params);
    }

    @Override
    public void superSetContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    /**
     * The framework inflates layoutResID into the window returned by the routed getWindow, so with
     * a delegate its window receives the layout even on the super path.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetContentView(layoutResID);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void thisSetContentView(int layoutResID) {
        setContentView(layoutResID);
    }

    @Override
    public void superSetContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Shortest overload; on the framework path view fills the content area with MATCH_PARENT
     * layout params.
     */
    @Override
    public void setContentView(View view) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetContentView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void thisSetContentView(View view) {
        setContentView(view);
    }

    @Override
    public void superSetContentView(View view) {
        super.setContentView(view);
    }

    /**
     * setDefaultKeyMode is final; mode is a DEFAULT_KEYS_* constant that the framework onKeyDown
     * applies to unhandled keys.
     */
    @Override
    public void thisSetDefaultKeyMode(int mode) {
        setDefaultKeyMode(mode);
    }

    @Override
    public void superSetDefaultKeyMode(int mode) {
        super.setDefaultKeyMode(mode);
    }

    /**
     * Callback consulted when this activity is the entering side of a shared-element transition.
     */
    @Override
    public void setEnterSharedElementCallback(SharedElementCallback callback) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetEnterSharedElementCallback(callback);
        } else {
            super.setEnterSharedElementCallback(callback);
        }
    }

    @Override
    public void thisSetEnterSharedElementCallback(SharedElementCallback callback) {
        setEnterSharedElementCallback(callback);
    }

    @Override
    public void superSetEnterSharedElementCallback(SharedElementCallback callback) {
        super.setEnterSharedElementCallback(callback);
    }


    /**
     * Callback consulted when this activity is the exiting side of a shared-element transition,
     * including when it is reshown on return.
     */
    @Override
    public void setExitSharedElementCallback(SharedElementCallback callback) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetExitSharedElementCallback(callback);
        } else {
            super.setExitSharedElementCallback(callback);
        }
    }

    @Override
    public void thisSetExitSharedElementCallback(SharedElementCallback callback) {
        setExitSharedElementCallback(callback);
    }

    @Override
    public void superSetExitSharedElementCallback(SharedElementCallback callback) {
        super.setExitSharedElementCallback(callback);
    }

    /**
     * setFeatureDrawable and its alpha, resource and uri variants below are final in Activity, so
     * each has only this and super forms; featureId is a Window feature id.
     */
    @Override
    public void thisSetFeatureDrawable(int featureId, Drawable drawable) {
        setFeatureDrawable(featureId, drawable);
    }

    @Override
    public void superSetFeatureDrawable(int featureId, Drawable drawable) {
        super.setFeatureDrawable(featureId, drawable);
    }

    /**
     * alpha runs from 0, fully transparent, to 255, fully opaque.
     */
    @Override
    public void thisSetFeatureDrawableAlpha(int featureId, int alpha) {
        setFeatureDrawableAlpha(featureId, alpha);
    }

    @Override
    public void superSetFeatureDrawableAlpha(int featureId, int alpha) {
        super.setFeatureDrawableAlpha(featureId, alpha);
    }

    @Override
    public void thisSetFeatureDrawableResource(int featureId, int resId) {
        setFeatureDrawableResource(featureId, resId);
    }

    @Override
    public void superSetFeatureDrawableResource(int featureId, int resId) {
        super.setFeatureDrawableResource(featureId, resId);
    }

    @Override
    public void thisSetFeatureDrawableUri(int featureId, Uri uri) {
        setFeatureDrawableUri(featureId, uri);
    }

    @Override
    public void superSetFeatureDrawableUri(int featureId, Uri uri) {
        super.setFeatureDrawableUri(featureId, uri);
    }

    /**
     * Stored on the window and read by the framework onTouchEvent, which then finishes the
     * activity on a touch outside its bounds.
     */
    @Override
    public void setFinishOnTouchOutside(boolean finish) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetFinishOnTouchOutside(finish);
        } else {
            super.setFinishOnTouchOutside(finish);
        }
    }

    @Override
    public void thisSetFinishOnTouchOutside(boolean finish) {
        setFinishOnTouchOutside(finish);
    }

    @Override
    public void superSetFinishOnTouchOutside(boolean finish) {
        super.setFinishOnTouchOutside(finish);
    }

    /**
     * Immersive flag read back through the routed isImmersive.
     */
    @Override
    public void setImmersive(boolean i) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetImmersive(i);
        } else {
            super.setImmersive(i);
        }
    }

    @Override
    public void thisSetImmersive(boolean i) {
        setImmersive(i);
    }

    @Override
    public void superSetImmersive(boolean i) {
        super.setImmersive(i);
    }

    /**
     * SDK 29; below it the helpers do nothing and the inherited lock-screen setting stays
     * unchanged.
     */
    @Override
    public void setInheritShowWhenLocked(boolean inheritShowWhenLocked) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetInheritShowWhenLocked(inheritShowWhenLocked);
        } else {
            super.setInheritShowWhenLocked(inheritShowWhenLocked);
        }
    }

    @Override
    public void thisSetInheritShowWhenLocked(boolean inheritShowWhenLocked) {
        if (Build.VERSION.SDK_INT >= 29) {
            setInheritShowWhenLocked(inheritShowWhenLocked);
        }
    }

    @Override
    public void superSetInheritShowWhenLocked(boolean inheritShowWhenLocked) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.setInheritShowWhenLocked(inheritShowWhenLocked);
        }
    }

    /**
     * Replaces what the framework getIntent returns; commonly paired with the routed onNewIntent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetIntent(newIntent);
        } else {
            super.setIntent(newIntent);
        }
    }

    @Override
    public void thisSetIntent(Intent newIntent) {
        setIntent(newIntent);
    }

    @Override
    public void superSetIntent(Intent newIntent) {
        super.setIntent(newIntent);
    }

    /**
     * SDK 30; a null locusId clears the context. Below 30 the helpers do nothing.
     */
    @Override
    public void setLocusContext(LocusId locusId, Bundle bundle) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetLocusContext(locusId, bundle);
        } else {
            super.setLocusContext(locusId, bundle);
        }
    }

    @Override
    public void thisSetLocusContext(LocusId locusId, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 30) {
            setLocusContext(locusId, bundle);
        }
    }

    @Override
    public void superSetLocusContext(LocusId locusId, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 30) {
            super.setLocusContext(locusId, bundle);
        }
    }

    /**
     * setMediaController is final; while this activity is in front, media keys and volume changes
     * go to the given controller.
     */
    @Override
    public void thisSetMediaController(MediaController mediaController) {
        setMediaController(mediaController);
    }

    @Override
    public void superSetMediaController(MediaController mediaController) {
        super.setMediaController(mediaController);
    }

    /**
     * SDK 26; the values apply to later picture-in-picture entries and updates. Below 26 the
     * helpers do nothing.
     */
    @Override
    public void setPictureInPictureParams(PictureInPictureParams args) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetPictureInPictureParams(args);
        } else {
            super.setPictureInPictureParams(args);
        }
    }

    @Override
    public void thisSetPictureInPictureParams(PictureInPictureParams args) {
        if (Build.VERSION.SDK_INT >= 26) {
            setPictureInPictureParams(args);
        }
    }

    @Override
    public void superSetPictureInPictureParams(PictureInPictureParams args) {
        if (Build.VERSION.SDK_INT >= 26) {
            super.setPictureInPictureParams(args);
        }
    }

    /**
     * setProgress is final; progress runs from 0 to 10000 and needs the window's progress feature
     * to be visible.
     */
    @Override
    public void thisSetProgress(int progress) {
        setProgress(progress);
    }

    @Override
    public void superSetProgress(int progress) {
        super.setProgress(progress);
    }

    /**
     * Final in Activity; switches the title progress bar between determinate and indeterminate.
     */
    @Override
    public void thisSetProgressBarIndeterminate(boolean indeterminate) {
        setProgressBarIndeterminate(indeterminate);
    }

    @Override
    public void superSetProgressBarIndeterminate(boolean indeterminate) {
        super.setProgressBarIndeterminate(indeterminate);
    }

    @Override
    public void thisSetProgressBarIndeterminateVisibility(boolean visible) {
        setProgressBarIndeterminateVisibility(visible);
    }

    @Override
    public void superSetProgressBarIndeterminateVisibility(boolean visible) {
        super.setProgressBarIndeterminateVisibility(visible);
    }

    @Override
    public void thisSetProgressBarVisibility(boolean visible) {
        setProgressBarVisibility(visible);
    }

    @Override
    public void superSetProgressBarVisibility(boolean visible) {
        super.setProgressBarVisibility(visible);
    }

    /**
     * An ActivityInfo.SCREEN_ORIENTATION_* value; a change can trigger a configuration change and,
     * without configChanges, a restart.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetRequestedOrientation(requestedOrientation);
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void thisSetRequestedOrientation(int requestedOrientation) {
        setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void superSetRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * setResult is final; resultCode and data reach the caller's onActivityResult after this
     * activity finishes.
     */
    @Override
    public void thisSetResult(int resultCode, Intent data) {
        setResult(resultCode, data);
    }

    @Override
    public void superSetResult(int resultCode, Intent data) {
        super.setResult(resultCode, data);
    }

    @Override
    public void thisSetResult(int resultCode) {
        setResult(resultCode);
    }

    @Override
    public void superSetResult(int resultCode) {
        super.setResult(resultCode);
    }

    /**
     * Final in Activity; uses the same 0 to 10000 scale as setProgress.
     */
    @Override
    public void thisSetSecondaryProgress(int secondaryProgress) {
        setSecondaryProgress(secondaryProgress);
    }

    @Override
    public void superSetSecondaryProgress(int secondaryProgress) {
        super.setSecondaryProgress(secondaryProgress);
    }

    /**
     * SDK 27; below it the helpers do nothing, so the activity does not appear over the lock
     * screen through this call.
     */
    @Override
    public void setShowWhenLocked(boolean showWhenLocked) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetShowWhenLocked(showWhenLocked);
        } else {
            super.setShowWhenLocked(showWhenLocked);
        }
    }

    @Override
    public void thisSetShowWhenLocked(boolean showWhenLocked) {
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(showWhenLocked);
        }
    }

    @Override
    public void superSetShowWhenLocked(boolean showWhenLocked) {
        if (Build.VERSION.SDK_INT >= 27) {
            super.setShowWhenLocked(showWhenLocked);
        }
    }

    /**
     * Label, icon and color used for this task in the recent-tasks list.
     */
    @Override
    public void setTaskDescription(ActivityManager.TaskDescription tm) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetTaskDescription(tm);
        } else {
            super.setTaskDescription(tm);
        }
    }

    @Override
    public void thisSetTaskDescription(ActivityManager.TaskDescription tm) {
        setTaskDescription(tm);
    }

    @Override
    public void superSetTaskDescription(ActivityManager.TaskDescription tm) {
        super.setTaskDescription(tm);
    }

    /**
     * The framework version stores the title and calls the routed onTitleChanged with the current
     * title color.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void thisSetTitle(CharSequence title) {
        setTitle(title);
    }

    @Override
    public void superSetTitle(CharSequence title) {
        super.setTitle(title);
    }

    /**
     * The framework version resolves resId with getText and calls setTitle(CharSequence), which is
     * routed, so the delegate sees both forms.
     */
    @Override
    public void setTitle(int resId) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetTitle(resId);
        } else {
            super.setTitle(resId);
        }
    }

    @Override
    public void thisSetTitle(int resId) {
        setTitle(resId);
    }

    @Override
    public void superSetTitle(int resId) {
        super.setTitle(resId);
    }

    /**
     * The framework version stores the color and calls the routed onTitleChanged with the current
     * title.
     */
    @Override
    public void setTitleColor(int textColor) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetTitleColor(textColor);
        } else {
            super.setTitleColor(textColor);
        }
    }

    @Override
    public void thisSetTitleColor(int textColor) {
        setTitleColor(textColor);
    }

    @Override
    public void superSetTitleColor(int textColor) {
        super.setTitleColor(textColor);
    }

    /**
     * Public from SDK 30, so the helpers return false below it; otherwise the result reports
     * whether the change succeeded.
     */
    @Override
    public boolean setTranslucent(boolean translucent) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisSetTranslucent(translucent);
        } else {
            return super.setTranslucent(translucent);
        }
    }

    @Override
    public boolean thisSetTranslucent(boolean translucent) {
        if (Build.VERSION.SDK_INT >= 30) {
            return setTranslucent(translucent);
        } else {
            return false;
        }
    }

    @Override
    public boolean superSetTranslucent(boolean translucent) {
        if (Build.VERSION.SDK_INT >= 30) {
            return super.setTranslucent(translucent);
        } else {
            return false;
        }
    }

    /**
     * SDK 27; below it the helpers do nothing and the screen is not turned on by this call.
     */
    @Override
    public void setTurnScreenOn(boolean turnScreenOn) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetTurnScreenOn(turnScreenOn);
        } else {
            super.setTurnScreenOn(turnScreenOn);
        }
    }

    @Override
    public void thisSetTurnScreenOn(boolean turnScreenOn) {
        if (Build.VERSION.SDK_INT >= 27) {
            setTurnScreenOn(turnScreenOn);
        }
    }

    @Override
    public void superSetTurnScreenOn(boolean turnScreenOn) {
        if (Build.VERSION.SDK_INT >= 27) {
            super.setTurnScreenOn(turnScreenOn);
        }
    }

    /**
     * On the framework path this shows or hides the decor view once the system has made the window
     * visible.
     */
    @Override
    public void setVisible(boolean visible) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetVisible(visible);
        } else {
            super.setVisible(visible);
        }
    }

    @Override
    public void thisSetVisible(boolean visible) {
        setVisible(visible);
    }

    @Override
    public void superSetVisible(boolean visible) {
        super.setVisible(visible);
    }

    /**
     * setVolumeControlStream is final; streamType is the AudioManager stream the hardware volume
     * keys adjust while this activity is in front.
     */
    @Override
    public void thisSetVolumeControlStream(int streamType) {
        setVolumeControlStream(streamType);
    }

    @Override
    public void superSetVolumeControlStream(int streamType) {
        super.setVolumeControlStream(streamType);
    }


    /**
     * SDK 24; the framework throws NameNotFoundException when requestedComponent is not installed.
     * Below 24 the helpers do nothing and so never throw.
     */
    @Override
    public void setVrModeEnabled(boolean enabled, ComponentName requestedComponent) throws PackageManager.NameNotFoundException {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetVrModeEnabled(enabled, requestedComponent);
        } else {
            super.setVrModeEnabled(enabled, requestedComponent);
        }
    }

    @Override
    public void thisSetVrModeEnabled(boolean enabled, ComponentName requestedComponent) throws PackageManager.NameNotFoundException {
        if (Build.VERSION.SDK_INT >= 24) {
            setVrModeEnabled(enabled, requestedComponent);
        }
    }

    @Override
    public void superSetVrModeEnabled(boolean enabled, ComponentName requestedComponent) throws PackageManager.NameNotFoundException {
        if (Build.VERSION.SDK_INT >= 24) {
            super.setVrModeEnabled(enabled, requestedComponent);
        }
    }

    /**
     * SDK 23; true when the user earlier denied permission without choosing not to be asked again.
     * The helpers return false below 23.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisShouldShowRequestPermissionRationale(permission);
        } else {
            return super.shouldShowRequestPermissionRationale(permission);
        }
    }

    @Override
    public boolean thisShouldShowRequestPermissionRationale(String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            return shouldShowRequestPermissionRationale(permission);
        } else {
            return false;
        }
    }

    @Override
    public boolean superShouldShowRequestPermissionRationale(String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            return super.shouldShowRequestPermissionRationale(permission);
        } else {
            return false;
        }
    }

    /**
     * True when up navigation has to start a new task because this activity runs inside another
     * app's task; the framework onNavigateUp consults this routed method.
     */
    @Override
    public boolean shouldUpRecreateTask(Intent targetIntent) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisShouldUpRecreateTask(targetIntent);
        } else {
            return super.shouldUpRecreateTask(targetIntent);
        }
    }

    @Override
    public boolean thisShouldUpRecreateTask(Intent targetIntent) {
        return shouldUpRecreateTask(targetIntent);
    }

    @Override
    public boolean superShouldUpRecreateTask(Intent targetIntent) {
        return super.shouldUpRecreateTask(targetIntent);
    }

    /**
     * SDK 23; asks the assistant to start with args, returning true when it was started. The
     * helpers return false below 23.
     */
    @Override
    public boolean showAssist(Bundle args) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisShowAssist(args);
        } else {
            return super.showAssist(args);
        }
    }

    @Override
    public boolean thisShowAssist(Bundle args) {
        if (Build.VERSION.SDK_INT >= 23) {
            return showAssist(args);
        } else {
            return false;
        }
    }

    @Override
    public boolean superShowAssist(Bundle args) {
        if (Build.VERSION.SDK_INT >= 23) {
            return super.showAssist(args);
        } else {
            return false;
        }
    }

    /**
     * showDialog is final; it creates the dialog through the routed onCreateDialog when not cached
     * and prepares it through the routed onPrepareDialog before showing.
     */
    @Override
    public void thisShowDialog(int id) {
        showDialog(id);
    }

    @Override
    public void superShowDialog(int id) {
        super.showDialog(id);
    }

    /**
     * Returns false when onCreateDialog produced null for id.
     */
    @Override
    public boolean thisShowDialog(int id, Bundle args) {
        return showDialog(id, args);
    }

    @Override
    public boolean superShowDialog(int id, Bundle args) {
        return super.showDialog(id, args);
    }

    /**
     * SDK 23; shows the message telling the user how to leave lock task mode.
     */
    @Override
    public void showLockTaskEscapeMessage() {
        if (mPluginActivity != null) {
            mPluginActivity.thisShowLockTaskEscapeMessage();
        } else {
            super.showLockTaskEscapeMessage();
        }
    }

    @Override
    public void thisShowLockTaskEscapeMessage() {
        if (Build.VERSION.SDK_INT >= 23) {
            showLockTaskEscapeMessage();
        }
    }

    @Override
    public void superShowLockTaskEscapeMessage() {
        if (Build.VERSION.SDK_INT >= 23) {
            super.showLockTaskEscapeMessage();
        }
    }


    /**
     * The framework version asks the decor view to start the mode, which consults the routed
     * onWindowStartingActionMode; null means no mode was started.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisStartActionMode(callback);
        } else {
            return super.startActionMode(callback);
        }
    }

    @Override
    public ActionMode thisStartActionMode(ActionMode.Callback callback) {
        return startActionMode(callback);
    }

    @Override
    public ActionMode superStartActionMode(ActionMode.Callback callback) {
        return super.startActionMode(callback);
    }


    /**
     * Typed variant from SDK 23; the helpers return null below it.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisStartActionMode(callback, type);
        } else {
            return super.startActionMode(callback, type);
        }
    }
    @Override
    public ActionMode thisStartActionMode(ActionMode.Callback callback, int type) {
        if (Build.VERSION.SDK_INT >= 23) {
            return startActionMode(callback, type);
        } else {
            return null;
        }
    }

    @Override
    public ActionMode superStartActionMode(ActionMode.Callback callback, int type) {
        if (Build.VERSION.SDK_INT >= 23) {
            return super.startActionMode(callback, type);
        } else {
            return null;
        }
    }


    /**
     * The framework version calls the three-argument form with null options, which is routed too.
     * Plain startActivity calls on Activity also end in startActivityForResult with requestCode
     * -1, so the delegate sees those starts here as well.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void thisStartActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void superStartActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * A negative requestCode means no result is expected; options is an ActivityOptions bundle,
     * null for defaults.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartActivityForResult(intent, requestCode, options);
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    @Override
    public void thisStartActivityForResult(Intent intent, int requestCode, Bundle options) {
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void superStartActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Embedded-child form: child is the embedded activity making the request.
     */
    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartActivityFromChild(child, intent, requestCode);
        } else {
            super.startActivityFromChild(child, intent, requestCode);
        }
    }

    @Override
    public void thisStartActivityFromChild(Activity child, Intent intent, int requestCode) {
        startActivityFromChild(child, intent, requestCode);
    }

    @Override
    public void superStartActivityFromChild(Activity child, Intent intent, int requestCode) {
        super.startActivityFromChild(child, intent, requestCode);
    }

    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartActivityFromChild(child, intent, requestCode, options);
        } else {
            super.startActivityFromChild(child, intent, requestCode, options);
        }
    }

    @Override
    public void thisStartActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
        startActivityFromChild(child, intent, requestCode, options);
    }

    @Override
    public void superStartActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
        super.startActivityFromChild(child, intent, requestCode, options);
    }


    /**
     * Start requested by a platform Fragment; its result is delivered back to that fragment.
     */
    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartActivityFromFragment(fragment, intent, requestCode);
        } else {
            super.startActivityFromFragment(fragment, intent, requestCode);
        }
    }

    @Override
    public void thisStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        startActivityFromFragment(fragment, intent, requestCode);
    }

    @Override
    public void superStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        super.startActivityFromFragment(fragment, intent, requestCode);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartActivityFromFragment(fragment, intent, requestCode, options);
        } else {
            super.startActivityFromFragment(fragment, intent, requestCode, options);
        }
    }

    @Override
    public void thisStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        startActivityFromFragment(fragment, intent, requestCode, options);
    }

    @Override
    public void superStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        super.startActivityFromFragment(fragment, intent, requestCode, options);
    }

    /**
     * Starts the activity only when this activity would not be the one to handle it; false means
     * the caller has to handle the intent itself.
     */
    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisStartActivityIfNeeded(intent, requestCode);
        } else {
            return super.startActivityIfNeeded(intent, requestCode);
        }
    }

    @Override
    public boolean thisStartActivityIfNeeded(Intent intent, int requestCode) {
        return startActivityIfNeeded(intent, requestCode);
    }

    @Override
    public boolean superStartActivityIfNeeded(Intent intent, int requestCode) {
        return super.startActivityIfNeeded(intent, requestCode);
    }

    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisStartActivityIfNeeded(intent, requestCode, options);
        } else {
            return super.startActivityIfNeeded(intent, requestCode, options);
        }
    }
    @Override
    public boolean thisStartActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        return startActivityIfNeeded(intent, requestCode, options);
    }
    @Override
    public boolean superStartActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        return super.startActivityIfNeeded(intent, requestCode, options);
    }

    /**
     * Like startActivityForResult with an IntentSender; flagsMask and flagsValues choose which
     * Intent flags from fillInIntent are applied. The framework version calls the options form
     * with null, which is routed.
     */
    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
        } else {
            super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
    }

    @Override
    public void thisStartIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    @Override
    public void superStartIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    /**
     * The framework throws IntentSender.SendIntentException when the sender was cancelled.
     */
    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        } else {
            super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        }
    }

    @Override
    public void thisStartIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    @Override
    public void superStartIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    /**
     * Embedded-child form of the IntentSender start; child is the requesting activity.
     */
    @Override
    public void startIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
        } else {
            super.startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
    }

    @Override
    public void thisStartIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    @Override
    public void superStartIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        super.startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    @Override
    public void startIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        } else {
            super.startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        }
    }

    @Override
    public void thisStartIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    @Override
    public void superStartIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        super.startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    /**
     * SDK 24; privateOptions go to the voice service, and the start is reported through the routed
     * onLocalVoiceInteractionStarted.
     */
    @Override
    public void startLocalVoiceInteraction(Bundle privateOptions) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartLocalVoiceInteraction(privateOptions);
        } else {
            super.startLocalVoiceInteraction(privateOptions);
        }
    }

    @Override
    public void thisStartLocalVoiceInteraction(Bundle privateOptions) {
        if (Build.VERSION.SDK_INT >= 24) {
            startLocalVoiceInteraction(privateOptions);
        }
    }

    @Override
    public void superStartLocalVoiceInteraction(Bundle privateOptions) {
        if (Build.VERSION.SDK_INT >= 24) {
            super.startLocalVoiceInteraction(privateOptions);
        }
    }

    /**
     * Pins the task to the screen; the system may ask the user to confirm, and stopLockTask,
     * routed, ends it.
     */
    @Override
    public void startLockTask() {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartLockTask();
        } else {
            super.startLockTask();
        }
    }

    @Override
    public void thisStartLockTask() {
        startLockTask();
    }

    @Override
    public void superStartLockTask() {
        super.startLockTask();
    }


    /**
     * Deprecated; ties the cursor to this activity's lifecycle so the framework deactivates it on
     * stop and requeries it on restart.
     */
    @Override
    public void startManagingCursor(Cursor c) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartManagingCursor(c);
        } else {
            super.startManagingCursor(c);
        }
    }

    @Override
    public void thisStartManagingCursor(Cursor c) {
        startManagingCursor(c);
    }

    @Override
    public void superStartManagingCursor(Cursor c) {
        super.startManagingCursor(c);
    }

    /**
     * Hands the intent to the next activity that matches it after this one; false when none
     * remains.
     */
    @Override
    public boolean startNextMatchingActivity(Intent intent) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisStartNextMatchingActivity(intent);
        } else {
            return super.startNextMatchingActivity(intent);
        }
    }

    @Override
    public boolean thisStartNextMatchingActivity(Intent intent) {
        return startNextMatchingActivity(intent);
    }

    @Override
    public boolean superStartNextMatchingActivity(Intent intent) {
        return super.startNextMatchingActivity(intent);
    }


    @Override
    public boolean startNextMatchingActivity(Intent intent, Bundle options) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisStartNextMatchingActivity(intent, options);
        } else {
            return super.startNextMatchingActivity(intent, options);
        }
    }

    @Override
    public boolean thisStartNextMatchingActivity(Intent intent, Bundle options) {
        return startNextMatchingActivity(intent, options);
    }

    @Override
    public boolean superStartNextMatchingActivity(Intent intent, Bundle options) {
        return super.startNextMatchingActivity(intent, options);
    }

    /**
     * Releases the transition held by postponeEnterTransition; both are routed.
     */
    @Override
    public void startPostponedEnterTransition() {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartPostponedEnterTransition();
        } else {
            super.startPostponedEnterTransition();
        }
    }

    @Override
    public void thisStartPostponedEnterTransition() {
        startPostponedEnterTransition();
    }

    @Override
    public void superStartPostponedEnterTransition() {
        super.startPostponedEnterTransition();
    }

    /**
     * globalSearch true sends the query to the system-wide search; appSearchData travels with the
     * search request.
     */
    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
        } else {
            super.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
        }
    }

    @Override
    public void thisStartSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
    }

    @Override
    public void superStartSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        super.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
    }

    /**
     * SDK 24; ends the session started by startLocalVoiceInteraction, and the helpers do nothing
     * below 24.
     */
    @Override
    public void stopLocalVoiceInteraction() {
        if (mPluginActivity != null) {
            mPluginActivity.thisStopLocalVoiceInteraction();
        } else {
            super.stopLocalVoiceInteraction();
        }
    }

    @Override
    public void thisStopLocalVoiceInteraction() {
        if (Build.VERSION.SDK_INT >= 24) {
            stopLocalVoiceInteraction();
        }
    }

    @Override
    public void superStopLocalVoiceInteraction() {
        if (Build.VERSION.SDK_INT >= 24) {
            super.stopLocalVoiceInteraction();
        }
    }

    /**
     * Ends the lock task mode started by startLockTask.
     */
    @Override
    public void stopLockTask() {
        if (mPluginActivity != null) {
            mPluginActivity.thisStopLockTask();
        } else {
            super.stopLockTask();
        }
    }

    @Override
    public void thisStopLockTask() {
        stopLockTask();
    }

    @Override
    public void superStopLockTask() {
        super.stopLockTask();
    }

    /**
     * Stops framework management of a cursor handed to startManagingCursor.
     */
    @Override
    public void stopManagingCursor(Cursor c) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStopManagingCursor(c);
        } else {
            super.stopManagingCursor(c);
        }
    }

    @Override
    public void thisStopManagingCursor(Cursor c) {
        stopManagingCursor(c);
    }

    @Override
    public void superStopManagingCursor(Cursor c) {
        super.stopManagingCursor(c);
    }

    /**
     * With get true the activity receives key events even when no view has focus.
     */
    @Override
    public void takeKeyEvents(boolean get) {
        if (mPluginActivity != null) {
            mPluginActivity.thisTakeKeyEvents(get);
        } else {
            super.takeKeyEvents(get);
        }
    }

    @Override
    public void thisTakeKeyEvents(boolean get) {
        takeKeyEvents(get);
    }

    @Override
    public void superTakeKeyEvents(boolean get) {
        super.takeKeyEvents(get);
    }

    /**
     * Runs a search for query directly, without first showing the search UI.
     */
    @Override
    public void triggerSearch(String query, Bundle appSearchData) {
        if (mPluginActivity != null) {
            mPluginActivity.thisTriggerSearch(query, appSearchData);
        } else {
            super.triggerSearch(query, appSearchData);
        }
    }

    @Override
    public void thisTriggerSearch(String query, Bundle appSearchData) {
        triggerSearch(query, appSearchData);
    }

    @Override
    public void superTriggerSearch(String query, Bundle appSearchData) {
        super.triggerSearch(query, appSearchData);
    }


    /**
     * SDK 29; below it the helpers do nothing, so callback stays registered if it had been added
     * another way.
     */
    @Override
    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (mPluginActivity != null) {
            mPluginActivity.thisUnregisterActivityLifecycleCallbacks(callback);
        } else {
            super.unregisterActivityLifecycleCallbacks(callback);
        }
    }

    @Override
    public void thisUnregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (Build.VERSION.SDK_INT >= 29) {
            unregisterActivityLifecycleCallbacks(callback);
        }
    }

    @Override
    public void superUnregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.unregisterActivityLifecycleCallbacks(callback);
        }
    }

    /**
     * On the framework path this removes the activity as the view's context-menu listener.
     */
    @Override
    public void unregisterForContextMenu(View view) {
        if (mPluginActivity != null) {
            mPluginActivity.thisUnregisterForContextMenu(view);
        } else {
            super.unregisterForContextMenu(view);
        }
    }

    @Override
    public void thisUnregisterForContextMenu(View view) {
        unregisterForContextMenu(view);
    }

    @Override
    public void superUnregisterForContextMenu(View view) {
        super.unregisterForContextMenu(view);
    }

}
