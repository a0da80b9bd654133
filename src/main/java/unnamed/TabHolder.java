/*
 * Holds one process-wide current bottom tab in the static Companion; setting null stores NONE, so
 * getInstance never returns null.
 */
package unnamed;

import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

/**
 * The bottom tab currently shown (NONE before any).
 */
public class TabHolder {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * volatile, so a tab set on one thread is seen by readers on others.
         */
        private volatile BottomTabType current = BottomTabType.NONE;

        public BottomTabType getInstance() {
            return current;
        }

        public void setInstance(BottomTabType tab) {
            current = tab == null ? BottomTabType.NONE : tab;
        }
    }
}
