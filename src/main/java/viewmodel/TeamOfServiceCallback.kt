package viewmodel

import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Terms
import jp.co.draratia.prm.data.model.repository.TermDataSource
import jp.co.draratia.prm.util.DebugLog

/**
 * Receives the terms of service fetched at launch: stores them, then tells the splash screen with
 * their revision.
 */
class TeamOfServiceCallback(private val viewModel: SplashViewModel) : TermDataSource.getTermFirstTime {
    override fun onGetDataLoaded(dataTerms: Terms) {
        RealmManager.createTermDao().save(dataTerms)
        viewModel.authResult.postValue(dataTerms)
        viewModel.onStartMigration.postValue(dataTerms.revision?.toString())
    }

    override fun onDataNotAvailable(message: String) {
        DebugLog.e("getTeamOfService: $message")
        viewModel.errorMessage = message
        viewModel.authResult.postValue(null)
    }
}
