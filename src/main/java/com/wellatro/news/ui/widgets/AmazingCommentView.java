/*
 * Shows one highlighted comment, a bold nickname followed by emoji-formatted text, with a thumb-up
 * control whose state comes from the local database. bindComment must run before any tap, because
 * onClick and updateLikeState read the bound card and comment. A tap on the view sends a thumb-up
 * request, raises the count and plays a Lottie animation. A tap on the text goes to the content
 * listener instead. Text size follows global font size changes through FontSizeManager.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.customwidgets.imagetextview.TextWithLottieBaseImageView;
import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderTextViewUtil;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.ThumbUpCommentUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentResponse;
import com.wellatro.nightmode.widget.YdFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.ChannelListObserver;
import unnamed.DensityUtils;
import unnamed.EmojiTextFormatter;
import unnamed.FontSizeManager;
import unnamed.ResourceUtils;
import unnamed.ToastUtil;

public class AmazingCommentView extends YdFrameLayout implements View.OnClickListener, FontSizeManager.FontSizeListener {

    public TextWithLottieBaseImageView thumbUpView;
    public TextView contentView;
    public Card card;
    public Comment comment;
    public ContentClickListener contentClickListener;
    public ThumbUpListener thumbUpListener;
    public LottieAnimationView thumbUpAnimation;
    public LifecycleOwner lifecycleOwner;

    /**
     * Holds the base text size in sp, captured on the first font size change; zero means it has
     * not been captured yet.
     */
    public int fontSize;

    public AmazingCommentView(Context context) {
        super(context);
        init(context);
    }

    public AmazingCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AmazingCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The bold span covers only the nickname. For nickname "Ann" it spans indexes 0 to 3, the ": "
     * separator stays normal, and the comment begins at index 5. Emoji are sized from
     * contentView's current text size. The nickname must be non-null because its length is read.
     */
    private CharSequence getAmazingCommentContent() {
        SpannableStringBuilder amazingCommentText = new SpannableStringBuilder();
        int start = amazingCommentText.length();
        amazingCommentText.append(comment.nickname).append(": ");
        amazingCommentText.setSpan(new StyleSpan(Typeface.BOLD),
                start,
                start + comment.nickname.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amazingCommentText.append
                (EmojiTextFormatter.format(comment.comment, contentView.getTextSize()));
        return amazingCommentText;
    }

    public void bindComment(Card card, Comment comment, LifecycleOwner lifecycleOwner) {
        this.card = card;
        this.comment = comment;
        this.lifecycleOwner = lifecycleOwner;
        // A null comment, or one with empty text, hides the view instead of rendering it, and the
        // like state is not refreshed in that case.
        if (comment == null || TextUtils.isEmpty(comment.comment)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            contentView.setText(getAmazingCommentContent());
            updateLikeState();
        }
    }

    public final void init(Context context) {
        // Inflates into this view itself, so the ids below are found among its own children.
        // thumbUpAnimation is the Lottie view inside the thumb-up widget.
        LayoutInflater.from(context).inflate(R.layout.amazing_comment_layout, this);

        contentView = findViewById(R.id.v_amazing_comment_content);
        thumbUpView = findViewById(R.id.tv_amazing_comment_thumb_up);
        thumbUpAnimation = thumbUpView.getLottieAnimationView();
        FontSizeManager.register(this);
        // Both the view and the text listen, and onClick tells them apart. A tap on the text
        // reaches only the content listener, because the child consumes it.
        setOnClickListener(this);
        contentView.setOnClickListener(this);
    }

    public final void updateLikeState() {
        // Like state is read from the local database, keyed by card id and comment id. The
        // animation is parked at its last frame when liked and its first frame otherwise, so
        // binding plays no animation.
        if (HipuDBUtil.isCommentUp(card.id, comment.id)) {
            thumbUpView.getTextView().setSelected(true);
            thumbUpAnimation.setProgress(1);
        } else {
            thumbUpView.getTextView().setSelected(false);
            thumbUpAnimation.setProgress(0);
        }

        thumbUpView.setText(ViewHolderTextViewUtil.formatCount(comment.likeCount));
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            // Returning true from the listener cancels the whole tap: no request, no count change
            // and no animation.
            if (thumbUpListener != null && thumbUpListener.interceptBeforeAmazingCommentThumbUp()) {
                return;
            }
            // Taps while the animation runs are ignored, so repeated quick taps do not send extra
            // requests.
            if (thumbUpAnimation.isAnimating()) {
                return;
            }

            if (!HipuDBUtil.isCommentUp(card.id, comment.id)) {
                // The count is raised optimistically before the request answers and is lowered
                // again on error.
                comment.likeCount++;
                new ThumbUpCommentUseCase(lifecycleOwner, Schedulers.io(), AndroidSchedulers.mainThread())
                        .execute(CommentRequest.newBuilder()
                                .card(card)
                                .comment(comment)
                                .build(), new ChannelListObserver<CommentResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                if (!TextUtils.isEmpty(e.getMessage())) {
                                    ToastUtil.show(e.getMessage(), false);
                                } else {
                                    ToastUtil.show(ResourceUtils.getString(R.string.net_unavailable), false);
                                }
                                // On failure the local liked record is removed so the next tap
                                // retries, and the raised count is lowered again.
                                HipuDBUtil.deleteCommentUp(card.id, comment.id);
                                comment.likeCount--;
                            }
                        });
                // The after-listener fires right after the request is started, without waiting for
                // its response.
                if (thumbUpListener != null) {
                    thumbUpListener.afterAmazingCommentThumbUp();
                }
            }

            // Also runs for comments that were already liked: the animation replays, while the
            // selected state and count stay as they were.
            thumbUpAnimation.playAnimation();
            thumbUpView.getTextView().setSelected(true);
            thumbUpView.setText(ViewHolderTextViewUtil.formatCount(comment.likeCount));
        } else if (v == contentView) {
            if (contentClickListener != null) {
                contentClickListener.onAmazingCommentClick();
            }
        }
    }

    @Override
    public void onFontSizeChange() {
        // Only the first call captures the base size. Later changes then scale from the original
        // size instead of compounding on an already scaled one.
        if (fontSize == 0) {
            fontSize = DensityUtils.px2sp(contentView.getTextSize());
        }

        // The scaled value is applied in sp, the same unit the base was derived in.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getFontSizeScale(fontSize));
    }

    public void setOnAmazingCommentContentClick(ContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public void setOnAmazingCommentThumbUpListener(ThumbUpListener listener) {
        this.thumbUpListener = listener;
    }

    public interface ContentClickListener {
        void onAmazingCommentClick();
    }

    /**
     * Callbacks for the thumb-up tap. The first can veto the tap before anything happens; the
     * second runs only when a new like request was sent.
     */
    public interface ThumbUpListener {
        /**
         * 点赞之前
         *
         * @return 是否拦截点赞请求
         */
        boolean interceptBeforeAmazingCommentThumbUp();

        /**
         * 点赞之后
         */
        void afterAmazingCommentThumbUp();
    }
}
