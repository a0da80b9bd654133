package unnamed;

import android.view.View;

/** base holder class for any views to add to a list */
public abstract class ViewHolderBase {
    /**
     * The view this holder looks up children in.
     */
    protected View rootView;

    public ViewHolderBase(View rootView) {
        this.rootView = rootView;
    }

    /** Get concrete view out of rootView */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        // The cast is unchecked; a wrong target type fails at the caller's assignment.
        return (V) rootView.findViewById(id);
    }
}
