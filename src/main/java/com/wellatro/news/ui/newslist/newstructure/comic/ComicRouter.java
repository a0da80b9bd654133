/*
 * Static entry points that open the comic screens: the board, the classify screen, the album
 * detail and the manager page. Board and classify are started with a plain Intent, and one board
 * overload adds rank extras. Every detail overload funnels into
 * ComicAlbumDetailActivity.LaunchBuilder. The overloads differ only in which builder options they
 * set, and in whether they receive a ready ComicAlbum or build a minimal one from a docid and
 * title. No state is kept between calls.
 */
package com.wellatro.news.ui.newslist.newstructure.comic;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.ComicClassifyActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.manager.ComicManagerActivity;

public class ComicRouter {
    /**
     * No FLAG_ACTIVITY_NEW_TASK is set here or in the other Intent-based launches, so callers
     * should pass an Activity context.
     */
    public static void toBoard(Context context) {
        Intent intent = new Intent(context, ComicBoardActivity.class);
        context.startActivity(intent);
    }

    public static void toClassify(Context context) {
        Intent intent = new Intent(context, ComicClassifyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shortest detail launch: reporting is always on, and neither posX nor the default-to-comment
     * option is set, so both keep whatever defaults LaunchBuilder has.
     */
    public static void toDetail(Context context, ComicAlbum album, int pos, boolean fromFeed) {
        new ComicAlbumDetailActivity.LaunchBuilder(context)
                .album(album)
                .pos(pos)
                .isFromFeed(fromFeed)
                .report(true)
                .launch();
    }

    public static void toMine(Context context) {
        // Delegates to the manager screen's own launcher instead of building an Intent here.
        ComicManagerActivity.launch(context);
    }

    /**
     * Passes the rank along: channelName goes under "comic_rank_type" and channelId under
     * "comic_rank_list_id". The receiving screen must read the same keys, with the id as an int.
     */
    public static void toBoard(Context context, String channelName, int channelId) {
        Intent intent = new Intent(context, ComicBoardActivity.class);
        intent.putExtra("comic_rank_type", channelName);
        intent.putExtra("comic_rank_list_id", channelId);
        context.startActivity(intent);
    }

    /**
     * Fullest detail launch, forwarding every option, including posx and the caller's report flag.
     */
    public static void toDetail(Context context, ComicAlbum album, boolean isDetailPageSetDefaultToComment,
                                int pos, int posx, boolean report, boolean fromFeed) {
        new ComicAlbumDetailActivity.LaunchBuilder(context)
                .album(album)
                .isDetailPageSetDefaultToComment(isDetailPageSetDefaultToComment)
                .pos(pos)
                .posX(posx)
                .isFromFeed(fromFeed)
                .report(report)
                .launch();
    }

    /**
     * For when only a docid and title are known. A fresh ComicAlbum gets just those two plus cType
     * "comic", so every other album field stays at its default.
     */
    public static void toDetail(Context context, @NonNull String docid, String title, boolean isDefaultToComment,
                                int pos, boolean report, boolean fromFeed) {
        ComicAlbum comicAlbum = new ComicAlbum();
        comicAlbum.docid = docid;
        comicAlbum.cType = "comic";
        comicAlbum.title = title;
        new ComicAlbumDetailActivity.LaunchBuilder(context)
                .album(comicAlbum)
                .isDetailPageSetDefaultToComment(isDefaultToComment)
                .pos(pos)
                .report(report)
                .isFromFeed(fromFeed)
                .launch();
    }

    /**
     * Same as the overload above with report fixed to true; for example, toDetail(ctx, id, t,
     * false, 3, true) behaves like the seven-argument form with report = true.
     */
    public static void toDetail(Context context, @NonNull String docid, String title, boolean isDefaultToComment,
                                int pos,boolean fromFeed) {
        ComicAlbum comicAlbum = new ComicAlbum();
        comicAlbum.docid = docid;
        comicAlbum.cType = "comic";
        comicAlbum.title = title;
        new ComicAlbumDetailActivity.LaunchBuilder(context)
                .album(comicAlbum)
                .isDetailPageSetDefaultToComment(isDefaultToComment)
                .pos(pos)
                .report(true)
                .isFromFeed(fromFeed)
                .launch();
    }
}
