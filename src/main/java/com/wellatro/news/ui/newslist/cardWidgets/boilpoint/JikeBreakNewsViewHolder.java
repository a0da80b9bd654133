/*
 * Binds one short-content card to a feed row. The row shows a summary with a bold title that is
 * cut to three lines when too long, the author's avatar and name, a date, a location, a fee tag,
 * and either a single image or video preview or a grid of media. onBindViewHolder refills every
 * view each time the holder is reused, and registers this class as the click listener for the
 * avatar, name and summary views. onClick opens a profile or the news page, and every branch
 * records the click through PageStatManager. Media taps open SlideViewDuanneirongActivity with a
 * serialized preview list, the card and a start position of 0.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilpoint;

import androidx.media.R;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.content.PreviewData;
import com.wellatro.news.ui.content.SlideViewDuanneirongActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;

import unnamed.AccountManager2;
import unnamed.ActionLogger;
import unnamed.ClickUtil2;
import unnamed.DensityUtils;
import unnamed.PageStatManager;

import wellatro.data.rawlog.online.nano.OnlineEntity;

public class JikeBreakNewsViewHolder extends BaseItemViewHolderWithExtraData<JikeCard, NewsBaseCardViewHelper<JikeCard>> implements View.OnClickListener {
    private CardUserInteractionPanel userInteractionPanel;
    private TextView title;
    private RelativeLayout relativeLayout;
    private YdRoundedImageView roundedImageView;
    private YdTextView tvName, tvSummary, tvLocation, tvTag;
    private YdTextView tvDate;
    private ImageView ivLocation;
    private YdConstraintLayout ydConstraintLayout;
    private RecyclerView recyclerView;
    private JikeCard mJikeCard;
    /**
     * Grid preview items, videos first and then images. Cleared at the start of every bind and
     * passed to the grid adapter when the grid branch runs.
     */
    public ArrayList<PreviewData> listURL = new ArrayList<>();
    private YdNetworkImageView ivVideo;
    private ImageView ivPlay;
    /**
     * Layout of the combined title and summary at the available width, built only on binds whose
     * text needs truncation.
     */
    public StaticLayout staticLayout;
    /**
     * Offset one before the start of the fourth laid-out line, used as the cut point for long
     * text.
     */
    private int index = 0;
    private boolean adapterIsSet;
    private JikeBreakNewsAdapter jikeBreakNewsAdapter;
    private OnlineEntity entity;

    public JikeBreakNewsViewHolder(ViewGroup parent) {
        // The super constructor inflates the layout, so init can look up views right after it.
        super(parent, R.layout.layout_jikebreaknews, new NewsBaseCardViewHelper());
        init();
    }

    private void init() {
        recyclerView = findViewById(R.id.lv_recyclerView);
        roundedImageView = findViewById(R.id.iv_channel_reproduce);
        tvName = (YdTextView) findViewById(R.id.tv_name_reproduce);
        tvSummary = (YdTextView) findViewById(R.id.tv_title_reproduce);
        tvDate = (YdTextView) findViewById(R.id.tv_date_reproduce);
        tvLocation = (YdTextView) findViewById(R.id.tv_location_reproduce);
        tvTag = (YdTextView) findViewById(R.id.tv_tag_reproduce);
        ivLocation = findViewById(R.id.iv_position_reproduce);
        ivVideo = findViewById(R.id.iv_playvideo_reproduce);
        ivPlay = findViewById(R.id.iv_video_reproduce);
        userInteractionPanel = findViewById(R.id.user_interaction);
        ydConstraintLayout = findViewById(R.id.fl_jike_content);
        // The content container has no case of its own in onClick, so its taps fall to the default
        // branch and are only counted.
        ydConstraintLayout.setOnClickListener(this);
        relativeLayout = findViewById(R.id.rl_title_layout);
        title = findViewById(R.id.tv_localoptimization_title);
        entity = new ActionLogger.LogExtraBuilder().setPageName("duanneirong").build();
    }

    @Override
    public void onClick(View v) {
        // Avatar and name taps open the author's profile, preferring the author token over the
        // media channel id. If neither is set, no page opens but the click is still counted.
        switch (v.getId()) {
            case R.id.iv_channel_reproduce:
            case R.id.tv_name_reproduce:

                if (card.mAuthorInfo != null && !TextUtils.isEmpty(card.mAuthorInfo.utk)) {
                    ProfileFeedActivityV2.launchActivity(getContext(), card.mAuthorInfo.utk);
                } else if (card.weMediaChannel != null && !TextUtils.isEmpty(card.weMediaChannel.fromId)) {
                    ProfileFeedActivityV2.launchActivity(getContext(), card.weMediaChannel.fromId);
                }
                PageStatManager.getInstance().onCardClick(relatedData.refreshData.uniqueId, card);
                break;
            // A summary tap opens NewsActivity with the whole card as the "newsData" extra.
            case R.id.tv_title_reproduce:
                Intent intent = new Intent(getContext(), NewsActivity.class);
                intent.putExtra("newsData", card);
                getContext().startActivity(intent);
                PageStatManager.getInstance().onCardClick(relatedData.refreshData.uniqueId, card);
                break;
            default:
                PageStatManager.getInstance().onCardClick(relatedData.refreshData.uniqueId, card);
        }
    }

    @Override
    public void onBindViewHolder(JikeCard data, @Nullable ActionHelperRelatedData extraData) {
        super.onBindViewHolder(data, extraData);
        // Clearing first keeps the previous card's media out of the grid when this holder is
        // recycled.
        listURL.clear();
        mJikeCard = data;
        userInteractionPanel.onBindData(card, extraData);
        userInteractionPanel.showShareArea(!card.disableShare());
        // Removes decorations added by an earlier bind so the spacing added further down does not
        // stack.
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(i));
        }
        // The header row with cardTitle appears only when the title is non-empty.
        if (!TextUtils.isEmpty(data.cardTitle)) {
            relativeLayout.setVisibility(View.VISIBLE);
            title.setText(data.cardTitle);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }

        TextPaint paint = tvSummary.getPaint();
        // Syncing the paint to the view's text size makes the measurements below match what is
        // drawn.
        paint.setTextSize(tvSummary.getTextSize());

        Rect rect = new Rect();
        // The width of a two-character sample is added as slack for the label appended to
        // truncated text.
        tvSummary.getPaint().getTextBounds("占位", 0, 2, rect);
        float tvSummaryLength = paint.measureText(data.title + " " + data.summary) + rect.width();
        // Truncates when the text is estimated to need more than three full lines at the screen
        // width minus 30dp. For example, at 1080 px and density 3 the available width is 990 px,
        // so text measuring over 2970 px is cut.
        if (tvSummaryLength > (DensityUtils.getScreenWidth() - DensityUtils.dp2px(30)) * 3) {
            staticLayout = new StaticLayout(data.title + " " + data.summary, paint,
                    DensityUtils.getScreenWidth() - DensityUtils.dp2px(30), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            // getLineStart(3) is the first character of the fourth line. If it is 90, index is 89,
            // the substring keeps 85 characters, and the five-character label is appended, so the
            // result ends within line three.
            index = staticLayout.getLineStart(3) - 1;
            String summary = (data.title + " " + data.summary).substring(0, index - 4) + "...全文";
            SpannableString sp = new SpannableString(summary);
            // Bold covers only the title prefix; the colour span covers just the last two
            // characters of the appended label.
            sp.setSpan(new StyleSpan(Typeface.BOLD), 0, data.title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#6A85A9")), summary.length() - 2, summary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvSummary.setText(sp);
        } else {
            // Short text is shown whole, with only the title in bold.
            String summary = data.title + " " + data.summary;
            SpannableString sp = new SpannableString(summary);
            sp.setSpan(new StyleSpan(Typeface.BOLD), 0, data.title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvSummary.setText(sp);
        }
        tvSummary.setOnClickListener(this);

        //头像

        if (!TextUtils.isEmpty(data.weMediaChannel.image)) {
            roundedImageView.setImageUrl(data.weMediaChannel.image, 4, true, true);
        } else if (data.mAuthorInfo != null && !TextUtils.isEmpty(data.mAuthorInfo.profile)) {
            roundedImageView.setImageUrl(data.mAuthorInfo.profile, 4, true, true);
        } else {
            roundedImageView.setImageUrl("", 4, true, true);
        }
        roundedImageView.setOnClickListener(this);

        //作者名
        if (!TextUtils.isEmpty(data.weMediaChannel.name)) {
            tvName.setText(data.weMediaChannel.name);
        } else if (data.mAuthorInfo != null && !TextUtils.isEmpty(data.mAuthorInfo.nikeName)) {
            tvName.setText(data.mAuthorInfo.nikeName);
        } else {
            tvName.setText("");
        }
        tvName.setOnClickListener(this);
        //日期
        tvDate.setText(ClickUtil2.formatDate(data.date, getContext(), AccountManager2.getInstance().referenceTime));
        //位置
        StringBuffer stringBuffer = new StringBuffer();
        // Each location entry is followed by a space. An empty list leaves the buffer empty, which
        // hides both the text and the pin icon.
        for (int i = 0; i < data.jikeLocation.size(); i++) {
            stringBuffer.append(data.jikeLocation.get(i) + " ");
        }
        if (!TextUtils.isEmpty(stringBuffer)) {
            tvLocation.setText(stringBuffer);
            tvLocation.setVisibility(View.VISIBLE);
            ivLocation.setVisibility(View.VISIBLE);
        } else {
            tvLocation.setVisibility(View.GONE);
            ivLocation.setVisibility(View.GONE);
        }
        //标签
        if (data.docFee >= 1) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("稿费" + data.docFee + "元");
        } else {
            tvTag.setVisibility(View.GONE);
        }
        //单个视频或图片，否则宫格
        if (data.jikeVideoUrls.size() + data.imageUrls.size() == 1) {
            ivVideo.setVisibility(View.VISIBLE);
            // Sets an empty image before the real one is chosen, so the video-without-cover case
            // below is left with that empty image.
            ivVideo.withImage_3("")
                    .withRadius_2(4)
                    .build();
            ivPlay.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // With no video, the single item must be the image at index 0.
            if (data.jikeVideoUrls.size() == 0) {
                ArrayList<PreviewData> list = new ArrayList<>();
                list.add(new PreviewData(data.imageUrls.get(0), null));
                ivPlay.setVisibility(View.GONE);
                ivVideo.withImage_3(data.imageUrls.get(0))
                        .withRadius_2(4)
                        .build();
                ivVideo.setClickable(true);
                ivVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps within 1000 ms of the previous one are ignored, so a double tap
                        // does not open two activities.
                        if (ClickUtil2.isFastClick(1000)) return;
                        Intent intent = new Intent(getContext(), SlideViewDuanneirongActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("previewDataList", list);
                        bundle.putSerializable("card", data);
                        bundle.putInt("position", 0);
                        intent.putExtra("bundle", bundle);
                        getContext().startActivity(intent);
                    }
                });
            } else {
                // A video whose first image id is non-empty shows that cover and the play button.
                // Only the play icon takes taps; the preview itself is made unclickable.
                if (data.jikeVideoUrls.get(0).getImage_ids().size() > 0 && !TextUtils.isEmpty(data.jikeVideoUrls.get(0).getImage_ids().get(0))) {
                    ivPlay.setVisibility(View.VISIBLE);
                    ivVideo.withImage_3(data.jikeVideoUrls.get(0).getImage_ids().get(0))
                            .withRadius_2(4)
                            .build();
                    ivVideo.setClickable(false);

                    ArrayList<PreviewData> list = new ArrayList<>();
                    list.add(new PreviewData("", data.jikeVideoUrls.get(0)));

                    ivPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtil2.isFastClick(1000)) return;
                            Intent intent = new Intent(getContext(), SlideViewDuanneirongActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("previewDataList", list);
                            bundle.putInt("position", 0);
                            bundle.putSerializable("card", data);
                            intent.putExtra("bundle", bundle);
                            getContext().startActivity(intent);
                        }
                    });
                } else {
                    // Without a cover, both listeners are cleared so a recycled holder's earlier
                    // handler cannot open another card's media.
                    ivPlay.setVisibility(View.GONE);
                    ivPlay.setOnClickListener(null);
                    ivVideo.setOnClickListener(null);
                    ivVideo.setClickable(false);
                }
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
            ivVideo.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            // Videos are added before images, so preview positions follow that order.
            for (int i = 0; i < data.jikeVideoUrls.size(); i++) {
                listURL.add(new PreviewData("", data.jikeVideoUrls.get(i)));
            }
            for (int i = 0; i < data.imageUrls.size(); i++) {
                listURL.add(new PreviewData(data.imageUrls.get(i), null));
            }
            // Four items use two columns at a narrower width. Three or five-plus items use three
            // columns at full width.
            if (listURL.size() >= 3) {
                if (listURL.size() == 4) {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    // The width fits two of three columns plus one 3dp gap. At 1080 px and density
                    // 3 this is (1080 - 108) / 3 * 2 + 9 = 657 px.
                    layoutParams.width = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(36)) / 3 * 2 + DensityUtils.dp2px(3);
                    recyclerView.addItemDecoration(new JikeBreakNewsItemDecoration(3, 2));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    recyclerView.addItemDecoration(new JikeBreakNewsItemDecoration(3, 3));
                }
            } else if (listURL.size() == 2) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                layoutParams.width = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(36)) / 3 * 2 + DensityUtils.dp2px(3);
                recyclerView.addItemDecoration(new JikeBreakNewsItemDecoration(3, 2));
            }
            // Applies the width chosen above back to the recycler view.
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setFocusableInTouchMode(false);
            // A fresh adapter is built on each grid bind from listURL and the card.
            jikeBreakNewsAdapter = new JikeBreakNewsAdapter(getContext(), listURL, data);
            recyclerView.setAdapter(jikeBreakNewsAdapter);
        }
    }
}
