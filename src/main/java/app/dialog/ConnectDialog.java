/*
 * Shows one level of a tree of colored labels as a bottom sheet and opens a new ConnectDialog for
 * each child branch the user enters. newInstance packs root, title and parentTitle into arguments,
 * onViewCreated unpacks them, styles the toolbar and hands them to a FamilyConnectAdapter that
 * reports back through the FamilyConnectListener methods. Picking a label posts it as JSON under
 * "RESULT_CONNECT_DIALOG". A nested dialog also posts "RESULT_CONNECT_DIALOG_root", and the top
 * dialog, the one whose root is "root", dismisses itself on that key.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;

import app.ui.adapter.FamilyConnectAdapter;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.draratia.prm.data.local.data.ColorLabel;
import jp.co.draratia.prm.databinding.CustomToolbar2Binding;
import jp.co.draratia.prm.databinding.DialogConnectBinding;
import jp.co.draratia.prm.util.GsonUtil;
import kotlin.jvm.internal.Lambda;

public final class ConnectDialog extends BottomDialogFragment implements CustomToolbar2.ToolbarListener, FamilyConnectAdapter.FamilyConnectListener {
    public static final Factory Companion = new Factory();
    public DialogConnectBinding binding;
    public String parentTitle;
    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * The sentinel "root" marks the top-level dialog; onViewCreated and onLabelSelected branch on
     * it.
     */
    public String root = "root";
    public String title = "";

    public static final class Factory {
        /**
         * Root and title must be non-null, and parentTitle may be null. They travel as arguments
         * under "param1", "param2" and "param3" so that they are restored when the fragment is
         * recreated.
         */
        public final ConnectDialog newInstance(String str, String str2, String str3) {
            Intrinsics.checkNotNullParameter(str, "root");
            Intrinsics.checkNotNullParameter(str2, "title");
            ConnectDialog connectDialog = new ConnectDialog();
            Bundle bundle = new Bundle();
            bundle.putString("param1", str);
            bundle.putString("param2", str2);
            bundle.putString("param3", str3);
            connectDialog.setArguments(bundle);
            return connectDialog;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = DialogConnectBinding.inflate(inflater, viewGroup, false);
        DialogConnectBinding dialogConnectBinding = this.binding;
        Intrinsics.checkNotNull(dialogConnectBinding);
        return dialogConnectBinding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("param1");
            if (string == null) {
                string = "";
            }
            this.root = string;
            // An empty or missing root falls back to "root", so a dialog created without a branch
            // behaves as the top dialog.
            if (string.length() == 0) {
                this.root = "root";
            }
            String string2 = arguments.getString("param2");
            if (string2 == null) {
                string2 = "";
            }
            this.title = string2;
            this.parentTitle = arguments.getString("param3");
        }
        DialogConnectBinding dialogConnectBinding = this.binding;
        Intrinsics.checkNotNull(dialogConnectBinding);
        CustomToolbar2 customToolbar2 = dialogConnectBinding.toolbarConnect;
        CustomToolbar2Binding toolbarBinding = customToolbar2.binding;
        if (toolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Clears both the toolbar's background color and its background drawable tint to 0 (fully
        // transparent), so the sheet's own background shows through.
        toolbarBinding.layoutToolbar.setBackgroundColor(0);
        CustomToolbar2Binding toolbarBinding2 = customToolbar2.binding;
        if (toolbarBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        toolbarBinding2.layoutToolbar.getBackground().setTint(0);
        DialogConnectBinding dialogConnectBinding2 = this.binding;
        Intrinsics.checkNotNull(dialogConnectBinding2);
        dialogConnectBinding2.toolbarConnect.setToolBarListener(this);
        // Sets the centered title only for a non-empty title; otherwise the toolbar's own title is
        // left unchanged.
        if (this.title.length() > 0) {
            DialogConnectBinding dialogConnectBinding3 = this.binding;
            Intrinsics.checkNotNull(dialogConnectBinding3);
            CustomToolbar2 customToolbar22 = dialogConnectBinding3.toolbarConnect;
            Intrinsics.checkNotNullExpressionValue(customToolbar22, "binding.toolbarConnect");
            CustomToolbar2.setCenterTitle(customToolbar22, this.title);
        }
        FamilyConnectAdapter familyConnectAdapter = new FamilyConnectAdapter(this.root, this.parentTitle, this);
        DialogConnectBinding dialogConnectBinding4 = this.binding;
        Intrinsics.checkNotNull(dialogConnectBinding4);
        dialogConnectBinding4.rcvConnect.setAdapter(familyConnectAdapter);
        // Only the top dialog listens for the nested-selection key. Nested dialogs never register,
        // so they are closed only by their own dismiss calls.
        if (Intrinsics.areEqual(this.root, "root")) {
            // Closes the root dialog once a nested dialog reports a selection.
            final class DismissListener extends Lambda implements Function2 {
                DismissListener() {
                    super(2);
                }

                @Override // functions.Function2
                public final Object invoke(Object obj, Object obj2) {
                    String str = (String) obj;
                    Bundle bundle2 = (Bundle) obj2;
                    // The listener ignores its key and bundle; receiving the signal is enough to
                    // dismiss.
                    Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                    Intrinsics.checkNotNullParameter(bundle2, "<anonymous parameter 1>");
                    ConnectDialog.this.dismiss();
                    return Unit.INSTANCE;
                }
            }
            AppUtils.setFragmentResultListener(this, "RESULT_CONNECT_DIALOG_root", new DismissListener());
        }
    }

    @Override // app.ui.adapter.FamilyConnectAdapter.FamilyConnectListener
    public void onChildTreeSelected(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "root");
        Intrinsics.checkNotNullParameter(str2, "title");
        // The child dialog gets the branch's root and title but keeps this dialog's parentTitle.
        // It is shown on the activity's fragment manager, not this fragment's child manager.
        BottomDialogFragment newInstance = Companion.newInstance(str, str2, this.parentTitle);
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "requireActivity().supportFragmentManager");
        newInstance.showDialog(supportFragmentManager);
    }

    @Override // app.dialog.BottomDialogFragment
    public void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override // app.ui.adapter.FamilyConnectAdapter.FamilyConnectListener
    public void onLabelSelected(ColorLabel colorLabel) {
        Intrinsics.checkNotNullParameter(colorLabel, "label");
        Bundle bundle = new Bundle();
        // The label is serialized with GsonUtil and stored under "RESULT_CONNECT_DIALOG_LABEL"
        // inside the "RESULT_CONNECT_DIALOG" result.
        bundle.putString("RESULT_CONNECT_DIALOG_LABEL", GsonUtil.INSTANCE.toJson(colorLabel));
        AppUtils.setFragmentResult(this, "RESULT_CONNECT_DIALOG", bundle);
        // A nested dialog also sends an empty bundle on the root key so the top dialog's
        // DismissListener closes it. The top dialog skips this step because it dismisses itself
        // just below.
        if (!Intrinsics.areEqual(this.root, "root")) {
            AppUtils.setFragmentResult(this, "RESULT_CONNECT_DIALOG_root", new Bundle());
        }
        dismiss();
    }

    @Override // jp.co.draratia.prm.customView.CustomToolbar2.ToolbarListener
    public void onToolbarBack() {
        dismiss();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding with the view; the later binding accesses in this class go through
        // checkNotNull.
        this.binding = null;
        clearFindViewByIdCache();
    }
}
