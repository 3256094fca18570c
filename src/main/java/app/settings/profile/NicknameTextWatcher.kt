package app.settings.profile

import android.text.Editable
import android.text.TextWatcher

/**
 * Watches the nickname field of the profile screen: any edit re-enables Save, as the residence
 * field's watcher does.
 */
class NicknameTextWatcher(private val fragment: SettingProfileFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.resetAgreeButton()
    }
}
