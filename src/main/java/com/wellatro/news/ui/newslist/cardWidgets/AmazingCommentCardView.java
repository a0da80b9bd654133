/*
 * News card that pairs a multi-image news item with a highlighted user comment. It shows three
 * news images and a comment block with avatar, nickname and text. setItemData drives the whole
 * sequence: it stores the card, takes the news item and comment from cardData.extraData, and
 * completes a relative cover URL. It then looks up the views, registers this card for exposure
 * callbacks and binds the comment. Both the image row and the comment block need at least three
 * image URLs, and the image row also needs image downloading enabled in the application. Tapping
 * the comment block calls gotoDetail(true); tapping elsewhere goes to this view's own click
 * handler.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;

import unnamed.AmazingCommentData;
import unnamed.CardContext;
import unnamed.CardData;
import unnamed.ExposureManager;

public class AmazingCommentCardView extends NewsBaseCardView implements ExposureManager.ExposureListener {
    private View detailView;
    private AmazingCommentData commentInfo; //the comment info
    private YdNetworkImageView newsImage1;
    private YdNetworkImageView newsImage2;
    private YdNetworkImageView newsImage3;
    View imageLineView;
    private YdRoundedImageView profileImage;
    private TextView nicknameView;
    private TextView contentView;

    public AmazingCommentCardView(Context context) {
        this(context, null);
    }

    public AmazingCommentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AmazingCommentCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
    }


    @Override
    public void setItemData(CardContext cardContext, CardData cardData, boolean isCurrentActive, int position) {
        this.cardContext = cardContext;
        this.cardData = cardData;
        // This cast runs before the null check below, so cardData must be non-null here. extraData
        // must be an AmazingCommentData or null, otherwise a ClassCastException is thrown.
        commentInfo = (AmazingCommentData) cardData.extraData;
        if (cardData != null) {
            if (cardData.extraData != null) {
                // newsItem and newsId are inherited fields. When extraData or its news is null
                // they keep the values from a previous bind.
                newsItem = ((AmazingCommentData) cardData.extraData).news;
                if (newsItem != null) {
                    newsId = newsItem.docId;
                }
            }
        }
        // relative paths are served from the image host
        if (newsItem != null && !TextUtils.isEmpty(newsItem.coverImage) && !newsItem.coverImage.startsWith("http")) {
            // The completed URL is stored back on the news item, so rebinding the same item does
            // not prefix it twice.
            newsItem.coverImage = "http://static.example/c/" + newsItem.coverImage;
        }
        this.position = position;
        // This must come before bindCommentData, which uses detailView and the comment views
        // looked up here. The lookups and the detail click listener are redone on every bind.
        initViews();
        registerExposureListener(this);
        bindCommentData();
        setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        newsImage1 = (YdNetworkImageView) findViewById(R.id.news_img1);
        newsImage2 = (YdNetworkImageView) findViewById(R.id.news_img2);
        newsImage3 = (YdNetworkImageView) findViewById(R.id.news_img3);
        imageLineView = findViewById(R.id.imgLine);
        profileImage = (YdRoundedImageView) findViewById(R.id.amazing_comment_profile);
        nicknameView = (TextView) findViewById(R.id.amazing_comment_nickname);
        contentView = (TextView) findViewById(R.id.amazing_comment_content);

        detailView = findViewById(R.id.amazing_comment_detail);
        detailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                gotoDetail(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The picture-count view is always hidden on this card.
        findViewById(R.id.picture_number).setVisibility(View.GONE);

        // Exactly the first three URLs are loaded, so fewer than three hides the row. With five
        // URLs, only indices 0 to 2 are shown.
        if (!HipuApplication.getInstance().shouldDownloadImage() || newsItem == null || newsItem.imageUrls.size() < 3) {
            imageLineView.setVisibility(View.GONE);
        } else {
            imageLineView.setVisibility(View.VISIBLE);
            loadImage(newsImage1, newsItem.imageUrls.get(0), 3, false);
            loadImage(newsImage2, newsItem.imageUrls.get(1), 3, false);
            loadImage(newsImage3, newsItem.imageUrls.get(2), 3, false);
        }
    }

    @Override
    protected void bindCommentData() {
        super.bindCommentData();
        // If any required piece is missing, the whole comment block is hidden rather than showing
        // part of it.
        if (hasValidComment()) {
            detailView.setVisibility(View.VISIBLE);
            if (profileImage != null) {
                loadImage(profileImage, commentInfo.profileImageUrl, 3, false);
            }
            if (nicknameView != null) {
                nicknameView.setText(commentInfo.nickname);
            }
            if (contentView != null) {
                contentView.setText(commentInfo.content);
            }
        }else{
            detailView.setVisibility(View.GONE);
        }
    }

    /**
     * Requires non-empty content, nickname and avatar URL, plus a news item with at least three
     * image URLs. imageUrls is read without a null check.
     */
    private boolean hasValidComment(){
        return commentInfo != null
                && !TextUtils.isEmpty(commentInfo.content)
                && !TextUtils.isEmpty(commentInfo.nickname)
                && !TextUtils.isEmpty(commentInfo.profileImageUrl)
                && newsItem != null
                && newsItem.imageUrls.size() >= 3;

    }

    /**
     * Old-style layout for the card. getNewStyleId supplies the new-style layout.
     */
    public int getLayoutId() {
        return R.layout.card_multi_image_amazing_comment;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_multi_image_amazing_comment_ns;
    }


}
