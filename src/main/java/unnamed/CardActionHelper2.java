/*
 * Routes the clicks on profile feed cards. Every open, item and comment variant leads to
 * openDetail, which starts NewsActivity with the card and its page and display type. It adds the
 * list's source type when refreshData is set, and comment clicks add a flag to scroll to the
 * comments. Themes open in the web view, profiles open in the profile feed page, and shares open
 * in a ShareFragment hosted by the activity found behind the context. The context, adapter and
 * refreshData fields come from the base helper; while context is null, none of the open actions
 * starts a page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.domain.card.ThumbUpUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.JikeCardShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.JokeCardShareDataAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Actions of the cards on a profile page: opening the card, sharing, thumbing up and commenting.
 */
public class CardActionHelper2<T extends Card> extends BaseCardViewActionHelper<T> {

    /**
     * Both factories return a new helper with no context, adapter or refresh data, so the caller
     * must set these.
     */
    public static <T extends Card> CardActionHelper2<T> create() {
        return new CardActionHelper2<>();
    }

    public static <T extends Card> CardActionHelper2<T> createHelper() {
        return new CardActionHelper2<>();
    }

    /**
     * Unwraps context wrappers until an activity is found; null when there is none.
     */
    public static Activity getActivity(Context context) {
        // A context that is not a wrapper, or null, ends the walk with null. For example, an
        // Activity inside a ContextThemeWrapper is found on the second pass.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public boolean isMyProfile() {
        // Null refresh data counts as someone else's profile.
        return refreshData != null && refreshData.isMyProfile;
    }

    /** The follow button is not shown on one's own profile. */
    public boolean shouldShowFollow(Context context) {
        // Only the profile-owner check decides; the context is not read.
        return !isMyProfile();
    }

    public void openDetail(Card card, boolean scrollToComment) {
        if (card == null || context == null) {
            return;
        }
        Intent intent = new Intent(context, NewsActivity.class);
        // Without refresh data the intent carries no source type.
        if (refreshData != null) {
            intent.putExtra("source_type", refreshData.sourceType);
        }
        intent.putExtra("newsData", card);
        intent.putExtra("pageType", card.getPageType());
        intent.putExtra("displayType", card.displayType);
        if (scrollToComment) {
            intent.putExtra("scroll_to_comment", true);
        }
        context.startActivity(intent);
    }

    public void openCard(Card card) {
        openDetail(card, false);
    }

    public void openDoc(Card card) {
        openDetail(card, false);
    }

    public void openDocument(Card card, boolean fromComment) {
        openDetail(card, false);
    }

    public void openJikeDetail(Card card, boolean scrollToComment) {
        openDetail(card, scrollToComment);
    }

    public void openThemeVine(Card card) {
        openDetail(card, false);
    }

    public void openAlbum(Card card) {
        openDetail(card, false);
    }

    public void openComic(Card card) {
        openDetail(card, false);
    }

    public void openAudio(Card card) {
        openDetail(card, false);
    }

    public void onItemClick(Card card) {
        openDetail(card, false);
    }

    public void onCommentClick(Card card) {
        openDetail(card, true);
    }

    public void comment(Card card) {
        openDetail(card, true);
    }

    /** Opens the theme page at its url in the web view. */
    public void openTheme(String url, String id) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Only the url reaches the page; the id is not passed on.
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public void openProfile(Card card, String profileId) {
        if (context == null || TextUtils.isEmpty(profileId)) {
            return;
        }
        ProfileFeedActivityV2.launchActivity(context, profileId);
    }

    /**
     * Sends only the click event name; the card is checked for null but not reported.
     */
    public void reportOpenDoc(Card card) {
        if (card != null) {
            EventTracker.trackClick(context, "ProfileOpenDoc");
        }
    }

    public void share(Card card) {
        Activity activity = getActivity(context);
        // The share dialog needs a FragmentActivity to host it, so from any other context nothing
        // happens.
        if (card == null || !(activity instanceof FragmentActivity)) {
            return;
        }
        // Joke cards get their own share adapter; every other card goes through the Jike adapter.
        ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder()
                .setShareDataAdapter(card instanceof JokeCard
                        ? new JokeCardShareDataAdapter(card, null)
                        : new JikeCardShareDataAdapter(card, null))
                .setCard(card)
                .setMyProfile(isMyProfile()))
                .show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }

    /** Marks the card thumbed up and sends it; a card already thumbed down is left alone. */
    public void thumbUp(Card card) {
        // A card already thumbed down is not thumbed up.
        if (card == null || card.isDown) {
            return;
        }
        // The card is marked before the adapter check. Without an adapter or refresh data, the
        // local mark stays but no request is sent.
        card.thumbUp();
        if (adapter == null || refreshData == null) {
            return;
        }
        // Runs on the io scheduler and reports on the main thread, tied to the presenter's
        // lifecycle. The channel id is null when the list has no channel.
        new ThumbUpUseCase(adapter.getPresenter().getLifecycleOwner(), Schedulers.io(),
                AndroidSchedulers.mainThread())
                .execute(CardRequest.create(card, refreshData.sourceType,
                        refreshData.channel != null ? refreshData.channel.id : null),
                        new ChannelListObserver<>());
    }
}
