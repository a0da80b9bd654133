/*
 * Shows one video inside a collection's horizontal list: a cover image, a title and a two-digit
 * rank. Its container is sized from the screen dimensions at a fixed aspect ratio. A tap on the
 * feedback button opens a dislike dialog whose reason goes to
 * VideoCollectionActionHelper.doDislike. Any other tap opens the detail page through whichever
 * helper type is attached. The bound card is exposed through getCard so the parent holder can
 * report exposure.
 */
package com.wellatro.news.ui.newslist.cardWidgets.videocollection;

import com.bytedance.sdk.openadsdk.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.boilinglist.BoilingListActionHelper;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newthememode.ThemeItemData;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialKuaishouVideoCardView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardItemHolder;
import unnamed.DensityUtils;
import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;
import unnamed.ThemeItemViewHolder;
import unnamed.TextFormatter;

public class VideoCollectionChildViewHolder extends ThemeItemViewHolder implements CardItemHolder {
    public Card card;

    private ImageView fbButton;
    private YdTextView tvTitle;
    private TextView tvPos;

    private YdNetworkImageView mCoverImageView;
    private YdRelativeLayout rlRoot;
    /**
     * Both dp defaults are overwritten in init, which runs in the constructor after these
     * initializers.
     */
    private int mPicContainerWidth = DensityUtils.dpToPx(45);
    private int mPicContainerHeight = DensityUtils.dpToPx(90);

    public VideoCollectionChildViewHolder(View itemView){
        super(itemView);

        init();
    }


    /**
     * Height is width times 1.474, clamped to the height cap, with width then recomputed from the
     * cap. For example, width 300 gives height 442. Under a 400 cap that becomes height 400 and
     * width 271.
     */
    private void adjustViewLayout(){
        ViewGroup.LayoutParams lp = rlRoot.getLayoutParams();
        int rlWidth = mPicContainerWidth;
        int rlHeight = (int) (rlWidth * 1.474f);
        if(rlHeight > mPicContainerHeight){
            rlHeight = mPicContainerHeight;
            rlWidth = (int)(rlHeight / 1.474f);
        }

        lp.width = rlWidth;
        lp.height = rlHeight;
        rlRoot.setLayoutParams(lp);
    }

    /**
     * The dialog is told not to dismiss itself, and the reason is applied to this holder's current
     * position in the list.
     */
    private void dislikeCard(View v, final VideoLiveCard info) {
        DislikeMenuDialog dialog = new DislikeMenuDialog();
        dialog.show(v.getContext(), info, v, new FeedbackReasonListener<DislikeReason>() {
            @Override
            public void onReason(DislikeReason reason) {
                reason.setDismissDialog(false);
                ((VideoCollectionActionHelper) mHelper).doDislike(position, reason);
            }
        });
    }

    private void init(){
        // Width leaves room for three items across, scaled by 0.96. The height cap is half the
        // usable screen height. For example, screen width 1080 with a 60 px margin gives a width
        // of (1020*0.96)/3, which is 326.
        int cardMargin = ThemeSpecialKuaishouVideoCardView.itemMargin + ITEM_DEFAULT_MARGIN;
        mPicContainerWidth = (int) (((mScreenWith - cardMargin)*0.96 )/3);
        mPicContainerHeight = (int) ((mScreenHeight - cardMargin)/2.0f);

        mCoverImageView = (YdNetworkImageView) itemView.findViewById(R.id.iv_cover);
        tvTitle = (YdTextView) itemView.findViewById(R.id.tv_video_title);
        rlRoot = (YdRelativeLayout)itemView.findViewById(R.id.vine_card_container);
        fbButton = (ImageView) findViewById(R.id.fb_btn);
        tvPos = (TextView) findViewById(R.id.tv_video_pos);
        fbButton.setOnClickListener(this);
        // The feedback button starts hidden, so the dislike path in onClick is only reachable once
        // something makes it visible.
        fbButton.setVisibility(View.GONE);

        adjustViewLayout();
    }

    /**
     * Used by VideoCollectionViewHolder.reportInfo to find the card behind a visible child.
     */
    @Override
    public Card getCard() {
        return card;
    }

    public Card getcard() {
        return card;
    }

    /**
     * The base binding runs first, so fields such as ivImage and position are set before this
     * holder's own views are filled.
     */
    public void onBind(ThemeItemData data, int position, BaseCardViewActionHelper actionHelper) {
        onBindData(data, position, actionHelper);
        card = data.card;

        tvTitle.setText(TextFormatter.format(card.title));
        // The overridden showGif hides the passed-in GIF view and loads the URL into the cover
        // image instead; the size arguments are not used there.
        showGif(ivImage, card.image, mPicContainerWidth, (int) (mPicContainerWidth * 1.474f));

        // Ranks below ten get a leading zero: position 0 shows 01, position 8 shows 09, and
        // position 9 shows 10.
        String pos = position < 9 ? ("0" + (position + 1)) : ("" + (position + 1));
        tvPos.setText(pos);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fb_btn) {            //	反馈按钮
            dislikeCard(v, (VideoLiveCard)card);
        } else {

            // Either helper type is accepted, so this holder can also sit in lists driven by
            // BoilingListActionHelper. Any other helper ignores the click.
            if (mHelper instanceof VideoCollectionActionHelper) {
                ((VideoCollectionActionHelper) mHelper).launchVine(itemView.getContext(), position);
            } else if (mHelper instanceof BoilingListActionHelper) {
                ((BoilingListActionHelper) mHelper).launchVine(itemView.getContext(), position);
            }
        }
    }

    @Override
    public void showGif(YdGifView imageView, String url, int width, int height) {
        imageView.setVisibility(View.GONE);

        if (mCoverImageView != null) {
            mCoverImageView.withImageUrl_2(url).build();
        }
    }
}
