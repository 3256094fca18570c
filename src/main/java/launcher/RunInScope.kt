package launcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts [block] as a coroutine on the main thread, outside any screen's lifecycle (the billing
 * flow runs it from the billing client's connection callback).
 */
fun runInScope(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(Dispatchers.Main).launch(block = block)
