package app.callbacks2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * One object serving many callback interfaces; [kind] selects the behaviour and
 * [target] is the object the selected behaviour works on: 28 runs a Function0 on an "OK_CLICK"
 * result (MessageDialogFragment), 17 hands any result to a Function2. The library kinds R8 merged
 * in are in CallbackDispatcherLibraryParts.
 */
class CallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(s: String, bundle: Bundle) {
        when (kind) {
            28 -> {
                val block = target as Function0<*>
                // Results under any other request key are ignored.
                if (s == "OK_CLICK") block.invoke()
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val block = target as Function2<String, Bundle, *>
                block.invoke(s, bundle)
            }
        }
    }
}
