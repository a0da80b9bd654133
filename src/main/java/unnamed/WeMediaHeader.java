package unnamed;

import com.wellatro.news.ui.newslist.data.IWeMediaInfo;

/** A card from a media account: gives the account's channel and whether to show its subscribe ("book") button. */
public interface WeMediaHeader extends IWeMediaInfo {
    boolean showBookButtuon();
}
