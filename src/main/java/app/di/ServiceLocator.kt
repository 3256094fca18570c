/*
 * Supplies the app's view models from one set of repositories, both to ViewModelProvider as its
 * Factory and directly through get. create matches the requested class against a fixed list and
 * passes each view model its repository, several of which share one instance such as the setting
 * repository. get wraps create with a per-class cache guarded by the locator's monitor. The
 * companion keeps one process-wide locator that getInstance builds lazily.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.calendar.CalendarDateViewModel
import app.calendar.CalendarViewModel
import app.calendar.EventRepeatSync
import app.calendar.SuggestViewModel
import app.print.PrintViewModel
import app.sync.SyncViewModel
import app.sync2.ImageDownloaderViewModel
import app.sync2.SettingViewModel
import app.sync2.SubscriptionViewModel
import app.sync2.SupportViewModel
import app.sync2.TagViewModel
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import viewmodel.SplashViewModel

/**
 * Builds the app's view models with their repositories. [get] hands out one shared instance per
 * class, so screens that ask for the same view model see the same data; [create] builds a new one.
 */
class ServiceLocator(
    private val termRepository: TermRepository,
    private val eventRepository: EventRepository,
    private val signInRepository: SignInRepository,
    private val settingRepository: SettingRepository,
    private val tagSettingRepository: TagSettingRepository,
    private val supportSettingRepository: SupportSettingRepository,
    private val printRepository: PrintRepository,
    private val imageDownloaderRepository: ImageDownloaderRepository,
) : ViewModelProvider.Factory {
    /**
     * Filled only by get and never cleared, so a cached view model lives as long as this locator;
     * create never reads or writes it.
     */
    private val services = HashMap<Class<*>, ViewModel>()

    /**
     * The unchecked cast holds because each branch builds an instance of exactly the class it
     * matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // Matching is by class equality, so a subclass of a listed view model falls through to the
        // exception.
        SyncViewModel::class.java -> SyncViewModel(signInRepository)
        SplashViewModel::class.java -> SplashViewModel(termRepository)
        EventRepeatSync::class.java -> EventRepeatSync(eventRepository)
        SettingViewModel::class.java -> SettingViewModel(settingRepository)
        SubscriptionViewModel::class.java -> SubscriptionViewModel(settingRepository)
        TagViewModel::class.java -> TagViewModel(tagSettingRepository)
        SupportViewModel::class.java -> SupportViewModel(supportSettingRepository)
        PrintViewModel::class.java -> PrintViewModel(printRepository)
        ImageDownloaderViewModel::class.java -> ImageDownloaderViewModel(imageDownloaderRepository)
        // These three are built without a repository.
        CalendarDateViewModel::class.java -> CalendarDateViewModel()
        CalendarViewModel::class.java -> CalendarViewModel()
        SuggestViewModel::class.java -> SuggestViewModel()
        else -> throw IllegalArgumentException("Unknown view model: " + modelClass.name)
    } as T

    /**
     * Synchronized so two threads asking for the same class get one instance; if create throws for
     * an unknown class, getOrPut stores nothing.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : ViewModel> get(modelClass: Class<T>): T = services.getOrPut(modelClass) { create(modelClass) } as T

    companion object {
        /**
         * Public and writable: getInstance builds a locator only while this is null, so one
         * assigned here first is used instead.
         */
        @JvmField
        var instance: ServiceLocator? = null

        /** The shared locator, built with the app's repositories on first use. */
        @JvmStatic
        @Synchronized
        fun getInstance(): ServiceLocator = instance ?: ServiceLocator(
            TermRepository(), EventRepository(), SignInRepository(), SettingRepository(),
            TagSettingRepository(), SupportSettingRepository(), PrintRepository(), ImageDownloaderRepository()
        ).also { instance = it }
    }
}
