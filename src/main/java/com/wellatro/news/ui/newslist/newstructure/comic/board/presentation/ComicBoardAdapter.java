/*
 * Adapts a list of comic albums into board rows. Position 0 becomes a top-three card that gets the
 * whole album, and every later position becomes a normal card that gets only the first entry of
 * that album's content list. The injected constructor builds one ActionHelperRelatedData tied back
 * to this adapter, and that object is passed into every bind. resetList replaces the data through
 * the base class, and the rank page title is stored here for the fragment to set.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.comic.board.ui.ComicBoardNormalViewHolder;
import com.wellatro.news.ui.newslist.newstructure.comic.board.ui.ComicBoardTopThreeViewHolder;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;
import unnamed.FallbackViewHolder;

@RefreshScope
public class ComicBoardAdapter extends BaseListAdapter<ComicComplexListAlbum> implements IRefreshAdapter<ComicComplexListAlbum> {
    /**
     * getUserItemViewType returns one of these two values, and onCreateUserViewHolder maps each
     * value to its holder class.
     */
    private static final int VIEW_TYPE_TOP_THREE = 0;
    private static final int VIEW_TYPE_NORMAL = 1;

    private String rankPageTitle;
    private ActionHelperRelatedData relatedData;

    @Inject
    public ComicBoardAdapter(Context context) {
        // One instance is shared by all holders, with this adapter registered on it as the refresh
        // adapter; the first argument is passed as null.
        relatedData = new ActionHelperRelatedData(null, context);
        relatedData.setRefreshAdapter(this);
    }

    public String getRankPageTitle() {
        return rankPageTitle;
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public int getUserItemViewType(int position) {
        // Only the first row uses the top-three layout: with 5 albums, position 0 is type 0 and
        // positions 1 to 4 are type 1.
        return position == 0 ? VIEW_TYPE_TOP_THREE : VIEW_TYPE_NORMAL;
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder serverViewHolder, int position) {
        // The two checks are separate ifs, so a holder of any other type, such as the fallback
        // holder, is left unbound.
        if (serverViewHolder instanceof ComicBoardTopThreeViewHolder) {
            ((ComicBoardTopThreeViewHolder) serverViewHolder).onBindViewHolder(dataList.get(position), relatedData);
        }
        if (serverViewHolder instanceof ComicBoardNormalViewHolder) {
            ((ComicBoardNormalViewHolder) serverViewHolder).onBindViewHolder(dataList.get(position).contentList.get(0), relatedData);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case VIEW_TYPE_TOP_THREE:
                viewHolder = new ComicBoardTopThreeViewHolder(parent);
                break;
            case VIEW_TYPE_NORMAL:
                viewHolder = new ComicBoardNormalViewHolder(parent);
                break;
            default:
                // Any view type other than the two constants gets a fallback holder instead of a
                // null return.
                viewHolder = new FallbackViewHolder(parent);
        }
        return viewHolder;
    }

    @Override
    public void resetList(List<ComicComplexListAlbum> dataList, boolean fromCache) {
        // The fromCache flag is not consulted; the new list goes straight to updateData with a
        // null second argument.
        updateData(dataList, null);
    }

    public void setRankPageTitle(String title) {
        rankPageTitle = title;
    }
}
