/*
 * Routes to one of five Ximalaya pages. Each static launch method packs a page type ordinal and
 * that page's extras into an Intent aimed at this activity; onCreate reads them back, copies some
 * into a fragment argument Bundle, and puts the matching fragment into a container it builds
 * itself. The extra keys are private, so the launch methods and onCreate must agree on them. The
 * leaderboard fragment is added only after an asynchronous data fetch, and the album detail page
 * can also start playback through the player helper.
 */
package com.wellatro.news.ui.newslist.newstructure.xima;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.wellatro.apidatasource.api.xima.reponse.XimaRankDataV2;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.XimaAlbumListFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.XimaLeaderBoardDataHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.XimaLeaderBoardFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidFragment;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Opens one Ximalaya (radio) page in a plain host: an album's shows, a category's albums, all
 * categories, the rank lists or the user's own audio (favorites, paid, history).
 */
public class XimaRouterActivity extends HipuBaseAppCompatActivity {
    /**
     * Extra keys written by the launch methods and read in onCreate; several are also copied into
     * the fragment arguments under the same key.
     */
    private static final String PAGE_TYPE = "page_type";
    private static final String MEDIA_REPORT_ELEMENT = "media_report_element";
    private static final String DOC_ID = "docId";
    private static final String CTYPE = "ctype";
    private static final String CATEGORY_ID = "category_id";
    private static final String CATEGORY_NAME = "category_name";
    private static final String MY_AUDIO_TAB = "my_audio_tab";
    private static final String RANK_POSITION = "rank_position";
    private static final String RANK_TYPE = "rank_type";
    private static final String RANK_LIST_ID = "rank_list_id";
    private static final String PUSH_META = "push_meta";
    private static final String PLAY_TRACK = "play_track";
    private static final String ALBUM_ID = "album_id";
    private static final String TRACK_ID = "track_id";
    private static final String ORDER_NUM = "order_num";

    /**
     * The pages this activity can show; the ordinal travels under "page_type".
     */
    public enum PageType {
        /**
         * Only the ordinal is stored, so reordering these values changes which page an existing
         * intent opens; ALBUM_DETAIL, ordinal 0, is also the fallback in onCreate.
         */
        ALBUM_DETAIL,
        ALBUM_LIST,
        ALL_CATEGORY,
        LEADERBOARD,
        MY_AUDIO
    }

    private static Intent intent(Context context, PageType type, MediaReportElement element) {
        Intent intent = new Intent(context, XimaRouterActivity.class);
        intent.putExtra(PAGE_TYPE, type.ordinal());
        intent.putExtra(MEDIA_REPORT_ELEMENT, element);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK on Android; without it, a launch from an application or service
        // context fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void launchToAlbumDetailPage(Context context, String docId, String cType, Card card,
                                               MediaReportElement element) {
        launchToAlbumDetailPage(context, docId, cType, card, null, element);
    }

    /**
     * isAlbum: the doc is an album (cType "album").
     */
    public static void launchToAlbumDetailPage(Context context, String docId, boolean isAlbum, Card card,
                                               PushMeta pushMeta, MediaReportElement element) {
        // When isAlbum is false the cType passed on is null, not an empty string.
        launchToAlbumDetailPage(context, docId, isAlbum ? "album" : null, card, pushMeta, element);
    }

    public static void launchToAlbumDetailPage(Context context, String docId, String cType, Card card,
                                               PushMeta pushMeta, MediaReportElement element) {
        // Playback is off here: autoPlay and playTrack are false and both ids are 0, so PLAY_TRACK
        // ends up false.
        launchToAlbumDetailPage(context, docId, cType, card, false, pushMeta, element, 0, 0L, 0L, false, false);
    }

    /**
     * Opens an album's shows; with playTrack the given track of the album starts playing as well.
     */
    public static void launchToAlbumDetailPage(Context context, String docId, String cType, Card card,
                                               boolean autoPlay, PushMeta pushMeta, MediaReportElement element,
                                               int orderNum, long trackId, long albumId, boolean playTrack,
                                               boolean fromTemplate) {
        // Returns silently without starting anything, so a missing docId never reaches onCreate
        // through this path.
        if (context == null || TextUtils.isEmpty(docId)) {
            return;
        }
        Intent intent = intent(context, PageType.ALBUM_DETAIL, element);
        intent.putExtra(DOC_ID, docId);
        intent.putExtra(CTYPE, cType);
        intent.putExtra(PUSH_META, pushMeta);
        // Playback is requested only when both ids are nonzero. For example, playTrack true with
        // albumId 42 and trackId 0 gives false, and onCreate shows the shows list without playing.
        intent.putExtra(PLAY_TRACK, (autoPlay || playTrack) && albumId != 0 && trackId != 0);
        intent.putExtra(ALBUM_ID, albumId);
        intent.putExtra(TRACK_ID, trackId);
        intent.putExtra(ORDER_NUM, orderNum);
        context.startActivity(intent);
    }

    public static void launchToAlbumListPage(Context context, String categoryId, String categoryName,
                                             MediaReportElement element) {
        if (context == null) {
            return;
        }
        Intent intent = intent(context, PageType.ALBUM_LIST, element);
        intent.putExtra(CATEGORY_ID, categoryId);
        intent.putExtra(CATEGORY_NAME, categoryName);
        context.startActivity(intent);
    }

    public static void launchToAllCategoryPage(Context context, MediaReportElement element) {
        if (context != null) {
            context.startActivity(intent(context, PageType.ALL_CATEGORY, element));
        }
    }

    public static void launchToMyAudioPage(Context context, MediaReportElement element) {
        // Tab 0 opens the favorites page.
        launchToMyAudioPage(context, 0, element);
    }

    /**
     * tab: 0 favorites, 1 paid, 2 history.
     */
    public static void launchToMyAudioPage(Context context, int tab, MediaReportElement element) {
        if (context == null) {
            return;
        }
        Intent intent = intent(context, PageType.MY_AUDIO, element);
        // onCreate maps 2 to history, 1 to paid, and any other value to favorites.
        intent.putExtra(MY_AUDIO_TAB, tab);
        context.startActivity(intent);
    }

    public static void launchToLeaderboardPage(Context context, MediaReportElement element) {
        // Defaults to the first rank kind and the first list within it.
        launchToLeaderboardPage(context, 0, 0, element);
    }

    public static void launchToLeaderboardPage(Context context, int position, MediaReportElement element) {
        launchToLeaderboardPage(context, position, 0, element);
    }

    /**
     * position: which rank kind to show; rankListId: which list of it to select first (0: the first).
     */
    public static void launchToLeaderboardPage(Context context, int position, int rankListId,
                                               MediaReportElement element) {
        if (context == null) {
            return;
        }
        Intent intent = intent(context, PageType.LEADERBOARD, element);
        intent.putExtra(RANK_POSITION, position);
        // RANK_TYPE is left unset, so onCreate falls back to this position.
        intent.putExtra(RANK_LIST_ID, rankListId);
        context.startActivity(intent);
    }

    /**
     * rankType: the key of the rank kind to show.
     */
    public static void launchToLeaderboardPage(Context context, String rankType, int rankListId,
                                               MediaReportElement element) {
        if (context == null) {
            return;
        }
        Intent intent = intent(context, PageType.LEADERBOARD, element);
        // When a rank type is present it takes priority over any position: onCreate looks up the
        // index through the helper.
        intent.putExtra(RANK_TYPE, rankType);
        intent.putExtra(RANK_LIST_ID, rankListId);
        context.startActivity(intent);
    }

    /**
     * Opens the doc of an audio card, given as its JSON, whose page plays it.
     */
    public static void launchToTrackDirectly(Activity activity, String cardJson, MediaReportElement element) {
        if (activity == null || TextUtils.isEmpty(cardJson)) {
            return;
        }
        AudioCard card;
        try {
            // Malformed JSON is dropped without a log and nothing is started.
            card = AudioCard.fromJSON(new JSONObject(cardJson));
        } catch (JSONException e) {
            return;
        }
        if (card == null || TextUtils.isEmpty(card.docid)) {
            return;
        }
        // Opens NewsActivity directly, not this activity, using that page's own lowercase "docid"
        // key instead of this class's DOC_ID constant.
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", card.docid);
        intent.putExtra("ctype", card.cType);
        intent.putExtra(MEDIA_REPORT_ELEMENT, element);
        activity.startActivity(intent);
    }

    private FrameLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is built in code and given R.id.fragment_container so that show() can
        // target it and restored fragments can reattach to it after the activity is recreated.
        container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        // After recreation the fragment manager restores the fragment that was shown, so the early
        // return keeps a duplicate from being added and keeps playback from being started a second
        // time.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        Bundle args = new Bundle();
        args.putSerializable(MEDIA_REPORT_ELEMENT, intent.getSerializableExtra(MEDIA_REPORT_ELEMENT));
        // A missing extra, or any ordinal not handled below such as 7, falls through to the album
        // detail branch.
        int pageType = intent.getIntExtra(PAGE_TYPE, PageType.ALBUM_DETAIL.ordinal());
        args.putInt(PAGE_TYPE, pageType);
        if (pageType == PageType.ALBUM_LIST.ordinal()) {
            args.putString(CATEGORY_ID, intent.getStringExtra(CATEGORY_ID));
            args.putString(CATEGORY_NAME, intent.getStringExtra(CATEGORY_NAME));
            // Only the album list page sets a title, taken from the category name.
            setTitle(intent.getStringExtra(CATEGORY_NAME));
            show(XimaAlbumListFragment.newInstance(args));
        } else if (pageType == PageType.ALL_CATEGORY.ordinal()) {
            // This page gets no arguments, so the media report element is not passed to it.
            show(XimaCategoryAllFragment.newInstance());
        } else if (pageType == PageType.MY_AUDIO.ordinal()) {
            int tab = intent.getIntExtra(MY_AUDIO_TAB, 0);
            // Example: tab 2 shows history, tab 1 shows paid, and tab 0 or 5 shows favorites.
            show(tab == 2 ? XimaHistoryFragment.newInstance(args)
                    : tab == 1 ? XimaPaidFragment.newInstance(args) : XimaFavoriteFragment.newInstance(args));
        } else if (pageType == PageType.LEADERBOARD.ordinal()) {
            showLeaderboard(intent, args);
        } else {
            String docId = intent.getStringExtra(DOC_ID);
            args.putString(DOC_ID, docId);
            show(XimaDetailShowsFragment.newInstance(args));
            // The player is started straight after the fragment transaction is scheduled; the
            // extras' fallback values of 0 are never used here because PLAY_TRACK is true only
            // when both ids are nonzero.
            if (intent.getBooleanExtra(PLAY_TRACK, false)) {
                XimaPlayerHelper.getInstance().click_Nth_Track_In_Album(this, false,
                        intent.getLongExtra(ALBUM_ID, 0L), false, intent.getLongExtra(TRACK_ID, 0L),
                        intent.getIntExtra(ORDER_NUM, 0), 0, docId, intent.getStringExtra(CTYPE),
                        (PushMeta) intent.getSerializableExtra(PUSH_META),
                        (MediaReportElement) intent.getSerializableExtra(MEDIA_REPORT_ELEMENT));
            }
        }
    }

    /**
     * The rank lists come from the server (or the helper's cache) before the page can be shown.
     */
    private void showLeaderboard(final Intent intent, final Bundle args) {
        XimaLeaderBoardDataHelper.getInstance().getData(new XimaLeaderBoardDataHelper.CallBack() {
            @Override
            public void onSuccess(List<XimaRankDataV2.Result> data) {
                // The callback can arrive after the user has left, so a finishing activity is
                // skipped; empty or null data also returns, which leaves the page blank.
                if (isFinishing() || data == null || data.isEmpty()) {
                    return;
                }
                XimaLeaderBoardDataHelper helper = XimaLeaderBoardDataHelper.getInstance();
                String rankType = intent.getStringExtra(RANK_TYPE);
                // The rank type, when present, wins over the position; the helper's index for that
                // type is then checked against the data size.
                int position = rankType != null ? helper.getPosition(rankType) : intent.getIntExtra(RANK_POSITION, 0);
                // Out-of-range values reset to the first kind. For example, with 3 rank kinds a
                // position of 5 or -1 becomes 0.
                if (position < 0 || position >= data.size()) {
                    position = 0;
                }
                // The helper is a shared singleton, so the index left by an earlier opening is
                // cleared before the new position and list id are set.
                helper.resetInitCategryIndex();
                helper.setInitCategryIndex(position, intent.getIntExtra(RANK_LIST_ID, 0));
                // Only the chosen rank kind's data is passed to the fragment, not the whole list.
                args.putSerializable(XimaLeaderBoardFragment.XIMARANKDATA_RESULT, data.get(position));
                show(XimaLeaderBoardFragment.newInstance(args));
            }
        });
    }

    /**
     * replace keeps at most one fragment in the container. commitAllowingStateLoss is used because
     * show() can run from the leaderboard callback after the state is saved, where commit() would
     * throw IllegalStateException.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment)
                .commitAllowingStateLoss();
    }
}
