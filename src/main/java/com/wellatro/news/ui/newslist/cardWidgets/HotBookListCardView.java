/*
 * Custom layout view that shows a card of three books, each with a cover, a reader count and a
 * title, plus a feedback button. setItemData stores the HotBookListCard and fills the three slots.
 * Clicking a slot reports an event and opens BookInfoActivity for that book's uuid. The feedback
 * button opens a dislike menu whose chosen reason goes to the FunctionCardViewHelper given through
 * setFuncCardViewHelper. The click handlers read the stored card, so setItemData must run before
 * any click.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.HotBookListCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;
import com.wellatro.news.ui.novel.BookInfoActivity;

import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;
import unnamed.ReportEvent;

public class HotBookListCardView extends RelativeLayout implements View.OnClickListener {
    /**
     * Slot count; the three view arrays are sized from it, and initWidgets wires exactly three
     * containers.
     */
    public static int LEN = 3;
    private final YdRatioImageView[] mBookImages;
    private final TextView[] mBookTitle;
    private Context mContext;
    private HotBookListCard mHotBookListCard;
    private FunctionCardViewHelper mHelper;
    private final TextView[] mReadNumber;
    public int mSourceType;
    private View fbButton;
    private int mPosition;

    public HotBookListCardView(Context context) {
        super(context);
        this.mBookImages = new YdRatioImageView[LEN];
        this.mReadNumber = new TextView[LEN];
        this.mBookTitle = new TextView[LEN];
        this.mSourceType = 0;
        init(context);
    }

    public HotBookListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mBookImages = new YdRatioImageView[LEN];
        this.mReadNumber = new TextView[LEN];
        this.mBookTitle = new TextView[LEN];
        this.mSourceType = 0;
        init(context);
    }

    public HotBookListCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mBookImages = new YdRatioImageView[LEN];
        this.mReadNumber = new TextView[LEN];
        this.mBookTitle = new TextView[LEN];
        this.mSourceType = 0;
        init(context);
    }

    /**
     * Inflates the card layout into this view itself, then looks up the widgets, so every
     * constructor allocates the arrays before calling here.
     */
    private void init(Context ctx) {
        this.mContext = ctx;
        LayoutInflater.from(ctx).inflate(2131558823, this);
        initWidgets();
    }

    private void initWidgets() {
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

    public void setFuncCardViewHelper(FunctionCardViewHelper helper) {
        this.mHelper = helper;
    }

    /**
     * Each book container holds children with the same ids, so the lookup is scoped to that
     * container and the results go to index side, matching book_items[side].
     */
    private void findSubView(View parent, int side) {
        if (parent != null && side <= LEN && side >= 0) {
            this.mBookImages[side] = (YdRatioImageView) parent.findViewById(2131362215);
            this.mReadNumber[side] = (TextView) parent.findViewById(2131365042);
            this.mBookTitle[side] = (TextView) parent.findViewById(2131362219);
        }
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked view's id back to a slot: the first container opens book_items[0], the
        // second and third open [1] and [2], the feedback button opens the dislike menu, and any
        // other id does nothing.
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

    /**
     * The dialog is anchored on the feedback button and given the current card; mHelper must have
     * been set by then, since the listener calls it when a reason is picked.
     */
    private void handleBadFeedBackAnim(View view) {
        new DislikeMenuDialog().show(this.mContext, this.mHotBookListCard, view, new FeedbackReasonListener<DislikeReason>() {
            @Override // unnamed.FeedbackReasonListener
            public void onReason(DislikeReason info) {
                // The reason is marked not recordable before it goes to the helper, and afterwards
                // a feedback event tagged with the card's impId is reported.
                info.setRecordable(false);
                HotBookListCardView.this.mHelper.dislikeItem(HotBookListCardView.this.mHotBookListCard, info);
                new ReportEvent.Builder(28).setPosition(17).setAction(88).setImpId(HotBookListCardView.this.mHotBookListCard.impId).report();
            }
        });
    }

    private void showItemData() {
        // Loops over HotBookListCard.LEN rather than LEN, so that constant must not exceed the
        // three slots allocated here, and book_items must hold at least that many entries.
        for (int i = 0; i < HotBookListCard.LEN; i++) {
            this.mBookImages[i].setImageUrl(this.mHotBookListCard.book_items[i].coverImageUrl, 7, true);
            this.mReadNumber[i].setText(this.mHotBookListCard.book_items[i].readerNumber);
            this.mBookTitle[i].setText(this.mHotBookListCard.book_items[i].bookName);
        }
    }

    private void launchBookInfo(String uuid) {
        // The click is reported with the book's uuid as its source before the detail page opens.
        new ReportEvent.Builder(501).setPosition(17).setAction(93).setSource(uuid).setImpId(this.mHotBookListCard.impId).report();
        Intent bookInfoPageIntent = new Intent(this.mContext, BookInfoActivity.class);
        bookInfoPageIntent.putExtra("bookinfo_uuid_key", uuid);
        this.mContext.startActivity(bookInfoPageIntent);
    }

    /**
     * Cards of any other type are ignored, which leaves the previous data on screen.
     */
    public void setItemData(Card card, int pos) {
        if (card instanceof HotBookListCard) {
            this.mPosition = pos;
            HotBookListCard data = (HotBookListCard) card;
            this.mHotBookListCard = data;
            View view = this.fbButton;
            if (view != null) {
                // When the card forbids feedback, the button is hidden entirely, so it takes no
                // space in the layout.
                view.setVisibility(data.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
            }
            showItemData();
        }
    }
}
