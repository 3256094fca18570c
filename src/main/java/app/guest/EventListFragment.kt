package app.guest

import androidx.lifecycle.Observer
import app.ui.base.BaseFragment
import jp.co.draratia.prm.data.local.data.Terms

/**
 * Waits, for the tutorial, for the terms fetched from the server: once they are stored the
 * tutorial goes on to the screen that was chosen; without them it stays, with the loading closed.
 */
class EventListFragment(private val tutorial: TutorialFragment, private val nextFragment: BaseFragment) : Observer<Terms?> {
    override fun onChanged(value: Terms?) {
        tutorial.hideLoading()
        if (value != null) {
            tutorial.navigateToNext(nextFragment)
        }
    }
}
