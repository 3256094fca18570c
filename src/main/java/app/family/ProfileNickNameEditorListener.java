/*
 * Editor action listener for an AddFamilyFragment field. On the done action it calls
 * enableAgreeButton, hides the keyboard from the fragment's edtNickName view, and returns true to
 * consume the event.
 */
package app.family;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

public final class ProfileNickNameEditorListener implements TextView.OnEditorActionListener {
    public final AddFamilyFragment fragment;

    public ProfileNickNameEditorListener(AddFamilyFragment addFamilyFragment) {
        this.fragment = addFamilyFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is the IME "done" action
        if (i == 6) {
            AddFamilyFragment addFamilyFragment = this.fragment;
            int defaultIndex = AddFamilyFragment.DEFAULT_INDEX;
            addFamilyFragment.enableAgreeButton();
            UiUtil.Companion.hideKeyboard((EditText) this.fragment.findCachedView(R.id.edtNickName));
            return true;
        }
        // Any other action returns false, so the text view applies its default behavior.
        return false;
    }
}
