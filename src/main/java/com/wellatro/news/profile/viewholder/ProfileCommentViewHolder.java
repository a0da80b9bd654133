/*
 * Shows one of a user's comments in a profile feed: a header, an optional topic line with icon,
 * the comment or quoted comment text, and a box for the content card the comment was made on, plus
 * share, comment and thumb-up controls. Binding fills these views from a ProfileCommentCard kept
 * in the card field, and the click and panel callbacks read that field later. Panel actions pass
 * through the intercept methods, which call the shared action helper only after the review,
 * blacklist or share checks pass, and otherwise show a toast.
 */
package com.wellatro.news.profile.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hipu.wellatro.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.viewholder.common.ProfileItemHeaderView;
import com.wellatro.news.profile.viewholder.userinteraction.ProfileCommentUserInteractionPanel;
import com.wellatro.news.ui.comment.view.CommentWonderfulTopIcon;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.profile.data.ProfileInfo;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardActionHelper2;
import unnamed.BlackListChecker;
import unnamed.CommentTextHelper;
import unnamed.DensityUtils;
import unnamed.EmojiTextFormatter;
import unnamed.EmotionManager;
import unnamed.LinkMovementFactory;
import unnamed.ProfileCommentCard;
import unnamed.ProfileHeaderBinder;
import unnamed.ShareRequestBuilder;
import unnamed.ToastUtil;

public class ProfileCommentViewHolder extends BaseItemViewHolderWithExtraData<ProfileCommentCard, CardActionHelper2<ProfileCommentCard>>
        implements View.OnClickListener, ProfileCommentUserInteractionPanel.ShareClickListener,
        ProfileCommentUserInteractionPanel.CommentClickListener, ProfileCommentUserInteractionPanel.ThumbUpClickListener,
        CommentTextHelper.CommentTextListener {
    /**
     * Padding for the content box: the larger value applies when a comment is shown above the box,
     * the smaller one when there is none.
     */
    public final int paddingLarge = DensityUtils.dp2px(9.0F);
    public final int paddingSmall = DensityUtils.dp2px(3.0F);
    public ProfileHeaderBinder headerBinder;
    public TextView topicView;
    public YdConstraintLayout containerLayout;
    public YdNetworkImageView avatarImage;
    public YdTextView commentTextView;
    public View quoteView, contentContainer;
    public TextView titleView;
    public YdNetworkImageView coverImage;
    public ProfileCommentUserInteractionPanel interactionPanel;
    public CommentWonderfulTopIcon wonderfulIcon;
    public String pendingText = "";

    public ProfileCommentViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.profile_comment_list_item, CardActionHelper2.create());
        initWidgets();
    }

    /**
     * Looks up each child view once per holder and routes taps on the topic, avatar and content
     * box to onClick and the three panel buttons to this holder's callbacks; the avatar starts
     * hidden until a topic icon is bound.
     */
    public final void initWidgets() {
        headerBinder = new ProfileHeaderBinder((ProfileItemHeaderView) itemView.findViewById(2131364921), actionHelper);
        topicView = (TextView) itemView.findViewById(R.id.tv_topic);
        topicView.setOnClickListener(this);
        avatarImage = (YdNetworkImageView) itemView.findViewById(R.id.avatar);
        avatarImage.setVisibility(View.GONE);
        containerLayout = itemView.findViewById(R.id.container);
        topicView.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        commentTextView = itemView.findViewById(R.id.tv_summary);
        commentTextView.setMovementMethod(LinkMovementFactory.getInstance());

        CommentTextHelper.setListener(this);

        quoteView = itemView.findViewById(R.id.quote_view);
        contentContainer = itemView.findViewById(R.id.module_container);
        contentContainer.setOnClickListener(this);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        coverImage = itemView.findViewById(R.id.image_cover);
        interactionPanel = (ProfileCommentUserInteractionPanel) findViewById(R.id.interaction_panel);
        interactionPanel.setOnShareClickListener(this);
        interactionPanel.setOnCommentClickListener(this);
        interactionPanel.setOnThumbUpClickListener(this);

        wonderfulIcon = (CommentWonderfulTopIcon) findViewById(R.id.wonderful_icon);
    }

    @Override
    public void shareComment(String comment) {
        final ShareRequestBuilder shareBuilder = new ShareRequestBuilder(getContext(), comment);
        EmotionManager.loadImageUrl(comment, new EmotionManager.ImageUrlCallback() {
            @Override
            public void getImageUrl(String url, boolean anim) {
                shareBuilder.setImageUrl(url);
            }
        });
        shareBuilder.show();
    }

    @Override
    public void onCardClick() {
        actionHelper.openCard(card);
    }

    @Override
    public void afterThumbUpClick() {

    }

    /**
     * Returns false after opening comments itself, or true when the review check fails, in which
     * case checkReviewStatus has already shown the toast.
     */
    @Override
    public boolean interceptBeforeCommentClick() {
        if (checkReviewStatus()) {
            actionHelper.onCommentClick(card);
            return false;
        }
        return true;
    }

    /**
     * Both checks must pass; because && short-circuits, a card still under review shows only the
     * review toast and never the share toast.
     */
    @Override
    public boolean interceptBeforeShareClick() {
        if (checkReviewStatus() && checkCardAllowsShare()) {
            actionHelper.share(card.getContentCard());
            return false;
        }
        return true;
    }

    /**
     * Thumb-up also requires the target to be outside the blacklist, and true is returned whenever
     * either check fails.
     */
    @Override
    public boolean interceptBeforeThumbUp() {
        if (checkReviewStatus() && !isInBlackList()) {
            actionHelper.thumbUp(card);
            return false;
        }
        return true;
    }

    /**
     * A missing card counts as blocked with no toast, while a blacklisted target shows a toast;
     * callers treat true as a refusal.
     */
    public final boolean isInBlackList() {
        if (card == null) {
            return true;
        }
        if (BlackListChecker.isInBlackList(card.getBlackListTarget())) {
            ToastUtil.showToast(R.string.comment_item_is_in_blacklist, false);
            return true;
        }
        return false;
    }

    /**
     * Failure is tested before pending review, so a card that has both failed and not passed gets
     * only the failure toast; true means the comment passed review.
     */
    public final boolean checkReviewStatus() {
        ProfileInfo profileInfo = card.getProfileInfo();
        if (profileInfo.isReviewFailed()) {
            ToastUtil.showToast(R.string.review_comment_failed, false);
            return false;
        }
        if (!profileInfo.isPassReview()) {
            ToastUtil.showToast(R.string.review_comment_reviewing, false);
            return false;
        }
        return true;
    }

    /**
     * Text shown when the comment is gone; the owner of the profile and other viewers get
     * different strings.
     */
    public final String getPlaceholderText() {
        if (actionHelper.isMyProfile()) {
            return itemView.getResources().getString(R.string.my_nick_name_delete);
        } else {
            return itemView.getResources().getString(R.string.review_comment_deleted);
        }
    }

    @Override
    public void onAttach() {
        if (headerBinder != null) {
            headerBinder.onAttach();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the topic, the container and the icon all open the item itself, while the
        // content box is handled below by content type.
        if (v.getId() == R.id.tv_topic || v.getId() == R.id.container || v.getId() == R.id.avatar) {
            actionHelper.onItemClick(card);
        } else if (v.getId() == R.id.module_container) {
            // Type matching is exact except for audio: a cType of Audio opens audio, while Comic
            // falls through to openDocument.
            if ("theme".equals(card.getContentCard().cType)) {
                actionHelper.openTheme(card.getContentCard().url, card.getContentCard().id);
            } else if ("album".equals(card.getContentCard().cType)) {
                actionHelper.openAlbum(card.getContentCard());
            } else if ("comic".equals(card.getContentCard().cType)) {
                actionHelper.openComic(card.getContentCard());
            } else if ("audio".equalsIgnoreCase(card.getContentCard().cType)) {
                actionHelper.openAudio(card.getContentCard());
            } else {
                actionHelper.openDocument(card.getContentCard(), true);
            }
        }
    }

    @Override
    public void onDetach() {
        if (headerBinder != null) {
            headerBinder.onDetach();
        }
    }

    @Override
    public void onBindViewHolder(final ProfileCommentCard card, @Nullable ActionHelperRelatedData data) {
        // The card is stored in the field first, so the listeners and helper methods below read
        // the item that was just bound.
        super.onBindViewHolder(card, data);
        this.card = card;
        headerBinder.bindComment(card);
        interactionPanel.bindData(this.card, data);

        if (TextUtils.isEmpty(this.card.getTopic())) {
            topicView.setText("参与了话题");
        } else {
            topicView.setText(EmojiTextFormatter.format(this.card.getTopic(), topicView.getTextSize()));
        }
        topicView.setVisibility(TextUtils.isEmpty(this.card.getTopic()) ? View.GONE : View.VISIBLE);

        // The topic icon is resolved through EmotionManager and loaded as a direct URL in the
        // callback; with no icon the avatar is hidden, so a reused holder does not keep an old
        // one.
        if (!TextUtils.isEmpty(this.card.getTopicIcon())) {
            avatarImage.setVisibility(View.VISIBLE);
            EmotionManager.loadImageUrl(this.card.getTopicIcon(), new EmotionManager.ImageUrlCallback() {
                @Override
                public void getImageUrl(String url, boolean anim) {
                    avatarImage.withImageUrl_2(url)
                            .withDirectUrl(true)
                            .build();
                }
            });
        } else
            avatarImage.setVisibility(View.GONE);
        if (this.card.getProfileComment() != null) {
            commentTextView.append(CommentTextHelper.format(commentTextView,
                    this.card.getProfileComment().comment, commentTextView.getTextSize()));
        }

        final Card contentCard = this.card.getContentCard();

        if (contentCard != null) {
            // Reads getContentCard without a null check of its own, so it runs only here.
            bindCoverImage();
            String titleStr = contentCard.title;
            // Jokes get a fixed label and a bar before the title, and pictures with an empty title
            // get a fixed default title; other types keep the title as it is, and a missing
            // content card clears it.
            if ("joke".equals(contentCard.cType)) {
                titleStr = "段子" + "|" + contentCard.title;
            } else if ("picture".equals(contentCard.cType)) {
                if (TextUtils.isEmpty(contentCard.title)) {
                    titleStr = "星河精选美女图";
                }
            }
            titleView.setText(titleStr);
        } else {
            titleView.setText("");
        }
        // An empty comment id hides the comment text and the quote and shrinks the box padding to
        // 3dp; otherwise both are shown with 9dp padding.
        if (TextUtils.isEmpty(this.card.getCommentId())) {
            commentTextView.setVisibility(View.GONE);
            quoteView.setVisibility(View.GONE);
            contentContainer.setPadding(paddingSmall, paddingSmall, paddingSmall, paddingSmall);
        } else {
            commentTextView.setVisibility(View.VISIBLE);
            quoteView.setVisibility(View.VISIBLE);
            contentContainer.setPadding(paddingLarge, paddingLarge, paddingLarge, paddingLarge);
            if (this.card.isCommentDeleted()) {
                commentTextView.setText(getPlaceholderText());
            } else {
                Comment comment = this.card.getProfileComment();
                Comment quote = this.card.getQuotedComment();
                // The profile comment takes precedence over the quoted one, and the placeholder is
                // used only when both are null; for example, nickname reader and comment hi give
                // the text reader: hi.
                String summary;
                if (comment != null) {
                    summary = comment.nickname + ": " + comment.comment;
                } else if (quote != null) {
                    summary = quote.nickname + ": " + quote.comment;
                } else {
                    summary = getPlaceholderText();
                }
                commentTextView.setText(CommentTextHelper.format(commentTextView, summary, commentTextView.getTextSize()));
            }

            // Deleted comments are not clickable.
            if (this.card.isCommentDeleted()) {
                commentTextView.setOnClickListener(null);
                topicView.setOnClickListener(null);
            } else {
                commentTextView.setOnClickListener(this);
                topicView.setOnClickListener(this);
            }
        }

        // Only level 4 sets the icon; every other level hides it.
        if (this.card.getWonderfulLevel() == 4) {
            wonderfulIcon.setWonderfulLevel(this.card.getWonderfulLevel());
        } else {
            wonderfulIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the cover source by content type and expects a non-null content card. A comic must
     * also be a ComicAlbum to use its coverV URL, and a joke with no image uses the bundled joke
     * icon. Every other case, including a comic that is not a ComicAlbum, loads the card's image
     * URL.
     */
    public void bindCoverImage() {
        final Card card = this.card.getContentCard();
        if ("comic".equals(card.cType) && this.card.getContentCard() instanceof ComicAlbum) {
            ComicAlbum comicAlbum = (ComicAlbum) this.card.getContentCard();
            coverImage.withImageUrl_2(comicAlbum.coverV)
                    .withDirectUrl(true)
                    .build();
        } else if ("joke".equals(card.cType) && TextUtils.isEmpty(card.image)) {
            coverImage.setImageResource(R.drawable.joke_default_icon);
        } else if ("picture".equals(card.cType) && TextUtils.isEmpty(card.title)) {
            coverImage.setImageUrl(card.image, 3, false);
        } else {
            coverImage.setImageUrl(card.image, 3, false);
        }
    }

    /**
     * Album and comic content refuse sharing with a toast; any other type may be shared.
     */
    public final boolean checkCardAllowsShare() {
        if (card.getContentCard().cTypeIs("album", "comic")) {
            ToastUtil.showToast(R.string.comic_no_share, false);
            return false;
        }
        return true;
    }
}
