/*
 * Shows a bottom sheet that lists playback speeds and reports the chosen one through a TempoAction
 * callback. newInstance stores the callback, and optionally a type and action source, on a fresh
 * instance. onViewCreated picks the audio or video tempo arrays, sizes the list to its rows and
 * attaches TempoAdapter. Each row, bound by TempoViewHolder, is checked when its value equals the
 * callback's current tempo. A tap calls setTempo, logs the choice for the video type and dismisses
 * the sheet.
 */
package com.wellatro.news.voice.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.xiaomi.R;

import unnamed.ActionLogger;
import unnamed.BaseCommentViewHolder;
import unnamed.DensityUtils;
import unnamed.TempoValues;
import unnamed.ThemeManager;

public class AudioPlayTempoSelectFragment extends BaseBottomSheetDialogFragment {
    /**
     * Set only by the newInstance methods, and without it the sheet can neither read nor change a
     * tempo.
     */
    private TempoAction mTempoAction;
    /**
     * Parallel arrays: a row position indexes both, and for the video type also
     * VIDEO_TEMPO_LOG_VALUES, so they must line up. The constructor's audio defaults stay in place
     * when type is neither audio nor video.
     */
    private String[] mAllTempoesString;
    private float[] mAllTempoes;
    private String type;
    private int actionSrc;
    /**
     * Leaves the default audio type and action source 0.
     */
    public static AudioPlayTempoSelectFragment newInstance(TempoAction tempoAction) {
        AudioPlayTempoSelectFragment fragment = new AudioPlayTempoSelectFragment();
        fragment.mTempoAction = tempoAction;
        return fragment;
    }

    public AudioPlayTempoSelectFragment() {
        type = "audio";
        actionSrc = 0;
        mAllTempoesString = TempoValues.AUDIO_TEMPO_TEXTS;
        mAllTempoes = TempoValues.AUDIO_TEMPOS;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_tempo_select_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mTempoAction == null) {
            // The tempo action is not kept across recreation, so a recreated sheet closes itself.
            dismiss();
            return;
        }
        if (type.equals("audio")) {
            mAllTempoesString = TempoValues.AUDIO_TEMPO_TEXTS;
            mAllTempoes = TempoValues.AUDIO_TEMPOS;
        } else if (type.equals("video")) {
            mAllTempoesString = TempoValues.VIDEO_TEMPO_TEXTS;
            mAllTempoes = TempoValues.VIDEO_TEMPOS;
        }

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(new TempoAdapter());
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Height is one 52dp row per entry, e.g. six entries give 6 × dp2px(52) pixels.
        layoutParams.height = mAllTempoesString.length * DensityUtils.dp2px(52.0f);
        recyclerView.setLayoutParams(layoutParams);
        view.findViewById(R.id.close_icon).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = view.findViewById(androidx.media.R.id.title);
        title.setText("倍速播放");
    }

    public static AudioPlayTempoSelectFragment newInstance(TempoAction tempoAction, String type, int actionSrc) {
        AudioPlayTempoSelectFragment fragment = new AudioPlayTempoSelectFragment();
        fragment.mTempoAction = tempoAction;
        fragment.type = type;
        fragment.actionSrc = actionSrc;
        return fragment;
    }

    public class TempoViewHolder extends BaseCommentViewHolder {
        public final YdTextView tempoText;
        public final ImageView checkIcon;
        public final View divider;
        public final View itemView;

        public TempoViewHolder(View view) {
            super(view);
            tempoText = view.findViewById(R.id.hour);
            checkIcon = view.findViewById(R.id.check_icon);
            divider = view.findViewById(R.id.divider);
            itemView = view;
        }

        public void bind(final int position) {
            tempoText.setText(mAllTempoesString[position]);

            // Uses an exact float comparison, so a row is checked only when the current tempo
            // equals its array entry, and a tempo not in the array leaves no row checked. The
            // selected row gets the highlight color and the others the night or day text color.
            final float tempo = mAllTempoes[position];
            final float curTempo = mTempoAction.getTempo();
            boolean select = tempo == curTempo;
            boolean isNightMode = ThemeManager.getInstance().isNightMode();
            tempoText.setTextColor(select ? getResources().getColor(R.color.timer_text_color1) : (isNightMode ? getResources().getColor(R.color.timer_text_night_color) : getResources().getColor(R.color.timer_text_default_color)));

            checkIcon.setVisibility(mAllTempoes[position] == mTempoAction.getTempo() ? View.VISIBLE : View.INVISIBLE);
            // The last row hides its divider.
            divider.setVisibility(position == mAllTempoesString.length - 1 ? View.GONE : View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Applies the tempo before the sheet closes. For the video type, the log value
                    // at the same position is sent along with actionSrc.
                    mTempoAction.setTempo(mAllTempoes[position]);

                    if (type.equals("video")) {
                        ActionLogger.newBuilder(3)
                                .setValue(TempoValues.VIDEO_TEMPO_LOG_VALUES[position])
                                .setActionSource(actionSrc)
                                .send();
                    }

                    dismiss();
                }
            });
        }
    }

    public class TempoAdapter extends RecyclerView.Adapter<TempoViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull TempoViewHolder p1, int p2) {
            p1.bind(p2);
        }

        @NonNull
        @Override
        public TempoViewHolder onCreateViewHolder(@NonNull ViewGroup p1, int p2) {
            LayoutInflater inflater = LayoutInflater.from(p1.getContext());
            View view = inflater.inflate(R.layout.fragment_play_tempo_select_list_item, p1, false);
            return new TempoViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Row count comes from the text array, so the value array must be at least as long.
            return mAllTempoesString.length;
        }
    }

    /**
     * Implemented by the host: getTempo marks the current row on every bind, and setTempo receives
     * the tapped value.
     */
    public interface TempoAction {
        void setTempo(float t);

        float getTempo();
    }
}
