/*
 * Pager adapter with two fixed pages, each built as a new InsightChannelFragment whose ChannelData
 * carries its own source type and source tag. getItemPosition returns POSITION_NONE. getFragment
 * reads back the fragments held by the base adapter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight;

import androidx.fragment.app.FragmentManager;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.presenter.InsightChannelFragment;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import unnamed.BaseFragmentPagerAdapter;

public class InsightPagerAdapter extends BaseFragmentPagerAdapter {
    private ChannelData channelData;

    public InsightPagerAdapter(FragmentManager fragmentManager,ChannelData data) {
        super(fragmentManager);
        this.channelData = data;
    }

    private ChannelData getChannelData(ChannelData channelData, int sourceType, String sourceFrom) {
        return ChannelData.newBuilder(channelData)
                .sourceType(sourceType)
                .sourceFrom(sourceFrom)
                .build();
    }

    @Nullable
    public InsightChannelFragment getFragment(int position) {
        // Casts the entry at this position in the base adapter's mFragments to
        // InsightChannelFragment.
        return (InsightChannelFragment) mFragments.get(position);
    }

    @Nullable
    @Override
    public InsightChannelFragment getItem(int position) {
        // Position 0 gets 10019 with "insight_pin", and every other position gets 10018 with
        // "insight_reco", the same pairs the controller uses.
        if (position == 0) {
            return InsightChannelFragment
                    .newInstance(getChannelData(channelData, 10019, "insight_pin"));
        } else {
            return InsightChannelFragment
                    .newInstance(getChannelData(channelData, 10018, "insight_reco"));
        }
    }


    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE，让ViewPager重建页面
        return -2;
    }
}
