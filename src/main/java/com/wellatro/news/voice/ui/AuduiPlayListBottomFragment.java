/*
 * Shows a bottom sheet with AudioPlayManager's current play list, marks the track now playing with
 * a looping animation, and lets a tap jump to another track. The list is copied once in
 * onViewCreated. After that, only track changes pushed through the manager's change-music LiveData
 * refresh the rows. The observer is added in onResume and removed in onPause, so updates arrive
 * only while the sheet is resumed. The first such update carrying a NewsMusic scrolls the list to
 * that track; later updates only redraw rows.
 */
package com.wellatro.news.voice.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.media.R;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.voice.bean.NewsAlbum.NewsMusic;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.player.bean.dto.ChangeMusic;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCommentViewHolder;
import unnamed.Logger2;
import unnamed.ThemeManager;
import unnamed.AudioPlayManager;

public class AuduiPlayListBottomFragment extends BaseBottomSheetDialogFragment {
    private RecyclerView mTempoSetRecyclerView;
    private PlayListAdapter adapter;
    /**
     * True until the observer has requested one scroll; after that, track changes no longer move
     * the list.
     */
    private boolean isAutoRolling = true;


    public static AuduiPlayListBottomFragment newInstance() {
        AuduiPlayListBottomFragment fragment = new AuduiPlayListBottomFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131559580, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.d("audioplay", "AuduiPlayListBottomFragment onPause removeObserver");
        // Pairs with the observe call in onResume, so no updates reach the adapter while the sheet
        // is paused.
        AudioPlayManager.INSTANCE.getChangeMusicLiveData().removeObserver(changeMusicObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.d("audioplay", "AuduiPlayListBottomFragment onResume addObserver");
        AudioPlayManager.INSTANCE.getChangeMusicLiveData().observe(this, changeMusicObserver);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new PlayListAdapter();
        mTempoSetRecyclerView = view.findViewById(2131365664);
        mTempoSetRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mTempoSetRecyclerView.setAdapter(adapter);
        mTempoSetRecyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        // The play list is copied here once; later observer callbacks redraw rows from this copy
        // and do not re-read the manager's list.
        adapter.setData(AudioPlayManager.INSTANCE.getPlayList());

        view.findViewById(2131363332).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView textView = view.findViewById(R.id.title);
        textView.setText("播放列表");
    }

    public class PlayListAdapter extends RecyclerView.Adapter<PlayListViewHolder> {


        public List<NewsMusic> musics = new ArrayList<>();

        @Override
        public void onBindViewHolder(@NonNull PlayListViewHolder holder, int position) {
            holder.bind(musics, position);
        }

        @Override
        public int getItemCount() {
            return musics.size();
        }

        @NonNull
        @Override
        public PlayListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131559581, parent, false);
            return new PlayListViewHolder(view);
        }

        public void setData(List<NewsMusic> musics) {
            this.musics.clear();
            this.musics.addAll(musics);
            notifyDataSetChanged();
        }
    }

    public class PlayListViewHolder extends BaseCommentViewHolder {

        public final YdTextView titleView;
        public final View divider;
        public final View itemView;
        public final LottieAnimationView playingIcon;

        public PlayListViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(2131365663);
            divider = itemView.findViewById(2131365666);
            playingIcon = itemView.findViewById(2131365667);
            // The animation is loaded and set to loop once per holder; bind only shows and resumes
            // it or hides and cancels it.
            playingIcon.setAnimation("anims/audio_playing.json");
            playingIcon.setProgress(0.0f);
            playingIcon.setRepeatCount(ValueAnimator.INFINITE);
            this.itemView = itemView;
        }

        public void bind(List<NewsMusic> musics, final int position) {
            final NewsMusic music = musics.get(position);
            titleView.setText(music.getTitle());
            // Read on every bind, so rebinding after a track change moves the playing marker to
            // the new track.
            final NewsMusic playing = AudioPlayManager.INSTANCE.getCurrentMusic();
            boolean isSelect = false;
            // Tracks are matched by music id rather than by object identity, so a different object
            // with the same id still counts as playing.
            if (playing != null && playing.getMusicId().equals(music.getMusicId())) {
                isSelect = true;
                playingIcon.setVisibility(View.VISIBLE);
                playingIcon.resumeAnimation();
            } else {

                playingIcon.setVisibility(View.GONE);
                playingIcon.cancelAnimation();
            }
            final boolean isNight = ThemeManager.getInstance().isNightMode();
            // A playing row gets one fixed color; any other row picks its color by night mode.
            titleView.setTextColor(isSelect ? getResources().getColor(2131100543) : isNight ? getResources().getColor(2131100727) : getResources().getColor(2131100726));
            divider.setVisibility(position == musics.size() - 1 ? View.GONE : View.VISIBLE);
            // The handler uses the playing track captured at bind time, not the one current when
            // the row is tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes first, even when the tapped row is already the one playing.
                    dismiss();
                    // Only switch when something is playing and another item was tapped
                    if (playing != null && !playing.getMusicId().equals(music.getMusicId())) {
                        AudioPlayManager.INSTANCE.playAt(position);
                    }
                }
            });
        }

    }

    /**
     * A single instance is kept so that removeObserver in onPause removes exactly the observer
     * added in onResume.
     */
    public Observer<ChangeMusic> changeMusicObserver = new Observer<ChangeMusic>() {
        @Override
        public void onChanged(ChangeMusic changeMusic) {
            Logger2.d("audioplay", "AuduiPlayListBottomFragment LiveData ChangeMusic");
            if (adapter != null) {
                if ((changeMusic.getMusicItem() instanceof NewsMusic) && isAutoRolling) {
                    NewsMusic music = (NewsMusic) changeMusic.getMusicItem();
                    // indexOf relies on NewsMusic's equals to find the new track in the copied
                    // list; scrollToPositionWithOffset then places that row 10 pixels below the
                    // list's top edge.
                    int position = adapter.musics.indexOf(music);
                    RecyclerView.LayoutManager layoutManager = mTempoSetRecyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 10);
                        // Cleared only after a scroll is actually requested, so a change item of
                        // another type leaves auto-scroll armed.
                        isAutoRolling = false;
                    }
                }
                // Runs on every change, scrolled or not, so each visible row is rebound and the
                // playing marker moves to the new track.
                adapter.notifyDataSetChanged();
            }
        }
    };
}
