/*
 * A frame-layout widget that groups the thumb-up, comment and share controls under a profile
 * comment card. Every constructor inflates the same layout and wraps its three image-text views in
 * panel objects, so the panels exist before any bind or listener call. bindData hands one card and
 * its related data to all three panels. Each setter forwards a listener to the one panel that owns
 * that action. The nested interfaces define the callbacks those panels accept, most of them
 * returning a boolean that asks whether to intercept the click.
 */
package com.wellatro.news.profile.viewholder.userinteraction;

import com.wellatro.news.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.CommentPanel;
import unnamed.SharePanel;
import unnamed.ThumbUpPanel;
import unnamed.ProfileCommentCard;

public class ProfileCommentUserInteractionPanel extends YdFrameLayout {

    public ThumbUpPanel thumbUpPanel;
    public CommentPanel commentPanel;
    public SharePanel sharePanel;

    public ProfileCommentUserInteractionPanel(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ProfileCommentUserInteractionPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileCommentUserInteractionPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Passes the same card and data to each panel, thumb-up first, then comment, then share. It
     * relies on init having filled the panel fields, which every constructor does before
     * returning.
     */
    public void bindData(ProfileCommentCard comment, ActionHelperRelatedData data) {
        thumbUpPanel.bindData(comment, data);
        commentPanel.bindData(comment, data);
        sharePanel.bindData(comment, data);
    }

    /**
     * The layout is inflated with this view as parent, so the three views below are found among
     * its own children. The thumb-up view is the Lottie-capable variant, and only its panel is
     * built with an extra true flag.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(2131559641, this);
        TextWithLeftLottieImageView thumbUpIv = findViewById(R.id.txt_img_thumb_up_comment);
        TextWithImageView commentIv = findViewById(R.id.txt_img_comment);
        TextWithImageView shareIv = findViewById(R.id.txt_img_share);
        thumbUpPanel = new ThumbUpPanel(thumbUpIv, true);
        commentPanel = new CommentPanel(commentIv);
        sharePanel = new SharePanel(shareIv);
    }

    public void setOnCommentClickListener(CommentClickListener listener) {
        commentPanel.setOnCommentClickListener(listener);
    }

    public void setOnShareClickListener(ShareClickListener listener) {
        sharePanel.setOnShareClickListener(listener);
    }

    public void setOnThumbUpClickListener(ThumbUpClickListener listener) {
        thumbUpPanel.setOnThumbUpClickListener(listener);
    }

    public void setOnThumbUpCompleteListener(ThumbUpCompleteListener listener) {
    }

    public interface CommentClickListener {
        boolean interceptBeforeCommentClick();
    }

    public interface ShareClickListener {
        boolean interceptBeforeShareClick();
    }

    public interface ThumbUpClickListener {
        boolean interceptBeforeThumbUp();

        void afterThumbUpClick();
    }

    public interface ThumbUpCompleteListener {
        void onThumbUpSuccess();
    }
}
