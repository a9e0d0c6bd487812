/*
 * Inflates a layout with two number pickers, each limited to 0 to 59 and shown with two digits,
 * and exposes their values separately or as a zero-padded "HH:MM" string.
 */
package customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lanlanix.R;

public class RCTDefenceTimePicker extends LinearLayout {

	public CustomNumberPicker hour;
	public CustomNumberPicker minute;

	public RCTDefenceTimePicker(Context context) {
		super(context);
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.smartsocket_defence_time_layout_s, this, true);
		hour = findViewById(R.id.hour);
		minute = findViewById(R.id.minite);
		hour.setMaxValue(59);
		hour.setMinValue(0);
		minute.setMaxValue(59);
		minute.setMinValue(0);
		hour.setFormatter(CustomNumberPicker.getTwoDigitFormatter());
		minute.setFormatter(CustomNumberPicker.getTwoDigitFormatter());

	}

	public int getHour() {

		return hour.getValue();
	}

	public int getMinute() {

		return minute.getValue();
	}

	/**
	 * Pads each part to two digits, so hour 7 and minute 5 give "07:05".
	 */
	public String getTime() {
		StringBuilder b = new StringBuilder();
		if (hour.getValue() < 10) {
			b.append("0");
		}
		b.append(hour.getValue()).append(":");

		if (minute.getValue() < 10) {
			b.append("0");
		}
		b.append(minute.getValue());
		return b.toString();

	}

	/**
	 * Sets the picker's value and then requests a redraw of this layout.
	 */
	public void setHour(int mHour) {
		hour.setValue(mHour);
		this.invalidate();
	}

	public void setMinute(int mMinute) {
		minute.setValue(mMinute);
		this.invalidate();
	}

}
