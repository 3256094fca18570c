/*
 * Shows a dialog of up to three school-stage rows for a child's age index, and hands the rows to
 * click listeners that share one ColorLabel. getLayoutId names the layout. initView first
 * dismisses when no onLabelSelected callback is set. It then fills six string holders and the row
 * texts in a switch on ageIndex, hides the rows and separators that stage doesn't use, and
 * attaches listeners to the three rows and a cancel view that dismisses. Every view lookup goes
 * through findCachedView, whose viewCache map is emptied in onDestroyView so that a later view
 * hierarchy is looked up afresh.
 */
package app.dialog;

import kotlin.jvm.internal.Ref;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;

import jp.co.draratia.prm.data.local.data.ColorLabel;
import jp.co.draratia.prm.util.ViewExtKt;
import jp.co.osakagas.prizero.R;

/**
 * Keeps its inputs in public mutable fields set by the two-argument constructor; the no-arg
 * constructor leaves onLabelSelected null.
 */
public final class BirthdayDialog extends BaseDialogFragment {
    /**
     * Maps Integer view ids to View objects found under getView(); findCachedView fills it lazily
     * and clearFindViewByIdCache empties it. It is a raw type, so entries are read back with a
     * cast.
     */
    public LinkedHashMap viewCache;

    /**
     * Callback that takes a ColorLabel; initView only checks it for null, and the row listeners
     * are given this dialog rather than the callback itself.
     */
    public kotlin.jvm.functions.Function1<? super ColorLabel, kotlin.Unit> onLabelSelected;
    /**
     * Selects the stage initView shows: values below 0 are treated as 0, 0 to 18 each pick a case,
     * and anything above 18 hides every row.
     */
    public int ageIndex;

    /**
     * Equals the 0 that the no-arg constructor passes as ageIndex.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Every id that initView passes to findCachedView is expected in this layout, since each
     * result is cast and used directly.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.dialog_birthday;
    }

    /**
     * The lint suppression covers the row texts, which are built by joining strings with a space
     * instead of using a formatted resource.
     */
    @SuppressLint({"SetTextI18n"})
    @Override
    public final void initView() {
        // An instance the framework rebuilt has neither the caller's age nor its callback, so it
        // closes; picking the birthday again offers the rows anew.
        if (this.onLabelSelected == null) {
            this.dismiss();
            return;
        }
        // One instance shared by all three row listeners created at the end of initView.
        ColorLabel colorLabel = new ColorLabel(null, null, null, 7, null);
        // Six holders, one name and one age for each row, start as empty strings so that rows a
        // case leaves unset still hold non-null text. The listeners receive the holders
        // themselves, and ageThree goes to all three of them.
        Ref.ObjectRef nameOne = new Ref.ObjectRef();
        nameOne.element = new String();
        Ref.ObjectRef nameTwo = new Ref.ObjectRef();
        nameTwo.element = new String();
        Ref.ObjectRef nameThree = new Ref.ObjectRef();
        nameThree.element = new String();
        Ref.ObjectRef ageOne = new Ref.ObjectRef();
        ageOne.element = new String();
        Ref.ObjectRef ageTwo = new Ref.ObjectRef();
        ageTwo.element = new String();
        Ref.ObjectRef ageThree = new Ref.ObjectRef();
        ageThree.element = new String();
        // 0-6: preschool ages, 7-12: elementary grades, 13-15: middle school grades, 16-18: high school grades;
        // negative values are shown like 0
        switch(this.ageIndex < 0 ? 0 : this.ageIndex) {
            // Ages 0 to 2 show two choices. Row one reads preschoolers plus the age, row two reads
            // nurserySchool plus the same age, and row three is hidden along with lineTwo. For
            // ageIndex 1 the rows read "preschoolers oneYear" and "nurserySchool oneYear".
            case 0:
                String text = this.getString(R.string.preschoolers);
                nameOne.element = text;
                text = this.getString(R.string.zeroYear);
                ageOne.element = text;
                text = this.getString(R.string.nurserySchool);
                nameTwo.element = text;
                text = this.getString(R.string.zeroYear);
                ageTwo.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText((String)nameOne.element + " " + (String)ageOne.element);
                ((TextView)this.findCachedView(R.id.tvNameTwo)).setText((String)nameTwo.element + " " + (String)ageTwo.element);
                ViewExtKt.beGone(this.findCachedView(R.id.lineTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameThree));
                break;
            case 1:
                text = this.getString(R.string.preschoolers);
                nameOne.element = text;
                text = this.getString(R.string.oneYear);
                ageOne.element = text;
                text = this.getString(R.string.nurserySchool);
                nameTwo.element = text;
                text = this.getString(R.string.oneYear);
                ageTwo.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText((String)nameOne.element + " " + (String)ageOne.element);
                ((TextView)this.findCachedView(R.id.tvNameTwo)).setText((String)nameTwo.element + " " + (String)ageTwo.element);
                ViewExtKt.beGone(this.findCachedView(R.id.lineTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameThree));
                break;
            case 2:
                text = this.getString(R.string.preschoolers);
                nameOne.element = text;
                text = this.getString(R.string.twoYear);
                ageOne.element = text;
                text = this.getString(R.string.nurserySchool);
                nameTwo.element = text;
                text = this.getString(R.string.twoYear);
                ageTwo.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText((String)nameOne.element + " " + (String)ageOne.element);
                ((TextView)this.findCachedView(R.id.tvNameTwo)).setText((String)nameTwo.element + " " + (String)ageTwo.element);
                ViewExtKt.beGone(this.findCachedView(R.id.lineTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameThree));
                break;
            // Ages 3 to 6 add a third row, kindergarten plus a gradePreK string, and hide nothing.
            // For ageIndex 4 the rows read preschoolers fourYear, nurserySchool fourYear and
            // kindergarten gradePreK4.
            case 3:
                text = this.getString(R.string.preschoolers);
                nameOne.element = text;
                text = this.getString(R.string.threeYear);
                ageOne.element = text;
                text = this.getString(R.string.nurserySchool);
                nameTwo.element = text;
                text = this.getString(R.string.threeYear);
                ageTwo.element = text;
                text = this.getString(R.string.kindergarten);
                nameThree.element = text;
                text = this.getString(R.string.gradePreK3);
                ageThree.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText((String)nameOne.element + " " + (String)ageOne.element);
                ((TextView)this.findCachedView(R.id.tvNameTwo)).setText((String)nameTwo.element + " " + (String)ageTwo.element);
                ((TextView)this.findCachedView(R.id.tvNameThree)).setText((String)nameThree.element + " " + (String)ageThree.element);
                break;
            case 4:
                text = this.getString(R.string.preschoolers);
                nameOne.element = text;
                text = this.getString(R.string.fourYear);
                ageOne.element = text;
                text = this.getString(R.string.nurserySchool);
                nameTwo.element = text;
                text = this.getString(R.string.fourYear);
                ageTwo.element = text;
                text = this.getString(R.string.kindergarten);
                nameThree.element = text;
                text = this.getString(R.string.gradePreK4);
                ageThree.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText((String)nameOne.element + " " + (String)ageOne.element);
                ((TextView)this.findCachedView(R.id.tvNameTwo)).setText((String)nameTwo.element + " " + (String)ageTwo.element);
                ((TextView)this.findCachedView(R.id.tvNameThree)).setText((String)nameThree.element + " " + (String)ageThree.element);
                break;
            case 5:
                text = this.getString(R.string.preschoolers);
                nameOne.element = text;
                text = this.getString(R.string.fiveYear);
                ageOne.element = text;
                text = this.getString(R.string.nurserySchool);
                nameTwo.element = text;
                text = this.getString(R.string.fiveYear);
                ageTwo.element = text;
                text = this.getString(R.string.kindergarten);
                nameThree.element = text;
                text = this.getString(R.string.gradePreK5);
                ageThree.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText((String)nameOne.element + " " + (String)ageOne.element);
                ((TextView)this.findCachedView(R.id.tvNameTwo)).setText((String)nameTwo.element + " " + (String)ageTwo.element);
                ((TextView)this.findCachedView(R.id.tvNameThree)).setText((String)nameThree.element + " " + (String)ageThree.element);
                break;
            case 6:
                text = this.getString(R.string.preschoolers);
                nameOne.element = text;
                text = this.getString(R.string.sixYear);
                ageOne.element = text;
                text = this.getString(R.string.nurserySchool);
                nameTwo.element = text;
                text = this.getString(R.string.sixYear);
                ageTwo.element = text;
                text = this.getString(R.string.kindergarten);
                nameThree.element = text;
                text = this.getString(R.string.gradePreK6);
                ageThree.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText((String)nameOne.element + " " + (String)ageOne.element);
                ((TextView)this.findCachedView(R.id.tvNameTwo)).setText((String)nameTwo.element + " " + (String)ageTwo.element);
                ((TextView)this.findCachedView(R.id.tvNameThree)).setText((String)nameThree.element + " " + (String)ageThree.element);
                break;
            // From 7 on a single row is left, with line, lineTwo and rows two and three hidden.
            // The grade text goes into ageThree, not ageOne. The row shows the school string
            // (elementarySchool here), while nameOne holds the matching students string. For
            // ageIndex 14, row one shows "middleSchool gradeTwo", nameOne holds
            // middleSchoolStudents and ageOne stays empty.
            case 7:
                text = this.getString(R.string.elementarySchoolStudents);
                nameOne.element = text;
                text = this.getString(R.string.gradeOne);
                ageThree.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText(this.getString(R.string.elementarySchool) + " " + (String)ageThree.element);
                ViewExtKt.beGone(this.findCachedView(R.id.line));
                ViewExtKt.beGone(this.findCachedView(R.id.lineTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameThree));
                break;
            case 8:
                text = this.getString(R.string.elementarySchoolStudents);
                nameOne.element = text;
                text = this.getString(R.string.gradeTwo);
                ageThree.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText(this.getString(R.string.elementarySchool) + " " + (String)ageThree.element);
                ViewExtKt.beGone(this.findCachedView(R.id.line));
                ViewExtKt.beGone(this.findCachedView(R.id.lineTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameThree));
                break;
            case 9:
                text = this.getString(R.string.elementarySchoolStudents);
                nameOne.element = text;
                text = this.getString(R.string.gradeThree);
                ageThree.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText(this.getString(R.string.elementarySchool) + " " + (String)ageThree.element);
                ViewExtKt.beGone(this.findCachedView(R.id.line));
                ViewExtKt.beGone(this.findCachedView(R.id.lineTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameThree));
                break;
            case 10:
                text = this.getString(R.string.elementarySchoolStudents);
                nameOne.element = text;
                text = this.getString(R.string.gradeFour);
                ageThree.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText(this.getString(R.string.elementarySchool) + " " + (String)ageThree.element);
                ViewExtKt.beGone(this.findCachedView(R.id.line));
                ViewExtKt.beGone(this.findCachedView(R.id.lineTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameThree));
                break;
            case 11:
                text = this.getString(R.string.elementarySchoolStudents);
                nameOne.element = text;
                text = this.getString(R.string.gradeFive);
                ageThree.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText(this.getString(R.string.elementarySchool) + " " + (String)ageThree.element);
                ViewExtKt.beGone(this.findCachedView(R.id.line));
                ViewExtKt.beGone(this.findCachedView(R.id.lineTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameThree));
                break;
            case 12:
                text = this.getString(R.string.elementarySchoolStudents);
                nameOne.element = text;
                text = this.getString(R.string.gradeSix);
                ageThree.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText(this.getString(R.string.elementarySchool) + " " + (String)ageThree.element);
                ViewExtKt.beGone(this.findCachedView(R.id.line));
                ViewExtKt.beGone(this.findCachedView(R.id.lineTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameThree));
                break;
            // Middle school reuses gradeOne to gradeThree, so index 13 shows the same grade string
            // as index 7 behind a different school prefix.
            case 13:
                text = this.getString(R.string.middleSchoolStudents);
                nameOne.element = text;
                text = this.getString(R.string.gradeOne);
                ageThree.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText(this.getString(R.string.middleSchool) + " " + (String)ageThree.element);
                ViewExtKt.beGone(this.findCachedView(R.id.line));
                ViewExtKt.beGone(this.findCachedView(R.id.lineTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameThree));
                break;
            case 14:
                text = this.getString(R.string.middleSchoolStudents);
                nameOne.element = text;
                text = this.getString(R.string.gradeTwo);
                ageThree.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText(this.getString(R.string.middleSchool) + " " + (String)ageThree.element);
                ViewExtKt.beGone(this.findCachedView(R.id.line));
                ViewExtKt.beGone(this.findCachedView(R.id.lineTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameThree));
                break;
            case 15:
                text = this.getString(R.string.middleSchoolStudents);
                nameOne.element = text;
                text = this.getString(R.string.gradeThree);
                ageThree.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText(this.getString(R.string.middleSchool) + " " + (String)ageThree.element);
                ViewExtKt.beGone(this.findCachedView(R.id.line));
                ViewExtKt.beGone(this.findCachedView(R.id.lineTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameThree));
                break;
            // Indices 16 to 18 repeat the same pattern with highSchool and highSchoolStudents.
            case 16:
                text = this.getString(R.string.highSchoolStudents);
                nameOne.element = text;
                text = this.getString(R.string.gradeOne);
                ageThree.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText(this.getString(R.string.highSchool) + " " + (String)ageThree.element);
                ViewExtKt.beGone(this.findCachedView(R.id.line));
                ViewExtKt.beGone(this.findCachedView(R.id.lineTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameThree));
                break;
            case 17:
                text = this.getString(R.string.highSchoolStudents);
                nameOne.element = text;
                text = this.getString(R.string.gradeTwo);
                ageThree.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText(this.getString(R.string.highSchool) + " " + (String)ageThree.element);
                ViewExtKt.beGone(this.findCachedView(R.id.line));
                ViewExtKt.beGone(this.findCachedView(R.id.lineTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameThree));
                break;
            case 18:
                text = this.getString(R.string.highSchoolStudents);
                nameOne.element = text;
                text = this.getString(R.string.gradeThree);
                ageThree.element = text;
                ((TextView)this.findCachedView(R.id.tvNameOne)).setText(this.getString(R.string.highSchool) + " " + (String)ageThree.element);
                ViewExtKt.beGone(this.findCachedView(R.id.line));
                ViewExtKt.beGone(this.findCachedView(R.id.lineTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameThree));
                break;
            // Reached only for ageIndex above 18, because negatives were already mapped to 0.
            // Every holder stays empty, and tvCancelDialogBirthDay is not hidden here.
            default:
                // past the last grade no choice is shown
                ViewExtKt.beGone(this.findCachedView(R.id.line));
                ViewExtKt.beGone(this.findCachedView(R.id.lineTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameOne));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameTwo));
                ViewExtKt.beGone((TextView)this.findCachedView(R.id.tvNameThree));
        }

        ((TextView)this.findCachedView(R.id.tvNameOne)).setOnClickListener(new ColorLabelChoiceListener(this, colorLabel, nameOne, ageOne, ageThree, 0));
        ((TextView)this.findCachedView(R.id.tvNameTwo)).setOnClickListener(new ColorLabelChoiceListener(this, colorLabel, nameTwo, ageTwo, ageThree, 1));
        ((TextView)this.findCachedView(R.id.tvNameThree)).setOnClickListener(new ColorLabelSaveListener(colorLabel, nameThree, ageThree, this));
        ((TextView)this.findCachedView(R.id.tvCancelDialogBirthDay)).setOnClickListener(v -> dismiss());
    }

    /**
     * Drops every cached view, so findCachedView looks each id up again in the next view
     * hierarchy.
     */
    @Override
    public final void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Looks up a view of this dialog by id and caches it.
     */
    public final View findCachedView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        // A miss is looked up under getView(). If there is no root view yet, or no view with that
        // id, null is returned and nothing is cached, so a later call tries again.
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
        }

        // Returns the cached view on a hit, or null when the lookup failed.
        return view;
    }

    /**
     * ageIndex is not range-checked here. initView treats negative values as 0 and values above
     * 18 as showing no row.
     */
    public BirthdayDialog(int ageIndex, kotlin.jvm.functions.Function1<? super ColorLabel, kotlin.Unit> onLabelSelected) {
        // The arguments to the base constructor are passed through as given. viewCache has to be
        // created here because findCachedView and clearFindViewByIdCache use it without a null
        // check.
        super(false, 15);
        this.viewCache = new LinkedHashMap();
        this.ageIndex = ageIndex;
        this.onLabelSelected = onLabelSelected;
    }

    /**
     * Chains to ageIndex 0 and a null callback, which sends initView down its dismiss path.
     */
    public BirthdayDialog() {
        this(0, null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing after the base teardown leaves no View from the destroyed hierarchy reachable
        // through viewCache.
        this.clearFindViewByIdCache();
    }
}
