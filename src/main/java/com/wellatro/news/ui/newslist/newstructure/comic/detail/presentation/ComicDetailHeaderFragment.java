/*
 * Shows a comic album's header. newInstance stores the album in the fragment's arguments, and
 * onCreateView inflates the title, author, cover and a horizontal tag list. onViewCreated then
 * reads the album back and fills those views. A nested adapter and view holder render each tag
 * string as one entry of that list.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.common.HorizontalRecyclerViewDecoration;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.DensityUtils;

public class ComicDetailHeaderFragment extends BaseFragment {
    private YdTextView title;
    private YdTextView author;
    private YdNetworkImageView cover;
    private RecyclerView tagRecyclerView;
    private ComicAlbum album;

    /**
     * The album travels as a Serializable argument, so it is kept when the fragment is recreated;
     * parseData reads the same key back, and the two key strings must stay identical.
     */
    public static ComicDetailHeaderFragment newInstance(ComicAlbum comicAlbum) {
        ComicDetailHeaderFragment fragment = new ComicDetailHeaderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("comic_album", comicAlbum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(2131559172, container, false);
        title = root.findViewById(2131362816);
        author = root.findViewById(2131362716);
        cover = root.findViewById(2131362010);
        tagRecyclerView = root.findViewById(2131365616);
        // Tags scroll sideways and are not reversed; the decoration gets a 6 dp gap converted to
        // pixels.
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        tagRecyclerView.addItemDecoration(new HorizontalRecyclerViewDecoration(DensityUtils.dpToPx(6.0f)));

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the view fields are already set when they are filled.
        loadAlbumDetail();
    }

    private void loadAlbumDetail() {
        parseData();

        title.setText(album.title);
        // The author line is a fixed prefix followed by the album's authorInfo.
        author.setText("作者:" + album.authorInfo);
        // The cover is requested at screen width by 194 dp in pixels.
        cover.withImageUrl(album.coverH).withCustomizedImageSize(DensityUtils.getScreenWidth(), DensityUtils.dpToPx(194.0f)).withImageSize(5).withDirectUrl(false).build();

        TagAdapter tagAdapter = new TagAdapter(album.albumTags);
        tagRecyclerView.setAdapter(tagAdapter);
        tagAdapter.notifyDataSetChanged();

    }

    /**
     * Needs the arguments set by newInstance; a fragment built another way has no bundle here.
     */
    private void parseData() {
        Bundle bundle = getArguments();
        album = (ComicAlbum) bundle.getSerializable("comic_album");
    }

    public static class TagAdapter extends RecyclerView.Adapter<TagViewHolder> {
        private List<String> tagList;

        public TagAdapter(List<String> tagList) {
            this.tagList = tagList;
        }

        @NonNull
        @Override
        public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
            holder.onBind(tagList.get(position));
        }

        @Override
        public int getItemCount() {
            // A null tag list counts as empty, so an album without tags shows no entries.
            return tagList == null ? 0 : tagList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every tag uses one view type.
            return 0;
        }
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView tag;

        public TagViewHolder(ViewGroup root) {
            // Inflates the tag layout without attaching it, since the RecyclerView attaches
            // holders itself.
            super(LayoutInflater.from(root.getContext()).inflate(2131559174, root, false));
            tag = itemView.findViewById(2131362814);
        }

        public void onBind(String tagName) {
            tag.setText(tagName);
        }
    }
}
