/*
 * Before the base view is built, this base fragment for normal channels registers itself with its
 * presenter as the narrower normal-channel view. The injected presenter must already be set and
 * must be a BaseNormalChannelPresenter, or the cast in onCreateView throws.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;

/**
 * 所有普通频道(非视频过滤为反馈的频道)都应该继承这个 Fragment
 */

public abstract class BaseNormalChannelFragment extends BaseChannelFragment implements INormalChannelPresenter.INormalChannelView {



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseNormalChannelPresenter)presenter).setBaseNormalChannelView(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
