/*
 * Page for a single stock channel whose toolbar button can only subscribe. onCreate reads
 * ChannelData from the intent, sets the title, and sets the button's selected state from
 * ChannelManager's booked state. It adds a NormalChannelFragment on first creation only. A click
 * on the unselected button reports the action and books the channel; on success it posts a booked
 * ChannelStatusEvent and shows a toast.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelFragment;
import com.wellatro.xiaomi.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelManager;
import unnamed.ChannelStatusEvent;
import unnamed.OfflineEventParamsProvider;
import unnamed.ReportEvent;
import unnamed.ToastUtil;

public class SingleStockChannelPageActivity extends BaseRefreshPageActivity implements View.OnClickListener, YdProgressButton.OnButtonClickListener, OfflineEventParamsProvider {
    private View mBackButton;
    private YdProgressButton mStockBook;

    /**
     * Set once from the intent extra in onCreate and not rebuilt after booking, so events keep
     * using the launch-time channel.
     */
    private ChannelData channelData;

    public static void launch(Activity activity, ChannelData data) {
        Intent intent = new Intent(activity, SingleStockChannelPageActivity.class);
        intent.putExtra("channel_data", data);
        activity.startActivity(intent);
    }

    @Override
    public void addOfflineEventParams(ReportEvent.Builder builder) {

    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.activity_news_list_stock_normal_channel_title_layout;
    }

    @Override
    public void onClick(View v) {
        if (v == mBackButton) {
            onBackPressed();
        }
    }

    @Override
    public void onClickInSelectedState(View progressBtn) {
    }

    @Override
    public void onClickInUnSelectedState(View progressBtn) {
        // Progress starts and the report is sent before the asynchronous book call, so the report
        // goes out even if booking fails.
        mStockBook.start();
        new ReportEvent.Builder(301)
                .action(91)
                .channelId(channelData.channel.id)
                .channelFromId(channelData.channel.fromId)
                .send();
        ChannelManager.getInstance().bookChannel(channelData.channel, "bookedChannelContentActivity", new ChannelManager.OnChannelBookListener() {
            @Override
            public void onChannelBookResult(int resultType, Channel channel) {
                // Skips UI work when the callback arrives after the page started finishing. Result
                // 0 is success, and the status event then carries the channel's fromId and true
                // for booked. Any other result only fails the button.
                if (isFinishing()) {
                    return;
                }
                if (resultType == 0) {
                    EventBus.getDefault().post(new ChannelStatusEvent(channelData.channel.fromId, channelData.channel.name, true));
                    mStockBook.finishSuccess();
                    ToastUtil.showToast(2131821201, true);
                } else {
                    mStockBook.finishFail();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.one_fragment_layout);
        channelData = (ChannelData) getIntent().getSerializableExtra("channel_data");
        TextView midText = findViewById(R.id.midtext);
        mStockBook = findViewById(R.id.channel_book_stock_normal_channel_btn);
        mBackButton = findViewById(R.id.thorpage_toolbar_back);

        mBackButton.setOnClickListener(this);
        mStockBook.setOnButtonClickListener(this);
        midText.setText(channelData.channel.name);

        if (ChannelManager.getInstance().isBooked(channelData.channel)) {
            mStockBook.setSelected(true);
        } else {
            mStockBook.setSelected(false);
        }

        // On recreation the FragmentManager restores the fragment itself, so adding it here again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            NormalChannelFragment fragment = NormalChannelFragment.newInstance(channelData);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
        }
    }
}
