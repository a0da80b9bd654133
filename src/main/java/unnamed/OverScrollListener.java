/*
 * Receives fling velocities and over-scroll positions and ranges for a view.
 */
package unnamed;

public interface OverScrollListener<T> {
	
	public void velocity(int velocity);

	public void onOverScrolled(T obj, int scrollX, boolean clampedX,
            int scrollY, int scrollRangeX, int scrollRangeY);

}
