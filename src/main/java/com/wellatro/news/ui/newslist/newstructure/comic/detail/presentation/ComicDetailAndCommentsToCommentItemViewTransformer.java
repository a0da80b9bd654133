/*
 * Turns a comic album and its comment lists into the flat list of items a detail-and-comments
 * screen shows, with the album detail item always first. It keeps the last shown own and all
 * comments and their has-more flags as state. Every rebuild goes through
 * setLoadMyAndAllCommentsSuccess, which clears that state and refills it from its arguments, so
 * remove, add and load-more first build copies or new lists. The loading and failure methods
 * return short fixed lists and leave the state untouched.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.comic.ComicAlbum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DividerData;
import unnamed.ResourceUtils;
import unnamed.StringUtil;
import unnamed.ViewItem;

public class ComicDetailAndCommentsToCommentItemViewTransformer {

    /**
     * Shared constant items reused in every rebuilt list; each pairs an integer code with optional
     * data, here none.
     */
    public static ViewItem COMMENT_ALL_LOADING = new ViewItem<>(
            21,
            null);
    public static ViewItem MY_COMMENT_LOAD_MORE = new ViewItem<>(
            41,
            null);
    /**
     * The own-comments and all-comments dividers differ only in the string resource passed to
     * their DividerData.
     */
    public static ViewItem MY_COMMENT_DIVIDER = new ViewItem<>(
            18,
            new DividerData(ResourceUtils.getString(2131820868), 2131233470,
                    -1));
    public static ViewItem ALL_COMMENT_DIVIDER = new ViewItem<>(
            18,
            new DividerData(ResourceUtils.getString(2131820830), 2131233470,
                    -1));
    public static ViewItem EMPTY_COMMENT = new ViewItem<>(
            20,
            null);
    public static ViewItem LOADING_COMMENT_ERROR = new ViewItem<>(
            24,
            null);
    public static ViewItem COMMENT_NOT_ALLOW = new ViewItem<>(
            42,
            null);
    public static ViewItem COMMENT_IS_GOV_EMPTY = new ViewItem<>(
            53,
            null);
    public static ViewItem WRITE_COMMENT = new ViewItem<>(
            56,
            null);

    public static ViewItem FOOTER_COMMENT =
            new ViewItem<>(999,
                    null);
    private ViewItem detailViewItem;
    /**
     * Hold what was last shown; refilled only by setLoadMyAndAllCommentsSuccess and read by the
     * copy helpers and the load-more methods.
     */
    private List<Comment> allComments;
    private List<Comment> myComments;
    private boolean hasMoreMyComments;
    private boolean hasMoreAllComments;
    private ComicAlbum album;

    public ComicDetailAndCommentsToCommentItemViewTransformer(ComicAlbum album) {
        this.album = album;
        myComments = new ArrayList<>();
        allComments = new ArrayList<>();
        detailViewItem = new ViewItem<>(
                55,
                album);
    }

    private void clearData() {
        myComments.clear();
        allComments.clear();
    }

    /**
     * Removes the first item whose id matches and reports whether it did. A comment with a null
     * parent is matched only among top-level entries. One with a parent is looked for only in each
     * entry's replies, without comparing its parent, so the first reply with that id under any
     * entry is removed.
     */
    private boolean deleteCommentOrReplyFromList(List<Comment> list, Comment feedBackItem) {
        boolean isReplyType = feedBackItem.parent != null;
        Iterator<Comment> iterator = list.iterator();
        while (iterator.hasNext()) {
            Comment iterativeComment = iterator.next();
            if (!isReplyType && StringUtil.isEqual(iterativeComment.id, feedBackItem.id)) {
                iterator.remove();
                return true;
            }
            if (isReplyType) {
                List<Comment> subCommentList = iterativeComment.replies;
                if (subCommentList != null) {
                    Iterator<Comment> iteratorSub = subCommentList.iterator();
                    while (iteratorSub.hasNext()) {
                        Comment iterativeSubComment = iteratorSub.next();
                        if (StringUtil.isEqual(iterativeSubComment.id, feedBackItem.id)) {
                            iteratorSub.remove();
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns a new list, so callers can add to it without touching the stored state.
     */
    private List<Comment> getCopyOfAllComments() {
        List<Comment> result = new ArrayList<>();
        if (!allComments.isEmpty())
            result.addAll(allComments);
        return result;
    }

    private List<Comment> getCopyOfMyComments() {
        List<Comment> result = new ArrayList<>();
        if (!myComments.isEmpty())
            result.addAll(myComments);
        return result;
    }

    private ViewItem getViewItemForComment(Comment comment) {
        return new ViewItem<>(16,
                comment);
    }

    private List<Object> getViewItemsForComments(List<Comment> comments) {

        List<Object> viewItems = new ArrayList<>();

        for (Comment comment : comments) {
            viewItems.add(getViewItemForComment(comment));
        }
        return viewItems;
    }

    private boolean isGovCard() {
        return album.isGov;
    }

    public List<Object> initLoadingComments() {

        List<Object> viewItems = new ArrayList<>();
        viewItems.add(detailViewItem);
        viewItems.add(COMMENT_ALL_LOADING);
        return viewItems;
    }

    /**
     * Tries the own comments first and falls back to all comments only when nothing matched; an
     * unknown id changes nothing but the list is still rebuilt.
     */
    public List<Object> removeComment(Comment removeComment) {
        boolean deleted = deleteCommentOrReplyFromList(myComments, removeComment);
        if (!deleted) {
            deleteCommentOrReplyFromList(allComments, removeComment);
        }
        return setLoadMyAndAllCommentsSuccess(getCopyOfMyComments(), hasMoreMyComments,
                getCopyOfAllComments(), hasMoreAllComments);
    }

    /**
     * Appends at the end of the own section, so two shown comments become three.
     */
    public List<Object> setAddMyComment(Comment addComment) {
        List<Comment> commentList = getCopyOfMyComments();
        commentList.add(addComment);
        return setLoadMyAndAllCommentsSuccess(commentList, hasMoreMyComments,
                getCopyOfAllComments(), hasMoreAllComments);
    }

    /**
     * Prepends the already shown comments to the new page so the rebuilt list keeps its order. An
     * empty or null page keeps the shown all-comments section as it is.
     */
    public List<Object> setLoadMoreAllComments(List<Comment> comments, boolean hasMore) {
        if (comments != null && !comments.isEmpty()) {
            // The caller's list is changed in place: with 20 shown and a page of 10, it grows to
            // 30 with the shown 20 first.
            comments.addAll(0, allComments);
        } else {
            // An empty page still passes the new hasMore, so a final empty page adds the footer.
            comments = getCopyOfAllComments();
        }
        return setLoadMyAndAllCommentsSuccess(getCopyOfMyComments(), hasMoreMyComments,
                comments, hasMore);
    }

    /**
     * Mirrors setLoadMoreAllComments for the own section, where an empty page still updates the
     * load-more item through hasMore.
     */
    public List<Object> setLoadMoreMyComments(List<Comment> comments, boolean hasMore) {
        if (comments != null && !comments.isEmpty()) {
            comments.addAll(0, myComments);
        } else {
            comments = getCopyOfMyComments();
        }
        return setLoadMyAndAllCommentsSuccess(comments, hasMore, getCopyOfAllComments(),
                hasMoreAllComments);
    }

    /**
     * Failure lists leave the stored comments and flags untouched, so a later remove or load-more
     * rebuilds from what was shown before.
     */
    public List<Object> setLoadMyAndAllCommentFailedDueToGeneralError() {
        List<Object> viewItems = new ArrayList<>();
        viewItems.add(detailViewItem);
        viewItems.add(WRITE_COMMENT);
        viewItems.add(LOADING_COMMENT_ERROR);
        return viewItems;
    }

    public List<Object> setLoadMyAndAllCommentFailedDueToGovCard() {
        List<Object> viewItems = new ArrayList<>();
        viewItems.add(detailViewItem);
        viewItems.add(WRITE_COMMENT);
        viewItems.add(COMMENT_IS_GOV_EMPTY);
        return viewItems;
    }

    public List<Object> setLoadMyAndAllCommentFailedDueToNotAllowed() {
        List<Object> viewItems = new ArrayList<>();
        viewItems.add(detailViewItem);
        viewItems.add(COMMENT_NOT_ALLOW);
        return viewItems;
    }

    /**
     * Rebuilds the whole list. With two own comments and more pending, and three of all with none
     * pending, it returns 11 items: detail, write, own divider, two comments, load more, all
     * divider, three comments and footer.
     */
    public List<Object> setLoadMyAndAllCommentsSuccess(List<Comment> myComments,
                                                       boolean hasMoreMine,
                                                       List<Comment> allComments,
                                                       boolean hasMoreAll) {

        // Clearing first means the arguments must not be the stored lists themselves, or they
        // would be emptied before being read.
        clearData();
        List<Object> viewItems = new ArrayList<>();
        viewItems.add(detailViewItem);
        viewItems.add(WRITE_COMMENT);

        if ((myComments != null && !myComments.isEmpty()) || (allComments != null && !allComments.isEmpty())) {
            if (myComments != null && !myComments.isEmpty()) {
                viewItems.add(MY_COMMENT_DIVIDER);
                viewItems.addAll(getViewItemsForComments(myComments));
                if (hasMoreMine)
                    viewItems.add(MY_COMMENT_LOAD_MORE);
                this.myComments.addAll(myComments);
            }

            if (allComments != null && !allComments.isEmpty()) {
                viewItems.add(ALL_COMMENT_DIVIDER);
                viewItems.addAll(getViewItemsForComments(allComments));
                // Own comments get a load-more item while more exist; all comments instead get a
                // footer once none remain.
                if (!hasMoreAll)
                    viewItems.add(FOOTER_COMMENT);
                this.allComments.addAll(allComments);
            }
        } else {
            viewItems.add(ALL_COMMENT_DIVIDER);
            if (isGovCard()) {
                viewItems.add(COMMENT_IS_GOV_EMPTY);
            } else {
                viewItems.add(EMPTY_COMMENT);
            }
        }

        // The flags are stored even when both lists are empty, and later rebuilds reuse them.
        this.hasMoreMyComments = hasMoreMine;
        this.hasMoreAllComments = hasMoreAll;

        return viewItems;
    }
}
