/*
 * Adapter for Residence rows with an EventCallback field for row events. getItemCount returns 0,
 * so RecyclerView never asks this adapter to create or bind any row.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SimpleViewHolder;
import callback.EventCallback;

import jp.co.draratia.prm.data.model.entity.Residence;

public final class ResidenceAdapter extends RecyclerView.Adapter<SimpleViewHolder> {
   public EventCallback residenceListener;

   @Override
   public int getItemCount() {
      return 0;
   }

   @Override
   public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return null;
   }

   public final void bindResidence(Residence residence, SimpleViewHolder holder) {
      throw null;
   }

   @Override
   public void onBindViewHolder(SimpleViewHolder holder, int position) {
   }
}
