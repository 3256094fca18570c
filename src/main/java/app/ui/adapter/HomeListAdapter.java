/*
 * Shows one of three row kinds, chosen once by the type passed to the constructor. Type 0 binds
 * Information notices with a title, a formatted publish date and an unread dot. Type 1 binds Task
 * titles, and every other type binds plain strings. The list is held both here and in the base
 * class, and setItems replaces only this class's reference before refreshing all rows. The type
 * picks both the inflated layout and the cast applied to each list element, so the list contents
 * must match it.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.CachedItemHolder;
import app.calendar2.CachedViewHolder;
import app.calendar2.TaskTitleViewHolder;

import java.util.LinkedHashMap;
import java.util.List;

import jp.co.draratia.prm.data.local.data.Information;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.util.DateTimeUtilKt;
import jp.co.osakagas.prizero.R;

public final class HomeListAdapter extends BaseListAdapter {
   public List list;
   public final int type;

   public HomeListAdapter(List list, int type) {
      super(list);
      this.type = type;
      this.list = list;
   }

   @Override
   public int getItemCount() {
      int resultItems;
      // Types 0, 1 and 2 count this.list. Types above 2 count the base items, which
      // setItems does not replace.
      switch(this.type) {
      case 0:
      case 1:
         resultItems = this.list.size();
         break;
      case 2:
         resultItems = this.list.size();
         break;
      default:
         resultItems = super.getItemCount();
      }

      return resultItems;
   }

   public final void setItems(List list) {
      this.list = list;
      this.notifyDataSetChanged();
   }

   /**
    * The viewType argument is ignored, so all rows in one adapter share the layout chosen by type.
    */
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch(this.type) {
      case 0: {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_notice, parent, false);
         return new CachedViewHolder(view);
      }
      case 1: {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_task, parent, false);
         return new TaskTitleViewHolder(view);
      }
      // Type 2 and any other value above 1 use the simple text layout.
      default: {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_simple_text, parent, false);
         return new CachedItemHolder(view);
      }
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      switch(this.type) {
      case 0: {
         CachedViewHolder cachedHolder = (CachedViewHolder) holder;
         // The unread dot uses 8 (View.GONE) once the notice is read and 0 (View.VISIBLE) while it
         // is unread.
         Information information = (Information) this.list.get(position);
         ((TextView) cachedHolder.findCachedView(R.id.tvNoticeTitle)).setText(information.getTitle());
         ((TextView) cachedHolder.findCachedView(R.id.tvNoticeTime))
                 .setText(DateTimeUtilKt.formatDate(information.getPublishTimestamp(), "yyyy\u5e74MM\u6708dd\u65e5"));
         ((ImageView) cachedHolder.findCachedView(R.id.ivDot)).setVisibility(information.isRead() ? 8 : 0);
         break;
      }
      case 1: {
         TaskTitleViewHolder taskHolder = (TaskTitleViewHolder) holder;
         Task stickyNote = (Task) this.list.get(position);
         // A non-null title also makes the view visible again, which undoes the GONE state a
         // recycled row may have kept from an earlier bind.
         if (stickyNote.getTitle() != null) {
            ((TextView) taskHolder.findCachedView(R.id.tv_task_title)).setText(stickyNote.getTitle());
            ((TextView) taskHolder.findCachedView(R.id.tv_task_title)).setVisibility(View.VISIBLE);
         } else {
            ((TextView) taskHolder.findCachedView(R.id.tv_task_title)).setVisibility(View.GONE);
         }
         break;
      }
      default: {
         CachedItemHolder itemHolder = (CachedItemHolder) holder;
         String suggestEventData = (String) this.list.get(position);
         // Checks the holder's view cache first and falls back to findViewById on the container,
         // storing any view it finds so later binds skip the search.
         LinkedHashMap viewCache = itemHolder.viewCache;
         View nameView = (View) viewCache.get(R.id.tvSimpleName);
         if (nameView == null) {
            View containerView = itemHolder.containerView;
            if (containerView != null) {
               nameView = containerView.findViewById(R.id.tvSimpleName);
               if (nameView != null) {
                  viewCache.put(R.id.tvSimpleName, nameView);
               }
            }
         }

         ((TextView) nameView).setText(suggestEventData);
      }
      }

   }
}
