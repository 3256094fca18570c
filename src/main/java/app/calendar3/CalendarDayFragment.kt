/*
 * Shows one day's events in a vertical list and its tasks in a horizontal sticky-note strip, and
 * sends taps to other screens. onViewInitialized reads the day from the arguments and starts
 * loading it through the calendar view model. It then binds both adapters to dayEvents and
 * taskList, which EventLoadObserver fills. onInitViews hooks the refresh trigger of the
 * activity-scoped CalendarDateViewModel. Tapping an event that has prints opens a print list, and
 * long-pressing an event opens its details. Tapping a task switches the host EventActivity to the
 * things tab and opens that task's editor there.
 */
package app.calendar3

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.achievement.TaskListFragment
import app.adapter.EventListAdapter
import app.calendar.CalendarDateViewModel
import app.calendar.CalendarViewModel
import app.di.ServiceLocator
import app.sync2.ImageDownloaderViewModel
import app.ui.adapter.HomeListAdapter
import app.ui.base.BaseFragment
import app.navigation.FragmentNavigator
import callback.EventCallback
import app.util2.CollectionUtils
import jp.co.draratia.prm.data.local.data.Event
import jp.co.draratia.prm.data.local.data.Task
import jp.co.draratia.prm.ui.activity.EventActivity
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.osakagas.prizero.R
import java.time.LocalDate
import listener.ItemClickListener

class CalendarDayFragment : BaseFragment() {

    /**
     * Obtained through the locator's create, while taskViewModel below comes from get; both run at
     * construction, so the locator must be ready before this fragment is instantiated.
     */
    @JvmField val eventViewModel: CalendarViewModel =
        ServiceLocator
            .getInstance()
            .create(CalendarViewModel::class.java)
    @JvmField var taskViewModel: ImageDownloaderViewModel =
        ServiceLocator
            .getInstance()
            .get(ImageDownloaderViewModel::class.java)


    /**
     * Holds today only until onViewInitialized replaces it with the date from the arguments.
     */
    @JvmField var date: LocalDate = LocalDate.now()
    @JvmField var dayAdapter: EventListAdapter? = null
    @JvmField var stickyNoteAdapter: HomeListAdapter? = null

    /**
     * Backing list for EventListAdapter; it is a val, so its contents can change but the adapter
     * keeps pointing at the same list.
     */
    private val dayEvents = ArrayList<Event>()
    /**
     * onTaskClickListener indexes this list with the strip's adapter position, so it must stay in
     * step with what HomeListAdapter displays.
     */
    @JvmField var taskList = ArrayList<Task>()
    
    /**
     * Uptime in ms of the last accepted event tap; starting at 0 lets the first tap through, since
     * uptime is normally well past 500 ms.
     */
    private var lastClickTime = 0L

    override fun getLayoutResId(): Int = R.layout.fragment_calendar_days

    override fun onViewInitialized() {
        // EventLoadObserver fills the event list and the sticky-note strip with the loaded day.
        eventViewModel.selectedDay.observe(this, EventLoadObserver(this, 1))

        // Precondition: the arguments carry a LocalDate under ARG_DAY_PARAM; a missing bundle or
        // another type makes this cast throw.
        date = arguments?.getSerializable(ARG_DAY_PARAM) as LocalDate
        // Under JUnit the day is not loaded, but date is still set from the arguments.
        if (!isJUnitTest) {
            eventViewModel.loadDay(date)
        }

        // The event adapter is built only while the fragment is attached, when
        // getActivityViewModel is non-null; otherwise the event list gets a null adapter and shows
        // nothing.
        dayAdapter = when (getActivityViewModel()) {
            null -> {
                null
            }
            else -> {
                EventListAdapter(
                    dayEvents,
                    onEventLongClickListener,
                    onEventClickListener
                )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_event_day).apply {
            adapter = dayAdapter
        }

        stickyNoteAdapter = HomeListAdapter(taskList, 1)
        stickyNoteAdapter?.setItemClickListener(onTaskClickListener)
        requireView().findViewById<RecyclerView>(R.id.rv_sticky_note).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = stickyNoteAdapter
        }
        // The deadline-task section is always hidden on the day page.
        requireView().findViewById<LinearLayout>(R.id.llDeadlineTask).visibility = View.GONE
    }

    private val onTaskClickListener = object : ItemClickListener {
        override fun onItemClick(recyclerView: RecyclerView, position: Int) {
        // position comes from the sticky-note RecyclerView and is used directly as an index into
        // taskList.
        val task = taskList[position] ?: return
        val taskId = task.taskId
        print(taskId)
        (activity as? EventActivity)?.let { eventActivity ->
            
            // ViewPager2を物事タブに切り替え
            val viewPager = eventActivity.findViewById<ViewPager2>(R.id.vpMenuHome)
            // Switches tabs without animation, then updateMenuSelection brings the menu in line
            // with the new page.
            viewPager.setCurrentItem(Constants.EventTab.listOfThing, false)
            eventActivity.updateMenuSelection()
            
            // 物事タブのTaskFragmentを取得してpopupを開く
            val eventTabAdapter = eventActivity.eventAdapter
            // Only a TaskListFragment at that tab opens the editor; any other fragment or null is
            // ignored, as is a host that is not an EventActivity.
            val taskFragment = eventTabAdapter.getFragment(Constants.EventTab.listOfThing)
            if (taskFragment is TaskListFragment) {
                // 対象のタスクのpopupを開く
                taskFragment.openTaskEditor(task)
            }
        }
        }
    }


    /**
     * A refresh reloads the day with the family filter (EventLoadObserver). A true trigger is reset
     * to false at once, so each refresh request is handled once. Observing with
     * viewLifecycleOwner stops this when the view is destroyed.
     */
    override fun onInitViews() {
        getActivityViewModel()?.refreshTrigger?.observe(viewLifecycleOwner, EventLoadObserver(this, 0))
        getActivityViewModel()
            ?.refreshTrigger
            ?.observe(
                viewLifecycleOwner,
                Observer { value: Boolean ->
                    if (value) {
                        // Only true is acted on, so a false delivered to this observer never
                        // causes another reset.
                        getActivityViewModel()?.requestRefresh(false)
                    }
                }
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Taps within 500 ms of the last accepted one are dropped: with an accepted tap at 1000 ms, a
     * tap at 1300 is ignored because 300 ≤ 500 and lastClickTime stays 1000, while a tap at 1600
     * passes because 600 > 500.
     */
    val onEventClickListener = callback.EventCallback { item ->
        val currentTime = SystemClock.uptimeMillis()
        // 連続タップを防ぐため500ms以内のクリックは無視する
        if (currentTime - lastClickTime > 500 && item is Event) {
            val listImages = item.listPrint
            if (CollectionUtils.isNotEmpty(listImages)) {
                // クリックされたらPrintListFragmentを表示
                val fragment = PrintListFragment()
                val bundle = Bundle()
                // The print images go under "param1"; the fragment is only built when the list is
                // non-empty.
                bundle.putStringArrayList("param1", listImages)
                fragment.arguments = bundle
                activity?.supportFragmentManager?.let {

                    // 表示
                    FragmentNavigator.showFragment(it, fragment, R.id.containerEvent)
                }
            }
            // Updated for every accepted Event tap, even one with no prints or no activity, so a
            // tap with nothing to show still starts the 500 ms window.
            lastClickTime = currentTime
        }
    }

    val onEventLongClickListener = callback.EventCallback { item ->
        if (item is Event) {
            // A null eventId or a detached activity makes the !! below throw; the catch logs it
            // and the long press does nothing.
            try {
                val eventJson = item
                // Events without a title are not opened on long press.
                if (eventJson.title != null) {
                    val fragment = EventDetailFragment.newInstance(eventJson.eventId!!, false)
                    FragmentNavigator.replaceFragment(activity?.supportFragmentManager!!, fragment, containerId)
                }
            } catch (e: Exception) {
                DebugLog.e(e)
            }
        }
    }

    fun getActivityViewModel(): CalendarDateViewModel? {
        // Scoped to the activity, so every day and month fragment in the same activity gets the
        // same CalendarDateViewModel; returns null before attach and after detach.
        return activity?.let { ViewModelProvider(it).get<CalendarDateViewModel>(CalendarDateViewModel::class.java) }
    }

    companion object {
        private const val ARG_DAY_PARAM = "KEY_DAY_DATA"

    }
}
