/*
 * Full-screen list of news cards delivered by a push. launch packs the channel's fromId, name and
 * push metadata into a PushNewsListData extra. onCreate reads that extra back, reports the open,
 * and attaches a PushNewsListFragment whose fetch callback feeds updateUi. updateUi picks a header
 * style from the returned PushType: either an image header drawn under a translucent status bar,
 * or a title with day and date. Back presses from the toolbar button or the system both go through
 * the push-page back handler.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListFragment;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.xiaomi.R;

import java.util.List;

import unnamed.ChannelStayElementBuilder;
import unnamed.PushType;
import unnamed.StatusBarUtil;

public class PushNewsListPageActivity extends BaseRefreshPageActivity {
    private ImageView backButton;
    private ImageView defaultImageView;
    private YdNetworkImageView networkImageView;
    private YdLinearLayout pushTimeContainer;
    private YdTextView pushDateView;
    private YdTextView pushDayView;
    private TextView pushTitleView;
    private View rootView;

    public static void launch(Activity activity, ChannelData data) {
        Intent intent = new Intent(activity, PushNewsListPageActivity.class);
        intent.putExtra(PushNewsListData.PUSH_NEWS_LIST_DATA, new PushNewsListData(data.channel.fromId, data.channel.name, data.pushMeta));
        activity.startActivity(intent);
    }

    /**
     * Chooses the header from info. A null info or an image header hides the title and time row
     * and zeroes the root padding. It pads the back button down by the status bar height instead,
     * because the translucent status bar lets the header draw beneath it. The network image is
     * shown only when info has a non-empty image URL; otherwise the bundled default icon is shown.
     * Title, time and date headers hide both images and show the title plus the day and date
     * texts. Any other type leaves the views as they were.
     */
    private void updateUi(List<Card> cards, PushType info) {
        if (info == null || info.isImageHeader()) {
            this.pushTimeContainer.setVisibility(View.GONE);
            this.pushTitleView.setVisibility(View.GONE);
            this.rootView.setPadding(0, 0, 0, 0);
            this.backButton.setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
            this.backButton.setColorFilter(-1);
            StatusBarUtil.setTranslucentStatusBar(this);
            if (info == null || TextUtils.isEmpty(info.getImageUrl())) {
                this.defaultImageView.setVisibility(View.VISIBLE);
                this.networkImageView.setVisibility(View.GONE);
            } else {
                this.defaultImageView.setVisibility(View.GONE);
                this.networkImageView.setVisibility(View.VISIBLE);
                String imageUrl = info.getImageUrl();
                this.networkImageView.setImageUrl(imageUrl, 1, true);
            }
        } else if (info.isTitleHeader() || info.isTimeHeader() || info.isDateHeader()) {
            this.defaultImageView.setVisibility(View.GONE);
            this.networkImageView.setVisibility(View.GONE);
            this.pushTitleView.setVisibility(View.VISIBLE);
            this.pushTitleView.setText(info.getTitle());
            this.pushTimeContainer.setVisibility(View.VISIBLE);
            this.pushDayView.setText(info.getDay());
            this.pushDateView.setText(info.getDate());
        }
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.push_news_list_activity_title_layout;
    }

    @Override
    public int getOnlinePage() {
        return 22;
    }

    @Override
    public int getPageEnumId() {
        return 153;
    }

    @Override
    public void onBackPressed() {
        ChannelPageUtil.onPushPageBackClicked(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.one_fragment_layout);
        this.pushDayView = this.findViewById(R.id.tv_day);
        this.pushDateView = this.findViewById(R.id.tv_date);
        this.pushTimeContainer = this.findViewById(R.id.ll_date_time);
        this.pushTitleView = this.findViewById(R.id.edit_title_tv);
        this.defaultImageView = this.findViewById(R.id.push_default_icon);
        this.networkImageView = this.findViewById(R.id.push_network_icon);
        this.backButton = this.findViewById(R.id.toolbar_back);
        this.rootView = this.findViewById(R.id.float_root_container);
        // The toolbar back button reuses the system back path, so both reach the push-page back
        // handler.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PushNewsListPageActivity.this.onBackPressed();
            }
        });
        this.initVideoComponent(this.findViewById(R.id.floatView));

        PushNewsListData data = (PushNewsListData) this.getIntent().getSerializableExtra("push_news_list_data");
        if (data != null) {
            // The push open is reported only on first creation; a recreated activity has a saved
            // state and does not report again.
            if (savedInstanceState == null) {
                ChannelPageUtil.reportOpenPush("clickPushListDoc", "", data.pushMeta);
            }
            // After recreation the FragmentManager has already restored the fragment, so it is
            // reused instead of adding a second copy. The listener is set on both new and restored
            // fragments so fetch results reach this activity instance.
            PushNewsListFragment fragment = (PushNewsListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            boolean isNewFragment = fragment == null;
            if (isNewFragment) {
                fragment = PushNewsListFragment.newInstance(data);
            }
            fragment.setOnPushNewsListFetchedListener(new PushNewsListPresenter.OnPushNewsListFetchedListener() {
                @Override
                public void onFetched(List<Card> cards, PushType info) {
                    PushNewsListPageActivity.this.updateUi(cards, info);
                }
            });
            if (isNewFragment) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
            }
            // Stay tracking and video reports are both given the push metadata taken from the
            // extra.
            this.stayElement = ChannelStayElementBuilder.create(getOnlinePage()).pushMeta(data.pushMeta).sourceType(7).build();
            videoReportListener.setPushMeta(data.pushMeta);
        }
    }
}
