/*
 * Click listener for InviteMemberFragment with three behaviours, chosen by the type passed in.
 * Type 0 copies the invitation text in the binding's tvMessage to the clipboard and shows a
 * confirmation dialog. Type 1 sends that text through LINE, either through the installed app or
 * through the LINE web share URL. Any other value hands the text to shareData. Each branch
 * requires a non-null binding, which checkNotNull enforces by throwing, and each ends by calling
 * trackEvent with its own event name.
 */
package app.settings2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import app.dialog.MessageDialogFragment;

import jp.co.draratia.prm.databinding.FragmentSettingInviteMemberBinding;
import jp.co.draratia.prm.util.CommonUtilKt;
import jp.co.draratia.prm.util.DebugLog;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class InviteShareClickListener implements View.OnClickListener {
    public final InviteMemberFragment fragment;
    public final int type;

    public InviteShareClickListener(InviteMemberFragment inviteMemberFragment, int i) {
        this.type = i;
        this.fragment = inviteMemberFragment;
    }

    @Override
    public final void onClick(View view) {
        kotlin.Unit unit;
        switch (this.type) {
            case 0:
                InviteMemberFragment inviteMemberFragment = this.fragment;
                int defaultCode = InviteMemberFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(inviteMemberFragment, "this$0");
                // getSystemService may return null; in that case nothing is copied and no dialog
                // appears, but the copy event is still tracked.
                ClipboardManager clipboardManager = (ClipboardManager) inviteMemberFragment.requireContext().getSystemService("clipboard");
                FragmentSettingInviteMemberBinding fragmentSettingInviteMemberBinding = inviteMemberFragment.binding;
                Intrinsics.checkNotNull(fragmentSettingInviteMemberBinding);
                // The text is read when the button is clicked, so it reflects whatever tvMessage
                // shows at that moment.
                ClipData newPlainText = ClipData.newPlainText("Copied Text", fragmentSettingInviteMemberBinding.tvMessage.getText());
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(newPlainText);
                    String string = inviteMemberFragment.getString(R.string.fun_05_08_copied);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fun_05_08_copied)");
                    Context requireContext = inviteMemberFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    // The dialog is configured through a Bundle with MESSAGE and OK keys rather
                    // than through the builder, and it is shown with an empty string as its tag.
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("MESSAGE", string);
                    bundle.putString("OK", requireContext.getString(R.string.btn_ok));
                    MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
                    messageDialogFragment.setArguments(bundle);
                    messageDialogFragment.show(inviteMemberFragment.getChildFragmentManager(), "");
                }
                inviteMemberFragment.trackEvent("settings_member_invitation_copy");
                return;
            case 1:
                InviteMemberFragment inviteMemberFragment2 = this.fragment;
                int defaultCode2 = InviteMemberFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(inviteMemberFragment2, "this$0");
                FragmentSettingInviteMemberBinding fragmentSettingInviteMemberBinding2 = inviteMemberFragment2.binding;
                Intrinsics.checkNotNull(fragmentSettingInviteMemberBinding2);
                String obj = fragmentSettingInviteMemberBinding2.tvMessage.getText().toString();
                Intrinsics.checkNotNullParameter(obj, "message");
                // Prefer the installed LINE app; otherwise open the LINE share URL
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", obj);
                intent.setType("text/plain");
                PackageManager packageManager = inviteMemberFragment2.requireContext().getPackageManager();
                Intrinsics.checkNotNullExpressionValue(packageManager, "requireContext().packageManager");
                // Flag 128 is PackageManager.GET_META_DATA; the query lists every activity that
                // accepts a plain-text SEND intent.
                List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 128);
                Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "packManager.queryIntentA\u2026ageManager.GET_META_DATA)");
                Iterator<ResolveInfo> it = queryIntentActivities.iterator();
                boolean found = false;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ResolveInfo next = it.next();
                    String packageName = next.activityInfo.packageName;
                    Intrinsics.checkNotNullExpressionValue(packageName, "resolveInfo.activityInfo.packageName");
                    // The first resolved activity whose package name starts with the LINE prefix
                    // is used, and the intent is pinned to that exact component so that activity
                    // receives it directly.
                    if (kotlin.text.StringsKt.startsWith(packageName, "jp.naver.line.android", false)) {
                        ActivityInfo activityInfo = next.activityInfo;
                        intent.setClassName(activityInfo.packageName, activityInfo.name);
                        found = true;
                        break;
                    }
                }
                // When no matching activity was found the intent is dropped, unit becomes null,
                // and the web fallback below runs instead.
                if (!found) {
                    intent = null;
                }
                if (intent != null) {
                    inviteMemberFragment2.startActivity(intent);
                    unit = kotlin.Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // Fallback opens the share URL with the encoded text as its query; for example,
                // the text "a b" encodes to a+b and is appended after the question mark.
                if (unit == null) {
                    Intent intent2 = new Intent();
                    // The text extra is also attached, although the message itself travels in the
                    // URL.
                    intent2.putExtra("android.intent.extra.TEXT", obj);
                    intent2.setAction("android.intent.action.VIEW");
                    StringBuilder append = new StringBuilder().append("https://line.me/R/msg/text/?");
                    String str = "";
                    try {
                        // If encoding throws, str stays empty and the URL opens without any
                        // message text.
                        String encode = URLEncoder.encode(obj, "UTF-8");
                        Intrinsics.checkNotNullExpressionValue(encode, "{\n            URLEncoder\u2026ode(s, \"UTF-8\")\n        }");
                        str = encode;
                    } catch (UnsupportedEncodingException e2) {
                        DebugLog debugLog = DebugLog.INSTANCE;
                        e2.printStackTrace();
                        debugLog.e("UTF-8 should always be supported " + kotlin.Unit.INSTANCE);
                    }
                    intent2.setData(Uri.parse(append.append(str).toString()));
                    inviteMemberFragment2.startActivity(intent2);
                }
                inviteMemberFragment2.trackEvent("settings_member_invitation_line");
                return;
            default:
                InviteMemberFragment inviteMemberFragment3 = this.fragment;
                int defaultCode3 = InviteMemberFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(inviteMemberFragment3, "this$0");
                FragmentSettingInviteMemberBinding fragmentSettingInviteMemberBinding3 = inviteMemberFragment3.binding;
                Intrinsics.checkNotNull(fragmentSettingInviteMemberBinding3);
                // Any other type passes the current text and the fragment to shareData.
                CommonUtilKt.shareData(fragmentSettingInviteMemberBinding3.tvMessage.getText().toString(), inviteMemberFragment3);
                inviteMemberFragment3.trackEvent("settings_member_invitation_others");
                return;
        }
    }
}
