/*
 * Builds the bottom-sheet dialog by hand: a no-title dialog whose content is an empty full-size
 * RelativeLayout, pinned to the bottom at 96% of the display height, with a transparent background
 * and an optional entry animation. Cancel and outside touch are turned off, so closing depends on
 * BackKeyListener calling dismissOnBack or on code calling dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;

import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class BottomDialogFragment extends BaseFragment {

	public static final int DEFAULT_CODE = 0;

	public LinkedHashMap cache5;

	/**
	 * Read only while the dialog is being created, so it must be set before show leads to
	 * onCreateDialog.
	 */
	public boolean animated = true;

	public BottomDialogFragment() {
		cache5 = new LinkedHashMap<>();
	}

	@Override
	public void clearFindViewByIdCache() {
		this.cache5.clear();
	}

	public void dismissOnBack() {
		dismiss();
	}

	public final void showDialog(FragmentManager manager) {
		// The tag is the subclass's simple name, so every instance of one subclass is shown under
		// the same tag.
		show(manager, getClass().getSimpleName());
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Context context = getContext();
		// Without a context, the default DialogFragment dialog is returned and none of the
		// settings below apply.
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
				Point size = new Point();
				DisplayMetrics metrics = getResources().getDisplayMetrics();
				size.y = metrics.heightPixels;
				// Height is 96% of the display height in pixels, truncated; for example, a 2400 px
				// display gives 2304 px, while the width fills the screen.
				window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (size.y * 0.96));

				final WindowManager.LayoutParams windowParams = window.getAttributes();
				windowParams.gravity = Gravity.BOTTOM;
				if (animated) {
					windowParams.windowAnimations = R.style.Theme_Show_Dialog_Faster;
				}
			}
			dialog.setCanceledOnTouchOutside(false);
			// setCancelable(false) stops the dialog's own back handling, so this listener is what
			// lets the back key close it.
			dialog.setOnKeyListener(new BackKeyListener(this));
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
