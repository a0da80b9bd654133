/*
 * A horizontally scrolling list that shows one card per actor, with photo and name, and opens the
 * actor's channel on tap. setData stores the list, then creates the adapter on the first call or
 * notifies it on later calls. The adapter reads the view's actors field at bind time, so it always
 * shows the latest list passed in. Each view holder is its own click listener and chooses between
 * the booked-channel screen and a plain channel list, depending on whether the user's channel
 * store holds the channel.
 */
package com.wellatro.news.ui.movie.actor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import java.util.List;

import unnamed.Channel;
import unnamed.UserManager;
import unnamed.ActorInfo;

public class ActorCardView extends RecyclerView {

    /**
     * Shared with the inner adapter; null gives zero items.
     */
    private List<ActorInfo> actors;

    private ActorAdapter adapter;

    RecyclerView.LayoutManager layoutManager;

    public ActorCardView(Context context) {
        this(context, null);
    }

    public ActorCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActorCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public void setData(List<ActorInfo> actors) {
        this.actors = actors;
        refreshAdapter();
    }

    /**
     * The adapter is created and attached once; later calls only trigger a full rebind through
     * notifyDataSetChanged.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new ActorAdapter();
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    class ActorAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            bindViewHolder((ActorViewHolder) holder, i);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createActorViewHolder(viewGroup, i);
        }

        public ActorViewHolder createActorViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_actor_infor, parent, false);
            return new ActorViewHolder(layoutView);
        }

        public void bindViewHolder(ActorViewHolder holder, int position) {
            // A null entry binds with no click listener and leaves the views as the recycled
            // holder last set them, because nothing is reset.
            ActorInfo info = actors.get(position);
            holder.actor = info;
            holder.itemView.setOnClickListener(info != null ? holder : null);
            if (info != null) {
                holder.photoView.setImageUrl(info.imageUrl, 4, true);
                holder.nameView.setText(info.name);
            }
        }

        @Override
        public int getItemCount() {
            return actors == null ? 0 : actors.size();
        }
    }

    public static class ActorViewHolder extends RecyclerView.ViewHolder
                                        implements View.OnClickListener {

        TextView nameView;

        YdNetworkImageView photoView;

        public ActorInfo actor;

        public ActorViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.actor_name);
            photoView = (YdNetworkImageView) itemView.findViewById(R.id.actor_photo);

        }

        @Override
        public void onClick(View v) {
            // The listener is only set for a non-null actor, so actor is present here. Both id and
            // fromId come from the actor's fromId.
            Channel ch = new Channel();
            ch.id = actor.fromId;
            ch.fromId = ch.id;
            // Ids starting with "m" are typed as media, for example "m123"; an empty or other id
            // leaves the type unset.
            if (!TextUtils.isEmpty(ch.fromId) && ch.fromId.startsWith("m")) {
                ch.type = "media";
            }
            ch.name = actor.name;
            // For a booked channel, the id is replaced by the stored channel's id looked up by
            // name, or kept as fromId if the lookup finds none. The cast requires the item view's
            // context to be an Activity.
            if (UserManager.getInstance().getChannelStore().containsChannel(ch)) {
                Channel c = UserManager.getInstance().getChannelStore().getChannelByName(ch.name);
                if (c != null) ch.id = c.id;
                BookedChannelContentActivity.startChannel((Activity) v.getContext(), ch, 0);
            } else {
                ContentListActivity.openChannel((Activity) v.getContext(), ch, 0, true);
            }

            ContentValues values = new ContentValues();
            values.put("channelId", ch.id);
            values.put("channelFromId", ch.fromId);
            values.put("channelName", ch.name);
            values.put("groupId", HipuApplication.getInstance().groupId);
            values.put("groupFromId", HipuApplication.getInstance().groupFromId);
        }
    }
}
