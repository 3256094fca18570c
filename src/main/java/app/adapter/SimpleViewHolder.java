package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder with nothing beyond its item view (the residence list's rows).
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
