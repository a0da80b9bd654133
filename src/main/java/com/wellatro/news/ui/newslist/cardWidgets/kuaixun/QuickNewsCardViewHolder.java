/*
 * Binds a quick-news card into a list row: a time stamp, the summary text with an optional
 * trailing suffix, a row of labels, and share and comment counts. setContent builds the styled
 * summary. It runs on every bind and again on every font-size change, through the FontSizeManager
 * listener registered in initView. Taps on the row, the share view and the comment view all reach
 * onClick, which hands them to the base class's actionHelper. Labels are laid out by a flexbox
 * manager and filled by the nested LabelAdapter, which receives the same helper for its own taps.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.player.bean.base.BaseMusicItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioPlayManager;
import unnamed.DensityUtils;
import unnamed.FontSizeManager;
import unnamed.PageStatManager;
import unnamed.ReportEvent;

public class QuickNewsCardViewHolder extends BaseItemViewHolderWithExtraData<QuickNewsCard,
        QuickNewsCardViewHelper> implements View.OnClickListener, FontSizeManager.FontSizeListener {

    /**
     * Created once in initView and refilled on each bind, so one adapter serves every card this
     * recycled holder shows.
     */
    private LabelAdapter mAdapter;

    private QuickNewsTextView contentView;

    private TextView timeView;

    private YdTextView shareView;
    private YdTextView commentView;

    /**
     * The same span-styled text is handed to contentView through setSuffix, so the view can draw
     * it again after it truncates the summary.
     */
    private final String SUFFIX = "详情";
    private Typeface typeface;

    private YdRecyclerView labelsView;

    /**
     * initView has to follow super, because its findViewById calls look inside the item view that
     * super inflates.
     */
    public QuickNewsCardViewHolder(ViewGroup parent) {
        super(parent, 2131559009, new QuickNewsCardViewHelper());
        initView();
    }

    /**
     * Styles the suffix with its own color and size and stores it in contentView. It then appends
     * it after a space, so the caller must run this before contentView.setText.
     */
    private void addSuffix(SpannableStringBuilder builder) {
        SpannableString suffix = new SpannableString(SUFFIX);

        suffix.setSpan(new TextAppearanceSpan(
                        "default",
                        0,
                        contentView.getSuffixTextSize(),
                        ColorStateList.valueOf(getResources().getColor(2131099878)),
                        null),
                0,
                suffix.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setSuffix(suffix);
        builder.append(" ").append(suffix);

    }

    private void initView() {
        timeView = (TextView) findViewById(2131365761);
        contentView = (QuickNewsTextView) findViewById(2131362876);
        labelsView = findViewById(2131364076);
        shareView = (YdTextView) findViewById(2131365331);
        commentView = findViewById(2131362822);

        // All three views share this holder as listener, and onClick tells them apart by view id.
        itemView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        commentView.setOnClickListener(this);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        labelsView.setLayoutManager(flexboxLayoutManager);
        mAdapter = new LabelAdapter();
        labelsView.setAdapter(mAdapter);

        // From here on, onFontSizeChange re-runs setContent, so both the time size and the summary
        // spans follow the new setting.
        FontSizeManager.addListener(this);
        /*DIN Alternate Bold*/
        typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");
        timeView.setTypeface(typeface);
    }

    /**
     * Returns sp units for timeView.setTextSize: type 0 gives 13, 2 gives 17, 3 gives 19, and any
     * other type, 1 included, gives 14.
     */
    public int getPrefixTextSize() {
        switch (FontSizeManager.getFontSizeType()) {
            case 0:
                return 13;
            case 2:
                return 17;
            case 3:
                return 19;
            default:
                return 14;
        }
    }

    private void setContent() {
        // Takes the characters from eight before the end to three before the end. A date ending in
        // "09:30:15" gives "09:30". card.date must have at least 8 characters.
        String time = card.date.substring(card.date.length() - 8, card.date.length() - 3);
        timeView.setTextSize(getPrefixTextSize());
        timeView.setText(time);
        SpannableStringBuilder builder = new SpannableStringBuilder(card.summary);

        // When it stays null, the span keeps whatever color the view itself applies, including the
        // highlight set further down.
        ColorStateList colorStateList = null;
        if (!TextUtils.isEmpty(card.textColor)){
            colorStateList = ColorStateList.valueOf(Color.parseColor((card.textColor)));
        }
        // The span covers only the summary. It is set before the suffix is appended, and because
        // it is exclusive it does not spread onto the suffix.
        builder.setSpan(new TextAppearanceSpan(
                        "default",
                        0,
                        contentView.getContentTextSize(),
                        colorStateList,
                        null),
                0,
                builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A suffix is shown only when the card has both an action and its parameters. Clearing it
        // otherwise stops a recycled view from keeping the previous card's suffix, and it also
        // makes QuickNewsTextView skip its custom drawing.
        if (!TextUtils.isEmpty(card.action) && !TextUtils.isEmpty(card.actionParams)) {
            addSuffix(builder);
        } else {
            contentView.setSuffix(null);
        }

        contentView.setText(builder);

        // Highlights the summary when the playing audio item matches the card's docid or
        // actionParamsDocid. The else branch resets the theme color so a recycled row does not
        // stay highlighted.
        BaseMusicItem musicItem = AudioPlayManager.INSTANCE.getCurrentMusic();
        if (musicItem != null &&
                (musicItem.getMusicId().equals(card.docid) || (musicItem.getMusicId().equals(card.actionParamsDocid)))) {
            contentView.setTextColor(getResources().getColor(2131099878));
        } else {
            contentView.setTextColorAttr(2130970085);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131362822:
                // actionParams is treated as JSON object text: the last character, the closing
                // brace, is dropped and a field is added. {"a":"b"} becomes
                // {"a":"b","is_comment":"true"}. After the action, event 27 is reported with the
                // page and doc ids.
                String actionParams = "";
                if (!TextUtils.isEmpty(card.actionParams)) {
                    actionParams = card.actionParams.substring(0, card.actionParams.length() - 1) + ",\"is_comment\":\"true\"}";
                }
                actionHelper.generalAction(v.getContext(), card.action, actionParams);

                new ReportEvent.Builder(27)
                        .setPageId(card.pageId)
                        .setDocId(card.docid).send();
                break;
            case 2131365331:
                // Shares the text actually left visible after truncation, which contentView
                // records while drawing.
                actionHelper.shareAction(getContext(), contentView.getResultMsg(), card);
                break;
            default:
                // A tap on the row itself is recorded in page stats only when refresh data exists,
                // then runs the card's general action.
                if (actionHelper.getRefreshData() != null) {
                    PageStatManager.getInstance().recordAction(actionHelper.getRefreshData().uniqueId, card);
                }
                actionHelper.generalAction(v.getContext(), card, card.action, card.actionParams);
                break;
        }
    }

    @Override
    public void onFontSizeChange() {
        setContent();
    }

    @Override
    public void onBindViewHolder(QuickNewsCard cardData, @Nullable ActionHelperRelatedData data) {
        super.onBindViewHolder(cardData, data);
        setContent();
        // Labels are hidden when null or empty. Because of this check, updateData never receives a
        // null list from this holder.
        if (card.labels == null || card.labels.size() == 0) {
            labelsView.setVisibility(View.GONE);
        } else {
            labelsView.setVisibility(View.VISIBLE);
            mAdapter.updateData(card.labels, actionHelper);
        }

        setViewMessage(shareView, cardData.shareCount);
        // The comment view appears only for a "doc" action that has parameters, which is the same
        // input the comment branch of onClick rewrites.
        if (!TextUtils.isEmpty(card.actionParams)
                && TextUtils.equals(card.action,"doc")) {
            commentView.setVisibility(View.VISIBLE);
            setViewMessage(commentView, cardData.commentCount);
        } else {
            commentView.setVisibility(View.GONE);
        }
    }

    /**
     * A count of zero shows empty text, not "0".
     */
    private void setViewMessage(TextView textView, int count) {
        if (count == 0) {
            textView.setText("");
        } else {
            textView.setText(String.valueOf(count));
        }
    }

    /**
     * Keeps its own list: the caller's list is copied into it, and the helper is replaced on every
     * update.
     */
    public static class LabelAdapter extends RecyclerView.Adapter<LabelViewHolder> {

        private List<QuickNewsCard.Label> labels = new ArrayList<>();
        private QuickNewsCardViewHelper mHelper;

        private LabelAdapter() {
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }

        public void updateData(List<QuickNewsCard.Label> newLabels, QuickNewsCardViewHelper helper) {
            // Clearing before addAll means labels from the previous card never linger.
            labels.clear();
            labels.addAll(newLabels);
            mHelper = helper;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull LabelViewHolder labelViewHolder, int i) {
            final QuickNewsCard.Label label = labels.get(i);

            labelViewHolder.labelView.setText(label.text);

            // Uses the label's color string when present, otherwise the theme attribute, so
            // recycled views always get one or the other.
            if (!TextUtils.isEmpty(label.textColor)) {
                labelViewHolder.labelView.setTextColor(Color.parseColor(label.textColor));
            } else {
                labelViewHolder.labelView.setTextColorAttr(2130969959);
            }

            // Becomes true once a custom fill or border has been applied. While it stays false,
            // the theme background attribute is used instead.
            boolean useDefaultBgStyle = false;
            // Clears any background left over from a recycled view before the new one is chosen.
            labelViewHolder.labelView.setBackgroundColor(0);
            // One drawable takes both the fill and the stroke, so a label with both colors gets a
            // filled shape with a 1px border and 2dp corners.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DensityUtils.dp2px(2.0f));
            if (!TextUtils.isEmpty(label.bgColor)) {
                gradientDrawable.setColor(Color.parseColor(label.bgColor));
                labelViewHolder.labelView.setBackground(gradientDrawable);
                useDefaultBgStyle = true;
            }

            if (!TextUtils.isEmpty(label.boardColor)) {
                gradientDrawable.setStroke(1, Color.parseColor(label.boardColor));
                labelViewHolder.labelView.setBackground(gradientDrawable);
                useDefaultBgStyle = true;
            }

            if (!useDefaultBgStyle) {
                labelViewHolder.labelView.setBackgroundAttr(2130968777);
            }

            // The listener is rebuilt on each bind so it captures this position's label.
            labelViewHolder.labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHelper.generalAction(v.getContext(), label.action, label.actionParams);
                }
            });
        }

        @NonNull
        @Override
        public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    2131559625, viewGroup, false);
            return new LabelViewHolder(view);
        }
    }

    /**
     * Holds the single text view, found by id, that each label row displays.
     */
    public static class LabelViewHolder extends RecyclerView.ViewHolder {
        public YdTextView labelView;

        public LabelViewHolder(View view) {
            super(view);
            labelView = view.findViewById(2131364070);
        }
    }

}
