package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of channels (a role's or an interest's channel group): its id and name, and its channels.
 */
public class ChannelSectionItem extends ChannelItem {
    public List<ChannelItem> channels = new ArrayList<>();

    public static ChannelSectionItem from(CategoryInfo category) {
        ChannelSectionItem section = new ChannelSectionItem();
        section.id = category.id;
        section.name = category.name;
        section.image = category.image;
        section.channels.addAll(category.channels);
        return section;
    }
}
