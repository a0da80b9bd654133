/*
 * Action helper for the broadcasting station header card. Its two launch methods open
 * FMStationActivity on the my-stations tab or the category tab, passing the enum constant's
 * ordinal as the item type. The launch context comes from the two-argument constructor or from
 * updateRelatedData. The no-argument constructor and createFrom leave it null, so
 * updateRelatedData must run before a launch.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.Context;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.BroadcastingStationTitleCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationActivity;

/**
 * 广播台Header的action处理
 */
public class BroadCastStationHeaderViewHelper implements IActionHelper<BroadcastingStationTitleCard> {

    private Context mContext;
    private RefreshData refreshData;

    public BroadCastStationHeaderViewHelper(){}

    public static BroadCastStationHeaderViewHelper createFrom(){
        return new BroadCastStationHeaderViewHelper();
    }


    public BroadCastStationHeaderViewHelper(final RefreshData refreshData,final Context context){
        this.refreshData = refreshData;
        mContext = context;
    }

    public void launchBookPage(){
        // Sends the ordinal, so reordering ItemType changes the number this passes.
        FMStationActivity.launch(mContext,FMStationActivity.ItemType.MY_STATIONS.ordinal());
    }

    public void launchClassificationPage(){
        FMStationActivity.launch(mContext,FMStationActivity.ItemType.FM_CATEGORY.ordinal());

    }


    @Override
    public void updateRelatedData(ActionHelperRelatedData relatedData) {
        // Replaces both fields with the values carried by the related data.
        refreshData = relatedData.refreshData;
        mContext = relatedData.context;
    }
}
