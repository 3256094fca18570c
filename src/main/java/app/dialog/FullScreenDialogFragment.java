/*
 * Builds a full-screen dialog by hand: a no-title dialog whose content is an empty full-size
 * RelativeLayout, filling the window, aligned to the bottom, transparent and always animated. It
 * is created not cancelable, with outside touch off and no key listener, so as built here neither
 * the back key nor a touch outside closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.LinkedHashMap;

import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class FullScreenDialogFragment extends BaseFragment {

	public LinkedHashMap cache6;

	public FullScreenDialogFragment() {
		cache6 = new LinkedHashMap<>();
	}

	@Override
	public void clearFindViewByIdCache() {
		this.cache6.clear();
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Context context = getContext();
		// With no context available, the default DialogFragment dialog is returned and every
		// setting below is skipped.
		if (context != null) {
			RelativeLayout v = new RelativeLayout(getActivity());
			ViewGroup.LayoutParams parentParam =
				new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			v.setLayoutParams(parentParam);

			Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(v);
			dialog.setCancelable(false);
			Window window = dialog.getWindow();
			if (window != null) {
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				// Both dimensions fill the screen, unlike BottomDialogFragment, which caps the
				// height at 96% of the display.
				window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				final WindowManager.LayoutParams windowParams = window.getAttributes();
				windowParams.gravity = Gravity.BOTTOM;
				windowParams.windowAnimations = R.style.Theme_Show_Dialog_Faster;
			}
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		}
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
		return dialog;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		clearFindViewByIdCache();
	}

}
