/*
 * Acts as a LayoutInflater.Factory2 that builds views by reflection. It first tries the class
 * loader of the context passed in by the inflater, then the class loader of the context given to
 * the constructor. Tag names with a dot are loaded as is, while short names are tried under
 * android.view. and then android.widget. Constructors are cached in a static map keyed by tag
 * name, and one argument array is reused across calls on an instance. Each failure is logged and
 * ends in null, leaving creation to the inflater's own handling.
 */
package com.oplus.navi.internal;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import com.oplus.navi.Navi;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class PluginInflaterFactory implements LayoutInflater.Factory2 {

	/**
	 * Tried in order for short tags, e.g. "TextView" first tries android.view.TextView, which
	 * fails, then android.widget.TextView.
	 */
	private static final String[] PREFIXS_SYSTEM = {
			"android.view.",
			"android.widget."
	};

	/**
	 * Means no source resource id is known, which is also what getAttributeSetSourceResId returns
	 * in that case.
	 */
	private static final int ID_NULL = 0;
	/**
	 * Shared by every instance and keyed only by tag name, so a cached constructor is reused only
	 * when its declaring class is the class just loaded, since the same name can resolve to
	 * different classes under different class loaders.
	 */
	private static final HashMap<String, Constructor<? extends View>> sConstructorMap = new HashMap<>();

	/**
	 * Holds the (Context, AttributeSet) pair passed to the view constructor, matching
	 * mConstructorSignature.
	 */
	private final Object[] mConstructorArgs = new Object[2];
	private final Class<?>[] mConstructorSignature = new Class[]{Context.class, AttributeSet.class};
	private final Context mContext;
	private final LayoutInflater mLayoutInflater;

	public PluginInflaterFactory(Context context, LayoutInflater layoutInflater) {
		mContext = context;
		mLayoutInflater = layoutInflater;
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return createView(null, name, context, attrs);
	}

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		return createView(parent, name, context, attrs);
	}

	private static String buildMsg(String msg, Context ctx, AttributeSet attrs) {
		return getParserStateDescription(ctx, attrs) + ": " + msg;
	}

	private View createView(View parent, String name, Context context, AttributeSet attrs) {
		View view = tryCreateView(context, name, attrs);
		// Retried with the constructor's context, whose class loader may see view classes that the
		// inflating context's loader cannot.
		if (view == null) view = tryCreateView(mContext, name, attrs);
		if (view == null) {
			Navi.getLogger().g("Failed to createView : " + name);
		}
		return view;
	}

	private static String getParserStateDescription(Context context, AttributeSet attrs) {
		int sourceResId = ID_NULL;
		// getAttributeSetSourceResId exists only from API 29 (Q), so older devices report just the
		// position description.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			sourceResId = Resources.getAttributeSetSourceResId(attrs);
		}
		if (sourceResId == ID_NULL) {
			return attrs.getPositionDescription();
		} else {
			return attrs.getPositionDescription()
					+ " in " + context.getResources().getResourceName(sourceResId);
		}
	}

	private Class<? extends View> loadViewClass(String name, ClassLoader classLoader) throws ClassNotFoundException {
		// A dot marks a fully qualified name, which gets no prefix.
		if (name.contains(".")) {
			//完整类名
			return classLoader.loadClass(name).asSubclass(View.class);
		}
		//System view without package prefix like TextView
		Class<? extends View> viewClass = null;
		ClassNotFoundException exception = null;
		for (String prefix : PREFIXS_SYSTEM) {
			try {
				viewClass = classLoader.loadClass(prefix + name).asSubclass(View.class);
				// Cleared so that a failure on an earlier prefix is not rethrown after a later
				// prefix succeeds.
				exception = null;
				break;
			} catch (ClassNotFoundException e) {
				exception = e;
			}
		}

		// Set only when every prefix failed, and then it holds the exception from the last one
		// tried.
		if (exception != null) {
			throw exception;
		}

		return viewClass;
	}

	private View tryCreateView(Context context, String name, AttributeSet attrs) {
		Class<? extends View> viewClass = null;
		try {
			viewClass = loadViewClass(name, context.getClassLoader());
			Constructor<? extends View> constructor = sConstructorMap.get(name);
			// Replaces the cache entry when the cached constructor belongs to a class from another
			// loader.
			if (constructor == null || constructor.getDeclaringClass() != viewClass) {
				constructor = viewClass.getConstructor(mConstructorSignature);
			}
			sConstructorMap.put(name, constructor);
			constructor.setAccessible(true);

			// Slot 0 is saved and restored in the finally block so the shared array goes back to
			// its earlier context even if the constructor throws.
			Object lastContext = mConstructorArgs[0];
			mConstructorArgs[0] = context;
			mConstructorArgs[1] = attrs;
			try {
				final View view = constructor.newInstance(mConstructorArgs);
				// A ViewStub inflates its layout later, so it is given an inflater cloned for the
				// context that created it.
				if (view instanceof ViewStub) {
					//ViewStub 使用创建它的 context 进行 inflate
					((ViewStub) view).setLayoutInflater(mLayoutInflater.cloneInContext((Context) mConstructorArgs[0]));
				}
				Navi.getLogger().d(" Success to createView : " + name
						+ " from " + PluginRuntime.dumpClassLoader(viewClass.getClassLoader())
						+ " @ " + context);
				return view;
			} finally {
				mConstructorArgs[0] = lastContext;
			}
		} catch (ClassCastException e) {
			final String msg = buildMsg("Class is not a View " + name, context, attrs);
			Navi.getLogger().g(msg + " : " + e.toString());
		} catch (ClassNotFoundException e) {
			final String msg = buildMsg("Class not found " + name, context, attrs);
			Navi.getLogger().g(msg + " : " + e.toString());
		} catch (NoSuchMethodException e) {
			final String msg = buildMsg("No such method " + name, context, attrs);
			Navi.getLogger().g(msg + " : " + e.toString());
		} catch (Exception e) {
			final String msg = buildMsg("Error inflating class " + (viewClass == null ? "<unknown>" : viewClass.getName()), context, attrs);
			Navi.getLogger().g(msg + " : " + e.toString());
		}

		return null;
	}
}
