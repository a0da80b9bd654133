package unnamed;

import android.view.View;

import com.wellatro.news.push.popup.PushPopupView;

/** A tap on the push popup: its listener is told. */
public class PopupClickListener implements View.OnClickListener {
    private final PushPopupView view;
    private final PushPopupView.PopupListener listener;

    public PopupClickListener(PushPopupView view, PushPopupView.PopupListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick();
    }
}
