package jp.co.draratia.prm.util

import android.util.Log

/**
 * App-wide logger. Kotlin callers use DebugLog.d(...), Java callers DebugLog.INSTANCE.d(...) or
 * DebugLog.d(...); all messages go to logcat under one tag.
 */
object DebugLog {
    private const val TAG = "PRM"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
