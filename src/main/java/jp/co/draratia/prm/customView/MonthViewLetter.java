/*
 * Shows the seven weekday header letters of a month grid, inflated from layout_day_letter through
 * InflatingLinearLayout, whose initViews hook here calls bindDayLetters. bindDayLetters chooses
 * the letter array and the colors of the first and last two cells from
 * ConfigSetting.INSTANCE.isSundayFirst(), fetching each TextView through the id-keyed cache in
 * findDayLetterView.
 */
package jp.co.draratia.prm.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.calendar.ui.InflatingLinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

import kotlin.collections.ArraysKt;

public final class MonthViewLetter extends InflatingLinearLayout {

    /**
     * Maps view id to its found View; the raw type stores boxed Integer ids as keys.
     */
    public LinkedHashMap viewCache;


    public MonthViewLetter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public void initViews() {
        bindDayLetters();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_day_letter;
    }

    public final View findDayLetterView(int id) {
        // The layout is inflated from the super constructor, before this class's fields are set.
        if (this.viewCache == null) {
            this.viewCache = new LinkedHashMap();
        }
        // Only hits are stored, so an id absent from the layout returns null and is searched again
        // on every call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View found = this.findViewById(id);
            if (found != null) {
                this.viewCache.put(id, found);
            } else
                found = null;

            view = found;
        }

        return view;

    }


    /**
     * Every id from dayLetter1 to dayLetter7 must resolve to a TextView; a null result or another
     * view type makes the casts below throw.
     */
    public final void bindDayLetters() {
        String[] letterArray = this.getResources().getStringArray(R.array.week_day_letters);
        ArrayList letters = (ArrayList) ArraysKt.toList(letterArray);
        // With Sunday first, cell 1 becomes red_light, cell 6 the theme textColorValue and cell 7
        // blue187_Light; otherwise cell 1 takes the theme color, 6 blue and 7 red. Cells 2 to 5
        // keep the layout's color.
        if (ConfigSetting.INSTANCE.isSundayFirst()) {
            ((TextView) this.findDayLetterView(R.id.dayLetter1)).setTextColor(this.getContext().getResources().getColor(R.color.red_light, null));
            ((TextView) findDayLetterView(R.id.dayLetter6)).setTextColor(UiUtil.Companion.getColorFromAttrs(this.getContext(), R.attr.textColorValue));
            ((TextView) findDayLetterView(R.id.dayLetter7)).setTextColor(this.getContext().getResources().getColor(R.color.blue187_Light, null));
            // Replaces the default letters; both arrays need at least seven entries, or
            // letters.get(6) throws IndexOutOfBoundsException.
            String[] strs = this.getResources().getStringArray(R.array.week_day_letters_sun);
            letters = (ArrayList) ArraysKt.toList(strs);
        } else {

            ((TextView) findDayLetterView(R.id.dayLetter1)).setTextColor(UiUtil.Companion.getColorFromAttrs(this.getContext(), R.attr.textColorValue));
            ((TextView) findDayLetterView(R.id.dayLetter6)).setTextColor(this.getContext().getResources().getColor(R.color.blue187_Light, null));
            ((TextView) findDayLetterView(R.id.dayLetter7)).setTextColor(this.getContext().getResources().getColor(R.color.red_light, null));

        }

        ((TextView) findDayLetterView(R.id.dayLetter1)).setText((CharSequence) letters.get(0));
        ((TextView) findDayLetterView(R.id.dayLetter2)).setText((CharSequence) letters.get(1));
        ((TextView) findDayLetterView(R.id.dayLetter3)).setText((CharSequence) letters.get(2));
        ((TextView) findDayLetterView(R.id.dayLetter4)).setText((CharSequence) letters.get(3));
        ((TextView) findDayLetterView(R.id.dayLetter5)).setText((CharSequence) letters.get(4));
        ((TextView) findDayLetterView(R.id.dayLetter6)).setText((CharSequence) letters.get(5));
        ((TextView) findDayLetterView(R.id.dayLetter7)).setText((CharSequence) letters.get(6));
    }
}
