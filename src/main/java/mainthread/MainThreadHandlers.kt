package mainthread

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

@Volatile
private var choreographer: Choreographer? = null

// Dispatcher backed by an async handler on the main looper; null when that handler cannot be created.
private val mainDispatcher: HandlerDispatcher? = runCatching {
    // runCatching turns any failure of the reflective call, such as createAsync missing on older
    // Android versions, into a null dispatcher.
    createAsyncHandler(Looper.getMainLooper()).asCoroutineDispatcher()
}.getOrNull()

// Calls Handler.createAsync through reflection.
fun createAsyncHandler(looper: Looper): Handler {
    // createAsync is static, so invoke gets null as its target.
    val handler = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper)
    return handler as Handler
}
