/*
 * Shows a bottom sheet of voices loaded from the voice-list API and switches playback to the
 * tapped voice. onViewCreated builds the list with an empty adapter and then starts the request.
 * On success, Gson parses the "result" string into NewsVoice objects and hands them to the
 * adapter, which replaces its contents. The current voice is the id stored in InsightConfig,
 * compared with each row's id at bind time. Tapping a row stores the new id and name in
 * InsightConfig, asks AudioPlayManager to change voice, and closes the sheet.
 */
package com.wellatro.news.voice.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.R;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.voice.bean.NewsVoice;
import com.wellatro.nightmode.widget.YdTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.BaseCommentViewHolder;
import unnamed.AudioTempoConfig;
import unnamed.NewsVoiceApi;
import unnamed.ThemeManager;
import unnamed.InsightConfig;
import unnamed.ApiCallback;
import unnamed.AudioPlayManager;
import unnamed.RxTransformers;
import unnamed.DebugToast;
import unnamed.ApiFactory;

public class AudioPlayVncSelectFragment extends BaseBottomSheetDialogFragment {
    private RecyclerView mTempoSetRecyclerView;
    /**
     * Its length decides which voice row hides its divider.
     */
    private String[] mAllTempoes = AudioTempoConfig.TEMPOS;
    private VoiceAdapter adapter;

    public static AudioPlayVncSelectFragment newInstance() {
        AudioPlayVncSelectFragment fragment = new AudioPlayVncSelectFragment();
        return fragment;
    }

    /**
     * The response is handled in onSuccess; a failure goes only to the base callback's onFail, so
     * the list keeps whatever it showed before.
     */
    public void getVoiceList() {
        NewsVoiceApi newsVoiceApi = ApiFactory.create(NewsVoiceApi.class);
        newsVoiceApi.getVoiceList().compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.mainTransformer())
                .subscribe(new ApiCallback<JSONObject>() {
                    @Override
                    public void onFail(Throwable ex) {
                        super.onFail(ex);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {

                        // Only a response whose code is 0 updates the list; optInt also yields 0
                        // when "code" is missing, so such a response is treated as success too.
                        if (data != null && data.optInt("code") == 0) {
                            String response = data.optString("result");
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson builds NewsVoice objects rather than untyped maps.
                            Type type = new TypeToken<List<NewsVoice>>() {
                            }.getType();
                            List<NewsVoice> newsVoices = new Gson().fromJson(response, type);
                            adapter.setData(newsVoices);
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131559580, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created before getVoiceList runs, because onSuccess calls setData on it.
        adapter = new VoiceAdapter();
        mTempoSetRecyclerView = view.findViewById(2131365664);
        mTempoSetRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mTempoSetRecyclerView.setAdapter(adapter);
        mTempoSetRecyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        getVoiceList();

        view.findViewById(2131363332).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView textView = view.findViewById(R.id.title);
        textView.setText("优质语音");
    }

    public class VoiceAdapter extends RecyclerView.Adapter<VoiceViewHolder> {

        /**
         * Starts empty, so the sheet shows no rows until a request succeeds.
         */
        public List<NewsVoice> voices = new ArrayList<>();

        @Override
        public void onBindViewHolder(@NonNull VoiceViewHolder holder, int position) {
            holder.bind(voices, position);
        }

        @NonNull
        @Override
        public VoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131559582, parent, false);
            return new VoiceViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return voices.size();
        }

        /**
         * Copies the items into the adapter's own list instead of keeping the caller's list, then
         * redraws every row.
         */
        public void setData(List<NewsVoice> voices) {
            this.voices.clear();
            this.voices.addAll(voices);
            notifyDataSetChanged();
        }
    }

    public class VoiceViewHolder extends BaseCommentViewHolder {

        public final YdTextView nameView;
        public final YdTextView kindView;
        public final ImageView checkIcon;
        public final View divider;
        public final View itemView;

        public VoiceViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(2131366287);
            kindView = itemView.findViewById(2131366286);
            checkIcon = itemView.findViewById(2131365667);
            divider = itemView.findViewById(2131365666);
            this.itemView = itemView;
        }


        /**
         * The choice is written to InsightConfig before the player is told, so rows bound
         * afterwards mark this voice as selected.
         */
        private void switchVoice(NewsVoice voice, View view) {
            DebugToast.show(getActivity(), "将在下一篇为您切换到" + voice.getVcn_name() + voice.getVcn_kind());
            InsightConfig.getInstance().setVoiceId(voice.getVcn_id());
            InsightConfig.getInstance().setVoiceName(voice.getVcn_name());
            AudioPlayManager.INSTANCE.changeVoice(voice.getVcn_id());
            dismiss();
        }

        public void bind(List<NewsVoice> voices, final int position) {
            NewsVoice voice = voices.get(position);
            nameView.setText(voice.getVcn_name());
            kindView.setText(voice.getVcn_kind());

            // Selection is decided by comparing numeric voice ids with ==, read fresh from
            // InsightConfig on every bind.
            final int value = InsightConfig.getInstance().getVoiceId();
            final boolean isSelect = value == voices.get(position).getVcn_id();
            final boolean isNight = ThemeManager.getInstance().isNightMode();
            // A selected row uses one color regardless of theme, while other rows pick a color by
            // night mode; the kind label and its background follow the same three-way choice.
            nameView.setTextColor(isSelect ? getResources().getColor(2131100543) : (isNight ? getResources().getColor(2131100727) : getResources().getColor(2131100726)));
            kindView.setTextColor(isSelect ? getResources().getColor(2131100543) : (isNight ? getResources().getColor(2131100727) : getResources().getColor(2131100726)));
            kindView.setBackground(isSelect ? getResources().getDrawable(2131231434) : (isNight ? getResources().getDrawable(2131231433) : getResources().getDrawable(2131231430)));
            checkIcon.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
            divider.setVisibility(position == mAllTempoes.length - 1 ? View.GONE : View.VISIBLE);
            // The lambda captures the voice object bound here, so a tap acts on the voice this row
            // shows.
            itemView.setOnClickListener(view -> switchVoice(voice, view));
        }

    }
}
