package unnamed;

import com.wellatro.news.ui.newslist.data.WeatherCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Makes the list item for a document or card of the server, by its ctype (news, picture gallery,
 * audio, app, advertisement, video, feature, joke, channel card, weather); an unknown ctype is read as an article.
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
            ((AudioCard) item).sourceName = json.optString("source", null);   // its page's player row shows where it is from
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
            video.keywords = json.has("keywords") ? Arrays.asList(JsonHelper.toStringArray(json.optJSONArray("keywords"))) : null;
            video.introduction = json.optString("summary", "");   // its page's header row shows the summary as its introduction
            JSONObject source = json.optJSONObject("wemedia_info");   // its source's account, as the app's video cards read it
            video.sourceImageUrl = source != null ? source.optString("image", null) : null;
            item = video;
        } else if ("feature".equalsIgnoreCase(ctype)) {
            // a feature: the list's function card (item type 10, its view type), which opens the page of its featureType
            item = FeatureItem.parse(json);
            item.type = item.viewType;
        } else if ("joke".equalsIgnoreCase(ctype)) {
            // a joke: the list's joke card (item type 6) with its tags and best comment, which opens the joke page
            // (an untitled joke's text is its summary, which its card shows as its title)
            AmazingCommentBlock joke = AmazingCommentBlock.fromJson(json);
            joke.type = 6;
            joke.title = json.optString("title", joke.summary);
            joke.content = json.has("content") ? json.toString() : null;   // the page's script takes it whole, as an article's
            item = joke;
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
            // a picture gallery: the list's picture list (item type 42), its card by its dtype as layout (51, one picture...)
            DocList gallery = (DocList) parseArticle(new DocList(), json);
            gallery.type = 42;
            gallery.layoutType = gallery.displayType;
            // its pictures: the gallery items (each an address, or an object with its image), else image_urls; its
            // cover: the image, else the first picture
            JSONArray pictures = json.has("gallery_items") ? json.optJSONArray("gallery_items") : json.optJSONArray("image_urls");
            gallery.pictures = new String[pictures != null ? pictures.length() : 0];
            for (int i = 0; i < gallery.pictures.length; i++) {
                JSONObject picture = pictures.optJSONObject(i);
                gallery.pictures[i] = picture != null ? picture.optString("image") : pictures.optString(i);
            }
            gallery.imageUrl = json.optString("image", gallery.pictures.length > 0 ? gallery.pictures[0] : null);
            gallery.images = gallery.imageUrls = Arrays.asList(gallery.pictures);   // the pictures as its other cards read them
            item = gallery;
        } else if ("weather".equalsIgnoreCase(ctype)) {
            // the local channel's weather card (item type 35, WeatherCardView) with the fields it reads
            WeatherData weather = new WeatherData();
            NewsItem.parseCommon(weather, json);
            weather.type = 35;
            weather.backgroundUrl = json.optString("bg_pic");
            weather.iconUrl = json.optString("icon_pic");
            weather.temperature = json.optString("temperature");
            weather.phenomena = json.optString("weather_phenomena");
            weather.pm25 = json.optInt("pm25", -1);
            weather.airQuality = json.optString("air_quality");
            weather.maxTemperature = json.optInt("today_max_temperature");
            weather.minTemperature = json.optInt("today_min_temperature");
            weather.detailUrl = json.optString("landing_url");
            weather.forecastDays = new WeatherCard().days;   // the two days' names
            JSONArray days = json.optJSONArray("futureWeathers");
            for (int i = 0; days != null && i < 2 && i < days.length(); i++) {
                weather.forecastIconUrls[i] = days.optJSONObject(i).optString("icon_pic");
                weather.forecastMaxTemperatures[i] = days.optJSONObject(i).optInt("max_temperature");
                weather.forecastMinTemperatures[i] = days.optJSONObject(i).optInt("min_temperature");
            }
            item = weather;
        } else {
            item = parseArticle(new Article(), json);
        }
        int contentType = contentTypeOf(ctype);
        if (contentType != 0) {
            item.contentType = String.valueOf(contentType);
        }
        return item;
    }

    /** The content type of the items of a ctype that are stored by their kind (the list's item type), else 0. */
    private static int contentTypeOf(String ctype) {
        return "joke".equalsIgnoreCase(ctype) ? 6 : "video_live".equalsIgnoreCase(ctype) ? 39 : "audio".equalsIgnoreCase(ctype) ? 20
                : "picture".equalsIgnoreCase(ctype) || "picture_gallery".equalsIgnoreCase(ctype) ? 11 : 0;
    }

    public static NewsItem parseCard(JSONObject json) {
        return parse(json);
    }

    /**
     * An empty item of the content type stored with a document (the list's item type that parse sets it to); a document
     * stored with none (a channel page's card, HipuDBUtil.saveCard) is of the kind parse makes of its ctype.
     */
    public static NewsItem createItem(int contentType, String ctype) {
        if (contentType == 0) {
            contentType = contentTypeOf(ctype);
        }
        if (contentType == 11) {
            return new DocList();
        } else if (contentType == 20) {
            return new AudioCard();
        } else if (contentType == 6) {
            AmazingCommentBlock joke = new AmazingCommentBlock();
            joke.type = 6;
            return joke;
        } else if (contentType == 39) {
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
