package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of channels (a role's or an interest's channel group): its id and name, and its channels.
 */
public class ChannelSectionItem extends ChannelItem {
    public List<ChannelItem> channels = new ArrayList<>();

    /** The category's section: its own channels and those of {@code all} that name it as their category. */
    public static ChannelSectionItem from(CategoryInfo category, List<ChannelItem> all) {
        ChannelSectionItem section = new ChannelSectionItem();
        section.id = category.id;
        section.name = category.name;
        section.image = category.image;
        section.channels.addAll(category.channels);
        for (ChannelItem channel : all) {
            if (category.id.equals(channel.category) || category.name != null && category.name.equals(channel.category)) {
                section.channels.add(channel);
            }
        }
        return section;
    }
}
