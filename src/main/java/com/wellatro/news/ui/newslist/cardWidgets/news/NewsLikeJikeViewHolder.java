/*
 * Renders a NewsLikeJike card as an author header, a content block of title, summary and first
 * image, and a user interaction panel, and routes clicks from each. Binding goes through
 * onBindViewHolder, which fills the header and content from the card field after the base bind and
 * then hands the data to the interaction panel. Taps on the content view open and report the
 * document and recolor the title as read. Taps on the header launch the author source through
 * weMediaActionHelper. A receiver registered in onAttach and removed in onDetach recolors the
 * title and the readDoc drawable when it fires.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media.R;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.IWeMediaInfo;
import com.wellatro.news.ui.newslist.data.NewsLikeJike;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsLikeJikeCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.IAdmireActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.WeMediaActionHelper;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AccountManager2;
import unnamed.CardActionHelper;
import unnamed.ClickUtil2;
import unnamed.DensityUtils;
import unnamed.FocusCardSwitch;
import unnamed.ReceiverRegistrar;
import unnamed.ThemeManager;

/**
 * Acts as its own click listener for the content view and the header panel, and as the share,
 * comment and thumb-up listener of the interaction panel.
 */
public class NewsLikeJikeViewHolder extends BaseItemViewHolderWithExtraData<NewsLikeJike, NewsLikeJikeCardViewHelper>
        implements View.OnClickListener,
        CardUserInteractionPanel.OnShareClickListener, CardUserInteractionPanel.OnCommentClickListener,
        CardUserInteractionPanel.OnThumbUpClickListener {
    /**
     * Picture width in pixels, computed once at class load from the shorter screen side times 0.6;
     * a 1080 by 2340 screen gives 648.
     */
    private static final int PIC_WITH = (int) (Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()) * 0.6);
    /**
     * Ratio given to the image view and used for the requested image height: 648 * 0.65 = 421.2,
     * cast to 421.
     */
    private static final float PIC_LEN_WITH_RATIO = 0.65f;
    /**
     * Built in the constructor from the item view's context and used only for header taps.
     */
    private final IAdmireActionHelper<IWeMediaInfo> weMediaActionHelper;
    /**
     * Set in onAttach and passed back to ReceiverRegistrar.unregister in onDetach.
     */
    private BroadcastReceiver mNightmodeReceiver;
    // header panel
    private View mHeaderPanel;
    private YdRoundedImageView mAuthorProfile;
    private ImageView mIconV;
    private YdTextView mAuthorName;
    private YdTextView mPublishDate;
    private YdTextView mAuthorDesc;
    private YdProgressButton mUserFollowBtn;
    // content panel
    private YdTextView mTitle;
    private YdTextView summary;
    private YdRatioImageView mPicContainer;
    private TextView readDoc;

    // user interaction view
    private CardUserInteractionPanel userInteractionPanel;

    public NewsLikeJikeViewHolder(ViewGroup parent) {
        super(parent, 2131558965, new NewsLikeJikeCardViewHelper());
        // Both panels are looked up before weMediaActionHelper is built; initHeaderPanel also
        // wires the interaction panel's listeners.
        initHeaderPanel();
        initContent();
        weMediaActionHelper = new WeMediaActionHelper(itemView.getContext());
    }

    private void initContent() {
        mTitle = (YdTextView) findViewById(R.id.title);
        mPicContainer = (YdRatioImageView) findViewById(com.bun.miitmdid.R.id.image);
        // The width goes directly on the layout params, so the view takes the PIC_WITH size before
        // any image loads.
        mPicContainer.getLayoutParams().width = PIC_WITH;
        mPicContainer.setLengthWidthRatio(PIC_LEN_WITH_RATIO);
        // Taps on the view with this id reach onClick, which compares the same id to open the
        // document.
        findViewById(2131362882).setOnClickListener(this);
        summary = (YdTextView) findViewById(2131365566);
        readDoc = (TextView) findViewById(2131365041);
        // Picks the drawable from the theme at inflation time; the receiver in onAttach repeats
        // this choice later.
        readDoc.setCompoundDrawablesWithIntrinsicBounds(0, 0,
            ThemeManager.getInstance().isNightMode() ? 2131233013 : 2131233012, 0);
    }

    private void initHeaderPanel() {
        mHeaderPanel = findViewById(2131364036);
        // Header taps reach the second branch of onClick.
        mHeaderPanel.setOnClickListener(this);
        mAuthorProfile = (YdRoundedImageView) findViewById(2131363572);
        mIconV = (ImageView) findViewById(2131363565);
        mAuthorName = (YdTextView) findViewById(2131363559);
        mPublishDate = (YdTextView) findViewById(2131363573);
        mAuthorDesc = (YdTextView) findViewById(2131363558);
        userInteractionPanel = (CardUserInteractionPanel) findViewById(2131366274);
        userInteractionPanel.setOnCommentClickListener(this);
        userInteractionPanel.setOnShareClickListener(this);
        userInteractionPanel.setOnThumbUpClickListener(this);
        mUserFollowBtn = (YdProgressButton) findViewById(2131363577);
        // The follow button is hidden here, and nothing later in this class shows it.
        mUserFollowBtn.setVisibility(View.GONE);
    }

    private void showContentPanel() {
        if (!TextUtils.isEmpty(card.title)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(card.title);
            // Sticky cards check read state by the stickied doc id, other cards by their own id.
            boolean isRead = AccountManager2.getInstance().isRead(card.isSticky() ? card.getStickiedDocId() : card.id);
            setTitleColor(mTitle, isRead);
        } else {
            mTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(card.summary)) {
            summary.setVisibility(View.VISIBLE);
            summary.setText(card.summary);
        } else {
            summary.setVisibility(View.GONE);
        }
        // Only the first image url is shown; a null or empty list hides the picture.
        if (card.imageUrls != null && card.imageUrls.size() >= 1) {
            mPicContainer.setVisibility(View.VISIBLE);
            // The requested size matches the view; with PIC_WITH at 648 this asks for 648 by 421.
            mPicContainer.setCustomizedImageSize(PIC_WITH, (int) (PIC_WITH * PIC_LEN_WITH_RATIO));
            mPicContainer.setImageUrl(card.imageUrls.get(0),
                    5, false);
        } else {
            mPicContainer.setVisibility(View.GONE);
        }
    }

    private void showHeaderPanel() {
        // The header is hidden unless both wemdiaInfo and its channel are present.
        if (card.wemdiaInfo == null || card.wemdiaInfo.weMediaChannel == null) {
            mHeaderPanel.setVisibility(View.GONE);
        } else {
            mHeaderPanel.setVisibility(View.VISIBLE);
            Channel channel = card.wemdiaInfo.weMediaChannel;
            mAuthorProfile.withRoundAsCircle_2(true);
            mAuthorProfile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mAuthorProfile.setImageUrl(channel.image, 4, true, true);
            mIconV.setImageResource(FocusCardSwitch.getVPlusIconRes(channel.wemediaVPlus));
            mAuthorName.setText(channel.name);
            mPublishDate.setText(ClickUtil2.formatDate(card.date, getContext(), AccountManager2.getInstance().defaultDirection));
            if (!TextUtils.isEmpty(channel.authentication)) {
                mAuthorDesc.setVisibility(View.VISIBLE);
                mAuthorDesc.setText(" • " + channel.authentication);
            } else {
                // INVISIBLE keeps the description's space in the header, unlike GONE.
                mAuthorDesc.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Recolors the title as read without checking stored state; each open path calls it.
     */
    public void changeToReaded() {
        setTitleColor(mTitle, true);
    }

    @Override
    public boolean interceptBeforeCommentClick() {
        // Opens and reports the document from the comment path and marks the title read. This hook
        // gives the panel true, while the share and thumb-up hooks give false.
        actionHelper.openDocFromComment(card);
        actionHelper.reportOpenDocFromComment(card);
        changeToReaded();
        return true;
    }

    @Override
    public boolean interceptBeforeShareClick() {
        // Sharing starts here, before false is returned to the panel.
        CardActionHelper.share(getContext(), card);
        return false;
    }

    @Override
    public void afterShareClick() {

    }

    @Override
    public void afterCommentClick() {

    }


    @Override
    public boolean interceptBeforeThumbUp() {
        // Only reports the thumb-up; the panel gets false back.
        actionHelper.reportThumbUpDoc(card);
        return false;
    }

    @Override
    public void afterThumbUpClick() {

    }

    @Override
    public void onAttach() {
        super.onAttach();
        mNightmodeReceiver = ReceiverRegistrar.register(getContext(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Skips the update before any card is bound or when the id is empty, since the
                // read lookup needs an id.
                if (card == null || TextUtils.isEmpty(card.id)) {
                    return;
                }
                // Reads the state the same way as showContentPanel, which uses the
                // stickied id for sticky cards.
                setTitleColor(mTitle, AccountManager2.getInstance().isRead(card.isSticky() ? card.getStickiedDocId() : card.id));
                readDoc.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        ThemeManager.getInstance().isNightMode() ? 2131233013 : 2131233012, 0);

            }

        });
    }

    @Override
    public void onDetach() {
        // Uses the receiver saved in onAttach, so onAttach must have run first.
        ReceiverRegistrar.unregister(getContext(), mNightmodeReceiver);
    }

    @Override
    public void onClick(View v) {
        // Taps flagged by isFastClick(500L) are dropped before either branch runs.
        if (ClickUtil2.isFastClick(500L)) {
            return;
        }
        int id = v.getId();
        if (id == 2131362882) {
            // Opening, reporting and the read recolor all happen only when an action helper is
            // present.
            if (actionHelper != null) {
                actionHelper.openDoc(card);
                actionHelper.reportOpenDoc(card);
                changeToReaded();
            }
        } else if (id == 2131364036) {
            if (weMediaActionHelper != null) {
                weMediaActionHelper.launchSource(card, null);
            }
        }
    }

    /**
     * Chooses one of four colors by read state and theme; a null view is ignored.
     */
    public void setTitleColor(TextView titleView, boolean readState) {
        if (titleView == null) {
            return;
        }
        if (readState) {
            if (ThemeManager.getInstance().isNightMode()) {
                titleView.setTextColor(getResources().getColor(2131100075));
            } else {
                titleView.setTextColor(getResources().getColor(2131100074));
            }
        } else {
            if (ThemeManager.getInstance().isNightMode()) {
                titleView.setTextColor(getResources().getColor(2131100727));
            } else {
                titleView.setTextColor(getResources().getColor(2131100726));
            }
        }
    }

    @Override
    public void onBindViewHolder(NewsLikeJike data, @Nullable ActionHelperRelatedData actionHelperRelatedData) {
        // The base bind runs first. The header and content methods then read the card field, and
        // the interaction panel gets the raw data with its related data.
        super.onBindViewHolder(data, actionHelperRelatedData);
        showHeaderPanel();
        showContentPanel();
        userInteractionPanel.onBindData(data, actionHelperRelatedData);
    }
}
