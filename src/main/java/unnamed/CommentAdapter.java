/*
 * Builds and maintains one flat list of DisplayItem rows for a news detail page, each row being an
 * integer view type plus its data. setContent or loadDoc fills the list with header rows chosen by
 * the content's class, then related docs, videos or audios, and a loading row for comments.
 * Comment and ad requests report back through requestListener to onCommentsResult and onAdsResult,
 * which splice rows into the list and call updateDisplayList, the single path to
 * notifyItemsChanged. onBindViewHolder also drives side effects: the first comment fetch once
 * scrolling passes fetchThreshold, and one related-impression report. On audio pages the adapter
 * binds AudioPlayerService while attached, queues playback observers until the service connects,
 * and receives playlists through interceptPlaylist to append related audio rows.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each of the three interfaces is a callback path into this adapter:
 * CommentPopupMenu.ActionListener delivers menu actions to onAction, PlayerHost lets related-audio
 * holders reach the player through getPlayerService and registerListener, and QueueInterceptor
 * lets the player service pass a loaded playlist to interceptPlaylist.
 */
public class CommentAdapter extends BaseCommentAdapter
        implements CommentPopupMenu.ActionListener, RelatedAudioViewHolder.PlayerHost,
        AudioPlayerService.QueueInterceptor {
    private final static String logTag = CommentAdapter.class.getSimpleName();

    public static final Integer NO_POSITION = -1;
    /**
     * Holds the most recent player holder (type 3); onCreateViewHolder replaces it whenever it
     * inflates a new one.
     */
    private AudioHolder audioHolder = null;
    /**
     * Creates holders for ad rows, whose view types are 1024 plus an AdType ordinal.
     */
    private AdViewHolderFactory viewHolderFactory;
    private final NewsItem.PageType sourceType;
    /**
     * Position just after the comment loading row, set when that row is added. Binding this exact
     * position fires the related-docs impression report, and binding a position more than 3 beyond
     * it fires the comment-view report in maybeTrackRelated.
     */
    private int relatedStartPos = 0;
    private HipuBasedCommentActivity activity;
    private CommentRecyclerView recyclerView;
    private boolean nightMode;
    private LayoutInflater inflater;
    private String sourceName;
    /**
     * Read from extraJson "related_wemedia.id". It is sent with the ads request and copied onto
     * each WebCardHolder ad card when that card is bound.
     */
    private String relatedWemediaId = null;
    /**
     * Array of {docid, pos} objects, one per parsed related doc, sent in a single impression
     * report. relatedVideoDocs holds the same shape for related videos, and recommendedVideos is
     * the raw array returned by the video API.
     */
    private JSONArray relatedDocsJson;
    private JSONArray relatedVideoDocs;
    private JSONArray recommendedVideos;
    /**
     * impId of the related item at index 0, sent with the impression report.
     */
    private String firstDocId;
    private boolean hasRelatedDocs = false;
    private boolean hasRelatedVideos = false;
    /**
     * adsFetched limits fetchContentAds to one run per adapter. forceAds makes that run insert
     * sample ads instead of sending a request.
     */
    private boolean adsFetched = false;
    private boolean forceAds = false;
    private boolean relatedShown = false;
    /**
     * Remembered by fetchComments and applied only when the matching result succeeds.
     */
    private boolean pendingScrollToTop;
    private boolean initialized = false;
    /**
     * Every holder that has been bound. Entries are removed only when the whole set is cleared on
     * detaching from the RecyclerView, so onAccuseResult also reaches holders that have scrolled
     * away. Being a set, a holder bound many times is stored once.
     */
    private Set<RecyclerView.ViewHolder> attachedHolders = new HashSet<>(20);
    /**
     * Shared by the related-docs and related-videos reports, so at most one of the two fires per
     * loaded content. loadDoc and setContent reset it.
     */
    boolean relatedReported = false;

    public CommentAdapter(HipuBasedCommentActivity activity,
                          CommentRecyclerView recyclerView, NewsItem.PageType sourceType) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        // Night mode is sampled once here; a change made later does not reach this adapter.
        this.nightMode = NightModeSettings.getInstance().isNightMode();
        this.inflater = LayoutInflater.from(activity);
        this.sourceType = sourceType;

        viewHolderFactory = new AdViewHolderFactory();

        // The hot and new headers are single instances on purpose: later code finds them with
        // contains, indexOf, remove and ==. If they were recreated, those lookups would miss and
        // the header would appear twice.
        hotHeader = new DisplayItem<>(18,
                new ValueTuple(activity.getString(R.string.hot_comment_title), 0, 0));
        newHeader = new DisplayItem<>(18,
                new ValueTuple(activity.getString(R.string.new_comment_title), 0, 0));
    }

    /**
     * Blocks only the automatic fetch in maybeFetchMore. A direct call to fetchComments still
     * runs.
     */
    private boolean noMoreFetch = false;

    public void setNoMoreFetch(boolean noMoreFetch) {
        this.noMoreFetch = noMoreFetch;
    }

    /**
     * True from dispatch until the result arrives. It stops fetchComments from starting a second,
     * overlapping comment request.
     */
    boolean fetching = false;
    /**
     * Shared dummy data for rows whose holder needs no payload.
     */
    private Object placeholder = new Object();

    /**
     * Comment counts for the hot and new sections. They decide when the loading placeholder or the
     * empty row is shown, and onAction keeps them in step with deletes.
     */
    private int hotCommentCount = 0;
    private int newCommentCount = 0;
    /**
     * Ids of hot comments, whether displayed or held back. Comments in the new list with these ids
     * are skipped so a comment never appears in both sections.
     */
    private HashSet<String> commentIds = new HashSet<>();

    // View items
    //--------------------------------------
    private DisplayItem<ValueTuple> hotHeader;
    private DisplayItem<ValueTuple> newHeader;
    /**
     * Tail row of type 23. Its Boolean data is passed to CommentLoadingHolder.showLoadingState.
     * onCommentsResult sets it to false after a short or empty page, and clearCommentSection sets
     * it back to true.
     */
    private final DisplayItem<Boolean> endOfListItem = new DisplayItem<>(23, Boolean.TRUE);
    /**
     * A single instance, so contains and remove can find it by identity.
     */
    private final DisplayItem<?> loadingItem = new DisplayItem<>(21, placeholder);
    /**
     * Created lazily by getErrorItem and then reused, so indexOf and remove find the same
     * instance.
     */
    private DisplayItem<?> errorItem;
    //---------------------------------------
    private final DisplayItem<?> emptyItem = new DisplayItem<>(20, placeholder);
    /**
     * Hot comments beyond the first four, kept here until showAllHotComments inserts them.
     */
    private ArrayList<Comment> hotComments = new ArrayList<>();
    // Doc content item
    private NewsItem content;
    // Display list
    private final ArrayList<DisplayItem> displayItems = new ArrayList<>(20);
    /**
     * audioLoaded turns true once addAudioItems has built the audio rows. audioNeedsUpdate is set
     * when the service connects before that point; addAudioItems then replaces the card's related
     * audios with the service playlist.
     */
    private boolean audioLoaded = false;
    private boolean audioNeedsUpdate = false;
    private CommentPopupMenu commentMenu;
    /**
     * Last touch Y inside a comment view, recorded by touchListener. The long-click handler turns
     * it into a distance from the view's bottom for menu placement.
     */
    private int touchY = -1;
    private boolean menuShown = false;
    private NewsToolBar newsToolBar;

    /**
     * Dispatches a finished request by its class. fetching is cleared before onCommentsResult
     * runs, so a fetch started from inside that handling is not blocked.
     */
    RequestListener requestListener = new RequestListener() {
        @Override
        public void onRequestFinished(BaseRequest request) {
            if (request instanceof CommentsRequest) {
                fetching = false;
                onCommentsResult((CommentsRequest) request);
            } else if (request instanceof AdsRequest) {
                onAdsResult((AdsRequest) request);
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Starts a page from a bare doc id: content gets only docId, a loading row is appended and the
     * fetch threshold is recomputed. For an empty list, loadingItem lands at index 0,
     * relatedStartPos becomes 1 and fetchThreshold becomes max(1 - 4, 2) = 2. The list is not
     * cleared first.
     */
    public void loadDoc(String docid) {
        content = new NewsItem();
        content.docId = docid;
        relatedReported = false;
        displayItems.add(loadingItem);
        relatedStartPos = displayItems.size();
        updateFetchThreshold();
        updateDisplayList();
    }

    /**
     * Rebuilds the list from scratch. The order is: header rows chosen by content class, the
     * type-11 doc footer, the navigation banner, the type-28 operation bar, then related docs and
     * bottom channels from extraJson, and finally either the comment loading row or a padding row.
     */
    public void setContent(NewsItem content, String sourceName, NewsToolBar newsToolBar) {
        relatedShown = false;
        this.content = content;
        if (this.content instanceof Article) {
            // hideSource becomes true when the article has no source link. It is handed on to
            // BottomChannelParser.
            hideSource = TextUtils.isEmpty(((Article)this.content).sourceLink);
        }
        this.sourceName = sourceName;
        displayItems.clear();
        this.newsToolBar = newsToolBar;

        relatedReported = false;

        ChannelReporter.getInstance().setDocId(this.content.docId);
        // Short video and PK cards add no header row in this chain.
        if (content instanceof ShortVideoCard|| content instanceof PkCard ) {

        } else if (content instanceof AmazingCommentBlock) {
            DisplayItem item = new DisplayItem<>(1, (AmazingCommentBlock)this.content);
            displayItems.add(item);
        } else if (content instanceof PictureCard) {// 图集卡
            DisplayItem item = new DisplayItem<>(2, (PictureCard)this.content);
            displayItems.add(item);
        } else if (content instanceof AudioCard) {// 音频卡片
            addAudioItems();
        } else if (this.content instanceof ColumnItem) {
            // Video columns build their own header, footer and source rows (10, 11, 27). Row 27 is
            // the anchor after which addRelatedVideos later inserts videos.
            DisplayItem item = new DisplayItem<>(10, content);
            displayItems.add(item);
            item = new DisplayItem<>(11, placeholder);
            displayItems.add(item);
            item = new DisplayItem<>(27, content);
            displayItems.add(item);
        }

        // Audio and column content are excluded because ColumnItem already added its type-11 row
        // above and audio pages have none.
        if (!(this.content instanceof AudioCard)&&!(this.content instanceof ColumnItem)) {
            DisplayItem item = new DisplayItem<>(11, placeholder);
            displayItems.add(item);
        }

        // addWemediaNavigation and parseExtraJson both cast content to ArticleItem, so only these
        // classes are routed to them.
        if (content instanceof NewsItem2 || content instanceof AudioCard|| content instanceof ColumnItem) {
            addWemediaNavigation();
        }

        if (!(this.content instanceof AudioCard)&&!(this.content instanceof ColumnItem)) {
            DisplayItem item = new DisplayItem<>(28, content);
            displayItems.add(item);
        }

        if (content instanceof NewsItem2 || content instanceof AudioCard|| content instanceof ColumnItem) {
            parseExtraJson();
        }

        if (content instanceof Article) {
            // A disabled flag hides comments. For non-Article content showComments keeps its
            // current value, which starts as true.
            showComments = !((Article)content).commentDisabled;
        }

        ChannelReporter.getInstance().report();
        // needFetch is re-armed so the first bind past the threshold fetches a page. fetching is
        // reset so an unanswered request for earlier content cannot block this one.
        needFetch = true;
        fetching = false;
        if (showComments) {
            displayItems.add(loadingItem);
            relatedStartPos = displayItems.size();
            updateFetchThreshold();
        } else {
            // With comments hidden, a type-26 padding row ends the list instead of a loading row.
            displayItems.add(new DisplayItem<>(26, placeholder));
        }

        setDisplayItems(displayItems);
        // Ads are requested after the list is handed over, because insertAds needs anchor rows
        // such as the operation bar to already exist.
        fetchContentAds();
    }

    /**
     * if the audio card contains related audios, add them here
     */
    private void addAudioItems() {
        // Set first so that a service connection arriving later updates the rows directly rather
        // than deferring.
        audioLoaded = true;
        AudioCard audio = (AudioCard)this.content;

        // player will obtain the list asynchronously
        if (audioNeedsUpdate) {
            // The service connected before these rows existed, so its playlist replaces the card's
            // related audios here.
            audio.setRelatedAudios(audioService.getPlaylistItems());
            audioNeedsUpdate = false;
        }
        if (TextUtils.isEmpty(audio.sourceName)) {
            audio.sourceName = this.sourceName;
        }
        DisplayItem item = new DisplayItem<>(3, audio);
        displayItems.add(item);
        // Related section: a title row, then up to 800 type-4 rows that each carry their index,
        // then a type-5 load-more row when startIndex + size < audioCount. With startIndex 0, 20
        // items and audioCount 50, 20 < 50 and the load-more row is added.
        int size = 0;
        if (audio.relatedAudios != null) {
            size = audio.relatedAudios.size();
        }
        if (size > 0) {
            StringIntPair titleInfo = new StringIntPair(
                    activity.getString(R.string.content_related_audio),
                    R.drawable.article_relate_fm);
            displayItems.add(new DisplayItem<>(19, titleInfo));
            for (int i = 0; i < size; i++) {
                if (i >= 800) {
                    break;
                }
                AudioCard.AudioItem audioItem = audio.relatedAudios.get(i);
                item = new DisplayItem<>(4, audioItem, i);
                displayItems.add(item);
            }
            // if more audio just appends as load more
            if (audio.startIndex + size < audio.audioCount) {
                item = new DisplayItem<>(5, placeholder);
                displayItems.add(item);
            }
            // The section's last row, either the load-more row or the final audio row, is marked
            // selected.
            displayItems.get(displayItems.size()-1).setSelected(true);
        }
        size = 0;
        if (audio.recommendAudios != null) {
            size = audio.recommendAudios.size();
        }
        // Recommended section: at most 3 type-6 rows, always followed by a type-7 "more" row
        // whenever any recommendation exists.
        if (size > 0) {
            StringIntPair titleInfo = new StringIntPair(
                    activity.getString(R.string.content_recommended_audio),
                    R.drawable.article_recommend_fm);
            displayItems.add(new DisplayItem<>(19, titleInfo));
            for (int i = 0; i < size; i++) {
                if (i >= 3) {
                    break;
                }
                AudioCard recommend = audio.recommendAudios.get(i);
                item = new DisplayItem<>(6, recommend, i);
                displayItems.add(item);
            }
            item = new DisplayItem<>(7, placeholder);
            displayItems.add(item);
        }
    }


    /**
     * Adds a navigation banner built from the first "related_navigations" entry and records the
     * related wemedia id. Rows added before a JSON error stay in the list; the error is only
     * printed.
     */
    private void addWemediaNavigation() {
        ArticleItem article = (ArticleItem) content;
        if (TextUtils.isEmpty(article.extraJson)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(article.extraJson);
            String fromId = null;
            JSONObject wemedia = obj.optJSONObject("related_wemedia");
            if (wemedia != null) {
                relatedWemediaId = wemedia.optString("id");
                fromId = wemedia.optString("fromId");
            }

            // A wemedia fromId that starts with "m" suppresses the banner. For example, "m12"
            // gives excludeMedia true and no type-25 row.
            boolean excludeMedia = !TextUtils.isEmpty(fromId) && fromId.startsWith("m");
            JSONArray navigations = obj.optJSONArray("related_navigations");
            if (navigations != null && !excludeMedia && navigations.length() > 0) {
                BookBanner banner = BookBanner.fromJson(navigations.getJSONObject(0), true);
                DisplayItem item = new DisplayItem<>(25, banner);
                displayItems.add(item);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Video columns get their related videos later, from an asynchronous request. Other content
     * gets related docs and bottom channels appended at once and refreshed. A JSON error here
     * disables PopupTipManager.
     */
    private void parseExtraJson() {
        ArticleItem article = (ArticleItem) content;
        try {
            if (!TextUtils.isEmpty(article.extraJson)) {
                JSONObject obj = new JSONObject(article.extraJson);
                if (content != null && content instanceof ColumnItem) {
                    fetchRelatedVideos();
                } else {
                    addRelatedDocs(obj);
                    BottomChannelParser.parseBottomChannels(newsToolBar,obj, displayItems,
                            content.docId, hideSource);

                    updateDisplayList();
                }
            }
        } catch (JSONException e) {
            PopupTipManager.getInstance().setEnabled(false);
        }
    }

    /**
     * Asks for videos recommended for this column within its parent doc. On success the rows are
     * inserted; on failure nothing is added, so the page simply has no related videos.
     */
    private void fetchRelatedVideos() {
        AccountApi.fetchRecommendVideos(((ColumnItem) content).parentDocId,
                content.docId, new AccountApi.ApiCallback() {
                    @Override
                    public void onSuccess(int status, JSONObject object) {
                        try {
                            recommendedVideos = object.optJSONArray("recommend_video");
                            addRelatedVideos();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int state) {

                    }
                });
    }

    /**
     * Inserts the first five recommended videos directly after the type-27 source row, or does
     * nothing if that row is absent. Each insert moves insertPoint forward so the videos keep
     * their order. With 7 videos, rows for indices 0 to 4 follow row 27, then one type-9 "more"
     * row. hasRelatedVideos is set even if no entry parses.
     */
    private void addRelatedVideos() throws JSONException {
        int insertPoint = indexOfType(27);
        if (insertPoint != -1) {
            relatedVideoDocs = new JSONArray();
            if (recommendedVideos != null && recommendedVideos.length() > 0) {
                hasRelatedVideos = true;
                int videoCount = recommendedVideos.length() > 5
                        ? 5 :
                        recommendedVideos.length();
                for (int i = 0; i < videoCount; i++) {
                    JSONObject object = recommendedVideos.optJSONObject(i);
                    if (object != null) {
                        NewsItem doc = CardParser.parse(object);

                        if (doc != null) {
                            if (doc instanceof ColumnItem) {
                                ((ColumnItem)doc).parentDocId = content.docId;
                            }

                            if (i == 0) {
                                firstDocId = doc.impId;
                            }
                            displayItems.add(insertPoint + 1, new DisplayItem<>(8,
                                    doc, i));
                            insertPoint += 1;
                            JSONObject json = new JSONObject();
                            json.put("docid", doc.docId);
                            // pos records the index in the API array, so it can skip numbers when
                            // an entry fails to parse.
                            json.put("pos", String.valueOf(i));
                            relatedVideoDocs.put(json);
                        }
                    }
                }
                if (recommendedVideos.length() > 5) {
                    displayItems.add(insertPoint + 1, new DisplayItem(9,
                            placeholder));
                }
                updateDisplayList();
            }
        }
    }

    /**
     * Replaces the type-9 "more" row with videos from index 5 onward, placed where that row stood.
     * The decrement after the removal makes videoEnd + 1 equal the removed row's index: if row 9
     * was at index 12, videoEnd becomes 11 and the first new video lands at 12.
     */
    public void appendMoreVideos() throws JSONException {
        int videoEnd = indexOfType(9);
        if (videoEnd != -1) {
            if (relatedVideoDocs == null) {
                relatedVideoDocs = new JSONArray();
            }
            if (recommendedVideos != null && recommendedVideos.length() > 5) {
                displayItems.remove(videoEnd);
                videoEnd--;
                for (int i = 5; i < recommendedVideos.length(); i++) {
                    JSONObject object = recommendedVideos.optJSONObject(i);
                    if (object != null) {
                        NewsItem doc = CardParser.parse(object);
                        if (doc != null) {
                            if (doc instanceof ColumnItem) {
                                ((ColumnItem)doc).parentDocId = content.docId;
                            }
                            displayItems.add(videoEnd + 1, new DisplayItem<>(8,
                                    doc, i));
                            videoEnd += 1;
                            JSONObject json = new JSONObject();
                            json.put("docid", doc.docId);
                            json.put("pos", String.valueOf(i));
                            relatedVideoDocs.put(json);
                        }
                    }
                }
                updateDisplayList();
            }
        }
    }

    /**
     * Appends one type-14 row per parsed related doc at the end of the list. hasRelatedDocs is set
     * as soon as the key exists, even when the array is empty. A non-object entry makes
     * getJSONObject throw, and parseExtraJson catches that.
     */
    private void addRelatedDocs(JSONObject obj) throws JSONException {
        JSONArray relatedDocs = obj.optJSONArray("related_docs");
        relatedDocsJson = new JSONArray();
        if (relatedDocs != null) {
            hasRelatedDocs = true;
            for (int i = 0; i < relatedDocs.length(); i++) {
                NewsItem2 newsItem2 = NewsItem2.fromJson(relatedDocs.getJSONObject(i));
                if (newsItem2 != null) {
                    displayItems.add(new DisplayItem<>(14, newsItem2, i));
                    if (i == 0) {
                        firstDocId = newsItem2.impId;
                    }
                    JSONObject json = new JSONObject();
                    json.put("docid", newsItem2.docId);
                    json.put("pos", String.valueOf(i));
                    relatedDocsJson.put(json);
                }
            }
            updateDisplayList();
        }
    }

    /**
     * Every list change is announced through this method. The announcement is skipped while
     * updates are paused, and shouldUpdate records that one was skipped.
     */
    public void updateDisplayList() {
        LogUtils.logDebug(logTag,"updateDisplayList");

        if (shouldUpdate()) {
            notifyItemsChanged(displayItems);
        }

    }

    @Override
    public int getItemViewType(int position) {
        DisplayItem item = getItem(position);
        int viewType = item.type;
        // Ad rows carry type 1024. Their view type becomes 1024 plus the AdType ordinal, so each
        // ad layout recycles only with its own kind: ordinal 2 gives 1026, and onCreateViewHolder
        // subtracts 1024 to get the ordinal back.
        if (viewType == 1024) {
            // ad items are keyed by their card type
            return item.cardType.ordinal() + 1024;
        }
        return viewType;
    }

    /**
     * Linear scan that returns the first row of the type, or -1 when none exists.
     */
    public int indexOfType(int type) {
        for (int i = 0; i < displayItems.size(); i++) {
            DisplayItem item = displayItems.get(i);
            if (item.type == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches by comment id rather than by identity, so a different instance of the same comment
     * is still found.
     */
    public int indexOfComment(Comment comment) {
        for (int i = 0; i < displayItems.size(); i++) {
            DisplayItem next = displayItems.get(i);
            if (next.data instanceof Comment && ((Comment) next.data).id.equals(comment.id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Triggers the fetch four rows before the end, but never below position 2. With 10 rows the
     * threshold is 6; with 3 rows it is 2.
     */
    private void updateFetchThreshold() {
        fetchThreshold = displayItems.size() - 4;
        if (fetchThreshold < 2) {
            fetchThreshold = 2;
        }
    }

    private void addMoreHotCommentsItem() {
        displayItems.add(new DisplayItem(22, placeholder));
    }

    /**
     * Ad view types (1024 and above) go to the factory. An unknown type is logged and produces a
     * null holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType >= 1024) {
            AdType cardType = AdType.fromOrdinal(viewType - 1024);
            holder = viewHolderFactory.createViewHolder(inflater, parent, cardType);
            return holder;
        }

        switch (viewType) {
            case 4: {
                View view = inflater.inflate(R.layout.comment_view_related_audio, parent, false);
                holder = new RelatedAudioViewHolder(view);
                break;
            }
            case 5: {
                View view = inflater.inflate(R.layout.audio_more_related_audio, parent, false);
                holder = new MoreAudioHolder2(view);
                break;
            }
            case 6: {
                View view = inflater.inflate(R.layout.recommended_audio_video_card,
                        parent, false);
                // The boolean passed here is true for recommended audio and false for videos (type
                // 8). listOffset is read when the holder is created, so a later setListOffset
                // reaches only holders created after it.
                holder = new AudioVideoItemHolder(view, true, listOffset);
            }
            break;
            case 7: {
                View view = inflater.inflate(R.layout.audio_more_related_audio, parent, false);
                holder = new MoreAudioHolder(view, true);
                break;
            }
            case 8: {
                View view = inflater.inflate(R.layout.recommended_video_card,
                        parent, false);
                holder = new AudioVideoItemHolder(view, false, listOffset);
                break;
            }

            case 9:{
                View view = inflater.inflate(R.layout.recommend_more_video_card, parent, false);
                holder = new MoreVideoHolder(view);
                break;
            }

            case 3:
                View view = inflater.inflate(R.layout.audio_news_player, parent, false);
                // The player holder is also kept in the audioHolder field.
                audioHolder = new AudioHolder(view);
                holder = audioHolder;
                break;
            case 28: {
                view = inflater.inflate(R.layout.news_content_operation_item, parent, false);
                holder = new OperationBarHolder(view);
            }
                break;

            case 2: {// 图集卡头部
                view = inflater.inflate(R.layout.news_view_beauty_header,
                        parent, false);
                holder = new ImageCardHolder(view);
            }
                break;

            case 1: {
                view = inflater.inflate(R.layout.news_view_joke_header,
                        parent, false);
                holder = new SourceLinkHolder(view);

            }
                break;

            case 16: {
                view = inflater.inflate(R.layout.comment_view_item, parent, false);

                // Comment holders share the adapter's touch, click, icon-click and long-click
                // listeners. activity.isDownloading() is sampled only when the holder is created.
                holder = new CommentViewHolder(view, content,
                        touchListener,clickListener,activity.isDownloading(),
                        iconClickListener, longClickListener);

                break;
            }

            case 20: {
                view = inflater.inflate(R.layout.comment_view_empty_item, parent, false);
                // The boolean passed to the empty-comment holder records whether the page type is
                // News.
                holder = new EmptyCommentHolder(view, activity,
                        (sourceType == NewsItem.PageType.News));

                break;
            }
            case 25: {
                view = inflater.inflate(R.layout.card_interest_content_graph,
                        parent, false);
                holder = new ChannelHolder(view);

                break;
            }
            case 21: {
                view = inflater.inflate(R.layout.comment_view_loading,
                        parent, false);
                holder = new ItemHolder(view);
                break;
            }

            case 23:
                view = inflater.inflate(R.layout.comment_view_comment_loading,
                        parent, false);
                holder = new CommentLoadingHolder(view);
                break;
            case 22:
                view = inflater.inflate(R.layout.comment_view_more_hot_comments,
                        parent, false);
                holder = new HotCommentMoreHolder(view);
                break;
            case 27:{
                view = inflater.inflate(R.layout.news_view_video_footer, parent, false);
                holder = new SourceViewHolder(view);
                break;
            }
            case 19:{
                view = inflater.inflate(R.layout.comment_view_channel_divider,parent,false);
                holder= new TitleIconHolder(view);
                break;
            }
            case 11:{
                view= inflater.inflate(R.layout.comment_view_view_source,parent,false);
                holder= new DocFooterViewHolder(view);
                break;
            }

            case 15:{
                view = inflater.inflate(R.layout.comment_view_related_channel, parent, false);
                holder = new ChannelViewHolder(view, activity);
                break;
            }

            case 14: {// 相关新闻文章
                view = inflater.inflate(R.layout.comment_view_related_news,
                        parent, false);
                holder = new RelatedNewsViewHolder(view);

                break;
            }

            case 18: {
                view = inflater.inflate(R.layout.comment_layout, parent, false);
                holder = new SimpleTitleHolder(view);
                break;
            }
            case 17: {
                view = inflater.inflate(R.layout.comment_view_divider,
                        parent, false);
                holder = new DividerTitleHolder(view);
                break;
            }
            case 10:
                view = inflater.inflate(R.layout.news_view_video_header,
                        parent, false);
                holder = new VideoInfoViewHolder(view);
                break;
            case 13: {
                view = inflater.inflate(R.layout.comment_view_share_item,
                        parent, false);
                holder = new ShareButtonsViewHolder(view);

                break;
            }

            case 26: {
                view = inflater.inflate(R.layout.card_padding,parent, false);
                holder = new RecyclerView.ViewHolder(view){};

                break;
            }

            case 24: {
                view = inflater.inflate(R.layout.comment_view_error,
                        parent, false);
                // The error text depends on connectivity at creation time: the slow-network
                // message when connected, the disconnected message otherwise.
                if (NetworkUtils.isNetworkConnected()) {
                    TextView errorTextView = (TextView) view.findViewById(R.id.txtEmpty);
                    errorTextView.setText(R.string.network_slow);
                } else {
                    TextView errorTextView = (TextView) view.findViewById(R.id.txtEmpty);
                    errorTextView.setText(R.string.network_disconnected);
                }
                holder = new EmptyTipHolder(view);

                break;
            }

            default: {
                LogUtils.logError(logTag,
                        "Cannot render Type:" + viewType);
            }

        }
        return holder;
    }

    private boolean showComments = true;



    /**
     * Related-audio holders observe the player only when the service is already connected;
     * otherwise observers wait in pendingAudioListeners until onServiceConnected. Ad, channel and
     * source holders listen to the event bus only while on screen, and SignUpAdHolder is told it
     * is attached.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {

        if (holder instanceof RelatedAudioViewHolder && audioService != null) {

            audioService.addObserver(((RelatedAudioViewHolder) holder));
        }
        if (holder instanceof AppDownloadAdHolder
                || holder instanceof ExtraAdHolder
                || holder instanceof  ChannelViewHolder
                || holder instanceof  SourceViewHolder) {

            EventBusManager.getInstance().register(holder);

        }else if(holder instanceof SignUpAdHolder){
            ((SignUpAdHolder) holder).onAttached();
        }

        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Detaching undoes what attaching set up, so off-screen holders do not keep receiving
        // player or bus callbacks.
        releaseHolder(holder);

        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Called both on window detach and for every entry of attachedHolders when the adapter leaves
     * the RecyclerView, so one holder may be released twice. The isRegistered check keeps the
     * second unregister from running. Clearing pendingAudioListeners drops every queued observer,
     * not only this holder's.
     */
    private void releaseHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof RelatedAudioViewHolder) {
            if (audioService != null) {
                audioService.removeObserver(((RelatedAudioViewHolder) holder));

            }
            if (pendingAudioListeners != null) {
                pendingAudioListeners.clear();
            }
        } else if (holder instanceof AppDownloadAdHolder
                || holder instanceof ExtraAdHolder
                || holder instanceof  ChannelViewHolder
                || holder instanceof SourceViewHolder) {
            if (EventBusManager.getInstance().isRegistered(holder)) {
                EventBusManager.getInstance().unregister(holder);
            }
        } else if(holder instanceof  SignUpAdHolder){
            ((SignUpAdHolder) holder).onDetached();
        }
    }


    /**
     * Before binding the row it records the holder, may start the first comment fetch, and may
     * send one related-impression report. Any exception while binding is caught and reported
     * through AnalyticsReporter, so the rest of the list still binds.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        attachedHolders.add(holder);
        final DisplayItem item = getItem(position);
        maybeFetchMore(position);
        if (hasRelatedDocs && !relatedReported && position == relatedStartPos) {
            relatedReported = true;
            if (hasRelatedDocs) {
                ActionLogger logger= new ActionLogger(null);
                logger.reportViewDoc(TimeUtil.now(), firstDocId,content.docId,relatedDocsJson,"news","relatedNews",content.logMeta);
                logger.dispatch();
            }
        }
        // Video impressions fire when the first type-18 header is bound. If there is no header,
        // indexOfType returns -1, which no position equals, so the report never fires.
        if (hasRelatedVideos && !relatedReported && position == indexOfType(18)) {
            relatedReported = true;
            if (hasRelatedVideos) {
                ActionLogger logger= new ActionLogger(null);
                logger.reportViewDoc(TimeUtil.now(), firstDocId,content.docId,relatedVideoDocs,"video_live","relatedNews",content.logMeta);
                logger.dispatch();
            }
        }
        maybeTrackRelated(position);
        try {
            switch (item.type) {

                case 18:
                    SimpleTitleHolder simpleTitleHolder = ((SimpleTitleHolder) holder);
                    ValueTuple valueTuple = (ValueTuple) item.data;
                    simpleTitleHolder.bind(valueTuple);
                    break;
                case 17:
                    DividerTitleHolder dividerTitleHolder = (DividerTitleHolder) holder;
                    dividerTitleHolder.bind((ValueTuple) item.data);
                    break;
                case 14:
                    RelatedNewsViewHolder relatedNewsViewHolder = (RelatedNewsViewHolder) holder;
                    NewsItem2 newsItem2 = (NewsItem2)item.data;
                    relatedNewsViewHolder.bindNews(newsItem2, content.docId,content.impId,
                            false, item.position);
                    break;
                case 16:
                    CommentViewHolder commentViewHolder = ((CommentViewHolder) holder);
                    commentViewHolder.bind((Comment) item.data, content);
                    break;
                case 15:
                    ChannelViewHolder holder1 = (ChannelViewHolder) holder;
                    holder1.bindChannel((ChannelItem) item.data, content.docId, false);
                    break;
                case 23:
                    CommentLoadingHolder commentHolder = (CommentLoadingHolder) holder;
                    commentHolder.showLoadingState(this, (Boolean) item.data);
                    break;
                case 21:
                    ItemHolder itemHolder = (ItemHolder) holder;
                    itemHolder.bind(content, this);
                    break;
                case 20:
                    break;
                case 22:
                    HotCommentMoreHolder moreHolder = (HotCommentMoreHolder) holder;
                    moreHolder.setListener(this);
                    break;
                case 1:
                    SourceLinkHolder sourceLinkHolder = ((SourceLinkHolder) holder);
                    sourceLinkHolder.bindItem((AmazingCommentBlock) content);
                    break;

                case 3:
                    AudioHolder audioHolder = (AudioHolder) holder;
                    audioHolder.bind((AudioCard) content);
                    break;
                case 4:
                    RelatedAudioViewHolder holder2 = (RelatedAudioViewHolder) holder;
                    AudioCard.AudioItem audio = (AudioCard.AudioItem) item.data;
                    holder2.bindAudio(activity, audio, (AudioCard) content, this,
                            false);
                    break;
                case 5:
                    MoreAudioHolder2 moreAudioHolder = (MoreAudioHolder2) holder;
                    moreAudioHolder.setListener(this);
                    break;
                case 6:
                    AudioVideoItemHolder audioItemHolder = (AudioVideoItemHolder) holder;
                    AudioCard audioCard = (AudioCard) item.data;
                    audioItemHolder.bindItem(activity, audioCard, content.docId, false);
                    break;
                case 8:
                    AudioVideoItemHolder itemHolder1 = (AudioVideoItemHolder) holder;
                    Article itemCard = (Article) item.data;
                    itemHolder1.bindItem(activity, itemCard, content.docId, false);
                    break;
                case 7:
                    MoreAudioHolder audioHolder1 = (MoreAudioHolder) holder;
                    audioHolder1.bind(activity, content.docId);
                    break;
                case 9:{
                    MoreVideoHolder moreVideoHolder=(MoreVideoHolder) holder;
                    moreVideoHolder.setListener(this);
                    break;
                }

                case 13: {
                    ShareButtonsViewHolder shareHolder = (ShareButtonsViewHolder) holder;
                    shareHolder.setShareItem(content);
                    break;
                }

                case 2:
                    ImageCardHolder commentHeaderHolder = ((ImageCardHolder) holder);
                    commentHeaderHolder.bind((PictureCard) content);
                    break;

                case 11: {
                    DocFooterViewHolder footerViewHolder = (DocFooterViewHolder) holder;
                    // The "view source" footer is visible only when sourceFlag is 0, the URL is
                    // non-empty and does not start with the fixed prefix, and the item is not
                    // marked as from news.
                    boolean isFromOriginSite = !TextUtils.isEmpty(content.url) && !content.url
                            .startsWith("http://www.newsportal.example/mp/");
                    boolean fromNews = content instanceof NewsItem2 ? ((NewsItem2)content)
                            .isFromNews() : false;

                    boolean visible = (content.sourceFlag == 0) && isFromOriginSite && !fromNews;
                    footerViewHolder.bind(content, visible);

                    break;
                }
                case 10:

                    VideoInfoViewHolder infoViewHolder = (VideoInfoViewHolder) holder;
                    infoViewHolder.bind((ColumnItem) content);
                    break;
                case 27:
                    SourceViewHolder sourceHolder = (SourceViewHolder) holder;
                    sourceHolder.bind((ColumnItem) content);
                    break;
                case 28: {
                    OperationBarHolder operationHolder = (OperationBarHolder) holder;
                    operationHolder.bind(content);
                    break;
                }

                case 24:
                    EmptyTipHolder errorHolder = (EmptyTipHolder) holder;
                    errorHolder.setCallback(this);
                    break;

                case 19:
                    TitleIconHolder titleIconHolder = (TitleIconHolder) holder;
                    titleIconHolder.bind((StringIntPair) item.data);
                    break;

                case 25:
                    ChannelHolder channelHolder = (ChannelHolder) holder;
                    channelHolder.bind((BookBanner) item.data, content.docId);
                    break;

                // Ad rows end up here. A WebCardHolder receives the related wemedia id on its
                // card, and setFlag(true) is passed only when the page has no related docs.
                default:
                    if (holder instanceof WebCardHolder) {
                        WebCardHolder cardHolder = (WebCardHolder) holder;
                        ((AdCard) item.data).wemediaId = relatedWemediaId;
                        cardHolder.bind((AdCard) item.data, content.docId);
                        if (!hasRelatedDocs) {
                            cardHolder.setFlag(true);
                        } else {
                            cardHolder.setFlag(false);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            if ("http://a1.newsapi.example/Website/".startsWith("http://a3")) {
                throw e;
            }
            AnalyticsReporter.reportContentListItemError(null);
        }
    }

    /**
     * fetchComments clears needFetch, so this fires at most once per setContent. Later pages come
     * only from direct fetchComments calls.
     */
    private void maybeFetchMore(int position) {
        if (!noMoreFetch && needFetch && position >= fetchThreshold && showComments) {
            fetchFirstPage();
        }
    }

    /**
     * Sends one comment-view report per setContent. With relatedStartPos 5, the first bind at
     * position 9 or beyond triggers it.
     */
    private void maybeTrackRelated(int position) {
        if (!relatedShown && position > relatedStartPos + 3) {
            relatedShown = true;
            ActionLogger logger= new ActionLogger(null);
            logger.reportViewComment(content.docId,content,"newsContentView" );
            logger.dispatch();

        }
    }

    /**
     * A top-level delete removes the first row whose comment equals the given one. If that row was
     * last, an empty row takes its place. The count that drops is chosen by comparing the index
     * with the new header: with the header at 10, a delete at 12 lowers newCommentCount. When
     * there is no new header, hotIndex is -1, so every delete counts as new.
     */
    @Override
    public void onAction(int id, Comment comment) {
        if (R.id.deleteBtn == id) {
            if (comment.parent == null) {// 此为外层评论
                int hotIndex = displayItems.indexOf(newHeader);
                for (int i = 0; i < displayItems.size(); i++) {
                    DisplayItem item = displayItems.get(i);
                    if(item.data instanceof Comment){
                        Comment temp = (Comment) (item.data);
                        if (temp.equals(comment)) {
                            displayItems.remove(i);
                            if (i == displayItems.size()) {
                                displayItems.add(emptyItem);
                            }
                            if (i > hotIndex) {
                                newCommentCount--;
                            } else {// 从热评
                                // The id leaves commentIds so the comment is no longer filtered
                                // out of later new-comment pages.
                                commentIds.remove(temp.id);
                                hotCommentCount--;
                            }
                            updateDisplayList();
                            break;
                        }
                    }
                }
            } else {// 内层评论
                Comment parent = comment.root;// 该内层评论的根评论
                if (parent != null && parent.replies != null) {
                    for (int i = 0; i < displayItems.size(); i++) {
                        if (parent == displayItems.get(i).data) {
                            break;
                        }
                    }
                    // A reply is not a row of its own. It is removed from its root comment's
                    // replies, followed by a full refresh so the root re-renders.
                    parent.replies.remove(comment);
                    notifyDataSetChanged();
                }
            }
        }
    }

    private boolean needFetch = true;
    private int fetchThreshold = -1;

    /**
     * needFetch is cleared even when the guard returns early. Each request asks for 30 comments
     * after the last displayed comment id, and the attempt number is reported before fetchCount is
     * incremented, so the first fetch reports 0.
     */
    public void fetchComments(boolean scrollToTheTop) {
        needFetch = false;
        if (isListFull() || fetching || !showComments) {
            LogUtils.logInfo(logTag,
                    "fetchComments called. Reach max comment count:30");
            return;
        }
        LogUtils.logDebug(logTag, "fetchComments called. Start to fetch from server.");

        // A loading row is shown only while no comments exist yet, and any error row from a failed
        // attempt is removed before retrying.
        addEmptyPlaceholder();
        removeFooterLoading();


        AnalyticsReporter.reportEvent(activity, "fetchComments");
        ContentValues contentValues=new ContentValues();
        contentValues.put("times", String.valueOf(fetchCount));
        ActionReporter.reportDocWithCount(909,
                activity.getPageId(), content, null, 0, contentValues);
        fetchCount += 1;
        CommentsRequest commentsRequest = new CommentsRequest(requestListener);
        commentsRequest.setCommentsParams(content.docId, findLastCommentId(),
                30);
        activity.addRequest(commentsRequest);
        commentsRequest.dispatch();
        fetching = true;
        pendingScrollToTop = scrollToTheTop;


    }

    /**
     * Page fetch that leaves the scroll position unchanged.
     */
    public void fetchFirstPage() {
        fetchComments(false);
    }

    /**
     * Number of comment fetch attempts; it is sent as "times" in each fetch report.
     */
    private int fetchCount = 0;

    /**
     * 提出广告请求
     */
    public void fetchContentAds() {
        // Runs at most once and requires Article content. forceAds overrides only the hasAds
        // check, not the Article requirement.
        if (adsFetched || this.content == null || !(this.content instanceof Article) ||
                !((Article)this.content).hasAds && !forceAds) {
            return;
        }
        LogUtils.logDebug(logTag, "Start to fetch content Advertisements");
        adsFetched = true;
        if (content == null) {
            return;
        }
        if (forceAds) {
            insertAds(new AdSampleData().getAdSamples());
            return;
        }
        ActionReporter.reportAction(3005);
        AnalyticsReporter.reportEvent(activity, "fetchContentAds");

        AdsRequest adsRequest = new AdsRequest(requestListener);
        adsRequest.setDocId(content.docId);
        if (!TextUtils.isEmpty(relatedWemediaId)) {
            adsRequest.setWemediaId(relatedWemediaId);
        }
        if ((content instanceof AudioCard) && !AppConfig.audioAdsDisabled) {
            AudioCard audio = (AudioCard) content;
            if (AppConfig.audioAdsDisabled) {
                adsRequest.setPlaylistSource(false);
            } else {
                // Audio pages send whether the card's data source is the playlist source, compared
                // without case.
                adsRequest.setPlaylistSource(AudioCard.PLAYLIST_SOURCE.equalsIgnoreCase(audio.dataSource));
            }
        }
        activity.addRequest(adsRequest);

        // adStyle 1 asks for big-image ads. It is set after addRequest but before dispatch, so the
        // flag is part of the sent request.
        if(((Article) this.content).adStyle==1){
            adsRequest.setBigImage(true);
        }
         adsRequest.dispatch();

    }

    /**
     * 寻找最后一个评论
     * @return 最后一个评论的id，没有则返回null
     */
    private String findLastCommentId() {
        // Without the new header there is no new section yet, so null is returned and the request
        // starts from the first page. Otherwise the scan runs from the end and returns the last
        // comment row's id.
        if (displayItems.contains(newHeader)) {
            for (int i = displayItems.size() - 1; i >= 0; i--) {
                DisplayItem item = displayItems.get(i);
                if (item.type == 16) {
                    return ((Comment) item.data).id;
                }
            }
        }
        return null;
    }

    /**
     * Returns the type-5 load-more row if one is met first; otherwise the last related-audio row,
     * or -1 when the section is absent. Ads go right after this index.
     */
    private int findRelatedAudioEnd() {
        int found = -1;
        for (int i = 0; i < displayItems.size(); i++) {
            DisplayItem holder = displayItems.get(i);
            if (holder.type == 4) {
                found = i;
            } else if (holder.type == 5) {
                return i;
            }
        }
        return found;
    }

    /**
     * Ads on ordinary articles go after the first share row (13) or operation bar (28).
     */
    private int findFirstDividerIndex() {
        for (int i = 0; i < displayItems.size(); i++) {
            DisplayItem item = displayItems.get(i);
            if (item.type == 13
                    || item.type == 28) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Same search as findRelatedAudioEnd, using video rows (8) and the video "more" row (9).
     */
    private int findRelatedVideoEnd() {
        int found = -1;
        for (int i = 0; i < displayItems.size(); i++) {
            DisplayItem holder = displayItems.get(i);
            if (holder.type == 8) {
                found = i;
            } else if (holder.type == 9){
                return i;
            }
        }
        return found;
    }

    private void onAdsResult(AdsRequest form) {
        // Both the HTTP result and the API result must succeed; on any failure no ads are shown
        // and no retry happens.
        if (form.getHttpResult().isSuccess() && form.getApiResult().isSuccess()) {
            insertAds(form.getAds());
        }
    }

    /**
     * Picks an anchor by content type and returns when it is missing. Ads are walked in reverse
     * and each one is inserted at insertIndex + 1, so they end up in list order: for [A, B] at
     * anchor 7, B goes to 8, then A goes to 8 and pushes B to 9. An ad whose template maps to no
     * AdType gets no row but is still stamped with dataSource and adTag.
     */
    private void insertAds(List<AdCard> ads) {
        if (ads == null || ads.size() <= 0) {
            return;
        }
        final int insertIndex;
        if ((content instanceof AudioCard)
                && AudioCard.PLAYLIST_SOURCE.equalsIgnoreCase(((AudioCard) content).dataSource)) {
            insertIndex = findRelatedAudioEnd();
        } else if (content instanceof ColumnItem) {// 如果是视频
            insertIndex = findRelatedVideoEnd();
        } else {
            insertIndex = findFirstDividerIndex();
        }
        if (insertIndex == -1) {
            return;
        }
        boolean isAudio = (content instanceof AudioCard);
        DisplayItem item;
        for (int i = ads.size() - 1; i >= 0; i--) {
            AdCard adCard = ads.get(i);
            if (adCard == null) {
                continue;
            }
            AdType cardType = AdType.fromTemplate(adCard.getTemplate());
            if (cardType != null) {
                item = new DisplayItem<>(cardType, adCard, i);
                displayItems.add(insertIndex + 1, item);
                updateDisplayList();
            }
            if (isAudio) {
                adCard.dataSource = ((AudioCard) content).dataSource;
            }
            if (content instanceof Article) {
                adCard.adTag = ((Article)content).adTag;
            }
        }
    }

    private void onCommentsResult(CommentsRequest form) {
        // Scrolling is stopped before rows are removed and added, both here and again before the
        // final refresh.
        recyclerView.stopScroll();

        // The loading row is removed whether the request succeeded or failed.
        removeLoadingItem();
        if (form.getHttpResult().isSuccess() && form.getApiResult().isSuccess()) {
            hideCommentLoading();
            ArrayList<Comment> hotList = form.getHotComments();
            ArrayList<Comment> list = form.getComments();
            LogUtils.logDebug(logTag,
                    "Fetch " + (hotList == null ? 0 : hotList.size()) + " hot comments, "
                            + (list == null ? 0 : list.size()) + " comments.");

            // 添加热评（指定热评至多为4条
            if (hotList != null && hotList.size() > 0) {
                // Removing newHeader before appending hotHeader puts the hot section first. The
                // new header is appended again below if new comments arrive, giving the order hot
                // header, hot rows, new header, new rows.
                displayItems.remove(newHeader);
                displayItems.add(hotHeader);
                int i = 0;
                while (i < hotList.size() && i < 4) {
                    addHotComment(hotList.get(i));
                    i++;
                }
                // Hot comments past the fourth get a "more" row and wait in hotComments. Their ids
                // still go into commentIds, so the new list never repeats them.
                if (i != hotList.size()) {
                    addMoreHotCommentsItem();
                    while (i < hotList.size()) {
                        Comment next = hotList.get(i);
                        hotComments.add(next);
                        commentIds.add(next.id);
                        i++;
                    }
                }

            }

            // 添加评论
            int size = 0;
            // size counts the raw page, including comments filtered out as duplicates. It decides
            // the end-row state below.
            ArrayList<Comment> commentsNeedAdd = new ArrayList<>();
            if (list != null) {
                size = list.size();
                for (Comment next : list) {
                    if (next != null && !commentIds.contains(next.id)) {
                        commentsNeedAdd.add(next);
                    }
                }
            }
            if (commentsNeedAdd.size() > 0) {
                if (!displayItems.contains(newHeader)) {
                    displayItems.add(newHeader);
                }
                for (Comment next : commentsNeedAdd) {
                    appendComment(next);
                    newCommentCount++;
                }
            }
            final int newCount = form.getNewCommentCount();
            if (LogUtils.getLogLevel() <= 2) {
                Log.d("newCommentCount", getClass().getSimpleName());
            }
            // -1 means the response carried no count; any other value is posted on the event bus
            // with the doc id.
            if (newCount != -1) {
                EventBusManager.getInstance().post(new DataChangedEvent(content.docId, newCount));
            }
            if (size > 0) {
                // A page of 24 or more appends the end row with its current data. A shorter page
                // sets the data to false first. For example, 10 comments gives false.
                if (size >= 24) {
                    displayItems.add(endOfListItem);
                } else {
                    endOfListItem.data = false;
                    displayItems.add(displayItems.size(), endOfListItem);
                }
            }
            // With no new comments at all, the new header and the empty row still appear, so the
            // section is never blank.
            if (newCommentCount == 0) {
                if (!displayItems.contains(newHeader)) {
                    displayItems.add(newHeader);
                }
                if (!displayItems.contains(emptyItem)) {
                    displayItems.add(emptyItem);
                }
            }
            if (size == 0 && !displayItems.contains(emptyItem)) {
                LogUtils.logDebug(logTag, "加载结束了");
                endOfListItem.data = false;
                displayItems.add(displayItems.size(), endOfListItem);
            }
            if (pendingScrollToTop) {
                recyclerView.setScrollToTop(true);
                pendingScrollToTop = false;
            }
            recyclerView.stopScroll();
            updateDisplayList();
        } else {//加载失败
            // On failure the error row is added only once. It replaces the empty and loading rows
            // under the new header.
            boolean added = false;
            for (int i = 0; i < displayItems.size(); i++) {
                if (displayItems.get(i).type == 24) {
                    added = true;
                }
            }
            if (!added) {
                if (!displayItems.contains(newHeader)) {
                    displayItems.add(newHeader);
                }
                displayItems.remove(emptyItem);
                displayItems.remove(loadingItem);
                displayItems.add(getErrorItem());
                updateDisplayList();
            }
        }
    }

    /**
     * Does not refresh; the caller refreshes after a batch.
     */
    private void insertComment(int index, Comment comment) {
        DisplayItem<Comment> item = new DisplayItem<>(16, comment);
        displayItems.add(index, item);
    }

    /**
     * True if has added success.
     */
    private boolean appendComment(Comment comment) {
        DisplayItem<Comment> item = new DisplayItem<>(16, comment);
        return displayItems.add(item);
    }

    /**
     * Unlike appendComment, this also counts the comment as hot, records its id and refreshes once
     * per comment.
     */
    private boolean addHotComment(Comment comment) {
        boolean hasAdded = appendComment(comment);
        if (hasAdded) {
            hotCommentCount += 1;
            commentIds.add(comment.id);
            updateDisplayList();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Puts a newly written comment first in the new section, directly under the new header, and
     * removes every empty row on the way. The index is decremented after each removal so the
     * shifted row is not skipped. Without a new header, the header and the comment are appended at
     * the end.
     */
    public void addNewComment(Comment comment) {
        int prevItemIndex = -1;
        for (int i = 0; i < displayItems.size(); i++) {
            DisplayItem item = displayItems.get(i);
            if (item != newHeader) {
                if (item.type == 20) {
                    displayItems.remove(i);
                    i--;
                }
            } else {
                prevItemIndex = i;
            }
        }
        if (prevItemIndex != -1) {
            displayItems.add(prevItemIndex + 1, new DisplayItem(16, comment));
        } else {
            displayItems.add(newHeader);
            displayItems.add(new DisplayItem(16, comment));
        }
        newCommentCount += 1;
        updateDisplayList();
    }


    /**
     * The list counts as full above MAX_ITEM_COUNT - 10 rows. Reaching that also hides the tail
     * loading row, because no further page will load.
     */
    private boolean isListFull() {
        boolean full = displayItems.size() > CommentRecyclerView.MAX_ITEM_COUNT - 10;
        if (full) {
            hideCommentLoading();
        }
        return full;
    }

    /**
     * Removes the error row from a previous failed fetch, if present, and refreshes.
     */
    private void removeFooterLoading() {
        int index = displayItems.indexOf(getErrorItem());
        if (index != -1) {
            displayItems.remove(index);
            updateDisplayList();
        }
    }

    private void addEmptyPlaceholder() {

        // The loading row appears only before any comment has loaded and only once.
        if (hotCommentCount == 0 && newCommentCount == 0
                && !displayItems.contains(loadingItem)) {
            displayItems.add(loadingItem);
            updateDisplayList();
        }
    }

    /**
     * The scan stops at the first comment row, so only a loading row above the comments is
     * removed. The refresh happens even when nothing was removed.
     */
    private void removeLoadingItem() {

        for (int i = 0; i < displayItems.size(); i++) {
            DisplayItem item = displayItems.get(i);
            if (item.type == 21) {
                displayItems.remove(i);
                break;
            } else if (item.type == 16) {
                break;
            }
        }
        updateDisplayList();
    }

    private void hideCommentLoading() {
        // Removes the type-23 row only when it is the very last row.
        removeTailItemOfType(23);
    }

    /**
     *
     * @param type 类型
     */
    private void removeTailItemOfType(int type) {
        // Checks only the last row. When it matches, the row is removed, scrolling stops and the
        // list refreshes; an empty list is left unchanged.
        int index = displayItems.size() - 1;
        if (index >= 0 && displayItems.get(index).type == type) {
            displayItems.remove(index);
            recyclerView.stopScroll();
            updateDisplayList();
        }
    }

    /**
     * Written from the ServiceConnection callbacks and read by holders through getPlayerService;
     * null until connected and again after disconnect.
     */
    private volatile AudioPlayerService audioService = null;// 音频服务

    /**
     * Creates the single error row on first use so later lookups compare against the same
     * instance.
     */
    private DisplayItem<?> getErrorItem() {
        if (errorItem == null) {
            errorItem = new DisplayItem<>(24, placeholder);
        }
        return errorItem;
    }

    // ***************************************************************
    // Audio Related
    // ***************************************************************

    private boolean appendAudioItems(AudioCard parent, String parentId,
                                     List<AudioCard.AudioItem> audios) {
        // Rejects an empty playlist, content that is not audio, and a playlist for another doc.
        // Accepted items join the card's relatedAudios and are inserted as rows where the type-5
        // load-more row stands. That row is removed first once the total reaches audioCount: with
        // startIndex 0, 20 loaded, 30 new and audioCount 50, 50 >= 50 removes it and the new rows
        // take its place.
        if (audios == null || audios.size() == 0) {
            return false;
        }
        if (content instanceof AudioCard) {
            AudioCard audio = (AudioCard) content;
            if (!parentId.equalsIgnoreCase(audio.docId)) {
                return false;
            }
            audio.relatedAudios.addAll(audios);
            // 找到loadMore的位置
            final int insertIndex = indexOfType(5);
            // Without a load-more row, relatedAudios still grows but no rows are added and no
            // refresh happens.
            if (insertIndex != -1) {
                if (audio.relatedAudios.size() + audio.startIndex >= audio.audioCount) {
                    displayItems.remove(insertIndex);
                }
                int index = insertIndex;
                for (AudioCard.AudioItem item : audios) {
                    displayItems.add(index, new DisplayItem<>(4, item));
                    index++;
                }
                updateDisplayList();
            }
            // The result tells the player service whether the playlist belongs to the exact card
            // instance shown here.
            return parent == content;
        }
        return false;
    }

    private NewsActivity.ArticleBottomListener newsListener;

    /**
     * The caller's loading state ends before the rows are appended. For non-audio content it ends
     * at once with nothing loaded.
     */
    public void loadMoreAudio(final MoreAudioHolder2.LoadCallback listener) {
        if (content instanceof AudioCard) {
            AudioRelatedLoader.loadRelatedAudios((AudioCard) content,
                    new AudioRelatedLoader.AudioRelatedCallback() {
                        @Override
                        public void onLoaded(List<AudioCard.AudioItem> items) {
                            listener.onFinished();
                            appendAudioItems(((AudioCard) content),
                                    ((AudioCard) content).docId, items);
                        }
                    });
        } else {
            listener.onFinished();
        }
    }

    /**
     * Replaces the "more hot comments" row with the held-back hot comments. Inserting them in
     * reverse at the same index keeps their original order. hotComments is emptied, so a second
     * call adds nothing.
     */
    public void showAllHotComments() {// 显示多条热门评论
        int loadMorePosition = indexOfType(22);
        if (loadMorePosition != -1) {
            displayItems.remove(loadMorePosition);
            if (hotComments != null && hotComments.size() > 0) {
                for (int i = hotComments.size() - 1; i >= 0; i--) {
                    insertComment(loadMorePosition, hotComments.get(i));
                }
                hotComments.clear();
            }
            updateDisplayList();
        }
    }

    /**
     * Returns the first hot or new header, whichever comes first. Without one it returns the last
     * index, which is -1 for an empty list.
     */
    public int findHeaderIndex() {
        for (int i = 0; i < displayItems.size(); i++) {
            DisplayItem item = displayItems.get(i);
            if (item == hotHeader || item == newHeader) {
                return i;
            }
        }
        return displayItems.size() - 1;
    }

    /**
     * The menu is built once per adapter for the current doc id. A menu already shown is dismissed
     * before it is shown again for the new comment.
     */
    private void showCommentMenu(final View view, int rawY,
                                 Comment comment, boolean isMine) {
        if (commentMenu == null) {
            commentMenu = new CommentPopupMenu(activity, content.docId);
            commentMenu.setActionListener(this);
        }
        if (menuShown) {
            commentMenu.dismiss();
            menuShown = false;
        }
        commentMenu.show(view, rawY, comment, isMine);
        menuShown = true;
    }

    /**
     * Set by setScrollPosition.
     */
    private int selectedPos = -1;
    /**
     * Last playlist read from the player service, used to rebuild the related audio rows.
     */
    List<AudioCard.AudioItem> audioList = null;

    public void setScrollPosition(int pos) {
        selectedPos = pos;
    }

    private int listOffset;

    public void setListOffset(int listOffset) {
        this.listOffset = listOffset;
    }

    /**
     * On connect, observers already on the service are cleared, the queued observers are added and
     * the adapter becomes the queue interceptor. If the playing item belongs to this audio card,
     * the playlist is synced: rows that already exist are rebuilt when the playlist is longer, and
     * rows not yet built are left to addAudioItems.
     */
    ServiceConnection audioConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioService = ((AudioPlayerService.LocalBinder) service).getService();
            audioService.clearObservers();
            if (pendingAudioListeners != null && pendingAudioListeners.size() > 0) {
                for (AudioPlayerService.PlaybackObserver observer : pendingAudioListeners) {
                    audioService.addObserver(observer);
                }
                pendingAudioListeners.clear();
            }


            audioService.setQueueInterceptor(CommentAdapter.this);

            audioNeedsUpdate = false;
            if (audioService.getCurrentItem() == null) {
                return;
            }
            if (content instanceof AudioCard) {
                AudioCard audioCard = (AudioCard) content;
                if (audioCard.docId.equalsIgnoreCase(audioService.getCurrentItem().parentDocId)) {
                    audioList = audioService.getPlaylistItems();
                    if (audioList != null) {
                        if (audioLoaded) {
                            if (audioCard.relatedAudios.size() < audioList.size()) {
                                audioCard.setRelatedAudios(audioList);
                                // drop the old related audio section including its title divider
                                int videoEnd = indexOfType(4);
                                if (videoEnd != -1) {
                                    displayItems.remove(videoEnd - 1);
                                    videoEnd -= 1;
                                }
                                while (videoEnd != -1) {
                                    displayItems.remove(videoEnd);
                                    videoEnd = indexOfType(4);
                                }
                                // The section is rebuilt directly after the player row: a new
                                // title, then one row per playlist item, each placed after the
                                // previous one.
                                videoEnd = indexOfType(3);
                                StringIntPair titleInfo =
                                        new StringIntPair(activity.getString(R.string.content_related_audio),
                                                R.drawable.article_relate_fm);
                                displayItems.add(videoEnd + 1,
                                        new DisplayItem(19, titleInfo));
                                videoEnd += 1;
                                for (AudioCard.AudioItem item : audioList) {
                                    displayItems.add(videoEnd + 1, new DisplayItem(4, item));
                                    videoEnd += 1;
                                }
                                // Once everything up to audioCount is loaded, the load-more row is
                                // removed.
                                if (audioCard.relatedAudios.size() + audioCard.startIndex
                                        >= audioCard.audioCount) {
                                    videoEnd = indexOfType(5);
                                    if (videoEnd != -1) {
                                        displayItems.remove(videoEnd);
                                    }
                                }
                            }
                            updateDisplayList();
                        } else {
                            audioNeedsUpdate = true;
                        }
                    }
                }
            }
        }


        @Override
        public void  onServiceDisconnected(ComponentName name) {
            // Drops all observers and queued observers so no holder keeps listening to a service
            // that is gone.
            if (audioService != null) {
                audioService.clearObservers();
                audioService = null;
                pendingAudioListeners.clear();
            }
        }
    };

    private ArrayList<AudioPlayerService.PlaybackObserver> pendingAudioListeners = new ArrayList<>();

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the touch continue to the click and long-click listeners after
            // its Y position is recorded.
            touchY = (int) (event.getY());
            return false;
        }
    };

    /**
     * The service is both bound and started; on Android a started service keeps running after
     * unbindService, so playback can outlive this page.
     */
    private void bindAudioService() {
        activity.bindService(new Intent(activity, AudioPlayerService.class),
                audioConnection, Context.BIND_AUTO_CREATE);
        Intent intent = new Intent(activity, AudioPlayerService.class);
        activity.startService(intent);
    }

    private void unbindAudioService() {
        activity.unbindService(audioConnection);
    }

    /**
     * The adapter receives bus events only while attached to a RecyclerView. Audio pages connect
     * to the player at the same point.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        EventBusManager.getInstance().register(this);
        if (sourceType == NewsItem.PageType.Audio) {
            bindAudioService();
        }
    }

    /**
     * Runs on the main thread and restyles every OperationBarHolder ever bound, including
     * off-screen ones, because attachedHolders keeps them.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onAccuseResult(CommentDoneEvent event) {
        for (RecyclerView.ViewHolder holder : attachedHolders) {
            if (holder instanceof OperationBarHolder) {
                ((OperationBarHolder) holder).applyDislikeStyle();
            }
        }
    }

    /**
     * Releases every holder ever bound, then clears the set, so a later reattach starts empty.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (sourceType == NewsItem.PageType.Audio) {
            unbindAudioService();
        }
        for (RecyclerView.ViewHolder holder : attachedHolders) {
            releaseHolder(holder);
        }
        attachedHolders.clear();
        EventBusManager.getInstance().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    // ********************************************
    // View Listeners
    // ********************************************
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LogUtils.logInfo("comment_content", "click");
            final int id = view.getId();
            final CommentViewHolder holder = (CommentViewHolder) view.getTag();
            if (id == R.id.btnMore) {
                CommentDetailActivity.openWithComment(activity, holder.comment,
                        content);
            } else if (id==R.id.comment){//icon
                AnalyticsReporter.reportEventWithAction(activity, "replyComment",
                        "commentBtn");
                ContentValues contentValues =new ContentValues();
                contentValues.put("from", "commentIcon");
                ActionReporter.reportWithAction(801, activity.getPageId(),
                        content, "commentIcon", contentValues);
                final Comment comment = ((CommentViewHolder) view.getTag()).comment;
                activity.onWriteComment(view, comment,
                        activity.getString(R.string.comment_re, comment.nickname),"CommonIcon");
            } else {
                final Comment comment = (Comment) view.getTag(R.id.comment);
                AnalyticsReporter.reportEventWithAction(activity, "replyComment",
                        "dialog");
                ContentValues contentValues =new ContentValues();
                contentValues.put("from", "dialog");
                ActionReporter.reportDocWithCount(903,
                        activity.getPageId(), content,
                        null, 0, contentValues);
                activity.onWriteComment(view, comment,
                        activity.getString(R.string.comment_re, comment.nickname), "dialog");
            }

        }
    };


    /**
     * Same reply path as the comment-icon branch of clickListener.
     */
    private View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AnalyticsReporter.reportEventWithAction(activity, "replyComment",
                    "commentBtn");
            ContentValues contentValues =new ContentValues();
            contentValues.put("from", "commentIcon");
            ActionReporter.reportWithAction(801, activity.getPageId(), content,
                    "commentIcon",contentValues);
            final Comment comment = ((CommentViewHolder) view.getTag()).comment;
            activity.onWriteComment(view, comment,
                    activity.getString(R.string.comment_re, comment.nickname), "CommonIcon");
        }
    };

    /**
     * rawY is the distance from the last touch to the view's bottom: height 300 with a touch at
     * 120 gives 180. The comment icon always opens the menu as not owned; other views use the
     * comment's mine flag. Returning true consumes the long press.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            LogUtils.logInfo("comment_content", "longclick");
            final int id = view.getId();
            final CommentViewHolder holder = (CommentViewHolder) view.getTag();
            int rawY = view.getHeight() - touchY;
            if (id == R.id.btnMore) {
                CommentDetailActivity.openWithComment(activity, holder.comment, content);
            } else if (id == R.id.comment) {
                showCommentMenu(view, rawY, holder.comment, false);
            } else {
                final Comment comment = (Comment) view.getTag(R.id.comment);
                showCommentMenu(view, rawY, comment, comment.mine);
            }
            return true;
        }
    };

    /**
     * May return null before the service connects; holders then use registerListener instead.
     */
    @Override
    public AudioPlayerService getPlayerService() {
        return audioService;
    }

    /**
     * Duplicates are ignored, so each observer is added to the service once when it connects.
     */
    @Override
    public void registerListener(AudioPlayerService.PlaybackObserver observer) {
        if (!pendingAudioListeners.contains(observer)) {
            pendingAudioListeners.add(observer);
        }
    }

    public void setNewsListener(NewsActivity.ArticleBottomListener newsListener) {
        this.newsListener = newsListener;
    }


    /**
     * 暂停列表刷新
     */
    private boolean updatePaused = false;
    /**
     * 暂停期间有被推迟的刷新
     */
    private boolean updateDeferred = false;
    /**
     * Stays true unless setContent receives an Article; it is passed on to BottomChannelParser.
     */
    private boolean hideSource = true;

    public void setForceAds(boolean forceAds) {
        this.forceAds = forceAds;
    }

    /**
     * Only the paused flag is checked; when it blocks an update, updateDeferred records the skip.
     */
    private boolean shouldUpdate() {
        // while paused, remember that an update was skipped
        boolean needUpdate = true;
        if (updatePaused) {
            updateDeferred = true;
            needUpdate = false;
        }
        return needUpdate;
    }



    public boolean isUpdateDeferred() {
        return updateDeferred;
    }

    /**------------------Audio related----------------------------------*/

    @Override
    public boolean interceptPlaylist(final AudioCard parent, final String parentDocId,
                                     final List<AudioCard.AudioItem> audios) {
        return appendAudioItems(parent, parentDocId, audios);
    }



    private CommentHelper commentHelper;
    private String channelFromId;
    private boolean fromPush;
    private boolean showGifEmotion;

    /**
     * Only forwards to setNewsListener.
     */
    public void setArticleBottomListener(NewsActivity.ArticleBottomListener listener) {
        setNewsListener(listener);
    }

    /** Back on screen: the audio player row follows the player service again. */
    public void resumeAudio() {
        // Binds only when the content is an AudioCard, whereas onAttachedToRecyclerView checks the
        // page type.
        if (content instanceof AudioCard) {
            bindAudioService();
        }
    }

    /** The video of the page was watched: its rows are shown again. */
    public void notifyVideoRead() {
        notifyDataSetChanged();
    }

    public void setCommentHelper(CommentHelper helper) {
        this.commentHelper = helper;
    }

    /** The comment page of a card: the doc, the channel it came from, whether from a push, gif emotions. */
    public void bindCard(String docId, String channelFromId, boolean fromPush, boolean showGifEmotion) {
        this.channelFromId = channelFromId;
        this.fromPush = fromPush;
        this.showGifEmotion = showGifEmotion;
        loadDoc(docId);
    }

    /** Loads the first page of comments again. */
    public void refreshData() {
        // Clears the comment rows first so the new page starts from empty counters and no last
        // comment id.
        clearCommentSection();
        fetchFirstPage();
    }

    /**
     * Walks backwards so removals do not shift rows that are still to be checked. It removes
     * headers, comments, empty, loading, more, end and error rows. No refresh happens here; the
     * fetch in refreshData refreshes when it adds its loading row.
     */
    private void clearCommentSection() {
        for (int i = displayItems.size() - 1; i >= 0; i--) {
            int type = displayItems.get(i).type;
            if (type == 16 || type == 18 || type == 20 || type == 21
                    || type == 22 || type == 23 || type == 24) {
                displayItems.remove(i);
            }
        }
        hotComments.clear();
        commentIds.clear();
        hotCommentCount = 0;
        newCommentCount = 0;
        endOfListItem.data = true;
    }

    /**
     * Both this and refreshList route through updateDisplayList, so a pause applies to them as
     * well.
     */
    public void notifyCommentsLoaded() {
        updateDisplayList();
    }

    public void refreshList() {
        updateDisplayList();
    }
}
