/*
 * Shows a bar across the bottom of the reading screen with the number of ideas for the part of the
 * chapter now on screen. A tap on the bar is passed on as ACTION_OPEN_IDEAS together with that
 * range. show builds the window through the WindowControl and then calls update, which reads the
 * visible range from LayoutCore, stores it as ideaPage and asks the IdeaDataManager for the count;
 * later page turns need only update. The window's open and close callbacks keep panelState and
 * tell the WindowListener, and dismiss or a configuration change closes the window by WINDOW_ID.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.idea.IdeaDataManager;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowIdea;

/**
 * The idea panel of the reading page: a bar under the text telling how many ideas readers wrote
 * about the visible part of the chapter. Tapping it asks the reader to open them.
 */
public class IdeaController {

    /**
     * Key under which the panel's window is shown, checked and closed in the WindowControl.
     */
    public static final int WINDOW_ID = 900000006;
    public static final int ACTION_OPEN_IDEAS = 1;

    /** Told what the user did on the panel. */
    public interface ActionListener {
        void onAction(int action, IdeaPage page);
    }

    /** Told when the panel shows or goes. */
    public interface WindowListener {
        void onPanelShown(boolean shown);
    }

    public final Activity activity;
    public IdeaDataManager ideaManager;
    public ActionListener actionListener;
    public WindowListener windowListener;
    public IdeaPanel.State panelState = IdeaPanel.State.HIDDEN;
    public IdeaPage ideaPage;
    public WindowControl control;
    public TextView countView;

    public IdeaController(Activity activity) {
        this.activity = activity;
    }

    public void setIdeaManager(IdeaDataManager ideaManager) {
        this.ideaManager = ideaManager;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setWindowListener(WindowListener windowListener) {
        this.windowListener = windowListener;
    }

    public IdeaPanel.State getPanelState() {
        return panelState;
    }

    public IdeaPage getIdeaPage() {
        return ideaPage;
    }

    /** Shows the panel for the page the engine shows now. */
    public void show(WindowControl control, BookData book, LayoutCore core, RenderConfig config, int width, int height) {
        // Kept before the size check, so dismiss can still reach the control even when nothing was
        // shown.
        this.control = control;
        if (core == null || width <= 0 || height <= 0) {
            return;
        }
        // The bar takes the bottom twelfth of the area: for a height of 1920 it is 160 high and
        // starts at y 1760.
        int barHeight = height / 12;
        WindowIdea window = new WindowIdea(activity, 0, height - barHeight, width, barHeight);
        countView = new TextView(activity);
        countView.setGravity(Gravity.CENTER);
        if (config != null) {
            countView.setTextColor(config.fontColor);
            countView.setBackgroundColor(config.bgColor);
        }
        countView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any update has set ideaPage does nothing.
                if (actionListener != null && ideaPage != null) {
                    actionListener.onAction(ACTION_OPEN_IDEAS, ideaPage);
                }
            }
        });
        window.setBodyView(countView);
        window.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onOpened(int id) {
                // panelState follows the window's own open and close events, not the call to show.
                panelState = IdeaPanel.State.SHOWN;
                if (windowListener != null) windowListener.onPanelShown(true);
            }

            @Override
            public void onClosed(int id) {
                panelState = IdeaPanel.State.HIDDEN;
                if (windowListener != null) windowListener.onPanelShown(false);
            }
        });
        control.show(WINDOW_ID, window);
        // Fills in the count right away; ideaPage and the text come only from update.
        update(control, book, core, config, width, height);
    }

    /** Recounts the ideas of the visible part of the chapter. */
    public void update(WindowControl control, BookData book, LayoutCore core, RenderConfig config, int width, int height) {
        if (core == null) {
            return;
        }
        // The engine's chapter index is zero-based, while IdeaPage and the count use one-based
        // chapters.
        int chapter = core.getPageMinChapterIndex() + 1;
        float start = core.getPageMinPercentInChapter();
        // When the page runs into the next chapter, the range is cut at the end of its first
        // chapter: a page from index 2 at 0.95 to index 3 gives chapter 3, from 0.95 to 1.
        float end = core.getPageMaxChapterIndex() + 1 != chapter ? 1f : core.getPageMaxPercentInChapter();
        ideaPage = new IdeaPage(chapter, start, end);
        // ideaPage is kept even without a view or manager, so a later tap still has the range.
        if (countView != null && ideaManager != null) {
            countView.setText(String.valueOf(ideaManager.getIdeaCount(chapter, start, end)));
        }
    }

    public void onConfigurationChanged(Configuration config) {
        // The bar is sized for the old screen, so it is closed rather than resized, and a new show
        // is needed to bring it back.
        dismiss();
    }

    public void dismiss() {
        if (control != null && control.isShowing(WINDOW_ID)) {
            control.dissmiss(WINDOW_ID);
        }
    }
}
