package runtime.io.slot

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

internal class AwaitingSlot {
    // Accessed through the field updater, which looks it up by name
    @Volatile
    private var a: Any? = null

    suspend fun sleep(condition: () -> Boolean) {
        val suspended = trySuspend(condition)
        // A failed attempt still calls wake, which empties the slot whether or not this call
        // filled it.
        if (!suspended) wake()
    }

    // Parks the caller until woken, but only if the slot was free and the condition holds
    private suspend fun trySuspend(condition: () -> Boolean): Boolean {
        val job = Job()
        val installed = slotUpdater.compareAndSet(this, null, job)
        if (installed && condition()) {
            job.join()
            return true
        }
        return false
    }

    fun wake() {
        // getAndSet hands the entry to a single caller, so concurrent wakes resume it at most
        // once.
        val cont = slotUpdater.getAndSet(this, null) as CompletableJob?
        cont?.complete()
    }

    companion object {
        private val slotUpdater: AtomicReferenceFieldUpdater<AwaitingSlot?, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                AwaitingSlot::class.java,
                Any::class.java, "a"
            )
    }
}
