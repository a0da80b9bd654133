/*
 * Fills the base card with a profile header (round avatar, name, optional info line), the answer
 * text and a question line prefixed with "#". The base constructor calls inflateLayout, which
 * inflates card_zhihu_pic once and looks up these views; bindItem looks them up again on each bind
 * and then fills them from newsItem. Header taps open the full news page after the base click
 * dispatch, and question taps open a vertical channel list.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.FontUtil;
import unnamed.StatisticsEvent;

@NBSInstrumented
public class ZhihuMultiImagePicCardView extends ZhihuMultiImageBaseCardView {

    protected YdRoundedImageView profileImage;
    protected YdTextView nameText;
    protected YdTextView infoText;
    protected YdRelativeLayout headerLayout;
    private YdTextView contentText;
    private TextView questionView;

    public ZhihuMultiImagePicCardView(Context context) {
        this(context, null);
    }

    public ZhihuMultiImagePicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhihuMultiImagePicCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout(Context context) {
        this.context = context;
        // The base constructors each call inflateLayout once; the flag keeps any further call from
        // adding a second copy of the layout.
        if (!inflated) {
            inflated = true;
            LayoutInflater.from(context).inflate(R.layout.card_zhihu_pic, this);
            // Runs inside the base constructor, before this class's constructor body. The fields
            // set here keep their values because none of them has an initializer; an added
            // initializer would overwrite them.
            initProfileViews();
        }
    }

    @Override
    public void bindItem() {
        // Views are looked up again on each bind and the question listener is replaced, so
        // bindProfileData works against the current children.
        initProfileViews();
        bindProfileData();
    }

    private void initProfileViews() {
        headerLayout = (YdRelativeLayout) findViewById(R.id.weibo_header_panel_bg);
        profileImage = (YdRoundedImageView) findViewById(R.id.weibo_card_profile);
        profileImage.setOval(true);
        profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        nameText = (YdTextView) findViewById(R.id.weibo_card_name);
        infoText = (YdTextView) findViewById(R.id.weibo_card_name_info);
        contentText = (YdTextView) findViewById(R.id.weibo_text);
        headerLayout.setOnClickListener(this);
        questionView = (TextView) findViewById(R.id.question);
        questionView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The tap is ignored until an item with a channel is bound. The list opens with
                // that channel's id and name plus the question title.
                if (newsItem != null && newsItem.channel != null) {
                    BookedChannelContentActivity.launchVertical(getContext(), newsItem.channel.id, newsItem.channel.name,
                            newsItem.questionTitle);
                    new StatisticsEvent.StatisticsBuilder(1304).page(17).cardType(1026)
                                    .docId(newsItem.docId)
                                    .impressionId(newsItem.impressionId)
                                    .logMeta(newsItem.logMeta).submit();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void bindProfileData() {
        // The question line needs both a title and a channel, which its click handler also needs;
        // a title "Why" is shown as "#Why".
        if (!TextUtils.isEmpty(newsItem.questionTitle) && newsItem.channel != null) {
            questionView.setVisibility(View.VISIBLE);
            String qMarkQuestion = "#" + newsItem.questionTitle;
            questionView.setText(qMarkQuestion);
        } else {
            questionView.setVisibility(View.GONE);
        }
        profileImage.setImageUrl(newsItem.profileImageUrl, 4, true, true);
        nameText.setText(newsItem.profileName);

        if (TextUtils.isEmpty(newsItem.profileInfo)) {
            infoText.setVisibility(View.GONE);
        } else {
            infoText.setVisibility(View.VISIBLE);
            infoText.setText(newsItem.profileInfo);
        }

        if (TextUtils.isEmpty(newsItem.content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(newsItem.content);
            // The content size is read from FontUtil on each bind, so a changed font setting
            // applies when the card is rebound.
            contentText.setTextSize(FontUtil.getContentTextSize());
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base dispatch runs first for the shared ids. The header id is not one of them, so a
        // header tap opens the page once.
        super.onClick(v);
        if (v.getId() == R.id.weibo_header_panel_bg) {
            openNewsPage("normal");
        } else if (v.getId() == R.id.weibo_header_panel_bg) {
            openNewsPage("normal");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
