/*
 * Turns user actions in the news app into UserAction protobuf records and queues their serialized
 * bytes with OfflineLogger. Callers either chain EventBuilder setters and call send(), or call one
 * of the static report methods, each of which fills a builder for one kind of event: an action
 * number, page, card, Entity, meta and extra ContentValues. build() pairs the builder with a fresh
 * UserAction from UserActionBuilder. send() then copies the builder's values into that message,
 * turns the extras into context entries and enqueues the bytes. Many helpers read the
 * application's current group ids, so an event carries the group that is active when it is
 * reported.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionSource;
import com.wellatro.news.report.protoc.AntiSpam;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.report.protoc.EnumNames;
import com.wellatro.news.report.protoc.UserAction;

/**
 * Each build() creates a new instance, so one UserAction message is never shared between two
 * events.
 */
public class ActionReporter {

	/**
	 * Mutable holder for one event's values; anything not set stays at 0, an empty string or null
	 * and is copied that way in send(). The outer class also writes fields such as meta, page,
	 * card and extras directly, without going through the setters.
	 */
	public static class EventBuilder {

		private int actionMethod;
		private String attachment = "";
		private int targetType;
		private int sourceType;
		private int loginWay;
		private int referSocial;
		private int status;
		private int actionDurationMs;
		private String meta = "";
		/**
		 * Null until putExtra or setExtras runs, and send() builds no context entries while it is
		 * null. setExtras and the direct assignments in the report methods keep the caller's own
		 * object, so later puts go into the caller's map.
		 */
		private ContentValues extras = null;
		private String rawJson = "";
		private int entityType = 0;
		/**
		 * Null unless set; send() copies the reference into the message as it is.
		 */
		private Entity entity;
		private AntiSpam antiSpam;

		/**
		 * page and card are not top-level UserAction fields: send() places both in a new
		 * ActionSource.
		 */
		private int page = 0;
		private int card = 0;

		public EventBuilder() {
			attachment = "";
			targetType = 0;
			status = 0;
		}

		/**
		 * The reporter reads this builder only when send() runs, so setter calls made after
		 * build() but before send() still reach the message.
		 */
		public ActionReporter build() {
			return new ActionReporter(this);
		}

		/** Builds the event and sends it. */
		public void send() {
			build().send();
		}

		/** Where the event came from; sent as an extra value. */
		public EventBuilder setSourceTag(String tag) {
			// Stored under the key "sourceTag"; a later setExtras call replaces the whole map and
			// drops this entry, so call setExtras first.
			return putExtra("sourceTag", tag);
		}

		/**
		 * Stored under "extraTag", with the same ordering rule as setSourceTag against setExtras.
		 */
		public EventBuilder setExtraTag(String tag) {
			return putExtra("extraTag", tag);
		}

		/**
		 * Creates the map on first use; putting a key that is already present overwrites the
		 * earlier value.
		 */
		private EventBuilder putExtra(String key, String value) {
			if (extras == null) {
				extras = new ContentValues();
			}
			extras.put(key, value);
			return this;
		}

		public EventBuilder setActionMethod(int actionMethod) {
			this.actionMethod = actionMethod;
			return this;
		}

		public EventBuilder setStatus(int status) {
			this.status = status;
			return this;
		}

		public EventBuilder setRawJson(String rawJson) {
			this.rawJson = rawJson;
			return this;
		}

		public EventBuilder setEntity(Entity entity) {
			this.entity = entity;
			return this;
		}

		public EventBuilder setPage(int page) {
			this.page = page;
			return this;
		}

		public EventBuilder setCard(int card) {
			this.card = card;
			return this;
		}

		/**
		 * Replaces any map built by putExtra or earlier calls; passing null clears the extras, and
		 * send() then adds no context.
		 */
		public EventBuilder setExtras(ContentValues extras) {
			this.extras = extras;
			return this;
		}

		public EventBuilder setLoginWay(int loginWay) {
			this.loginWay = loginWay;
			return this;
		}

		/**
		 * Also used by reportLikeCount to carry a count rather than a time.
		 */
		public EventBuilder setActionDurationMs(int durationMs) {
			this.actionDurationMs = durationMs;
			return this;
		}

		public EventBuilder setMeta(String meta) {
			this.meta = meta;
			return this;
		}

		/**
		 * The raw code is kept here; send() passes it through EntityBuilder.mapCardType before
		 * storing it in the message.
		 */
		public EventBuilder setSourceType(int sourceType) {
			this.sourceType = sourceType;
			return this;
		}

		/**
		 * Returns void, unlike the other setters, so it cannot sit in a setter chain.
		 */
		public void setReferSocial(int referSocial) {
			this.referSocial = referSocial;
		}

		public EventBuilder setAntiSpam(AntiSpam antiSpam) {
			this.antiSpam = antiSpam;
			return this;
		}

	}

	/**
	 * Made by UserActionBuilder.createUserAction in the constructor; send() enqueues nothing when
	 * it is null.
	 */
	UserAction userAction = null;
	/**
	 * Set only from build() through the private constructor, so it is the builder that created
	 * this reporter.
	 */
	EventBuilder builder = null;

	private ActionReporter(EventBuilder eventBuilder) {
		userAction = UserActionBuilder.createUserAction();
		this.builder = eventBuilder;
	}

	/**
	 * The Honeycomb target matches the ContentValues.keySet call below, which the SDK_INT check
	 * keeps to API 11 and later.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void send() {
		if (userAction != null) {
			if (builder != null) {
				// Copies the builder into the message field by field; fields with no value set go
				// out as their defaults.
				userAction.actionMethod = builder.actionMethod;
				if ("http://a1.news.example/Website/".startsWith("http://a3.news.example"))
					userAction.actionName = EnumNames.fromActionMethod(builder.actionMethod);

				userAction.entityType = builder.entityType;
				userAction.entity = builder.entity;
				userAction.attachment = builder.attachment;
				userAction.actionMethod = builder.actionMethod;
				userAction.targetType = builder.targetType;
				userAction.loginWay = builder.loginWay;
				userAction.referSocial = builder.referSocial;
				userAction.status = builder.status;
				userAction.actionDurationMs = builder.actionDurationMs;
				userAction.meta = builder.meta;
				userAction.rawJson = builder.rawJson;
				userAction.antiSpam = builder.antiSpam;
				// The stored code is whatever mapCardType returns for the raw sourceType, not the
				// raw value itself.
				userAction.sourceType = EntityBuilder.mapCardType(builder.sourceType);

				// A new ActionSource is made on each send, so page and card from a reused builder
				// are copied again rather than shared.
				ActionSource actionSource = new ActionSource();
				actionSource.page = builder.page;
				actionSource.card = builder.card;
				userAction.actionSource = actionSource;

				// The array is sized from the map before any entry is filtered, and i counts only
				// the entries actually stored, which are packed from index 0 upward.
				if (builder.extras != null) {
					int i = 0;
					int size = builder.extras.size();
					userAction.context = new UserAction.ContextEntry[size];
					try {
						// keySet exists on ContentValues only from API 11, so on older systems the
						// array is created but no entries are written.
						if (Build.VERSION.SDK_INT > 10) {
							// entries with empty values are skipped
							for (String key : builder.extras.keySet()) {
								UserAction.ContextEntry contextEntry = new UserAction.ContextEntry();
								contextEntry.key = key;
								// Concatenation turns any stored value into text: an Integer 5
								// becomes "5", while a null value becomes the four letters "null",
								// which is not empty and so is kept.
								contextEntry.value = builder.extras.get(key) + "";
								if (TextUtils.isEmpty(contextEntry.value)) {
									continue;
								}
								userAction.context[i] = contextEntry;
								i++;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// Runs even when builder is null, so the message is always queued once userAction
			// exists.
			OfflineLogger.enqueue(MessageNano.toByteArray(userAction));
		}
	}

	/**
	 * Sends only the action number; page, card, entity and extras keep their defaults.
	 */
	public static void reportAction(int actionMethod) {
		final EventBuilder eventBuilder = new EventBuilder();
		eventBuilder.setActionMethod(actionMethod);
		eventBuilder.build().send();
	}

	public static void reportActionWithParam(int actionMethod, int page) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionMethod);
		builder.setPage(page);
		builder.build().send();
	}

	/**
	 * itemId is stored in channelName, and val1 goes in as an Integer under "RewardAmount", which
	 * send() turns into its decimal text, e.g. 30 becomes "30".
	 */
	public static void reportEntityWithValues(int actionMethod, String docId, String channelFromId, String itemId, int val1) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionMethod);
		Entity entity = new Entity();
		entity.docId = docId;
		entity.channelFromId = channelFromId;
		entity.channelName = itemId;
		ContentValues values = new ContentValues();
		values.put("RewardAmount", val1);
		builder.setExtras(values);
		builder.setEntity(entity);
		builder.build().send();
	}

	/**
	 * The application's gidStr becomes entity.groupId and its groupId becomes entity.groupFromId;
	 * the same crossing appears in every helper that reads the current group.
	 */
	public static void reportGroupAction(int actionMethod) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionMethod);
		Entity entity = new Entity();
		entity.groupId = HipuApplication.getInstance().gidStr;
		entity.groupFromId = HipuApplication.getInstance().groupId;
		builder.setEntity(entity);
		builder.build().send();
	}

	/**
	 * ch is read without a null check, so callers must pass a channel.
	 */
	public static void reportChannelAction(int actionMethod, Channel ch) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionMethod);
		Entity entity = new Entity();
		entity.groupId = HipuApplication.getInstance().gidStr;
		entity.groupFromId = HipuApplication.getInstance().groupId;
		entity.channelFromId = ch.fromId;
		entity.channelName = ch.name;
		entity.channelId = ch.id;
		builder.setEntity(entity);
		builder.build().send();
	}

	/**
	 * Same entity as reportChannelAction(int, Channel) with the page also set; ch must not be
	 * null.
	 */
	public static void reportChannelActionWithType(int actionMethod, int page, Channel ch) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionMethod);
		Entity entity = new Entity();
		builder.setPage(page);
		entity.groupId = HipuApplication.getInstance().gidStr;
		entity.groupFromId = HipuApplication.getInstance().groupId;
		entity.channelFromId = ch.fromId;
		entity.channelName = ch.name;
		entity.channelId = ch.id;
		builder.setEntity(entity);
		builder.build().send();
	}

	/**
	 * type is sent as the page and size as the card.
	 */
	public static void reportActionTwoParams(int actionMethod, int type, int size) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionMethod);
		builder.setPage(type);
		builder.setCard(size);
		builder.build().send();
	}


	/**
	 * Returns the builder unsent so callers can add more before send. meta is read from the
	 * "logmeta" key only when extras has entries: extras holding logmeta "abc" give meta "abc",
	 * extras without that key give "", and null or empty extras leave meta at its default and
	 * attach nothing.
	 */
	private static EventBuilder buildEvent(int reqType, int page, int card, Entity e, ContentValues extras) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(reqType);
		builder.page = page;
		builder.card = card;
		builder.setEntity(e);
		if (extras != null && extras.size() > 0) {
			builder.meta = getStringValue(extras, "logmeta");
			builder.setExtras(extras);
		}
		return builder;
	}

	/**
	 * p is written straight into the builder's page field, with the same effect as setPage.
	 */
	public static void reportDocAction(int actionMethod, int p, String docId, String channelId, String channelFromId, String channelName) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionMethod);
		builder.page = p;
		Entity entity = new Entity();

		entity.docId = docId;
		entity.channelId = channelId;
		entity.channelFromId = channelFromId;
		entity.channelName = channelName;

		builder.setEntity(entity);
		builder.build().send();
	}

	/**
	 * An Entity is created only when a is non-null; otherwise the event carries no entity. The
	 * card is the item's type code from EntityBuilder.getTypeCode, or 0 when newsItem is null.
	 */
	public static void reportWithAction(int actionMethod, int page, NewsItem newsItem, String a, ContentValues extras) {
		Entity e = null;
		if (a != null) {
			e = new Entity();
			e.actionId = a;
		}
		EventBuilder builder = buildEvent(actionMethod, page, newsItem != null ? EntityBuilder.getTypeCode(newsItem) : 0, e, extras);
		builder.build().send();
	}

	/**
	 * activityId is sent as the entity's actionId and nothing else is set.
	 */
	public static void reportActionId(int actionMethod, String activityId) {
		final Entity entity = new Entity();
		entity.actionId = activityId;

		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionMethod);
		builder.setEntity(entity);
		builder.build().send();
	}

	/**
	 * Same as reportActionId(int, String), plus the page.
	 */
	public static void reportActionIdWithParam(int actionMethod, String activityId, int page) {
		final Entity entity = new Entity();
		entity.actionId = activityId;

		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionMethod);
		builder.setEntity(entity);
		builder.setPage(page);
		builder.build().send();
	}

	/**
	 * meta is taken from "logmeta" only when values has entries, so null or empty values leave
	 * both meta and extras unset.
	 */
	public static void reportWithValues(int actionMethod, ContentValues values) {
		final EventBuilder builder = new EventBuilder();
		if (values != null && values.size() > 0) {
			builder.setExtras(values);
			builder.meta = getStringValue(values, "logmeta");
		}
		builder.setActionMethod(actionMethod);
		builder.build().send();
	}

	public static void reportMediaDuration(int actionMethod, int duration) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionMethod);
		builder.setActionDurationMs(duration);
		builder.build().send();
	}

	/**
	 * Always action 80 with the login way and page; reportRegister sends through here. status is
	 * stored only when it is non-zero, and extras only when values is non-null.
	 */
	public static void reportPageWithValues(int loginWay, int page, int status, ContentValues values) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(80);
		builder.setLoginWay(loginWay);
		builder.setPage(page);
		if (status != 0) {
			builder.setStatus(status);
		}
		if (values != null) {
			builder.setExtras(values);
		}
		builder.build().send();
	}

	/**
	 * Same fields as reportPageWithValues but action 81; reportLogin sends through here.
	 */
	public static void reportPageSecondary(int loginWay, int page, int status, ContentValues values) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(81);
		builder.setLoginWay(loginWay);
		builder.setPage(page);
		if (status != 0) {
			builder.setStatus(status);
		}
		if (values != null) {
			builder.setExtras(values);
		}
		builder.build().send();
	}

	/**
	 * type is sent as referSocial, not as a card or page.
	 */
	public static void reportFourInts(int actionMethod, int type, int page, int card) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionMethod);
		builder.setReferSocial(type);
		builder.setPage(page);
		builder.setCard(card);
		builder.build().send();
	}

	/**
	 * Action 300. env_channel_id and action_id are read and removed from the caller's values
	 * before those values are attached, so they reach the message only as entity fields and are
	 * also gone from the caller's map afterwards. ch must not be null, since ch.meta is read.
	 */
	public static void reportSearchWithPosition(int page, int card, Channel ch, NewsItem item, String word, String docId, ContentValues values) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(300);
		builder.setPage(page);
		builder.setCard(card);
		Entity entity = EntityBuilder.buildEntityFromChannelAndItem(ch, item);
		if (entity != null && values != null && values.size() != 0) {
			// Both keys are removed even when their values are empty, but only a non-empty value
			// is copied onto the entity.
			String envChannelId = values.getAsString("env_channel_id");
			values.remove("env_channel_id");
			String actionId = values.getAsString("action_id");
			values.remove("action_id");
			if (!TextUtils.isEmpty(envChannelId)) {
				entity.envChannelId = envChannelId;
			}
			if (!TextUtils.isEmpty(actionId)) {
				entity.actionId = actionId;
			}
		}
		if (!TextUtils.isEmpty(docId)) {
			entity.sourceDocId = docId;
		}
		if (!TextUtils.isEmpty(word)) {
			entity.word = word;
		}
		// The channel's meta is set first and the item's logMeta overwrites it, so with both
		// non-empty the item's wins.
		if (!TextUtils.isEmpty(ch.meta)) {
			builder.meta = ch.meta;
		}
		if (item != null && !TextUtils.isEmpty(item.logMeta)) {
			builder.meta = item.logMeta;
		}
		// The application's current group overwrites any group ids that
		// buildEntityFromChannelAndItem put on the entity.
		entity.groupFromId = HipuApplication.getInstance().groupId;
		entity.groupId = HipuApplication.getInstance().gidStr;
		builder.setEntity(entity);
		// Assigned directly, so null or empty values are attached as they are.
		builder.extras = values;
		builder.build().send();
	}

	/**
	 * Action 300 with an Entity built by hand; channel fields are set only when ch is non-null and
	 * pageId only when it is non-null.
	 */
	public static void reportFeedItemWithPage(int page, int card, String pageId, Channel ch) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(300);
		builder.setPage(page);
		builder.setCard(card);

		Entity entity = new Entity();
		if (ch != null) {
			entity.channelId = ch.id;
			entity.channelFromId = ch.fromId;
		}
		entity.groupId = HipuApplication.getInstance().gidStr;
		entity.groupFromId = HipuApplication.getInstance().groupId;
		if (pageId != null) {
			entity.pageId = pageId;
		}
		builder.setEntity(entity);
		builder.build().send();
	}

	/**
	 * Action 300 built like reportSearchWithPosition, with the interest item's pageId added. item
	 * must be non-null; ch is handed to buildEntityFromChannelAndItem.
	 */
	public static void reportInterestItem(int page, int card, Channel ch, NewsItem newsItem, InterestItem item, String word, String docId, ContentValues values) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(300);
		builder.setPage(page);
		builder.setCard(card);
		Entity entity = EntityBuilder.buildEntityFromChannelAndItem(ch, newsItem);
		entity.pageId = item.pageId;
		if (!TextUtils.isEmpty(docId)) {
			entity.sourceDocId = docId;
		}
		if (!TextUtils.isEmpty(word)) {
			entity.word = word;
		}
		if (newsItem != null && !TextUtils.isEmpty(newsItem.logMeta)) {
			builder.meta = newsItem.logMeta;
		}
		builder.setEntity(entity);
		builder.extras = values;
		builder.build().send();
	}

	/**
	 * Sends action 501 with an action id and no extras.
	 */
	public static void reportDocAction2(int page, int card, NewsItem newsItem, String a) {
		reportDocWithActionId(page, card, newsItem, a, null);
	}

	/**
	 * Sends action 501 with neither action id nor extras.
	 */
	public static void reportDocSimple(int page, int card, NewsItem newsItem) {
		reportDocWithActionId(page, card, newsItem, null, null);
	}

	/**
	 * Action 501. Channel and group ids come from the item when it exists, the url only when it is
	 * non-null, and the action id only when a is non-empty; extras are attached only when values
	 * has entries.
	 */
	public static void reportDocWithActionId(int page, int card, NewsItem newsItem, String a, ContentValues values) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(501);
		builder.setPage(page);
		builder.setCard(card);

		Entity entity = new Entity();

		if (newsItem != null) {
			entity.channelId = newsItem.channelId;
			entity.channelFromId = newsItem.channelFromId;
			entity.groupId = newsItem.groupId;
			entity.groupFromId = newsItem.groupFromId;
		}

		if (newsItem != null && newsItem.url != null) {
			entity.url = newsItem.url;
		}

		if (!TextUtils.isEmpty(a)) {
			entity.actionId = a;
		}

		builder.setEntity(entity);

		if (values != null && values.size() != 0) {
			builder.setExtras(values);
		}
		builder.build().send();
	}

	/**
	 * Action 51. The entity's actionId names the search origin, chosen by the branch below.
	 */
	public static void reportSearchEvent(int page, int card, Channel ch, NewsItem newsItem, String word, ContentValues values) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(51);
		builder.setPage(page);
		builder.setCard(card);
		Entity entity = EntityBuilder.buildEntityFromChannelAndItem(ch, newsItem);

		if (!TextUtils.isEmpty(word)) {
			entity.word = word;
		}

		// A media channel gives "search_from_wemedia"; a null channel or one with an empty id
		// gives "search_from_keyword"; any other channel gives "search_from_channel".
		if (Channel.isMediaChannel(ch)) {
			entity.actionId = "search_from_wemedia";
		} else if (ch == null || TextUtils.isEmpty(ch.id)) {
			entity.actionId = "search_from_keyword";
		} else {
			entity.actionId = "search_from_channel";
		}

		builder.setEntity(entity);
		builder.extras = values;
		builder.build().send();
	}

	/**
	 * Action 51 with a card code chosen from the channel's type. The list position is added to
	 * extras under "pos" unless the caller already supplied it.
	 */
	public static void reportSearchWithPosition(int page, Channel ch, NewsItem item, String word, int position, ContentValues values) {
		final EventBuilder builder = new EventBuilder();
		Entity entity = EntityBuilder.buildEntityFromChannelAndItem(ch, item);
		builder.setActionMethod(51);
		builder.setPage(page);
		// With a null channel no card is set, so it stays 0, and the entity keeps whatever
		// actionId buildEntityFromChannelAndItem gave it.
		if (ch != null) {
			entity.actionId = ch.descType;
			// "media" gives card 208, "keyword" 206, "sugkwd" 207, and "channel" or any other type
			// 209; each branch leaves actionId as ch.descType.
			switch (ch.type) {
				case "media":
					builder.setCard(208);
					break;
				case "keyword":
					builder.setCard(206);
					break;
				case "sugkwd":
					builder.setCard(207);
					break;
				case "channel":
				default:
					builder.setCard(209);
					entity.actionId = ch.descType;
					break;

			}
		}
		if (!TextUtils.isEmpty(word)) {
			entity.word = word;
		}
		builder.setEntity(entity);
		builder.extras = values;
		// A null map is replaced by a new one here, so the position is always attached.
		if (builder.extras == null) {
			builder.extras = new ContentValues();
		}
		// A caller's own "pos" takes precedence: values holding pos "3" with position 5 still send
		// "3".
		if (!builder.extras.containsKey("pos")) {
			builder.extras.put("pos", String.valueOf(position));
		}
		builder.build().send();
	}

	/**
	 * Action 301. ch must not be null because ch.meta is read; the item's logMeta overrides the
	 * channel's meta when both are non-empty.
	 */
	public static void reportChannelWord(int page, int card, Channel ch, NewsItem newsItem, String word, String docId, ContentValues values) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(301);
		builder.setPage(page);
		builder.setCard(card);
		Entity entity = EntityBuilder.buildEntityFromChannelAndItem(ch, newsItem);
		if (!TextUtils.isEmpty(docId)) {
			entity.sourceDocId = docId;
		}
		if (!TextUtils.isEmpty(word)) {
			entity.word = word;
		}

		if (!TextUtils.isEmpty(ch.meta)) {
			builder.meta = ch.meta;
		}
		if (newsItem != null && !TextUtils.isEmpty(newsItem.logMeta)) {
			builder.meta = newsItem.logMeta;
		}

		builder.setEntity(entity);
		builder.extras = values;
		builder.build().send();
	}

	/**
	 * Identical to reportChannelWord but sends action 304.
	 */
	public static void reportChannelWord304(int page, int card, Channel ch, NewsItem newsItem, String word, String docId, ContentValues values) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(304);
		builder.setPage(page);
		builder.setCard(card);
		Entity entity = EntityBuilder.buildEntityFromChannelAndItem(ch, newsItem);
		if (!TextUtils.isEmpty(docId)) {
			entity.sourceDocId = docId;
		}
		if (!TextUtils.isEmpty(word)) {
			entity.word = word;
		}

		if (!TextUtils.isEmpty(ch.meta)) {
			builder.meta = ch.meta;
		}
		if (newsItem != null && !TextUtils.isEmpty(newsItem.logMeta)) {
			builder.meta = newsItem.logMeta;
		}

		builder.setEntity(entity);
		builder.extras = values;
		builder.build().send();
	}

	/**
	 * Action 301 with no channel, so the entity comes only from the item and meta only from its
	 * logMeta.
	 */
	public static void reportDocWord(int page, int card, NewsItem newsItem, String word, String docId, ContentValues values) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(301);
		builder.setPage(page);
		builder.setCard(card);
		Entity entity = EntityBuilder.buildEntityFromChannelAndItem(null, newsItem);
		if (!TextUtils.isEmpty(docId)) {
			entity.sourceDocId = docId;
		}
		if (!TextUtils.isEmpty(word)) {
			entity.word = word;
		}

		if (newsItem != null && !TextUtils.isEmpty(newsItem.logMeta)) {
			builder.meta = newsItem.logMeta;
		}

		builder.setEntity(entity);
		builder.extras = values;
		builder.build().send();
	}

	/**
	 * Action 1401 with no card and no extras, so meta stays empty.
	 */
	public static void reportEntity1401(int page, Entity entity) {
		final EventBuilder builder = buildEvent(1401, page, 0, entity, null);
		builder.build().send();
	}

	/**
	 * Action 801 with the given entity, no card and no extras.
	 */
	public static void reportEntity801(int page, Entity entity) {
		final EventBuilder builder = buildEvent(801, page, 0, entity, null);
		builder.build().send();
	}

	/**
	 * Action 801 whose entity carries only the action id.
	 */
	public static void reportActionId801(int page, String aid) {
		Entity entity = new Entity();
		entity.actionId = aid;
		final EventBuilder builder = buildEvent(801, page, 0, entity, null);
		builder.build().send();
	}

	/**
	 * Action 701 carrying the caller's entity as it is.
	 */
	public static void reportEntity701(int page, int card, Entity entity) {
		final EventBuilder builder = new EventBuilder();
		builder.setEntity(entity);
		builder.setActionMethod(701);
		builder.setPage(page);
		builder.setCard(card);
		builder.build().send();
	}

	/**
	 * Same as reportAbrWithWord with no word.
	 */
	public static void reportAbrWithValues(int page, NewsItem newsItem, int abrCode, ContentValues values) {
		reportAbrWithWord(page, newsItem, abrCode, null, values);
	}

	/**
	 * Action 26. abrCode goes in as the source type, which send() maps through mapCardType, and
	 * the card is the item's type code.
	 */
	public static void reportAbrWithWord(int page, NewsItem newsItem, int abrCode, String word, ContentValues values) {
		Entity entity = EntityBuilder.buildEntity(newsItem);
		if (!TextUtils.isEmpty(word)) {
			entity.word = word;
		}
		entity.groupId = HipuApplication.getInstance().gidStr;
		entity.groupFromId = HipuApplication.getInstance().groupId;
		// Items that implement ActionIdSource supply the entity's actionId; an empty id leaves
		// whatever buildEntity set.
		if (newsItem instanceof ActionIdSource) {
			String action = ((ActionIdSource) newsItem).getActionId();
			if (!TextUtils.isEmpty(action)) {
				entity.actionId = action;
			}
		}
		boolean hasMeta = false;
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(26).setSourceType(abrCode).setCard(EntityBuilder.getTypeCode(newsItem)).setPage(page).setEntity(entity);
		if (newsItem != null) {
			if (!TextUtils.isEmpty(newsItem.logMeta)) {
				builder.meta = newsItem.logMeta;
				hasMeta = true;
			}
		}
		// Unlike the check just above, newsItem is read here without a null test, so callers must
		// pass an item.
		if (!TextUtils.isEmpty(newsItem.ctype)) {
			entity.ctype = newsItem.ctype;
		}
		// The item's logMeta takes precedence: the "logmeta" extra fills meta only when the item
		// gave none.
		if (values != null && values.size() != 0) {
			if (!hasMeta) {
				builder.meta = getStringValue(values, "logmeta");
			}
			builder.setExtras(values);
		}
		builder.build().send();
	}

	/**
	 * Same as reportGroupEventFull with avgSpeed 0.
	 */
	public static void reportGroupEvent(int actionType, String groupId, String groupRefId, String docId, String channelId, String meta, String impresionId, String channelFromId) {
		reportGroupEventFull(actionType, groupId, groupRefId, docId, channelId, meta, impresionId, channelFromId, 0);
	}

	/**
	 * Action 23. actionType is sent as the page and avgSpeed as the card, alongside the document,
	 * channel, group and impression ids.
	 */
	public static void reportGroupEventFull(int actionType, String groupId, String groupRefId, String docId, String channelId, String meta, String impresionId, String channelFromId, int avgSpeed) {
		Entity entity = new Entity();
		entity.docId = docId;
		entity.channelId = channelId;
		entity.channelFromId = channelFromId;
		entity.groupId = groupId;
		entity.groupFromId = groupRefId;
		entity.impressionId = impresionId;

		EventBuilder builder = new EventBuilder();
		builder.setPage(actionType);
		builder.setActionMethod(23);
		builder.setEntity(entity);
		builder.setMeta(meta);
		builder.setCard(avgSpeed);
		builder.build().send();
	}

	/**
	 * Same entity as reportGroupEventFull but sends action 24 and sets no card.
	 */
	public static void reportGroupEventNoIndex(int actionType, String groupId, String groupRefId, String docId, String channelId, String meta, String impresionId, String channelFromId) {
		Entity entity = new Entity();
		entity.docId = docId;
		entity.channelId = channelId;
		entity.channelFromId = channelFromId;
		entity.groupId = groupId;
		entity.groupFromId = groupRefId;
		entity.impressionId = impresionId;

		EventBuilder builder = new EventBuilder();
		builder.setPage(actionType);
		builder.setActionMethod(24);
		builder.setEntity(entity);
		builder.setMeta(meta);
		builder.build().send();
	}

	/**
	 * The current group is used for the entity. An explicit docId overrides item.docId, and the
	 * card is the item's type code only when an item is given.
	 */
	public static void reportDocWithCount(int actionMethod, int page, NewsItem item, String docId, int status, ContentValues values) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionMethod);
		builder.setPage(page);
		Entity entity = new Entity();
		entity.groupFromId = HipuApplication.getInstance().groupId;
		entity.groupId = HipuApplication.getInstance().gidStr;

		if (item != null) {
			builder.setCard(EntityBuilder.getTypeCode(item));
			entity.docId = item.docId;
		}
		if (docId != null) {
			entity.docId = docId;
		}

		builder.setEntity(entity);

		if (values != null) {
			builder.setExtras(values);
		}
		builder.setStatus(status);
		builder.build().send();
	}

	/**
	 * status is sent as the page, and an entity is attached only when actionId is non-null.
	 */
	public static void reportActionWithString(int actionType, int status, String actionId) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionType);
		builder.setPage(status);

		if (actionId != null) {
			Entity entity = new Entity();
			entity.actionId = actionId;
			builder.setEntity(entity);
		}
		builder.build().send();
	}

	/**
	 * Action 85 with actionType as the page; docId is stored in the entity's actionId field, not
	 * in docId.
	 */
	public static void reportActionComment85(int actionType, String docId) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(85);
		builder.setPage(actionType);

		if (docId != null) {
			Entity entity = new Entity();
			entity.actionId = docId;
			builder.setEntity(entity);
		}
		builder.build().send();
	}

	/**
	 * Action 82 with actionType as the page and nothing else.
	 */
	public static void reportAction82(int actionType) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(82);
		builder.setPage(actionType);
		builder.build().send();
	}

	/**
	 * status is sent as the page. A null groupId becomes "", which also skips the group lookup
	 * below.
	 */
	public static void reportGroupActionWithValues(int actionType, String groupId, int status, String actionId, ContentValues values) {
		if (groupId == null) {
			groupId = "";
		}
		EventBuilder builder = new EventBuilder();
		builder.actionMethod = actionType;
		builder.page = status;
		Entity entity = new Entity();
		entity.actionId = actionId;
		entity.groupId = groupId;

		if (!TextUtils.isEmpty(groupId)) {
			// groupFromId is filled only when the user's groups contain this id; otherwise it
			// stays unset.
			ChannelGroup group = UserManager.getInstance().getGroups().findGroupById(groupId);
			if (group != null) {
				entity.groupFromId = group.fromId;
			}
		}

		builder.setEntity(entity);
		builder.setExtras(values);
		builder.build().send();
	}

	/**
	 * pushOK is sent as the status; groupRefId is stored as given, including null.
	 */
	public static void reportGroupWithCode(int actionType, int page, String groupId, String groupRefId, int pushOK) {
		if (groupId == null) {
			groupId = "";
		}
		EventBuilder builder = new EventBuilder();
		builder.setStatus(pushOK);
		builder.setActionMethod(actionType);
		builder.setPage(page);
		Entity entity = new Entity();
		entity.groupId = groupId;
		entity.groupFromId = groupRefId;
		builder.setEntity(entity);
		builder.build().send();
	}

	/**
	 * The third argument is sent as the card, and c is attached even when null.
	 */
	public static void reportGroupWithCode2(int actionType, int page, int subsriptionMoreGroupLike, String groupId, String groupRefId, ContentValues c) {
		if (groupId == null) {
			groupId = "";
		}
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionType);
		builder.setPage(page);
		builder.setCard(subsriptionMoreGroupLike);
		Entity entity = new Entity();
		entity.groupId = groupId;
		entity.groupFromId = groupRefId;
		builder.setEntity(entity);
		builder.setExtras(c);
		builder.build().send();
	}

	/**
	 * Null ids are replaced with "" so both entity fields are always set; status is sent as the
	 * page.
	 */
	public static void reportGroupIdsWithType(int actionType, String groupId, String groupRefId, int status) {
		if (groupId == null) {
			groupId = "";
		}
		if (groupRefId == null) {
			groupRefId = "";
		}
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionType);
		builder.setPage(status);
		Entity entity = new Entity();
		entity.groupId = groupId;
		entity.groupFromId = groupRefId;
		builder.setEntity(entity);
		builder.build().send();
	}

	/**
	 * Action 1302 when subscribing and 1303 otherwise. Each id falls back to "" when empty, and
	 * the interest item's id and name always go into extras; item must be non-null.
	 */
	public static void reportInterestSubscribe(int page, int card, String intrerestId,
	                                           String groupId, String groupRefId, boolean subscribe, InterestItem item) {

		final EventBuilder builder = new EventBuilder();
		if (subscribe) {
			builder.setActionMethod(1302);
		} else {
			builder.setActionMethod(1303);
		}
		builder.setPage(page);
		builder.setCard(card);
		Entity entity = new Entity();
		entity.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
		entity.groupFromId = TextUtils.isEmpty(groupRefId) ? "" : groupRefId;
		entity.interestId = TextUtils.isEmpty(intrerestId) ? "" : intrerestId;
		entity.pageId = TextUtils.isEmpty(item.pageId) ? "" : item.pageId;
		ContentValues values = new ContentValues();
		values.put("item_id", item.itemId);
		values.put("name", item.name);
		builder.extras = values;

		builder.setEntity(entity);
		builder.build().send();
	}

	/**
	 * Same fields as reportInterestSubscribe, sending action 1301.
	 */
	public static void reportInterestEvent1301(int page, int card, String intrerestId,
	                                           String groupId, String groupRefId, InterestItem item) {

		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(1301);
		builder.setPage(page);
		builder.setCard(card);
		Entity entity = new Entity();
		entity.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
		entity.groupFromId = TextUtils.isEmpty(groupRefId) ? "" : groupRefId;
		entity.interestId = TextUtils.isEmpty(intrerestId) ? "" : intrerestId;
		entity.pageId = TextUtils.isEmpty(item.pageId) ? "" : item.pageId;
		ContentValues values = new ContentValues();
		values.put("item_id", item.itemId);
		values.put("name", item.name);
		builder.extras = values;
		builder.setEntity(entity);
		builder.build().send();
	}

	/**
	 * Action 701. Each entity field and meta fall back to "" instead of null when its source is
	 * missing or empty.
	 */
	public static void reportDocGroupAction(int page, int card, NewsItem item, String groupId, String groupRef, String a) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(701);
		builder.setPage(page);
		builder.setCard(card);
		Entity entity = new Entity();
		entity.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
		entity.groupFromId = TextUtils.isEmpty(groupRef) ? "" : groupRef;
		entity.url = item == null || TextUtils.isEmpty(item.url) ? "" : item.url;
		entity.actionId = TextUtils.isEmpty(a) ? "" : a;
		builder.meta = item != null && !TextUtils.isEmpty(item.logMeta) ? item.logMeta : "";
		builder.setEntity(entity);
		builder.build().send();
	}

	/**
	 * Like reportDocGroupAction, plus the interest item's page id, id and name; abrCode is sent as
	 * the status, and interestItem must be non-null.
	 */
	public static void reportDocFullAction(int page, int card, NewsItem item, String groupId, String groupRef, String a, InterestItem interestItem, int abrCode) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(701);
		builder.setPage(page);
		builder.setCard(card);
		Entity entity = new Entity();
		entity.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
		entity.groupFromId = TextUtils.isEmpty(groupRef) ? "" : groupRef;
		entity.url = item == null || TextUtils.isEmpty(item.url) ? "" : item.url;
		entity.actionId = TextUtils.isEmpty(a) ? "" : a;
		entity.pageId = TextUtils.isEmpty(interestItem.pageId) ? "" : interestItem.pageId;
		ContentValues values = new ContentValues();
		values.put("item_id", interestItem.itemId);
		values.put("name", interestItem.name);
		builder.extras = values;
		builder.meta = item != null && !TextUtils.isEmpty(item.logMeta) ? item.logMeta : "";
		builder.setEntity(entity);
		builder.setStatus(abrCode);
		builder.build().send();
	}

	/**
	 * docId and actionSrc are copied from values onto the entity, and both become "" when values
	 * is null or lacks the key.
	 */
	public static void reportTriple(int docAction, int abrCode, int p, ContentValues values) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(docAction);
		builder.setStatus(abrCode);
		builder.setPage(p);
		builder.extras = values;

		Entity entity = new Entity();
		entity.docId = getStringValue(values, "docId");
		entity.actionId = getStringValue(values, "actionSrc");
		builder.setEntity(entity);
		builder.build().send();
	}

	// returns "" when values is null or has no entry for the key
	private static String getStringValue(ContentValues values, String key) {
		if (values == null || !values.containsKey(key)) {
			return "";
		}
		return values.getAsString(key);
	}

	/**
	 * Action 302. shareStatus goes in as the source type, so send() maps it through mapCardType.
	 */
	public static void reportPageShare302(int p, Channel channel, String docId, String actionSrc, int shareStatus) {
		EventBuilder eventBuilder = new EventBuilder();
		eventBuilder.setActionMethod(302);
		eventBuilder.setPage(p);
		eventBuilder.setSourceType(shareStatus);
		eventBuilder.setEntity(EntityBuilder.buildEntityFromChannel(channel, docId, actionSrc));
		eventBuilder.build().send();
	}

	/**
	 * Action 21. The entity is attached only when buildEntity returns one, and extras only when
	 * they have entries.
	 */
	public static void reportWithEntity21(int page, NewsItem item, ContentValues extras) {
		Entity entity = EntityBuilder.buildEntity(item);
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(21).setCard(EntityBuilder.getTypeCode(item)).setPage(page);
		if (entity != null) {
			builder.setEntity(entity);
		}
		if (extras != null && extras.size() != 0) {
			builder.setExtras(extras);
		}
		builder.build().send();
	}

	/**
	 * Same as reportWithEntity21 but sends action 22.
	 */
	public static void reportWithEntity22(int page, NewsItem item, ContentValues extras) {
		Entity entity = EntityBuilder.buildEntity(item);
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(22).setCard(EntityBuilder.getTypeCode(item)).setPage(page);
		if (entity != null) {
			builder.setEntity(entity);
		}
		if (extras != null && extras.size() != 0) {
			builder.setExtras(extras);
		}
		builder.build().send();
	}

	/**
	 * Action 28 with the item's entity; unlike reportWithEntity21, no card is set.
	 */
	public static void reportWithEntity28(int page, NewsItem item, ContentValues values) {
		EventBuilder builder = new EventBuilder();
		builder.setPage(page);
		builder.setActionMethod(28);
		Entity entity = EntityBuilder.buildEntity(item);
		if (entity != null) {
			builder.setEntity(entity);
		}
		if (values != null && values.size() != 0) {
			builder.setExtras(values);
		}
		builder.build().send();
	}

	/**
	 * Action 28 with an explicit card and no entity.
	 */
	public static void reportWithValues28(int page, int card, ContentValues values) {
		EventBuilder builder = new EventBuilder();
		builder.setPage(page);
		builder.setActionMethod(28);
		builder.setCard(card);
		if (values != null && values.size() != 0) {
			builder.setExtras(values);
		}
		builder.build().send();
	}

	/**
	 * buildEntity's result is used without a check before its actionId is set; page and card are
	 * 0.
	 */
	public static void reportActionWithEntity(int actionId, String action, NewsItem item) {
		Entity entity = EntityBuilder.buildEntity(item);
		entity.actionId = action;
		EventBuilder builder = buildEvent(actionId, 0, 0, entity, null);
		builder.build().send();
	}

	/**
	 * s is sent as meta only when non-empty; otherwise meta stays "".
	 */
	public static void reportOptionalString(int actionId, int page, int card, String s) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionId);
		builder.setPage(page);
		builder.setCard(card);
		if (!TextUtils.isEmpty(s)) {
			builder.setMeta(s);
		}
		builder.build().send();
	}

	/**
	 * Action 52. Channel fields come from ch and group ids from the item, each only when it is
	 * non-null.
	 */
	public static void reportChannelDoc52(int page, NewsItem item, Channel ch, String docId, String word) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(52);
		Entity entity = new Entity();
		entity.docId = docId;
		entity.word = word;
		if (ch != null) {
			entity.channelId = ch.id;
			entity.channelName = ch.name;
			entity.channelFromId = ch.fromId;
		}
		if (item != null) {
			entity.groupFromId = item.groupFromId;
			entity.groupId = item.groupId;
		}
		builder.setPage(page);
		builder.setEntity(entity);
		builder.build().send();
	}

	/**
	 * Unlike the other reportGroupActionWithValues overload, status goes into the status field and
	 * no page is set.
	 */
	public static void reportGroupActionWithValues(int actionType, int status, String groupId, String groupRefId, ContentValues values) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionType);
		Entity entity = new Entity();
		entity.groupFromId = groupRefId;
		entity.groupId = groupId;
		builder.setEntity(entity);
		builder.setStatus(status);
		builder.setExtras(values);
		builder.build().send();
	}

	/**
	 * Reads the lowercase key "docid", while reportTriple and reportImpression read "docId";
	 * callers must use the exact spelling.
	 */
	public static void reportDocWithImage(int actionMethod, ContentValues values, int page, int card) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionMethod);
		Entity entity = new Entity();
		entity.docId = getStringValue(values, "docid");
		entity.url = getStringValue(values, "imgUrl");
		entity.actionId = getStringValue(values, "actionSrc");
		builder.setPage(page);
		builder.setCard(card);
		builder.setExtras(values);
		builder.setEntity(entity);
		builder.build().send();
	}

	/**
	 * Action 3001; reportPage, reportPageView and reportPageEnter all send through here.
	 */
	public static void reportEvent3001(int page, ContentValues values) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(3001);
		builder.setPage(page);
		if (values != null && values.size() != 0) {
			builder.setExtras(values);
		}
		builder.build().send();
	}

	/**
	 * Same shape as reportEvent3001 with action 1901.
	 */
	public static void reportEvent1901(int page, ContentValues values) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(1901);
		builder.setPage(page);
		if (values != null && values.size() != 0) {
			builder.setExtras(values);
		}
		builder.build().send();
	}

	/**
	 * Action 3092. When actionId is "clickPushChannel", info is a channel id; for any other value
	 * it is a document id.
	 */
	public static void reportPushChannel(int page, String info, String actionId, PushMeta pushMeta, String sourceInfo, String sourceDocId) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(3092);
		builder.setPage(page);
		Entity entity = new Entity();
		entity.actionId = actionId;
		if ("clickPushChannel".equals(actionId)) {
			entity.channelId = info;
		} else {
			entity.docId = info;
		}
		if (!TextUtils.isEmpty(sourceInfo)) {
			entity.groupFromId = sourceInfo;
		}
		if (!TextUtils.isEmpty(sourceDocId)) {
			entity.sourceDocId = sourceDocId;
		}
		builder.setEntity(entity);
		// Push details go into extras together with today's date from TimeUtil; without a pushMeta
		// no extras are sent.
		if (pushMeta != null) {
			ContentValues values = new ContentValues();
			values.put("PT", pushMeta.pushType);
			values.put("PID", pushMeta.pushId);
			values.put("log", pushMeta.log);
			values.put("rstype", pushMeta.rsType);
			values.put("date", TimeUtil.getDateString());
			builder.setExtras(values);
		}
		builder.build().send();
	}

	/**
	 * Action 3123. Channel name and id are copied only when non-empty, and push details are added
	 * as in reportPushChannel.
	 */
	public static void reportChannelPush(int page, Channel ch, PushMeta pushMeta) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(3123);
		builder.setPage(page);
		Entity entity = new Entity();
		if (ch != null) {
			if (!TextUtils.isEmpty(ch.name)) {
				entity.channelName = ch.name;
			}
			if (!TextUtils.isEmpty(ch.id)) {
				entity.channelId = ch.id;
			}
		}
		builder.setEntity(entity);
		if (pushMeta != null) {
			ContentValues values = new ContentValues();
			values.put("PT", pushMeta.pushType);
			values.put("PID", pushMeta.pushId);
			values.put("log", pushMeta.log);
			values.put("rstype", pushMeta.rsType);
			values.put("date", TimeUtil.getDateString());
			builder.setExtras(values);
		}
		builder.build().send();
	}

	/**
	 * Action 3092 with the fixed action id "clickPushCommentReply". The extras map is always
	 * attached, so an event with no ids and no pushMeta carries an empty context array.
	 */
	public static void reportPushComment(int page, String docId, String commentId, String replyId, PushMeta pushMeta) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(3092);
		builder.setPage(page);

		Entity entity = new Entity();
		entity.actionId = "clickPushCommentReply";
		if (!TextUtils.isEmpty(docId)) {
			entity.docId = docId;
		}
		builder.setEntity(entity);
		ContentValues values = new ContentValues();
		if (!TextUtils.isEmpty(commentId)) {
			values.put("commentid", commentId);
		}
		if (!TextUtils.isEmpty(replyId)) {
			values.put("replyid", replyId);
		}
		if (pushMeta != null) {
			values.put("PT", pushMeta.pushType);
			values.put("PID", pushMeta.pushId);
			values.put("log", pushMeta.log);
			values.put("rstype", pushMeta.rsType);
			values.put("date", TimeUtil.getDateString());
		}
		builder.setExtras(values);
		builder.build().send();
	}

	/**
	 * Delegates with no document or channel; counts of 1 or less send nothing.
	 */
	public static void reportCountEvent(int page, int count) {
		reportLikeCount(page, count, (String) null, (String) null);
	}

	public static void reportLikeCount(int page, int likeCount, String docId, String channelId) {
		// Only counts above 1 are reported: 1 sends nothing, while 3 sends action 1501 with 3
		// stored in actionDurationMs.
		if (likeCount > 1L) {
			EventBuilder builder = new EventBuilder();
			builder.setActionMethod(1501);
			builder.setPage(page);
			builder.setActionDurationMs(likeCount);
			Entity entity = new Entity();
			entity.docId = docId;
			entity.channelId = channelId;
			builder.setEntity(entity);
			builder.build().send();
		}
	}

	/**
	 * values may be null; getStringValue then gives "" for meta, docId and impid. values itself is
	 * not attached as extras.
	 */
	public static void reportImpression(int actionMethod, ContentValues values) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionMethod);
		builder.meta = getStringValue(values, "logmeta");
		Entity entity = new Entity();
		entity.docId = getStringValue(values, "docId");
		entity.impressionId = getStringValue(values, "impid");
		builder.setEntity(entity);
		builder.build().send();
	}

	/**
	 * idMask is sent as the status and val as the entity's actionId.
	 */
	public static void reportActionId3079(int idMask, String val) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(3079);
		builder.setStatus(idMask);
		Entity entity = new Entity();
		entity.actionId = val;
		builder.setEntity(entity);
		builder.build().send();
	}

	public static void reportActionIdOnly(int actionType, String actionName) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionType);

		Entity entity = new Entity();
		entity.actionId = actionName;
		builder.setEntity(entity);

		builder.build().send();
	}

	/**
	 * Implemented by news items that carry their own action id; reportAbrWithWord checks for it.
	 */
	public static interface ActionIdSource {
		String getActionId();
	}

	/**
	 * Attaches an AntiSpam block built from DeviceRiskChecker results and the application's
	 * identifiers; all but did pass through toLoggableString first.
	 */
	public static void reportDeviceInfo(int eventId, ContentValues meta) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(eventId);
		AntiSpam antiSpam = new AntiSpam();
		antiSpam.isEmulator = DeviceRiskChecker.isEmulator();
		antiSpam.isExistXposed = DeviceRiskChecker.isXposedInstalled();
		antiSpam.isRoot = DeviceRiskChecker.isRooted();
		antiSpam.cpuArchitecture = toLoggableString(DeviceRiskChecker.getCpuAbi());
		antiSpam.macId = toLoggableString(HipuApplication.getInstance().getMacAddress());
		antiSpam.imei = toLoggableString(HipuApplication.getInstance().getImei());
		antiSpam.androidId = toLoggableString(HipuApplication.getInstance().getAndroidId());
		antiSpam.did = DeviceIdHelper.getDeviceId(HipuApplication.getInstance());
		builder.setAntiSpam(antiSpam);

		// meta comes from "logmeta" only when the map has entries.
		if (meta != null && meta.size() > 0) {
			builder.setExtras(meta);
			builder.meta = getStringValue(meta, "logmeta");
		}

		builder.build().send();
	}

	/**
	 * Each identifier is passed through PhoneNumberUploader.encrypt before it is stored.
	 */
	private static String toLoggableString(String s) {
		return PhoneNumberUploader.encrypt(s);
	}

	/**
	 * Action 802. status is sent as the card, and the tag travels as the extra "tag".
	 */
	public static void reportTagEvent(String logTag, int page, int status) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(802);
		builder.setPage(page);
		builder.setCard(status);
		ContentValues v = new ContentValues();
		v.put("tag", logTag);
		builder.setExtras(v);
		builder.build().send();
	}

	/**
	 * Action 306 with status 1 when canceled and 2 otherwise. The move details are attached only
	 * for a completed move with both groups known, and then channel must be non-null.
	 */
	public static void reportMoveEvent(String docId, Channel channel, ChannelGroup groupFrom, ChannelGroup groupTo, boolean canceled) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(306);
		builder.setStatus(canceled ? 1 : 2);

		Entity entity = new Entity();
		entity.docId = docId;
		if (groupFrom != null) {
			entity.groupFromId = groupFrom.fromId;
		}
		if (!canceled && groupFrom != null && groupTo != null) {
			ContentValues values = new ContentValues();
			values.put("channel_id", channel.id);
			values.put("move_from", groupFrom.name);
			values.put("move_to", groupTo.name);
			builder.extras = values;
		}

		builder.setEntity(entity);
		builder.build().send();
	}

	/**
	 * Action 1904 with extras only when values has entries.
	 */
	public static void reportPageEvent1904(int page, int card, int status, ContentValues values) {
		EventBuilder builder = new EventBuilder();
		builder.setActionMethod(1904);
		builder.setStatus(status);
		builder.setPage(page);
		builder.setCard(card);
		if (values != null && values.size() > 0) {
			builder.setExtras(values);
		}
		builder.build().send();
	}

	public static void reportLogin(int loginWay, int page, int status, ContentValues values) {
		// Login is sent as action 81 through reportPageSecondary.
		reportPageSecondary(loginWay, page, status, values);
	}

	public static void reportRegister(int loginWay, int page, int status, ContentValues values) {
		// Register is sent as action 80 through reportPageWithValues.
		reportPageWithValues(loginWay, page, status, values);
	}

	/**
	 * A channel clicked in a feed card. The item is used only when it is a NewsItem.
	 */
	public static void reportFeedImpression(int page, int card, Channel ch, Object item, String word, String docId, ContentValues values) {
		// Forwards to the action-300 reportSearchWithPosition overload with the NewsItem or null.
		reportSearchWithPosition(page, card, ch, item instanceof NewsItem ? (NewsItem) item : null, word, docId, values);
	}

	public static void reportEntity(int page, Entity entity) {
		// Sends action 1401.
		reportEntity1401(page, entity);
	}

	public static void reportGroupAction2(int actionType, String groupId, int status, String actionId, ContentValues values) {
		// Forwards to the reportGroupActionWithValues overload that sends status as the page.
		reportGroupActionWithValues(actionType, groupId, status, actionId, values);
	}

	public static void reportDocClick(int page, NewsItem newsItem, int abrCode, ContentValues values) {
		// Sends action 26 with no word.
		reportAbrWithValues(page, newsItem, abrCode, values);
	}

	/**
	 * source is stored as the entity's actionId and title as its word; page is 0.
	 */
	public static void reportViewSource(int actionMethod, int card, String docId, String channelId, String source, String title) {
		Entity entity = new Entity();
		entity.docId = docId;
		entity.channelId = channelId;
		entity.actionId = source;
		entity.word = title;
		buildEvent(actionMethod, 0, card, entity, null).build().send();
	}

	public static void reportPage(int page, ContentValues values) {
		// Sends action 3001.
		reportEvent3001(page, values);
	}

	public static void reportPageView(int page, ContentValues values) {
		// Sends action 3001.
		reportEvent3001(page, values);
	}

	public static void reportGroupAction(int actionType, String groupId, String groupRefId, int status) {
		// Null ids are replaced with "" by reportGroupIdsWithType.
		reportGroupIdsWithType(actionType, groupId, groupRefId, status);
	}

	/**
	 * One event about a channel (id, from id, name) on a page and card, with the item it came from,
	 * a word, a source and extra values.
	 */
	private static void sendChannelEvent(int actionMethod, int page, int card, ChannelItem ch, NewsItem item,
			String word, String source, ContentValues values) {
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionMethod);
		builder.setPage(page);
		builder.setCard(card);
		// Starts from the item's entity when there is an item; channel fields then overwrite any
		// it had.
		Entity entity = item != null ? EntityBuilder.buildEntity(item) : new Entity();
		if (ch != null) {
			entity.channelId = ch.id;
			entity.channelFromId = ch.fromId;
			entity.channelName = ch.name;
		}
		// The current group always overwrites the entity's group ids.
		entity.groupId = HipuApplication.getInstance().gidStr;
		entity.groupFromId = HipuApplication.getInstance().groupId;
		// A null word leaves any word the item's entity had.
		if (word != null)
			entity.word = word;
		builder.setEntity(entity);
		// When a source is given it is added to the caller's map under "actionSrc", or to a new
		// map when values is null, so the caller's ContentValues is changed.
		if (source != null) {
			values = values == null ? new ContentValues() : values;
			values.put("actionSrc", source);
		}
		if (values != null)
			builder.setExtras(values);
		builder.build().send();
	}

	/**
	 * Anything that is not a NewsItem, null included, becomes null.
	 */
	private static NewsItem asItem(Object data) {
		return data instanceof NewsItem ? (NewsItem) data : null;
	}

	public static void reportChannelAction(int page, int card, Channel ch, Object data, String word, String source,
			ContentValues values) {
		// Action 300 through sendChannelEvent; data counts only when it is a NewsItem.
		sendChannelEvent(300, page, card, ch, asItem(data), word, source, values);
	}

	public static void reportFeedItemWithPage(int page, int card, Channel ch, NewsItem item, String word,
			String source, ContentValues values) {
		// Action 300 through sendChannelEvent.
		sendChannelEvent(300, page, card, ch, item, word, source, values);
	}

	public static void report(int page, int card, Channel ch, NewsItem item, String word, String source,
			ContentValues values) {
		// Action 300 through sendChannelEvent.
		sendChannelEvent(300, page, card, ch, item, word, source, values);
	}

	public static void reportChannelClick(int page, int card, Channel ch, Object data, String word, String source,
			ContentValues values) {
		// Action 300; non-NewsItem data is dropped.
		sendChannelEvent(300, page, card, ch, asItem(data), word, source, values);
	}

	/** A click on a card's item (action 801), with its action id and group. */
	public static void reportCardClick(int page, int card, NewsItem item, String groupId, String groupFromId,
			String actionId) {
		// The group ids and action id are stored as given, including null, overwriting any the
		// item's entity had.
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(801);
		builder.setPage(page);
		builder.setCard(card);
		Entity entity = item != null ? EntityBuilder.buildEntity(item) : new Entity();
		entity.groupId = groupId;
		entity.groupFromId = groupFromId;
		entity.actionId = actionId;
		builder.setEntity(entity);
		builder.build().send();
	}

	public static void reportCardClick(int page, int card, NewsItem item, String actionId) {
		// Uses the application's current group: gidStr as groupId and groupId as groupFromId.
		reportCardClick(page, card, item, HipuApplication.getInstance().gidStr, HipuApplication.getInstance().groupId, actionId);
	}

	public static void reportTagClick(String tag, int page, int card) {
		// The tag goes into the entity's word field, and the current group is attached.
		sendChannelEvent(com.wellatro.news.report.protoc.ActionMethod.CLICK_TAG, page, card, null, null, tag, null, null);
	}

	/** An event on a document at a position of its list. */
	public static void reportDocWithPosition(int actionMethod, int page, NewsItem item, String actionSrc, int position,
			ContentValues values) {
		// The position is written into the caller's map when one is given, so that map keeps the
		// "position" key afterwards.
		ContentValues cv = values == null ? new ContentValues() : values;
		cv.put("position", position);
		sendChannelEvent(actionMethod, page, 0, null, item, null, actionSrc, cv);
	}

	/** A named event (no action number). */
	public static void report(String event) {
		// Goes to Analytics.onSimpleEvent and not through a UserAction message.
		Analytics.onSimpleEvent(event);
	}

	/** The page was entered (event 3001 with the page's values). */
	public static void reportPageEnter(int page, ContentValues values) {
		// Sends action 3001.
		reportEvent3001(page, values);
	}

	/** A push channel was booked from a web page (action 301), with the push id. */
	public static void reportPushChannelBooked(int actionSrc, Channel ch, String pushId) {
		// The numeric actionSrc goes straight into extras rather than through sendChannelEvent's
		// source argument; both end under the key "actionSrc".
		ContentValues values = new ContentValues();
		values.put("actionSrc", actionSrc);
		values.put("pushId", pushId);
		sendChannelEvent(301, 0, 0, ch, null, null, null, values);
	}

	/** A share of a document (its share id) to a destination (social network type). */
	public static void reportShareAction(String shareId, int destination, int page, int card) {
		// The destination is stored as the Integer extra "social"; no channel or item is attached.
		ContentValues values = new ContentValues();
		values.put("shareId", shareId);
		values.put("social", destination);
		sendChannelEvent(com.wellatro.news.report.protoc.ActionMethod.SHARE_DOC, page, card, null, null, null, null, values);
	}

	/** An action on a page (the page's id). */
	public static void reportActionId(int actionMethod, int page) {
		// Sends only the action number and page.
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(actionMethod);
		builder.setPage(page);
		builder.build().send();
	}

	/** An action on a list item (its document), from a source. */
	public static void reportItemAction(int actionMethod, String actionSrc, NewsItem item) {
		// actionSrc becomes the extra "actionSrc" in a new map.
		sendChannelEvent(actionMethod, 0, 0, null, item, null, actionSrc, null);
	}

	public static void reportChannelAction(int page, int card, Channel ch, NewsItem item, String word,
			ContentValues values) {
		// Action 300 with no source.
		sendChannelEvent(300, page, card, ch, item, word, null, values);
	}

	/** A page event (3001) about an entity. */
	public static void reportAction(int page, Entity entity) {
		// Action 3001 with the caller's entity and no extras.
		final EventBuilder builder = new EventBuilder();
		builder.setActionMethod(3001);
		builder.setPage(page);
		builder.setEntity(entity);
		builder.build().send();
	}

	/** An action on a page with one number (its value). */
	public static void reportAction(int actionMethod, int page, int value) {
		// The number goes into extras under "value", and the current group is attached.
		ContentValues values = new ContentValues();
		values.put("value", value);
		sendChannelEvent(actionMethod, page, 0, null, null, null, null, values);
	}

	/** The same report for a row whose data is not a news item (a channel row, say). */
	public static void reportChannelWord(int page, int card, Channel ch, Object data, String word, String docId,
			ContentValues values) {
		// Non-NewsItem data becomes null; ch must still be non-null, as in the NewsItem overload.
		reportChannelWord(page, card, ch, data instanceof NewsItem ? (NewsItem) data : null, word, docId, values);
	}

	public static void reportSearchEvent(int page, int card, Channel ch, Object data, String word,
			ContentValues values) {
		// Non-NewsItem data becomes null before the action-51 report.
		reportSearchEvent(page, card, ch, data instanceof NewsItem ? (NewsItem) data : null, word, values);
	}

	/** An action on an item of a channel at a list position. */
	public static void reportAction(int actionMethod, int page, Object item, Object channel, int position,
			ContentValues values) {
		// The position is written into the caller's map when one is given; channel and item are
		// used only when they have the expected types.
		ContentValues cv = values == null ? new ContentValues() : values;
		cv.put("position", position);
		sendChannelEvent(actionMethod, page, 0, channel instanceof ChannelItem ? (ChannelItem) channel : null,
				item instanceof NewsItem ? (NewsItem) item : null, null, null, cv);
	}

	/** An action on a card of a channel (the channel's id). */
	public static void reportAction(int actionMethod, String channelId, Object card) {
		// channelId goes into extras, not onto the entity; card is used only when it is a
		// NewsItem.
		ContentValues values = new ContentValues();
		values.put("channelId", channelId);
		sendChannelEvent(actionMethod, 0, 0, null, card instanceof NewsItem ? (NewsItem) card : null, null, null,
				values);
	}
}
