package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tip row of the comic comment list (no comments yet, log in to see yours...): a text with an
 * optional image above it; a tap fetches the comments again unless the action is off.
 */
public class ComicTipViewHolder extends RecyclerView.ViewHolder {
    private final TextView tipView;
    private boolean actionEnabled = true;

    public ComicTipViewHolder(ViewGroup parent) {
        super(new TextView(parent.getContext()));
        tipView = (TextView) itemView;
        tipView.setGravity(Gravity.CENTER);
        tipView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }

    public void setTipImage(int drawableResId) {
        tipView.setCompoundDrawablesWithIntrinsicBounds(0, drawableResId, 0, 0);
    }

    public void setActionEnabled(boolean enabled) {
        actionEnabled = enabled;
    }

    /** loginTip marks the tip asking to log in to see the user's comments. */
    public void bindTip(final CommentAdapterContract adapter, final boolean loginTip) {
        itemView.setOnClickListener(!actionEnabled ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.fetchComments(loginTip);
            }
        });
    }
}
