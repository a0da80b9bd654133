package unnamed;

public class MusicItemCard {
}
