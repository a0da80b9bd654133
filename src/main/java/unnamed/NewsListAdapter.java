/*
 * Shows a feed of mixed cards in a list. notifyDataSetChanged rebuilds the items list from the
 * bound BaseNewsList through CardListBuilder, adds a group header while the host is fetching, and
 * tidies the last-refresh marker. getView then maps each item's CardType to a card view and binds
 * it. The view type is the CardType ordinal, so a recycled view handed back by the list always
 * comes from the same card type, and each create method can cast it and rebind it, building a new
 * card only when none is given. Data appears only after bind followed by notifyDataSetChanged,
 * because getCount reports zero while no data source is set. When the host's refreshable view is a
 * ListView, a CardViewFactory is created and receives recycled views, registered news items and ad
 * requests.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.ad.ui.feed.AdBaseCardView;
import com.wellatro.ad.ui.feed.AdCardTemplate41;
import com.wellatro.ad.ui.feed.AdCardTemplate7;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.cardWidgets.AppCardLikeNewsView;
import com.wellatro.news.ui.newslist.cardWidgets.AppCardWithNewsView;
import com.wellatro.news.ui.newslist.cardWidgets.AppRecommendCheckCardView;
import com.wellatro.news.ui.newslist.cardWidgets.AppRecommendCheckWithRedIconCardView;
import com.wellatro.news.ui.newslist.cardWidgets.AppRecommendFourImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.AppRecommendOneImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.AudioCardView;
import com.wellatro.news.ui.newslist.cardWidgets.AudioListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.BaikeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.BeautyCardView;
import com.wellatro.news.ui.newslist.cardWidgets.CarQuotedPriceCardView;
import com.wellatro.news.ui.newslist.cardWidgets.CardExternalSearchView;
import com.wellatro.news.ui.newslist.cardWidgets.CardGroupAppChnsHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.CardGroupChnsHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.CardSearchChannelView;
import com.wellatro.news.ui.newslist.cardWidgets.ChannelRecommendCardView;
import com.wellatro.news.ui.newslist.cardWidgets.CityActivityCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ColumnCardView;
import com.wellatro.news.ui.newslist.cardWidgets.CommonFooterCardView;
import com.wellatro.news.ui.newslist.cardWidgets.CommonHeaderCardView;
import com.wellatro.news.ui.newslist.cardWidgets.FendaCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ForumItemCardView;
import com.wellatro.news.ui.newslist.cardWidgets.FunctionCardView;
import com.wellatro.news.ui.newslist.cardWidgets.GalleryCardView;
import com.wellatro.news.ui.newslist.cardWidgets.GoChinaCardView;
import com.wellatro.news.ui.newslist.cardWidgets.HitMovieCardView;
import com.wellatro.news.ui.newslist.cardWidgets.HotSearchCardView;
import com.wellatro.news.ui.newslist.cardWidgets.InterestGraphCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ItineraryCardView;
import com.wellatro.news.ui.newslist.cardWidgets.JokeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ListNaviTabCardView;
import com.wellatro.news.ui.newslist.cardWidgets.LiveSportsView;
import com.wellatro.news.ui.newslist.cardWidgets.Local58CardView;
import com.wellatro.news.ui.newslist.cardWidgets.MovieDescriptionCardView;
import com.wellatro.news.ui.newslist.cardWidgets.MovieReviewCardView;
import com.wellatro.news.ui.newslist.cardWidgets.MultiImageNewsCardView;
import com.wellatro.news.ui.newslist.cardWidgets.MusicItemCardView;
import com.wellatro.news.ui.newslist.cardWidgets.News2EqualSizeImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.News3EqualSizeImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBigImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsNoImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsSmallFrontCardView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsSmallImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.OlympicChampionCardView;
import com.wellatro.news.ui.newslist.cardWidgets.OlympicGoldCardView;
import com.wellatro.news.ui.newslist.cardWidgets.OlympicNewsListHeaderCardView;
import com.wellatro.news.ui.newslist.cardWidgets.OlympicTallyCardView;
import com.wellatro.news.ui.newslist.cardWidgets.OneLeftPictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.OnlyTitleHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.PKCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PhoneOfferCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGallery1Above2BottomPicturesCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGallery1PictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGallery2Above1BottomPicturesCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGallery2PicturesCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGallery4PicturesCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGalleryOutsideChannelBigPictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.PictureGalleryOutsideChannelSmallPictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.QAListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.RecChnListCardView;
import com.wellatro.news.ui.newslist.cardWidgets.RecommendedAppsInHorizontalCardView;
import com.wellatro.news.ui.newslist.cardWidgets.RecommendedChannelWithImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.RecommendedImageChannelCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ReminderCardView;
import com.wellatro.news.ui.newslist.cardWidgets.StockIndexCardView;
import com.wellatro.news.ui.newslist.cardWidgets.StockMarketCardView;
import com.wellatro.news.ui.newslist.cardWidgets.TestingCardView;
import com.wellatro.news.ui.newslist.cardWidgets.ThreeCardofOneLeftPictureCardView;
import com.wellatro.news.ui.newslist.cardWidgets.VideoLiveForFlowCardView;
import com.wellatro.news.ui.newslist.cardWidgets.VideoLiveWithLargeImageCardView;
import com.wellatro.news.ui.newslist.cardWidgets.WeatherCardView;
import com.wellatro.news.ui.newslist.cardWidgets.WeiboCardView;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
	private static final String TAG = NewsListAdapter.class.getSimpleName();
	/**
	 * Host that supplies the context, the refreshable view, the current group and the fetching
	 * state; most card binders receive it as well.
	 */
	NewsListHost listHost;
	/**
	 * Source of the raw news list. It is null until bind, and while null getCount reports zero and
	 * notifyDataSetChanged empties items.
	 */
	BaseNewsList dataSource;
	/**
	 * Channel type from bind, -1 before it. bindBaseCard turns it into the refresh flag, and many
	 * binders receive it unchanged.
	 */
	int channelType;
	String channelId;
	String channelName;
	/**
	 * Fallback source text written onto audio cards when overrideSource is empty.
	 */
	String defaultSource;
	/**
	 * When non-empty, this text replaces the source of every audio card bound, whatever the card
	 * carried before.
	 */
	String overrideSource;
	private LayoutInflater inflater;
	/**
	 * Cards currently shown, in display order. Each notifyDataSetChanged replaces it with a
	 * freshly built list, or clears it when no data source is bound.
	 */
	private ArrayList<ListItem> items;
	/**
	 * Passed to CardListBuilder.buildCardList on every rebuild; stays true until bind sets it.
	 */
	boolean useCache;

	/**
	 * Created only when the host's refreshable view is a ListView, so it stays null for a
	 * RecyclerView host.
	 */
	private CardViewFactory cardFactory;

	private int scrollPos;
	protected Handler handler;

	public NewsListAdapter(NewsListHost host) {
		// Every field gets a default first; the host-dependent inflater, host reference and
		// factory are filled in just below.
		inflater = null;
		dataSource = null;
		items = new ArrayList<ListItem>();
		useCache = true;
		listHost = null;
		channelType = -1;
		channelId = null;
		channelName = null;
		defaultSource = null;
		overrideSource = null;
		scrollPos = -1;
		handler = new Handler();

		// The inflater is taken from the host's context, and every layout inflated by this adapter
		// uses it.
		inflater = LayoutInflater.from(host.getContext());
		listHost = host;
		// Only a ListView host gets a CardViewFactory. The recycler listener passes each view to
		// the factory as it moves to the scrap heap, before the list reuses it for another
		// position.
		if(listHost.getRefreshableView() instanceof ListView){
			cardFactory = new CardViewFactory(listHost, inflater);
			((ListView) listHost.getRefreshableView()).setRecyclerListener(new AbsListView.RecyclerListener() {
				@Override
				public void onMovedToScrapHeap(View view) {
					cardFactory.recycleView(view);
				}
			});
		} else if(listHost.getRefreshableView() instanceof RecyclerView){
			((RecyclerView) listHost.getRefreshableView()).setRecyclerListener(new RecyclerView.RecyclerListener() {
				@Override
				public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
				}
			});
		}
		dataSource = null;
	}

	/**
	 * Stores the data source and channel settings without refreshing the list. The caller must
	 * call notifyDataSetChanged afterwards for the new data to show.
	 */
	public void bind(BaseNewsList bnl, int channelType, String channelId, String channelName, boolean isSearchResultList, boolean useCache, String defaultSource,
			String overrideSource) {
		this.dataSource = bnl;
		this.channelType = channelType;
		this.channelId = channelId;
		this.channelName = channelName;
		this.useCache = useCache;
		this.defaultSource = defaultSource;
		this.overrideSource = overrideSource;
	}

	@Override
	public void notifyDataSetChanged() {
		if (dataSource != null) {
			loadHeaderInfo();
			// The steps run in a fixed order: the list is built first, the group header is then
			// inserted at index 0, and marker cleanup runs last so it works on the final sequence.
			items = CardListBuilder.buildCardList(dataSource.getNewsList(), useCache);
			addGroupHeader();
			cleanupRefreshMarkers();
		} else {
			// With no data source the old items are dropped; getCount already returns zero in this
			// state.
			items.clear();
		}

		// Lets a ListView host's factory react to the rebuild; a RecyclerView host has no factory.
		if(cardFactory != null){
			cardFactory.onDataSetChanged();
		}

		// Called last so that the list calls getCount and getView against the rebuilt items.
		super.notifyDataSetChanged();
	}

	/**
	 * Removes a section divider that sits just before the last-refresh marker, flags the item
	 * after the marker, and removes a marker at the end. Example: [A, DIVIDER, LAST, B] becomes
	 * [A, LAST, B] with B.afterLastRefresh set, while [A, LAST] becomes [A].
	 */
	private void cleanupRefreshMarkers() {
		if (items == null){
			return;
		}
		int count = items.size();
		// drop a section divider directly before LAST_REFRESH_POS
		// and flag the item that follows LAST_REFRESH_POS
		ListItem.CardType itemType = ListItem.CardType.CARD_UNKNOWN;
		// itemType starts as CARD_UNKNOWN, so the element at index 0 never has a divider before it
		// and remove(i - 1) is never called with i at 0.
		ListItem.CardType prevItemType;
		for (int i = 0; i < count; i++) {
			prevItemType = itemType;
			itemType = items.get(i).cardType;
			if (itemType == ListItem.CardType.LAST_REFRESH_POS && prevItemType == ListItem.CardType.SECTION_DIVIDER) {
				// After the divider goes, the marker sits at i - 1. Stepping i back means the next
				// pass reads the element that slid into place, while itemType still holds
				// LAST_REFRESH_POS, so that element gets flagged below.
				items.remove(i - 1);
				count = items.size();
				i--;
			}
			// This flag reaches LiveSportsView through createLiveSportsCard.
			if (prevItemType == ListItem.CardType.LAST_REFRESH_POS) {
				items.get(i).afterLastRefresh = true;
			}
		}
		// After the loop itemType holds the type of the last element. On an empty list it stays
		// CARD_UNKNOWN and nothing is removed.
		if (itemType == ListItem.CardType.LAST_REFRESH_POS) {
			// remove a trailing last refresh position marker
			try {
				items.remove(count - 1);
			} catch (IndexOutOfBoundsException e) {
			}
		}
	}

	/**
	 * Adds a header only while the host is fetching. It is an app-group header or a plain group
	 * header, chosen by the host's current group; getView later fills it from listHost.getGroup()
	 * rather than from the item data.
	 */
	private void addGroupHeader() {
		// insert the group header as the first item
		if (listHost.isFetching()) {
			ListItem groupItem;
			if (listHost.getGroup().isAppGroup()) {
				groupItem = new ListItem(ListItem.CardType.GROUP_APP_HEADER, new GroupAppHeaderData(listHost.getGroup()));
			} else {
				groupItem = new ListItem(ListItem.CardType.GROUP_HEADER, new GroupHeaderData(listHost.getGroup()));
			}
			items.add(0, groupItem);
		}
	}

	private void loadHeaderInfo() {
		if (dataSource != null && listHost != null) {
			List newsList = dataSource.getNewsList();

			if (newsList != null && !newsList.isEmpty()) {

				String s = HipuApplication.getInstance().headerInfo;

			}
		}
	}

	@Override
	public int getCount() {
		// Reports zero whenever no data source is bound, even if items still holds cards.
		return (null == dataSource) ? 0 : items.size();
	}

	/**
	 * Removes the entry from the data source, not from items, and then rebuilds items from the
	 * source. It does nothing for a null id or when no source is bound.
	 */
	public void updateWithId(String id) {
		if (dataSource != null && items != null && id != null) {
			dataSource.removeItem(id);
			notifyDataSetChanged();
		}
	}

	@Override
	public Object getItem(int position) {
		ListItem item = null;
		// An out-of-range position gives null instead of an exception, and getView shows a
		// placeholder for it.
		try {
			item = items.get(position);
		} catch (IndexOutOfBoundsException e) {
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift whenever items is rebuilt or an entry is removed.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Unlike getItem, this throws on an out-of-range position.
		ListItem item = items.get(position);
		// The ordinal as view type ties each recycled view to a single CardType. That is what lets
		// every create method cast the view it is given without checking.
		return item.cardType.ordinal();
	}

	@Override
	public int getViewTypeCount() {
		// There is one view type per CardType constant, so every ordinal returned above is in
		// range.
		return ListItem.CardType.values().length;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View result = null;
		ListItem item = (ListItem) getItem(position);

		// Null only for an out-of-range position.
		if (item == null) {
			LogUtils.logWarn(TAG, "news list view, news item item == null found *");
			result = createPlaceholderView(parent);
		} else {
			// A recycled card may keep a fixed height from an earlier binding. Setting it back to
			// wrap content lets the new item size the row; other views keep their layout params.
			if (view != null) {
				if (view.getLayoutParams() != null) {
					if (view instanceof NewsBaseCardView || view instanceof AdBaseCardView) {// reset the recycled card's height to wrap content
						view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
					}
				}
			}
			// Each branch sends one CardType to its binder. Some types share a view class but
			// still recycle separately because their ordinals differ: VIDEO_LIVE_SMALL and
			// NOVEL_PROMOTION reuse the small-image news card, and REC_CHANNEL and
			// RECOMMEND_CHANNEL_LIST share RecChnListCardView.
			try {
				if (item.cardType == ListItem.CardType.NEWS_SMALL_FONT) {
					result = createNewsSmallFrontCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.NEWS_NO_IMAGE) {
					result = createNewsNoImageCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.NEWS_ONE_IMAGE) {
					result = createNewsSmallImageCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.NEWS_MULTI_IMAGE) {
					result = createMultiImageNewsCard(position, view, parent, item);
				} else if (item.cardType.isAd()) {

					{
						// A template 9 ad shown inside a ContentListActivity, or when the host's
						// source type is 1, is replaced by the placeholder and returned at once,
						// so no item error is reported for it.
						if (((AdCard) item.card).getTemplate() == 9 && (listHost.getContext() instanceof ContentListActivity || listHost.getSourceType() == 1)) {
							result = createPlaceholderView(parent);
							return result;
						}

						// Ad views are obtained from cardFactory rather than built here.
						result = cardFactory.getAdView(item, position, view, parent, false);
						// Template-specific steps run on the returned view: a template 7 card gets
						// its mask and a template 41 card is started with autoPlayOnWifi.
						if (result instanceof AdCardTemplate7) {
							((AdCardTemplate7) result).addMask();
						}else if (result instanceof AdCardTemplate41) {
							((AdCardTemplate41)result).autoPlayOnWifi();
						}
					}
				} else if (item.cardType == ListItem.CardType.SECTION_DIVIDER) {
					// The divider has no per-item data, so a recycled divider is returned
					// unchanged.
					result = view;
					if (result == null) {
						result = inflater.inflate(R.layout.card_news_item_section_divider, parent, false);
					}
				} else if (item.cardType == ListItem.CardType.NEWS_BIG_IMAGE) {
					result = createNewsBigImageCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.NEWS_2_EQUAL_SIZE_IMAGE) {
					result = createNews2EqualSizeImageCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.NEWS_3_EQUAL_SIZE_IMAGE) {
					result = createNews3EqualSizeImageCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.HOT_SEARCH) {
					result = createHotSearchCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.FUNCTION) {
					result = createFunctionCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.JOKE) {
					result = createJokeCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.PICTURE) {
					result = createBeautyCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.PK) {
					result = createPKCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.REC_CHANNEL) {
					result = createRecChnListCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.COMMON_HEADER) {
					result = createCommonHeaderCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.COMMON_FOOTER) {
					result = createCommonFooterCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.LOADING_FOOTER) {
					result = view;
					if (result == null) {
						// The footer TextView is handed to the host only when the layout is first
						// inflated. A recycled footer is returned without registering again.
						result = inflater.inflate(R.layout.card_news_loading_footer_layout, parent, false);
						TextView tv = (TextView) result.findViewById(R.id.footer);
						listHost.setFooterView(tv);
					}
				} else if (item.cardType == ListItem.CardType.TESTING) {
					result = createTestingCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.BAIKE) {
					result = createBaikeCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.EXTERNAL_SEARCH) {
					result = createExternalSearchCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.SEARCH_CHANNEL_LIST) {
					result = createSearchChannelCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.STOCK_INDEX) {
					result = createStockIndexCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.GROUP_HEADER) {
					result = createGroupChannelsHeaderCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.GROUP_APP_HEADER) {
					result = createGroupAppChannelsHeaderCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.STOCK_MARKET) {
					result = createStockMarketCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.LOCAL_58_CARD) {
					result = createLocal58Card(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.AUDIO) {
					result = createAudioCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.LAST_REFRESH_POS) {
					// The last-refresh marker view depends on neither the item nor the position.
					result = createLastReadPosView(view, parent);
				} else if (item.cardType == ListItem.CardType.SINGLE_QA_CARD) {
					result = createQAListCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.RECOMMEND_CHANNEL_LIST_TOP) {
					result = createTopChannelListCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.RECOMMEND_CHANNEL_LIST_TOP_WITH_IMAGE) {
					result = createRecommendedChannelWithImageCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.RECOMMEND_CHANNEL_LIST) {
					result = createRecChnListCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.RECOMMEND_IMAGE_CHANNEL_LIST_TOP) {
					result = createRecommendedImageChannelCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.FORUM_CARD) {
					result = createForumItemCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.WEIBO_CARD) {
					result = createWeiboCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.INTEREST_GRAPH_CARD) {
					result = createInterestGraphCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.ITINERARY_CARD) {
					result = createItineraryCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.LIVE_SPORTS_CARD) {
					result = createLiveSportsCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.WEATHER_CARD) {
					result = createWeatherCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.APP_RECOMMEND_FOUR_IMAGE_CARD) {
					result = createAppRecommendFourImageCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.APP_RECOMMEND_ONE_IMAGE_CARD) {
					result = createAppRecommendOneImageCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.MUSIC_ITEM_CARD) {
					result = createMusicItemCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.VIDEO_LIVE_LARGE) {
					result = createVideoLiveLargeCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.VIDEO_LIVE_SMALL) {
					// Small live video items use the same small-image news card as NEWS_ONE_IMAGE.
					result = createNewsSmallImageCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.VIDEO_LIVE_FLOW) {
					result = createVideoLiveFlowCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.COLUMN_CARD) {
					result = createColumnCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.GALLERY_CARD) {
					result = createGalleryCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.NEWS_1_LEFT_BIG_IMAGE) {
					result = createOneLeftPictureCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.NEWS_1_LEFT_BIG_IMAGE_AND_2_EQUAL_SIZE_IMAGE) {
					result = createThreeCardOneLeftPictureCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_BIG_PICTURE) {
					result = createPictureGalleryOutsideBigCard(position, view, parent,item);
				} else if (item.cardType == ListItem.CardType.PICTURE_GALLERY_OUTSIDE_CHANNEL_SMALL_PICTURE) {
					result = createPictureGalleryOutsideSmallCard(position, view, parent,item);
				} else if (item.cardType == ListItem.CardType.PICTURE_GALLERY_1_PICTURE) {
					result = createPictureGallery1PictureCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.PICTURE_GALLERY_4_PICTURES) {
					result = createPictureGallery4PicturesCard(position, view, parent, item);
				}  else if (item.cardType == ListItem.CardType.PICTURE_GALLERY_1_ABOVE_2_BOTTOM) {
					result = createPictureGallery1Above2BottomCard(position, view, parent, item);
				}  else if (item.cardType == ListItem.CardType.PICTURE_GALLERY_2_ABOVE_1_BOTTOM) {
					result = createPictureGallery2Above1BottomCard(position, view, parent, item);
				} else if(item.cardType == ListItem.CardType.PICTURE_GALLERY_2_PICTURES)	{
					result = createPictureGallery2PicturesCard(position, view, parent, item);

				} else if (item.cardType == ListItem.CardType.RECOMMENDED_APPS_IN_HORIZONTAL){
					result = createRecommendedAppsInHorizontalCard(position, view, parent, item);
                } else if (item.cardType == ListItem.CardType.APP_RECOMMEND_CHECK) {
                    result = createAppRecommendCheckCard(position, view, parent, item);
                } else if (item.cardType == ListItem.CardType.GO_CHINA_CARD) {
                    result = createGoChinaCard(position, view, parent, item);
                } else if (item.cardType == ListItem.CardType.APP_RECOMMEND_CHECK_WITH_RED_ICON) {
                    result = createAppRecommendCheckRedIconCard(position, view, parent, item);
                } else if (item.cardType == ListItem.CardType.APPCARD_WITH_NEWS) {
                    result = createAppCardWithNewsCard(position, view, parent, item);
                } else if (item.cardType == ListItem.CardType.APPCARD_LIKE_NEWS) {
                    result = createAppCardLikeNewsCard(position, view, parent, item);
                } else if (item.cardType == ListItem.CardType.OLYMPIC_NEWSLIST_HEADER) {
					result = createOlympicNewsListHeaderCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.OLYMPIC_TALLY_CARD) {
					result = createOlympicTallyCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.OLYMPIC_GOLD_CARD) {
					result = createOlympicGoldCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.OLYMPIC_CHAMPION_NAVI_CARD) {
					result = createOlympicChampionCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.MOVIE_REVIEW_CARD) {
					result = createMovieReviewCard(position, view, parent, item);	
				} else if (item.cardType == ListItem.CardType.MOVIE_DESC_CARD) {
					result = createMovieDescriptionCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.HIT_MOVIE_CARD) {
					result = createHitMovieCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.REMINDER_CARD) {
					result = createReminderCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.ONLY_TITLE_HEADER) {
					result = createOnlyTitleHeaderCard(position, view, parent, item);
				} else if(item.cardType == ListItem.CardType.CITY_ACITVITY) {
					result = createCityActivityCard(position, view, parent, item);
				} else if(item.cardType == ListItem.CardType.PHONE_OFFER) {
					result = createPhoneOfferCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.NOVEL_PROMOTION) {
					result = createNewsSmallImageCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.CHANNEL_RECOMMEND) {
					result = createChannelRecommendCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.FENDA_CARD) {
					result = createFendaCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.AUDIO_LIST) {
					result = createAudioListCard(position, view, parent, item);
				} else if (item.cardType == ListItem.CardType.CAR_QUOTED_PRICE_CARD) {
					result = createCarQuotedPriceCard(position, view, parent, item);
				} else {
					result = view;
				}
			} catch (Exception e) {
				if ("http://a1.feed.example/Website/".startsWith("http://a3")) {
					throw e;
				}
				// If binding throws, the result is cleared so that the step below shows a
				// placeholder and the list keeps going.
				result = null;
			}

			// A null result, whether from a binder or from a failed bind, becomes the one-pixel
			// placeholder, and the card type's ordinal is reported through AnalyticsReporter.
			if (result == null) {
				result = createPlaceholderView(parent);
				AnalyticsReporter.reportListItemError(result.getContext(), item.cardType.ordinal());
			}
		}
		return result;
	}

	/**
	 * The picture gallery binders pass the host and the whole ListItem to the card and set no tag,
	 * unlike the news cards bound through bindBaseCard.
	 */
	private View createPictureGallery1Above2BottomCard(int position, View view, ViewGroup parent, ListItem item) {
		PictureGallery1Above2BottomPicturesCardView cardView = (PictureGallery1Above2BottomPicturesCardView)view;
		if (cardView == null) {
			cardView = new PictureGallery1Above2BottomPicturesCardView(parent.getContext());
		}
		cardView.setItemData(listHost, item);
		return cardView;
	}
	private View createPictureGallery2PicturesCard(int position, View view, ViewGroup parent, ListItem item) {
		PictureGallery2PicturesCardView cardView = (PictureGallery2PicturesCardView)view;
		if (cardView == null) {
			cardView = new PictureGallery2PicturesCardView(parent.getContext());
		}
		cardView.setItemData(listHost, item);
		return cardView;
	}private View createPictureGallery2Above1BottomCard(int position, View view, ViewGroup parent, ListItem item) {
		PictureGallery2Above1BottomPicturesCardView cardView = (PictureGallery2Above1BottomPicturesCardView)view;
		if (cardView == null) {
			cardView = new PictureGallery2Above1BottomPicturesCardView(parent.getContext());
		}
		cardView.setItemData(listHost, item);
		return cardView;
	}
	private View createPictureGallery4PicturesCard(int position, View view, ViewGroup parent, ListItem item) {
		PictureGallery4PicturesCardView cardView = (PictureGallery4PicturesCardView)view;
		if (cardView == null) {
			cardView = new PictureGallery4PicturesCardView(parent.getContext());
		}
		cardView.setItemData(listHost, item);
		return cardView;
	}
	private View createPictureGalleryOutsideBigCard(int position, View view, ViewGroup parent, ListItem item) {
		PictureGalleryOutsideChannelBigPictureCardView cardView = (PictureGalleryOutsideChannelBigPictureCardView) view;
		if (cardView == null) {
			cardView = new PictureGalleryOutsideChannelBigPictureCardView(parent.getContext());
		}
		cardView.setItemData(listHost, item);
		return cardView;
	}
	
	private View createPictureGalleryOutsideSmallCard(int position, View view, ViewGroup parent, ListItem item) {
		PictureGalleryOutsideChannelSmallPictureCardView cardView = (PictureGalleryOutsideChannelSmallPictureCardView) view;
		if (cardView == null) {
			cardView = new PictureGalleryOutsideChannelSmallPictureCardView(parent.getContext());
		}
		// setNeedDerralLoad is called on every bind before setItemData, as the small-image, audio
		// and app-card binders also do.
		cardView.setNeedDerralLoad();
		cardView.setItemData(listHost, item);
		return cardView;
	}

	private View createPictureGallery1PictureCard(int position, View view, ViewGroup parent, ListItem item) {
		PictureGallery1PictureCardView cardView = (PictureGallery1PictureCardView) view;
		if (cardView == null) {
			cardView = new PictureGallery1PictureCardView(parent.getContext());
		}
		cardView.setItemData(listHost, item);
		return cardView;
	}

	/**
	 * Binds through bindBaseCard, so it gets the refresh flag, the tag and factory registration
	 * like the other news cards.
	 */
	private View createThreeCardOneLeftPictureCard(int position, View view, ViewGroup parent, ListItem item) {
		ThreeCardofOneLeftPictureCardView cardView = (ThreeCardofOneLeftPictureCardView) view;
		if (cardView == null) {
			cardView = new ThreeCardofOneLeftPictureCardView(parent.getContext());
		}
		bindBaseCard(cardView, position, item);
		return cardView;
	}

	private View createOneLeftPictureCard(int position, View view, ViewGroup parent, ListItem item) {
		OneLeftPictureCardView cardView = (OneLeftPictureCardView) view;
		if (cardView == null) {
			cardView = new OneLeftPictureCardView(parent.getContext());
		}

		bindBaseCard(cardView, position, item);
		return cardView;
	}

	/**
	 * Builds a transparent row that fills the width and is one pixel high. It stands in wherever a
	 * card cannot or should not be shown, keeping the position filled while taking almost no
	 * space.
	 */
	private View createPlaceholderView(ViewGroup parent) {
		View v = new View(parent.getContext());
		v.setBackgroundColor(parent.getResources().getColor(R.color.transparent));
		v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
		return v;
	}

	/**
	 * Works like bindBaseCard, except that the small-font card takes no refresh flag, only the
	 * host, the item and the channel type.
	 */
	private void bindSmallFrontCard(NewsSmallFrontCardView cardView, int position, ListItem item){
		cardView.setItemData(listHost, item, channelType);
		// Storing the ListItem as the view's tag lets code that holds only the view get back to
		// its item.
		cardView.setTag(item);
		if(item.card instanceof NewsItem2){
			NewsItem2 newsItem = (NewsItem2) item.card;
			// News items are registered with cardFactory on every bind. For a RecyclerView host
			// there is no factory and registration is skipped.
			if (cardFactory != null) {
				cardFactory.registerNewsItem(newsItem);
			}
		}
	}

	private void bindBaseCard(NewsBaseCardView cardView, int position, ListItem item){
		// Example: channelType 13 makes isVideoMode true and so passes isRefresh false;
		// channelType -1, the value before bind, passes true.
		boolean isVideoMode = (channelType == 9 || channelType == 13 || channelType == 15);
		boolean isRefresh = !isVideoMode;
		cardView.setItemData(listHost, item, isRefresh, channelType);
		cardView.setTag(item);
		if(item.card instanceof NewsItem2){
			NewsItem2 newsItem = (NewsItem2) item.card;
			if (cardFactory != null) {
				cardFactory.registerNewsItem(newsItem);
			}
		}
	}

	private View createNewsSmallFrontCard(int position, View view, ViewGroup parent, ListItem item) {
		NewsSmallFrontCardView cardView = (NewsSmallFrontCardView) view;
		if (cardView == null) {
			cardView = new NewsSmallFrontCardView(parent.getContext());
		}
		bindSmallFrontCard(cardView, position, item);
		return cardView;
	}

	private View createNewsNoImageCard(int position, View view, ViewGroup parent, ListItem item) {
		NewsNoImageCardView cardView = (NewsNoImageCardView) view;
		if (cardView == null) {
			cardView = new NewsNoImageCardView(parent.getContext());
		}
		bindBaseCard(cardView, position, item);
		return cardView;
	}

	private View createNewsSmallImageCard(int position, View view, ViewGroup parent, ListItem item) {
		NewsSmallImageCardView cardView = (NewsSmallImageCardView) view;
		if (cardView == null){
			cardView = new NewsSmallImageCardView(parent.getContext());
		}
		// This binder also serves VIDEO_LIVE_SMALL and NOVEL_PROMOTION items, so they get the same
		// deferred-load flag and base binding.
		cardView.setNeedDerralLoad();
		bindBaseCard(cardView, position, item);
		return cardView;
	}

	private View createNewsBigImageCard(int position, View view, ViewGroup parent, ListItem item) {
		NewsBigImageCardView cardView = (NewsBigImageCardView) view;
		if (cardView == null) {
			cardView = new NewsBigImageCardView(parent.getContext());
		}
		bindBaseCard(cardView, position, item);
		return cardView;
	}

	private View createNews2EqualSizeImageCard(int position, View view, ViewGroup parent, ListItem item) {
		News2EqualSizeImageCardView cardView = (News2EqualSizeImageCardView) view;
		if (cardView == null) {
			cardView = new News2EqualSizeImageCardView(parent.getContext());
		}
		bindBaseCard(cardView, position, item);
		return cardView;
	}

	private View createNews3EqualSizeImageCard(int position, View view, ViewGroup parent, ListItem item) {
		News3EqualSizeImageCardView cardView = (News3EqualSizeImageCardView) view;
		if (cardView == null) {
			cardView = new News3EqualSizeImageCardView(parent.getContext());
		}
		bindBaseCard(cardView, position, item);
		return cardView;
	}

	private View createMultiImageNewsCard(int position, View view, ViewGroup parent, ListItem item) {
		MultiImageNewsCardView cardView = (MultiImageNewsCardView) view;
		if (cardView == null) {
			cardView = new MultiImageNewsCardView(parent.getContext());
		}
		bindBaseCard(cardView, position, item);
		return cardView;
	}

	/**
	 * PK cards receive the position and the raw card rather than the ListItem, and are tagged with
	 * the item like the news cards.
	 */
	private View createPKCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new PKCardView(parent.getContext());
		}

		PKCardView pkCardView = (PKCardView) result;
		pkCardView.setItemData(listHost, position, item.card);
		pkCardView.setTag(item);

		return result;
	}

	private View createJokeCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new JokeCardView(parent.getContext());
		}

		JokeCardView card = (JokeCardView) result;
		// position == 0 tells the joke card it is the first row. Adapter positions do not count
		// ListView header rows, so the first real card gets true.
		card.setItemData(listHost, item, position, position == 0, channelType);
		card.setTag(item);

		return result;
	}

	private View createBeautyCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new BeautyCardView(parent.getContext());
		}

		BeautyCardView card = (BeautyCardView) result;
		// Beauty cards always pass false where the joke card passes its first-row flag.
		card.setItemData(listHost, item, position, false, channelType);
		card.setTag(item);

		// The card id is recorded on every bind, which includes rebinding a row when the user
		// scrolls back to it.
		PictureCounter.getInstance().recordPicture(item.card.id);

		return result;
	}

	private View createColumnCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new ColumnCardView(parent.getContext());
		}

		((ColumnCardView) result).setItemData(listHost, item.card);
		return result;
	}

	private View createGalleryCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new GalleryCardView(parent.getContext());
		}

		((GalleryCardView) result).setItemData(listHost, item.card);
		return result;
	}

    /**
     * GoChina cards, like PK cards, receive the position along with the raw card.
     */
    private View createGoChinaCard(int position, View view, ViewGroup parent, ListItem item) {
        View result = view;
        if (result == null) {
            result = new GoChinaCardView(parent.getContext());
        }

        ((GoChinaCardView) result).setItemData(listHost, position, item.card);
        return result;
    }

	private View createRecommendedAppsInHorizontalCard(int position, View view, ViewGroup parent, ListItem item){
		View result = view;
		if (result == null){
			result = new RecommendedAppsInHorizontalCardView(parent.getContext());
		}
		((RecommendedAppsInHorizontalCardView) result).setItemData(listHost, item.card);
		return result;
	}

	/**
	 * Header, footer, Olympic header, testing and hot search cards take the card before the host,
	 * the reverse order of most binders.
	 */
	private View createCommonHeaderCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new CommonHeaderCardView(parent.getContext());
		}

		((CommonHeaderCardView) result).setItemData(item.card, listHost);
		return result;
	}

	private View createOlympicNewsListHeaderCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new OlympicNewsListHeaderCardView(parent.getContext());
		}

		((OlympicNewsListHeaderCardView) result).setItemData(item.card, listHost);
		return result;
	}
	private View createCommonFooterCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new CommonFooterCardView(parent.getContext());
		}

		((CommonFooterCardView) result).setItemData(item.card, listHost);
		return result;
	}

	private View createTestingCard(int position, View view, ViewGroup parent, ListItem item) {
		TestingCardView cardView = (TestingCardView) view;
		if (cardView == null) {
			cardView = new TestingCardView(parent.getContext());
		}
		cardView.setItemData(item.card, listHost);

		return cardView;
	}

	private View createHotSearchCard(int position, View view, ViewGroup parent, ListItem item) {
		HotSearchCardView cardView = (HotSearchCardView) view;
		if (cardView == null) {
			cardView = new HotSearchCardView(parent.getContext());
		}
		cardView.setItemData(item.card, listHost);
		return cardView;
	}

	private View createFunctionCard(int position, View view, ViewGroup parent, ListItem item) {
		FunctionCardView cardView = (FunctionCardView) view;
		if (cardView == null) {
			cardView = new FunctionCardView(parent.getContext());
		}
		// Function, baike, external search, Local58, QA, forum, weibo and similar cards are bound
		// from the card alone, without the host.
		cardView.setItemData(item.card);
		return cardView;
	}

	private View createBaikeCard(int position, View view, ViewGroup parent, ListItem item) {
		BaikeCardView cardView = (BaikeCardView) view;
		if (cardView == null) {
			cardView = new BaikeCardView(parent.getContext());
		}
		cardView.setItemData(item.card);
		return cardView;
	}

	private View createExternalSearchCard(int position, View view, ViewGroup parent, ListItem item) {
		CardExternalSearchView cardView = (CardExternalSearchView) view;
		if (cardView == null) {
			cardView = new CardExternalSearchView(parent.getContext());
		}
		cardView.setItemData(item.card);
		return cardView;
	}

	private View createAudioCard(int position, View view, ViewGroup parent, ListItem item) {
		AudioCardView cardView = (AudioCardView) view;
		if (cardView == null) {
			cardView = new AudioCardView(parent.getContext());
		}
		// overrideSource takes precedence over defaultSource, and when both are empty the card
		// keeps its own source. The card object is changed in place, so the chosen source stays on
		// it after the row is recycled.
		if (!TextUtils.isEmpty(overrideSource)) {
			((AudioCard) item.card).source = overrideSource;
		} else if (!TextUtils.isEmpty(defaultSource)) {
			((AudioCard) item.card).source = defaultSource;
		}
		cardView.setNeedDerralLoad();
		cardView.setItemData(listHost, item, (AudioCard) item.card, position);
		return cardView;
	}

	private View createSearchChannelCard(int position, View view, ViewGroup parent, ListItem item) {
		CardSearchChannelView cardView = (CardSearchChannelView) view;
		if (cardView == null) {
			cardView = new CardSearchChannelView(parent.getContext());
		}
		// This binder reads item.content, not item.card, and expects an ActorInfo there.
		cardView.setItemData((ActorInfo) item.content, listHost);
		return cardView;
	}

	private View createStockIndexCard(int position, View view, ViewGroup parent, ListItem item) {
		StockIndexCardView cardView = (StockIndexCardView) view;
		if (cardView == null) {
			cardView = new StockIndexCardView(parent.getContext());
		}
		cardView.setItemData(item.card);
		// Stock index cards are tagged with their item, while the stock market card below is not.
		cardView.setTag(item);
		return cardView;
	}

	private View createGroupChannelsHeaderCard(int position, View view, ViewGroup parent, ListItem item) {
		CardGroupChnsHeaderView cardView = (CardGroupChnsHeaderView) view;
		if (cardView == null) {
			cardView = (CardGroupChnsHeaderView) inflater.inflate(R.layout.card_group_channels_header, parent, false);
		}
		// The header is filled from the host's current group, not from the ListItem, so it shows
		// whatever group the host holds when the row is bound.
		cardView.setData(listHost.getGroup());
		return cardView;
	}

	private View createGroupAppChannelsHeaderCard(int position, View view, ViewGroup parent, ListItem item) {
		CardGroupAppChnsHeaderView cardView = (CardGroupAppChnsHeaderView) view;
		if (cardView == null) {
			cardView = (CardGroupAppChnsHeaderView) inflater.inflate(R.layout.card_group_app_channels_header, parent, false);
		}
		cardView.setData(listHost.getGroup());
		return cardView;
	}

	private View createStockMarketCard(int position, View view, ViewGroup parent, ListItem item) {
		StockMarketCardView cardView = (StockMarketCardView) view;
		if (cardView == null) {
			cardView = new StockMarketCardView(parent.getContext());
		}
		// position == 0 tells the card it is the first row of the adapter's data.
		cardView.setItemData(item.card, position == 0);
		return cardView;
	}

	private View createLocal58Card(int position, View view, ViewGroup parent, ListItem item) {
		Local58CardView cardView = (Local58CardView) view;
		if (cardView == null) {
			cardView = new Local58CardView(parent.getContext());
		}
		cardView.setItemData(item.card);
		return cardView;
	}

	/**
	 * Finds an ad item by card id, starting from an adapter-relative position. itemViewType is the
	 * exclusive upper index and -1 means size. Returns null when nothing is bound, when adId
	 * is null, or when there is no match.
	 */
	public ListItem findItemByAdId(String adId, int position, int itemViewType) {
		// With no items or no id there is nothing to search.
		if (items == null || adId == null){
			return null;
		}
		// -1 stands for the end of the list, so everything from the start index onward is
		// searched.
		if (itemViewType == -1) {
			itemViewType = items.size();
		}
		// The caller's position counts ListView header rows, and subtracting getHeaderViewsCount
		// turns it into an index into items. Example: position 5 with 2 headers starts the search
		// at index 3, and a result below 0 is clamped to 0.
		int offset = (listHost.getRefreshableView() instanceof ListView) ? ((ListView) listHost.getRefreshableView()).getHeaderViewsCount() : 0;
		position -= offset;
		if (position < 0){
			position = 0;
		}
		// An entry that throws, such as an index past the end or a null card, is skipped and the
		// search goes on up to the bound.
		for (int i = position; i < itemViewType; i++) {
			try {
				ListItem li = items.get(i);
				if (li != null && TextUtils.equals(adId, li.card.id)) {
					return li;
				}
			} catch (Exception e) {
				continue;
			}
		}
		return null;
	}

	/**
	 * A new click listener is set on every bind, replacing the old one, and at click time it reads
	 * the adapter's current channelId and channelType.
	 */
	public View createLastReadPosView(View view, ViewGroup parent) {
		View result = view;
		if (result == null) {
			result = inflater.inflate(R.layout.card_news_last_read_pos_item, parent, false);
		}
		TextView textView = (TextView) result.findViewById(R.id.text);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listHost == null){
					return;
				}
				// The host's loading state is cleared before the click is reported.
				listHost.setLoading(false);
				Context context = view.getContext();
				if (context != null) {
					// Only the two base activity classes provide getPageId, so the page report
					// needs one of them. Other contexts skip that report, but the analytics event
					// below is still sent.
					Channel ch = UserManager.getInstance().getChannelById(channelId);
					if (context instanceof HipuBaseActivity) {
						ActionReporter.reportPageShare302(((HipuBaseActivity) context).getPageId(), ch, HipuApplication.getInstance().pageSource,
								HipuApplication.getInstance().pageAction, channelType);
					}else if (context instanceof HipuBaseAppCompatActivity) {
						ActionReporter.reportPageShare302(((HipuBaseAppCompatActivity) context).getPageId(), ch, HipuApplication.getInstance().pageSource,
								HipuApplication.getInstance().pageAction, channelType);
					}
				}
				AnalyticsReporter.reportEvent(view.getContext(), "refreshByLastPos");
			}
		});
		return result;
	}

	public View createQAListCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new QAListCardView(parent.getContext());
		}
		((QAListCardView) result).setItemData(item.card);
		return result;
	}

	/**
	 * Builds a navigation tab row from either a BannerCard's channel list or a ChannelCard3. The
	 * row's itemType is 34 on the banner path and 35 on the channel path.
	 */
	public View createTopChannelListCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = inflater.inflate(R.layout.card_news_top_rec_chns_line, parent, false);
		}

		ListNaviTabCardView card = (ListNaviTabCardView) result;

        if (item.card instanceof BannerCard) {
            BannerCard recChnCard = (BannerCard) item.card;

            // With no channel list the row is returned without new data, so a recycled row keeps
            // the tabs and itemType it showed before.
            if (recChnCard.channelList == null) {
                return result;
            }

            // Every channel in the list becomes a NaviTabItem with the CHANNEL template. Name,
            // image, id, tag, meta and summary are copied from the ActorInfo.
            int maxShowCount = recChnCard.channelList.size();
            ArrayList<NaviTab> datas = new ArrayList<NaviTab>();
            for (int j = 0; j < maxShowCount; j++) {

				ActorInfo rChnItem = recChnCard.channelList.get(j);
                NaviTabItem chnRec = new NaviTabItem();
                chnRec.template = ColumnItem.ColumnTemplate.CHANNEL;

                chnRec.name = rChnItem.name;
                chnRec.image = rChnItem.image;
				chnRec.id = rChnItem.id;
				chnRec.tag = rChnItem.tag;
				chnRec.meta = rChnItem.meta;

				chnRec.summary = rChnItem.summary;

                datas.add(chnRec);
            }

            card.itemType = 34;
            card.setData(datas);

        } else if (item.card instanceof ChannelCard3) {
            ChannelCard3 channelCard = (ChannelCard3) item.card;
			// An empty ChannelCard3 leaves the row's data and itemType as they were.
			if (channelCard.getCount() > 0){
				card.itemType = 35;
				card.setData(channelCard.getChannels());
			}
        }

		return result;
	}

	/**
	 * Casts item.card to ChannelCard3, so only that card class can reach this binder. cardIndex is
	 * set to 35 after the data, as in the image-channel binder below.
	 */
	public View createRecommendedChannelWithImageCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new RecommendedChannelWithImageCardView(parent.getContext());
		}


		((RecommendedChannelWithImageCardView) result).setData((ChannelCard3) item.card);
		((RecommendedChannelWithImageCardView) result).cardIndex = 35;
        return result;

	}

	public View createRecommendedImageChannelCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new RecommendedImageChannelCardView(parent.getContext());
		}

		((RecommendedImageChannelCardView) result).setData((ChannelCard3) item.card);
		((RecommendedImageChannelCardView) result).cardIndex = 35;


		return result;

	}


	/**
	 * Used for both REC_CHANNEL and RECOMMEND_CHANNEL_LIST items.
	 */
	public View createRecChnListCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new RecChnListCardView(parent.getContext());
		}
		((RecChnListCardView) result).setItemData(item.card);
		return result;
	}

	public View createForumItemCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new ForumItemCardView(parent.getContext());
		}
		((ForumItemCardView) result).setItemData(item.card);
		return result;
	}


    public View createWeiboCard(int position, View view, ViewGroup parent, ListItem item) {
        View result = view;
        if (result == null) {
            result = new WeiboCardView(parent.getContext());
        }
        ((WeiboCardView) result).setItemData(item.card);
        return result;
    }

    public View createCityActivityCard(int position, View view, ViewGroup parent, ListItem item) {
        View result = view;
        if (result == null) {
            result = new CityActivityCardView(parent.getContext());
        }

		((CityActivityCardView) result).setItemData(listHost, item.card);
        return result;
    }

	public View createItineraryCard(int position, View view, ViewGroup parent, ListItem item) {
        View result = view;
        if (result == null) {
            result = new ItineraryCardView(parent.getContext());
        }
        ((ItineraryCardView) result).setItemData(listHost, item.card);
        return result;
    }

    /**
     * The second argument is the afterLastRefresh flag that cleanupRefreshMarkers sets on the item
     * right after the last-refresh marker.
     */
    public View createLiveSportsCard(int position, View view, ViewGroup parent, ListItem item) {
        View result = view;
        if (result == null) {
            result = new LiveSportsView(parent.getContext());
        }
        ((LiveSportsView) result).setItemData(item.card, item.afterLastRefresh);
        return result;
    }


	public View createInterestGraphCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new InterestGraphCardView(parent.getContext());
		}
		((InterestGraphCardView) result).setItemData(listHost, item.card);
		return result;
	}


	public View createWeatherCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new WeatherCardView(parent.getContext());
		}
		((WeatherCardView) result).setItemData(listHost, item.card);
		return result;
	}

	public View createVideoLiveLargeCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new VideoLiveWithLargeImageCardView(parent.getContext());
		}

		VideoLiveWithLargeImageCardView card = (VideoLiveWithLargeImageCardView) result;
		card.setItemData(listHost, item, position, false, channelType);
		card.setTag(item);

		// Logs only when the app's log level is VERBOSE or lower.
		if (LogUtils.getLogLevel() <= Log.VERBOSE) {
			Log.d(TAG, "showVideoLiveWithLargeImageCard: position:" + position);
		}
		// the first list position is handled differently
		if(position == 0){
			// A recycled view may have been the first row before, so every other row calls
			// markAsNotFirst to clear that state rather than relying on a default.
			card.markAsFirst();
		}else{
			card.markAsNotFirst();
		}

		return result;
	}

	public View createVideoLiveFlowCard(int position, View view, ViewGroup parent, ListItem item){
		View result = view;
		if (result == null) {
			result = new VideoLiveForFlowCardView(parent.getContext());
		}


		VideoLiveForFlowCardView card = (VideoLiveForFlowCardView) result;
		// Flow cards bind like the large live card but are not marked first or not-first.
		card.setItemData(listHost, item, position, false, channelType);
		card.setTag(item);
		return result;
	}

	public View createAppRecommendFourImageCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new AppRecommendFourImageCardView(parent.getContext());
		}
		((AppRecommendFourImageCardView) result).setItemData(listHost, item);
		return result;
	}

	public View createAppRecommendOneImageCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new AppRecommendOneImageCardView(parent.getContext());
		}
		((AppRecommendOneImageCardView) result).setItemData(listHost, item);
		return result;
	}

	public View createMusicItemCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new MusicItemCardView(parent.getContext());
		}
		((MusicItemCardView)result).setItemData(listHost, item.card);
		return result;
	}

	public View createAppRecommendCheckCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new AppRecommendCheckCardView(parent.getContext());
		}
		((AppRecommendCheckCardView) result).setItemData(item);
		return result;
	}

	public View createAppRecommendCheckRedIconCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new AppRecommendCheckWithRedIconCardView(parent.getContext());
		}
		((AppRecommendCheckWithRedIconCardView) result).setItemData(item);
		return result;
	}

	public View createAppCardWithNewsCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new AppCardWithNewsView(parent.getContext());
		}
		AppCardWithNewsView cardView = (AppCardWithNewsView) result;
		// App cards, like the small-image news card, set the deferred-load flag before binding,
		// and they always pass true instead of the flag bindBaseCard derives.
		cardView.setNeedDerralLoad();
		cardView.setItemData(listHost, item, true, channelType);
		return result;
	}

    public View createAppCardLikeNewsCard(int position, View view, ViewGroup parent, ListItem item) {
        View result = view;
        if (result == null) {
            result = new AppCardLikeNewsView(parent.getContext());
        }
        AppCardLikeNewsView cardView = (AppCardLikeNewsView) result;
		cardView.setNeedDerralLoad();
        cardView.setItemData(listHost, item, true, channelType);
        return result;
    }

	/**
	 * Returns the live list, not a copy. Because each rebuild assigns items again, a reference
	 * taken earlier may no longer be the list being shown.
	 */
	public ArrayList<ListItem> getItems() {
		return items;
	}

	private View createOlympicTallyCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new OlympicTallyCardView(parent.getContext());
		}

		((OlympicTallyCardView) result).setItemData(item.card);
		return result;
	}

	private View createOlympicGoldCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new OlympicGoldCardView(parent.getContext());
		}

		((OlympicGoldCardView) result).setItemData(item.card);
		return result;
	}

	private View createOlympicChampionCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new OlympicChampionCardView(parent.getContext());
		}

		// The view is filled only when the champion card has entries. Otherwise a recycled view
		// keeps the data it showed before.
		OlympicChampionCard card  = (OlympicChampionCard)item.card;
		if (card.getCount() > 0){
			((OlympicChampionCardView) result).setData(card.getItems());
		}
		return result;
	}

	/**
	 * Hit movie cards cast to the same ChannelCard3 class used by the channel recommendation
	 * binders.
	 */
	private View createHitMovieCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new HitMovieCardView(parent.getContext());
		}
		((HitMovieCardView) result).setData((ChannelCard3)(item).card);
		return result;
	}

	/**
	 * Movie review, movie description, channel recommend, fenda and audio list cards all take the
	 * host, the whole item, true and the channel type. They do not use the channel-type check in
	 * bindBaseCard.
	 */
	private View createMovieReviewCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new MovieReviewCardView(parent.getContext());
		}
		
	    ((MovieReviewCardView) result).setItemData(listHost, item, true, channelType);
		return result;
	}
	
	private View createReminderCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new ReminderCardView(parent.getContext());
		}
		
	    ((ReminderCardView) result).setItemData(item.card);
		return result;
	}
	
	private View createMovieDescriptionCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new MovieDescriptionCardView(parent.getContext());
		}
		
	    ((MovieDescriptionCardView) result).setItemData(listHost, item, true, channelType);
		return result;
	}
	private View createOnlyTitleHeaderCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new OnlyTitleHeaderView(parent.getContext());
		}
		
	    ((OnlyTitleHeaderView) result).setItemData(item.card);
		return result;
	}

	private View createPhoneOfferCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new PhoneOfferCardView(parent.getContext());
		}

		((PhoneOfferCardView) result).setItemData(item.card);
		return result;
	}

	private View createChannelRecommendCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new ChannelRecommendCardView(parent.getContext());
		}

		((ChannelRecommendCardView) result).setItemData(listHost, item, true, channelType);
		return result;
	}

	private View createFendaCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new FendaCardView(parent.getContext());
		}

		((FendaCardView) result).setItemData(listHost, item, true, channelType);
		return result;
	}

	private View createAudioListCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new AudioListCardView(parent.getContext());
		}

		((AudioListCardView) result).setItemData(listHost, item, true, channelType);
		return result;
	}

	/**
	 * Car price cards are bound from the card alone, without the host or the position.
	 */
	private View createCarQuotedPriceCard(int position, View view, ViewGroup parent, ListItem item) {
		View result = view;
		if (result == null) {
			result = new CarQuotedPriceCardView(parent.getContext());
		}

		((CarQuotedPriceCardView) result).setItemData(item.card);
		return result;
	}
}
