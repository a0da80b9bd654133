package com.wellatro.apidatasource.api.xima.reponse;

import androidx.annotation.Keep;

/** The Ximalaya ranking lists, as the current api returns them; same shape as XimaRankData. */
@Keep
public class XimaRankDataV2 extends XimaRankData {
    private static final long serialVersionUID = 1L;
}
