/*
 * Opens Migu TV content from a parsed payload: tvType picks live or video, actionType picks a
 * native activity or an H5 page, and openValue supplies the id or address. The context comes from
 * updateRefreshDataAndContext and is passed to MiguTvChannelListCardActionHelper, so that call
 * must come first.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListCardActionHelper;

public class MiguTvStationAction implements ITemplateAction<MiguTvStationAction.Data> {
    private Context context;
    private MiguTvChannelListCardActionHelper miguTvChannelListCardActionHelper = new MiguTvChannelListCardActionHelper();

    public static final String ACTIONTYPE_NATIVE = "native";
    public static final String ACTIONTYPE_H5 = "h5";

    public static final String TVTYPE_LIVE = "live";
    public static final String TVTYPE_VIDEO = "video";

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) return;

        Data data = parser.parse();
        // A switch on a String needs a non-null tvType; values other than live and video launch
        // nothing.
        switch (data.tvType) {
            case TVTYPE_LIVE:
                launchTvLive(data);
                break;
            case TVTYPE_VIDEO:
                launchVideo(data);
                break;
        }
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.context = context;
    }

    private void launchTvLive(Data data) {
        switch (data.actionType) {
            case ACTIONTYPE_NATIVE:
                // The native path casts the stored context to Activity, so it must be one;
                // openValue becomes prdCountId and requestTime is set to zero.
                MiguBundleParams params = new MiguBundleParams();
                params.prdCountId = data.openValue;
                params.requestTime = 0L;
                miguTvChannelListCardActionHelper.startMiguTvActivityFromMiguChannel((Activity) context, params);
                break;
            case ACTIONTYPE_H5:
                // Live and video H5 launches differ only in the boolean passed as the second
                // argument, which is false here and true for video.
                miguTvChannelListCardActionHelper.launchH5Activity(context, false, data.openValue, "");
                break;

        }
    }

    private void launchVideo(Data data) {
        switch (data.actionType) {
            case ACTIONTYPE_NATIVE:
                MiguBundleParams params = new MiguBundleParams();
                // For video, openValue is used as the doc id instead of prdCountId, and no request
                // time is set.
                params.docid = data.openValue;
                miguTvChannelListCardActionHelper.startMiguMovieActivity((Activity) context, params);
                break;

            case ACTIONTYPE_H5:
                miguTvChannelListCardActionHelper.launchH5Activity(context, true, data.openValue, "");
                break;
        }
    }

    public static class Data implements IActionData {
        public String actionType;
        public String tvType;
        public String openValue;
    }
}
