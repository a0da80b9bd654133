package unnamed;

import org.json.JSONObject;

/**
 * Makes the list item for a document or card of the server, by its ctype (news, picture gallery,
 * audio, app, advertisement, video, feature, joke, channel card); an unknown ctype is read as an article.
 */
public class CardParser {

    public static NewsItem parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        String ctype = json.optString("ctype", "news");
        NewsItem item;
        if ("audio".equalsIgnoreCase(ctype)) {
            item = AudioCard.parse(json);
        } else if ("advertisement".equalsIgnoreCase(ctype)) {
            // a feed ad: the list shows it as an ad item (type 5, the content type fromJson gives it) with the card
            // of its template (CardViewFactory reads the template under adsChannelType)
            AdCard ad = AdCard.fromJson(json);
            ad.type = 5;
            ((NewsItem) ad).adsChannelType = ad.getTemplate();
            item = ad;
        } else if ("app".equalsIgnoreCase(ctype)) {
            item = AppCard.parse(json);
        } else if ("video_live".equalsIgnoreCase(ctype)) {
            // a video: the list's video card (item type 39), large, small or flow by its dtype as the channel pages' list
            // reads it, which plays the video's address
            ColumnItem video = (ColumnItem) parseArticle(new ColumnItem(), json);
            video.type = 39;
            video.layoutType = video.displayType;
            video.videoUrl = json.optString("video_url", null);
            video.duration = json.optInt("duration");
            item = video;
        } else if ("feature".equalsIgnoreCase(ctype)) {
            // a feature: the list's function card (item type 10, its view type), which opens the page of its featureType
            item = FeatureItem.parse(json);
            item.type = item.viewType;
        } else if ("joke".equalsIgnoreCase(ctype)) {
            // a joke: the list's joke card (item type 6) with its tags and best comment, which opens the joke page
            item = AmazingCommentBlock.fromJson(json);
            item.type = 6;
        } else if ("channel_promotion".equalsIgnoreCase(ctype)) {
            // a channel card: the list's channel recommend card (item type 60, its view type), whose card shows
            // the first doc's images as its images and opens the channel; none without its channel
            ChannelRecommendCard card = ChannelRecommendCard.parse(json);
            if (card != null) {
                card.type = card.viewType;
                card.images = card.imageUrls;
            }
            item = card;
        } else if ("picture".equalsIgnoreCase(ctype) || "picture_gallery".equalsIgnoreCase(ctype)) {
            item = parseArticle(new DocList(), json);
        } else {
            item = parseArticle(new Article(), json);
        }
        return item;
    }

    public static NewsItem parseCard(JSONObject json) {
        return parse(json);
    }

    /** An empty item of the content type stored with a document (NewsItem.ContentType order). */
    public static NewsItem createItem(int contentType) {
        if (contentType == NewsItem.ContentType.PictureGallery.ordinal()) {
            return new DocList();
        } else if (contentType == NewsItem.ContentType.Audio.ordinal()) {
            return new AudioCard();
        } else if (contentType == NewsItem.ContentType.Joke.ordinal()) {
            AmazingCommentBlock joke = new AmazingCommentBlock();
            joke.type = 6;
            return joke;
        } else if (contentType == NewsItem.ContentType.Video.ordinal()) {
            ColumnItem video = new ColumnItem();
            video.type = 39;
            return video;
        }
        return new Article();
    }

    private static ArticleItem parseArticle(ArticleItem item, JSONObject json) {
        NewsItem.parseCommon(item, json);
        item.summary = json.optString("summary", null);
        item.sourceName = json.optString("source", null);
        // a document with its content is kept whole: DocStore stores it and the article page hands it to its script
        item.content = json.has("content") ? json.toString() : null;
        item.jsonData = json.toString();
        item.dtype = json.optInt("dtype", 0);
        item.layoutType = json.optInt("display_type", 0);
        return item;
    }
}
