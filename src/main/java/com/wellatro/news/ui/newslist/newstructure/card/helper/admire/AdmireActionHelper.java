/*
 * Routes each card action (admire, dislike, open source, query status) to one of two delegate
 * helpers, picked on every call from the item's runtime type and whether its user or channel
 * payload is present. The delegates are injected through the setters and may be left null. When no
 * delegate fits, each action returns without touching the callback.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.admire;

import com.wellatro.news.ui.newslist.data.IAdmirable;
import com.wellatro.news.ui.newslist.data.IUgcInfo;
import com.wellatro.news.ui.newslist.data.IWeMediaInfo;

public class AdmireActionHelper implements IAdmireActionHelper<IAdmirable> {
    private IAdmireActionHelper<IUgcInfo> ugcActionHelper;
    private IAdmireActionHelper<IWeMediaInfo> weMediaActionHelper;

    @Override
    public void admire(IAdmirable admirableInfo, IAdmireActionHelper.IUiCallback uiCallback) {
        // The null check keeps an unmatched item from throwing. The helper is chosen again on the
        // next line.
        if (chooseActionHelper(admirableInfo) == null){
            return;
        }
        chooseActionHelper(admirableInfo).admire(admirableInfo, uiCallback);
    }

    /**
     * Tests the user branch first, so an item implementing both interfaces goes to the user helper
     * when getUgcInfo() is non-null. If getUgcInfo() is null but a channel is present, it falls
     * through to the channel helper. Otherwise returns null.
     */
    public IAdmireActionHelper chooseActionHelper(IAdmirable admirableInfo) {

        if (admirableInfo instanceof IUgcInfo && ((IUgcInfo) admirableInfo).getUgcInfo() != null && ugcActionHelper != null) {
            return ugcActionHelper;
        }
        if (admirableInfo instanceof IWeMediaInfo && ((IWeMediaInfo) admirableInfo).getWeMediaChannel() != null && weMediaActionHelper != null) {
            return weMediaActionHelper;
        }
        return null;

    }

    @Override
    public void dislike(IAdmirable admirableInfo, IAdmireActionHelper.IUiCallback uiCallback) {
        if (chooseActionHelper(admirableInfo) == null){
            return;
        }
        chooseActionHelper(admirableInfo).dislike(admirableInfo, uiCallback);
    }

    @Override
    public void launchSource(IAdmirable admirableInfo, IAdmireActionHelper.IUiCallback uiCallback) {
        if (chooseActionHelper(admirableInfo) == null){
            return;
        }
        chooseActionHelper(admirableInfo).launchSource(admirableInfo, uiCallback);
    }

    @Override
    public void requestStatus(IAdmirable admirableInfo, IAdmireActionHelper.IUiCallback uiCallback) {
        if (chooseActionHelper(admirableInfo) == null){
            return;
        }
        chooseActionHelper(admirableInfo).requestStatus(admirableInfo, uiCallback);
    }

    public void setUgcActionHelper(IAdmireActionHelper<IUgcInfo> ugcActionHelper) {
        this.ugcActionHelper = ugcActionHelper;
    }

    public void setWeMediaActionHelper(IAdmireActionHelper<IWeMediaInfo> weMediaActionHelper) {
        this.weMediaActionHelper = weMediaActionHelper;
    }
}
