/*
 * Routes every GenIPluginActivity call either to a plugin activity or to the matching super method
 * of the host, switching on one field. thisOnCreate fills mPluginActivity from the subclass's
 * loadPluginActivity using the intent given at construction, and finishes the host when that
 * returns null. Before thisOnCreate, and after a load that returned null, every other this-method
 * calls the host's super method. Once a plugin is set, only the plugin gets the call and the
 * host's super method is skipped. Return values and checked exceptions come from whichever side
 * ran.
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
 * Runs a plugin activity inside a host container: the plugin is loaded when the host is created,
 * and each entry point goes to the plugin, or to the host's own Activity behaviour while none is
 * loaded.
 */
public abstract class GenActivityDelegate implements GenIPluginActivity {
    /**
     * Receives every call made while no plugin activity is set; final, so it is never replaced
     * after construction.
     */
    private final GenIHostActivity mHostActivity;
    /**
     * Read only by thisOnCreate, which hands it to loadPluginActivity; thisGetIntent does not
     * return it, and thisSetIntent does not change it.
     */
    private final Intent mIntent;
    /**
     * Null until thisOnCreate assigns the load result. It is public, so code outside this class
     * can read it or swap the target that every later call is routed to. thisOnDestroy leaves it
     * set.
     */
    public IPluginActivity mPluginActivity = null;

    /**
     * Stores both references without checks and loads nothing; no call reaches a plugin until
     * thisOnCreate has run.
     */
    public GenActivityDelegate(GenIHostActivity hostActivity, Intent intent) {
        mHostActivity = hostActivity;
        mIntent = intent;
    }

    /**
     * Unlike the this-methods, returns the host whether or not a plugin is loaded.
     */
    public GenIHostActivity getHostActivity() {
        return mHostActivity;
    }

    /**
     * Builds the plugin activity for the intent. thisOnCreate calls it each time it runs, passing
     * the constructor's intent. Returning null makes thisOnCreate finish the host, and every later
     * call then takes the host path.
     */
    public abstract IPluginActivity loadPluginActivity(Intent intent);

    /**
     * Once a plugin is loaded, extra views go only through the plugin; superAddContentView runs
     * only while mPluginActivity is null.
     */
    @Override
    public void thisAddContentView(View view, ViewGroup.LayoutParams params) {
        if (mPluginActivity != null) {
            mPluginActivity.thisAddContentView(view, params);
            return;
        }
        mHostActivity.superAddContentView(view, params);
    }

    /**
     * Android rejects an override configuration once the activity's resources have been used, so
     * this is reached early. A call made before thisOnCreate finds mPluginActivity null and
     * applies the configuration to the host through superApplyOverrideConfiguration.
     */
    @Override
    public void thisApplyOverrideConfiguration(Configuration overrideConfiguration) {
        if (mPluginActivity != null) {
            mPluginActivity.thisApplyOverrideConfiguration(overrideConfiguration);
            return;
        }
        mHostActivity.superApplyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Like every routed void method, this returns right after the plugin call, so
     * superCloseContextMenu and the plugin never both run for one call.
     */
    @Override
    public void thisCloseContextMenu() {
        if (mPluginActivity != null) {
            mPluginActivity.thisCloseContextMenu();
            return;
        }
        mHostActivity.superCloseContextMenu();
    }

    @Override
    public void thisCloseOptionsMenu() {
        if (mPluginActivity != null) {
            mPluginActivity.thisCloseOptionsMenu();
            return;
        }
        mHostActivity.superCloseOptionsMenu();
    }

    /**
     * The PendingIntent comes from whichever side answers; with a plugin loaded, the plugin's
     * result is returned as is, including null.
     */
    @Override
    public PendingIntent thisCreatePendingResult(int requestCode, Intent data, int flags) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisCreatePendingResult(requestCode, data, flags);
        }
        return mHostActivity.superCreatePendingResult(requestCode, data, flags);
    }

    /**
     * Android's dismissDialog throws IllegalArgumentException for an id that side never showed.
     * thisShowDialog routes by the same check, so while mPluginActivity is unchanged both calls
     * reach one side.
     */
    @Override
    public void thisDismissDialog(int id) {
        if (mPluginActivity != null) {
            mPluginActivity.thisDismissDialog(id);
            return;
        }
        mHostActivity.superDismissDialog(id);
    }

    @Override
    public void thisDismissKeyboardShortcutsHelper() {
        if (mPluginActivity != null) {
            mPluginActivity.thisDismissKeyboardShortcutsHelper();
            return;
        }
        mHostActivity.superDismissKeyboardShortcutsHelper();
    }

    /**
     * True means the plugin consumed the event. When the plugin returns false,
     * superDispatchGenericMotionEvent is not tried as a fallback.
     */
    @Override
    public boolean thisDispatchGenericMotionEvent(MotionEvent ev) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisDispatchGenericMotionEvent(ev);
        }
        return mHostActivity.superDispatchGenericMotionEvent(ev);
    }

    /**
     * Before thisOnCreate, key events go through the host's default dispatch; afterwards the
     * plugin's return value is passed straight back.
     */
    @Override
    public boolean thisDispatchKeyEvent(KeyEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisDispatchKeyEvent(event);
        }
        return mHostActivity.superDispatchKeyEvent(event);
    }

    @Override
    public boolean thisDispatchKeyShortcutEvent(KeyEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisDispatchKeyShortcutEvent(event);
        }
        return mHostActivity.superDispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean thisDispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisDispatchPopulateAccessibilityEvent(event);
        }
        return mHostActivity.superDispatchPopulateAccessibilityEvent(event);
    }

    /**
     * Once a plugin is loaded, touch events go wholly to it; a false from the plugin is returned
     * as is and is not offered to superDispatchTouchEvent.
     */
    @Override
    public boolean thisDispatchTouchEvent(MotionEvent ev) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisDispatchTouchEvent(ev);
        }
        return mHostActivity.superDispatchTouchEvent(ev);
    }

    @Override
    public boolean thisDispatchTrackballEvent(MotionEvent ev) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisDispatchTrackballEvent(ev);
        }
        return mHostActivity.superDispatchTrackballEvent(ev);
    }

    /**
     * With a plugin loaded, the dump describes only what the plugin writes, since superDump is
     * then skipped; prefix, fd, writer and args pass through unchanged.
     */
    @Override
    public void thisDump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        if (mPluginActivity != null) {
            mPluginActivity.thisDump(prefix, fd, writer, args);
            return;
        }
        mHostActivity.superDump(prefix, fd, writer, args);
    }

    /**
     * This form returns nothing, so the caller cannot see whether the system entered
     * picture-in-picture; the overload with params returns that answer.
     */
    @Override
    public void thisEnterPictureInPictureMode() {
        if (mPluginActivity != null) {
            mPluginActivity.thisEnterPictureInPictureMode();
            return;
        }
        mHostActivity.superEnterPictureInPictureMode();
    }

    /**
     * Android's version returns true when the system put the activity into picture-in-picture; the
     * answer comes from whichever side made the request.
     */
    @Override
    public boolean thisEnterPictureInPictureMode(PictureInPictureParams params) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisEnterPictureInPictureMode(params);
        }
        return mHostActivity.superEnterPictureInPictureMode(params);
    }

    /**
     * T is inferred at the call site and the cast is unchecked, so a wrong T fails only where the
     * result is used. On the host side Android returns null when no view has the id.
     */
    @Override
    public <T extends View> T thisFindViewById(int id) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisFindViewById(id);
        }
        return mHostActivity.superFindViewById(id);
    }

    /**
     * With a plugin loaded, only the plugin's thisFinish runs. The delegate does not finish the
     * host itself, so whether the container closes depends on the plugin's code.
     */
    @Override
    public void thisFinish() {
        if (mPluginActivity != null) {
            mPluginActivity.thisFinish();
            return;
        }
        mHostActivity.superFinish();
    }

    /**
     * requestCode names an activity started with thisStartActivityForResult; the start and this
     * call reach the same side only while mPluginActivity is unchanged.
     */
    @Override
    public void thisFinishActivity(int requestCode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisFinishActivity(requestCode);
            return;
        }
        mHostActivity.superFinishActivity(requestCode);
    }

    @Override
    public void thisFinishActivityFromChild(Activity child, int requestCode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisFinishActivityFromChild(child, requestCode);
            return;
        }
        mHostActivity.superFinishActivityFromChild(child, requestCode);
    }

    /**
     * As with thisFinish, superFinishAffinity is not called here when a plugin is set.
     */
    @Override
    public void thisFinishAffinity() {
        if (mPluginActivity != null) {
            mPluginActivity.thisFinishAffinity();
            return;
        }
        mHostActivity.superFinishAffinity();
    }

    @Override
    public void thisFinishAfterTransition() {
        if (mPluginActivity != null) {
            mPluginActivity.thisFinishAfterTransition();
            return;
        }
        mHostActivity.superFinishAfterTransition();
    }

    @Override
    public void thisFinishAndRemoveTask() {
        if (mPluginActivity != null) {
            mPluginActivity.thisFinishAndRemoveTask();
            return;
        }
        mHostActivity.superFinishAndRemoveTask();
    }

    @Override
    public void thisFinishFromChild(Activity child) {
        if (mPluginActivity != null) {
            mPluginActivity.thisFinishFromChild(child);
            return;
        }
        mHostActivity.superFinishFromChild(child);
    }

    /**
     * An action bar obtained before thisOnCreate is the host's. After a successful load the plugin
     * supplies it, and Android's own version returns null when the window has no action bar.
     */
    @Override
    public ActionBar thisGetActionBar() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetActionBar();
        }
        return mHostActivity.superGetActionBar();
    }

    /**
     * Once a plugin is loaded this returns the plugin's answer, which need not be the host's
     * Application; before thisOnCreate it is the host's.
     */
    @Override
    public Application thisGetApplication() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetApplication();
        }
        return mHostActivity.superGetApplication();
    }

    /**
     * Android returns a component only when the activity was started for a result, and null
     * otherwise.
     */
    @Override
    public ComponentName thisGetCallingActivity() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetCallingActivity();
        }
        return mHostActivity.superGetCallingActivity();
    }

    @Override
    public String thisGetCallingPackage() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetCallingPackage();
        }
        return mHostActivity.superGetCallingPackage();
    }

    @Override
    public int thisGetChangingConfigurations() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetChangingConfigurations();
        }
        return mHostActivity.superGetChangingConfigurations();
    }

    @Override
    public Scene thisGetContentScene() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetContentScene();
        }
        return mHostActivity.superGetContentScene();
    }

    /**
     * Pairs with thisSetContentTransitionManager, which routes by the same check.
     */
    @Override
    public TransitionManager thisGetContentTransitionManager() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetContentTransitionManager();
        }
        return mHostActivity.superGetContentTransitionManager();
    }

    /**
     * Android returns null when no view has focus; with a plugin loaded the focused view comes
     * from the plugin.
     */
    @Override
    public View thisGetCurrentFocus() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetCurrentFocus();
        }
        return mHostActivity.superGetCurrentFocus();
    }

    /**
     * Fragments added through the returned manager belong to the side that returned it;
     * thisOnAttachFragment routes by the same check.
     */
    @Override
    public FragmentManager thisGetFragmentManager() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetFragmentManager();
        }
        return mHostActivity.superGetFragmentManager();
    }

    /**
     * Before thisOnCreate this returns the host's own intent, not mIntent. After a load it returns
     * the plugin's intent, and thisSetIntent forwards changes to the plugin.
     */
    @Override
    public Intent thisGetIntent() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetIntent();
        }
        return mHostActivity.superGetIntent();
    }

    /**
     * A call made before thisOnCreate reaches the host's super method even if the previous
     * instance routed thisOnRetainNonConfigurationInstance to a plugin, so such an early read gets
     * what the host side retained.
     */
    @Override
    public Object thisGetLastNonConfigurationInstance() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetLastNonConfigurationInstance();
        }
        return mHostActivity.superGetLastNonConfigurationInstance();
    }

    /**
     * Before thisOnCreate this returns the host's inflater; after a successful load it returns the
     * plugin's.
     */
    @Override
    public LayoutInflater thisGetLayoutInflater() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetLayoutInflater();
        }
        return mHostActivity.superGetLayoutInflater();
    }

    @Override
    public LoaderManager thisGetLoaderManager() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetLoaderManager();
        }
        return mHostActivity.superGetLoaderManager();
    }

    /**
     * Android derives this name from the component class, relative to the package, so on the host
     * side it names the container, not the plugin class.
     */
    @Override
    public String thisGetLocalClassName() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetLocalClassName();
        }
        return mHostActivity.superGetLocalClassName();
    }

    @Override
    public int thisGetMaxNumPictureInPictureActions() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetMaxNumPictureInPictureActions();
        }
        return mHostActivity.superGetMaxNumPictureInPictureActions();
    }

    /**
     * Pairs with thisSetMediaController; once a plugin is loaded, both reach the plugin.
     */
    @Override
    public MediaController thisGetMediaController() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetMediaController();
        }
        return mHostActivity.superGetMediaController();
    }

    @Override
    public MenuInflater thisGetMenuInflater() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetMenuInflater();
        }
        return mHostActivity.superGetMenuInflater();
    }

    /**
     * Android returns a parent only for an embedded child activity, and null otherwise.
     */
    @Override
    public Activity thisGetParent() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetParent();
        }
        return mHostActivity.superGetParent();
    }

    /**
     * On the host side Android builds this intent from the container's manifest parent, so without
     * a plugin the up target is the host's.
     */
    @Override
    public Intent thisGetParentActivityIntent() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetParentActivityIntent();
        }
        return mHostActivity.superGetParentActivityIntent();
    }

    /**
     * Android names the activity-private preferences file after the local class name, so the
     * host-side file belongs to the container; see thisGetLocalClassName.
     */
    @Override
    public SharedPreferences thisGetPreferences(int mode) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetPreferences(mode);
        }
        return mHostActivity.superGetPreferences(mode);
    }

    @Override
    public Uri thisGetReferrer() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetReferrer();
        }
        return mHostActivity.superGetReferrer();
    }

    /**
     * Pairs with thisSetRequestedOrientation; both check mPluginActivity the same way.
     */
    @Override
    public int thisGetRequestedOrientation() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetRequestedOrientation();
        }
        return mHostActivity.superGetRequestedOrientation();
    }

    @Override
    public SearchEvent thisGetSearchEvent() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetSearchEvent();
        }
        return mHostActivity.superGetSearchEvent();
    }

    @Override
    public int thisGetTaskId() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetTaskId();
        }
        return mHostActivity.superGetTaskId();
    }

    /**
     * Pairs with thisSetTitle and thisOnTitleChanged, which route by the same check.
     */
    @Override
    public CharSequence thisGetTitle() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetTitle();
        }
        return mHostActivity.superGetTitle();
    }

    @Override
    public int thisGetTitleColor() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetTitleColor();
        }
        return mHostActivity.superGetTitleColor();
    }

    @Override
    public VoiceInteractor thisGetVoiceInteractor() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetVoiceInteractor();
        }
        return mHostActivity.superGetVoiceInteractor();
    }

    /**
     * Pairs with thisSetVolumeControlStream.
     */
    @Override
    public int thisGetVolumeControlStream() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetVolumeControlStream();
        }
        return mHostActivity.superGetVolumeControlStream();
    }

    /**
     * Before thisOnCreate, setup code that needs the window gets the host's own Window; afterwards
     * it gets whatever the plugin returns.
     */
    @Override
    public Window thisGetWindow() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetWindow();
        }
        return mHostActivity.superGetWindow();
    }

    @Override
    public WindowManager thisGetWindowManager() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisGetWindowManager();
        }
        return mHostActivity.superGetWindowManager();
    }

    @Override
    public boolean thisHasWindowFocus() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisHasWindowFocus();
        }
        return mHostActivity.superHasWindowFocus();
    }

    /**
     * Android rebuilds the menu through onCreateOptionsMenu the next time the menu is shown;
     * thisOnCreateOptionsMenu here checks mPluginActivity the same way.
     */
    @Override
    public void thisInvalidateOptionsMenu() {
        if (mPluginActivity != null) {
            mPluginActivity.thisInvalidateOptionsMenu();
            return;
        }
        mHostActivity.superInvalidateOptionsMenu();
    }

    @Override
    public boolean thisIsActivityTransitionRunning() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsActivityTransitionRunning();
        }
        return mHostActivity.superIsActivityTransitionRunning();
    }

    @Override
    public boolean thisIsChangingConfigurations() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsChangingConfigurations();
        }
        return mHostActivity.superIsChangingConfigurations();
    }

    @Override
    public boolean thisIsChild() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsChild();
        }
        return mHostActivity.superIsChild();
    }

    /**
     * thisOnDestroy does not clear mPluginActivity, so after destruction this still asks the
     * plugin.
     */
    @Override
    public boolean thisIsDestroyed() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsDestroyed();
        }
        return mHostActivity.superIsDestroyed();
    }

    /**
     * After a failed load, thisOnCreate has already called superFinish, so on Android this
     * host-side answer is then true.
     */
    @Override
    public boolean thisIsFinishing() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsFinishing();
        }
        return mHostActivity.superIsFinishing();
    }

    /**
     * Pairs with thisSetImmersive.
     */
    @Override
    public boolean thisIsImmersive() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsImmersive();
        }
        return mHostActivity.superIsImmersive();
    }

    /**
     * Pairs with the two thisOnMultiWindowModeChanged overloads.
     */
    @Override
    public boolean thisIsInMultiWindowMode() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsInMultiWindowMode();
        }
        return mHostActivity.superIsInMultiWindowMode();
    }

    /**
     * Pairs with the two thisOnPictureInPictureModeChanged overloads.
     */
    @Override
    public boolean thisIsInPictureInPictureMode() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsInPictureInPictureMode();
        }
        return mHostActivity.superIsInPictureInPictureMode();
    }

    @Override
    public boolean thisIsLocalVoiceInteractionSupported() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsLocalVoiceInteractionSupported();
        }
        return mHostActivity.superIsLocalVoiceInteractionSupported();
    }

    @Override
    public boolean thisIsTaskRoot() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsTaskRoot();
        }
        return mHostActivity.superIsTaskRoot();
    }

    @Override
    public boolean thisIsVoiceInteraction() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsVoiceInteraction();
        }
        return mHostActivity.superIsVoiceInteraction();
    }

    @Override
    public boolean thisIsVoiceInteractionRoot() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisIsVoiceInteractionRoot();
        }
        return mHostActivity.superIsVoiceInteractionRoot();
    }

    /**
     * The returned cursor is managed by the side that created it; thisStopManagingCursor reaches
     * the same side only while mPluginActivity is unchanged.
     */
    @Override
    public Cursor thisManagedQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisManagedQuery(uri, projection, selection, selectionArgs, sortOrder);
        }
        return mHostActivity.superManagedQuery(uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Android returns true if the task was moved. nonRoot false makes it act only when the
     * activity is the root of its task.
     */
    @Override
    public boolean thisMoveTaskToBack(boolean nonRoot) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisMoveTaskToBack(nonRoot);
        }
        return mHostActivity.superMoveTaskToBack(nonRoot);
    }

    /**
     * Android returns true when it reached the up target.
     */
    @Override
    public boolean thisNavigateUpTo(Intent upIntent) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisNavigateUpTo(upIntent);
        }
        return mHostActivity.superNavigateUpTo(upIntent);
    }

    @Override
    public boolean thisNavigateUpToFromChild(Activity child, Intent upIntent) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisNavigateUpToFromChild(child, upIntent);
        }
        return mHostActivity.superNavigateUpToFromChild(child, upIntent);
    }

    /**
     * Action mode start and finish notices route by the same check, so a mode started while a
     * plugin is set is reported to that plugin.
     */
    @Override
    public void thisOnActionModeFinished(ActionMode mode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnActionModeFinished(mode);
            return;
        }
        mHostActivity.superOnActionModeFinished(mode);
    }

    @Override
    public void thisOnActionModeStarted(ActionMode mode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnActionModeStarted(mode);
            return;
        }
        mHostActivity.superOnActionModeStarted(mode);
    }

    @Override
    public void thisOnActivityReenter(int resultCode, Intent data) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnActivityReenter(resultCode, data);
            return;
        }
        mHostActivity.superOnActivityReenter(resultCode, data);
    }

    /**
     * Once a plugin is set, results are delivered to it whichever side started the request; the
     * request code is passed on unchanged for it to match.
     */
    @Override
    public void thisOnActivityResult(int requestCode, int resultCode, Intent intent) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnActivityResult(requestCode, resultCode, intent);
            return;
        }
        mHostActivity.superOnActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Android applies themes while the activity is being set up, which can happen before
     * thisOnCreate; such calls reach superOnApplyThemeResource. first is true on the first
     * application for this theme.
     */
    @Override
    public void thisOnApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnApplyThemeResource(theme, resid, first);
            return;
        }
        mHostActivity.superOnApplyThemeResource(theme, resid, first);
    }

    /**
     * Pairs with thisGetFragmentManager.
     */
    @Override
    public void thisOnAttachFragment(Fragment fragment) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnAttachFragment(fragment);
            return;
        }
        mHostActivity.superOnAttachFragment(fragment);
    }

    /**
     * Android attaches the window after onResume, so when loading succeeded this normally finds
     * the plugin set.
     */
    @Override
    public void thisOnAttachedToWindow() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnAttachedToWindow();
            return;
        }
        mHostActivity.superOnAttachedToWindow();
    }

    /**
     * With a plugin loaded, back goes only to the plugin; the host's default back handling, which
     * on Android finishes the activity, runs only when no plugin is set.
     */
    @Override
    public void thisOnBackPressed() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnBackPressed();
            return;
        }
        mHostActivity.superOnBackPressed();
    }

    @Override
    public void thisOnChildTitleChanged(Activity childActivity, CharSequence title) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnChildTitleChanged(childActivity, title);
            return;
        }
        mHostActivity.superOnChildTitleChanged(childActivity, title);
    }

    /**
     * Android calls this only for changes the activity declares it handles itself; with a plugin
     * set, the plugin receives the new configuration and the host does not.
     */
    @Override
    public void thisOnConfigurationChanged(Configuration newConfig) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnConfigurationChanged(newConfig);
            return;
        }
        mHostActivity.superOnConfigurationChanged(newConfig);
    }

    @Override
    public void thisOnContentChanged() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnContentChanged();
            return;
        }
        mHostActivity.superOnContentChanged();
    }

    @Override
    public boolean thisOnContextItemSelected(MenuItem item) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnContextItemSelected(item);
        }
        return mHostActivity.superOnContextItemSelected(item);
    }

    @Override
    public void thisOnContextMenuClosed(Menu menu) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnContextMenuClosed(menu);
            return;
        }
        mHostActivity.superOnContextMenuClosed(menu);
    }

    /**
     * This is the only routed method with no null check. Each time it runs it calls
     * loadPluginActivity and overwrites mPluginActivity, even if a plugin was already set.
     */
    @Override
    public void thisOnCreate(Bundle savedInstanceState) {
        // Every call that arrives after this assignment is routed by its result; calls made during
        // loadPluginActivity still see the earlier value.
        mPluginActivity = loadPluginActivity(mIntent);
        if (mPluginActivity != null) {
            // The restored bundle goes unchanged to the new plugin; the host's superOnCreate is
            // not called on this path.
            mPluginActivity.thisOnCreate(savedInstanceState);
        } else {
            // With no plugin the host is finished at once. superOnCreate is not called here
            // either, and later calls fall back to the host's super methods.
            mHostActivity.superFinish();
        }
    }

    /**
     * Creating, selecting and closing a context menu all route by the same check, so one menu's
     * events reach one side while mPluginActivity is unchanged.
     */
    @Override
    public void thisOnCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnCreateContextMenu(menu, v, menuInfo);
            return;
        }
        mHostActivity.superOnCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public CharSequence thisOnCreateDescription() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreateDescription();
        }
        return mHostActivity.superOnCreateDescription();
    }

    /**
     * thisShowDialog, both thisOnCreateDialog forms, thisOnPrepareDialog, thisDismissDialog and
     * thisRemoveDialog all route by the same check, so the side that creates a managed dialog also
     * prepares and removes it while mPluginActivity is unchanged.
     */
    @Override
    public Dialog thisOnCreateDialog(int id) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreateDialog(id);
        }
        return mHostActivity.superOnCreateDialog(id);
    }

    @Override
    public Dialog thisOnCreateDialog(int id, Bundle args) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreateDialog(id, args);
        }
        return mHostActivity.superOnCreateDialog(id, args);
    }

    @Override
    public void thisOnCreateNavigateUpTaskStack(TaskStackBuilder builder) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnCreateNavigateUpTaskStack(builder);
            return;
        }
        mHostActivity.superOnCreateNavigateUpTaskStack(builder);
    }

    /**
     * Android shows the options menu only if this returns true; once a plugin is loaded, the
     * plugin's answer decides.
     */
    @Override
    public boolean thisOnCreateOptionsMenu(Menu menu) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreateOptionsMenu(menu);
        }
        return mHostActivity.superOnCreateOptionsMenu(menu);
    }

    @Override
    public boolean thisOnCreatePanelMenu(int featureId, Menu menu) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreatePanelMenu(featureId, menu);
        }
        return mHostActivity.superOnCreatePanelMenu(featureId, menu);
    }

    /**
     * Returning null asks Android to build the default panel view.
     */
    @Override
    public View thisOnCreatePanelView(int featureId) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreatePanelView(featureId);
        }
        return mHostActivity.superOnCreatePanelView(featureId);
    }

    @Override
    public boolean thisOnCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreateThumbnail(outBitmap, canvas);
        }
        return mHostActivity.superOnCreateThumbnail(outBitmap, canvas);
    }

    /**
     * A null result lets the layout inflater create the view itself. With a plugin loaded, every
     * tag inflated through this factory hook reaches the plugin.
     */
    @Override
    public View thisOnCreateView(String name, Context context, AttributeSet attrs) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreateView(name, context, attrs);
        }
        return mHostActivity.superOnCreateView(name, context, attrs);
    }

    /**
     * This form also receives the parent view; on the host side Android's default handles the
     * fragment tag and otherwise returns null.
     */
    @Override
    public View thisOnCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnCreateView(parent, name, context, attrs);
        }
        return mHostActivity.superOnCreateView(parent, name, context, attrs);
    }

    /**
     * Only the plugin is told of destruction. mPluginActivity is not cleared, so later calls such
     * as thisIsDestroyed still reach the plugin, and superOnDestroy runs only when no plugin was
     * loaded.
     */
    @Override
    public void thisOnDestroy() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnDestroy();
            return;
        }
        mHostActivity.superOnDestroy();
    }

    @Override
    public void thisOnDetachedFromWindow() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnDetachedFromWindow();
            return;
        }
        mHostActivity.superOnDetachedFromWindow();
    }

    @Override
    public void thisOnEnterAnimationComplete() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnEnterAnimationComplete();
            return;
        }
        mHostActivity.superOnEnterAnimationComplete();
    }

    /**
     * Android calls this for generic motion that no view consumed; false means the event was not
     * handled.
     */
    @Override
    public boolean thisOnGenericMotionEvent(MotionEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnGenericMotionEvent(event);
        }
        return mHostActivity.superOnGenericMotionEvent(event);
    }

    /**
     * The delegate never invokes the callback itself; only the side that runs can deliver the
     * action list.
     */
    @Override
    public void thisOnGetDirectActions(CancellationSignal cancellationSignal, Consumer<List<DirectAction>> callback) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnGetDirectActions(cancellationSignal, callback);
            return;
        }
        mHostActivity.superOnGetDirectActions(cancellationSignal, callback);
    }

    /**
     * The key callbacks return true when handled. onKeyDown, onKeyLongPress, onKeyMultiple,
     * onKeyShortcut and onKeyUp each check mPluginActivity separately, so a key pressed before
     * thisOnCreate and released after it would reach different sides.
     */
    @Override
    public boolean thisOnKeyDown(int keyCode, KeyEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnKeyDown(keyCode, event);
        }
        return mHostActivity.superOnKeyDown(keyCode, event);
    }

    @Override
    public boolean thisOnKeyLongPress(int keyCode, KeyEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnKeyLongPress(keyCode, event);
        }
        return mHostActivity.superOnKeyLongPress(keyCode, event);
    }

    @Override
    public boolean thisOnKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnKeyMultiple(keyCode, repeatCount, event);
        }
        return mHostActivity.superOnKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean thisOnKeyShortcut(int keyCode, KeyEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnKeyShortcut(keyCode, event);
        }
        return mHostActivity.superOnKeyShortcut(keyCode, event);
    }

    @Override
    public boolean thisOnKeyUp(int keyCode, KeyEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnKeyUp(keyCode, event);
        }
        return mHostActivity.superOnKeyUp(keyCode, event);
    }

    /**
     * The started and stopped notices pair with thisStartLocalVoiceInteraction and
     * thisStopLocalVoiceInteraction, which route by the same check.
     */
    @Override
    public void thisOnLocalVoiceInteractionStarted() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnLocalVoiceInteractionStarted();
            return;
        }
        mHostActivity.superOnLocalVoiceInteractionStarted();
    }

    @Override
    public void thisOnLocalVoiceInteractionStopped() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnLocalVoiceInteractionStopped();
            return;
        }
        mHostActivity.superOnLocalVoiceInteractionStopped();
    }

    @Override
    public void thisOnLowMemory() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnLowMemory();
            return;
        }
        mHostActivity.superOnLowMemory();
    }

    /**
     * On the host side, Android's default for this panel callback dispatches to
     * onOptionsItemSelected or onContextItemSelected.
     */
    @Override
    public boolean thisOnMenuItemSelected(int featureId, MenuItem item) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnMenuItemSelected(featureId, item);
        }
        return mHostActivity.superOnMenuItemSelected(featureId, item);
    }

    /**
     * Returning true lets the menu open.
     */
    @Override
    public boolean thisOnMenuOpened(int featureId, Menu menu) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnMenuOpened(featureId, menu);
        }
        return mHostActivity.superOnMenuOpened(featureId, menu);
    }

    @Override
    public void thisOnMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnMultiWindowModeChanged(isInMultiWindowMode, newConfig);
            return;
        }
        mHostActivity.superOnMultiWindowModeChanged(isInMultiWindowMode, newConfig);
    }

    @Override
    public void thisOnMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnMultiWindowModeChanged(isInMultiWindowMode);
            return;
        }
        mHostActivity.superOnMultiWindowModeChanged(isInMultiWindowMode);
    }

    /**
     * True means up navigation was handled.
     */
    @Override
    public boolean thisOnNavigateUp() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnNavigateUp();
        }
        return mHostActivity.superOnNavigateUp();
    }

    @Override
    public boolean thisOnNavigateUpFromChild(Activity child) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnNavigateUpFromChild(child);
        }
        return mHostActivity.superOnNavigateUpFromChild(child);
    }

    /**
     * Once a plugin is set, a new intent for the container goes only to the plugin. Android does
     * not change getIntent here; thisSetIntent does that.
     */
    @Override
    public void thisOnNewIntent(Intent intent) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnNewIntent(intent);
            return;
        }
        mHostActivity.superOnNewIntent(intent);
    }

    /**
     * True consumes the item.
     */
    @Override
    public boolean thisOnOptionsItemSelected(MenuItem item) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnOptionsItemSelected(item);
        }
        return mHostActivity.superOnOptionsItemSelected(item);
    }

    @Override
    public void thisOnOptionsMenuClosed(Menu menu) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnOptionsMenuClosed(menu);
            return;
        }
        mHostActivity.superOnOptionsMenuClosed(menu);
    }

    @Override
    public void thisOnPanelClosed(int featureId, Menu menu) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPanelClosed(featureId, menu);
            return;
        }
        mHostActivity.superOnPanelClosed(featureId, menu);
    }

    /**
     * onStart, onResume, onPause, onStop, onRestart and onDestroy each go only to the plugin once
     * it is set; the host's super lifecycle methods are then not called through this delegate.
     */
    @Override
    public void thisOnPause() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPause();
            return;
        }
        mHostActivity.superOnPause();
    }

    /**
     * As with thisOnGetDirectActions, the delegate never invokes callback itself.
     */
    @Override
    public void thisOnPerformDirectAction(String actionId, Bundle arguments, CancellationSignal cancellationSignal, Consumer<Bundle> callback) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPerformDirectAction(actionId, arguments, cancellationSignal, callback);
            return;
        }
        mHostActivity.superOnPerformDirectAction(actionId, arguments, cancellationSignal, callback);
    }

    @Override
    public void thisOnPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
            return;
        }
        mHostActivity.superOnPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
    }

    @Override
    public void thisOnPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPictureInPictureModeChanged(isInPictureInPictureMode);
            return;
        }
        mHostActivity.superOnPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    @Override
    public boolean thisOnPictureInPictureRequested() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnPictureInPictureRequested();
        }
        return mHostActivity.superOnPictureInPictureRequested();
    }

    /**
     * Runs after onCreate. If thisOnCreate finished the host because loading failed, both
     * overloads reach superOnPostCreate.
     */
    @Override
    public void thisOnPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPostCreate(savedInstanceState, persistentState);
            return;
        }
        mHostActivity.superOnPostCreate(savedInstanceState, persistentState);
    }

    @Override
    public void thisOnPostCreate(Bundle savedInstanceState) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPostCreate(savedInstanceState);
            return;
        }
        mHostActivity.superOnPostCreate(savedInstanceState);
    }

    @Override
    public void thisOnPostResume() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPostResume();
            return;
        }
        mHostActivity.superOnPostResume();
    }

    @Override
    public void thisOnPrepareDialog(int id, Dialog dialog, Bundle args) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPrepareDialog(id, dialog, args);
            return;
        }
        mHostActivity.superOnPrepareDialog(id, dialog, args);
    }

    @Override
    public void thisOnPrepareDialog(int id, Dialog dialog) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPrepareDialog(id, dialog);
            return;
        }
        mHostActivity.superOnPrepareDialog(id, dialog);
    }

    @Override
    public void thisOnPrepareNavigateUpTaskStack(TaskStackBuilder builder) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnPrepareNavigateUpTaskStack(builder);
            return;
        }
        mHostActivity.superOnPrepareNavigateUpTaskStack(builder);
    }

    /**
     * Android calls this before each display of the menu; true keeps the menu shown.
     */
    @Override
    public boolean thisOnPrepareOptionsMenu(Menu menu) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnPrepareOptionsMenu(menu);
        }
        return mHostActivity.superOnPrepareOptionsMenu(menu);
    }

    /**
     * True lets the panel show. On the host side, Android's default asks onPrepareOptionsMenu
     * about the options panel.
     */
    @Override
    public boolean thisOnPreparePanel(int featureId, View view, Menu menu) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnPreparePanel(featureId, view, menu);
        }
        return mHostActivity.superOnPreparePanel(featureId, view, menu);
    }

    @Override
    public void thisOnProvideAssistContent(AssistContent outContent) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnProvideAssistContent(outContent);
            return;
        }
        mHostActivity.superOnProvideAssistContent(outContent);
    }

    @Override
    public void thisOnProvideAssistData(Bundle data) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnProvideAssistData(data);
            return;
        }
        mHostActivity.superOnProvideAssistData(data);
    }

    /**
     * The data list is filled in place by whichever side runs.
     */
    @Override
    public void thisOnProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnProvideKeyboardShortcuts(data, menu, deviceId);
            return;
        }
        mHostActivity.superOnProvideKeyboardShortcuts(data, menu, deviceId);
    }

    /**
     * On the host side Android's default returns null, meaning no referrer is offered.
     */
    @Override
    public Uri thisOnProvideReferrer() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnProvideReferrer();
        }
        return mHostActivity.superOnProvideReferrer();
    }

    /**
     * Pairs with thisRequestPermissions. Once a plugin is set, results go to it whichever side
     * asked, matched by requestCode.
     */
    @Override
    public void thisOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        mHostActivity.superOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void thisOnRestart() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnRestart();
            return;
        }
        mHostActivity.superOnRestart();
    }

    /**
     * Android calls restore after onStart, and only when there is saved state; thisOnCreate has
     * already passed the same bundle on.
     */
    @Override
    public void thisOnRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnRestoreInstanceState(savedInstanceState, persistentState);
            return;
        }
        mHostActivity.superOnRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    public void thisOnRestoreInstanceState(Bundle savedInstanceState) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnRestoreInstanceState(savedInstanceState);
            return;
        }
        mHostActivity.superOnRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void thisOnResume() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnResume();
            return;
        }
        mHostActivity.superOnResume();
    }

    /**
     * The returned object is handed to the next instance's getLastNonConfigurationInstance; see
     * thisGetLastNonConfigurationInstance for a read made before thisOnCreate.
     */
    @Override
    public Object thisOnRetainNonConfigurationInstance() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnRetainNonConfigurationInstance();
        }
        return mHostActivity.superOnRetainNonConfigurationInstance();
    }

    /**
     * When a plugin is set, superOnSaveInstanceState is skipped; in Android that super method
     * saves the window's view hierarchy state.
     */
    @Override
    public void thisOnSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnSaveInstanceState(outState, outPersistentState);
            return;
        }
        mHostActivity.superOnSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void thisOnSaveInstanceState(Bundle outState) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnSaveInstanceState(outState);
            return;
        }
        mHostActivity.superOnSaveInstanceState(outState);
    }

    /**
     * True when a search was launched; false means the activity blocks it.
     */
    @Override
    public boolean thisOnSearchRequested() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnSearchRequested();
        }
        return mHostActivity.superOnSearchRequested();
    }

    @Override
    public boolean thisOnSearchRequested(SearchEvent searchEvent) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnSearchRequested(searchEvent);
        }
        return mHostActivity.superOnSearchRequested(searchEvent);
    }

    @Override
    public void thisOnStart() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnStart();
            return;
        }
        mHostActivity.superOnStart();
    }

    @Override
    public void thisOnStateNotSaved() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnStateNotSaved();
            return;
        }
        mHostActivity.superOnStateNotSaved();
    }

    @Override
    public void thisOnStop() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnStop();
            return;
        }
        mHostActivity.superOnStop();
    }

    @Override
    public void thisOnTitleChanged(CharSequence title, int color) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnTitleChanged(title, color);
            return;
        }
        mHostActivity.superOnTitleChanged(title, color);
    }

    @Override
    public void thisOnTopResumedActivityChanged(boolean topResumedActivity) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnTopResumedActivityChanged(topResumedActivity);
            return;
        }
        mHostActivity.superOnTopResumedActivityChanged(topResumedActivity);
    }

    /**
     * Android calls this only for touches that no view consumed; false leaves them unhandled,
     * because the host is not asked.
     */
    @Override
    public boolean thisOnTouchEvent(MotionEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnTouchEvent(event);
        }
        return mHostActivity.superOnTouchEvent(event);
    }

    @Override
    public boolean thisOnTrackballEvent(MotionEvent event) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnTrackballEvent(event);
        }
        return mHostActivity.superOnTrackballEvent(event);
    }

    /**
     * level is one of Android's ComponentCallbacks2 trim levels and is passed on unchanged.
     */
    @Override
    public void thisOnTrimMemory(int level) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnTrimMemory(level);
            return;
        }
        mHostActivity.superOnTrimMemory(level);
    }

    @Override
    public void thisOnUserInteraction() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnUserInteraction();
            return;
        }
        mHostActivity.superOnUserInteraction();
    }

    /**
     * Android calls this just before onPause when the user leaves the activity by choice.
     */
    @Override
    public void thisOnUserLeaveHint() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnUserLeaveHint();
            return;
        }
        mHostActivity.superOnUserLeaveHint();
    }

    @Override
    public void thisOnVisibleBehindCanceled() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnVisibleBehindCanceled();
            return;
        }
        mHostActivity.superOnVisibleBehindCanceled();
    }

    @Override
    public void thisOnWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnWindowAttributesChanged(params);
            return;
        }
        mHostActivity.superOnWindowAttributesChanged(params);
    }

    @Override
    public void thisOnWindowFocusChanged(boolean hasFocus) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOnWindowFocusChanged(hasFocus);
            return;
        }
        mHostActivity.superOnWindowFocusChanged(hasFocus);
    }

    @Override
    public ActionMode thisOnWindowStartingActionMode(ActionMode.Callback callback) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnWindowStartingActionMode(callback);
        }
        return mHostActivity.superOnWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode thisOnWindowStartingActionMode(ActionMode.Callback callback, int type) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisOnWindowStartingActionMode(callback, type);
        }
        return mHostActivity.superOnWindowStartingActionMode(callback, type);
    }

    @Override
    public void thisOpenContextMenu(View view) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOpenContextMenu(view);
            return;
        }
        mHostActivity.superOpenContextMenu(view);
    }

    @Override
    public void thisOpenOptionsMenu() {
        if (mPluginActivity != null) {
            mPluginActivity.thisOpenOptionsMenu();
            return;
        }
        mHostActivity.superOpenOptionsMenu();
    }

    /**
     * Android applies this only right after startActivity or finish, so it must reach the side
     * that made that call; that holds while mPluginActivity is unchanged.
     */
    @Override
    public void thisOverridePendingTransition(int enterAnim, int exitAnim) {
        if (mPluginActivity != null) {
            mPluginActivity.thisOverridePendingTransition(enterAnim, exitAnim);
            return;
        }
        mHostActivity.superOverridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * Must be balanced by thisStartPostponedEnterTransition on the same side, or the enter
     * transition stays postponed.
     */
    @Override
    public void thisPostponeEnterTransition() {
        if (mPluginActivity != null) {
            mPluginActivity.thisPostponeEnterTransition();
            return;
        }
        mHostActivity.superPostponeEnterTransition();
    }

    @Override
    public void thisRecreate() {
        if (mPluginActivity != null) {
            mPluginActivity.thisRecreate();
            return;
        }
        mHostActivity.superRecreate();
    }

    /**
     * Registration and thisUnregisterActivityLifecycleCallbacks check mPluginActivity
     * independently; they reach the same side only if mPluginActivity did not change in between.
     */
    @Override
    public void thisRegisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (mPluginActivity != null) {
            mPluginActivity.thisRegisterActivityLifecycleCallbacks(callback);
            return;
        }
        mHostActivity.superRegisterActivityLifecycleCallbacks(callback);
    }

    /**
     * Registration and thisUnregisterForContextMenu go to whichever side is current at the time of
     * each call.
     */
    @Override
    public void thisRegisterForContextMenu(View view) {
        if (mPluginActivity != null) {
            mPluginActivity.thisRegisterForContextMenu(view);
            return;
        }
        mHostActivity.superRegisterForContextMenu(view);
    }

    /**
     * Android returns true when the instance was released.
     */
    @Override
    public boolean thisReleaseInstance() {
        if (mPluginActivity != null) {
            return mPluginActivity.thisReleaseInstance();
        }
        return mHostActivity.superReleaseInstance();
    }

    @Override
    public void thisRemoveDialog(int id) {
        if (mPluginActivity != null) {
            mPluginActivity.thisRemoveDialog(id);
            return;
        }
        mHostActivity.superRemoveDialog(id);
    }

    @Override
    public void thisReportFullyDrawn() {
        if (mPluginActivity != null) {
            mPluginActivity.thisReportFullyDrawn();
            return;
        }
        mHostActivity.superReportFullyDrawn();
    }

    @Override
    public DragAndDropPermissions thisRequestDragAndDropPermissions(DragEvent dragEvent) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisRequestDragAndDropPermissions(dragEvent);
        }
        return mHostActivity.superRequestDragAndDropPermissions(dragEvent);
    }

    /**
     * Android answers through onRequestPermissionsResult; see thisOnRequestPermissionsResult for
     * where that answer goes.
     */
    @Override
    public void thisRequestPermissions(String[] permissions, int requestCode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisRequestPermissions(permissions, requestCode);
            return;
        }
        mHostActivity.superRequestPermissions(permissions, requestCode);
    }

    @Override
    public void thisRequestShowKeyboardShortcuts() {
        if (mPluginActivity != null) {
            mPluginActivity.thisRequestShowKeyboardShortcuts();
            return;
        }
        mHostActivity.superRequestShowKeyboardShortcuts();
    }

    @Override
    public boolean thisRequestVisibleBehind(boolean visible) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisRequestVisibleBehind(visible);
        }
        return mHostActivity.superRequestVisibleBehind(visible);
    }

    /**
     * Android throws if a feature is requested after content was added, so this must come before
     * thisSetContentView on the same side.
     */
    @Override
    public boolean thisRequestWindowFeature(int featureId) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisRequestWindowFeature(featureId);
        }
        return mHostActivity.superRequestWindowFeature(featureId);
    }

    /**
     * Unlike thisFindViewById, Android's version throws IllegalArgumentException when no view has
     * the id.
     */
    @Override
    public <T extends View> T thisRequireViewById(int id) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisRequireViewById(id);
        }
        return mHostActivity.superRequireViewById(id);
    }

    /**
     * Android runs the action at once when already on the UI thread, and otherwise posts it.
     */
    @Override
    public void thisRunOnUiThread(Runnable action) {
        if (mPluginActivity != null) {
            mPluginActivity.thisRunOnUiThread(action);
            return;
        }
        mHostActivity.superRunOnUiThread(action);
    }

    @Override
    public void thisSetActionBar(Toolbar toolbar) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetActionBar(toolbar);
            return;
        }
        mHostActivity.superSetActionBar(toolbar);
    }

    /**
     * Pairs with thisGetContentTransitionManager.
     */
    @Override
    public void thisSetContentTransitionManager(TransitionManager tm) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetContentTransitionManager(tm);
            return;
        }
        mHostActivity.superSetContentTransitionManager(tm);
    }

    /**
     * With a plugin set, only the plugin decides what goes into the content area;
     * superSetContentView does not run.
     */
    @Override
    public void thisSetContentView(View view, ViewGroup.LayoutParams params) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetContentView(view, params);
            return;
        }
        mHostActivity.superSetContentView(view, params);
    }

    /**
     * The layout id is passed on as is, so it must be valid for the resources of whichever side
     * inflates it.
     */
    @Override
    public void thisSetContentView(int layoutResID) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetContentView(layoutResID);
            return;
        }
        mHostActivity.superSetContentView(layoutResID);
    }

    @Override
    public void thisSetContentView(View view) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetContentView(view);
            return;
        }
        mHostActivity.superSetContentView(view);
    }

    @Override
    public void thisSetDefaultKeyMode(int mode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetDefaultKeyMode(mode);
            return;
        }
        mHostActivity.superSetDefaultKeyMode(mode);
    }

    @Override
    public void thisSetEnterSharedElementCallback(SharedElementCallback callback) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetEnterSharedElementCallback(callback);
            return;
        }
        mHostActivity.superSetEnterSharedElementCallback(callback);
    }

    @Override
    public void thisSetExitSharedElementCallback(SharedElementCallback callback) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetExitSharedElementCallback(callback);
            return;
        }
        mHostActivity.superSetExitSharedElementCallback(callback);
    }

    @Override
    public void thisSetFeatureDrawable(int featureId, Drawable drawable) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetFeatureDrawable(featureId, drawable);
            return;
        }
        mHostActivity.superSetFeatureDrawable(featureId, drawable);
    }

    @Override
    public void thisSetFeatureDrawableAlpha(int featureId, int alpha) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetFeatureDrawableAlpha(featureId, alpha);
            return;
        }
        mHostActivity.superSetFeatureDrawableAlpha(featureId, alpha);
    }

    @Override
    public void thisSetFeatureDrawableResource(int featureId, int resId) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetFeatureDrawableResource(featureId, resId);
            return;
        }
        mHostActivity.superSetFeatureDrawableResource(featureId, resId);
    }

    @Override
    public void thisSetFeatureDrawableUri(int featureId, Uri uri) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetFeatureDrawableUri(featureId, uri);
            return;
        }
        mHostActivity.superSetFeatureDrawableUri(featureId, uri);
    }

    @Override
    public void thisSetFinishOnTouchOutside(boolean finish) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetFinishOnTouchOutside(finish);
            return;
        }
        mHostActivity.superSetFinishOnTouchOutside(finish);
    }

    @Override
    public void thisSetImmersive(boolean i) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetImmersive(i);
            return;
        }
        mHostActivity.superSetImmersive(i);
    }

    @Override
    public void thisSetInheritShowWhenLocked(boolean inheritShowWhenLocked) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetInheritShowWhenLocked(inheritShowWhenLocked);
            return;
        }
        mHostActivity.superSetInheritShowWhenLocked(inheritShowWhenLocked);
    }

    /**
     * Changes what thisGetIntent returns on the side that handles it; mIntent stays the intent
     * given at construction.
     */
    @Override
    public void thisSetIntent(Intent newIntent) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetIntent(newIntent);
            return;
        }
        mHostActivity.superSetIntent(newIntent);
    }

    @Override
    public void thisSetLocusContext(LocusId locusId, Bundle bundle) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetLocusContext(locusId, bundle);
            return;
        }
        mHostActivity.superSetLocusContext(locusId, bundle);
    }

    /**
     * Pairs with thisGetMediaController.
     */
    @Override
    public void thisSetMediaController(MediaController mediaController) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetMediaController(mediaController);
            return;
        }
        mHostActivity.superSetMediaController(mediaController);
    }

    @Override
    public void thisSetPictureInPictureParams(PictureInPictureParams args) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetPictureInPictureParams(args);
            return;
        }
        mHostActivity.superSetPictureInPictureParams(args);
    }

    /**
     * The window progress setters have an effect on Android only if the matching window feature
     * was requested; see thisRequestWindowFeature.
     */
    @Override
    public void thisSetProgress(int progress) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetProgress(progress);
            return;
        }
        mHostActivity.superSetProgress(progress);
    }

    @Override
    public void thisSetProgressBarIndeterminate(boolean indeterminate) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetProgressBarIndeterminate(indeterminate);
            return;
        }
        mHostActivity.superSetProgressBarIndeterminate(indeterminate);
    }

    @Override
    public void thisSetProgressBarIndeterminateVisibility(boolean visible) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetProgressBarIndeterminateVisibility(visible);
            return;
        }
        mHostActivity.superSetProgressBarIndeterminateVisibility(visible);
    }

    @Override
    public void thisSetProgressBarVisibility(boolean visible) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetProgressBarVisibility(visible);
            return;
        }
        mHostActivity.superSetProgressBarVisibility(visible);
    }

    @Override
    public void thisSetRequestedOrientation(int requestedOrientation) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetRequestedOrientation(requestedOrientation);
            return;
        }
        mHostActivity.superSetRequestedOrientation(requestedOrientation);
    }

    /**
     * With a plugin loaded, superSetResult is not called here, so the result that a caller of the
     * container receives depends on what the plugin does.
     */
    @Override
    public void thisSetResult(int resultCode, Intent data) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetResult(resultCode, data);
            return;
        }
        mHostActivity.superSetResult(resultCode, data);
    }

    @Override
    public void thisSetResult(int resultCode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetResult(resultCode);
            return;
        }
        mHostActivity.superSetResult(resultCode);
    }

    @Override
    public void thisSetSecondaryProgress(int secondaryProgress) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetSecondaryProgress(secondaryProgress);
            return;
        }
        mHostActivity.superSetSecondaryProgress(secondaryProgress);
    }

    /**
     * setShowWhenLocked, setInheritShowWhenLocked and setTurnScreenOn route independently; with a
     * plugin set, whether the host window gets each flag is up to the plugin.
     */
    @Override
    public void thisSetShowWhenLocked(boolean showWhenLocked) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetShowWhenLocked(showWhenLocked);
            return;
        }
        mHostActivity.superSetShowWhenLocked(showWhenLocked);
    }

    @Override
    public void thisSetTaskDescription(ActivityManager.TaskDescription tm) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetTaskDescription(tm);
            return;
        }
        mHostActivity.superSetTaskDescription(tm);
    }

    @Override
    public void thisSetTitle(CharSequence title) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetTitle(title);
            return;
        }
        mHostActivity.superSetTitle(title);
    }

    @Override
    public void thisSetTitle(int resId) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetTitle(resId);
            return;
        }
        mHostActivity.superSetTitle(resId);
    }

    @Override
    public void thisSetTitleColor(int textColor) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetTitleColor(textColor);
            return;
        }
        mHostActivity.superSetTitleColor(textColor);
    }

    /**
     * Android returns true when the translucency was changed.
     */
    @Override
    public boolean thisSetTranslucent(boolean translucent) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisSetTranslucent(translucent);
        }
        return mHostActivity.superSetTranslucent(translucent);
    }

    @Override
    public void thisSetTurnScreenOn(boolean turnScreenOn) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetTurnScreenOn(turnScreenOn);
            return;
        }
        mHostActivity.superSetTurnScreenOn(turnScreenOn);
    }

    @Override
    public void thisSetVisible(boolean visible) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetVisible(visible);
            return;
        }
        mHostActivity.superSetVisible(visible);
    }

    @Override
    public void thisSetVolumeControlStream(int streamType) {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetVolumeControlStream(streamType);
            return;
        }
        mHostActivity.superSetVolumeControlStream(streamType);
    }

    /**
     * NameNotFoundException, thrown on Android when requestedComponent is not an installed VR
     * listener service, propagates unchanged from either side.
     */
    @Override
    public void thisSetVrModeEnabled(boolean enabled, ComponentName requestedComponent) throws PackageManager.NameNotFoundException {
        if (mPluginActivity != null) {
            mPluginActivity.thisSetVrModeEnabled(enabled, requestedComponent);
            return;
        }
        mHostActivity.superSetVrModeEnabled(enabled, requestedComponent);
    }

    /**
     * True when Android suggests explaining the permission first; once a plugin is loaded, its
     * answer replaces the host's.
     */
    @Override
    public boolean thisShouldShowRequestPermissionRationale(String permission) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisShouldShowRequestPermissionRationale(permission);
        }
        return mHostActivity.superShouldShowRequestPermissionRationale(permission);
    }

    /**
     * True when up navigation should recreate the task.
     */
    @Override
    public boolean thisShouldUpRecreateTask(Intent targetIntent) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisShouldUpRecreateTask(targetIntent);
        }
        return mHostActivity.superShouldUpRecreateTask(targetIntent);
    }

    @Override
    public boolean thisShowAssist(Bundle args) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisShowAssist(args);
        }
        return mHostActivity.superShowAssist(args);
    }

    @Override
    public void thisShowDialog(int id) {
        if (mPluginActivity != null) {
            mPluginActivity.thisShowDialog(id);
            return;
        }
        mHostActivity.superShowDialog(id);
    }

    /**
     * This form returns whether the dialog was shown; the int form returns nothing.
     */
    @Override
    public boolean thisShowDialog(int id, Bundle args) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisShowDialog(id, args);
        }
        return mHostActivity.superShowDialog(id, args);
    }

    @Override
    public void thisShowLockTaskEscapeMessage() {
        if (mPluginActivity != null) {
            mPluginActivity.thisShowLockTaskEscapeMessage();
            return;
        }
        mHostActivity.superShowLockTaskEscapeMessage();
    }

    /**
     * Null when no action mode was started.
     */
    @Override
    public ActionMode thisStartActionMode(ActionMode.Callback callback) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisStartActionMode(callback);
        }
        return mHostActivity.superStartActionMode(callback);
    }

    @Override
    public ActionMode thisStartActionMode(ActionMode.Callback callback, int type) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisStartActionMode(callback, type);
        }
        return mHostActivity.superStartActionMode(callback, type);
    }

    /**
     * The result of this request comes back through thisOnActivityResult, which routes by the same
     * check.
     */
    @Override
    public void thisStartActivityForResult(Intent intent, int requestCode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartActivityForResult(intent, requestCode);
            return;
        }
        mHostActivity.superStartActivityForResult(intent, requestCode);
    }

    @Override
    public void thisStartActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartActivityForResult(intent, requestCode, options);
            return;
        }
        mHostActivity.superStartActivityForResult(intent, requestCode, options);
    }

    @Override
    public void thisStartActivityFromChild(Activity child, Intent intent, int requestCode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartActivityFromChild(child, intent, requestCode);
            return;
        }
        mHostActivity.superStartActivityFromChild(child, intent, requestCode);
    }

    @Override
    public void thisStartActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartActivityFromChild(child, intent, requestCode, options);
            return;
        }
        mHostActivity.superStartActivityFromChild(child, intent, requestCode, options);
    }

    @Override
    public void thisStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartActivityFromFragment(fragment, intent, requestCode);
            return;
        }
        mHostActivity.superStartActivityFromFragment(fragment, intent, requestCode);
    }

    @Override
    public void thisStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartActivityFromFragment(fragment, intent, requestCode, options);
            return;
        }
        mHostActivity.superStartActivityFromFragment(fragment, intent, requestCode, options);
    }

    /**
     * Android returns true when a new activity was started, and false when this activity itself is
     * the best match for the intent.
     */
    @Override
    public boolean thisStartActivityIfNeeded(Intent intent, int requestCode) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisStartActivityIfNeeded(intent, requestCode);
        }
        return mHostActivity.superStartActivityIfNeeded(intent, requestCode);
    }

    @Override
    public boolean thisStartActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisStartActivityIfNeeded(intent, requestCode, options);
        }
        return mHostActivity.superStartActivityIfNeeded(intent, requestCode, options);
    }

    /**
     * The four IntentSender methods let SendIntentException propagate to the caller from whichever
     * side ran.
     */
    @Override
    public void thisStartIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
            return;
        }
        mHostActivity.superStartIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    @Override
    public void thisStartIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
            return;
        }
        mHostActivity.superStartIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    @Override
    public void thisStartIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
            return;
        }
        mHostActivity.superStartIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    @Override
    public void thisStartIntentSenderFromChild(Activity child, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
            return;
        }
        mHostActivity.superStartIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    @Override
    public void thisStartLocalVoiceInteraction(Bundle privateOptions) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartLocalVoiceInteraction(privateOptions);
            return;
        }
        mHostActivity.superStartLocalVoiceInteraction(privateOptions);
    }

    /**
     * Pairs with thisStopLockTask; both route by the same check.
     */
    @Override
    public void thisStartLockTask() {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartLockTask();
            return;
        }
        mHostActivity.superStartLockTask();
    }

    @Override
    public void thisStartManagingCursor(Cursor c) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartManagingCursor(c);
            return;
        }
        mHostActivity.superStartManagingCursor(c);
    }

    /**
     * Android returns false when no further activity matches the intent.
     */
    @Override
    public boolean thisStartNextMatchingActivity(Intent intent) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisStartNextMatchingActivity(intent);
        }
        return mHostActivity.superStartNextMatchingActivity(intent);
    }

    @Override
    public boolean thisStartNextMatchingActivity(Intent intent, Bundle options) {
        if (mPluginActivity != null) {
            return mPluginActivity.thisStartNextMatchingActivity(intent, options);
        }
        return mHostActivity.superStartNextMatchingActivity(intent, options);
    }

    @Override
    public void thisStartPostponedEnterTransition() {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartPostponedEnterTransition();
            return;
        }
        mHostActivity.superStartPostponedEnterTransition();
    }

    /**
     * appSearchData is passed on as is; globalSearch true asks for global search instead of the
     * app's own search.
     */
    @Override
    public void thisStartSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStartSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
            return;
        }
        mHostActivity.superStartSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
    }

    @Override
    public void thisStopLocalVoiceInteraction() {
        if (mPluginActivity != null) {
            mPluginActivity.thisStopLocalVoiceInteraction();
            return;
        }
        mHostActivity.superStopLocalVoiceInteraction();
    }

    @Override
    public void thisStopLockTask() {
        if (mPluginActivity != null) {
            mPluginActivity.thisStopLockTask();
            return;
        }
        mHostActivity.superStopLockTask();
    }

    @Override
    public void thisStopManagingCursor(Cursor c) {
        if (mPluginActivity != null) {
            mPluginActivity.thisStopManagingCursor(c);
            return;
        }
        mHostActivity.superStopManagingCursor(c);
    }

    @Override
    public void thisTakeKeyEvents(boolean get) {
        if (mPluginActivity != null) {
            mPluginActivity.thisTakeKeyEvents(get);
            return;
        }
        mHostActivity.superTakeKeyEvents(get);
    }

    @Override
    public void thisTriggerSearch(String query, Bundle appSearchData) {
        if (mPluginActivity != null) {
            mPluginActivity.thisTriggerSearch(query, appSearchData);
            return;
        }
        mHostActivity.superTriggerSearch(query, appSearchData);
    }

    /**
     * Removal reaches whichever side is current now; see thisRegisterActivityLifecycleCallbacks.
     */
    @Override
    public void thisUnregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (mPluginActivity != null) {
            mPluginActivity.thisUnregisterActivityLifecycleCallbacks(callback);
            return;
        }
        mHostActivity.superUnregisterActivityLifecycleCallbacks(callback);
    }

    /**
     * Like registration, this goes to whichever side is current at the time of the call.
     */
    @Override
    public void thisUnregisterForContextMenu(View view) {
        if (mPluginActivity != null) {
            mPluginActivity.thisUnregisterForContextMenu(view);
            return;
        }
        mHostActivity.superUnregisterForContextMenu(view);
    }
}
