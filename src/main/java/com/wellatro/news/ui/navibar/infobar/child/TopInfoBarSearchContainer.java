/*
 * Shows a tappable search bar at the top of the news list whose hint text rotates through hot-list
 * card titles every five seconds and opens the search screen on tap. Setting a group makes its id
 * the current channel, which shows that channel's stored hint from preferences and requests
 * recommended channels; when they arrive, the response's separator and step length are kept and
 * rotation is restarted through the handler's stop-then-restart messages. The handler re-posts a
 * delayed message to itself to advance the hint, and attachment, responses and channel changes all
 * drive it with the same message codes. Backgrounds and the search icon follow the skin, night
 * mode and the hot-list theme flag.
 */
package com.wellatro.news.ui.navibar.infobar.child;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import com.wellatro.apidatasource.api.channel.request.RecommendChannelQueryRequest;
import com.wellatro.apidatasource.api.channel.response.RecommendChannelResponse;
import com.wellatro.customwidgets.layout.ShimmerFrameLayout;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.opi.OpiTextSwitcher;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.nightmode.widget.YdFrameLayout;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.EventTracker;
import unnamed.SearchBarTheme;
import unnamed.ResourceUtils;
import unnamed.WeakHandler;
import unnamed.SearchBarHelper;
import unnamed.ChannelApi;
import unnamed.FontSizeManager;
import unnamed.ThemeManager;
import unnamed.AsyncTaskHelper;
import unnamed.TextLengthUtils;
import unnamed.ApiCallback;
import unnamed.AppContext;
import unnamed.StringUtils;
import unnamed.ReportEvent;
import unnamed.SkinManager;
import unnamed.PreferenceChangedEvent;
import unnamed.RxTransformers;
import unnamed.SkinManager2;
import unnamed.ApiFactory;
import unnamed.HintCyclePrefs;
import unnamed.PageEnumProvider;

public class TopInfoBarSearchContainer extends YdFrameLayout implements View.OnClickListener {
   public View searchBackground;
   public TextSwitcher hintSwitcher;
   public ImageView searchIcon;
   /**
    * Null until setGroup supplies a group with a non-empty id; launchSearch, loadRecommendChannels
    * and getSearchHint each check it first.
    */
   public String channelId = null;
   public List<Channel> channels;
   /**
    * Placed between titles when stepLength joins several into one hint, and passed to the search
    * screen; replaced by the value in each recommendation response.
    */
   public String separator = " | ";
   public SharedPreferences hintPreferences;
   public SearchBarHelper searchBarHelper;
   /**
    * Number of titles joined per hint and the amount the rotation index advances each tick; values
    * below 2 show a single title.
    */
   public int stepLength = 1;
   /**
    * Text last set by rotation; launchSearch passes it as the hint when non-empty, otherwise the
    * stored channel hint.
    */
   public String currentHint;
   public Group group;
   /**
    * Source of the rotating titles; while null the handler keeps ticking but changes no text.
    */
   public List<ReBangCard> reBangCards;
   public boolean reBangTheme;
   public ShimmerFrameLayout shimmerLayout;
   /**
    * Static, so the shimmer limit is shared by every instance in the process; stays 0 until the
    * first shouldShowShimmer call primes it.
    */
   public static volatile long lastShimmerTime = 0L;
   public static int shimmerCount = 0;
   /**
    * Field initialisers run before the constructor bodies call init, so the handler exists before
    * anything can send it messages.
    */
   public final Handler handler = new TopInfoBarSearchContainer.SearchHintHandler(this);

   public TopInfoBarSearchContainer(Context context) {
      super(context);
      this.init();
   }

   public TopInfoBarSearchContainer(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init();
   }

   public TopInfoBarSearchContainer(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.init();
   }

   public final void init() {
      // Inflation must come first, because every findViewById below looks up children of this
      // layout.
      LayoutInflater.from(this.getContext()).inflate(2131560168, this);
      this.shimmerLayout = (ShimmerFrameLayout)this.findViewById(2131365345);
      this.hintSwitcher = (TextSwitcher)this.findViewById(2131366112);
      this.hintSwitcher.setOnClickListener(this);
      this.searchIcon = (ImageView)this.findViewById(2131365285);
      // With a skin enabled the icon starts hidden; setReBangTheme and updateIconVisibility later
      // apply the same rule together with the theme flag.
      if (SkinManager2.getInstance().isSkinEnabled()) {
         this.searchIcon.setVisibility(View.GONE);
      } else {
         this.searchIcon.setVisibility(View.VISIBLE);
      }

      this.hintSwitcher.setInAnimation(this.getContext(), 2130772010);
      this.hintSwitcher.setOutAnimation(this.getContext(), 2130772011);
      // The switcher calls this factory for each of its two child views, so both get the same
      // single-line, end-ellipsized style and a text colour chosen from night mode at creation
      // time.
      this.hintSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
         @Override
         public View makeView() {
            TextView view = OpiTextSwitcher.createTextView(TopInfoBarSearchContainer.this.getContext());
            view.setGravity(19);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setLayoutParams(params);
            view.setSingleLine();
            view.setTextSize(FontSizeManager.scaleSize(16.0F));
            if (ThemeManager.getInstance().isNightMode()) {
               view.setTextColor(TopInfoBarSearchContainer.this.getResources().getColor(2131100654));
            } else {
               view.setTextColor(TopInfoBarSearchContainer.this.getResources().getColor(2131100653));
            }

            return view;
         }
      });
      this.searchBackground = this.findViewById(2131365263);
      // reBangTheme is still false here, so the non-hot-list branch of setBackgroundForTheme
      // applies.
      setBackgroundForTheme(this.searchBackground, this.reBangTheme);
      this.updateSearchIcon();
      // Skipped in the layout editor preview, where isInEditMode is true; hintPreferences then
      // stays null.
      if (!this.isInEditMode()) {
         this.hintPreferences = AppContext.getPreferences("channel_search_hint");
      }

      this.searchBarHelper = new SearchBarHelper();
   }

   /**
    * Only a new, non-empty id does work: repeating the current id or passing an empty one leaves
    * rotation and the shown hint untouched.
    */
   private void setChannel(String channelId) {
      if (!TextUtils.isEmpty(channelId)) {
         if (!channelId.equals(this.channelId)) {
            this.channelId = channelId;
            // Stops pending rotation ticks; they restart when the recommendation response arrives.
            this.handler.sendEmptyMessage(1);
            // setCurrentText swaps the text without the in/out animation, so the channel's stored
            // hint appears at once.
            this.hintSwitcher.setCurrentText(this.getSearchHint());
            this.loadRecommendChannels();
         }

      }
   }

   /**
    * Both children are resized because the switcher alternates between them, and the other one
    * would otherwise keep the size the factory gave it.
    */
   public void updateHintTextSize() {
      TextView view = (TextView)this.hintSwitcher.getCurrentView();
      view.setTextSize(FontSizeManager.scaleSize(15.0F));
      view = (TextView)this.hintSwitcher.getNextView();
      view.setTextSize(FontSizeManager.scaleSize(15.0F));
   }

   /**
    * A null view is ignored. The hot-list theme picks only by night mode; otherwise a skinned
    * background is used only when a skin name is set and SkinManager2 reports skins enabled, and
    * every other case falls back to the same drawable as light hot-list mode.
    */
   public static void setBackgroundForTheme(View view, boolean reBangTheme) {
      if (view != null) {
         if (reBangTheme) {
            if (ThemeManager.getInstance().isNightMode()) {
               view.setBackgroundResource(2131231440);
            } else {
               view.setBackgroundResource(2131231442);
            }

         } else if (!StringUtils.isNotEmpty(SkinManager.getInstance().getCurrentSkin())) {
            view.setBackgroundResource(2131231442);
         } else {
            if (SkinManager2.getInstance().isSkinEnabled()) {
               if (ThemeManager.getInstance().isNightMode()) {
                  view.setBackgroundResource(2131231437);
               } else {
                  view.setBackgroundResource(2131231441);
               }
            } else {
               view.setBackgroundResource(2131231442);
            }

         }
      }
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Registered here and unregistered on detach, so preference events are handled only while
      // the bar is attached.
      EventBus.getDefault().register(this);
      // Rotation stopped on detach is started again once recommendations have been loaded.
      if (this.channels != null) {
         // Stop first, then restart, so any earlier tick chain is removed before the new one is
         // scheduled and only one chain runs.
         this.handler.sendEmptyMessage(1);
         this.handler.sendEmptyMessage(2);
      }
   }

   @Override
   public void onDetachedFromWindow() {
      // Removes pending ticks so the handler stops rescheduling itself while the view is off
      // screen.
      this.handler.sendEmptyMessage(1);
      EventBus.getDefault().unregister(this);
      super.onDetachedFromWindow();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onEventMainThread(IBaseEvent event) {
      if (event instanceof PreferenceChangedEvent) {
         PreferenceChangedEvent changedEvent = (PreferenceChangedEvent)event;
         // The hint is saved only for the channel currently shown, and both hint and id must be
         // non-empty; getSearchHint returns it on the next channel switch or search.
         if (TextUtils.equals(this.channelId, changedEvent.channelId) && !TextUtils.isEmpty(changedEvent.hint) && !TextUtils.isEmpty(changedEvent.channelId)) {
            this.hintPreferences.edit().putString(changedEvent.channelId, changedEvent.hint).apply();
         }
      }

   }

   @Override
   public void onClick(View view) {
      this.launchSearch("newsListTop");
   }

   public final void loadRecommendChannels() {
      if (!TextUtils.isEmpty(this.channelId) && this.group != null) {
         // Requests recommendations for the feed-head position of the current group and channel;
         // only a successful response reaches onRecommendChannelLoaded.
         ApiFactory.create(ChannelApi.class).queryRecommendChannel(RecommendChannelQueryRequest.newInstance().position("feed_head").group_id(this.group.id).group_fromid(this.group.fromId).channel_id(this.channelId)).compose(RxTransformers.applySchedulers(null)).map(new Function<JSONObject, RecommendChannelResponse>() {
            @Override
            public RecommendChannelResponse apply(JSONObject object) throws Exception {
               return (new RecommendChannelResponse()).parseFromJson_2(object);
            }
         }).subscribe(new ApiCallback<RecommendChannelResponse>() {
            @Override
            public void onSuccess(RecommendChannelResponse response) {
               TopInfoBarSearchContainer.this.onRecommendChannelLoaded(response);
            }
         });
      }

   }

   /**
    * Filters response.channels in place, then adopts the response's separator and step length
    * before restarting rotation, so the first tick already uses them.
    */
   public final void onRecommendChannelLoaded(RecommendChannelResponse response) {
      this.channels = response.channels;
      Iterator iterator = this.channels.iterator();

      while(true) {
         Channel channel;
         do {
            if (!iterator.hasNext()) {
               this.separator = response.separator;
               this.stepLength = response.step_length;
               this.handler.sendEmptyMessage(1);
               this.handler.sendEmptyMessage(2);
               // A copy is taken so the background task saves a snapshot that later changes to
               // channels cannot affect.
               final List<Channel> savedChannels = new LinkedList<>(this.channels);
               AsyncTaskHelper.execute(new Runnable() {
                  @Override
                  public void run() {
                     // Cache mode 1 clears the saved channels, mode 2 saves the snapshot, and any
                     // other mode leaves the cache alone.
                     switch(HintCyclePrefs.getCacheMode(TopInfoBarSearchContainer.this.getContext())) {
                     case 1:
                        HintCyclePrefs.clear(TopInfoBarSearchContainer.this.getContext());
                        break;
                     case 2:
                        HintCyclePrefs.save(TopInfoBarSearchContainer.this.getContext(), savedChannels);
                     }

                  }
               });
               return;
            }

            channel = (Channel)iterator.next();
         } while(channel != null && !TextUtils.isEmpty(channel.name));

         // drop channels without a name
         iterator.remove();
      }
   }

   private String getSearchHint() {
      String defaultHint = ResourceUtils.getString(2131821983);
      // Falls back to the default hint resource when no channel is set or nothing was stored for
      // it.
      return TextUtils.isEmpty(this.channelId) ? defaultHint : this.hintPreferences.getString(this.channelId, defaultHint);
   }

   public final void updateSearchIcon() {
      if (this.searchIcon != null) {
         // The icon drawable comes from the current skin's search bar theme.
         SearchBarTheme theme = SkinManager2.getInstance().getSearchBarTheme();
         this.searchIcon.setImageDrawable(theme.getSearchIcon());
      }
   }

   public final void launchSearch(String actionSrc) {
      // Without a channel the tap does nothing.
      if (!TextUtils.isEmpty(this.channelId)) {
         String searchHint = this.getSearchHint();
         String hint;
         // The hint on screen is preferred over the stored one, so the search screen opens with
         // the title the user saw.
         if (!TextUtils.isEmpty(this.currentHint)) {
            hint = this.currentHint;
         } else {
            hint = searchHint;
         }

         int pageEnumId;
         // The cast to PageEnumProvider succeeds only if that activity type implements it; other
         // contexts report page 0.
         if (this.getContext() instanceof HipuBaseAppCompatActivity) {
            pageEnumId = ((PageEnumProvider)this.getContext()).getPageEnumId();
         } else {
            pageEnumId = 0;
         }

         String source;
         // Because && binds tighter than ||, this reads as (group id equals the channel) or
         // (channel is "-999"); for example channel "-998" with a different group id gives
         // "from_hot".
         if (this.group != null && this.channelId.equals(this.group.id) || "-999".equals(this.channelId)) {
            source = "from_recommendation";
         } else if ("-998".equals(this.channelId)) {
            source = "from_hot";
         } else {
            source = "search_from_channel";
         }

         // Event 1401 is reported before the search screen opens, with group ids added only when a
         // group exists.
         ReportEvent.Builder builder = (new ReportEvent.Builder(1401)).page(pageEnumId).source(source).channelId(this.channelId).index(0);
         if (this.group != null) {
            builder.groupId(this.group.id).groupFromId(this.group.fromId);
         }

         builder.submit();
         // The cast requires this view's context to be an Activity.
         SearchChannelActivity.launchSearchActivity((Activity)this.getContext(), null, "search", this.channelId, hint, this.separator, false, 1, 1);
         HashMap<String, String> values = new HashMap<>();
         values.put("actionSrc", actionSrc);
         values.put("srcChnId", this.channelId);
         Group currentGroup = this.group;
         if (currentGroup != null) {
            values.put("groupId", currentGroup.id);
            values.put("groupFromId", this.group.fromId);
         }

         EventTracker.onEvent(this.getContext(), "triggleSearch", values);
      }
   }

   // Joins stepLength titles starting at index, separated by the separator
   public String buildHintText(List<ReBangCard> list, int index) {
      StringBuilder builder = new StringBuilder();
      // A null or empty list yields an empty string.
      if (list != null && !list.isEmpty()) {
         int step = this.stepLength;
         // With step below 2 or larger than the list, only the title at index is returned, or the
         // default hint string when it is missing; for example step 3 on a 2-item list shows one
         // title.
         if (step < 2 || step > list.size()) {
            if (list.get(index) != null && !TextUtils.isEmpty(((Card)list.get(index)).title)) {
               return ((Card)list.get(index)).title;
            }
            return this.getContext().getString(2131821983);
         }

         int separatorCount = 0;
         // Example: stepLength 3, five cards A to E, index 3 gives "D | E | A"; the index wraps
         // modulo the capped card count and no separator follows the last title.
         for (int count = 0; count < this.stepLength; count++) {
            if (list.get(index) != null && !TextUtils.isEmpty(((Card)list.get(index)).title)) {
               builder.append(((Card)list.get(index)).title);
               index++;
               // Wraps with the count capped at ten, so cards past the tenth are never joined.
               index %= this.getMaxRebangCount();
               int currentStep = this.stepLength;
               if (count != currentStep - 1 && separatorCount <= currentStep) {
                  builder.append(this.separator);
                  separatorCount++;
               }
               if (separatorCount > this.stepLength) {
                  break;
               }
            }
         }
      }
      return builder.toString();
   }

   @Override
   public void setTheme(Resources.Theme theme) {
      super.setTheme(theme);
      // Reapplies the background so a theme change picks up the current night-mode and skin
      // drawables.
      setBackgroundForTheme(this.searchBackground, this.reBangTheme);
   }

   public void setGroup(Group group) {
      this.group = group;
      if (group != null && !TextUtils.isEmpty(this.group.id)) {
         this.setChannel(this.group.id);
      }

   }

   public void setReBangTheme(boolean reBangTheme) {
      // The background is redrawn only when the flag changes, but icon visibility is recomputed on
      // every call.
      if (this.reBangTheme != reBangTheme) {
         this.reBangTheme = reBangTheme;
         setBackgroundForTheme(this.searchBackground, this.reBangTheme);
      }

      if (SkinManager2.getInstance().isSkinEnabled()) {
         if (reBangTheme) {
            this.searchIcon.setVisibility(View.VISIBLE);
         } else {
            this.searchIcon.setVisibility(View.GONE);
         }
      } else {
         this.searchIcon.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Applies the same icon rule as setReBangTheme without touching the theme flag or background.
    */
   public void updateIconVisibility() {
      if (SkinManager2.getInstance().isSkinEnabled()) {
         if (this.reBangTheme) {
            this.searchIcon.setVisibility(View.VISIBLE);
         } else {
            this.searchIcon.setVisibility(View.GONE);
         }
      } else {
         this.searchIcon.setVisibility(View.VISIBLE);
      }

   }

   private int getMaxChannelCount() {
      // Caps at ten; for example 14 channels give 10.
      return this.channels.size() <= 10 ? this.channels.size() : 10;
   }

   // The first call only primes the timestamp; afterwards allows at most two shimmers, more than ten minutes apart
   public static boolean shouldShowShimmer() {
      // After two shimmers, no further shimmer appears for the rest of the process.
      if (shimmerCount >= 2) {
         return false;
      } else {
         long now = System.currentTimeMillis();
         // Backdating by five minutes lets the first shimmer come five minutes after priming,
         // since the gap must exceed ten minutes.
         if (lastShimmerTime < 100L) {
            lastShimmerTime = now - 300000L;
            return false;
         } else if (now - lastShimmerTime > 600000L) {
            lastShimmerTime = now;
            ++shimmerCount;
            return true;
         } else {
            return false;
         }
      }
   }

   private int getMaxRebangCount() {
      // Caps at ten; the rotation index and the title join both wrap around this number.
      return this.reBangCards.size() <= 10 ? this.reBangCards.size() : 10;
   }

   // what 0: show the next hint and reschedule, 1: stop rotating, 2: restart rotation from the first hint
   public static class SearchHintHandler extends WeakHandler<TopInfoBarSearchContainer> {
      /**
       * Position of the first title in the next hint; reset to 0 by message 2 and advanced by
       * stepLength each tick.
       */
      public int hintIndex;

      public SearchHintHandler(TopInfoBarSearchContainer container) {
         super(container);
      }

      @Override
      public void handleMessage(Message message, @NonNull TopInfoBarSearchContainer container) {
         int what = message.what;
         if (what == 0) {
            if (container.reBangCards != null) {
               int count = container.getMaxRebangCount();
               // An empty card list shows a fixed prompt instead of titles.
               if (count == 0) {
                  container.hintSwitcher.setText("搜索你感兴趣的：");
               } else {
                  container.currentHint = container.buildHintText(container.reBangCards, this.hintIndex);
                  // Example: five cards and stepLength 3 give starting indexes 0, 3, 1, 4, 2 in
                  // turn.
                  this.hintIndex += container.stepLength;
                  this.hintIndex %= count;
                  container.hintSwitcher.setText(container.currentHint);
                  if (TopInfoBarSearchContainer.shouldShowShimmer()) {
                     // Shimmer length grows with the hint: a hint for which getLength gives 12
                     // runs 1500 + 12 × 100 = 2700 ms, once, at a 20 degree tilt.
                     int duration = 1500 + TextLengthUtils.getLength(container.currentHint) * 100;
                     container.shimmerLayout.resetShimmer();
                     container.shimmerLayout.setDuration(duration);
                     container.shimmerLayout.setRepeatCount(0);
                     container.shimmerLayout.setTilt(20.0F);
                     container.shimmerLayout.startShimmer();
                  } else {
                     // When the limit denies a shimmer, any shimmer still running is stopped as
                     // the text changes.
                     container.shimmerLayout.stopShimmer();
                  }
               }
            }

            // Rescheduled even when no cards are set, so the chain keeps running until message 1
            // removes it.
            this.sendEmptyMessageDelayed(0, 5000L);
         } else if (what == 1) {
            this.removeMessages(0);
         } else if (what == 2) {
            this.hintIndex = 0;
            // The default hint stands as currentHint until the first tick, five seconds later,
            // replaces it.
            container.currentHint = ResourceUtils.getString(2131821983);
            this.sendEmptyMessageDelayed(0, 5000L);
         }

      }
   }
}
