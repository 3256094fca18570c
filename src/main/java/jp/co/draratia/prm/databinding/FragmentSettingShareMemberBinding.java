/*
 * Binds the fragment_setting_share_member layout, whose root is a LinearLayout, to five typed
 * fields: an add button, two footer texts, a RecyclerView and a CustomToolbar2. inflate builds the
 * tree without letting the inflater attach it, adds it to the parent on request, then calls bind.
 * bind looks up the five IDs in a fixed order and constructs the binding only if all are found.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentSettingShareMemberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnMemberAdd;

    @NonNull
    public final TextView footerDescription2;

    @NonNull
    public final TextView footerDescription3;

    @NonNull
    public final RecyclerView rclMemberList;

    @NonNull
    public final CustomToolbar2 toolbar;

    /**
     * Private; only bind calls it, after confirming each view is non-null, so the public final
     * fields never hold null.
     */
    private FragmentSettingShareMemberBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnMemberAdd, @NonNull TextView footerDescription2,
            @NonNull TextView footerDescription3, @NonNull RecyclerView rclMemberList,
            @NonNull CustomToolbar2 toolbar) {
        this.rootView = rootView;
        this.btnMemberAdd = btnMemberAdd;
        this.footerDescription2 = footerDescription2;
        this.footerDescription3 = footerDescription3;
        this.rclMemberList = rclMemberList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingShareMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingShareMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets parent shape the layout params without attaching. The
        // explicit addView then attaches only when asked, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_setting_share_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingShareMemberBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is btnMemberAdd, footerDescription2, footerDescription3, rclMemberList,
        // toolbar. id is set before each lookup, so a break leaves it naming the first view that
        // is absent. Example: if only rclMemberList is missing, the three earlier lookups succeed
        // and id is R.id.rclMemberList when the block is left.
        missingId: {
            id = R.id.btnMemberAdd;
            Button btnMemberAdd = (Button) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnMemberAdd == null) {
                break missingId;
            }

            id = R.id.footerDescription2;
            TextView footerDescription2 = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (footerDescription2 == null) {
                break missingId;
            }

            id = R.id.footerDescription3;
            TextView footerDescription3 = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (footerDescription3 == null) {
                break missingId;
            }

            id = R.id.rclMemberList;
            RecyclerView rclMemberList = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
            if (rclMemberList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CustomToolbar2 toolbar = (CustomToolbar2) AppUtils.findViewByIdRecursive(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a LinearLayout, matching the type
            // getRoot declares.
            return new FragmentSettingShareMemberBinding((LinearLayout) rootView, btnMemberAdd,
                    footerDescription2, footerDescription3, rclMemberList, toolbar);
        }
        // getResourceName turns the numeric ID into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
