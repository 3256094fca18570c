package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Puts the app's screens (fragments) into an activity's container: [replaceFragment] swaps the
 * container's content, [addFragment] and [showFragment] put the new screen on top of it. Each goes
 * on the back stack under [tag] or the fragment's class name. [animated] is the callers' choice of
 * a screen transition; the app ships no transition animations, so both forms show the screen at once.
 */
object FragmentNavigator {

    @JvmStatic
    @JvmOverloads
    fun replaceFragment(
        activity: FragmentActivity?, fragment: Fragment, bundle: Bundle? = null, containerId: Int,
        animated: Boolean = true, tag: String? = null,
    ) {
        activity ?: return
        commit(activity.supportFragmentManager, fragment, bundle, containerId, tag, replace = true)
    }

    @JvmStatic
    fun replaceFragment(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int) =
        commit(fragmentManager, fragment, null, containerId, null, replace = true)

    @JvmStatic
    @JvmOverloads
    fun addFragment(
        activity: FragmentActivity?, fragment: Fragment, bundle: Bundle? = null, containerId: Int,
        animated: Boolean = true, tag: String? = null,
    ) {
        activity ?: return
        commit(activity.supportFragmentManager, fragment, bundle, containerId, tag, replace = false)
    }

    @JvmStatic
    @JvmOverloads
    fun showFragment(
        activity: FragmentActivity?, fragment: Fragment, bundle: Bundle? = null, containerId: Int,
        animated: Boolean = true, tag: String? = null,
    ) = addFragment(activity, fragment, bundle, containerId, animated, tag)

    @JvmStatic
    fun showFragment(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int) =
        commit(fragmentManager, fragment, null, containerId, null, replace = false)

    /** Wraps key-value pairs in a Bundle. */
    @JvmStatic
    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    private fun commit(
        fragmentManager: FragmentManager, fragment: Fragment, bundle: Bundle?, containerId: Int,
        tag: String?, replace: Boolean,
    ) {
        if (bundle != null) {
            fragment.arguments = (fragment.arguments ?: Bundle()).apply { putAll(bundle) }
        }
        val name = tag ?: fragment.javaClass.name
        val transaction = fragmentManager.beginTransaction()
        if (replace) transaction.replace(containerId, fragment, name) else transaction.add(containerId, fragment, name)
        transaction.addToBackStack(name)
        transaction.commitAllowingStateLoss()
    }
}
