/*
 * Draws the bottom strip of a quick-news card: a wrapping row of colored tag labels, a comment
 * count and a share button. updateData binds a card, given directly or parsed from JSON, and
 * stores it for the click handler. The comment count opens the card's action with an extra comment
 * flag and sends a report event, share shares the summary, and any other view opens the action as
 * is; label taps run each label's own action through the adapter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun.widgets;

import com.wellatro.news.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.QuickNewsCardViewHelper;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderTextViewUtil;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.data.QuickNewsTagBeanManager;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelState;
import unnamed.DensityUtils;
import unnamed.Logger2;
import unnamed.PageStatManager;
import unnamed.ReportEvent;

public class NewsItemBottom extends YdRelativeLayout implements View.OnClickListener {
    public View item;
    private Context context;
    private QuickNewsCardViewHelper actionHelper;
    private QuickNewsCard quickNewsCard;
    private YdRecyclerView labelsView;
    private YdTextView commentView;
    private YdTextView shareView;

    private LabelAdapter mAdapter;


    public NewsItemBottom(Context context) {
        super(context);
        init(context, null);
    }

    public NewsItemBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NewsItemBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflates the layout into this view itself, so the children found next belong to it; all
     * three constructors end here.
     */
    public void init(Context context, AttributeSet attrs) {
        RelativeLayout.inflate(getContext(), R.layout.quick_news_bottom_relative, this);
        labelsView = findViewById(R.id.labels);
        shareView = findViewById(R.id.news_share);
        commentView = findViewById(R.id.tv_comment_count);
        shareView.setOnClickListener(this);
        commentView.setOnClickListener(this);

        actionHelper = new QuickNewsCardViewHelper();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        labelsView.setLayoutManager(layoutManager);
        mAdapter = new LabelAdapter();
        labelsView.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Clicks before any card is bound do nothing.
        if (quickNewsCard == null) {
            return;
        }
        if (viewId == R.id.tv_comment_count) {
            // The flag is spliced into the JSON text by dropping its last character and appending
            // a field, so actionParams must end with its closing brace; for {"docid":"a"} the
            // result is {"docid":"a","is_comment":"true"}. Empty actionParams passes an empty
            // string.
            String param = TextUtils.isEmpty(quickNewsCard.actionParams) ? "" : quickNewsCard.actionParams.substring(0,
                    quickNewsCard.actionParams.length() - 1) + ",\"is_comment\":\"true\"}";
            actionHelper.generalAction(view.getContext(), quickNewsCard.action, param);
            // The report is sent only when hosted in NavibarHomeActivity; the channel id is the
            // current channel's, or the card's own channelId when there is no current channel or
            // its id is empty.
            if (getContext() instanceof NavibarHomeActivity) {
                Channel currentChannel =
                        ((NavibarHomeActivity) getContext()).getCurrentChannel();
                String id = "";
                if (currentChannel != null) {
                    id = currentChannel.id;
                }
                new ReportEvent.Builder(27)
                        .resourceType("t2579244")
                        .channelId(TextUtils.isEmpty(id) ? ((Card) quickNewsCard).channelId : id)
                        .groupId(ChannelState.getInstance().groupId)
                        .fromId(QuickNewsTagBeanManager.getInstance().getCurrentFromId())
                        .docId(((Card) quickNewsCard).docid)
                        .pageId(quickNewsCard.pageId)
                        .contentType(17).send();
            }
        } else if (viewId == R.id.news_share) {
            actionHelper.shareAction(getContext(), quickNewsCard.summary, quickNewsCard);
        } else {
            // A click statistic needs the helper's refresh data; the action runs regardless.
            if (actionHelper.getRefreshData() != null) {
                PageStatManager.getInstance().onCardClick(actionHelper.getRefreshData().uniqueId, this.quickNewsCard);
            }
            actionHelper.generalAction(view.getContext(), quickNewsCard.action, quickNewsCard.actionParams);
        }
    }

    /**
     * Ignores an empty string; JSON that the JSONObject constructor rejects is logged and leaves
     * the current binding untouched.
     */
    public void updateData(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                quickNewsCard = new QuickNewsCard();
                updateData((QuickNewsCard) quickNewsCard.createFrom(jsonObject));
            } catch (JSONException e) {
                Logger2.logException(e);
            }
        }
    }


    public void updateData(QuickNewsCard card) {
        // Labels are hidden first so a card without labels does not show the previous card's ones;
        // a null card still hides them and keeps the old card for clicks.
        labelsView.setVisibility(GONE);
        if (card == null) {
            return;
        }
        quickNewsCard = card;
        ArrayList<QuickNewsCard.Label> labels = quickNewsCard.labels;

        if (labels != null && labels.size() > 0) {
            mAdapter.updateData(labels, new QuickNewsCardViewHelper());
            labelsView.setVisibility(VISIBLE);
        }

        // The count appears only for "doc" actions with parameters, matching the comment click,
        // which needs actionParams to build its argument.
        if (TextUtils.isEmpty(quickNewsCard.actionParams) || !TextUtils.equals(quickNewsCard.action, "doc")) {
            commentView.setVisibility(GONE);
        } else {
            commentView.setVisibility(VISIBLE);
            commentView.setText(ViewHolderTextViewUtil.formatCount(quickNewsCard.commentCount));
        }
    }

    private void setViewMessage(TextView view, int count) {
        if (count == 0) {
            view.setText("");
        } else {
            view.setText(String.valueOf(count));
        }
    }

    /**
     * Feeds the label list; the constructor is private, so only NewsItemBottom creates it, and
     * updateData must run before a label tap can reach mHelper.
     */
    public static class LabelAdapter extends RecyclerView.Adapter<LabelViewHolder> {
        private List<QuickNewsCard.Label> labels = new ArrayList<>();
        private QuickNewsCardViewHelper mHelper;

        private LabelAdapter() {
        }

        @NonNull
        @Override
        public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_quick_string_label_item, parent, false);
            return new LabelViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
            final QuickNewsCard.Label label = labels.get(position);
            holder.labelView.setText(label.text);
            // Recycled holders keep old styling, so every property is set again here: text color
            // from the label or a theme attribute, then the background.
            boolean hasColor = false;
            if (!TextUtils.isEmpty(label.textColor)) {
                holder.labelView.setTextColor(Color.parseColor(label.textColor));
            } else {
                holder.labelView.setTextColorAttr(R.attr.red_text50);
            }
            // The background is cleared first; one fresh drawable with 2dp corners is filled by
            // bgColor and outlined by a 1px boardColor stroke, either or both. If neither color is
            // given, the theme background attribute applies instead.
            holder.labelView.setBackgroundColor(Color.TRANSPARENT);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DensityUtils.dp2px(2.0F));
            if (!TextUtils.isEmpty(label.bgColor)) {
                hasColor = true;
                drawable.setColor(Color.parseColor(label.bgColor));
                holder.labelView.setBackground(drawable);
            }
            if (!TextUtils.isEmpty(label.boardColor)) {
                hasColor = true;
                drawable.setStroke(1, Color.parseColor(label.boardColor));
                holder.labelView.setBackground(drawable);
            }
            if (!hasColor) {
                holder.labelView.setBackgroundAttr(R.attr.red_bg10);
            }

            holder.labelView.setOnClickListener(v -> {
                // A label without both action and actionParams does nothing when tapped.
                if (!TextUtils.isEmpty(label.action) && !(TextUtils.isEmpty(label.actionParams))) {
                    mHelper.generalAction(v.getContext(), label.action, label.actionParams);
                }
            });
        }


        @Override
        public int getItemCount() {
            return labels.size();
        }

        public void updateData(List<QuickNewsCard.Label> data, QuickNewsCardViewHelper helper) {
            // Copies the given list into its own, so later changes to the card's list show only
            // after the next call; data must not be null. All rows are then redrawn.
            labels.clear();
            labels.addAll(data);
            mHelper = helper;
            this.notifyDataSetChanged();
        }
    }

    public static class LabelViewHolder extends RecyclerView.ViewHolder {
        public YdTextView labelView;

        public LabelViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.label_item);
        }
    }
}
