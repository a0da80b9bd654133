package unnamed;

import java.io.Serializable;

/**
 * The Olympic champions navigation card (item type 49): a list of navigation columns, one per
 * champion.
 */
public class OlympicChampionCard extends ItemListBlock<ColumnItem> implements Serializable {
    private static final long serialVersionUID = 1L;

    public OlympicChampionCard() {
        type = 49;
    }
}
