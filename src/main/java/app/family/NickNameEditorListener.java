/*
 * Editor action listener for an AddFamilyMemberSheet field. On the done action it calls
 * enableAgreeButton, hides the keyboard from the sheet's edtNickName view, and returns true so the
 * event is consumed.
 */
package app.family;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

public final class NickNameEditorListener implements TextView.OnEditorActionListener {
    public final AddFamilyMemberSheet fragment;

    public NickNameEditorListener(AddFamilyMemberSheet addFamilyMemberSheet) {
        this.fragment = addFamilyMemberSheet;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is the IME "done" action
        if (i == 6) {
            AddFamilyMemberSheet addFamilyMemberSheet = this.fragment;
            int requestNone = AddFamilyMemberSheet.REQUEST_NONE;
            addFamilyMemberSheet.enableAgreeButton();
            UiUtil.Companion.hideKeyboard((EditText) this.fragment.getCachedView(R.id.edtNickName));
            return true;
        }
        // Other actions return false, leaving the text view to its default handling.
        return false;
    }
}
