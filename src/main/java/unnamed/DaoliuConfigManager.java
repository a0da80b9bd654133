package unnamed;

import com.wellatro.localapp.config.PopConfig;

/**
 * Settings of the popup that leads users to the local app: whether it is on, how often it may
 * show (overall and from documents), and its look when opened from a channel or a document. Until
 * a configuration arrives the popup is off.
 */
public class DaoliuConfigManager {
    private static final DaoliuConfigManager instance = new DaoliuConfigManager();

    private boolean popEnabled;
    private int popMaxCount;
    private boolean docPopLimited;
    private int docPopMaxCount;
    private PopConfig channelPopConfig;
    private PopConfig docPopConfig;

    public static DaoliuConfigManager getInstance() {
        return instance;
    }

    public boolean isPopEnabled() {
        return popEnabled;
    }

    public int getPopMaxCount() {
        return popMaxCount;
    }

    public boolean isDocPopLimited() {
        return docPopLimited;
    }

    public int getDocPopMaxCount() {
        return docPopMaxCount;
    }

    public PopConfig getChannelPopConfig() {
        return channelPopConfig;
    }

    public PopConfig getDocPopConfig() {
        return docPopConfig;
    }
}
