/*
 * Converts between epoch milliseconds and GMT text such as "Sun, 06 Nov 1994 08:49:37 GMT" through
 * one shared formatter. Both methods lock on that formatter, since SimpleDateFormat is not
 * thread-safe.
 */
package jp.co.pelvalix.egl.stuff.rac.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UtilDate {
	private static final SimpleDateFormat GMT_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
	private static final TimeZone GMT_TIMEZONE = TimeZone.getTimeZone("GMT");
	static {
		GMT_FORMAT.setTimeZone(GMT_TIMEZONE);
	}
	
	public final static synchronized long toTime(String inGMTStr) {
		long time = 0;
		Calendar calendar = Calendar.getInstance(GMT_TIMEZONE);
		synchronized (GMT_FORMAT) {
			try {
				// Text that cannot be parsed, or null, leaves time at 0, the same result as the
				// epoch itself.
				calendar.setTime(GMT_FORMAT.parse(inGMTStr));
				time = calendar.getTimeInMillis();
			} catch (Exception e) {
			}
		}
		
		return time;
	}

	public final static synchronized String toGMTDate(final long inTime){
		synchronized (GMT_FORMAT) {
			return GMT_FORMAT.format(new Date(inTime));	
		}
	}
}
