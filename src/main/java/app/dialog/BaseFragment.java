/*
 * Base for the dialog fragments. It holds the host as an EventCallback while attached and forwards
 * text values to the host activity when that activity is a BaseActivity. onDestroyView calls
 * clearFindViewByIdCache, and subclasses override it to clear their own map instead of cache.
 */
package app.dialog;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.calendar.ui.ValueCallback;

import app.ui.base.BaseActivity;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public class BaseFragment extends DialogFragment implements ValueCallback {

	public EventCallback listener;

	public LinkedHashMap cache = new LinkedHashMap();

	public void clearFindViewByIdCache() {
		cache.clear();
	}

	@Override
	public final void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		super.onAttach(context);
		// Null when the host context does not implement EventCallback, so users of listener must
		// check it first.
		listener = context instanceof EventCallback ? (EventCallback) context : null;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		clearFindViewByIdCache();
	}

	@Override
	public void onValue(String text) {
		BaseActivity activity = getActivityCallback();
		// The value is dropped without error when the fragment has no activity or the activity is
		// not a BaseActivity.
		if (activity != null) {
			activity.onValue(text);
		}
	}

	public final BaseActivity getActivityCallback() {
		FragmentActivity activity = getActivity();
		return activity instanceof BaseActivity ? (BaseActivity) activity : null;
	}

	public interface EventCallback {
		void onDismissed(String eventKey, Object... params);
		void onSelected(String eventKey, Object... params);
	}
}
