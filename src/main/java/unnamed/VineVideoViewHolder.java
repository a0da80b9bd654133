package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.content.video.vine.praise.FloatPraiseView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.vine.view.VineFloatView;

/** A short video of the immersive list: cover, title, counts and the layer the player goes into. */
public class VineVideoViewHolder extends RecyclerView.ViewHolder {
    public final View videoContainer;
    public final VineFloatView floatView;
    private final ImageView cover;
    private final TextView title;
    private final TextView commentCount;
    private final TextView praiseCount;
    private final View infoLayer;
    private final View slideTip;
    private final View pauseIcon;
    private final TextView nextCountdown;
    private final FloatPraiseView praiseView;
    private final VineContract.View page;
    private VideoLiveCard card;

    public VineVideoViewHolder(View itemView, VineContract.View page) {
        super(itemView);
        this.page = page;
        videoContainer = itemView.findViewById(R.id.vine_video_container);
        floatView = itemView.findViewById(R.id.vine_float_view);
        cover = itemView.findViewById(R.id.vine_cover);
        title = itemView.findViewById(R.id.vine_title);
        commentCount = itemView.findViewById(R.id.vine_comment_count);
        praiseCount = itemView.findViewById(R.id.vine_praise_count);
        infoLayer = itemView.findViewById(R.id.vine_info_layer);
        slideTip = itemView.findViewById(R.id.vine_slide_tip);
        pauseIcon = itemView.findViewById(R.id.vine_pause_icon);
        nextCountdown = itemView.findViewById(R.id.vine_next_countdown);
        praiseView = itemView.findViewById(R.id.vine_praise_view);
        commentCount.setOnClickListener(v -> page.showAllComments());
        pauseIcon.setOnClickListener(v -> page.onPlayPauseClick());
    }

    public void bind(VideoLiveCard card) {
        this.card = card;
        title.setText(card.title);
        Glide.with(cover).load(card.image).into(cover);
        praiseView.setView(page);
        showCover(true);
        setCleanMode(false);
        setSlideTipVisibility(View.GONE);
        setPauseIconVisibility(View.GONE);
        setNextCountdown(-1);
        refreshCommentCount();
        refreshPraiseCount();
    }

    public Card getCard() {
        return card;
    }

    public FloatPraiseView getFloatPraiseView() {
        return praiseView;
    }

    /** The width the player lays out in (VideoManager.playVideo takes it after the views). */
    public int getVideoCover() {
        return videoContainer.getWidth();
    }

    /** The height the player lays out in. */
    public int getVideoTitle() {
        return videoContainer.getHeight();
    }

    public void showCover(boolean show) {
        cover.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** An inactive row shows its cover until it plays again. */
    public void setActive(boolean active) {
        if (!active) {
            showCover(true);
        }
    }

    public void refreshCommentCount() {
        if (card != null) {
            commentCount.setText(card.commentCount > 0 ? String.valueOf(card.commentCount) : "评论");
        }
    }

    public void refreshPraiseCount() {
        if (card != null) {
            praiseCount.setText(card.up > 0 ? String.valueOf(card.up) : "赞");
            praiseCount.setSelected(card.isUp);
        }
    }

    /** Moves the video up with the comment sheet (1 sliding, 3 expanded at sheetTop; 5 hidden). */
    public void onCommentPanelChanged(int state, float sheetTop) {
        if (state == 5 || sheetTop <= 0) {
            videoContainer.setTranslationY(0);
        } else {
            videoContainer.setTranslationY(Math.min(0, (sheetTop - itemView.getHeight()) / 2));
        }
    }

    /** A double tap: a heart at the tapped point, and the video counts as praised once. */
    public void praise(float x, float y) {
        ItemPool pool = ItemPool.of(praiseView);
        final ImageView heart = pool != null ? pool.obtain() : new ImageView(itemView.getContext());
        if (pool == null) {
            heart.setImageResource(R.drawable.article_like_h);
        }
        int size = itemView.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.leftMargin = (int) x - size / 2;
        lp.topMargin = (int) y - size / 2;
        if (heart.getParent() != null) {
            ((ViewGroup) heart.getParent()).removeView(heart);
        }
        praiseView.addView(heart, lp);
        heart.animate().scaleX(1.6f).scaleY(1.6f).alpha(0f).setDuration(600).withEndAction(() -> {
            praiseView.removeView(heart);
            if (pool != null) {
                pool.recycle(heart);
            }
        }).start();
        if (card != null && !card.isUp) {
            card.isUp = true;
            card.up++;
            refreshPraiseCount();
        }
    }

    public void setSlideTipVisibility(int visibility) {
        slideTip.setVisibility(visibility);
    }

    /** Clean mode hides the title, counts and buttons over the video. */
    public void setCleanMode(boolean clean) {
        infoLayer.setVisibility(clean ? View.GONE : View.VISIBLE);
    }

    /** A left swipe opens the collection of the video when it has one, else its comments. */
    public void onSwipeLeft() {
        if (card != null && card.isVideoCollection()) {
            page.showVideoCollection();
        } else {
            page.showAllComments();
        }
    }

    /** Moving a long press down hides the info over the video, moving it up shows it again. */
    public void onLongPressMove(boolean down) {
        setCleanMode(down);
    }

    public void setPauseIconVisibility(int visibility) {
        pauseIcon.setVisibility(visibility);
    }

    /** Seconds until the next video of the collection plays; negative hides the countdown. */
    public void setNextCountdown(long seconds) {
        if (seconds < 0) {
            nextCountdown.setVisibility(View.GONE);
        } else {
            nextCountdown.setVisibility(View.VISIBLE);
            nextCountdown.setText(seconds + "秒后播放下一个");
        }
    }
}
