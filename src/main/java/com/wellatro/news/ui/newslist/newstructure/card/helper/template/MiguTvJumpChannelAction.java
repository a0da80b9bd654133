/*
 * Routes a parsed jump payload to one of three Migu TV destinations chosen by openType, after
 * recording the category id and card value on MiguJumpManager. The context stored by
 * updateRefreshDataAndContext is shared with the helper and is also used by the bottom-tab launch,
 * so it must be set before processAction.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.card.helper.MiguTvCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguJumpManager;

public class MiguTvJumpChannelAction implements ITemplateAction<MiguTvJumpChannelAction.Data> {
    private MiguTvCardViewActionHelper miguTvCardViewActionHelper = new MiguTvCardViewActionHelper();
    private Context context;
    /**
     * These are the openType codes read by processAction; any other value records the jump data
     * but launches nothing.
     */
    public static final int OPENTYPE_BOTTOMTAB = 0;
    public static final int OPENTYPE_HOMECHANNEL = 1;
    public static final int OPENTYPE_CHANNELDETAIL = 2;

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser==null) return;
        Data data = parser.parse();
        // Both values are written before the switch, so they are recorded even when openType
        // matches no case.
        MiguJumpManager.newInstance().setJumpCategoryId(data.categoryId);
        MiguJumpManager.newInstance().setJumpCardValue(data.openValue);
        switch (data.openType){
            case OPENTYPE_BOTTOMTAB:
                launchBottomTab(data);
                break;
            case OPENTYPE_HOMECHANNEL:
                launchHomeChannel(data);
                break;
            case OPENTYPE_CHANNELDETAIL:
                launchChannelDetail(data);
                break;

        }
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
         this.context = context;
         miguTvCardViewActionHelper.setContext(context);
    }

    private void launchChannelDetail(Data data){
        // None of the launch methods read the parsed data; each passes the same literal channel
        // id.
        miguTvCardViewActionHelper.launchSearchResultChannel("t2214612");
    }

    private void launchHomeChannel(Data data){
        miguTvCardViewActionHelper.gotoMiguChannel(null,"t2214612");
    }

    private void launchBottomTab(Data data){
        // The bottom-tab path builds a BottomTabAction.Data with the tab set to "tv" and a backup
        // channel id, then launches it through the stored context.
        BottomTabAction.Data tabdata = new BottomTabAction.Data();
        tabdata.tab = "tv";
        tabdata.backupChannelFromId = "t2214612";
        BottomTabAction.launchBottomTab(context,tabdata);
    }

    public static class Data implements IActionData {
        public String categoryId;
        public String openValue;
        public int openType;
    }
}
