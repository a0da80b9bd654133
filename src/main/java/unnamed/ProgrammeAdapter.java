/*
 * Shows the programmes of a paid audio album in a RecyclerView. setData copies the given list into
 * the adapter's own list and redraws everything, and each row is inflated from the layout passed
 * to the constructor. Binding fills in the title and a minutes:seconds duration, then sets a tap
 * that opens the news activity for paid FM with the album's cpNumber, its rid and the row's
 * position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The programmes of a paid audio album, one row each in the given layout (its title and
 * duration); a tap plays the album from that programme.
 */
public class ProgrammeAdapter extends RecyclerView.Adapter<ProgrammeAdapter.Holder> {
    private final Context context;
    private final int layoutRes;
    private final String cpNumber;
    private final String rid;
    /**
     * The adapter's own copy of the caller's list, so later changes to the passed list don't show
     * until setData runs again.
     */
    private final List<PayFmAlbum.Programme> data = new ArrayList<>();

    public ProgrammeAdapter(Context context, int layoutRes, String cpNumber, String rid) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.cpNumber = cpNumber;
        this.rid = rid;
    }

    public void setData(List<PayFmAlbum.Programme> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        PayFmAlbum.Programme programme = data.get(position);
        holder.title.setText(programme.title);
        // Duration is in seconds: 125 gives 02:05, and 3725 gives 62:05 because minutes are not
        // wrapped into hours.
        holder.duration.setText(String.format("%02d:%02d", programme.duration / 60, programme.duration % 60));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so it indexes the list as it was then; a
                // context that is not an Activity is passed on as null.
                NewsActivity.launchActivityForPaidFM(context instanceof Activity ? (Activity) context : null, null, cpNumber, rid, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView duration;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.programme_title);
            duration = view.findViewById(R.id.programme_duration);
        }
    }
}
