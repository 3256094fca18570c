/*
 * Shows a pager of tutorial images loaded from a resource array, with an attached tab indicator,
 * asks for camera, storage, calendar and notification permissions as soon as the view exists, and
 * advances pages on a timer while resumed. The SplashViewModel and the permission launcher are
 * both set up at construction, the view model from the shared ServiceLocator. Links open the
 * privacy policy in a browser or show the terms screen. The sign-in and guest start buttons go
 * through navigateToNext, which proceeds at once when a term record is already stored in Realm;
 * otherwise it fetches terms from the server and leaves navigation to an observer of authResult.
 */
package app.guest

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.adapter.TutorialImageAdapter
import app.calendar.ui.DebouncedClickListener
import app.calendar3.CalendarCallback
import app.calendar3.TabTitleConfigurator
import app.navigation.FragmentNavigator
import app.settings.TermsSettingsFragment
import app.settings2.TaskRunnable
import app.di.ServiceLocator
import viewmodel.SplashViewModel
import viewmodel.TeamOfServiceCallback
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.Timer
import java.util.TimerTask
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.databinding.FragmentTutorialBinding
import app.billing.TrackingService
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.openBrowser
import jp.co.osakagas.prizero.R

class TutorialFragment : BaseFragment(), DebouncedClickListener.OnDebouncedClickListener {

    var binding: FragmentTutorialBinding? = null
    /**
     * Back stack tag given to every screen opened from here; onResume looks for it to decide
     * whether to skip logging and the timer.
     */
    private val tutorialTag = "tutorial"

    private val viewModel: SplashViewModel
    private val permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Set to true right before the permission request is launched; onResume logs first_tutorial
     * only while it is false, and this class only ever sets it to true.
     */
    @JvmField
    var permissionRequested = false
    /**
     * Replaced on every onResume because onPause cancels it and a cancelled java.util.Timer cannot
     * schedule tasks again.
     */
    private var slideTimer = Timer()
    /**
     * Number of entries in the tutorial image array, filled in onViewCreated.
     */
    var pageCount = 0

    init {
        // ServiceLocator のシングルトンを取得（未生成ならリポジトリを渡して生成）
        var factory = ServiceLocator.instance
        if (factory == null) {
            synchronized(ServiceLocator::class.java) {
                factory = ServiceLocator.instance
                if (factory == null) {
                    factory = ServiceLocator(
                        TermRepository(), EventRepository(), SignInRepository(),
                        SettingRepository(), TagSettingRepository(), SupportSettingRepository(),
                        PrintRepository(), ImageDownloaderRepository()
                    )
                    ServiceLocator.instance = factory
                }
            }
        }
        this.viewModel = factory!!.get(SplashViewModel::class.java)
        // registerForActivityResult must be called before the fragment is created, so it happens
        // here in the constructor; results go to a CalendarCallback carrying this fragment and
        // index 3.
        this.permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            CalendarCallback(
                this,
                3
            ) as ActivityResultCallback<Map<String, Boolean>>
        )
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    // --- クリックハンドラ ---
    override fun onClick(view: View) {
        val b = binding
        if (view == b!!.tvOpenWeb) {
            // プライバシーポリシーを開く
            val termDAO = RealmManager.createTermDao()
            var termURL = "https://www.google.com"
            // Falls back to the default URL when the DAO is null, no term record exists, or the
            // record has no privacy policy URL.
            if (termDAO != null) {
                val term = termDAO.loadFirstRecord()
                val policyUrl = term?.privacyPolicyUrl
                if (policyUrl != null) termURL = policyUrl
            }
            openBrowser(requireContext(), termURL)
        } else if (view == binding!!.tvOpenTerm) {
            // 利用規約画面へ
            val nextFragment: TermsSettingsFragment
            nextFragment = TermsSettingsFragment()
            // Opened in the splash container under tutorialTag, like the screens reached through
            // navigateToNext, but without checking for term data first.
            nextFragment.screenName = "first_term"
            FragmentNavigator.showFragment(
                activity,
                nextFragment,
                null,
                R.id.containerSplash,
                false,
                tutorialTag
            )
        } else if (view == binding!!.btnGotoLogin) {
            // ログイン画面へ
            val nextFragment: SignInFragment
            nextFragment = SignInFragment()
            // From here sign-in gets tabIndex 0 and hideGuestStart false; SignUpFragment passes its
            // container id and true instead.
            nextFragment.tabIndex = 0
            nextFragment.hideGuestStart = false
            navigateToNext(nextFragment)
        } else if (view == binding!!.btnGotoGuestStart) {
            // ゲストユーザー開始画面へ
            val nextFragment: BaseFragment
            nextFragment = GuestStartFragment()
            // Like sign-in, this waits in navigateToNext until term data is available.
            navigateToNext(nextFragment)
        }
    }

    // --- ライフサイクル ---

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTutorialBinding
            .inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ImageTutorials 配列を動的に読み込む
        val typedArray = resources.obtainTypedArray(R.array.ImageTutorials)
        val drawableIds: IntArray
        // Example: an array with 4 entries gives pageCount 4 and a drawableIds array of length 4;
        // an entry that is not a resource reference becomes 0.
        pageCount = typedArray.length()
        drawableIds = IntArray(pageCount)
        for (i in 0..<pageCount) {
            drawableIds[i] = typedArray.getResourceId(i, 0)
        }
        // A TypedArray must be recycled after use and can't be read afterwards, so the ids are
        // copied out first.
        typedArray.recycle() // リソースを解放

        val adapter =
            TutorialImageAdapter(
                drawableIds
            )
        val b = binding

        b!!.vpTutorialImage.adapter = adapter
        // Links the tab strip to the pager so each page gets a tab set up by
        // TabTitleConfigurator.TUTORIAL.
        TabLayoutMediator(
            b.tabTutorialImage,
            b.vpTutorialImage,
            TabTitleConfigurator.TUTORIAL
        ).attach()

        // パーミッションダイアログの表示
        permissionRequested = true
        permissionLauncher.launch(
            arrayOf<String>(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.POST_NOTIFICATIONS
            )
        )

        // リスナー登録
        b.tvOpenWeb.setOnClickListener(
            DebouncedClickListener(
                this,
                1000
            )
        )

        b.tvOpenTerm.setOnClickListener(
            DebouncedClickListener(
                this,
                1000
            )
        )

        b.btnGotoLogin.setOnClickListener(
            DebouncedClickListener(
                this,
                1000
            )
        )

        b.btnGotoGuestStart.setOnClickListener(
            DebouncedClickListener(
                this,
                1000
            )
        )
    }

    override fun onResume() {
        super.onResume()

        // Back stack check (prevent duplicate logging and execution)
        val activity = activity
        if (activity != null) {
            val fm = activity.supportFragmentManager
            // Example: with two back stack entries and a fragment tagged tutorialTag found, the
            // method returns before logging and without starting a new timer, so no auto-slide
            // runs in that state.
            if (fm.backStackEntryCount > 1 && fm.findFragmentByTag(tutorialTag) != null) {
                // Do nothing if back stack depth > 1 and the tutorial tag is already in stack.
                return
            }
        }

        if (!permissionRequested) {
            // 1. 最初のログ送信
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            (TrackingService.instance as TrackingService).logEvent("first_tutorial")
        }

        // 2. 自動スライドタイマーの開始
        val handler = Handler(Looper.getMainLooper())
        slideTimer = Timer()
        // Example: after a resume the first slide fires at 4 s and then every 4 s at fixed rate
        // until onPause cancels the timer.
        slideTimer.scheduleAtFixedRate(
            TutorialFragment.SlideTimerTask(
                handler,
                this
            ),
            4000,
            4000
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null // メモリリーク防止: ViewBindingの解放
        viewCache.clear()
    }

    // --- ナビゲーションとデータロードフロー ---

    fun navigateToNext(nextFragment: BaseFragment) {
        // A null DAO is treated like an empty table and leads to the server fetch below.
        val termDAO = RealmManager.createTermDao()

        var isDataLoaded = false
        val term = termDAO?.loadFirstRecord()
        if (term != null) {
            isDataLoaded = true

            // Realmから term を取得後、すぐに ConfigSetting に保存
            var revision = term.revision
            // A missing revision is stored as -1.
            if (revision == null) revision = -1
            ConfigSetting.setTermRevision(revision)

            // The revision is saved to ConfigSetting before navigation starts.
            FragmentNavigator.showFragment(
                activity,
                nextFragment,
                null,
                R.id.containerSplash,
                false,
                tutorialTag
            )
        }

        if (!isDataLoaded) {
            // Realmにデータがない場合、サーバーから取得を試みる
            showLoading(null)

            // Observed with the view lifecycle owner, so the observer is removed when this view is
            // destroyed; the EventListFragment instance receives this fragment and the screen to
            // open.
            viewModel.authResult.observe(
                getViewLifecycleOwner(),
                EventListFragment(this, nextFragment)
            )
            // The loading indicator shown above stays until something else hides it.
            viewModel.repository.getTeamOfService(TeamOfServiceCallback(viewModel))
            // 結果は viewModel.authResult に返る
        }
    }

    // --- 内部クラス: スライドタイマー ---
    class SlideTimerTask constructor(
        private val handler: Handler,
        private val tutorial: TutorialFragment
    ) : TimerTask() {
        /**
         * Runs on the Timer thread and only posts a TaskRunnable carrying this fragment and index
         * 3 to the main thread.
         */
        override fun run() {
            // メインスレッドで TaskRunnable を実行する
            handler.post(TaskRunnable(tutorial, 3))
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the slides while paused; onResume builds a new Timer because this one cannot be
        // reused.
        slideTimer.cancel()
    }

    // --- IViewCache Implementation ---
    private val viewCache = mutableMapOf<Int, View>()
    override fun findCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            // Inline getOrPut lets return null exit without storing, so ids that are missing, or
            // asked for while there is no view, are not cached and are looked up again next time.
            view?.findViewById<View>(viewId) ?: return null
        }
    }

    override fun clearViewCache() {
        // Same clearing as onDestroyView, for callers that need it while the view is alive.
        viewCache.clear()
    }

    // --- Companion Object ---
    companion object {
    }
}
