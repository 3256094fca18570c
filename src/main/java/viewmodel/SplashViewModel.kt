package viewmodel

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import jp.co.draratia.prm.data.local.data.Terms
import jp.co.draratia.prm.data.model.repository.TermRepository

/**
 * View model of the launch and terms screens: loads the terms of service through [repository],
 * hands them to the screen that waits for them through [authResult] (null when they could not be
 * had) and tells the splash screen, through [onStartMigration], that they have been stored.
 */
class SplashViewModel(@JvmField val repository: TermRepository) : BaseViewModel() {
    val authResult = MutableLiveData<Terms?>()
    val onStartMigration = MutableLiveData<String?>()
}
