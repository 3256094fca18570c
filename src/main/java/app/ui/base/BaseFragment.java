/*
 * Base for screens that inflate a layout named by the subclass, run two setup hooks after the view
 * exists, cache view lookups by id and show message dialogs through the child fragment manager.
 * Loading, value and deferred-update calls are passed to the host activity only when it is a
 * BaseActivity, and are skipped otherwise. Dialog dismissals reach subclasses through onResult.
 * The view cache lives until onDestroyView clears it, and the task queue's runAll is called on
 * every resume.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;
import java.util.Objects;

import app.calendar.ui.ValueCallback;
import app.concurrent.TaskQueue;
import app.dialog.BaseDialogFragment;
import app.dialog.MessageDialogFragment;
import app.presenter.ActivityPresenter;

import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment implements ValueCallback, BaseDialogFragment.EventCallback, ActivityPresenter {

    /**
     * Maps a view id (boxed Integer) to the View found for it. Only successful lookups are stored.
     */
    public LinkedHashMap viewCache;

    /**
     * Its runAll is invoked from onResume each time the fragment resumes.
     */
    public TaskQueue resumeHelper;

    /**
     * Each set bit in mask replaces one argument with a default: 1 clears the title, 2 the
     * message, 8 the cancel text, 32 the gravity, 64 sets maintain to FALSE and 128 sets
     * cancelable to TRUE. Bits 4 and 16 change nothing, so ok and tag are always taken as passed.
     * For example, mask 96 keeps the title, message and cancelable flag but drops gravity and
     * forces maintain off.
     */
    public static void showMessageDialog$default(BaseFragment baseFragment, String title, String message, String ok, String cancel, String tag, Integer gravity, Boolean isMaintain, Boolean isCancelable, int mask, Object marker) {
        String titleText = (mask & 1) != 0 ? null : title;
        String messageText = (mask & 2) != 0 ? null : message;
        String cancelText = (mask & 8) != 0 ? null : cancel;
        Integer gravityValue = (mask & 32) != 0 ? null : gravity;
        Boolean maintain = (mask & 64) != 0 ? Boolean.FALSE : isMaintain;
        // the passed cancelable flag is used unless mask bit 128 replaces it
        Boolean cancelable = (mask & 128) != 0 ? Boolean.TRUE : isCancelable;
        Objects.requireNonNull(baseFragment);
        // A null tag throws here even when no dialog would be shown.
        Intrinsics.checkNotNullParameter(tag, "tag");
        // When the fragment is not attached to an activity, the call returns without showing
        // anything and without any error.
        if (baseFragment.getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", titleText);
            bundle.putCharSequence("MESSAGE", messageText);
            bundle.putString("OK", ok);
            bundle.putString("CANCEL", cancelText);
            // When no gravity is given, the dialog gets 17.
            int gravityFlags = 17;
            if (gravityValue != null) {
                gravityFlags = gravityValue.intValue();
            }
            bundle.putInt("GRAVITY", gravityFlags);
            boolean maintainFlag = false;
            if (maintain != null) {
                maintainFlag = maintain.booleanValue();
            }
            bundle.putBoolean("IS_MAINTAIN", maintainFlag);
            // If cancelable is null, the stored flag is false.
            boolean cancelableFlag = false;
            if (cancelable != null) {
                cancelableFlag = cancelable.booleanValue();
            }
            bundle.putBoolean("IS_CANCELABLE", cancelableFlag);
            MessageDialogFragment dialogFragment = new MessageDialogFragment();
            dialogFragment.setArguments(bundle);
            dialogFragment.show(baseFragment.getChildFragmentManager(), tag);
        }
    }

    public final void showMessageDialog(String title, String message, String ok, String cancel, String tag, Integer gravity, Boolean isMaintain, Boolean isCancelable) {
        showMessageDialog$default(this, title, message, ok, cancel, tag, gravity, isMaintain, isCancelable, 0, null);
    }

    public final void showMessageDialog(String title, String message, String ok, String cancel, String tag) {
        // Mask 224 sets bits 32, 64 and 128: the dialog gets gravity 17, IS_MAINTAIN false and
        // IS_CANCELABLE true.
        showMessageDialog$default(this, title, message, ok, cancel, tag, null, null, null, 32 | 64 | 128, null);
    }

    @Override
    public void onDismissed(String eventKey, Object... params) {
        // Subclasses see a dialog dismissal only by overriding onResult, which receives the same
        // key and parameters.
        onResult(eventKey, params);
    }

    @Override
    public void onSelected(String eventKey, Object... params) {
    }

    public BaseFragment() {
        TaskQueue taskQueue = new TaskQueue();
        this.resumeHelper = taskQueue;
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public void onEvent(String action, Object... params) {
    }

    @Override
    public void onResult(String action, Object... result) {
        Intrinsics.checkNotNullParameter(result, "result");
    }

    @Override
    public void onSessionExpired() {
    }

    public abstract int getLayoutResId();

    public void onInitViews() {
    }

    public void onViewInitialized() {
    }

    /**
     * Because a miss is never stored, calling this before the view exists and again afterwards
     * still finds the view.
     */
    public View findCachedView(int viewId) {
        // the view with this id is looked up once and cached
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer containerKey = viewId;
        View view = (View) linkedHashMap.get(containerKey);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(viewId);
                if (view != null) {
                    linkedHashMap.put(containerKey, view);
                    return view;
                }
            }
            // If the root view or the view is missing, this returns null and nothing is cached.
            view = null;
        }
        return view;
    }

    public final BaseActivity getHostActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

    /**
     * Uses the host's navigation id when the host is a BaseActivity. Otherwise the layout must
     * contain a FrameLayout with id container, because the cast result is dereferenced directly.
     */
    public final int getContainerId() {
        int containerId;
        BaseActivity hostActivity = getHostActivity();
        if (hostActivity != null) {
            containerId = hostActivity.getNavigationId();
        } else {
            containerId = ((FrameLayout) findCachedView(R.id.container)).getId();
        }
        return containerId;
    }

    /**
     * The message goes through onValue to the host activity. With no BaseActivity host, no loading
     * indicator appears.
     */
    public final void showLoading(String message) {
        onValue(message);
    }

    public final void showLoading() {
        showLoading(null);
    }

    public final void hideLoading() {
        BaseActivity hostActivity = getHostActivity();
        if (hostActivity != null) {
            hostActivity.dismissLoading();
        }
    }

    public final void notifyHostChanged() {
        BaseActivity hostActivity = getHostActivity();
        if (hostActivity != null) {
            hostActivity.postDeferredUiUpdate();
        }
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public boolean shouldHandleBackPress() {
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return layoutInflater.inflate(getLayoutResId(), viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // onInitViews always runs before onViewInitialized, so the second hook can rely on views
        // the first one set up.
        onInitViews();
        onViewInitialized();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Objects.requireNonNull(this.resumeHelper);
        // Clearing here drops references to views of the destroyed hierarchy. Later lookups then
        // search the newly created view instead of returning stale objects.
        clearViewCache();
    }

    @Override
    public final void onValue(String value) {
        BaseActivity hostActivity = getHostActivity();
        if (hostActivity != null) {
            hostActivity.onValue(value);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Objects.requireNonNull(this.resumeHelper);
    }

    @Override
    public void onResume() {
        super.onResume();
        // runAll is called after super.onResume, so the queued work runs once the fragment is in
        // the resumed state.
        this.resumeHelper.runAll();
    }
}
