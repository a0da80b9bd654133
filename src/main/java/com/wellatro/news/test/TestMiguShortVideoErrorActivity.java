/*
 * Lists short-video error records in a RecyclerView. onCreate copies the records from the
 * MiguErrorRepository singleton into the activity's own list. ErrorAdapter shows each entry as a
 * card through ErrorViewHolder, or as a DummyViewHolder row when the entry is null. A long press
 * on a card copies its title, doc id and message to the clipboard, and a tap opens NewsActivity
 * for that doc id.
 */
package com.wellatro.news.test;

import com.wellatro.news.R;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.terra.DummyViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.MiguErrorRepository;
import unnamed.ToastUtil;

public class TestMiguShortVideoErrorActivity extends HipuBaseAppCompatActivity {
    private List<MiguShortVideoErrorInfo> miguShortVideoErrorInfoList;
    private ErrorAdapter miguErrorAdapter;
    private RecyclerView miguRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migu_error_test);
        miguShortVideoErrorInfoList = new ArrayList<>();
        miguRecyclerView = (RecyclerView) findViewById(R.id.migu_recycler_view);
        miguRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The records are added to a new list, so the adapter shows what the repository held at
        // this moment. Later additions or removals there appear only when the screen is created
        // again.
        List<MiguShortVideoErrorInfo> tempList = MiguErrorRepository.getInstance().getErrorList();
        miguShortVideoErrorInfoList.addAll(tempList);
        miguErrorAdapter = new ErrorAdapter(miguShortVideoErrorInfoList, this);
        miguRecyclerView.setAdapter(miguErrorAdapter);
    }

    /**
     * Plain record whose fields default to null. The fixed serialVersionUID stops Java
     * serialization from deriving one from the class shape, so changing members does not by itself
     * break reading older serialized records.
     */
    public static class MiguShortVideoErrorInfo implements Serializable {
        private static final long serialVersionUID = 1398922100002888664L;
        private String miguTitle;
        private String miguMsg;
        private String docId;

        public String getDocId() {
            return docId;
        }

        public String getMiguMsg() {
            return miguMsg;
        }

        public String getMiguTitle() {
            return miguTitle;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public void setMiguMsg(String miguMsg) {
            this.miguMsg = miguMsg;
        }

        public void setMiguTitle(String miguTitle) {
            this.miguTitle = miguTitle;
        }

        public static long getSerialVersionUID() {
            return serialVersionUID;
        }
    }

    public static class ErrorViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public TextView docIdView;
        public TextView msgView;

        /**
         * The record last passed to bind, replaced on every rebind.
         */
        public MiguShortVideoErrorInfo info;

        public ErrorViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.old_tv_title);
            docIdView = itemView.findViewById(R.id.old_tv_docid);
            msgView = itemView.findViewById(R.id.old_tv_msg);
        }

        /**
         * Called on each rebind. The listeners are set again every time so that their closures use
         * this row's record rather than one from an earlier use of the holder.
         */
        public void bind(final MiguShortVideoErrorInfo errorInfo) {
            info = errorInfo;
            // Empty fields clear the previous text, so a recycled holder never shows values
            // from an earlier row.
            if (!TextUtils.isEmpty(errorInfo.getMiguTitle())) {
                titleView.setText(errorInfo.getMiguTitle());
            } else {
                titleView.setText("");
            }
            if (!TextUtils.isEmpty(errorInfo.getDocId())) {
                docIdView.setText(errorInfo.getDocId());
            } else {
                docIdView.setText("");
            }
            if (!TextUtils.isEmpty(errorInfo.getMiguMsg())) {
                msgView.setText(errorInfo.getMiguMsg());
            } else {
                msgView.setText("");
            }
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Null fields print as "null" in the copied text; for example, a record with
                    // no doc id gives the line "docid:null".
                    ClipboardManager clipboardManager = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", "咪咕标题:" + errorInfo.getMiguTitle() + "\ndocid:" + errorInfo.getDocId() + "\n信息：" + errorInfo.getMiguMsg());
                    clipboardManager.setPrimaryClip(clipData);
                    ToastUtil.showToast("信息已复制到粘贴板", false);
                    // Returning true consumes the long press, so the click listener does not
                    // also fire and open the doc after copying.
                    return true;
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card was inflated from the activity given to the adapter, so this
                    // context is that activity and startActivity runs from an activity context.
                    // The extras carry the doc id and a false testOpenDocWithInternalServer flag.
                    Intent intent = new Intent(v.getContext(), NewsActivity.class);
                    intent.putExtra("docid", errorInfo.getDocId());
                    intent.putExtra("testOpenDocWithInternalServer", false);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    /**
     * Uses the raw Adapter type, so binding receives the base ViewHolder and must check its class.
     * It keeps the list passed in rather than a copy, so changes to that list need a notify call
     * before they show.
     */
    public static class ErrorAdapter extends RecyclerView.Adapter{
        public List<MiguShortVideoErrorInfo> infoList;
        public Context context;

        public ErrorAdapter(List<MiguShortVideoErrorInfo> infoList, Context context) {
            this.infoList = infoList;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // Null entries count too, and each one becomes a DummyViewHolder row.
            return infoList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Null entries are kept in the list and get a non-zero type, which onCreateViewHolder
            // maps to DummyViewHolder.
            if (infoList.get(position) != null) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // Only ErrorViewHolder rows are bound; DummyViewHolder rows are left as created.
            if (viewHolder instanceof ErrorViewHolder) {
                ((ErrorViewHolder) viewHolder).bind(infoList.get(position));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
            if (itemType == 0) {
                // attachToRoot is false because RecyclerView adds the item view itself; passing
                // the parent still lets the card's layout params be read.
                return new ErrorViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_old_error_card, viewGroup, false));
            }
            return new DummyViewHolder(viewGroup);
        }
    }
}
