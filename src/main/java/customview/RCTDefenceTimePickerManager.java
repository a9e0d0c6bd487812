/*
 * Exposes RCTDefenceTimePicker to JavaScript: the hour and minute props go to the view's setters,
 * and changes come back as events. One listener serves both of the view's NumberPickers. It
 * reports view.getTime() rather than the picker's newVal, so each event carries the whole time
 * whichever wheel moved.
 */
package customview;

import android.widget.NumberPicker;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Exposes RCTDefenceTimePicker to JavaScript; each change is sent as "topChange" with the time.
 */
public class RCTDefenceTimePickerManager extends SimpleViewManager<RCTDefenceTimePicker> {

	@Override
	public String getName() {
		return "RCTDefenceTimePicker";
	}

	@Override
	protected RCTDefenceTimePicker createViewInstance(ThemedReactContext reactContext) {
		return new RCTDefenceTimePicker(reactContext);
	}

	/**
	 * If JS removes the prop, React Native calls this with the int default 0.
	 */
	@ReactProp(name = "hour")
	public void setHour(RCTDefenceTimePicker view, int hour) {
		view.setHour(hour);
	}

	@ReactProp(name = "minute")
	public void setMinute(RCTDefenceTimePicker view, int minute) {
		view.setMinute(minute);
	}

	@Override
	protected void addEventEmitters(final ThemedReactContext reactContext, final RCTDefenceTimePicker view) {
		NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				WritableMap event = Arguments.createMap();
				event.putString("time", view.getTime());
				// topChange, sent on the view's id, arrives in JS as the component's onChange.
				reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "topChange", event);
			}
		};
		view.hour.setOnValueChangedListener(listener);
		view.minute.setOnValueChangedListener(listener);
	}
}
