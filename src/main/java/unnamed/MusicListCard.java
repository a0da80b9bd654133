package unnamed;

/**
 * A block of music cards, shown under one header when it holds two or more.
 */
public class MusicListCard extends ItemListBlock<MusicItemCard> {
    private static final long serialVersionUID = 1L;
}
