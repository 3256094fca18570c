package sectionadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A block of rows whose count depends on its state plus an optional header row before them.
 */
public abstract class Section {
    public enum State {
        LOADING, LOADED, FAILED, EMPTY
    }

    public final Integer itemResourceId;
    public final Integer headerResourceId;
    public State state = State.LOADED;
    public boolean hasFooter = false;
    public boolean visible = true;

    public Section(SectionConfig sectionConfig) {
        itemResourceId = sectionConfig.itemResourceId;
        headerResourceId = sectionConfig.headerResourceId;
        hasFooter = (headerResourceId != null);
    }


    /**
     * LOADED contributes one row per data item. Every other state contributes a single placeholder
     * row. For example, LOADED with 3 items and a header gives 4.
     */
    public final int getItemCount() {
        int n = 0;

        switch (state) {
            case LOADED:
                n += getDataCount();
                break;
            case LOADING:
            case FAILED:
            case EMPTY:
                n += 1;
                break;
            default:
                // Reached only by a State constant not listed above.
                throw new IllegalStateException("Invalid state");
        }

        if (hasFooter) {
            n += 1;
        }


        return n;
    }

    public abstract int getDataCount();

    public void bindHeader(@NonNull RecyclerView.ViewHolder holder) {
        // no-op
    }

    public RecyclerView.ViewHolder getHeaderViewHolder2(@NonNull View rootView) {
        throw new UnsupportedOperationException("You need to implement getHeaderViewHolder() if you set headerResourceId");
    }

    public abstract RecyclerView.ViewHolder getItemViewHolder(@NonNull View rootView);


    public abstract void bindItem(@NonNull RecyclerView.ViewHolder holder, int position);

}
