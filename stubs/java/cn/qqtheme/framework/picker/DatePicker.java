// Stand-in for AndroidPicker (cn.qqtheme.framework), not served by any registry: a dialog with the platform
// DatePicker limited to the year range; confirm reports year, month and day (the latter two zero-padded).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the platform DatePicker inside an AlertDialog, unlike AndroidPicker, whose DatePicker
 * draws WheelView columns for year, month and day in a popup of its own.
 */
public class DatePicker {
    private final Activity activity;
    private int startYear = 1970, endYear = 2050;
    private final Calendar selected = Calendar.getInstance();
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelectedItem(int year, int month, int day) {
        selected.set(year, month - 1, day);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        android.widget.DatePicker picker = new android.widget.DatePicker(activity);
        Calendar bound = Calendar.getInstance();
        bound.set(startYear, Calendar.JANUARY, 1);
        picker.setMinDate(bound.getTimeInMillis());
        bound.set(endYear, Calendar.DECEMBER, 31);
        picker.setMaxDate(bound.getTimeInMillis());
        picker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                null);
        new AlertDialog.Builder(activity).setView(picker).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.onDatePicked(String.valueOf(picker.getYear()),
                        String.format(Locale.US, "%02d", picker.getMonth() + 1),
                        String.format(Locale.US, "%02d", picker.getDayOfMonth()))).show();
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
