package unnamed;

import com.wellatro.news.event.IBaseEvent;

import com.wellatro.news.favorite.content.Tag;

import java.util.List;

/**
 * The tags of a favourite were loaded (sticky: the tag page may open later). request is the finished request, if any.
 */
public class TagsEvent implements IBaseEvent {
    public final String favoriteId;
    public final List<Tag> tags;
    public final TagsRequest request;

    public TagsEvent(String favoriteId, List<Tag> tags, TagsRequest request) {
        this.favoriteId = favoriteId;
        this.tags = tags;
        this.request = request;
    }
}
