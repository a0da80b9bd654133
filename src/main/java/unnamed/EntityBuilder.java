/*
 * Derives report fields from news items: getTypeCode turns an item's concrete class and ctype text
 * into a numeric entity type, mapCardType shifts a card type into the report numbering, and the
 * build methods copy item or channel ids into a fresh Entity. The item and channel builders
 * replace null or empty strings with "", while buildEntity copies the item's fields unchanged,
 * nulls included. Unknown input maps to 0 in both numeric methods.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.report.protoc.Entity;

public class EntityBuilder {

    /**
     * Two stages: an Article with ctype "news" is resolved by articleType and returns at once; any
     * other item falls to the ctype chain. Every path that finds no match returns 0.
     */
    public static int getTypeCode(NewsItem item) {
        int entityType = 0;
        // A null item reports type 0, the same code as an unrecognised one.
        if (item == null) {
            return entityType;
        }
        // The "news" test compares the ctype content case-sensitively. Otherwise control
        // falls through to the ctype chain.
        if ((item instanceof Article) && "news".equals(item.ctype)) {
            // The cast holds because the instanceof test above has already passed.
            int type = ((Article) item).articleType;
            // Unlisted article types keep 0: articleType 4 gives 9 and 41 gives 5, but 7 gives 0.
            switch (type) {
                case 0:
                    entityType = 1;
                    break;
                case 1:
                    entityType = 2;
                    break;
                case 2:
                    entityType = 3;
                    break;
                case 3:
                    entityType = 4;
                    break;
                case 4:
                    entityType = 9;
                    break;
                case 5:
                    entityType = 10;
                    break;
                case 6:
                    entityType = 11;
                    break;
                case 10:
                    entityType = 12;
                    break;
                case 20:
                    entityType = 13;
                    break;
                case 41:
                    entityType = 5;
                    break;
                case 43:
                    entityType = 6;
                    break;
                case 47:
                    entityType = 7;
                    break;
                case 48:
                    entityType = 8;
                    break;
            }
            // Returning here means a news Article never reaches the ctype chain, even when its
            // articleType has no case.
            return entityType;
        } else if (!TextUtils.isEmpty(item.ctype)) {
            // Comparisons here ignore case, so "NewsList" matches like "newslist"; the first
            // matching branch decides the code.
            if ("channellist".equalsIgnoreCase(item.ctype)) {
                entityType = 15;
            } else if ("newslist".equalsIgnoreCase(item.ctype)) {
                entityType = 16;
            } else if ("guessmore_newslist".equalsIgnoreCase(item.ctype)) {
                entityType = 17;
            } else if ("yesnoquestion".equalsIgnoreCase(item.ctype)) {
                entityType = 18;
            } else if ("listquestion".equalsIgnoreCase(item.ctype)) {
                entityType = 19;
            } else if ("searchlist".equalsIgnoreCase(item.ctype)) {
                entityType = 20;
            } else if ("feature".equalsIgnoreCase(item.ctype)) {
                // This branch requires the item to be a FeatureItem; any other class with ctype
                // "feature" makes the cast throw ClassCastException.
                String subType = ((FeatureItem) item).featureType;
                // Sub-types are compared case-sensitively, and an unlisted sub-type leaves the
                // code at 0.
                if ("explore".equals(subType)) {
                    entityType = 21;
                } else if ("group".equals(subType)) {
                    entityType = 22;
                } else if ("browser".equals(subType)) {
                    entityType = 23;
                }
            } else if ("picture".equalsIgnoreCase(item.ctype)) {
                entityType = 24;
            } else if ("baike".equalsIgnoreCase(item.ctype)) {
                entityType = 25;
            } else if ("externalsearch".equalsIgnoreCase(item.ctype)) {
                entityType = 26;
            } else if ("searchchannellist".equalsIgnoreCase(item.ctype)) {
                entityType = 27;
            } else if ("stockindex".equalsIgnoreCase(item.ctype)) {
                entityType = 28;
            } else if ("card58".equalsIgnoreCase(item.ctype)) {
                entityType = 29;
            } else if ("individualstock".equalsIgnoreCase(item.ctype)) {
                entityType = 30;
            } else if ("audio".equalsIgnoreCase(item.ctype)) {
                entityType = 31;
            } else if ("individualstock".equalsIgnoreCase(item.ctype)) {
                entityType = 30;
            } else if ("audio".equalsIgnoreCase(item.ctype)) {
                entityType = 31;
            } else if ("qalist".equalsIgnoreCase(item.ctype)) {
                entityType = 32;
            } else if ("qa".equalsIgnoreCase(item.ctype)) {
                entityType = 33;
            } else if ("recommend_channellist".equalsIgnoreCase(item.ctype)) {
                entityType = 34;
            } else if ("interest_navigation".equalsIgnoreCase(item.ctype)) {
                entityType = 35;
            } else if ("forum".equalsIgnoreCase(item.ctype)) {
                entityType = 36;
            } else if ("anti_ambiguity".equalsIgnoreCase(item.ctype)) {
                entityType = 37;
            } else if ("refresh_position".equalsIgnoreCase(item.ctype)) {
                entityType = 38;
            } else if ("weibo".equalsIgnoreCase(item.ctype)) {
                entityType = 39;
            } else if ("video".equalsIgnoreCase(item.ctype)) {
                entityType = 40;
            } else if ("joke".equalsIgnoreCase(item.ctype)) {
                entityType = 41;
            } else if ("itinerary".equalsIgnoreCase(item.ctype)) {
                entityType = 42;
            } else if ("wholenet_navigation".equalsIgnoreCase(item.ctype)) {
                entityType = 43;
            } else if ("sports_matchlist".equalsIgnoreCase(item.ctype)) {
                entityType = 44;
            } else if ("knowledge".equalsIgnoreCase(item.ctype)) {
                entityType = 45;
            } else if ("weather".equalsIgnoreCase(item.ctype)) {
                entityType = 46;
            } else if ("appcard".equalsIgnoreCase(item.ctype)) {
                entityType = 47;
            } else if ("music_card".equalsIgnoreCase(item.ctype)) {
                entityType = 48;
            } else if ("video_live".equalsIgnoreCase(item.ctype)) {
                entityType = 49;
            } else if ("column".equalsIgnoreCase(item.ctype)) {
                entityType = 50;
            } else if ("gallery".equalsIgnoreCase(item.ctype)) {
                entityType = 51;
            } else if ("olympic_tally".equalsIgnoreCase(item.ctype)) {
                // Codes need not follow branch order: these four take 500, 503, 505 and 501.
                entityType = 500;
            } else if ("olympic_gold".equalsIgnoreCase(item.ctype)) {
                entityType = 503;
            } else if ("champion_navigation".equalsIgnoreCase(item.ctype)) {
                entityType = 505;
            } else if ("olympic_newslist".equalsIgnoreCase(item.ctype)) {
                entityType = 501;
            } else if ("appcard_with_news".equalsIgnoreCase(item.ctype)) {
                entityType = 61;
            } else if ("recommend_appcard_view_newslike".equalsIgnoreCase(item.ctype)) {
                entityType = 62;
            } else if ("recommend_appcard_add_newslike".equalsIgnoreCase(item.ctype)) {
                entityType = 65;
            } else if ("movie_review".equalsIgnoreCase(item.ctype)) {
                entityType = 602;
            } else if ("picture_gallery".equalsIgnoreCase(item.ctype)) {
                entityType = 71;
            } else if ("car_quoted_price".equalsIgnoreCase(item.ctype)) {
                entityType = 77;
            } else if ("channel_promotion".equalsIgnoreCase(item.ctype)) {
                entityType = 73;
            }
        }
        return entityType;
    }

    /**
     * Each listed card type maps to itself plus one, e.g. 12 to 13; types 8 and 22, and anything
     * outside 0 to 25, map to 0.
     */
    public static int mapCardType(int cardType) {
        int type = 0;
        switch (cardType) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
            case 3:
                type = 4;
                break;
            case 4:
                type = 5;
                break;
            case 5:
                type = 6;
                break;
            case 6:
                type = 7;
                break;
            case 7:
                type = 8;
                break;
            case 9:
                type = 10;
                break;
            case 10:
                type = 11;
                break;
            case 11:
                type = 12;
                break;
            case 12:
                type = 13;
                break;
            case 13:
                type = 14;
                break;
            case 14:
                type = 15;
                break;
            case 15:
                type = 16;
                break;
            case 16:
                type = 17;
                break;
            case 17:
                type = 18;
                break;
            case 18:
                type = 19;
                break;
            case 19:
                type = 20;
                break;
            case 20:
                type = 21;
                break;
            case 21:
                type = 22;
                break;
            case 23:
                type = 24;
                break;
            case 24:
                type = 25;
                break;
            case 25:
                type = 26;
                break;
        }
        return type;
    }

    /**
     * Returns null for a null item; otherwise the seven id fields are copied unchanged, so null
     * fields stay null.
     */
    public static Entity buildEntity(NewsItem item) {
        Entity entity = null;
        if (item == null) {
            return entity;
        }
        entity = new Entity();
        entity.docId = (item.docId);
        entity.channelId = (item.channelId);
        entity.channelFromId = (item.channelFromId);
        entity.groupId = (item.groupId);
        entity.groupFromId = (item.groupFromId);
        entity.pageId = (item.pageId);
        entity.impressionId = (item.impressionId);
        return entity;
    }

    public static Entity buildEntityFromChannelAndItem(Channel channel, NewsItem newsItem) {
        // Never returns null: with a null channel and item the result is a blank Entity.
        final Entity entity = new Entity();
        if (channel != null) {
            // Null or empty strings become "", so the report carries an empty id rather than a
            // missing one.
            entity.channelId = (TextUtils.isEmpty(channel.id) ? "" : channel.id);
            entity.channelFromId = (TextUtils.isEmpty(channel.fromId) ? "" : channel.fromId);
            entity.channelName = (TextUtils.isEmpty(channel.name) ? "" : channel.name);
        }
        if (newsItem != null) {
            // The item fills only group, impression and page ids; docId is left unset here.
            entity.groupId = (TextUtils.isEmpty(newsItem.groupId) ? "" : newsItem.groupId);
            entity.groupFromId = (TextUtils.isEmpty(newsItem.groupFromId) ? "" : newsItem.groupFromId);
            entity.impressionId = (TextUtils.isEmpty(newsItem.impressionId) ? "" : newsItem.impressionId);
            entity.pageId = (TextUtils.isEmpty(newsItem.pageId) ? "" : newsItem.pageId);
        }
        return entity;
    }

    /**
     * The group_from_id argument is written into groupFromId; channelFromId keeps the value
     * taken from the channel.
     */
    public static Entity buildEntityFromChannel(Channel channel, String group_id, String group_from_id) {
        final Entity entity = new Entity();
        if (channel != null) {
            entity.channelId = (TextUtils.isEmpty(channel.id) ? "" : channel.id);
            entity.channelFromId = (TextUtils.isEmpty(channel.fromId) ? "" : channel.fromId);
            entity.channelName = (TextUtils.isEmpty(channel.name) ? "" : channel.name);
            // The impression id comes from the channel here, not from an item.
            entity.impressionId = (TextUtils.isEmpty(channel.impressionId) ? "" : channel.impressionId);
        }
        entity.groupId = (TextUtils.isEmpty(group_id) ? "" : group_id);
        entity.groupFromId = (TextUtils.isEmpty(group_from_id) ? "" : group_from_id);
        return entity;
    }

    /**
     * Alias of buildEntity, including its null return for a null item.
     */
    public static Entity build(NewsItem item) {
        return buildEntity(item);
    }
}
