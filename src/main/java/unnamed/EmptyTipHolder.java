/*
 * Tip row whose tap asks the comment adapter to load the first page again.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;

public class EmptyTipHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public CommentAdapter callback;

    public EmptyTipHolder(View view) {
        super(view);
        view.findViewById(R.id.emptyTip).setOnClickListener(this);
    }

    public void setCallback(CommentAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The field starts null and is set only through setCallback or directly, so it must be
        // assigned before any tap arrives here.
        callback.fetchFirstPage();
    }
}
