/*
 * Binds a picture-gallery card into one list row. The first holder built works out a column width
 * from the screen and stores it in a static field that every later holder reuses. onBind sizes the
 * image to the card's aspect ratio, then sets the hot flag, picture count, comment count, thumb-up
 * colour, the title coloured by read state, and the source line. Tapping the image reports a card
 * click, opens the gallery page and recolours the title as read, while the two count views route
 * to the thumb-up and comment handlers. Every click handler reads mCard, so onBind must run first.
 */
package com.wellatro.news.ui.newslist.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.AnimationUtil;

import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.AppSettings;
import unnamed.CardActionHelper;
import unnamed.ChannelState;
import unnamed.CommentTextHelper;
import unnamed.ThemeManager;

public class HomeBoyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = HomeBoyViewHolder.class.getSimpleName();
    private static final String NAME = "homeboy";

    /**
     * Image column width in pixels, shared by all instances; -1 means it has not been measured
     * yet, and once set this class never measures it again.
     */
    private static int mWidth = -1;
    private final Context mContext;
    private View above_layout;
    private YdNetworkImageView mImageView;
    private ImageView mTopRecommendImage;
    private TextView mPicture_number;
    private TextView mTxtThumbUpCount;
    private TextView mTxtCommentCount;
    private TextView mTitle;
    private LinearLayout channel_beauty_item;
    private YdRoundedImageView mSource_image;
    private LinearLayout mSourceLayout;
    private TextView mSourceName;
    private View mSourceMiddleDivider;
    private Card mCard;
    private int mPosition;

    /**
     * Page id sent with both the card-click report and the comment action report.
     */
    public int pageEnumid = 17;

    public HomeBoyViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        init();
        // Only the first construction measures the screen; later holders reuse the static width.
        if (mWidth == -1) {
            getScreenParameters(mContext);
        }
    }

    private static void getScreenParameters(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // Half of what is left after taking four of one margin dimension and two of another from
        // the screen width; e.g. screen 1080, dimensions 10 and 20: (1080 - 40 - 40) / 2 = 500,
        // and the cast truncates any fraction.
        mWidth = (int) ((outSize.x - context.getResources().getDimension(2131165858) * 4 - context.getResources().getDimension(2131165859) - context.getResources().getDimension(2131165859)) * 1.0 / 2);
    }

    private void init() {
        mImageView = itemView.findViewById(R.id.image);
        mImageView.setOnClickListener(this);
        mTopRecommendImage = itemView.findViewById(R.id.top_recommend_image);
        mPicture_number = itemView.findViewById(R.id.picture_number);
        mTxtThumbUpCount = itemView.findViewById(R.id.txt_thumbup_count);
        mTxtThumbUpCount.setOnClickListener(this);
        mTxtCommentCount = itemView.findViewById(R.id.txt_comment_count);
        mTxtCommentCount.setOnClickListener(this);

        mTitle = itemView.findViewById(R.id.title);
        mSourceLayout = itemView.findViewById(R.id.source_layout);
        mSource_image = itemView.findViewById(R.id.source_image);
        mSource_image.withRoundAsCircle_2(true);
        mSourceName = itemView.findViewById(R.id.source_name);
        mSourceMiddleDivider = itemView.findViewById(R.id.source_middle_divider);
        above_layout = itemView.findViewById(R.id.above_layout);
        channel_beauty_item = itemView.findViewById(R.id.channel_beauty_item);
    }

    /**
     * The colour depends on isUp first, and night mode only matters when the card is not up; it
     * runs after both binding and clicking so the text follows the card's current state.
     */
    private void updateThumbUpTxt() {
        if (mCard.isUp) {
            mTxtThumbUpCount.setTextColor(mContext.getResources().getColor(2131100263));
        } else {
            if (ThemeManager.getInstance().isNightMode()) {
                mTxtThumbUpCount.setTextColor(mContext.getResources().getColor(2131100262));
            } else {
                mTxtThumbUpCount.setTextColor(mContext.getResources().getColor(2131100261));
            }
        }
    }

    public void changeToReaded() {
        setTitleColor(mTitle, true);
    }

    /**
     * Records the click, opens the page as a PictureGallery page and then marks the title read;
     * the context must be an Activity for the cast to succeed.
     */
    public void launchActivity() {
        if (mCard == null) {
            return;
        }
        AppSettings.getInstance().recordCardClicked(mCard.cType, mCard.id);

        NewsActivity.launchActivity((Activity) mContext, mCard, 0, 0, null, null, null, Card.PageType.PictureGallery, 56, null, null);
        changeToReaded();
    }

    public void onBind(final Card card, int position) {
        mCard = card;
        mPosition = position;

        // A null card passes the cast and returns here with mCard already set to null; a card of
        // any other type throws ClassCastException.
        PictureGalleryCard beautyCard = (PictureGalleryCard) card;
        if (beautyCard == null) {
            return;
        }
        int picsWidth = mWidth;
        // Height keeps the card's aspect ratio; e.g. width 500 and a card of 800x600 gives 500 *
        // 600 / 800 = 375. It is only applied in the visible branch below.
        int picsHeight = (int) (picsWidth * beautyCard.height * 1.0 / beautyCard.width);
        // An empty imageUrls list hides the image, as does an empty first URL.
        if (beautyCard.imageUrls.isEmpty() || TextUtils.isEmpty(beautyCard.imageUrls.get(0)) || beautyCard.width == -1 || beautyCard.height == -1) {
            // A width or height of -1 also lands here, so the image is hidden and no height is
            // set.
            mImageView.setVisibility(View.GONE);
        } else {
            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
            params1.height = picsHeight;
            mImageView.setLayoutParams(params1);
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setImageUrl(beautyCard.imageUrls.get(0), 7, false);
        }

        // Both branches set visibility, so a recycled row never keeps the flag from an earlier
        // card.
        if (beautyCard.showHotFlag) {
            mTopRecommendImage.setVisibility(View.VISIBLE);
        } else {
            mTopRecommendImage.setVisibility(View.GONE);
        }
        if (beautyCard.gallery_items != null) {
            mPicture_number.setVisibility(View.VISIBLE);
            // The number of gallery items is formatted into a string resource; a null array hides
            // the label instead.
            mPicture_number.setText(mContext.getResources().getString(2131821771, String.valueOf(beautyCard.gallery_items.length)));
        } else {
            mPicture_number.setVisibility(View.GONE);
        }

        int commentCount = beautyCard.commentCount;
        // A zero count clears the text, so a recycled holder shows no count from another card.
        if (commentCount != 0) {
            mTxtCommentCount.setText(CommentTextHelper.formatCount(commentCount));
        } else {
            mTxtCommentCount.setText("");
        }

        // The helper draws the thumb-up view with these drawable ids, and updateThumbUpTxt then
        // sets the text colour.
        CardActionHelper.bindThumbUpView(mTxtThumbUpCount, mCard, 2131232026, 2131232027, 2131232028, 2131232027);
        updateThumbUpTxt();

        if (TextUtils.isEmpty(beautyCard.title)) {
            mTitle.setVisibility(View.GONE);
        } else {
            // The read state comes from the account manager's record for this card id and picks
            // the title colour.
            boolean read = AccountManager2.getInstance().isRead(mCard.id);
            setTitleColor(mTitle, read);
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(beautyCard.title);
        }

        // The source row needs both a name and a picture; if either is empty, the layout and the
        // divider are both hidden.
        if (TextUtils.isEmpty(beautyCard.sourceName) || TextUtils.isEmpty(beautyCard.sourcePic)) {
            mSourceLayout.setVisibility(View.GONE);
            mSourceMiddleDivider.setVisibility(View.GONE);
        } else {
            mSourceLayout.setVisibility(View.VISIBLE);
            mSource_image.setImageUrl(beautyCard.sourcePic, 4, false);
            mSourceName.setText(beautyCard.sourceName);
            mSourceName.setEllipsize(TextUtils.TruncateAt.END);
            mSourceMiddleDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the image and the two count views register this listener in init, so only these
        // three ids arrive here.
        switch (v.getId()) {
            case R.id.txt_thumbup_count:
                onThumbUpClicked(v);
                break;
            case R.id.txt_comment_count:
                onCommentClicked(v);
                break;
            case R.id.image:
                // The click is reported with the current channel before the page opens.
                AnalyticsReporter.reportCardClick(pageEnumid, mCard, 0, null, ChannelState.getInstance().currentChannelFromId, ChannelState.getInstance().currentChannelId);
                launchActivity();
                break;
            default:
                break;
        }
    }

    public void onCommentClicked(View view) {
        // Opens comments for the card's id and its own channel, then reports action 904 with the
        // current channel.
        CommentActivity.launchActivity((Activity) mContext, mCard.id, mCard.channelFromId, false);
        AnalyticsReporter.reportAction(904, pageEnumid, mCard, null, null, 0, null, 0, ChannelState.getInstance().currentChannelFromId, ChannelState.getInstance().currentChannelId);
    }

    public void onThumbUpClicked(View view) {
        // The pulse plays only when the card is not yet up, checked before the helper runs.
        if (!mCard.isUp) {
            AnimationUtil.pulse(view);
        }
        CardActionHelper.handleThumbUpClick(mContext, mCard, 0, NAME, view, mTxtThumbUpCount, 2131232026, 2131232027, 2131232028, 2131232027);
        updateThumbUpTxt();
    }

    /**
     * Four colours, picked by clicked or unclicked and by night or day mode.
     */
    public void setTitleColor(TextView textView, boolean hasClicked) {
        if (hasClicked) {
            if (ThemeManager.getInstance().isNightMode()) {
                textView.setTextColor(mContext.getResources().getColor(2131100075));
            } else {
                textView.setTextColor(mContext.getResources().getColor(2131100074));
            }
        } else {
            if (ThemeManager.getInstance().isNightMode()) {
                textView.setTextColor(mContext.getResources().getColor(2131100727));
            } else {
                textView.setTextColor(mContext.getResources().getColor(2131100726));
            }
        }
    }
}
