package unnamed;

/**
 * A holder of a theme list item that shows one card (see CardItemHolder).
 */
public interface ThemeCardViewHolder extends CardItemHolder {
}
