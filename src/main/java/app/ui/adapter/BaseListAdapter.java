/*
 * Holds a mutable list of items for a RecyclerView adapter, and gives a shared click listener to
 * BindingViewHolder rows while they are on screen. addItems and clearItems change the list passed
 * to the constructor in place and then refresh every row. getItem and getItems return null instead
 * of failing on a bad position or an empty list. Set the listener before rows attach, because it
 * is copied into a holder only when that holder attaches to the window.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.BindingViewHolder;
import listener.ItemClickListener;

import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
   public ItemClickListener itemClickListener;
   /**
    * The constructor stores the caller's list here without copying it, so changes made here and by
    * the caller are shared.
    */
   public final List<T> items;

   public BaseListAdapter(List<T> list) {
      super();
      this.items = list;
   }

   /**
    * A null or empty argument leaves the list unchanged and sends no refresh.
    */
   public final void addItems(Collection listItems) {
      if (listItems != null && !listItems.isEmpty()) {
         this.items.addAll(listItems);
         this.notifyDataSetChanged();
      }

   }

   public final void clearItems() {
      if (!this.items.isEmpty()) {
         this.items.clear();
         this.notifyDataSetChanged();
      }

   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public final T getItem(int position) {
      T item;
      if (position >= 0 && position < this.items.size()) {
         item = this.items.get(position);
      } else {
         item = null;
      }

      return item;
   }

   public final List<T> getItems() {
      List<T> result;
      // Returns null rather than an empty list, so callers must check for null before iterating.
      if (!this.items.isEmpty()) {
         result = this.items;
      } else {
         result = null;
      }

      return result;
   }

   public final void setItemClickListener(ItemClickListener itemClickListener) {
      this.itemClickListener = itemClickListener;
   }

   @Override
   public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
   }

   @Override
   public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
   }

   @Override
   public final void onViewAttachedToWindow(VH holder) {
      // Only BindingViewHolder rows receive the listener, and detaching clears it again.
      if (holder instanceof BindingViewHolder) {
         ((BindingViewHolder) holder).itemClickListener = this.itemClickListener;
      }

   }

   @Override
   public final void onViewDetachedFromWindow(VH holder) {
      if (holder instanceof BindingViewHolder) {
         ((BindingViewHolder) holder).itemClickListener = null;
      }

   }
}
