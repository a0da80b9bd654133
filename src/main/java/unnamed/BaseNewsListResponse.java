package unnamed;

import java.util.List;

/**
 * A news list reply from the server: the items it brought (cards; the list type is left open so
 * that item-typed replies can extend this).
 */
public interface BaseNewsListResponse {
    @SuppressWarnings("rawtypes")
    List getResultList();
}
