/*
 * Binds one short video card to a tall cover with a view count, a thumbs-up count and a title. On
 * each bind the cover is given a fixed 1.6 length-to-width ratio. Its URL is rewritten so the size
 * in its type parameter matches a cell half the screen wide. Clicks on the item go to the action
 * helper given to the base class, and clicks on a user-name view open the author's UGC source or
 * we-media channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderTextViewUtil;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IVideoSourceHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoSourceActionHelper;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.DensityUtils;
import unnamed.DurationFormatter;

public class KuaiShouVideoViewHolder
        extends BaseItemViewHolderWithExtraData<VideoLiveCard, VideoLiveCardViewActionHelper<VideoLiveCard>>
        implements View.OnClickListener, IVideoCardView {

    private VideoLiveCard mCard;
    private final TextView mViewCount;
    private final TextView mVideoThumbUp;
    private final YdTextView mTitle;
    public YdRatioImageView mImageView;
    private final IVideoSourceHelper videoSourceHelper;

    public KuaiShouVideoViewHolder(ViewGroup parent) {
        super(parent, R.layout.new_item_kuaishou_video_layout, new VideoLiveCardViewActionHelper<VideoLiveCard>());

        mImageView = (YdRatioImageView) itemView.findViewById(R.id.image);

        mViewCount = (TextView) itemView.findViewById(R.id.view_count);
        mVideoThumbUp = (TextView) itemView.findViewById(R.id.video_thumb_up);
        mTitle = (YdTextView) itemView.findViewById(androidx.media.R.id.title);

        itemView.setOnClickListener(this);
        videoSourceHelper = new VideoSourceActionHelper(getContext());
    }

    @Override
    public ImageView getVideoImageView() {
        return mImageView;
    }

    /**
     * Returns null for a null or empty URL, and returns the URL unchanged when the pattern does
     * not match. The caller passes picHeight as priW and picWidth as priH, so the matched text is
     * picWidth x picHeight. For example, with picWidth 720, picHeight 1280 and a new size of
     * 540x864, "type=thumb_720x1280" becomes "type_origin=thumb_720x1280&type=thumb_540x864". Only
     * the first match is replaced, and $2 keeps any following '&'.
     */
    private String adjustImageUrlToNewSize(String imageUrl, int priW, int priH, int newW,
                                           int newH) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        String previous = String.valueOf(priH) + "x" + String.valueOf(priW);
        Pattern pattern = Pattern.compile("type=(.*)_" + previous + "(&|$)");
        Matcher matcher = pattern.matcher(imageUrl);
        String outUrl = "type_origin=$1_" + previous + "&type=$1_" + String.valueOf(newH) + "x" + String.valueOf(newW)
                + "$2";
        String url = matcher.replaceFirst(outUrl);
        return url;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_name_layout) {
            boolean isUGC = mCard != null && mCard.getUgcInfo() != null;
            if (isUGC) {
                videoSourceHelper.launchUGCSource(mCard);
            } else {
                videoSourceHelper.launchWemediaChannel(mCard);
            }
        } else {
            // This is only a null check; the constructor always passes a helper.
            if (actionHelper != null) {
                actionHelper.doClick(mCard, this, getAdapterPosition(), true);
            }
        }
    }

    @Override
    public VideoLiveCard getCard() {
        return mCard;
    }

    @Override
    public void onBindViewHolder(VideoLiveCard card, ActionHelperRelatedData data) {
        super.onBindViewHolder(card, data);

        mCard = card;

        //封面图
        final float ratio = 1.6f;
        mImageView.setLengthWidthRatio(ratio);
        // Two columns with 2 px left over. On a 1082 px wide screen, povWidth is (1082 - 2) / 2 =
        // 540 and povHeight is (int) (540 * 1.6) = 864.
        int povWidth = (DensityUtils.getScreenWidth() - 2) / 2;
        int povHeight = (int) (povWidth * ratio);
        mImageView.setImageUrl(adjustImageUrlToNewSize(mCard.mCoverPicture, mCard.picHeight,
                mCard.picWidth, povHeight, povWidth), 7, false);

        // The layout may not contain this view. A count of zero or less hides it with INVISIBLE;
        // otherwise the formatted count gets the suffix "赞".
        if (mVideoThumbUp != null) {
            int up = mCard.up;
            if (up <= 0) {
                mVideoThumbUp.setVisibility(View.INVISIBLE);
            } else {
                String formatUp = DurationFormatter.formatCount(up, '万');
                mVideoThumbUp.setText(formatUp + "赞");
                mVideoThumbUp.setVisibility(View.VISIBLE);
            }
        }

        //设置播放数
        String viewCount;
        // Unlike the two-item card, an empty result hides this label with GONE.
        viewCount = String.format(getContext().getString(R.string.video_view_count), ViewHolderTextViewUtil.formatCount(mCard.playTimes));
        boolean isViewCountVisible = !TextUtils.isEmpty(viewCount);
        mViewCount.setVisibility(isViewCountVisible ? View.VISIBLE : View.GONE);
        mViewCount.setText(viewCount);

        //标题
        mTitle.setText(mCard.title);
    }

    @Override
    public ImageView getPlayButton() {
        return null;
    }

    @Override
    public void onClickTitle() {

    }

}
