/*
 * Makes RCTColorPickerView usable from JavaScript under the name RCTColorPickerView.
 * createViewInstance builds one view for each use of the component. addEventEmitters then hooks a
 * listener onto that view, which puts each colour and lightness in a map and dispatches it as
 * topChange on the view's id; React Native hands topChange to the component's onChange.
 */
package customview;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Exposes RCTColorPickerView to JavaScript; each pick is sent as "topChange" with the colour and
 * the lightness.
 */
public class RCTColorPickerViewManager extends SimpleViewManager<RCTColorPickerView> {

	@Override
	public String getName() {
		return "RCTColorPickerView";
	}

	@Override
	protected RCTColorPickerView createViewInstance(ThemedReactContext reactContext) {
		return new RCTColorPickerView(reactContext);
	}

	@Override
	protected void addEventEmitters(final ThemedReactContext reactContext, final RCTColorPickerView view) {
		view.setOnColorChangedListenner(new RCTColorPickerView.OnColorChangedListener() {
			@Override
			public void onColorChanged(int color, int lightness) {
				WritableMap event = Arguments.createMap();
				event.putInt("color", color);
				event.putInt("lightness", lightness);
				reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "topChange", event);
			}
		});
	}
}
