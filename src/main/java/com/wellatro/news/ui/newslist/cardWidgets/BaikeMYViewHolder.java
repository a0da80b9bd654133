/*
 * Binds a card that shows a title, a department line, one expert row, a source name and a tabbed
 * content area. On bind, the card goes to the tab container along with a listener; each tab
 * selection stores currentTab and refills contentContainer with either a horizontal video list or
 * text rows. The handlers for expert views, content rows, the "more" view and the whole item all
 * call reportClick before opening a link. They read the card, expert and currentTab fields, so
 * they act on the latest bind and tab selection.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bun.miitmdid.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.BaikeMYCard;
import com.wellatro.terra.BaseViewHolder;

import java.util.ArrayList;

import unnamed.DensityUtils;
import unnamed.LinkNavigator;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;
import unnamed.TextFormatter;

public class BaikeMYViewHolder extends BaseViewHolder<BaikeMYCard> implements View.OnClickListener {
    private TextView title;
    private TextView department;
    private BaikeMYTabContainerView tabContainer;
    private LinearLayout contentContainer;
    private BaikeMYCard.BaikeTab currentTab;

    private YdNetworkImageView doctorImage;
    private TextView doctorName;
    private TextView doctorHospital;
    private TextView doctorDepartment;
    private TextView doctorPosition;
    private TextView fromName;
    private TextView more;
    private RecyclerView videoRecycleView;

    /**
     * This one listener is shared by the five expert views, and it does nothing when no expert was
     * found for the card.
     */
    private View.OnClickListener expertClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (expert != null) {
                reportClick();
                LinkNavigator.openLink(getContext(), expert.link, true);
            }
        }
    };

    private BaikeMYCard card;
    /**
     * Holds the first non-null entry of card.experts, chosen in onBindExportInfo.
     */
    private BaikeMYCard.Expert expert;

    public BaikeMYViewHolder(ViewGroup parent) {
        super(parent, 2131558746);

        this.title = itemView.findViewById(2131363648);
        this.department = itemView.findViewById(2131362977);
        this.tabContainer = itemView.findViewById(2131365594);
        this.contentContainer = itemView.findViewById(2131362882);

        this.doctorImage = itemView.findViewById(2131363047);
        this.doctorName = itemView.findViewById(2131363048);
        this.doctorHospital = itemView.findViewById(2131363046);
        this.doctorDepartment = itemView.findViewById(2131363045);
        this.doctorPosition = itemView.findViewById(2131363049);
        this.fromName = itemView.findViewById(2131363451);
        this.more = itemView.findViewById(2131365358);


        doctorImage.setOnClickListener(expertClickListener);
        doctorName.setOnClickListener(expertClickListener);
        doctorHospital.setOnClickListener(expertClickListener);
        doctorDepartment.setOnClickListener(expertClickListener);
        doctorPosition.setOnClickListener(expertClickListener);

        // The "more" view and the item root share onClick, which tells them apart by view id.
        more.setOnClickListener(this);

        itemView.setOnClickListener(this);
    }

    /**
     * Sets all five expert views to the same visibility together; fromName and "more" are left as
     * they are.
     */
    private void hideExpert(boolean isHide) {
        if (isHide) {
            doctorImage.setVisibility(View.GONE);
            doctorName.setVisibility(View.GONE);
            doctorDepartment.setVisibility(View.GONE);
            doctorHospital.setVisibility(View.GONE);
            doctorPosition.setVisibility(View.GONE);
        } else {
            doctorImage.setVisibility(View.VISIBLE);
            doctorName.setVisibility(View.VISIBLE);
            doctorDepartment.setVisibility(View.VISIBLE);
            doctorHospital.setVisibility(View.VISIBLE);
            doctorPosition.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the first non-null expert, e.g. for [null, A, B] the loop assigns null, then A, and
     * breaks, so A is shown; when every entry is null the row is hidden.
     */
    private void onBindExportInfo() {
        if (card.experts == null || card.experts.size() == 0) {
            hideExpert(true);
            return;
        }
        for (int i = 0; i < card.experts.size(); i++) {
            expert = card.experts.get(i);
            if (expert != null) {
                break;
            }
        }
        if (expert != null) {
            hideExpert(false);
            doctorImage.withImageUrl(expert.headImage).withDirectUrl(true).build();
            doctorName.setText(expert.name);
            doctorDepartment.setText(expert.department);
            doctorHospital.setText(expert.hospital);
            doctorPosition.setText(expert.position);
        } else {
            hideExpert(true);
        }
    }

    private void reportClick() {
        int pageId = 0;
        if (getContext() instanceof PageEnumProvider) {
            pageId = ((PageEnumProvider) getContext()).getPageEnumId();
        }
        // Builds the same event shape as the video item holder, so clicks from rows, expert views
        // and the card report alike.
        new ReportEvent.Builder(2502).setPageId(pageId).setActionId(138).
                setChannelId(((Card) card).channelFromId)
                .setGroupId(card.groupFromId)
                .setKey("URL")
                .send();

    }

    /**
     * A null contents list clears the container and shows no rows.
     */
    private void showTabContent(BaikeMYCard.BaikeTab tabItem) {
        ArrayList<BaikeMYCard.BaikeContentItem> items = tabItem.contents;
        contentContainer.removeAllViews();
        if (items == null) {
            return;
        }
        // One row is inflated per content item, in list order, and each tab switch rebuilds all
        // rows from scratch.
        for (int i = 0; i < items.size(); i++) {
            BaikeMYCard.BaikeContentItem item = items.get(i);
            // Inflating with a null root leaves the child without layout params until addView
            // gives it the container's default ones.
            View child = LayoutInflater.from(itemView.getContext()).inflate(2131558747, null);
            TextView contentView = child.findViewById(R.id.content);
            CharSequence content;
            // A titled item other than "概述" becomes "title: content" with highlight bounds 0 to
            // title length plus one, e.g. title "Cause" gives "Cause: …" and bounds 0 to 6, the
            // length of "Cause:".
            if (!TextUtils.isEmpty(item.title) && !TextUtils.equals(item.title, "概述")) {
                String value = new StringBuilder(item.title).append(": ").append(item.content).toString();
                content = TextFormatter.formatHighlight(value, 0, item.title.length() + 1);
            } else {
                content = TextFormatter.formatText(item.content);
            }
            // Within the tab named "概述", every row except the one titled "概述" is cut to one line;
            // everywhere else rows get two lines.
            if (TextUtils.equals(tabItem.name, "概述") && !TextUtils.equals(item.title, "概述")) {
                contentView.setMaxLines(1);
            } else {
                if (TextUtils.equals(item.title, "概述")) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentView.getLayoutParams();
                    // The margin is set on a freshly inflated row, so it never carries over to
                    // other rows.
                    layoutParams.bottomMargin = DensityUtils.dpToPx(9.0f);
                    contentView.requestLayout();
                }
                contentView.setMaxLines(2);
            }
            contentView.setText(content);
            // The listener captures tabItem, so every row of a tab opens the tab's url, not a
            // per-item link.
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportClick();
                    LinkNavigator.openLink(getContext(), tabItem.url, false);
                }
            });
            contentContainer.addView(child);
        }

    }

    private void showTabVideo(BaikeMYCard.BaikeTab tabItem) {
        // Clearing first detaches the reused RecyclerView from any earlier selection, since a view
        // that still has a parent cannot be added again.
        contentContainer.removeAllViews();
        // The RecyclerView, its horizontal layout manager and its 6dp spacing decoration are
        // created once and reused for later video tabs.
        if (videoRecycleView == null) {
            videoRecycleView = new RecyclerView(getContext());
            videoRecycleView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            videoRecycleView.addItemDecoration(new HorizontalSpaceItemDecoration(DensityUtils.dpToPx(6.0f), 0, 0));
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoRecycleView.setLayoutParams(layoutParams);
        // A fresh adapter per selection is filled before setAdapter, so no change notification is
        // needed.
        VideoTabAdapter adapter = new VideoTabAdapter();
        adapter.onBindData(tabItem);
        videoRecycleView.setAdapter(adapter);
        contentContainer.addView(videoRecycleView);
    }

    @Override
    public void onClick(View v) {
        reportClick();
        // Only the "more" view with a selected tab opens the tab url; the item root, or "more"
        // before any selection, falls back to the card's mUrl.
        if (v.getId() == 2131365358 && currentTab != null) {
            LinkNavigator.openLink(getContext(), currentTab.url, false);
        } else {
            LinkNavigator.openLink(getContext(), card.mUrl, false);
        }
    }

    @Override
    public void onBindViewHolder(BaikeMYCard item) {
        super.onBindViewHolder(item);
        card = item;
        // The listener is the only place currentTab and the content area are updated, so both
        // follow whatever the tab container reports.
        tabContainer.onBindData(item, new BaikeMYTabContainerView.TabSelectedListener() {
            @Override
            public void selectedTab(BaikeMYCard.BaikeTab tabItem) {
                currentTab = tabItem;
                if (TextUtils.equals("video", tabItem.type)) {
                    showTabVideo(tabItem);
                } else {
                    showTabContent(tabItem);
                }
            }
        });
        title.setText(item.title);
        // An empty department clears the old text from a recycled view.
        if (!TextUtils.isEmpty(item.department)) {
            String str = "就诊科室：" + item.department;
            department.setText(str);
        } else {
            // The fixed prefix is added only when a department is present.
            department.setText("");
        }
        fromName.setText(item.fromName);
        // The expert is bound last, after card has been assigned, because onBindExportInfo reads
        // card.experts.
        onBindExportInfo();
    }


    /**
     * Being an inner class, the adapter reads the holder's current card field each time it binds a
     * row.
     */
    public class VideoTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<BaikeMYCard.BaikeVideoItem> videoItems;

        private VideoTabAdapter() {
        }

        @Override
        public int getItemCount() {
            // A tab without videos yields an empty list instead of failing.
            return videoItems == null ? 0 : videoItems.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaikeMYVideoItemViewHolder holder = new BaikeMYVideoItemViewHolder(parent);
            return holder;
        }

        public void onBindData(BaikeMYCard.BaikeTab tabItem) {
            videoItems = tabItem.videos;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaikeMYVideoItemViewHolder viewHolder = (BaikeMYVideoItemViewHolder) holder;
            // The cast holds because onCreateViewHolder only ever creates
            // BaikeMYVideoItemViewHolder.
            BaikeMYCard.BaikeVideoItem item = videoItems.get(position);
            viewHolder.onBindViewHolder(card, item);
        }
    }

}
