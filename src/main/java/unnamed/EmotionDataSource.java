package unnamed;

import com.wellatro.news.ui.comment.emotion.Emotion;

import java.util.ArrayList;
import java.util.List;

/**
 * The emotion groups of the emotion panel, each with the page it starts on; the first group starts
 * selected. The app ships no emotion table (see EmojiTextFormatter), so it has no groups unless
 * some are given.
 */
public class EmotionDataSource {
    private final List<GroupItem> groups = new ArrayList<>();

    public EmotionDataSource() {
        this(new ArrayList<EmotionGroup>());
    }

    public EmotionDataSource(List<EmotionGroup> emotionGroups) {
        int startPage = 0;
        for (EmotionGroup group : emotionGroups) {
            GroupItem item = new GroupItem(group, startPage);
            item.selected = groups.isEmpty();
            groups.add(item);
            startPage += group.getPageCount();
        }
    }

    public List<GroupItem> getGroups() {
        return groups;
    }

    public static class GroupItem {
        public final EmotionGroup group;
        public final int startPage;
        public boolean selected;

        public GroupItem(EmotionGroup group, int startPage) {
            this.group = group;
            this.startPage = startPage;
        }
    }

    /** A set of emotions shown as pages of rows x columns items of the given size (dp). */
    public static class EmotionGroup {
        private final int resType;
        private final String typeThumbnail;
        private final int rows;
        private final int columns;
        private final int size;
        private final List<Emotion> emotions;

        public EmotionGroup(int resType, String typeThumbnail, int rows, int columns, int size, List<Emotion> emotions) {
            this.resType = resType;
            this.typeThumbnail = typeThumbnail;
            this.rows = rows;
            this.columns = columns;
            this.size = size;
            this.emotions = emotions;
        }

        public int getResType() {
            return resType;
        }

        public String getTypeThumbnail() {
            return typeThumbnail;
        }

        public int getColumns() {
            return columns;
        }

        public int getSize() {
            return size;
        }

        public List<Emotion> getEmotions() {
            return emotions;
        }

        public int getCountPerPage() {
            return rows * columns;
        }

        public int getPageCount() {
            int perPage = getCountPerPage();
            return perPage <= 0 ? 0 : (emotions.size() + perPage - 1) / perPage;
        }
    }
}
