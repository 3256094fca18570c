/*
 * Shows a generic message dialog driven by a Bundle of arguments. MessageDialogBuilder writes the
 * title, message, gravity, button labels and cancel flags under string keys, and onViewCreated
 * reads them back to fill the views, hide empty parts and decide how the dialog may be cancelled.
 * The cancel and OK buttons get DialogButtonClickListener instances that hold this fragment. When
 * the maintain flag is set, cancelling the dialog also finishes the host activity.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.callbacks2.CallbackDispatcher;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;

import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public class MessageDialogFragment extends BaseFragment {

    public static final int DEFAULT_CODE = 0;

    /**
     * Loaded from IS_MAINTAIN in onViewCreated; when true, a cancel finishes the host activity and
     * outside touch never cancels.
     */
    public boolean finishOnCancel;
    public boolean shownAsChild;
    public LinkedHashMap viewCache;
    /**
     * Starts as true and is overwritten from IS_CANCELABLE in onViewCreated.
     */
    public boolean cancelable = true;

    public MessageDialogFragment() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final void clearFindViewByIdCache() {
        viewCache.clear();
    }

    public static final class MessageDialogBuilder {
        public final Context context;
        public final Bundle args;

        public MessageDialogBuilder(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            // Each builder has one Bundle. Every setter writes into it and returns the builder,
            // and each build or showWithCallback call passes that same Bundle to a new fragment.
            args = new Bundle();
        }

        public final MessageDialogBuilder title(Integer title) {
            // -1 leaves any earlier title in place, null stores a null title, and any other value
            // is resolved as a string resource.
            if (title == null || title.intValue() != -1) {
                args.putCharSequence(
                    "TITLE",
                    title != null ? context.getString(title.intValue()) : null
                );
            }
            return this;
        }

        public final MessageDialogBuilder message(CharSequence text) {
            // Stores the text as given, without resource lookup; a later message or messageRes
            // call overwrites it.
            args.putCharSequence("MESSAGE", text);
            return this;
        }

        public final MessageDialogBuilder messageRes(Integer text) {
            // Follows the same rules as title: -1 is skipped, null is stored as null, and anything
            // else is resolved as a string resource.
            if (text == null || text.intValue() != -1) {
                args.putCharSequence(
                    "MESSAGE",
                    text != null ? context.getString(text.intValue()) : null
                );
            }
            return this;
        }

        public final MessageDialogBuilder gravity(Integer gravity) {
            // A null gravity is stored as Gravity.CENTER.
            args.putInt("GRAVITY", gravity != null ? gravity.intValue() : Gravity.CENTER);
            return this;
        }

        public final MessageDialogBuilder okText(int text) {
            // -1 stores no OK label, and onViewCreated then hides the OK button.
            if (text != -1) {
                args.putString(
                    "OK",
                    context.getString(text)
                );
            }
            return this;
        }

        public final MessageDialogBuilder cancelText(int text) {
            // -1 stores no cancel label, and onViewCreated then hides the cancel button.
            if (text != -1) {
                args.putString(
                    "CANCEL",
                    context.getString(text)
                );
            }
            return this;
        }

        public final MessageDialogBuilder maintain() {
            args.putBoolean("IS_MAINTAIN", true);
            return this;
        }

        public final MessageDialogBuilder notCancelable() {
            // Once the view is created, this turns off both back-key cancel and outside-touch
            // cancel.
            args.putBoolean("IS_CANCELABLE", false);
            return this;
        }

        public final MessageDialogFragment build() {
            MessageDialogFragment fragment = new MessageDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public final MessageDialogFragment showWithCallback(Fragment target, Function0<Unit> callback) {
            Intrinsics.checkNotNullParameter(target, "target");
            MessageDialogFragment fragment = new MessageDialogFragment();
            fragment.setArguments(args);
            // The fragment is returned without being shown. getViewLifecycleOwner below throws if
            // the target has no view, so this must be called while the target's view exists.
            fragment.shownAsChild = true;

            // Runs the callback when the dialog reports an OK click to the target fragment
            target.getChildFragmentManager().setFragmentResultListener(
                "OK_CLICK",
                target.getViewLifecycleOwner(),
                new CallbackDispatcher(callback, 28)
            );

            return fragment;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.layout_base_dialog, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();

        // Missing arguments count as not maintained and cancelable.
        finishOnCancel = args != null ? args.getBoolean("IS_MAINTAIN", false) : false;
        cancelable = args != null ? args.getBoolean("IS_CANCELABLE", true) : true;
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        Dialog cancelableDialog = getDialog();
        if (cancelableDialog != null) {
            cancelableDialog.setCancelable(cancelable);
        }
        Dialog touchDialog = getDialog();
        if (touchDialog != null) {
            // Outside touch first follows cancelable, and the maintain check below then turns it
            // off. As a result, a maintained cancelable dialog can still be cancelled with back,
            // which finishes the activity, but not by touching outside.
            touchDialog.setCanceledOnTouchOutside(cancelable);
        }

        if (finishOnCancel) {
            Dialog maintainDialog = getDialog();
            if (maintainDialog != null) {
                maintainDialog.setCanceledOnTouchOutside(false);
            }
        }

        TextView tvTitle = view.findViewById(R.id.tvTitleBaseDialog);
        TextView tvMessage = view.findViewById(R.id.tvContentBaseDialog);
        TextView tvMessageRed = view.findViewById(R.id.tvContentRed);
        TextView tvMessageBlack = view.findViewById(R.id.tvContentBlack);
        TextView btnCancel = view.findViewById(R.id.btnCancel);
        TextView btnOk = view.findViewById(R.id.btnAccept);

        Intrinsics.checkNotNull(tvTitle);
        tvTitle.setText(args != null ? args.getString("TITLE") : null);
        Intrinsics.checkNotNull(tvMessage);
        tvMessage.setText(args != null ? args.getCharSequence("MESSAGE") : null);

        // getInt returns 0 for a missing key, so both a missing gravity and an explicit 0 become
        // Gravity.CENTER.
        Integer gravity = args != null ? args.getInt("GRAVITY") : null;
        if (gravity == null || gravity.intValue() == 0) gravity = Gravity.CENTER;
        tvMessage.setGravity(gravity);

        Intrinsics.checkNotNull(btnCancel);
        btnCancel.setText(args != null ? args.getString("CANCEL") : null);
        Intrinsics.checkNotNull(btnOk);
        btnOk.setText(args != null ? args.getString("OK") : null);

        String title = args != null ? args.getString("TITLE") : null;
        // The title is hidden when it is null or empty, while the main message view is always
        // shown.
        if (title == null || title.length() == 0)
            tvTitle.setVisibility(View.GONE);

        String cancel = args != null ? args.getString("CANCEL") : null;
        if (cancel == null || cancel.length() == 0)
            btnCancel.setVisibility(View.GONE);

        String ok = args != null ? args.getString("OK") : null;
        if (ok == null || ok.length() == 0)
            btnOk.setVisibility(View.GONE);

        // The red and black extra messages appear only when the arguments carry non-empty strings
        // under these keys; otherwise their views keep the layout's own visibility.
        String messageRed = args != null ? args.getString("MESSAGE_RED") : null;
        if (messageRed != null && messageRed.length() != 0) {
            tvMessageRed.setVisibility(View.VISIBLE);
            tvMessageRed.setText(args != null ? args.getString("MESSAGE_RED") : null);
        }

        String messageBlack = args != null ? args.getString("MESSAGE_BLACK") : null;
        if (messageBlack != null && messageBlack.length() != 0) {
            tvMessageBlack.setVisibility(View.VISIBLE);
            tvMessageBlack.setText(args != null ? args.getString("MESSAGE_BLACK") : null);
        }

        // Cancel gets kind 0 and OK gets kind 1 of the shared listener class.
        btnCancel.setOnClickListener(new DialogButtonClickListener(this, 0));

        btnOk.setOnClickListener(new DialogButtonClickListener(this, 1));
    }

    /**
     * Runs on a cancel, such as the back key or a touch outside, but not on a plain dismiss.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);
        if (finishOnCancel) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before content is set, so it is called ahead of
        // super.onCreate. When no dialog exists yet, nothing changes.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        // The base teardown already calls clearFindViewByIdCache, which clears viewCache, so this
        // clear repeats it.
        super.onDestroyView();
        viewCache.clear();
    }
}
