/*
 * Maps a template action string to two paired objects: an action processor that performs the
 * action and a parser that reads that action's JSON parameters. TemplateProcessor calls both
 * methods with the same action string, so the two if-chains hold the same keys in the same order
 * and must be edited together. Each call builds a new instance and keeps no state. An unknown
 * action string falls back to the doc handlers in both methods. For a few keys the parser is null,
 * and the processor then gets a null parser.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.AppTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.BottomTabTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.ChannelTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.ComicTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.DailyThemeTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.DefaultTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.DownloadTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.DuanneirongTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.GalleryTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.ImageGalleryTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.JokeTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.LiveVideoTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.MiguTvJumpChannelTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.MiguTvStationTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.MiguTvTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.NormalDocTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.NovelTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.ProfileTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.RankListTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.SystemTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.TalkTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.TaskCenterTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.TopicTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.UpgrageTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.UrlTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.VideoTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.XimaAudioTemplateParser;

import org.json.JSONObject;

public class TemplateActionProcessorFactory {

    /**
     * Returns the first branch whose key matches, comparing case-insensitively for most keys. A
     * null action matches no branch, because equalsIgnoreCase(null) returns false, so it reaches
     * the final else and gets a NormalDocAction.
     */
    public ITemplateAction getActionProcessor(String templateAction) {
        if ("doc".equalsIgnoreCase(templateAction)) {
            return new NormalDocAction();
        } else if ("channel".equalsIgnoreCase(templateAction)) {
            return new ChannelAction();
        } else if ("url".equalsIgnoreCase(templateAction)) {
            return new UrlAction();
        } else if ("video".equalsIgnoreCase(templateAction)) {
            return new VideoAction();
        } else if ("gallery".equalsIgnoreCase(templateAction)) {
            return new GalleryAction();
        } else if ("duanneirong".equalsIgnoreCase(templateAction)) {
            return new DuanneirongAction();
        } else if ("tv".equalsIgnoreCase(templateAction)) {
            return new MiguTVAction();
        } else if ("tv_station".equalsIgnoreCase(templateAction)) {
            return new MiguTvStationAction();
        } else if ("tv_jump_channel".equalsIgnoreCase(templateAction)) {
            return new MiguTvJumpChannelAction();
        } else if ("comic".equalsIgnoreCase(templateAction)) {
            return new ComicAction();
        } else if ("joke".equalsIgnoreCase(templateAction)) {
            return new JokeAction();
        } else if ("profile".equalsIgnoreCase(templateAction)) {
            return new ProfileAction();
        } else if ("bottom_tab".equalsIgnoreCase(templateAction)) {
            return new BottomTabAction();
        } else if ("audio".equalsIgnoreCase(templateAction)) {
            return new XimaAudioAction();
        } else if ("novel".equalsIgnoreCase(templateAction)) {
            return new NovelAction();
        } else if ("download".equalsIgnoreCase(templateAction)) {
            return new DownloadAction();
        } else if ("topic".equalsIgnoreCase(templateAction)) {
            return new TopicAction();
        } else if ("live_video".equalsIgnoreCase(templateAction)) {
            return new LiveVideoAction();
        } else if ("rank_list".equalsIgnoreCase(templateAction)) {
            return new RankListAction();
        } else if ("wemedia_center".equalsIgnoreCase(templateAction)) {
            return new WemediaCenterAction();
        } else if ("jifen_center".equalsIgnoreCase(templateAction)) {
            return new JifenCenterAction();
        } else if ("task_center".equalsIgnoreCase(templateAction)) {
            return new TaskCenterAction();
        } else if ("talk".equalsIgnoreCase(templateAction)) {
            return new TalkAction();
        } else if ("close".equalsIgnoreCase(templateAction)) {
            return new CloseAction();
        } else if ("upgrade".equalsIgnoreCase(templateAction)) {
            return new UpgrageAction();
        } else if ("system".equalsIgnoreCase(templateAction)) {
            return new SystemAction();
        } else if ("app".equalsIgnoreCase(templateAction)) {
            return new AppAction();
        } else if ("image".equals(templateAction)) {
            return new ImageGalleryAction();
        } else if ("action_default".equals(templateAction)) {
            return new DefaultAction();
        } else if ("daily_theme".equals(templateAction)) {
            return new DailyThemeAction();
        } else {
            // Default for null or unknown actions. getParser pairs it with
            // NormalDocTemplateParser.
            return new NormalDocAction();
        }
    }

    /**
     * Mirrors getActionProcessor key by key. Some parsers also get the card, and others read only
     * the JSON. Null and case rules work the same way here, so an unknown action like "foo" yields
     * NormalDocAction with NormalDocTemplateParser.
     */
    public IActionDataParser getParser(String templateAction, Card card, JSONObject json) {
        if ("doc".equalsIgnoreCase(templateAction)) {
            return new NormalDocTemplateParser(json, card);
        } else if ("channel".equalsIgnoreCase(templateAction)) {
            return new ChannelTemplateParser(json);
        } else if ("url".equalsIgnoreCase(templateAction)) {
            return new UrlTemplateParser(json, card);
        } else if ("video".equalsIgnoreCase(templateAction)) {
            return new VideoTemplateParser(json);
        } else if ("gallery".equalsIgnoreCase(templateAction)) {
            return new GalleryTemplateParser(json, card);
        } else if ("duanneirong".equalsIgnoreCase(templateAction)) {
            return new DuanneirongTemplateParser(json, card);
        } else if ("tv".equalsIgnoreCase(templateAction)) {
            return new MiguTvTemplateParser(json);
        } else if ("tv_station".equalsIgnoreCase(templateAction)) {
            return new MiguTvStationTemplateParser(json);
        } else if ("tv_jump_channel".equalsIgnoreCase(templateAction)) {
            return new MiguTvJumpChannelTemplateParser(json);
        } else if ("comic".equalsIgnoreCase(templateAction)) {
            return new ComicTemplateParser(json, card);
        } else if ("joke".equalsIgnoreCase(templateAction)) {
            return new JokeTemplateParser(json, card);
        } else if ("profile".equalsIgnoreCase(templateAction)) {
            return new ProfileTemplateParser(json);
        } else if ("bottom_tab".equalsIgnoreCase(templateAction)) {
            return new BottomTabTemplateParser(json);
        } else if ("audio".equalsIgnoreCase(templateAction)) {
            return new XimaAudioTemplateParser(json);
        } else if ("novel".equalsIgnoreCase(templateAction)) {
            return new NovelTemplateParser(json);
        } else if ("download".equalsIgnoreCase(templateAction)) {
            return new DownloadTemplateParser(json);
        } else if ("topic".equalsIgnoreCase(templateAction)) {
            return new TopicTemplateParser(json, card);
        } else if ("live_video".equalsIgnoreCase(templateAction)) {
            return new LiveVideoTemplateParser(json, card);
        } else if ("rank_list".equalsIgnoreCase(templateAction)) {
            return new RankListTemplateParser(json);
        } else if ("wemedia_center".equalsIgnoreCase(templateAction)) {
            // No parser exists for this key or for "jifen_center" and "close" below. Their
            // processors are handed null.
            return null;
        } else if ("jifen_center".equalsIgnoreCase(templateAction)) {
            return null;
        } else if ("task_center".equalsIgnoreCase(templateAction)) {
            return new TaskCenterTemplateParser(json, card);
        } else if ("talk".equalsIgnoreCase(templateAction)) {
            return new TalkTemplateParser(json);
        } else if ("close".equalsIgnoreCase(templateAction)) {
            return null;
        } else if ("upgrade".equalsIgnoreCase(templateAction)) {
            return new UpgrageTemplateParser(json);
        } else if ("system".equalsIgnoreCase(templateAction)) {
            return new SystemTemplateParser(json);
        } else if ("app".equalsIgnoreCase(templateAction)) {
            return new AppTemplateParser(json);
        } else if ("image".equals(templateAction)) {
            // Case-sensitive like the matching branch in getActionProcessor, so both methods send
            // a given spelling down the same path.
            return new ImageGalleryTemplateParser(json, card);
        }  else if ("action_default".equals(templateAction)) {
            return new DefaultTemplateParser(json, card);
        } else if ("push".equals(templateAction)) {
            // "push" is handled only here. getActionProcessor has no "push" key, so that action
            // runs NormalDocAction with a null parser.
            return null;
        } else if ("daily_theme".equals(templateAction)) {
            return new DailyThemeTemplateParser(json);
        } else {
            // Unknown or null actions get the doc parser, matching the processor default.
            return new NormalDocTemplateParser(json, card);
        }
    }
}
