/*
 * Shows one level of a label tree and lets the user walk down it. Each level is a ConnectFragment
 * whose rootKey picks the branch that FamilyConnectAdapter lists. Picking a child branch replaces
 * this level with a new instance for that branch, carrying the same initialValue. Picking a label
 * posts its JSON under RESULT_CONNECT and pops the back stack. A non-root level also posts
 * RESULT_CONNECT_root, which the root level answers by popping as well, so more than the picking
 * level closes. Arguments must use the factory's keys param1 to param3.
 */
package app.family;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;

import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.draratia.prm.data.local.data.ColorLabel;
import jp.co.draratia.prm.databinding.FragmentConnectBinding;
import jp.co.draratia.prm.util.GsonUtil;
import jp.co.osakagas.prizero.R;

import app.navigation.FragmentNavigator;
import app.ui.adapter.FamilyConnectAdapter;
import app.ui.base.BaseFragment;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ConnectFragment extends BaseFragment implements CustomToolbar2.ToolbarListener, FamilyConnectAdapter.FamilyConnectListener {
    public static final ConnectFragmentFactory factory = new ConnectFragmentFactory();
    /**
     * Set in onCreateView and cleared in onDestroyView; the checkNotNull calls throw if it is used
     * outside that window.
     */
    public FragmentConnectBinding binding;
    /**
     * Optional value handed to the adapter and passed down to every child level, so all levels of
     * one walk share it.
     */
    public String initialValue;
    public String rootKey = "root";
    public String title = "";
    /**
     * Lookup cache keyed by view id, emptied with the view so it never returns views from a
     * destroyed hierarchy.
     */
    public LinkedHashMap viewCache7 = new LinkedHashMap();

    /**
     * Registered only on the root level. Any RESULT_CONNECT_root result, whatever its key or
     * bundle, makes the root level pop the back stack.
     */
    static final class ConnectRootResultListener extends Lambda implements Function2 {
        final ConnectFragment fragment;

        ConnectRootResultListener(ConnectFragment connectFragment) {
            super(2);
            this.fragment = connectFragment;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            String str = (String) obj;
            Bundle bundle = (Bundle) obj2;
            Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
            this.fragment.shouldHandleBackPress();
            return Unit.INSTANCE;
        }
    }

    public static final class ConnectFragmentFactory {
        /**
         * root and title must be non-null or the checks throw; the initial value may be null.
         * Example: create("", "Family", null) yields a root level, because onViewCreated turns an
         * empty param1 into root.
         */
        public final ConnectFragment create(String str, String str2, String str3) {
            Intrinsics.checkNotNullParameter(str, "root");
            Intrinsics.checkNotNullParameter(str2, "title");
            ConnectFragment connectFragment = new ConnectFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", str);
            bundle.putString("param2", str2);
            bundle.putString("param3", str3);
            connectFragment.setArguments(bundle);
            return connectFragment;
        }
    }

    @Override
    public final void clearViewCache() {
        this.viewCache7.clear();
    }

    // The id argument is not used; only the container view is looked up and cached.
    @Override
    public final View findCachedView(int i) {
        // Returns null while there is no view or no container. Only found views are cached, so a
        // failed lookup is retried on the next call.
        LinkedHashMap map = this.viewCache7;
        Integer valueOf = Integer.valueOf(R.id.container);
        View view = (View) map.get(valueOf);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(R.id.container);
                if (view != null) {
                    map.put(valueOf, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public final int getLayoutResId() {
        return 0;
    }

    @Override
    public final boolean shouldHandleBackPress() {
        // Pops one entry of the parent fragment manager and always reports the back press as
        // handled.
        getParentFragmentManager().popBackStack();
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentConnectBinding inflate = FragmentConnectBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        Intrinsics.checkNotNull(inflate);
        return inflate.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding and the cache keeps the fragment from holding views after they are
        // destroyed; onCreateView builds a fresh binding if the view returns.
        this.binding = null;
        clearViewCache();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing or empty param1 falls back to root, so that level also registers the root
            // listener below; a missing title becomes empty.
            String string = arguments.getString("param1");
            String str = "";
            if (string == null) {
                string = str;
            }
            this.rootKey = string;
            if (string.length() == 0) {
                this.rootKey = "root";
            }
            string = arguments.getString("param2");
            if (string != null) {
                str = string;
            }
            this.title = str;
            this.initialValue = arguments.getString("param3");
        }
        FragmentConnectBinding fragmentConnectBinding = this.binding;
        Intrinsics.checkNotNull(fragmentConnectBinding);
        fragmentConnectBinding.toolbarConnect.setToolBarListener(this);
        // setCenterTitle is only called for a non-empty title.
        if (this.title.length() > 0) {
            FragmentConnectBinding fragmentConnectBinding2 = this.binding;
            Intrinsics.checkNotNull(fragmentConnectBinding2);
            CustomToolbar2 customToolbar2 = fragmentConnectBinding2.toolbarConnect;
            Intrinsics.checkNotNullExpressionValue(customToolbar2, "binding.toolbarConnect");
            CustomToolbar2.setCenterTitle(customToolbar2, this.title);
        }
        FamilyConnectAdapter familyConnectAdapter = new FamilyConnectAdapter(this.rootKey, this.initialValue, this);
        FragmentConnectBinding fragmentConnectBinding3 = this.binding;
        Intrinsics.checkNotNull(fragmentConnectBinding3);
        fragmentConnectBinding3.rcvConnect.setAdapter(familyConnectAdapter);
        // Only the root level listens, because only non-root levels post RESULT_CONNECT_root.
        if (Intrinsics.areEqual(this.rootKey, "root")) {
            AppUtils.INSTANCE.setFragmentResultListener(this, "RESULT_CONNECT_root", new ConnectRootResultListener(this));
        }
    }

    @Override
    public final void onChildTreeSelected(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "root");
        Intrinsics.checkNotNullParameter(str2, "title");
        // The new level inherits initialValue and is placed in this fragment's container.
        ConnectFragment create = factory.create(str, str2, this.initialValue);
        FragmentNavigator.replaceFragment(requireActivity(), create, null, getContainerId());
    }

    @Override
    public final void onLabelSelected(ColorLabel colorLabel) {
        Intrinsics.checkNotNullParameter(colorLabel, "label");
        Bundle bundle = new Bundle();
        // The label travels as JSON under RESULT_CONNECT_LABEL, with the same result key
        // RESULT_CONNECT whatever level it was picked on.
        bundle.putString("RESULT_CONNECT_LABEL", GsonUtil.INSTANCE.toJson(colorLabel));
        AppUtils.INSTANCE.setFragmentResult(this, "RESULT_CONNECT", bundle);
        // At the root level no extra result is posted, since this level pops itself right after.
        if (!Intrinsics.areEqual(this.rootKey, "root")) {
            AppUtils.INSTANCE.setFragmentResult(this, "RESULT_CONNECT_root", new Bundle());
        }
        shouldHandleBackPress();
    }

    @Override
    public final void onToolbarBack() {
        // Toolbar back leaves one level only and posts no result.
        shouldHandleBackPress();
    }
}
