/*
 * Helpers that check an API result or connectivity and show an API error in a message dialog.
 */
package jp.co.draratia.prm.data.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.dialog.MessageDialogFragment
import jp.co.osakagas.prizero.R
import retrofit2.Response

//Utils
fun <T : DataResponse> isResponseSuccess(response: Response<T>): Boolean {
    // A missing body counts as failure; otherwise the body's own isSuccess decides.
    val data = response.body()
    return data != null && data.isSuccess()
}

@SuppressLint("MissingPermission")
fun isNetworkConnected(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network this is null, so the comparison yields false.
    return connectivityManager.activeNetworkInfo?.isConnected == true
}

fun <T : DataResponse> defaultHandleApiError(
    ctx: Context,
    manager: FragmentManager,
    response: Response<T>
) {
    // Uses the parsed body's error text, and falls back to the HTTP status message when the body
    // or its messageError is null.
    val errorMessage = response.body()?.messageError ?: response.message()
    val bundle = Bundle().apply {
        putCharSequence("MESSAGE", errorMessage)
        putString("OK", ctx.getString(R.string.btn_ok))
    }
    val dialog = MessageDialogFragment()
    dialog.arguments = bundle
    dialog.show(manager, null)
}
