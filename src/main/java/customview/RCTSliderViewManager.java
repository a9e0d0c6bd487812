/*
 * Exposes RCTSliderView to React Native under the name "RCTSliderView". It maps the JS prop
 * initialValue onto the slider's progress. It also forwards each progress change back to JS as an
 * event.
 */
package customview;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class RCTSliderViewManager extends SimpleViewManager<RCTSliderView> {
	Context context;
	int height = 100;
	int width = 26;
	int progress = 30;

	@Override
	public String getName() {
		return "RCTSliderView";
	}

	@Override
	protected RCTSliderView createViewInstance(final ThemedReactContext reactContext) {
		context = reactContext;
		return new RCTSliderView(reactContext);
	}
	
	@ReactProp(name = "initialValue")
	public void setProgress(RCTSliderView view, int initialValue) {
		if (initialValue > 100) {
			initialValue = 100;
		}
		if (initialValue < 0) {
			initialValue = 0;
		}
		view.setProgress(initialValue);

	}
	
	
	@Override
	protected void addEventEmitters(final ThemedReactContext reactContext, final RCTSliderView view) {
       view.setOnProgressChangedListenner(new RCTSliderView.OnProgressChangedListener() {
		
		@Override
		public void OnChanged(int progress,boolean state) {
			WritableMap event = Arguments.createMap();
			event.putInt("value", progress);
			event.putBoolean("state", state);
			Log.d("====OnChanged ", "progresshty" + progress);
			// React Native delivers "topChange" to the component's onChange handler, with the
			// value in "value" and the flag in "state".
			reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "topChange", event);
		}
       });
	}
}
