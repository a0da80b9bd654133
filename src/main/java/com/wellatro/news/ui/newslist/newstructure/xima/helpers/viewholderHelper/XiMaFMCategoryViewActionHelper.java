/*
 * Handles a tap on a category: it first sends a report event with the category name, then opens
 * that category's album list with a freshly created MediaReportElement.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

import unnamed.MediaReportFactory;
import unnamed.ReportEvent;

public class XiMaFMCategoryViewActionHelper {

    public void onClick(Context context, String categoryId, String categoryName) {
        new ReportEvent.Builder(2502).page(301).addParam("category", categoryName).send();
        XimaRouterActivity.launchToAlbumListPage(context, categoryId, categoryName, MediaReportFactory.create(null, null));
    }
}
