package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.draratia.prm.data.model.entity.ErrorAws

/**
 * Base of the app's view models: API failures are posted as [ErrorAws] for the screen that
 * observes them.
 */
open class BaseViewModel : ViewModel() {
    @JvmField
    val errorData = MutableLiveData<ErrorAws>()

    /** The same LiveData as [errorData]; the callbacks post to it under this name. */
    @JvmField
    val errorAws = errorData

    @JvmField
    var errorMessage: String? = null

    @JvmField
    var errorTag: String? = null

    @JvmField
    var tag: String = javaClass.simpleName
}
