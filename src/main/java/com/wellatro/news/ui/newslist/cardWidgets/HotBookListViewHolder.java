/*
 * RecyclerView view holder that shows the same three-book card, built on
 * BaseItemViewHolderWithExtraData with a FunctionCardViewHelper as its action helper. The base
 * class inflates the layout, and the constructor wires the feedback button and the three book
 * containers. onBindViewHolder stores the card and fills the slots. Slot clicks report an event
 * and open BookInfoActivity for that book, while the feedback button shows a dislike menu whose
 * reason is passed to the helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.HotBookListCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;
import com.wellatro.news.ui.novel.BookInfoActivity;

import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;
import unnamed.ReportEvent;

public class HotBookListViewHolder
        extends BaseItemViewHolderWithExtraData<
                HotBookListCard, FunctionCardViewHelper<HotBookListCard>>
        implements View.OnClickListener {
    /**
     * Sizes the three view arrays; the constructor wires exactly three containers, to indexes 0 to
     * 2.
     */
    public static int LEN = 3;
    private final YdRatioImageView[] mBookImages;
    private final TextView[] mBookTitle;
    private HotBookListCard mHotBookListCard;
    private final TextView[] mReadNumber;
    public int mSourceType;
    private final View fbButton;

    public HotBookListViewHolder(ViewGroup parent) {
        super(parent, 2131558823, new FunctionCardViewHelper<>());
        this.mBookImages = new YdRatioImageView[LEN];
        this.mReadNumber = new TextView[LEN];
        this.mBookTitle = new TextView[LEN];
        this.mSourceType = 0;
        // The layout is already inflated by super, so widget lookups can run straight away in the
        // constructor.
        View feedbackButton = findViewById(2131362342);
        this.fbButton = feedbackButton;
        feedbackButton.setOnClickListener(this);
        View bookContainer1 = findViewById(2131362208);
        bookContainer1.setOnClickListener(this);
        findSubView(bookContainer1, 0);
        View bookContainer2 = findViewById(2131362209);
        bookContainer2.setOnClickListener(this);
        findSubView(bookContainer2, 1);
        View bookContainer3 = findViewById(2131362210);
        bookContainer3.setOnClickListener(this);
        findSubView(bookContainer3, 2);
    }

    /**
     * Same-id children are searched inside the given container only, and stored at index side to
     * line up with book_items[side].
     */
    private void findSubView(View parent, int side) {
        if (parent != null && side <= LEN && side >= 0) {
            this.mBookImages[side] = (YdRatioImageView) parent.findViewById(2131362215);
            this.mReadNumber[side] = (TextView) parent.findViewById(2131365042);
            this.mBookTitle[side] = (TextView) parent.findViewById(2131362219);
        }
    }

    private void handleBadFeedBackAnim(View view) {
        new DislikeMenuDialog().show(this.itemView.getContext(), this.mHotBookListCard, view, new FeedbackReasonListener<DislikeReason>() {
            @Override // unnamed.FeedbackReasonListener
            public void onReason(DislikeReason info) {
                // Marks the reason not recordable and hands it, with the bound card, to the
                // inherited actionHelper, then reports a feedback event keyed by the card's impId.
                info.setRecordable(false);
                ((FunctionCardViewHelper) HotBookListViewHolder.this.actionHelper).dislikeItem(HotBookListViewHolder.this.mHotBookListCard, info);
                new ReportEvent.Builder(28).setPosition(17).setAction(88).setImpId(HotBookListViewHolder.this.mHotBookListCard.impId).report();
            }
        });
    }

    private void launchBookInfo(String uuid) {
        // The click is reported with the uuid as its source before the detail activity is started
        // from the item view's context.
        new ReportEvent.Builder(501).setPosition(17).setAction(93).setSource(uuid).setImpId(this.mHotBookListCard.impId).report();
        Intent bookInfoPageIntent = new Intent(this.itemView.getContext(), BookInfoActivity.class);
        bookInfoPageIntent.putExtra("bookinfo_uuid_key", uuid);
        this.itemView.getContext().startActivity(bookInfoPageIntent);
    }

    @Override
    public void onClick(View view) {
        // Relies on mHotBookListCard having been set in onBindViewHolder; the container id decides
        // the book index, so for example the second container opens book_items[1].
        int id = view.getId();
        if (id == 2131362342) {
            handleBadFeedBackAnim(this.fbButton);
        } else if (id != 2131362208) {
            switch (id) {
                case 2131362209:
                    launchBookInfo(this.mHotBookListCard.book_items[1].uuid);
                    return;
                case 2131362210:
                    launchBookInfo(this.mHotBookListCard.book_items[2].uuid);
                    return;
                default:
                    return;
            }
        } else {
            launchBookInfo(this.mHotBookListCard.book_items[0].uuid);
        }
    }

    @Override
    public void onBindViewHolder(HotBookListCard card, ActionHelperRelatedData helperRelatedData) {
        // The base class receives the card and helper data before the fields here are updated.
        super.onBindViewHolder(card, helperRelatedData);
        this.mHotBookListCard = card;
        View view = this.fbButton;
        if (view != null) {
            view.setVisibility(card.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }
        // Iterates up to HotBookListCard.LEN, which must stay within the three slots allocated
        // from LEN.
        for (int i = 0; i < HotBookListCard.LEN; i++) {
            this.mBookImages[i].setImageUrl(this.mHotBookListCard.book_items[i].coverImageUrl, 7, true);
            this.mReadNumber[i].setText(this.mHotBookListCard.book_items[i].readerNumber);
            this.mBookTitle[i].setText(this.mHotBookListCard.book_items[i].bookName);
        }
    }
}
