/*
 * Pair of callbacks for a page becoming shown or hidden.
 */
package unnamed;

public interface PageVisibilityCallback {

	public void onPageShown();

	public void onPageHidden();

}
