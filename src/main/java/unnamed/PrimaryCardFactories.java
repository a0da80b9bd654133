/*
 * Gathers one newly made instance of each of 41 view holder factory classes into a list for
 * whoever registers them. Nothing is cached or shared: every call to getFactories builds a new
 * list and new factory objects, so two calls never return the same instances. The list is typed as
 * Object, so the compiler checks nothing about what the elements have in common, and code that
 * reads the list has to cast each element to the type it expects.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.AddAttentionViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.AmazingCommentCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.BaikeMYViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.BaikeViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.BestArticleRecCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.BroadCastingStationCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.CarBrandPriceViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.CarQuotedPriceViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.CardSearchChannelViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.CityActivityCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.ColumnCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.EditorHotTopicCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.EstateSwitchCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.FendaViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.ForumItemViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.HotBookListViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.HotRefreshSignPostViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.HotSearchCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.InterestGraphViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.InterestSelectCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.ItineraryCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.LastRefreshPosViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.LiveSportsTwoCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.LiveSportsViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.Local58CardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.MaoyanBuyTicketViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.MaoyanMovieViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.MusicItemViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.OnlyTitleHeaderViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.PKViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.PhoneOfferViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.PushCheckViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.QAListViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.QiHuCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.RecommendWeMediaCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.RelatedChannelCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.ReminderViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.SubscribedWemediaCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.SuicideHelpViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.TestingCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.WinterOlympicBackgroundViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The view holder factories of the main card widgets (those of the cardWidgets package itself);
 * SecondaryCardFactories and TertiaryCardFactories hold those of its sub-packages.
 */
public class PrimaryCardFactories {

    /**
     * Static and stateless: it takes no argument and reads no field, so its result depends only on
     * the classes named below. If any constructor throws, the exception leaves this method at once
     * and no partial list comes back.
     */
    public static List<Object> getFactories() {
        // A plain ArrayList with default capacity, which grows as the 41 entries are added. It
        // keeps insertion order, which is the order of the lines below.
        List<Object> factories = new ArrayList<>();
        // Entries follow the case-sensitive order of their class names, where an upper-case letter
        // sorts before any lower-case one. BaikeMY comes before Baike because M sorts before V.
        // CarBrand and CarQuoted come before CardSearch because B and Q sort before d. PK comes
        // before PhoneOffer because K sorts before h. A new factory inserted at its matching place
        // keeps that order.
        factories.add(new AddAttentionViewHolderFactory());
        factories.add(new AmazingCommentCardViewHolderFactory());
        factories.add(new BaikeMYViewHolderFactory());
        factories.add(new BaikeViewHolderFactory());
        factories.add(new BestArticleRecCardViewHolderFactory());
        factories.add(new BroadCastingStationCardViewHolderFactory());
        factories.add(new CarBrandPriceViewHolderFactory());
        factories.add(new CarQuotedPriceViewHolderFactory());
        factories.add(new CardSearchChannelViewHolderFactory());
        factories.add(new CityActivityCardViewHolderFactory());
        factories.add(new ColumnCardViewHolderFactory());
        factories.add(new EditorHotTopicCardViewHolderFactory());
        factories.add(new EstateSwitchCardViewHolderFactory());
        factories.add(new FendaViewHolderFactory());
        factories.add(new ForumItemViewHolderFactory());
        factories.add(new HotBookListViewHolderFactory());
        factories.add(new HotRefreshSignPostViewHolderFactory());
        factories.add(new HotSearchCardViewHolderFactory());
        factories.add(new InterestGraphViewHolderFactory());
        factories.add(new InterestSelectCardViewHolderFactory());
        factories.add(new ItineraryCardViewHolderFactory());
        factories.add(new LastRefreshPosViewHolderFactory());
        factories.add(new LiveSportsTwoCardViewHolderFactory());
        factories.add(new LiveSportsViewHolderFactory());
        factories.add(new Local58CardViewHolderFactory());
        factories.add(new MaoyanBuyTicketViewHolderFactory());
        factories.add(new MaoyanMovieViewHolderFactory());
        factories.add(new MusicItemViewHolderFactory());
        factories.add(new OnlyTitleHeaderViewHolderFactory());
        factories.add(new PKViewHolderFactory());
        factories.add(new PhoneOfferViewHolderFactory());
        factories.add(new PushCheckViewHolderFactory());
        factories.add(new QAListViewHolderFactory());
        factories.add(new QiHuCardViewHolderFactory());
        factories.add(new RecommendWeMediaCardViewHolderFactory());
        factories.add(new RelatedChannelCardViewHolderFactory());
        factories.add(new ReminderViewHolderFactory());
        factories.add(new SubscribedWemediaCardViewHolderFactory());
        factories.add(new SuicideHelpViewHolderFactory());
        factories.add(new TestingCardViewHolderFactory());
        // Each class appears once. The list does no duplicate check, so naming a class twice would
        // add two separate instances.
        factories.add(new WinterOlympicBackgroundViewHolderFactory());
        // The caller gets the list itself, not a read-only view. Since the list is new on each
        // call, changes the caller makes never reach later calls.
        return factories;
    }
}
