/*
 * A feed card view that shows an image and title, with an overlay chosen by the card's cType: a
 * play button and 视频 tag for "video" and "video_live", a 图集 tag without the button for
 * "picture_gallery", and neither for any other type. Widgets are looked up once in initWidgets and
 * filled in showItemData.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bun.miitmdid.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class FocusImageCardView extends NewsBaseCardView implements FeedUiController.ISupportPaddingAdjustment {
    private YdRatioImageView img;
    private YdTextView title;
    private YdImageView video_play_button;//视频的播放键
    private YdTextView tvTag;//显示播放类型文字的TextView
    private YdRelativeLayout rlTagLayut;//播放类型标签的容器

    public FocusImageCardView(Context context) {
        this(context, null);
    }

    public FocusImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The whole card is its own click listener, so a tap anywhere on it reaches the same
        // handler.
        setOnClickListener(this);
    }

    public FocusImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    /**
     * INVISIBLE rather than GONE keeps both views' layout space, so the card does not shift
     * between types.
     */
    private void hidePlayButtonAndTag() {
        video_play_button.setVisibility(INVISIBLE);//隐藏视频播放按钮
        rlTagLayut.setVisibility(INVISIBLE);    //隐藏显示播放类型的标签
    }

    /**
     * This also makes rlTagLayut visible again, since a previous bind may have set it INVISIBLE.
     */
    private void showPlayButtonAndVideoTag() {
        video_play_button.setVisibility(VISIBLE);//显示视频播放按钮
        rlTagLayut.setVisibility(VISIBLE);
        tvTag.setText("视频");     //标签显示文字为视频
        rlTagLayut.setBackgroundResource(2131231519);    //设置标签样式
    }

    //图集样式
    private void showSlideTag() {
        // The button stays hidden while the tag, which an earlier bind may have hidden, is shown
        // again with gallery text and background.
        video_play_button.setVisibility(INVISIBLE);//隐藏视频播放按钮
        rlTagLayut.setVisibility(VISIBLE);
        tvTag.setText("图集");     //标签显示文字为图集
        rlTagLayut.setBackgroundResource(2131231518);    //设置标签样式
    }

    @Override
    public int getLayoutResId() {
        return 2131558803;
    }

    @Override
    public void initWidgets() {
        // The guard keeps the child lookups to a single run even if this is called again.
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;
        //children view widgets init
        img = findViewById(R.id.image);
        title = findViewById(androidx.media.R.id.title);
        video_play_button = findViewById(2131366340);
        tvTag = findViewById(2131365964);
        rlTagLayut = findViewById(2131365178);

    }

    @Override
    public void showItemData() {
        // Nothing is shown until a card has been set.
        if (mCard == null) return;

        title.setText(mCard.title);

        // TextUtils.equals accepts null, so a card without a cType falls through to the last
        // branch.
        if (TextUtils.equals(mCard.cType, "video")
                || TextUtils.equals(mCard.cType, "video_live")) {  //视频类型
            showPlayButtonAndVideoTag();        //表现为视频形态
        } else if (TextUtils.equals(mCard.cType, "picture_gallery")) {     //图集类型
            showSlideTag();
        } else {
            hidePlayButtonAndTag();     //隐藏播放按钮以及显示播放类型的标签
        }
        // The image is loaded on every bind, whatever the type.
        img.setImageUrl(mCard.image, 1, false);
    }

    @Override
    public void adjustCardViewPadding() {

    }
}
