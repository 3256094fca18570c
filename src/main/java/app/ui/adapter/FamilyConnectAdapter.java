/*
 * Builds one level of a family-relation picker and shows it in a RecyclerView. The constructor
 * picks a fixed list of rows by rootKey. Each row is either a selectable ColorLabel or a link to a
 * deeper level named by childTree. It then marks as selected each row whose label matches the one
 * decoded from labelJson. onBindViewHolder shows a tick for selected leaf rows and an arrow for
 * link rows; link-row clicks go straight to FamilyConnectListener.onChildTreeSelected, while
 * leaf-row clicks go to a MultiClickListener that is given the same listener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.dialog.MultiClickListener;

import jp.co.draratia.prm.base.BaseApplication;
import jp.co.draratia.prm.data.local.data.ColorLabel;
import jp.co.draratia.prm.databinding.ItemFamilyConnectBinding;
import jp.co.draratia.prm.util.GsonUtil;
import jp.co.draratia.prm.util.ViewExtKt;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class FamilyConnectAdapter extends RecyclerView.Adapter<FamilyConnectAdapter.FamilyConnectViewHolder> {
    /**
     * Filled once in the constructor; its order is the display order, and getItemCount returns its
     * size.
     */
    public final ArrayList<FamilyConnectParameter> connectList;
    /**
     * Replaced by every onCreateViewHolder call, so it holds only the last inflated row; binding a
     * row uses the holder's own binding.
     */
    public ItemFamilyConnectBinding binding;
    public final FamilyConnectListener listener;
    /**
     * JSON of the current ColorLabel; the constructor reads it only to set each row's selected
     * flag.
     */
    public String labelJson;
    /**
     * Starts as "root" and keeps that value when paramRoot is empty; otherwise it is paramRoot
     * exactly, and it decides which row list the constructor builds.
     */
    public String rootKey;

    /**
     * One row of the picker. A row with a non-empty childTree links to another level; a row with
     * an empty childTree is a leaf whose label can be chosen.
     */
    public static final class FamilyConnectParameter {
        public ColorLabel label;
        public String title;
        /**
         * Set by the constructor's label comparison; only leaf rows display it, as a tick.
         */
        public boolean selected;
        public String childTree;

        // Each set bit of mask replaces the matching argument with its default.
        public FamilyConnectParameter(ColorLabel label, String title, String childTree, int mask) {
            // Only bits 1, 2 and 4 are tested, so bit 8 changes nothing. For example, mask 12
            // keeps label and title and sets childTree to "", while mask 9 replaces label with a
            // default ColorLabel and keeps title and childTree.
            if ((mask & 1) != 0) {
                label = new ColorLabel(null, null, null, 7, null);
            }
            if ((mask & 2) != 0) {
                title = "";
            }
            if ((mask & 4) != 0) {
                childTree = "";
            }
            this.label = label;
            this.title = title;
            this.childTree = childTree;
            // Every row starts unselected; the outer constructor sets the flag after the whole row
            // list exists.
            this.selected = false;
        }

        public FamilyConnectParameter() {
            // Mask 15 has bits 1, 2 and 4 set, so label, title and childTree all get defaults; its
            // bit 8 has no effect.
            this(null, null, null, 15);
        }

        @Override
        public int hashCode() {
            // Folds label, title and childTree with factor 31, then adds 1 for a selected row:
            // with hashes L, T and C and selected true, the result is ((L*31+T)*31+C)*31+1,
            // wrapping on int overflow. The three fields must be non-null here, although equals
            // accepts nulls.
            int hashCode = this.label.hashCode() * 31;
            hashCode = (hashCode + this.title.hashCode()) * 31;
            hashCode = (hashCode + this.childTree.hashCode()) * 31;
            // Because selected is part of the hash and can change after construction, a row stored
            // in a hash-based collection is not found there again once its flag flips.
            return hashCode + (this.selected ? 1 : 0);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FamilyConnectParameter)) {
                return false;
            }
            FamilyConnectParameter family = (FamilyConnectParameter) obj;
            // Rows are equal only when label, title, childTree and selected all match;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
            if (!Intrinsics.areEqual(this.label, family.label) || !Intrinsics.areEqual(this.title, family.title) || !Intrinsics.areEqual(this.childTree, family.childTree) || this.selected != family.selected) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            // Lists label, title, childTree and selected in that order inside
            // FamilyConnectParameter(...).
            return new StringBuilder("FamilyConnectParameter(label=")
                    .append(this.label).append(", title=").append(this.title).append(", childTree=")
                    .append(this.childTree).append(", selected=").append(this.selected).append(')').toString();
        }
    }

    /**
     * Row callbacks: onBindViewHolder calls onChildTreeSelected with a link row's childTree and
     * title, and the listener is also handed to MultiClickListener for leaf rows.
     */
    public interface FamilyConnectListener {
        void onChildTreeSelected(String childTree, String title);

        void onLabelSelected(ColorLabel colorLabel);
    }

    public final class FamilyConnectViewHolder extends RecyclerView.ViewHolder {
        public ItemFamilyConnectBinding binding;

        public FamilyConnectViewHolder(ItemFamilyConnectBinding itemFamilyConnectBinding) {
            super(itemFamilyConnectBinding.getRoot());
            this.binding = itemFamilyConnectBinding;
        }
    }

    /**
     * paramRoot must not be null because its length is read; clickItemListener receives the clicks
     * from every row.
     */
    public FamilyConnectAdapter(String paramRoot, String labelJson, FamilyConnectListener clickItemListener) {
        this.binding = null;
        this.rootKey = "root";
        // An empty paramRoot selects the top level; any other value is used as given, even one
        // that matches no branch.
        this.rootKey = paramRoot.length() == 0 ? this.rootKey : paramRoot;
        this.labelJson = labelJson;
        this.listener = clickItemListener;
        ArrayList<FamilyConnectParameter> arrayList = new ArrayList<>();
        String rootKey2 = this.rootKey;
        // Top level, eleven rows: four relation rows and a final other row are leaves, and the six
        // school rows between them are links. Their childTree strings use the same spellings as
        // the branch keys below, "nurseryshool" and "middleshool" included, so passing one back as
        // paramRoot opens that branch.
        if (Intrinsics.areEqual(rootKey2, "root")) {
            // Mask 12 keeps this label and title and sets childTree to "", which makes the row a
            // leaf.
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.connectDaddy), null, null, 6, null), BaseApplication.strings.getString(R.string.connectDaddy), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.connectMommy), null, null, 6, null), BaseApplication.strings.getString(R.string.connectMommy), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.connectGrandpa), null, null, 6, null), BaseApplication.strings.getString(R.string.connectGrandpa), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.connectGrandMother), null, null, 6, null), BaseApplication.strings.getString(R.string.connectGrandMother), null, 12));
            // Mask 9 replaces the null label with a default ColorLabel and keeps the title and
            // childTree, so this row links to the "preschoolers" level.
            arrayList.add(new FamilyConnectParameter(null, BaseApplication.strings.getString(R.string.preschoolers), "preschoolers", 9));
            arrayList.add(new FamilyConnectParameter(null, BaseApplication.strings.getString(R.string.nurserySchool), "nurseryshool", 9));
            arrayList.add(new FamilyConnectParameter(null, BaseApplication.strings.getString(R.string.kindergarten), "kindergarten", 9));
            arrayList.add(new FamilyConnectParameter(null, BaseApplication.strings.getString(R.string.elementarySchoolStudents), "elementaryschool", 9));
            arrayList.add(new FamilyConnectParameter(null, BaseApplication.strings.getString(R.string.middleSchoolStudents), "middleshool", 9));
            arrayList.add(new FamilyConnectParameter(null, BaseApplication.strings.getString(R.string.highSchoolStudents), "highschool", 9));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.connectOther), null, null, 6, null), BaseApplication.strings.getString(R.string.connectOther), null, 12));
        } else if (Intrinsics.areEqual(rootKey2, "preschoolers")) {
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.preschoolers), BaseApplication.strings.getString(R.string.zeroYear), null, 4, null), BaseApplication.strings.getString(R.string.zeroYear), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.preschoolers), BaseApplication.strings.getString(R.string.oneYear), null, 4, null), BaseApplication.strings.getString(R.string.oneYear), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.preschoolers), BaseApplication.strings.getString(R.string.twoYear), null, 4, null), BaseApplication.strings.getString(R.string.twoYear), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.preschoolers), BaseApplication.strings.getString(R.string.threeYear), null, 4, null), BaseApplication.strings.getString(R.string.threeYear), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.preschoolers), BaseApplication.strings.getString(R.string.fourYear), null, 4, null), BaseApplication.strings.getString(R.string.fourYear), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.preschoolers), BaseApplication.strings.getString(R.string.fiveYear), null, 4, null), BaseApplication.strings.getString(R.string.fiveYear), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.preschoolers), BaseApplication.strings.getString(R.string.sixYear), null, 4, null), BaseApplication.strings.getString(R.string.sixYear), null, 12));
        } else if (Intrinsics.areEqual(rootKey2, "nurseryshool")) {
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.nurserySchool), BaseApplication.strings.getString(R.string.zeroYear), null, 4, null), BaseApplication.strings.getString(R.string.zeroYear), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.nurserySchool), BaseApplication.strings.getString(R.string.oneYear), null, 4, null), BaseApplication.strings.getString(R.string.oneYear), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.nurserySchool), BaseApplication.strings.getString(R.string.twoYear), null, 4, null), BaseApplication.strings.getString(R.string.twoYear), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.nurserySchool), BaseApplication.strings.getString(R.string.threeYear), null, 4, null), BaseApplication.strings.getString(R.string.threeYear), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.nurserySchool), BaseApplication.strings.getString(R.string.fourYear), null, 4, null), BaseApplication.strings.getString(R.string.fourYear), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.nurserySchool), BaseApplication.strings.getString(R.string.fiveYear), null, 4, null), BaseApplication.strings.getString(R.string.fiveYear), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.nurserySchool), BaseApplication.strings.getString(R.string.sixYear), null, 4, null), BaseApplication.strings.getString(R.string.sixYear), null, 12));
        } else if (Intrinsics.areEqual(rootKey2, "kindergarten")) {
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.kindergarten), null, BaseApplication.strings.getString(R.string.gradePreK3), 2, null), BaseApplication.strings.getString(R.string.gradePreK3), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.kindergarten), null, BaseApplication.strings.getString(R.string.gradePreK4), 2, null), BaseApplication.strings.getString(R.string.gradePreK4), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.kindergarten), null, BaseApplication.strings.getString(R.string.gradePreK5), 2, null), BaseApplication.strings.getString(R.string.gradePreK5), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.kindergarten), null, BaseApplication.strings.getString(R.string.gradePreK6), 2, null), BaseApplication.strings.getString(R.string.gradePreK6), null, 12));
        } else if (Intrinsics.areEqual(rootKey2, "elementaryschool")) {
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.elementarySchoolStudents), null, BaseApplication.strings.getString(R.string.gradeOne), 2, null), BaseApplication.strings.getString(R.string.gradeOne), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.elementarySchoolStudents), null, BaseApplication.strings.getString(R.string.gradeTwo), 2, null), BaseApplication.strings.getString(R.string.gradeTwo), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.elementarySchoolStudents), null, BaseApplication.strings.getString(R.string.gradeThree), 2, null), BaseApplication.strings.getString(R.string.gradeThree), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.elementarySchoolStudents), null, BaseApplication.strings.getString(R.string.gradeFour), 2, null), BaseApplication.strings.getString(R.string.gradeFour), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.elementarySchoolStudents), null, BaseApplication.strings.getString(R.string.gradeFive), 2, null), BaseApplication.strings.getString(R.string.gradeFive), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.elementarySchoolStudents), null, BaseApplication.strings.getString(R.string.gradeSix), 2, null), BaseApplication.strings.getString(R.string.gradeSix), null, 12));
        } else if (Intrinsics.areEqual(rootKey2, "middleshool")) {
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.middleSchoolStudents), null, BaseApplication.strings.getString(R.string.gradeOne), 2, null), BaseApplication.strings.getString(R.string.gradeOne), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.middleSchoolStudents), null, BaseApplication.strings.getString(R.string.gradeTwo), 2, null), BaseApplication.strings.getString(R.string.gradeTwo), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.middleSchoolStudents), null, BaseApplication.strings.getString(R.string.gradeThree), 2, null), BaseApplication.strings.getString(R.string.gradeThree), null, 12));
        } else if (Intrinsics.areEqual(rootKey2, "highschool")) {
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.highSchoolStudents), null, BaseApplication.strings.getString(R.string.gradeOne), 2, null), BaseApplication.strings.getString(R.string.gradeOne), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.highSchoolStudents), null, BaseApplication.strings.getString(R.string.gradeTwo), 2, null), BaseApplication.strings.getString(R.string.gradeTwo), null, 12));
            arrayList.add(new FamilyConnectParameter(new ColorLabel(BaseApplication.strings.getString(R.string.highSchoolStudents), null, BaseApplication.strings.getString(R.string.gradeThree), 2, null), BaseApplication.strings.getString(R.string.gradeThree), null, 12));
        }
        // A key that matches none of the branches leaves the list empty, so the adapter shows
        // nothing. The stored label is decoded here, and a null result falls back to a default
        // label.
        ColorLabel curLabel = GsonUtil.INSTANCE.fromJson((String) this.labelJson, ColorLabel.class);
        if (curLabel == null) {
            // Built with the same arguments as a link row's default label, so with no stored
            // label, link rows can compare equal and be flagged selected; onBindViewHolder checks
            // childTree first, so the flag never shows on them.
            curLabel = new ColorLabel(null, null, null, 7, null);
        }
        for (FamilyConnectParameter item : arrayList) {
            // A row is selected only when name, age and grade all match; more than one row can
            // match, and null values compare equal to each other.
            if (Intrinsics.areEqual(item.label.getName(), curLabel.getName()) && Intrinsics.areEqual(item.label.getAge(), curLabel.getAge()) && Intrinsics.areEqual(item.label.getGrade(), curLabel.getGrade())) {
                item.selected = true;
            }
        }
        this.connectList = arrayList;
    }

    @Override
    public FamilyConnectViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        this.binding = ItemFamilyConnectBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        ItemFamilyConnectBinding itemFamilyConnectBinding = this.binding;
        // Reads back the binding stored just above; the holder then keeps this row's binding for
        // later binds.
        Intrinsics.checkNotNull(itemFamilyConnectBinding);
        return new FamilyConnectViewHolder(itemFamilyConnectBinding);
    }

    @Override
    public void onBindViewHolder(FamilyConnectViewHolder familyConnectViewHolder, int position) {
        FamilyConnectParameter family = this.connectList.get(position);
        familyConnectViewHolder.binding.tvItemConnect.setText(family.title);
        // A non-empty childTree marks a link row: it hides the tick, shows the arrow, and a click
        // hands childTree and title to onChildTreeSelected instead of choosing a label.
        if (family.childTree.length() > 0) {
            ImageView imageView = familyConnectViewHolder.binding.ivSelected;
            // Each branch sets both images because rows are recycled; otherwise a view last bound
            // to a leaf row could keep its tick.
            ViewExtKt.beGone(imageView);
            ImageView imageView2 = familyConnectViewHolder.binding.ivChildTree;
            ViewExtKt.beVisible(imageView2);
            familyConnectViewHolder.binding.getRoot().setOnClickListener(v -> this.listener.onChildTreeSelected(family.childTree, family.title));
            // Returns early so the leaf-row tick logic and the click handler below do not replace
            // the link-row setup.
            return;
        }
        // Leaf rows show the tick exactly when their selected flag is true at bind time.
        if (family.selected) {
            ImageView imageView3 = familyConnectViewHolder.binding.ivSelected;
            ViewExtKt.beVisible(imageView3);
        } else {
            ImageView imageView4 = familyConnectViewHolder.binding.ivSelected;
            ViewExtKt.beGone(imageView4);
        }
        ImageView imageView5 = familyConnectViewHolder.binding.ivChildTree;
        ViewExtKt.beGone(imageView5);
        // Leaf-row clicks go through MultiClickListener, which is given the row, its holder and
        // the listener; each bind replaces the click listener left on a recycled root.
        familyConnectViewHolder.binding.getRoot().setOnClickListener(new MultiClickListener(family, familyConnectViewHolder, this.listener, 1));
    }

    @Override
    public int getItemCount() {
        // Stays fixed after construction, since this class never adds to or clears connectList.
        return this.connectList.size();
    }
}
