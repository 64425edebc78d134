/*
 * A text field that observes a date picker and, on each notification, shows the chosen date as
 * yyyy-MM-dd text.
 */
package SMS;

import com.qt.datapicker.DatePicker;

import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JTextField;

public class CompilationDate_textfield extends JTextField implements Observer {

	DatePicker dp;
	Calendar calendar;

	@Override
	public void update(Observable o, Object arg) {
		// The casts throw ClassCastException unless the notifier is a DatePicker passing a
		// Calendar.
		calendar = (Calendar) arg;
		dp = (DatePicker) o;
		this.setText(dp.formatDate(calendar, "yyyy-MM-dd"));
	}
}
