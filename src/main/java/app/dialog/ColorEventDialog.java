/*
 * Shows a fixed palette of ten colors as checkable rows and returns the chosen hex string through
 * the onSelected callback. selectedColor gives the starting pick, and onViewCreated builds the
 * palette, marks the match and attaches a ColorEventAdapter that shares the colorEvents list. Row
 * taps go to onColorEventClicked, which keeps at most one row checked and mirrors it in
 * currentColor. The decision button dismisses the dialog and hands currentColor to onSelected. The
 * cancel button clears the pick but leaves the dialog open.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import app.calendar.ui.DebouncedClickListener;
import app.ui.adapter.ColorEventAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import jp.co.draratia.prm.data.local.data.ColorEvent;
import jp.co.draratia.prm.databinding.DialogColorEventBinding;

public final class ColorEventDialog extends SimpleDialogFragment implements ColorEventAdapter.ColorEventListener, DebouncedClickListener.OnDebouncedClickListener {
    public DialogColorEventBinding binding;
    public ColorEventAdapter colorEventAdapter;
    public LinkedHashMap viewCache = new LinkedHashMap();
    public final ArrayList<ColorEvent> colorEvents = new ArrayList<>();
    /**
     * The pending pick; "" means no color is checked. The decision button passes this value to
     * onSelected, not selectedColor.
     */
    public String currentColor = "";
    /**
     * Read only once, in onViewCreated, to seed currentColor and pre-check the matching palette
     * row.
     */
    public String selectedColor;
    public Function1<? super String, Unit> onSelected;

    /**
     * The framework recreates fragments through this constructor, and it sets no preset and no
     * callback. After recreation the dialog opens with nothing checked, and the decision button
     * only dismisses.
     */
    public ColorEventDialog() {
        this("", null);
    }

    @Override // app.ui.adapter.ColorEventAdapter.ColorEventListener
    public void onColorEventClicked(ColorEvent colorEvent) {
        // Single-choice toggle. Tapping an unchecked row checks it, sets currentColor and unchecks
        // every other row. Tapping the checked row unchecks it and resets currentColor to "". For
        // example, with "#9B0000" checked, tapping "#BD3700" moves the check, and tapping
        // "#BD3700" again leaves no row checked.
        for (ColorEvent colorEvent2 : this.colorEvents) {
            if (Intrinsics.areEqual(colorEvent2.getColor(), colorEvent.getColor())) {
                if (colorEvent2.getCheck()) {
                    colorEvent2.setCheck(false);
                    this.currentColor = "";
                } else {
                    colorEvent2.setCheck(true);
                    this.currentColor = colorEvent.getColor();
                }
            } else {
                colorEvent2.setCheck(false);
            }
        }
        // Redraws every row, since one tap can change two rows (the old and the new check).
        ColorEventAdapter colorEventAdapter = this.colorEventAdapter;
        if (colorEventAdapter != null) {
            colorEventAdapter.notifyDataSetChanged();
        } else {
            // Throws UninitializedPropertyAccessException naming the field if this runs before
            // onViewCreated has built the adapter, so the following throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("colorEventAdapter");
            throw null;
        }
    }

    @Override // app.calendar.ui.DebouncedClickListener.OnDebouncedClickListener
    public void onClick(View view) {
        DialogColorEventBinding dialogColorEventBinding = this.binding;
        Intrinsics.checkNotNull(dialogColorEventBinding);
        if (Intrinsics.areEqual(view, dialogColorEventBinding.layoutBottomButton.tvDecision)) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
            // The callback receives "" when the user confirms with no color checked.
            Function1<? super String, Unit> callback1 = this.onSelected;
            if (callback1 != null) {
                callback1.invoke(this.currentColor);
                return;
            }
            return;
        }
        DialogColorEventBinding dialogColorEventBinding2 = this.binding;
        Intrinsics.checkNotNull(dialogColorEventBinding2);
        // Cancel unchecks every row and empties currentColor but does not dismiss, so the user can
        // still confirm an empty choice.
        if (Intrinsics.areEqual(view, dialogColorEventBinding2.layoutBottomButton.tvCancel)) {
            for (ColorEvent colorEvent : this.colorEvents) {
                colorEvent.setCheck(false);
            }
            this.currentColor = "";
            ColorEventAdapter colorEventAdapter = this.colorEventAdapter;
            if (colorEventAdapter != null) {
                colorEventAdapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("colorEventAdapter");
                throw null;
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        DialogColorEventBinding inflate = DialogColorEventBinding.inflate(inflater, container, false);
        this.binding = inflate;
        Intrinsics.checkNotNull(inflate);
        return inflate.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        String str = this.selectedColor;
        // Upper-cases the preset so it matches the palette's upper-case hex strings; for example
        // "#9b0000" becomes "#9B0000" and pre-checks the first row. A null preset gives "".
        this.currentColor = str != null ? str.toUpperCase(Locale.getDefault()) : "";
        DialogColorEventBinding dialogColorEventBinding = this.binding;
        Intrinsics.checkNotNull(dialogColorEventBinding);
        // Both buttons share this as their debounced handler with a 1000 ms window; onClick tells
        // them apart by comparing the view with each binding field.
        dialogColorEventBinding.layoutBottomButton.tvCancel.setOnClickListener(new DebouncedClickListener(this, 1000L));
        DialogColorEventBinding dialogColorEventBinding2 = this.binding;
        Intrinsics.checkNotNull(dialogColorEventBinding2);
        dialogColorEventBinding2.layoutBottomButton.tvDecision.setOnClickListener(new DebouncedClickListener(this, 1000L));
        ArrayList<ColorEvent> arrayList = this.colorEvents;
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(new ColorEvent("#9B0000", false));
        arrayList2.add(new ColorEvent("#BD3700", false));
        arrayList2.add(new ColorEvent("#874E00", false));
        arrayList2.add(new ColorEvent("#667500", false));
        arrayList2.add(new ColorEvent("#216800", false));
        arrayList2.add(new ColorEvent("#24638A", false));
        arrayList2.add(new ColorEvent("#1A39A6", false));
        arrayList2.add(new ColorEvent("#920087", false));
        arrayList2.add(new ColorEvent("#960056", false));
        arrayList2.add(new ColorEvent("#C00049", false));
        // Pre-checks at most one row, because the palette strings are all distinct.
        for (ColorEvent colorEvent : (ArrayList<ColorEvent>) arrayList2) {
            if (Intrinsics.areEqual(colorEvent.getColor(), this.currentColor)) {
                colorEvent.setCheck(true);
            }
        }
        arrayList.addAll(arrayList2);
        // The adapter holds the same list object, so setCheck calls made later become visible once
        // notifyDataSetChanged runs.
        this.colorEventAdapter = new ColorEventAdapter(this.colorEvents, this);
        DialogColorEventBinding dialogColorEventBinding3 = this.binding;
        Intrinsics.checkNotNull(dialogColorEventBinding3);
        RecyclerView recyclerView = dialogColorEventBinding3.rcvColorEvent;
        ColorEventAdapter colorEventAdapter = this.colorEventAdapter;
        if (colorEventAdapter != null) {
            recyclerView.setAdapter(colorEventAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("colorEventAdapter");
            throw null;
        }
    }

    public ColorEventDialog(String str, Function1<? super String, Unit> callback1) {
        super(false, 1, null);
        this.selectedColor = str;
        this.onSelected = callback1;
    }

    @Override // app.dialog.SimpleDialogFragment
    public void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding with the view; a click arriving after this makes onClick's
        // checkNotNull throw.
        this.binding = null;
        clearFindViewByIdCache();
    }
}
