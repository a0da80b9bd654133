/*
 * Wraps the window callback so that keyboard shortcut requests are answered with the options
 * panel's menu when the delegate has one, and with the menu the framework passed otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.Window;

import java.util.List;

class DelegateApi24 extends DelegateApi23 {

	DelegateApi24(final Context context, final Window window, final AppCompatCallback callback) {
		super(context, window, callback);
	}

	@Override
	Window.Callback wrapCallback(final Window.Callback callback) {
		// Returning the wrapper puts ShortcutCallback in front of the callback given, so shortcut
		// requests reach it first.
		return new ShortcutCallback(callback);
	}

	class ShortcutCallback extends CallbackWrapper {
		ShortcutCallback(final Window.Callback callback) {
			super(callback);
		}

		@Override
		public void onProvideKeyboardShortcuts(final List<KeyboardShortcutGroup> data, final Menu menu,
		                                       final int deviceId) {
			final BaseDelegate.PanelFeatureState featureState = DelegateApi24.this.getPanelState(Window.FEATURE_OPTIONS_PANEL, true);
			// If we don't have a panel menu, jump directly to the wrapped callback.
			if (featureState == null || featureState.menu == null) {
				super.onProvideKeyboardShortcuts(data, menu, deviceId);
			} else {
				// Else, we'll pass the framework the option panel's menu.
				super.onProvideKeyboardShortcuts(data, featureState.menu, deviceId);
			}
		}
	}
}
