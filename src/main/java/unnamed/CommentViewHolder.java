/*
 * Shows one comment row: the author name with a badge, the time, the text, the avatar, like and
 * reply counts, the like state, and up to three inline replies. Listeners from the owning list are
 * attached once in the constructor. Every tappable view is tagged with this holder, so one shared
 * listener can find the comment behind a tap. bind refills all of it from a comment and its news
 * item. The reply block is inflated from a view stub on the first comment that has replies and
 * reused afterwards, and background fading comes from the base class.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;

public class CommentViewHolder extends BackgroundFadeHolder {
    public TextView nameView;
    public TextView commentView;
    public TextView timeView;
    public ImageView likeIcon;
    public ImageView commentIcon;
    public TextView likeCountView;
    public TextView commentCountView;
    public YdRoundedImageView avatarView;
    public View replyHeader;
    public View replyHeader1;
    /**
     * Selects the night variant of the verified badge in bind.
     */
    private boolean nightMode = false;
    public Comment comment;

    public View.OnClickListener clickListener;
    public View.OnTouchListener touchListener;
    public View.OnLongClickListener longClickListener;

    private NewsItem listItem;
    /**
     * When false, bind leaves the reply block as the last bind left it, neither filling nor hiding
     * it.
     */
    public boolean showReplies = true;

    public CommentViewHolder(View view, NewsItem listItem, View.OnTouchListener touchListener, View.OnClickListener clickListener, View.OnClickListener likeClickListener,
                             View.OnClickListener replyClickListener, View.OnLongClickListener longClickListener) {
        super(view);

        avatarView = (YdRoundedImageView) view.findViewById(R.id.imgIcon);
        avatarView.setDisposeImageOnDetach(false);
        avatarView.setOval(true);
        // Avatar taps only report an action; no screen is opened.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionReporter.reportAction(910);
            }
        });
        timeView = (TextView) view.findViewById(R.id.time);
        likeIcon = (ImageView) view.findViewById(R.id.like);
        likeCountView = (TextView) view.findViewById(R.id.likeCount);
        commentCountView = (TextView) view.findViewById(R.id.comment_count);
        nameView = (TextView) view.findViewById(R.id.name);
        commentView = (TextView) view.findViewById(R.id.comment);
        commentIcon = (ImageView) view.findViewById(R.id.comment_icon);
        // The tag lets the shared click, touch and long-click listeners reach this holder from the
        // view they receive.
        commentView.setTag(this);
        replyHeader = view.findViewById(R.id.replyheader);
        replyHeader1 = view.findViewById(R.id.replyheader1);

        this.listItem = listItem;
        this.clickListener = clickListener;
        this.touchListener = touchListener;
        this.longClickListener = longClickListener;

        commentView.setOnClickListener(clickListener);
        commentView.setOnTouchListener(touchListener);
        commentView.setOnLongClickListener(longClickListener);
        commentIcon.setOnClickListener(replyClickListener);
        likeIcon.setOnClickListener(likeClickListener);

        timeView.setTextSize(HipuApplication.getInstance().getScaledTextSize(10));
        nameView.setTextSize(HipuApplication.getInstance().getScaledTextSize(13));
    }

    public void hideReplyHeaders() {
        if(replyHeader.getVisibility() == View.VISIBLE) {
            replyHeader.setVisibility(View.GONE);
        }

        if(replyHeader1.getVisibility() == View.VISIBLE) {
            replyHeader1.setVisibility(View.GONE);
        }
    }

    public void showReplyHeaders() {
        if(replyHeader.getVisibility() == View.GONE) {
            replyHeader.setVisibility(View.VISIBLE);
        }

        if(replyHeader1.getVisibility() == View.GONE) {
            replyHeader1.setVisibility(View.VISIBLE);
        }
    }

    public void bind(Comment comment, NewsItem listItem) {
        // The news item is stored before the null check, so a null comment still updates it but
        // leaves every view and the comment field unchanged.
        this.listItem = listItem;

        if (comment == null) {
            return;
        }

        // A media name, when present, takes the place of the nickname.
        String nick = TextUtils.isEmpty(comment.mediaName) ? comment.nickname : comment.mediaName;
        if (!TextUtils.isEmpty(nick)) {
            nick = StringUtil.truncate(nick, 20, true);
            nameView.setText(nick);
        } else {
            // With both names empty the name view gets a single space.
            nameView.setText(" ");
        }

        timeView.setText(TimeUtil.formatTime(comment.createdAt, timeView.getContext(), UserManager.getInstance().timeOffset));

        commentView.setText(comment.content);

        // Verified authors get the V badge; otherwise bindNameBadge chooses the author badge, the
        // guest badge or none.
        if (comment.verified) {
            if (nightMode) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comment_v_icon_nt, 0);
            } else {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comment_v_icon, 0);
            }
        } else {
            bindNameBadge(nameView, comment);
        }

        // Counts below one show as empty text rather than 0; larger counts go through formatCount,
        // and the like count below follows the same rule.
        if (comment.replyCount < 1) {
            commentCountView.setText("");
        } else {
            commentCountView.setText(CommentTextBuilder.formatCount(comment.replyCount));
        }

        if (comment.likeCount < 1) {
            likeCountView.setText("");
        } else {
            likeCountView.setText(CommentTextBuilder.formatCount(comment.likeCount));
        }

        avatarView.setImageUrl(comment.profileIcon, 4, true);

        this.comment = comment;

        // Both icons are tagged with the holder, whose comment field now holds this comment, so
        // the like and reply listeners read the current comment.
        likeIcon.setTag(this);
        commentIcon.setTag(this);

        // Without a news item the like icon keeps the look and enabled state from the previous
        // bind. A liked comment gets the filled icon, an orange count and a disabled icon that
        // delivers no further clicks.
        if (listItem != null) {
            if (DocStore.isCommentLiked(listItem.docId, comment.id)) {
                if (nightMode) {
                    likeIcon.setImageResource(R.drawable.comment_up_h);
                    likeIcon.setEnabled(false);
                    likeCountView.setTextColor(0xFFEF522E);
                } else {
                    likeIcon.setImageResource(R.drawable.comment_up_h);
                    likeIcon.setEnabled(false);
                    likeCountView.setTextColor(0xFFEF522E);
                }
            } else {
                if (nightMode) {
                    likeIcon.setImageResource(R.drawable.comment_up);
                    likeCountView.setTextColor(0xFF999999);
                    likeIcon.setEnabled(true);
                } else {
                    likeIcon.setImageResource(R.drawable.comment_up);
                    likeCountView.setTextColor(0xFF999999);
                    likeIcon.setEnabled(true);
                }
            }
        }

        if (showReplies) {
            if (comment.replies != null && comment.replies.size() > 0) {

                // The stub is inflated only once, which also removes it from the hierarchy; later
                // binds reuse replyLayout, replyViews and moreButton.
                if (replyLayout == null) {
                    ViewStub layout = (ViewStub) itemView.findViewById(R.id.stub);
                    replyLayout = layout.inflate();

                    replyViews = new TextView[3];

                    replyViews[0] = (TextView) replyLayout.findViewById(R.id.tvReply1);
                    replyViews[1] = (TextView) replyLayout.findViewById(R.id.tvReply2);
                    replyViews[2] = (TextView) replyLayout.findViewById(R.id.tvReply3);

                    // Reply rows share the comment's click, touch and long-click listeners, while
                    // the more button below gets no long-click listener.
                    for (TextView tv : replyViews) {
                        tv.setOnClickListener(clickListener);
                        tv.setOnTouchListener(touchListener);
                        tv.setOnLongClickListener(longClickListener);
                        tv.setTag(this);
                    }

                    moreButton = replyLayout.findViewById(R.id.btnMore);
                    moreButton.setOnClickListener(clickListener);
                    moreButton.setOnTouchListener(touchListener);
                    moreButton.setTag(this);
                }

                replyLayout.setVisibility(View.VISIBLE);

                Comment commentReply;
                TextView tv;
                int i;

                // Fills at most three rows, tagging each under R.id.comment with its own reply so
                // the shared listener can tell which reply was tapped. With five replies all three
                // rows are filled; with two, rows 0 and 1 are filled and i ends at 2.
                for (i = 0; i < comment.replies.size() && i < 3; i++) {
                    tv = replyViews[i];
                    tv.setVisibility(View.VISIBLE);
                    commentReply = comment.replies.get(i);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setText(CommentTextBuilder.buildReplyText(commentReply, comment));
                    tv.setTag(R.id.comment, commentReply);
                }

                // Hides the rows past the filled ones, so a recycled row shows no text left over
                // from an earlier comment. With two replies only row 2 is hidden.
                for (int j = i; j < 3; j++) {
                    replyViews[j].setVisibility(View.GONE);
                }

                // The more flag is set on the comment model itself, and only when there are more
                // than three replies.
                if (comment.replies.size() > 3) {
                    comment.hasMoreReplies = true;
                    moreButton.setVisibility(View.VISIBLE);
                } else {
                    moreButton.setVisibility(View.GONE);

                    for (i = i; i <= 2; i++) {
                        replyViews[i].setVisibility(View.GONE);
                    }
                }
            } else {
                // replyLayout stays null until the first comment with replies, so a row that never
                // had replies has nothing to hide.
                if (replyLayout != null) {
                    replyLayout.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * The three reply fields stay null until bind first meets a comment with replies.
     */
    public View replyLayout;
    public TextView[] replyViews;
    public View moreButton;
    public int viewType = 113;

    /**
     * The author badge takes precedence over the guest badge. With neither, all compound drawables
     * are cleared, which also removes a V badge left by an earlier bind.
     */
    private void bindNameBadge(TextView textview, Comment comment) {
        textview.setGravity(Gravity.CENTER_VERTICAL);
        if (comment.isAuthorBadge) {
            textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.author, 0);
        } else if (comment.isGuest) {
            textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.explore_wemedia, 0);
        } else {
            textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
