/*
 * Builds and recycles ad card views for a news list. getView maps an ad's channel type to a
 * template layout, and inflateCard reuses or inflates the view, fills it, and shows or collapses
 * it depending on whether the card is valid. Shown ad cards are reported to a template recycler,
 * and recycleView reports them as gone when the list drops their views. Advertorial news items go
 * through a separate news recycler. clearAll and onDataSetChanged reset both recyclers when the
 * list contents change.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellatro.ad.ui.feed.AdBaseCardView;
import com.wellatro.ad.ui.feed.AdCardTemplate19;
import com.wellatro.ad.ui.feed.AdCardTemplate7;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

public class CardViewFactory {
    /**
     * Both recyclers are built only when the host's refreshable view is a ListView.
     */
    private TemplateCardRecycler templateRecycler;
    private NewsCardRecycler newsRecycler;
    private LayoutInflater inflater;
    private NewsListHost adapterHelper;


    /**
     * Night-mode state, read once in the constructor.
     */
    private boolean enabled;

    public CardViewFactory(NewsListHost helper, LayoutInflater inflater) {
        enabled = NightModeSettings.getInstance().isNightMode();
        adapterHelper = helper;
        this.inflater = inflater;

        if (helper.getRefreshableView() instanceof ListView) {
            final ListView listView = (ListView) (helper.getRefreshableView());
            templateRecycler = new TemplateCardRecycler(listView);
            newsRecycler = new NewsCardRecycler(listView);
        }
    }

    public View getView(final ListItem item, final int position, View convertView, ViewGroup parent, boolean showDivider) {
        View view = convertView;
        // Types 3 and 33 share one layout; any type not listed returns convertView unchanged,
        // which may be null.
        switch (item.card.adsChannelType) {
            case 3:
            case 33:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_3, item, showDivider);
                break;
            case 4:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_4, item, showDivider);
                break;
            case 5:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_5, item, showDivider);
                break;
            case 7:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_7, item, showDivider);
                break;
            case 8:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_8, item, showDivider);
                break;
            case 9:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_9, item, showDivider);
                break;
            case 10:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_10, item, showDivider);
                break;
            case 11:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_11, item, showDivider);
                break;
            case 13:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_13, item, showDivider);
                break;
            case 15:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_15, item, showDivider);
                break;
            case 19:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_19, item, showDivider);
                break;
            case 20:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_20, item, showDivider);
                break;
            case 21:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_21, item, showDivider);
                break;
            case 23:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_23, item, showDivider);
                break;
            case 25:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_25, item, showDivider);
                break;
            case 26:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_26, item, showDivider);
                break;
            case 29:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_29, item, showDivider);
                break;
            case 30:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_30, item, showDivider);
                break;
            case 31:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_31, item, showDivider);
                break;
            case 39:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_39, item, showDivider);
                break;
            case 40:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_40, item, showDivider);
                break;
            case 41:
                view = inflateCard(position, view, parent, R.layout.card_ad_template_41, item, showDivider);
                break;
            default:
                break;
        }

        return view;
    }

    /**
     * Called when a row view leaves the list. Ad cards release their ad and report the AdCard
     * stored in their ListItem tag as gone. News cards report only advertorials.
     */
    public void recycleView(View view) {
        if (view instanceof AdBaseCardView) {
            ((AdBaseCardView) view).releaseAd();
            if (view instanceof AdCardTemplate7) {
                if (view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (HipuApplication.getInstance().compactAdLayout) {
                        AdCardTemplate7 ad7 = (AdCardTemplate7) view;
                    }
                }
            }

            // Template 19 cards are put back to their initial display state before reuse.
            if (view instanceof AdCardTemplate19) {
                ((AdCardTemplate19) view).initDisplayState();
            }

            // Invalid cards were tagged null in inflateCard, so they are never reported as gone
            // here.
            Object tag = view.getTag();
            if (tag instanceof ListItem) {
                ListItem li = (ListItem) tag;
                if (li.data instanceof AdCard) {
                    AdCard card = (AdCard) li.data;
                    templateRecycler.onCardDisappear(card);
                    LogUtils.logVerbose("Recycler", "Ad disappear");
                }
            }
        } else if (view instanceof NewsBaseCardView) {
            Object tag = view.getTag();
            if (tag instanceof ListItem) {
                ListItem li = (ListItem) tag;
                if (li.data instanceof NewsItem2) {
                    NewsItem2 item = (NewsItem2) li.data;
                    // Only items with advertorialFlag 1 are reported, matching the news items this
                    // factory tracks.
                    if (item.advertorialFlag == 1) {
                        newsRecycler.onCardDisappear(item);
                        LogUtils.logVerbose("Recycler", "Advertioral disappear");
                    }
                }
            }
        }
    }

    /**
     * Null items are ignored; any other item is reported to the news recycler as shown.
     */
    public void bindNews(NewsItem2 item) {
        if (item != null) {
            newsRecycler.onCardAppear(item);
        }
    }

    public void clearAll() {
        templateRecycler.clear();
        newsRecycler.clear();
    }

    /**
     * convertView is reused without checking which layout it came from, so the list must hand back
     * only views inflated from the same template.
     */
    private View inflateCard(int position, View convertView, ViewGroup parent, int layoutResId, ListItem item, boolean showDivider) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(layoutResId, parent, false);
        }

        // The item's data must be an AdCard and the view an AdBaseCardView, or these casts throw
        // ClassCastException.
        final AdCard card = (AdCard) item.data;
        final AdBaseCardView cardView = (AdBaseCardView) view;
        if (card.isValid()) {
            cardView.setItemData(adapterHelper, position, item, showDivider, true);

            // recycleView reads this tag to find the card when the view is dropped.
            cardView.setTag(item);

            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            // A view collapsed earlier for an invalid card is made visible again with wrap_content
            // height.
            if (cardView.getVisibility() == View.GONE) {
                cardView.setVisibility(View.VISIBLE);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                cardView.setLayoutParams(layoutParams);
            }

            // Each bind of a valid card reports an appearance to the template recycler.
            templateRecycler.onCardAppear(card);
        } else {
            // Clearing the tag keeps recycleView from reporting this card.
            cardView.setTag(null);
            if (cardView.getVisibility() == View.VISIBLE) {
                ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                // Height 1 together with GONE collapses the row; this is done only while the view
                // is still visible.
                layoutParams.height = 1;
                cardView.setLayoutParams(layoutParams);
                cardView.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /** The view of an ad card row (see getView). */
    public View getAdView(ListItem item, int position, View convertView, ViewGroup parent, boolean showDivider) {
        return getView(item, position, convertView, parent, showDivider);
    }

    public void registerNewsItem(NewsItem2 item) {
        bindNews(item);
    }

    /** The list's items were replaced: the recycled cards of the old items are dropped. */
    public void onDataSetChanged() {
        clearAll();
    }
}
