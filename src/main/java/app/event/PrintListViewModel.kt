package app.event

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state the print list reads: a signal to reload the list, and whether a newly
 * registered print is waiting to be shown.
 */
class PrintListViewModel : ViewModel() {
    val reloadPrintList = MutableLiveData<Boolean>()
    val isNewPrintSaved = MutableLiveData<Boolean>()
}
