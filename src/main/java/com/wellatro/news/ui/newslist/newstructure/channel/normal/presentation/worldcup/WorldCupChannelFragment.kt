/*
 * World Cup channel screen: a normal channel fragment that builds its own Dagger graph, uses a
 * World Cup refresh header and paints the list background to match night mode. onCreateView
 * injects and registers for night mode changes before the base view is built, onNightModeChange
 * repaints the background, and onDestroy unregisters. Loading more items is off.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.worldcup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellatro.news.R
import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeaderModel
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.WorldCupRefreshHeader
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelFragment
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager
import com.wellatro.news.util.nightmodereceiver.NightModeObservable
import com.wellatro.thor.presentation.IRefreshHeaderPresenter
import com.wellatro.thor.presentation.IRefreshList
import unnamed.NightModeListener
import unnamed.ThemeManager

class WorldCupChannelFragment : BaseNormalChannelFragment(), NightModeListener {
    /**
     * Builds a WorldCupChannelComponent from a ChannelModule that holds the context and the
     * argument channel data, injects this fragment, then gives the fragment to the presenter as
     * its view; the cast requires the bound presenter to be a BaseNormalChannelPresenter.
     */
    private fun injectReBangComponent() {
        RefreshComponentManager.getInstance().plusWorldCupChannelComponent(ChannelModule(getContext(), getDataFromArgs())).inject(this)
        val presenter: BaseNormalChannelPresenter = this.presenter as BaseNormalChannelPresenter
        presenter.setBaseNormalChannelView(this)
    }

    override fun createRefreshHeader(): IRefreshHeaderPresenter.IRefreshHeaderView? {
        // getContext()!! throws if the fragment is not attached; the header model comes from the
        // same argument data used for injection.
        return WorldCupRefreshHeader.createBothTranslateHeaderWithWrapContentHeight(getContext()!!, ChannelRefreshHeaderModel.fromChannelData(getDataFromArgs()))
    }

    override fun createRefreshList(): IRefreshList<Card?>? {
        // Reads the night mode state once, at creation; later switches are applied by
        // onNightModeChange, which uses the same two colours.
        val color = if (ThemeManager.getInstance().isNightMode()) resources.getColor(R.color.color_disease_night_mode_bg) else resources.getColor(R.color.color_disease_bg)
        newsListView.getView().setBackgroundColor(color)
        return newsListView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must come before super.onCreateView so that the presenter and other injected
        // fields are already set while the base class builds the view.
        injectReBangComponent()
        NightModeObservable.getInstance().addListener(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addListener call in onCreateView so the observable stops calling back
        // into a destroyed fragment.
        NightModeObservable.getInstance().removeListener(this)
    }

    override fun onNightModeChange(isNightMode: Boolean) {
        if (isNightMode) {
            newsListView.getView().setBackgroundColor(getResources().getColor(R.color.color_disease_night_mode_bg))
        } else {
            newsListView.getView().setBackgroundColor(getResources().getColor(R.color.color_disease_bg))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_normal_channel_worldcup
    }

    override fun onVisibleToUser() {
        super.onVisibleToUser()
    }

    override fun needTranslucentBar(): Boolean {
        return true
    }

    override fun allowLoadMore(): Boolean {
        return false
    }

    companion object {
        /**
         * Stores the channel data as arguments through createArgus, so getDataFromArgs can read it
         * back for injection and header creation.
         */
        @JvmStatic
        fun newInstance(data: ChannelData?): WorldCupChannelFragment? {
            val fragment = WorldCupChannelFragment()
            fragment.setArguments(BaseChannelFragment.createArgus(data))
            return fragment
        }
    }
}
