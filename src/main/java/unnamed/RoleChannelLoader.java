package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the channel sections offered per role (the server's channel categories for the role page).
 */
public class RoleChannelLoader extends ChannelCategoriesRequest {
    public RoleChannelLoader(ApiResponseListener listener) {
        super(listener);
    }

    public void prepare() {
        request.addParam("type", "role");
    }

    /** The sections, one a role, in the server's order. */
    public List<ChannelSectionItem> getSections() {
        List<ChannelSectionItem> sections = new ArrayList<>();
        if (getCategories() != null) {
            for (CategoryInfo category : getCategories().categories) {
                sections.add(ChannelSectionItem.from(category, getCategories().channels));
            }
        }
        return sections;
    }
}
