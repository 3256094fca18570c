/*
 * Gathers UI helpers in a Kotlin-style Companion singleton, with static wrappers on UiUtil that
 * forward to it: view focus and soft-keyboard control, conversion between dp, sp and pixels, theme
 * color lookup, enabling and showing groups of views, and ordering of tasks and colors. Several
 * helpers read stored data through RealmManager DAOs, chiefly getColorCodeFromDB, which
 * mergeColorToEvent runs for each event found in the group-event store. Click debouncing keeps one
 * static flag shared by every caller; isClickable sets it and posts RESET_CLICKABLE to a
 * main-looper Handler, and resetClickable clears it.
 */
package jp.co.draratia.prm.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.callbacks2.ResetClickableRunnables;
import app.callbacks2.SortComparator;
import app.settings2.TaskRunnable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.daos.ColorEventDao;
import jp.co.draratia.prm.data.local.daos.GroupEventDao;
import jp.co.draratia.prm.data.local.daos.UserDao;
import jp.co.draratia.prm.data.local.data.Color;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.data.local.data.User;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;


import androidx.core.content.ContextCompat;

import kotlin.comparisons.ComparisonsKt;

public final class UiUtil {
    /**
     * Debounce window in milliseconds that isClickable waits before its posted reset runnable
     * runs.
     */
    private static final long CLICK_DELAY = 250;
    /**
     * True while a click is being debounced, despite the name; isClickable sets it and
     * clearClickable sets it back to false. Being static, it is shared by every caller.
     */
    private static boolean isClickable;

    public static final Companion Companion = new Companion(null);
    /**
     * Bound to the main looper, so the delayed reset runs on the UI thread whatever thread called
     * isClickable.
     */
    private static final Handler handle = new Handler(Looper.getMainLooper());

    /**
     * Holds the helpers; the single instance lives in UiUtil.Companion.
     */
    public static final class Companion {
        /**
         * Walks the view tree depth first: an EditText clears its own focus and ends that branch,
         * a ViewGroup recurses into every child, and any other view is left alone.
         */
        private final void clearFocus(View view) {
            if (view instanceof EditText) {
                view.clearFocus();
                return;
            }
            boolean z = view instanceof ViewGroup;
            if (z) {
                int childCount = z ? ((ViewGroup) view).getChildCount() : 0;
                for (int i = 0; i < childCount; i++) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    Intrinsics.checkNotNullExpressionValue(viewGroup.getChildAt(i), "view.getChildAt(i)");
                    clearFocus(viewGroup.getChildAt(i));
                }
            }
        }

        /**
         * A null context counts as not granted.
         */
        public final boolean checkPermission(Context context, String permission) {
            Intrinsics.checkNotNullParameter(permission, "permission");
            if (context == null) {
                return false;
            }
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * When isDeleted, sets the primary_text color and adds strike-through to the existing
         * paint flags; otherwise applies the theme's textColorEvent and replaces all paint flags
         * with anti-alias alone, which drops strike-through and any flag set before. Anti-aliasing
         * is then switched on in both cases.
         */
        public final void checkText(TextView textView, boolean isDeleted) {
            Intrinsics.checkNotNullParameter(textView, "textView");
            if (isDeleted) {
                textView.setTextColor(textView.getResources().getColor(R.color.primary_text, null));
                textView.getPaint().setFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                setTextColorTheme(textView, R.attr.textColorEvent);
                textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }
            textView.getPaint().setAntiAlias(true);
        }

        /**
         * Starts the focus walk at the activity's content root; if that view is absent, nothing
         * happens.
         */
        public final void clearFocus(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            View findViewById = activity.findViewById(android.R.id.content);
            if (findViewById != null) {
                clearFocus(findViewById);
            }
        }

        /**
         * Ends the debounce window opened by isClickable, so its next call returns true again.
         */
        private static final void clearClickable() {
            UiUtil.isClickable = false;
        }

        /**
         * Uses the system display density rather than a per-context one, and truncates: at density
         * 2.75, 10 dp gives 27.5 and returns 27.
         */
        public final int dpToPx(float f) {
            Resources system = Resources.getSystem();
            return (int) (system.getDisplayMetrics().density * f);
        }

        /**
         * Copies selection state and background from firstSelectedColors onto colorsSource items
         * with the same colorId, mutating and returning the same source list. If several selected
         * entries share an id, the last one wins, and two null ids count as a match. A null source
         * returns null, and a null selection list leaves the source untouched.
         */
        public final List<Color> filterColorSelectedItem(List<Color> colorsSource, List<Color> firstSelectedColors) {
            if (colorsSource != null) {
                int i = 0;
                for (Object obj : colorsSource) {
                    int i2 = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Color colorDesk = (Color) obj;
                    if (firstSelectedColors != null) {
                        for (Color colorSelected : firstSelectedColors) {
                            if (Intrinsics.areEqual(colorDesk.getColorId(), colorSelected.getColorId())) {
                                colorDesk.setSelected(colorSelected.isSelected());
                                colorDesk.setColorBackground(colorSelected.getColorBackground());
                            }
                        }
                    }
                    i = i2;
                }
            }
            return colorsSource;
        }

        // Resolves an event's display color from its color ids, falling back to grey.
        @SuppressLint({"Range"})
        public final int getColorCodeFromDB(String colorId, Event event) {
            Intrinsics.checkNotNullParameter(event, "event");
            // Branches on the number of color ids: none uses the colorId argument, exactly one
            // uses that id, and anything else (a null list or two or more ids) loads every id and
            // counts how many resolve.
            RealmList<String> colorIds = event.getColorIds();
            if (colorIds != null && colorIds.size() == 0) {
                if (colorId != null) {
                    Color value = RealmManager.Companion.createColorDao().loadBy(colorId);
                    if (value != null) {
                        // parseColor throws IllegalArgumentException for a stored code it cannot
                        // parse, and nothing here catches it.
                        return android.graphics.Color.parseColor(value.getColorCode());
                    }
                }
            } else if (event.getColorIds() != null && event.getColorIds().size() == 1) {
                ColorEventDao createColorDao2 = RealmManager.Companion.createColorDao();
                RealmList<String> singleIds = event.getColorIds();
                Color value2 = createColorDao2.loadBy(singleIds != null ? singleIds.get(0) : null);
                if (value2 != null) {
                    return android.graphics.Color.parseColor(value2.getColorCode());
                }
            } else {
                // Example: ids [a, b] where only a is stored leave one color, so a's code is
                // returned; if both are stored, the event's own colorCode is used unless it is
                // empty or the text null.
                ArrayList<Color> arrayList = new ArrayList<>();
                if (event.getColorIds() != null) {
                    RealmList<String> allIds = event.getColorIds();
                    Intrinsics.checkNotNull(allIds);
                    for (String id : allIds) {
                        Color value3 = RealmManager.Companion.createColorDao().loadBy(id);
                        if (value3 != null) {
                            arrayList.add(value3);
                        }
                    }
                }
                if (arrayList.size() == 1) {
                    return android.graphics.Color.parseColor(arrayList.get(0).getColorCode());
                } else if (arrayList.size() > 1) {
                    String colorCode = event.getColorCode();
                    if (colorCode != null && !Intrinsics.areEqual(colorCode, "") && !Intrinsics.areEqual(colorCode, "null")) {
                        return android.graphics.Color.parseColor(colorCode);
                    }
                }
            }
            return android.graphics.Color.parseColor("#AAAAAA");
        }

        /**
         * Resolves namedColor as a theme attribute of the view's own context, so the result
         * follows that context's theme.
         */
        public final void setTextColorTheme(TextView textView, int namedColor) {
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            textView.setTextColor(getColorFromAttrs(context, namedColor));
        }

        /**
         * Null entries are skipped, so optional views can be passed as they are.
         */
        public final void setVisibility(int visibility, View... views) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(visibility);
                }
            }
        }

        /**
         * resolveAttribute follows references to the final value and the raw data field is
         * returned, so namedColor must be an attribute that resolves to a color; an attribute that
         * does not resolve leaves data at the new TypedValue's 0.
         */
        public final int getColorFromAttrs(Context context, int namedColor) {
            Intrinsics.checkNotNullParameter(context, "context");
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            Intrinsics.checkNotNullExpressionValue(theme, "context.theme");
            theme.resolveAttribute(namedColor, typedValue, true);
            return typedValue.data;
        }

        /**
         * Returns Color.TRANSPARENT, which is 0, whatever the context.
         */
        public final int getColorTransparent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return android.graphics.Color.TRANSPARENT;
        }

        /**
         * Returns LANDSCAPE only when the EXIF orientation tag reads 3; a missing tag defaults to
         * 1 and gives PORTRAIT, as does any exception while reading the file, which is only
         * printed.
         */
        public final String getPhotoOrientation(String imagePath) {
            Intrinsics.checkNotNullParameter(imagePath, "imagePath");
            String str = "PORTRAIT";
            try {
                ExifInterface exifInterface = new ExifInterface(new File(imagePath).getAbsolutePath());
                String str2 = "LANDSCAPE";
                if (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1) == 3) {
                    str = str2;
                }
                return str;
            } catch (Exception e) {
                e.printStackTrace();
                return str;
            }
        }

        /**
         * A null view, or a context whose input service is not an InputMethodManager, makes this a
         * no-op; the view's window token tells the service which window's keyboard to hide.
         */
        public final void hideKeyboard(View view) {
            if (view != null) {
                Object systemService = view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                InputMethodManager inputMethodManager = (InputMethodManager) (systemService instanceof InputMethodManager ?
                        systemService : null);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }

        /**
         * Any exception is swallowed; when a focused EditText exists but the input service is not
         * an InputMethodManager, nothing is done.
         */
        public final void hideKeyboard(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            try {
                Object systemService = activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                InputMethodManager inputMethodManager = (InputMethodManager) (systemService instanceof InputMethodManager ?
                        systemService : null);
                View currentFocus = activity.getCurrentFocus();
                // Without a focused EditText that has a window token, the window falls back to
                // SOFT_INPUT_STATE_ALWAYS_HIDDEN.
                if (currentFocus == null || currentFocus.getWindowToken() == null || !EditText.class.isAssignableFrom(currentFocus.getClass())) {
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } else if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            } catch (Exception unused) {
            }
        }

        /**
         * Looks the package up with GET_ACTIVITIES; only NameNotFoundException maps to false, and
         * any other exception reaches the caller.
         */
        public final boolean isAppInstalled(String packageName, Context context) {
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            Intrinsics.checkNotNullParameter(context, "context");
            PackageManager packageManager = context.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
            try {
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException unused) {
                return false;
            }
        }

        /**
         * The first call opens a CLICK_DELAY window and returns true, and calls made while the
         * flag is still set return false. Example: a double tap 100 ms apart gets true, then
         * false, since the reset was posted for 250 ms.
         */
        public final boolean isClickable() {
            if (!UiUtil.isClickable) {
                UiUtil.isClickable = true;
                Handler handler = UiUtil.handle;
                Runnable runnable = ResetClickableRunnables.RESET_CLICKABLE;
                handler.postDelayed(runnable, UiUtil.CLICK_DELAY);
                return true;
            }
            return false;
        }

        /**
         * Accepts the formats android.graphics.Color.parseColor does, such as #RRGGBB or
         * #AARRGGBB; anything else throws IllegalArgumentException.
         */
        public final int parseColorCode(String code) {
            Intrinsics.checkNotNullParameter(code, "code");
            return android.graphics.Color.parseColor(code);
        }

        /**
         * Inverse of dpToPx with the same system density, kept as a float: 27 px at density 2.75
         * gives about 9.82 dp.
         */
        public final float pxToDp(int i) {
            Resources system = Resources.getSystem();
            return i / system.getDisplayMetrics().density;
        }

        /**
         * Defers the work by posting a TaskRunnable to the view with a 200 ms delay instead of
         * acting now.
         */
        public final void requestKeyboard(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            view.postDelayed(new TaskRunnable(view, 4), 200L);
        }

        /**
         * Shows the soft keyboard for view when an InputMethodManager is available, and otherwise
         * returns quietly.
         */
        private static final void requestKeyboard$lambda$0(View view) {
            Intrinsics.checkNotNullParameter(view, "$view");
            Object systemService = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            InputMethodManager imm = (InputMethodManager) (systemService instanceof InputMethodManager ? systemService : null);
            if (imm == null) {
                return;
            }
            imm.showSoftInput(view, 0);
        }

        /**
         * The view is used only to reach its context; the forced show is not tied to that view.
         */
        public final void requestKeyboardForce(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            Object systemService = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            InputMethodManager imm = (InputMethodManager) (systemService instanceof InputMethodManager ? systemService : null);
            if (imm != null) {
                // Because this toggles, it hides the keyboard if it is already shown.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }

        /**
         * The user's font scale applies; the result is truncated to an int.
         */
        public final int spToPx(float f, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Example: 14 sp at density 2.75 and font scale 1.0 gives 38.5, returned as 38.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, f, context.getResources().getDisplayMetrics());
        }

        // Orders colors by color id; a missing id on the left counts as "".
        private static final int sortColorList$lambda$15(Color color, Color other) {
            String colorId = color.getColorId();
            if (colorId == null) colorId = "";
            // The other color's id goes through String.valueOf, so a null there becomes the text
            // null; two null ids compare "" with "null" and give -1. The result is folded to -1, 0
            // or 1.
            int result = colorId.compareTo(String.valueOf(other.getColorId()));
            if (result < 0) {
                return -1;
            }
            return result > 0 ? 1 : 0;
        }

        /**
         * A null event id is looked up as "", and any exception while creating the DAO or loading
         * counts as not found.
         */
        public final boolean checkEventExistDb(Event event) {
            Intrinsics.checkNotNullParameter(event, "event");
            try {
                GroupEventDao createGroupEventDao = RealmManager.Companion.createGroupEventDao();
                String eventId = event.getEventId();
                if (eventId == null) eventId = "";
                return createGroupEventDao.loadBy(eventId) != null;
            } catch (Exception unused) {
                return false;
            }
        }

        /**
         * Same check against the user store: a null id is looked up as "", and any exception gives
         * false.
         */
        public final boolean checkUserExistDb(User user) {
            Intrinsics.checkNotNullParameter(user, "user");
            try {
                UserDao createUserDao = RealmManager.Companion.createUserDao();
                String userId = user.getUserId();
                if (userId == null) userId = "";
                return createUserDao.loadBy(userId) != null;
            } catch (Exception unused) {
                return false;
            }
        }

        /**
         * Enabled views get full opacity and disabled ones alpha 0.5, so the state also shows
         * visually; null entries are skipped.
         */
        public final void setEnable(boolean z, View... views) {
            Intrinsics.checkNotNullParameter(views, "views");
            float f = z ? 1.0f : 0.5f;
            for (View view : views) {
                if (view != null) {
                    view.setEnabled(z);
                    view.setAlpha(f);
                }
            }
        }

        /**
         * Updates each event in place and returns the same list; only events that
         * checkEventExistDb finds get a color recomputed by getColorCodeFromDB, and the rest keep
         * their current codes.
         */
        public final List<Event> mergeColorToEvent(List<Event> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            for (Event item : list) {
                if (checkEventExistDb(item)) {
                    item.setColorCodes(getColorCodeFromDB(item.getColorId(), item));
                }
            }
            return list;
        }

        /**
         * False maps to GONE, not INVISIBLE, so hidden views also give up their layout space.
         */
        public final void setVisible(boolean vi, View... views) {
            Intrinsics.checkNotNullParameter(views, "views");
            setVisibility(vi ?  View.VISIBLE : View.GONE, (View[]) Arrays.copyOf(views, views.length));
        }

        /**
         * Sorts the caller's list in place with SortComparator.COLOR_ORDER.
         */
        public final void sortColorList(List<Color> memberColors) {
            Intrinsics.checkNotNullParameter(memberColors, "memberColors");
            CollectionsKt.sortWith(memberColors, SortComparator.COLOR_ORDER);
        }

        /**
         * Builds a new list: tasks whose timestamp is null or nonzero come first, ordered by
         * timestamp with null first, then tasks whose timestamp is exactly 0, ordered by
         * sortNumber. Example: timestamps 500, 0 (sort 2), null, 100, 0 (sort 1) come out as null,
         * 100, 500, then the sort 1 and sort 2 tasks. A null list yields an empty list.
         */
        public final List<Task> sortListTask(List<Task> list) {
            List<Task> linkedList = new ArrayList();
            ArrayList mutableList = new ArrayList();
            ArrayList arrayList = new ArrayList();
            if (list != null) {
                for (Task task : list) {
                    Long timestamp = task.getTimestamp();
                    if (timestamp == null || timestamp.longValue() != 0) {
                        mutableList.add(task);
                    } else {
                        arrayList.add(task);
                    }
                }
            }
            // sortWith is stable, so tasks with equal keys keep their input order.
            if (mutableList.size() > 1) {
                CollectionsKt.sortWith(mutableList, new Comparator() {
                    @Override
                    public final int compare(Object o, Object o2) {
                        return ComparisonsKt.compareValues(((Task) o).getTimestamp(),
                                ((Task) o2).getTimestamp());
                    }
                });
            }
            if (arrayList.size() > 1) {
                CollectionsKt.sortWith(arrayList, new Comparator() {
                    @Override
                    public final int compare(Object o, Object o2) {
                        return ComparisonsKt.compareValues(((Task) o).getSortNumber(),
                                ((Task) o2).getSortNumber());
                    }
                });
            }
            linkedList.addAll(mutableList);
            linkedList.addAll(arrayList);
            return linkedList;
        }

        // Entry points used by the lambda classes.
        public static void resetClickable() {
            clearClickable();
        }

        public static void showKeyboard(View view) {
            requestKeyboard$lambda$0(view);
        }

        private Companion() {}

        /**
         * Kotlin-style synthetic constructor; UiUtil creates its single Companion through it with
         * a null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Exposes the color-id ordering as a plain static method.
         */
        public static int compareColors(Color color, Color other) {
            return sortColorList$lambda$15(color, other);
        }
    }
    // Static forms of the Companion helpers, for Kotlin callers that write UiUtil.x(...).
    public static void hideKeyboard(View view) {
        Companion.hideKeyboard(view);
    }

    public static void hideKeyboard(Activity activity) {
        Companion.hideKeyboard(activity);
    }

    public static int getColorFromAttrs(Context context, int namedColor) {
        return Companion.getColorFromAttrs(context, namedColor);
    }

    public static int dpToPx(float f) {
        return Companion.dpToPx(f);
    }

    public static void checkText(TextView textView, boolean isDeleted) {
        Companion.checkText(textView, isDeleted);
    }

    public static List<Task> sortListTask(List<Task> list) {
        return Companion.sortListTask(list);
    }

    public static void setTextColorTheme(TextView textView, int namedColor) {
        Companion.setTextColorTheme(textView, namedColor);
    }

    public static void requestKeyboard(View view) {
        Companion.requestKeyboard(view);
    }

    /**
     * Shows the keyboard for view at once; requestKeyboard runs this 200 ms later.
     */
    public static void requestKeyboardNow(View view) {
        Companion.showKeyboard(view);
    }

    public static void sortColorList(List<Color> memberColors) {
        Companion.sortColorList(memberColors);
    }

    public static int parseColorCode(String code) {
        return Companion.parseColorCode(code);
    }

    public static List<Event> mergeColorToEvent(List<Event> list) {
        return Companion.mergeColorToEvent(list);
    }

    public static String getPhotoOrientation(String imagePath) {
        return Companion.getPhotoOrientation(imagePath);
    }

    public static boolean checkUserExistDb(User user) {
        return Companion.checkUserExistDb(user);
    }

    /**
     * Epoch seconds as local date-time in the system zone (DateTimeUtil.getDateTimeFromTS).
     */
    public static java.time.LocalDateTime convertTimestampToLocalDateTime(long timestamp) {
        return DateTimeUtilKt.getDateTimeFromTS(timestamp);
    }
}
