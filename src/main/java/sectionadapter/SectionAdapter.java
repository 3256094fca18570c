package sectionadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * RecyclerView adapter that shows its sections one after another, in the order they were added.
 * Each section takes 6 view types: 0 for its extra row, which comes before its items (so
 * SectionUpdater and the grid span lookups can count it), and 2 for its item rows.
 */
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_QTY = 6;
    private static final int VIEW_TYPE_EXTRA = 0;
    private static final int VIEW_TYPE_ITEM = 2;

    public final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();

    /** Adds the section after the others and returns the key it is stored under. */
    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        sections.put(tag, section);
        return tag;
    }

    /** Drops every section, so the list can be filled again from scratch. */
    public void rebuild() {
        sections.clear();
    }

    public SectionUpdater getItemAdapter(Section section) {
        return new SectionUpdater(this, section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            if (section.visible) count += section.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int sectionIndex = 0;
        int start = 0;
        for (Section section : sections.values()) {
            if (section.visible) {
                int end = start + section.getItemCount();
                if (position < end) {
                    boolean extra = section.hasFooter && position == start;
                    return sectionIndex * VIEW_TYPE_QTY + (extra ? VIEW_TYPE_EXTRA : VIEW_TYPE_ITEM);
                }
                start = end;
            }
            sectionIndex++;
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = sectionAt(viewType / VIEW_TYPE_QTY);
        boolean extra = viewType % VIEW_TYPE_QTY == VIEW_TYPE_EXTRA;
        int layout = extra ? section.headerResourceId : section.itemResourceId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return extra ? section.getHeaderViewHolder2(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections.values()) {
            if (!section.visible) continue;
            int end = start + section.getItemCount();
            if (position < end) {
                int local = position - start;
                if (section.hasFooter) {
                    if (local == 0) {
                        section.bindHeader(holder);
                        return;
                    }
                    local--;
                }
                section.bindItem(holder, local);
                return;
            }
            start = end;
        }
    }

    private Section sectionAt(int index) {
        int i = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            if (i++ == index) return entry.getValue();
        }
        throw new IndexOutOfBoundsException("Invalid section");
    }
}
