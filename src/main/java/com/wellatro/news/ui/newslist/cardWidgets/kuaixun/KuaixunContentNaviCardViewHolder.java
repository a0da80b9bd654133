/*
 * Binds a tag card as a horizontal strip of tags next to an audio play button. Both constructors
 * call init once, which finds the views, sets up the strip's layout, spacing and adapter, and
 * wires the tag-click and play-click listeners. Each onBindViewHolder passes the card's
 * contentList to the adapter, shows the play button for matching channels, and syncs the playing
 * indicator with the shared AudioPlayManager state. onAttach and onDetach sync that indicator
 * again when the card enters or leaves the screen. Touch handling on the strip keeps the parent
 * list from taking over horizontal drags.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.QuickNewsTagCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.adapter.KuaixunTagAdapter;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;
import com.wellatro.news.util.PopupTipsManager;

import org.greenrobot.eventbus.EventBus;

import unnamed.AudioPlayManager;
import unnamed.AudioPlayTipPopup;
import unnamed.ChannelMusicEvent;
import unnamed.DensityUtils;
import unnamed.Logger2;
import unnamed.NavibarHelper;
import unnamed.ReportEvent;

public class KuaixunContentNaviCardViewHolder
        extends BaseItemViewHolderWithExtraData<QuickNewsTagCard, IActionHelper<QuickNewsTagCard>>
        implements View.OnTouchListener {
    /**
     * Receives the related data on every bind so its click handling uses the current list context.
     */
    public FullContentNaviClickHelper mDelegate = new FullContentNaviClickHelper("recTabs");

    private RecyclerView recyclerView;
    private KuaixunTagAdapter adapter;
    private View audioPlay;
    private ImageView kuaixunAudioStart;
    private LottieAnimationView kuaixunAudioPause;
    private int mPosition;

    public KuaixunContentNaviCardViewHolder(ViewGroup parent) {
        super(parent, 2131558908, null);
        init();
    }

    public KuaixunContentNaviCardViewHolder(View itemView) {
        super(itemView, null);
        init();
    }

    private void startAudioPlayButtonAni() {
        // Intentionally empty.
    }

    /**
     * Swaps back to the start icon and stops the looping animation only while the pause view is
     * visible, so calling it again, as detach does after bind, does nothing.
     */
    private void cancelAudioPlayButtonAni() {
        if (kuaixunAudioPause.getVisibility() == View.VISIBLE) {
            kuaixunAudioStart.setVisibility(View.VISIBLE);
            kuaixunAudioPause.setVisibility(View.GONE);
            kuaixunAudioPause.cancelAnimation();
        }
    }

    /**
     * The item decoration reads adapter, which is assigned a few lines later; this is fine because
     * decorations are only queried during layout, after setAdapter.
     */
    private void init() {
        recyclerView = (RecyclerView) findViewById(2131364066);
        audioPlay = findViewById(2131364064);
        kuaixunAudioStart = (ImageView) findViewById(2131364065);
        kuaixunAudioPause = (LottieAnimationView) findViewById(2131364063);
        kuaixunAudioPause.setImageAssetsFolder("anims/audio_playing_kuaixun/images");
        kuaixunAudioPause.setAnimation("anims/audio_playing_kuaixun/data.json");
        kuaixunAudioPause.setProgress(0.0f);
        // A repeat count of -1 makes the Lottie animation loop until cancelAnimation is called.
        kuaixunAudioPause.setRepeatCount(-1);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(manager);
        // With no item animator, the full refresh after each tag click redraws the items without
        // change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                final int position = parent.getChildAdapterPosition(view);
                // Every item except the last gets a 9 dp right gap. With 4 items, positions 0 to 2
                // get the gap and position 3 gets none. An unattached view reports position -1,
                // which also gets the gap.
                if(position <= (adapter.getItemCount()-2) ) {
                    outRect.set(0, 0, DensityUtils.dpToPx(9.0F), 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
        adapter = new KuaixunTagAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(this);
        // A tap stores the tapped index as the adapter's selection and redraws every item, which
        // clears the highlight from the previously selected tag.
        this.adapter.setGetListener(new KuaixunTagAdapter.GetListener(){

            @Override
            public void onClick(int position) {
                adapter.setmPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
        // Posts the card's channel id on the event bus before starting playback, then collapses
        // the nav bar only when the host is a NavibarHomeActivity, and reports the click.
        audioPlay.setOnClickListener((v) -> {
            EventBus.getDefault().post(new ChannelMusicEvent(card.channelChildFromId));
            AudioPlayManager.INSTANCE.play();
            if(getContext() instanceof NavibarHomeActivity) {
                NavibarHelper.collapse((NavibarHomeActivity) getContext());
            }
            Logger2.debug("audioplay", "onPlayClicked --" + getContext().getClass().getSimpleName());

            new ReportEvent.Builder(2502).setActionId(6102).setElementId(6673).report();
            startAudioPlayButtonAni();
        });
    }

    /**
     * The button is visible only for the two listed channel ids. While the tip flag is pending,
     * the popup is shown and then marked shown, so later binds skip it. A null card leaves the
     * button's visibility unchanged.
     */
    private void updateAudioPlayButton() {
        if (card != null) {
            if ("t2623180".equals(card.channelChildFromId)
               || "t2623182".equals(card.channelChildFromId)) {
                audioPlay.setVisibility(View.VISIBLE);
                if (PopupTipsManager.getInstance().isTtsKuaixunTipPending()) {
                    AudioPlayTipPopup popup = new AudioPlayTipPopup(getContext());
                    popup.show(audioPlay, DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(10.0F));
                    PopupTipsManager.getInstance().markTtsKuaixunShown();
                }
            } else {
                audioPlay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        AudioPlayManager audioPlay = AudioPlayManager.INSTANCE;
        // The indicator starts only when the shared player is playing an album whose id equals
        // this card's channel id.
        if (audioPlay.isPlaying() && card != null && TextUtils.equals(audioPlay.getCurrentAlbum().getAlbumId(), card.channelChildFromId)) {
            startAudioPlayButtonAni();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cancelAudioPlayButtonAni();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    @Override
    public void onBindViewHolder(QuickNewsTagCard data, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(data, relatedData);
        mDelegate.setRelatedData(relatedData);
        // The strip needs at least two entries. INVISIBLE rather than GONE keeps its space, so the
        // card height does not change.
        if (data.contentList.size() > 1) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.updateData(data.contentList);
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
        }
        updateAudioPlayButton();

        AudioPlayManager audioPlay = AudioPlayManager.INSTANCE;
        // The same playing-and-matching test as onAttach, inverted: any mismatch, or a null card,
        // resets the button to its idle state.
        if (!audioPlay.isPlaying() || card == null || !TextUtils.equals(audioPlay.getCurrentAlbum().getAlbumId(), card.channelChildFromId)) {
            cancelAudioPlayButtonAni();
        } else {
            startAudioPlayButtonAni();
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View view) {
            super(view);
        }
    }
}
