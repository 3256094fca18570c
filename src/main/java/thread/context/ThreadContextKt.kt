/*
 * Saves and restores the ThreadContextElement entries of a coroutine context. saveThreadContext
 * counts them with COUNT_FOLDER, then updates none of them, the single element, or each element
 * into an ElementStack via APPEND_ELEMENT. Its result is the state that updateThreadContext later
 * takes to restore them, and it uses FIND_ELEMENT in the single-element case.
 */
package thread.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import app.support.PageViewId

/**
 * State used when the context holds no thread context elements.
 */
val NO_THREAD_ELEMENTS = PageViewId("NO_THREAD_ELEMENTS", 2)

/**
 * Folding from 0, the first element replaces the count with itself, the next turns it into 2, and
 * later ones into 3 and so on; for example, zero, one and two elements give 0, that element, and
 * 2.
 */
val COUNT_FOLDER = fun(count: Any?, element: CoroutineContext.Element): Any? {
    if (element !is ThreadContextElement<*>) return count
    val c = count as? Int ?: 1
    return when (c) {
        0 -> element
        else -> c + 1
    }
}

val FIND_ELEMENT = fun(first: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? {
    if (first != null) return first
    return if (element is ThreadContextElement<*>) element else first
}

@Suppress("UNCHECKED_CAST")
val APPEND_ELEMENT = fun(state: Any, element: CoroutineContext.Element): Any {
    // Stores each element's previous value and the element itself at index, then advances index.
    state as ElementStack
    if (element is ThreadContextElement<*>) {
        element as ThreadContextElement<Any?>
        val value = element.updateThreadContext(state.context)
        state.values[state.index] = value
        state.elements[state.index++] = element
    }
    return state
}

@Suppress("UNCHECKED_CAST")
fun saveThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    var state = oldState ?: context.fold(0, COUNT_FOLDER)!!
    return when {
        state === 0 -> NO_THREAD_ELEMENTS
        state is Int -> context.fold(ElementStack(context, state), APPEND_ELEMENT)
        else -> {
            state as ThreadContextElement<Any?>
            state.updateThreadContext(context)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun updateThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return
        // Restores in the reverse of the order in which the elements were updated.
        oldState is ElementStack -> for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
        else -> {
            val element =
                context.fold(null, FIND_ELEMENT) as ThreadContextElement<Any?>
            element.restoreThreadContext(context, oldState)
        }
    }
}
