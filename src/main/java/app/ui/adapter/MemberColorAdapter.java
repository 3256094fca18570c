/*
 * Lists member colors in a RecyclerView. Entries flagged as add items get an "add" row, and all
 * other entries get a member row with a nickname, a tinted background and an avatar. Each row's
 * click passes a one-element list holding its Color to the MemberSelectListener given to the
 * constructor. Member rows parse the color code; scanned entries that have a file path load their
 * avatar with Glide. A code that cannot be parsed is logged, and the avatar falls back to a fixed
 * face image.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.BaseViewHolder;
import app.calendar2.ContextViewHolder;
import app.calendar2.MemberSelectViewHolder;
import callback.MemberSelectListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedHashMap;
import java.util.List;

import jp.co.draratia.prm.data.local.data.Color;
import jp.co.draratia.prm.util.DebugLog;
import jp.co.osakagas.prizero.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MemberColorAdapter extends RecyclerView.Adapter {
   public final MemberSelectListener selectListener;
   public List<Color> colors;
   /**
    * View type for add rows; member rows use 0.
    */
   public final int addItemViewType = 1;

   public MemberColorAdapter(List<Color> colors, MemberSelectListener selectMemberListener) {
      super();
      this.selectListener = selectMemberListener;
      this.colors = colors;
   }

   @Override
   public int getItemCount() {
      return this.colors.size();
   }

   @Override
   public int getItemViewType(int position) {
      // The returned type picks the layout in onCreateViewHolder: 0 inflates a member row and any
      // other value inflates an add row.
      return this.colors.get(position).isAddItem() ? this.addItemViewType : 0;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflate = LayoutInflater.from(parent.getContext());
      BaseViewHolder viewHolder;
      if (viewType == 0) {
         View itemView = inflate.inflate(R.layout.item_color_member, parent, false);
         Context context = inflate.getContext();
         viewHolder = new MemberSelectViewHolder(context, itemView, this.selectListener);
      } else {
         View itemView = inflate.inflate(R.layout.item_add_new_color, parent, false);
         Context context = inflate.getContext();
         viewHolder = new ContextViewHolder(context, itemView, this.selectListener);
      }

      return viewHolder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Integer addMemberId = R.id.tvAddMember;
      // Non-null once the avatar was loaded from a file, or the cached "add member" view
      Object result = null;
      if (holder instanceof MemberSelectViewHolder) {
         MemberSelectViewHolder memberHolder = (MemberSelectViewHolder) holder;
         Color color = this.colors.get(position);
         // Rows with no color code hide the name and clear the avatar, so a recycled view drops
         // whatever name and avatar the previous bind set.
         if (color.getColorCode() != null) {
            ((TextView) memberHolder.findCachedView(R.id.tvNameMember)).setVisibility(View.VISIBLE);
            ((TextView) memberHolder.findCachedView(R.id.tvAddMember)).setVisibility(View.GONE);
            ((TextView) memberHolder.findCachedView(R.id.tvNameMember)).setText(color.getNickname());
            try {
               // parseColor throws IllegalArgumentException for a code it cannot read, which sends
               // control to the catch block below.
               int parsedColor = android.graphics.Color.parseColor(color.getColorCode());
               Drawable background = ((TextView) memberHolder.findCachedView(R.id.tvNameMember)).getBackground();
               GradientDrawable drawable;
               // The tint is applied only when the name view's background is a GradientDrawable;
               // any other background keeps its color.
               if (background instanceof GradientDrawable) {
                  drawable = (GradientDrawable) background;
               } else {
                  drawable = null;
               }
               if (drawable != null) {
                  drawable.setColor(parsedColor);
               }
               // This resource is both the placeholder while Glide loads and the avatar used when
               // there is no file.
               int defaultColor = color.getDefaultColor(color.getColorCode());
               // Only scanned entries get a border in the member color. When they have a file
               // path, Glide loads the file circle-cropped with disk caching turned off and sets
               // an 8-wide border.
               if (Intrinsics.areEqual(color.getScanned(), Boolean.TRUE)) {
                  ((CircleImageView) memberHolder.findCachedView(R.id.ivCircleAvatar)).setBorderColor(parsedColor);
                  if (color.getColorFilePath() != null) {
                     ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(memberHolder.context)
                             .load(color.getColorFilePath()).diskCacheStrategy(DiskCacheStrategy.NONE)).circleCrop()).placeholder(defaultColor))
                             .into((CircleImageView) memberHolder.findCachedView(R.id.ivCircleAvatar));
                     ((CircleImageView) memberHolder.findCachedView(R.id.ivCircleAvatar)).setBorderWidth(8);
                     result = Unit.INSTANCE;
                  }
                  // Also covers scanned entries without a file path: they get the default image
                  // and no border.
                  if (result == null) {
                     ((CircleImageView) memberHolder.findCachedView(R.id.ivCircleAvatar)).setImageResource(defaultColor);
                     ((CircleImageView) memberHolder.findCachedView(R.id.ivCircleAvatar)).setBorderWidth(0);
                  }
               } else {
                  ((CircleImageView) memberHolder.findCachedView(R.id.ivCircleAvatar)).setBorderWidth(0);
                  ((CircleImageView) memberHolder.findCachedView(R.id.ivCircleAvatar)).setImageResource(defaultColor);
               }
            } catch (IllegalArgumentException e) {
               // The fallback replaces only the image. The name and visibility set before the
               // exception stay as they are.
               DebugLog.INSTANCE.e(String.valueOf(e.getMessage()));
               ((CircleImageView) memberHolder.findCachedView(R.id.ivCircleAvatar)).setImageResource(R.drawable.ic_face_color_1);
            }
         } else {
            ((TextView) memberHolder.findCachedView(R.id.tvNameMember)).setText(null);
            ((TextView) memberHolder.findCachedView(R.id.tvNameMember)).setVisibility(View.GONE);
            // Cancels any Glide load still pending from an earlier bind, so it cannot fill this
            // recycled view after the avatar is cleared.
            Glide.with(memberHolder.context).clear((CircleImageView) memberHolder.findCachedView(R.id.ivCircleAvatar));
            ((CircleImageView) memberHolder.findCachedView(R.id.ivCircleAvatar)).setImageDrawable(null);
            ((CircleImageView) memberHolder.findCachedView(R.id.ivCircleAvatar)).setBorderWidth(0);
         }
         // The click sends the Color captured at this bind, not the current item at the holder's
         // position.
         memberHolder.itemView.setOnClickListener(v -> memberHolder.selectMemberListener.onColorItemClick(CollectionsKt.arrayListOf(color)));
      } else if (holder instanceof ContextViewHolder) {
         ContextViewHolder addHolder = (ContextViewHolder) holder;
         // The add row reads nothing from colors. It sends a new Color with addItem set so the
         // listener can tell it apart from a member.
         Color color = new Color();
         color.setAddItem(true);
         // Uses the same cache-then-findViewById lookup as the member row, and leaves the found
         // view in result.
         LinkedHashMap viewCache = addHolder.viewCache;
         View cachedView = (View) viewCache.get(addMemberId);
         if (cachedView == null) {
            View containerView = addHolder.containerView;
            if (containerView != null) {
               View foundView = containerView.findViewById(R.id.tvAddMember);
               if (foundView != null) {
                  viewCache.put(addMemberId, foundView);
                  result = foundView;
               }
            }
         } else {
            result = cachedView;
         }
         ((TextView) result).setVisibility(View.VISIBLE);
         addHolder.itemView.setOnClickListener(v -> addHolder.listener.onColorItemClick(CollectionsKt.arrayListOf(color)));
      }

   }
}
