/*
 * A tappable header row that displays nothing from its bean. Binding records a category name, and
 * each tap builds a new Channel with a fixed fromId. The tap passes that channel and the recorded
 * name to a helper created once in the constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.card.helper.fm.XiMaAlbumSearchViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaCategorySearchBean;
import com.wellatro.terra.BaseViewHolder;

/**
 * 类描述：Ximalaya声音搜索结果页面的头部分类搜索Tab控件的ViewHolder
 */
public class XimaAlbumListSearchHolder extends BaseViewHolder<XimaCategorySearchBean>
        implements View.OnClickListener{

    /**
     * Set only by a bind with non-null data. A tap before that forwards null as the name.
     */
    private String mCategoryName;
    private XiMaAlbumSearchViewActionHelper actionHelper;

    public XimaAlbumListSearchHolder(ViewGroup parent) {
        super(parent, 2131559107);

        initWidgets();
        actionHelper = new XiMaAlbumSearchViewActionHelper();
    }

    private void initWidgets() {
        itemView.setOnClickListener(this);
    }

    public void onBindViewHolder(XimaCategorySearchBean data, String categoryName) {
        if (data == null) {
            return;
        }
        // The bean goes only to the base class; the row uses nothing else from it.
        super.onBindViewHolder(data);
        this.mCategoryName = categoryName;
    }

    @Override
    public void onClick(View v) {
        // A new Channel is made on each tap, with only fromId filled in, so no channel state
        // carries over between taps.
        Channel channel = new Channel();
        channel.fromId = "t19189";
        this.actionHelper.onClick(v.getContext(), channel, mCategoryName);
    }
}
