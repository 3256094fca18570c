/*
 * Function object that returns a Uri's path, or an empty string when the path is null.
 */
package app.observers

import android.net.Uri
import android.os.Parcelable

object UriToPath : (Parcelable?) -> String {
    override fun invoke(data: Parcelable?): String = (data as Uri).path ?: ""
}
