/*
 * Lets callers bind an ad card to a row and toggle its divider.
 */
package unnamed;

public interface AdCardView {
    void bind(AdCard adItem, String sourceTag);

    void setDividerVisible(boolean visible);
}
