/*
 * Fills CalendarDayFragment's day screen from two LiveData streams, with type choosing the role.
 * Type 0 reacts to any signal by copying the selected family color ids into the event view model
 * and asking it to load the fragment's date. Any other type takes a DayMonthly and builds the
 * list: events get merged colors, are checked against the database, gain print count, star, image
 * and sticky notes, and are then preceded by holiday and birthday rows. The finished list goes to
 * dayAdapter, expired tasks for the date go to stickyNoteAdapter, and the deadline section is
 * shown when there are any.
 */
package app.calendar3;

import android.widget.LinearLayout;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.adapter.EventListAdapter;
import app.calendar.CalendarDateViewModel;
import app.calendar.CalendarViewModel;
import app.ui.adapter.HomeListAdapter;
import app.util2.CollectionUtils;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.daos.GroupTaskDao;
import jp.co.draratia.prm.data.local.daos.PrintImageDao;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.local.data.Print;
import jp.co.draratia.prm.data.local.data.PrintImage;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.data.model.entity.BirthDayMemo;
import jp.co.draratia.prm.data.model.entity.DayMonthly;
import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam;
import jp.co.draratia.prm.util.CommonUtilKt;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.FileUtil;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class EventLoadObserver implements Observer {
    /**
     * 0 makes this the reload trigger; any other value makes it the DayMonthly renderer.
     */
    public final int type;
    public final CalendarDayFragment owner;

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                // The Boolean is never read, so true and false both cause a reload.
                Boolean bool = (Boolean) obj;
                CalendarDayFragment.Companion companion = CalendarDayFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                CalendarDateViewModel calendarDateViewModel = owner.getActivityViewModel();
                if (calendarDateViewModel != null) {
                    LiveData<ArrayList<String>> tags = calendarDateViewModel.tags;
                    if (tags != null) {
                        ArrayList<String> listColorIds = tags.getValue();
                        // Color ids are copied only when tags already holds a value; otherwise the
                        // event view model keeps its previous ids.
                        if (listColorIds != null) {
                            CalendarViewModel eventViewModel = owner.eventViewModel;
                            eventViewModel.setColorIds(listColorIds);
                        }
                    }
                }
                LocalDate paramDate = owner.date;
                Intrinsics.checkNotNullExpressionValue(paramDate, "paramDate");
                // The load uses the fragment's own date, not anything from the observed value.
                owner.eventViewModel.loadDay(paramDate);
                break;
            default:
                final DayMonthly dayMonthly = (DayMonthly) obj;
                CalendarDayFragment.Companion companion2 = CalendarDayFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Reset first so tasks from an earlier day never carry over; with a null
                // DayMonthly nothing below runs and both adapters keep their old content.
                owner.taskList = new ArrayList();
                List<Event> listOfNullableEvent = dayMonthly != null ? dayMonthly.getDayEvents() : null;
                if (listOfNullableEvent != null) {
                    listOfNullableEvent = UiUtil.Companion.mergeColorToEvent(listOfNullableEvent);
                }
                if (listOfNullableEvent != null) {
                    for (Event event : listOfNullableEvent) {
                        // One event missing from the database empties the whole list and ends the
                        // loop, dropping events already enriched. For [A, B, C] with B missing the
                        // result is [], though holiday and birthday rows can still be added later.
                        if (!UiUtil.Companion.checkEventExistDb(event)) {
                            listOfNullableEvent = new ArrayList();
                            break;
                        }

                        final ArrayList<String> listPrint = event.getListPrint();
                        int numberPrintImg = CommonUtilKt.getPrintImageCount(listPrint);
                        // Only the first print id is used for the star and image, while the count
                        // covers all print images.
                        if (numberPrintImg > 0) {
                            event.countUpFileImg(numberPrintImg);
                            String firstItem = listPrint.get(0);
                            final Print print = RealmManager.Companion.createPrintDao().loadBy(firstItem);
                            if (print != null) {
                                event.updateStar(print.getStar());

                                final RealmList<String> images = print.getImages();
                                // Only the first image of that print is considered.
                                if (images != null && !images.isEmpty()) {
                                    PrintImageDao printImageDao = RealmManager.Companion.createPrintImageDao();
                                    final PrintImage printImage = printImageDao != null ? printImageDao.loadBy(images.get(0)) : null;
                                    if (printImage != null) {
                                        // Images not yet scanned get neither a thumbnail download
                                        // nor a local file.
                                        if (printImage.getScanned()) {
                                            String imgId = printImage.getImageId();
                                            String format = printImage.getMimeType();
                                            // The thumbnail download needs both id and mime type;
                                            // its listener sets the file on the event when it
                                            // finishes, which can be after the adapter already
                                            // holds the list.
                                            if (imgId != null && format != null) {
                                                String key = FileUtil.Companion.getFileNameThumbnailImage(imgId, format);
                                                String id = printImage.getPrintId();
                                                owner.taskViewModel.downloadPrintImage(new ImageDownloaderParam(Constants.ImageType.Companion.getPRINT(), id, key, 0, false, 0), new ImageDownloadListener(event));
                                            }
                                            FileUtil.Companion fileUtil = FileUtil.Companion;
                                            // Null parts become empty strings so the full-size
                                            // file name can still be asked for, even when the
                                            // download above was skipped.
                                            if (imgId == null) {
                                                imgId = "";
                                            }
                                            if (format == null) {
                                                format = "";
                                            }

                                            String fileNameImage = fileUtil.getFileNameImage(imgId, format);
                                            if (fileNameImage != null) {
                                                File rf = new File(fileUtil.getDirectory(Constants.ImageType.Companion.getPRINT()), fileNameImage);
                                                // A full-size file already on disk is attached right
                                                // away; a later download success may replace it with
                                                // the thumbnail.
                                                if (rf.exists()) {
                                                    event.updateImageFile(rf);
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
                else {
                    listOfNullableEvent = null;
                }

                if (listOfNullableEvent != null) {
                    // This collects only expired tasks for the date, not the tasks attached to
                    // events.
                    ArrayList arrayList = new ArrayList();
                    for (Event event : listOfNullableEvent) {
                        // Each event with task ids gets its sticky notes from the group task
                        // store; under JUnit tests the lookup is skipped.
                        if (CollectionUtils.isNotEmpty(event.getListTask())) {
                            String[] listTaskArray = (String[]) event.getListTask().toArray(new String[0]);
                            if (!CommonUtilKt.isJUnitTest()) {
                                RealmResults<Task> currentList = RealmManager.Companion.createGroupTaskDao().loadAllWithTaskID(listTaskArray);
                                if (currentList != null) {
                                    event.updateStickyNote(currentList);
                                }
                            }
                        }
                    }

                    GroupTaskDao taskDao = RealmManager.Companion.createGroupTaskDao();
                    LocalDate localDate = owner.date;
                    Intrinsics.checkNotNullExpressionValue(localDate, "paramDate");
                    List<Task> tasks = taskDao.loadExpiredBy(localDate);
                    if (tasks != null) {
                        arrayList.addAll(tasks);
                    }
                    // taskList is replaced only when expired tasks exist; otherwise it stays the
                    // empty list made at the start.
                    if (CollectionUtils.isNotEmpty(arrayList)) {
                        owner.taskList = arrayList;
                    }

                }
                else {
                    listOfNullableEvent = null;
                }

                if (listOfNullableEvent != null) {
                    // A holiday row needs both the setting and a non-empty holiday name.
                    if (ConfigSetting.INSTANCE.isShowHoliday()) {
                        String holiday = dayMonthly != null ? dayMonthly.getHoliday() : null;
                        boolean z = false;
                        if (holiday != null && holiday.length() > 0) {
                            z = true;
                        }
                        if (z) {
                            Event event2 = new Event(null, null, null, null, false, null, null, null, null, null, null, null, 0, 0, null, null, null, null, null, 0, 0, null, 0, false, null, null, null, 134217727, null);
                            event2.setHasHoliday(dayMonthly.getHoliday());
                            // The holiday row always goes first.
                            listOfNullableEvent.add(0, event2);
                        }
                    }
                    if ((dayMonthly != null ? dayMonthly.getBirthDayMemos() : null) != null) {
                        if (dayMonthly.getBirthDayMemos().size() > 0) {
                            for (BirthDayMemo memo : dayMonthly.getBirthDayMemos()) {
                                Event event3 = new Event(null, null, null, null, false, null, null, null, null, null, null, null, 0, 0, null, null, null, null, null, 0, 0, null, 0, false, null, null, null, 134217727, null);
                                event3.setBirthDayMemo(memo);
                                // Birthdays go right after the holiday entry when one is shown.
                                if (ConfigSetting.INSTANCE.isShowHoliday()) {
                                    String holiday2 = dayMonthly.getHoliday();
                                    if (holiday2 != null && holiday2.length() > 0) {
                                        // Each memo goes to index 1, which exists because the same
                                        // condition already put the holiday at 0. Memos M1 then M2
                                        // give [H, M2, M1, events...].
                                        listOfNullableEvent.add(1, event3);
                                        continue;
                                    }
                                }
                                // Without a holiday row each memo goes to the front, so M1 then M2
                                // give [M2, M1, events...].
                                listOfNullableEvent.add(0, event3);
                            }
                        }
                    }
                    EventListAdapter eventListAdapter = owner.dayAdapter;
                    if (eventListAdapter != null) {
                        LocalDate date = dayMonthly != null ? dayMonthly.getDate() : null;
                        // The adapter takes this list object directly; targetDate changes only
                        // when the DayMonthly has a date, otherwise the previous date stays.
                        eventListAdapter.events = listOfNullableEvent;
                        if (date != null) {
                            eventListAdapter.targetDate = date;
                        }
                        eventListAdapter.notifyDataSetChanged();
                    }
                    HomeListAdapter homeListAdapter = owner.stickyNoteAdapter;
                    if (homeListAdapter != null) {
                        // The sticky-note adapter gets taskList even when it is empty, clearing
                        // any earlier items.
                        homeListAdapter.setItems(owner.taskList);
                    }
                    // This only shows the section; when taskList is empty its
                    // visibility is left as is.
                    if (owner.taskList.size() > 0) {
                        LinearLayout linearLayout = (LinearLayout) owner.findCachedView(R.id.llDeadlineTask);
                        // A missing llDeadlineTask view fails this check with a
                        // NullPointerException.
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "llDeadlineTask");
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    public EventLoadObserver(CalendarDayFragment calendarDayFragment, int i) {
        this.type = i;
        this.owner = calendarDayFragment;
    }

}
