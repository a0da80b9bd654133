/*
 * Holds a ChannelGroup with an entry type and a sort position. equals and hashCode compare all
 * three fields, and a null group equals only another null group.
 */
package unnamed;

public class AppEntry {
    public enum AppEntryType {
        NORMAL, ADDITION
    }

    public ChannelGroup app;
    public AppEntryType type;
    public int sortOrder;

    public AppEntry(ChannelGroup app, AppEntryType type) {
        this.app = app;
        this.type = type;
    }

    /**
     * of builds a NORMAL entry with sort order 1. The two-argument constructor leaves sortOrder at
     * 0, so an entry built that way never equals one made by of for the same group and type.
     */
    public AppEntry(ChannelGroup app, AppEntryType type, int sortOrder) {
        this.app = app;
        this.type = type;
        this.sortOrder = sortOrder;
    }

    public static AppEntry of(ChannelGroup app) {
        return new AppEntry(app, AppEntryType.NORMAL, 1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppEntry appEntry = (AppEntry) o;
        return (sortOrder == appEntry.sortOrder && ((app != null) ? app.equals(appEntry.app)
                : (appEntry.app == null)) && type == appEntry.type);
    }

    @Override
    public int hashCode() {
        int result = (app != null ? app.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + sortOrder;
        return result;
    }

}
