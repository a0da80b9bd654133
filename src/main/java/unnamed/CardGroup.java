package unnamed;

/**
 * A card that groups other cards: the list builder shows each of its items as a card of its own.
 */
public class CardGroup extends ItemListBlock<CardGroupItem> {
    private static final long serialVersionUID = 1L;
}
