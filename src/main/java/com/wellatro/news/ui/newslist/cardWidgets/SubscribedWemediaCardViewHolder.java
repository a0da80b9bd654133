/*
 * Shows a horizontal strip of subscribed wemedia accounts inside one list card. The card's item
 * view is itself a RecyclerView, and each bind installs a fresh inner adapter over the card's
 * wemedia list. The adapter puts a "more" cell at position 0, account cells after it and a
 * check-more cell at position MAX_LENGTH. Each cell type has its own holder that wires a click to
 * navigation plus a 2502 report event. A shared decoration adds 20dp of left spacing before every
 * cell except the first.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.SubscribedWemediaCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateHelper;
import com.wellatro.xiaomi.R;

import unnamed.FocusCardSwitch;
import unnamed.FollowedConfig;
import unnamed.ImageUrlUtils;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;
import unnamed.UserManager;

public class SubscribedWemediaCardViewHolder
        extends BaseItemViewHolderWithExtraData<SubscribedWemediaCard, TemplateHelper<SubscribedWemediaCard>> {
    /**
     * The adapter position that is given the check-more view type instead of an account cell.
     */
    public static final int MAX_LENGTH = 9;
    private final RecyclerView recyclerView;

    public SubscribedWemediaCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.subscribe_wemedia_card, TemplateHelper.createFrom());
        // The inflated layout root is the RecyclerView itself, so itemView is cast directly.
        recyclerView = (RecyclerView) itemView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false);
        // Children are recycled when the list detaches, so the cells can be reused by the next
        // adapter.
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position 0 and NO_POSITION (-1) get no left offset; every later cell gets 20dp.
                if (parent.getChildAdapterPosition(view) >= 1) {
                    outRect.left = DensityUtils.dp2px(20f);
                } else {
                    outRect.left = 0;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(SubscribedWemediaCard subscribedWemediaCard, @Nullable ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(subscribedWemediaCard, actionHelperRelatedData);
        actionHelper.updateRelatedData(actionHelperRelatedData);
        // A new adapter on every bind makes the strip read the newly bound card; this method
        // reports event 2501 each time it runs.
        recyclerView.setAdapter(new SubscribedWemediaAdapter());
        new ReportEvent.Builder(2501).pageId(88).cardId(1075).submit();
    }


    /**
     * Inner class so it can read the holder's current card and actionHelper.
     */
    public class SubscribedWemediaAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private static final int TYPE_SUBSCRIBE_MORE = 1;
        private static final int TYPE_WEMEDIA = 2;
        private static final int TYPE_CHECK_MORE = 3;

        private SubscribedWemediaAdapter() {
        }

        @Override
        public int getItemCount() {
            // One extra slot for the leading "more" cell, so the account at list index i sits at
            // position i + 1.
            return card.getWemediaList().size() + 1;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // The branch is chosen by holder class, and each class comes from the view type of its
            // position. Account holders map back to the list with position - 1.
            if (holder instanceof MoreViewHolder) {
                ((MoreViewHolder) holder).onBind(card);
            } else if (holder instanceof CheckMoreViewHolder) {
                ((CheckMoreViewHolder) holder).onBind(card);
            } else {
                ((WemediaViewHolder) holder).onBind(card.getWemediaList().get(position - 1));
            }
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_SUBSCRIBE_MORE) {
                return new MoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_wemedia_subscribe_more, parent, false));
            } else if (viewType == TYPE_CHECK_MORE) {
                return new CheckMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_section_change, parent, false));
            } else {
                return new WemediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_wemedia_subscribe, parent, false));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is "more" and only position 9 is check-more; a position past 9 is
            // again an account cell.
            if (position == 0) {
                return TYPE_SUBSCRIBE_MORE;
            } else if (position == MAX_LENGTH) {
                return TYPE_CHECK_MORE;
            }
            return TYPE_WEMEDIA;
        }
    }

    /**
     * One account cell: shows the avatar, the name and the plus-V icon, and opens that account's
     * profile feed on click.
     */
    public class WemediaViewHolder extends BaseViewHolder {

        private final TextView mNameTextView;
        private final YdNetworkImageView mImageView;
        private final ImageView mPlusVIconImageView;

        public WemediaViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.subscribe_wemedia_image);
            mNameTextView = itemView.findViewById(R.id.subscribe_wemedia_name);
            mPlusVIconImageView = itemView.findViewById(R.id.v_plus);
        }

        public void onBind(final Channel channel) {
            mImageView.withImageUrl(channel.image).withDirectUrl(ImageUrlUtils.toDirectUrl(channel.image)).withImageSize(8)
                    .withPlaceHolderImage(R.drawable.avatar_placeholder)
                    .withPlaceHolderImageNight(R.drawable.night_avatar_placeholder)
                    .build();
            mNameTextView.setText(channel.name);
            // The icon resource comes from the channel's wemediaVPlus flag, and the icon is always
            // made visible.
            mPlusVIconImageView.setImageResource(FocusCardSwitch.getPlusVIconResId(channel.wemediaVPlus));
            mPlusVIconImageView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile screen is opened by the channel's fromId, and the click is
                    // reported together with the channel name.
                    ProfileFeedActivityV2.launchActivity(v.getContext(), channel.fromId);
                    new ReportEvent.Builder(2502).pageId(88).cardId(1075)
                            .addParam("name", channel.name).submit();
                }
            });
        }
    }

    /**
     * Cell that leads to the full followed list, with a route that depends on login state.
     */
    public class CheckMoreViewHolder extends BaseViewHolder {

        public CheckMoreViewHolder(View itemView) {
            super(itemView);
        }

        public void onBind(final SubscribedWemediaCard card) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isGuest()) {
                        // Both branches cast the click view's context to Activity, so the cell
                        // must be shown inside an Activity.
                        NavibarHomeActivity.launchWellaTroHaoGroup((Activity) v.getContext());
                    } else {
                        MyFollowedActivity.launchActivity((Activity) v.getContext(), FollowedConfig.getDefaultType(), false, false);
                    }
                    new ReportEvent.Builder(2502).pageId(88).cardId(1075)
                            .addParam("name", ResourceUtils.getString(R.string.subscribe_wemedia_check_more)).submit();
                }
            });
        }
    }

    /**
     * Leading cell; a click opens the card itself through the holder's action helper.
     */
    public class MoreViewHolder extends BaseViewHolder {

        public MoreViewHolder(View itemView) {
            super(itemView);
        }

        public void onBind(final SubscribedWemediaCard card) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHelper.openDoc(card);
                    new ReportEvent.Builder(2502).pageId(88).cardId(1075)
                            .addParam("name", ResourceUtils.getString(R.string.more)).submit();
                }
            });
        }
    }

    /**
     * Common holder type so one adapter can return the three cell kinds.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
