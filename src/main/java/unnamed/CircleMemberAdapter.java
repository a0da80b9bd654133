/*
 * Shows a circle's members in a RecyclerView, or a single loading row while showLoading is set.
 * Two view types follow that flag: 0 inflates the list-end layout and binds the loading text, and
 * 1 inflates a member row with avatar, nickname and remove button. Taps go to the
 * MemberItemListener when one is set; otherwise a row tap falls back to the MemberClickListener
 * given at construction.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle's members (a loading row until they are known). In edit mode every member but the
 * circle's creator has a remove button.
 */
public class CircleMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Circle circle;
    private final MemberClickListener clickListener;
    private final List<CircleMember> members = new ArrayList<CircleMember>();
    private MemberItemListener itemListener;
    private boolean showLoading;
    private boolean editMode;

    public CircleMemberAdapter(Circle circle, MemberClickListener clickListener) {
        this.circle = circle;
        this.clickListener = clickListener;
    }

    public Circle getCircle() {
        return circle;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        notifyDataSetChanged();
    }

    public void setItemListener(MemberItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /** The helper that lists the members: they load now. */
    public void setLoadHelper(MemberLoadHelper loadHelper) {
        // Starts loading at once; the helper is not stored in the adapter.
        loadHelper.load();
    }

    public void setEditMode(boolean editMode) {
        // Does not notify, so rows already bound keep their remove buttons as they are until they
        // are bound again.
        this.editMode = editMode;
    }

    public void setMembers(List<CircleMember> members) {
        // Copies into the adapter's own list, so later changes to the passed list do not show.
        this.members.clear();
        this.members.addAll(members);
        notifyDataSetChanged();
    }

    public void remove(CircleMember member) {
        members.remove(member);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // While loading, exactly one row shows and the members stay hidden even if some are set.
        return showLoading ? 1 : members.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showLoading ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == 0 ? R.layout.circle_list_end : R.layout.circle_member_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row's root view must be a TextView, as the cast requires.
        if (showLoading) {
            ((TextView) holder.itemView).setText(R.string.circle_loading);
            return;
        }
        final CircleMember member = members.get(position);
        ((YdNetworkImageView) holder.itemView.findViewById(R.id.avatar)).setImageUrl(member.avatarUrl, 3, true);
        ((TextView) holder.itemView.findViewById(R.id.nickname)).setText(member.name);
        View remove = holder.itemView.findViewById(R.id.remove);
        // The creator's own row never gets a remove button, compared by user id. With editMode
        // false every remove button is gone.
        remove.setVisibility(editMode && !TextUtils.equals(member.id, circle.creatorId) ? View.VISIBLE : View.GONE);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onRemoveClick(member);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an item listener set, row taps go only to it and clickListener is not
                // called.
                if (itemListener != null) {
                    itemListener.onItemClick(member);
                } else {
                    clickListener.onMemberClick(member);
                }
            }
        });
    }
}
