/*
 * Clamps a fling velocity to the platform's scaled minimum and maximum fling speeds, read once
 * from ViewConfiguration and kept in static fields.
 */
package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingVelocityUtil {
	
	private static boolean initialized = false;
	private  static int minVelocity = 0;
	private  static int maxVelocity = 0;
	
	public static int clampFlingVelocity(Context context, int velocity) {
		
		if (!initialized) {
			ViewConfiguration vc = ViewConfiguration.get(context);
			minVelocity = vc.getScaledMinimumFlingVelocity();
			maxVelocity = vc.getScaledMaximumFlingVelocity();
			initialized = true;
		}
		
		// The sign is kept: with a maximum of 8000, -9000 becomes -8000, and any magnitude below
		// the minimum becomes 0.
		int absVelocity = Math.abs(velocity);
		
		if (absVelocity > maxVelocity) {
			velocity = velocity > 0 ? maxVelocity : -maxVelocity;
		} else if (absVelocity < minVelocity) {
			velocity = 0;
		}
		
		return velocity;
	
	}

}
