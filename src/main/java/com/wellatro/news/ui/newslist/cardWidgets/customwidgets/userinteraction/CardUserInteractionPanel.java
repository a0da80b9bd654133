/*
 * Hosts the like, comment and share controls of a card and gives each to its own interaction
 * object, which does the binding and click handling. The panel inflates the layout, creates the
 * three interactions over their views, and forwards binding and listener setup to them. onBindData
 * binds all three with the same card and related data, then hides the like area when the card
 * disables likes. The listener interfaces declared here offer a hook before each click and one
 * after it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.ThumbUpLottie;

public class CardUserInteractionPanel extends YdFrameLayout {
    private ThumbUpInteraction thumbUpInteraction;
    private CommentInteraction commentInteraction;
    private ShareInteraction shareInteraction;
    private TextWithLeftLottieImageView thumbUpArea;
    private TextWithImageView shareArea;
    public CardUserInteractionPanel(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * The like and share areas are kept as fields for the show methods, while the comment area is
     * held only by its interaction.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_user_interaction_panel,this);
        thumbUpArea = findViewById(R.id.thumb_up_area);
        TextWithImageView commentArea = findViewById(R.id.comment_area);
        shareArea = findViewById(R.id.share_area);

        thumbUpInteraction = new ThumbUpInteraction(thumbUpArea);
        commentInteraction = new CommentInteraction(commentArea);
        shareInteraction = new ShareInteraction(shareArea);
    }

    public CardUserInteractionPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardUserInteractionPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    @Nullable
    public ThumbUpLottie getThumbUpCardWithLottie() {
        if (thumbUpInteraction == null) return null;
        // Delegates to the like interaction's accessor, whose result may be null.
        return thumbUpInteraction.getThumbUpCardWithLottie();
    }
    /**
     * 绑定数据
     */
    public void onBindData(Card card, ActionHelperRelatedData relatedData){
        thumbUpInteraction.onBindData(card,relatedData);
        commentInteraction.onBindData(card,relatedData);
        shareInteraction.onBindData(card,relatedData);
        // Runs after binding on every bind, so a recycled panel shows or hides the like area for
        // the new card. For example, isDisableThumbups true leads to showThumbUp(false), which
        // sets GONE.
        showThumbUp(!card.isDisableThumbups);
    }

    /**
     * 设置评论点击监听
     */
    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener){
        commentInteraction.setOnCommentClickListener(onCommentClickListener);
    }
    public void setOnShareClickListener(OnShareClickListener onShareClickListener){
        shareInteraction.setOnShareClickListener(onShareClickListener);
    }
    public void setOnThumbUpClickListener(OnThumbUpClickListener onThumbUpClickListener){
        thumbUpInteraction.setOnThumbUpClickListener(onThumbUpClickListener);
    }

    public void setOnThumbUpCompleteListener(OnThumbUpCompleteListener onThumbUpCompleteListener){
        thumbUpInteraction.setOnThumbUpCompleteListener(onThumbUpCompleteListener);
    }

    public void showShareArea(boolean visible) {
        if (shareArea != null) {
            // GONE rather than INVISIBLE, so a hidden area takes no space in the layout.
            shareArea.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void showThumbUp(boolean visible) {
        if (thumbUpArea != null) {
            thumbUpArea.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * 更新点赞相关UI
     */
    public void updateThumpUpInfo(Card card,ActionHelperRelatedData relatedData){
        // Rebinds only the like interaction, refreshing like state without rebinding the comment
        // and share controls.
        if(thumbUpInteraction!=null){
            thumbUpInteraction.onBindData(card,relatedData);
        }
    }

    public interface OnThumbUpClickListener{
        boolean interceptBeforeThumbUp();
        void afterThumbUpClick();
    }

    /**
     * When interceptBeforeCommentClick returns true, CommentInteraction skips opening the article,
     * and afterCommentClick is not called.
     */
    public interface OnCommentClickListener{
        boolean interceptBeforeCommentClick();
        void afterCommentClick();
    }
    public interface OnShareClickListener{
        boolean interceptBeforeShareClick();
        void afterShareClick();
    }


    /**
     * Reports the outcome of like and unlike requests, with separate callbacks for success and
     * failure.
     */
    public interface OnThumbUpCompleteListener {
        void onThumbUpSuccess();

        void onThumbUpFail();

        void onCancelThumbUpSuccess();

        void onCancelThumbUpFail();
    }
}
