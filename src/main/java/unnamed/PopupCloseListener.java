package unnamed;

import android.view.View;

import com.wellatro.news.push.popup.PushPopupView;

/** The push popup's close button: its listener is told the popup closes. */
public class PopupCloseListener implements View.OnClickListener {
    private final PushPopupView view;
    private final PushPopupView.PopupListener listener;

    public PopupCloseListener(PushPopupView view, PushPopupView.PopupListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onPopupClose();
    }
}
