/*
 * Lists group members in a RecyclerView and decides for each row whether a leave button appears.
 * The adapter passes each GroupUser, together with the current user's id, the leader flag and the
 * listener, to its view holder. bind hides the separator on the first row and prefixes the current
 * user's nickname with a string resource. The leave button shows only on the current user's row,
 * and only when the viewer is not the leader and the adapter does not report exactly one item.
 * Pressing it calls onLeaveClicked.
 */
package ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import jp.co.draratia.prm.data.local.data.GroupUser;
import jp.co.draratia.prm.databinding.ItemShareMemberBinding;
import jp.co.draratia.prm.util.CommonUtilKt;
import jp.co.draratia.prm.util.ViewExtKt;
import jp.co.osakagas.prizero.R;

public final class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

  /**
   * Holds the binding from the most recent onCreateViewHolder only; each holder keeps its own
   * binding.
   */
  public ItemShareMemberBinding binding;
  public final List<GroupUser> members;
  public final String currentUserId;
  /**
   * Describes the viewer and is consulted only for the viewer's own row.
   */
  public final boolean isLeader;
  public final ShareMemberListener listener;

  public MemberAdapter(
    List<GroupUser> members,
    String currentUserId,
    boolean isLeader,
    ShareMemberListener shareMemberListener
  ) {
    this.members = members;
    this.currentUserId = currentUserId;
    this.isLeader = isLeader;
    this.listener = shareMemberListener;
  }

  public interface ShareMemberListener {
    void onLeaveClicked();
  }

  @Override
  public final MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    binding = ItemShareMemberBinding.inflate(
      LayoutInflater.from(parent.getContext()),
      parent,
      false
    );
    return new MemberViewHolder(binding);
  }

  @Override
  public final int getItemCount() {
    return members.size();
  }

  @Override
  public final void onBindViewHolder(MemberViewHolder holder, int position) {
    GroupUser user = members.get(position);
    holder.bind(user, currentUserId, isLeader, listener);
  }

  public static final class MemberViewHolder extends RecyclerView.ViewHolder {

    public final ItemShareMemberBinding binding;

    public MemberViewHolder(ItemShareMemberBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public void bind(GroupUser user, String currentUserId, boolean isLeader, ShareMemberListener listener) {

      //1人目の場合のみ区切り線を消す
      if (getBindingAdapterPosition() == 0) {
        ViewExtKt.beGone(binding.memberSeparater);
      }

      // Objects.equals accepts null on either side, and two null ids count as a match.
      if (Objects.equals(user.getUserId(), currentUserId)) {

        // The resource text and the nickname are joined directly, with nothing added between them.
        binding.memberName.setText(
          CommonUtilKt.getString(binding.getRoot().getContext(), R.string.share_member_current_user) + user.getNickname()
        );
        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> bindingAdapter = getBindingAdapter();
        // Example: a sole member who is not the leader gives a count of 1, so the button is
        // hidden; three members with a non-leader viewer show it; a leader never sees it. A null
        // adapter with a non-leader viewer also shows it.
        if ((bindingAdapter != null && bindingAdapter.getItemCount() == 1) || isLeader) {

          //「自分」が1人のみの場合、またはリーダーの場合、退会ボタンを非表示にする
          ViewExtKt.beGone(binding.btnLeave);

        } else {

          //参加者の場合、退会ボタンを表示する
          ViewExtKt.beVisible(binding.btnLeave);
          // The callback carries no argument, so it signals only that the current user pressed
          // leave.
          binding.btnLeave.setOnClickListener(v -> listener.onLeaveClicked());
        }
      } else {

        //参加者・リーダー問わず、自分以外の退会ボタンは非表示にする
        binding.memberName.setText(user.getNickname());
        ViewExtKt.beGone(binding.btnLeave);
      }
    }
  }
}
