/*
 * Leveled wrapper around android.util.Log. The static helpers (v, d, i, w, e and their _f format
 * variants) go through msg to one shared instance. Its log method drops messages below a level
 * held in a single static field shared by all instances. Because Debug returns false, only the
 * error helpers ever reach msg, and the rest return at once. CreateLog swaps in a new instance
 * once, and UpdateLog changes the level afterwards.
 */
package kr.co.veltavio.passloginthirdparty.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
	/**
	 * Tag used for the creation and update messages and for all output of the exception helper.
	 */
	private static String TAG = "LogUtil";

	public static boolean Debug() {
		return false;
	}

	/**
	 * log level Verbose
	 */
	public static final int LOG_LEVEL_V = 0;
	/**
	 * log level Debug
	 */
	public static final int LOG_LEVEL_D = 1;
	/**
	 * log level Info
	 */
	public static final int LOG_LEVEL_I = 2;
	/**
	 * log level warning
	 */
	public static final int LOG_LEVEL_W = 3;
	/**
	 * log level error
	 */
	public static final int LOG_LEVEL_E = 4;
	/**
	 * log level assert
	 */
	public static final int LOG_LEVEL_A = 5;

	public static final int LOG_LEVEL_N = 6;

	/**
	 * This static field has no initializer, so it is still 0 (verbose) when DEFAULT_LOG is built
	 * below, because static initializers run in textual order. Every constructor call or UpdateLog
	 * call overwrites it for all instances.
	 */
	private static int DEFAULT_LOG_LEVEL;

	public static void CreateLog(int deb) {
		// Replacement happens only while the default instance is in place, so only the first call
		// takes effect; later level changes need UpdateLog.
		if (mInstance == DEFAULT_LOG) {
			mInstance = new LogUtil(deb);
		}
	}

	public static void UpdateLog(int deb) {
		DEFAULT_LOG_LEVEL = deb;
		Log.i(TAG, String.format("%s:Update DebugLevel[%d]", mInstance.getClass().getName(), DEFAULT_LOG_LEVEL));
	}

	protected LogUtil(int debugLevel) {
		DEFAULT_LOG_LEVEL = debugLevel;

		Log.i(TAG, String.format("%s:Create DebugLevel[%d]", getClass().getName(), DEFAULT_LOG_LEVEL));
	}

	public final void log(int level, String tag, String txt) {
		// Example: with the level set to 4 (error), a debug message (1) is dropped and an error
		// (4) passes. Levels 5 and 6 pass this test, but the switch prints nothing for them.
		if (level < DEFAULT_LOG_LEVEL)
			return;

		if (txt == null)
			return;

		if (tag == null)
			tag = "";

		switch (level) {
		case LOG_LEVEL_V:
			Log.v(tag, txt);
			break;
		case LOG_LEVEL_D:
			Log.d(tag, txt);
			break;
		case LOG_LEVEL_I:
			Log.i(tag, txt);
			break;
		case LOG_LEVEL_W:
			Log.w(tag, txt);
			break;
		case LOG_LEVEL_E:
			Log.e(tag, txt);
			break;
		case LOG_LEVEL_A:
			break;
		case LOG_LEVEL_N:
			break;
		}
	}

	/**
	 * Declared after the level field, so it is built with level 0, and mInstance stays this object
	 * until CreateLog runs.
	 */
	protected static final LogUtil DEFAULT_LOG = new LogUtil(DEFAULT_LOG_LEVEL);
	protected static LogUtil mInstance = DEFAULT_LOG;

	public static void msg(int level, String tag, String txt) {
		mInstance.log(level, tag, txt);
	}

	public static final void msg_f(int level, String tag, String argFormat, Object... argList) {
		msg(level, tag, String.format(argFormat, argList));
	}

	/**
	 * Debug() returns false, so this body never logs; the same holds for i, w and every _f variant
	 * except e_f.
	 */
	public static final void v(String tag, String txt) {
		if (Debug())
			msg(LOG_LEVEL_V, tag, txt);
	}

	public static final void d(String tag, String txt) {
		if (Debug())
			msg(LOG_LEVEL_D, tag, txt);
	}

	public static final void i(String tag, String txt) {
		if (Debug())
			msg(LOG_LEVEL_I, tag, txt);
	}

	public static final void w(String tag, String txt) {
		if (Debug())
			msg(LOG_LEVEL_W, tag, txt);
	}

	public static final void e(String tag, String txt) {
		msg(LOG_LEVEL_E, tag, txt);
	}

	public static final void v_f(String tag, String argFormat, Object... argList) {
		if (Debug())
			msg_f(LOG_LEVEL_V, tag, argFormat, argList);
	}

	public static final void d_f(String tag, String argFormat, Object... argList) {
		if (Debug())
			msg_f(LOG_LEVEL_D, tag, argFormat, argList);
	}

	public static final void i_f(String tag, String argFormat, Object... argList) {
		if (Debug())
			msg_f(LOG_LEVEL_I, tag, argFormat, argList);
	}

	public static final void w_f(String tag, String argFormat, Object... argList) {
		if (Debug())
			msg_f(LOG_LEVEL_W, tag, argFormat, argList);
	}

	public static final void e_f(String tag, String argFormat, Object... argList) {
		msg_f(LOG_LEVEL_E, tag, argFormat, argList);
	}

	/**
	 * Logs the class and message only when the message is non-empty, then one error line per stack
	 * frame, all under this class's TAG rather than a caller's tag.
	 */
	public static final void e(Exception ex) {
		if (ex == null)
			return;

		if (!TextUtils.isEmpty(ex.getMessage())) {
			e(TAG, ex.getClass().getName() + ": " + ex.getMessage());
		}
		StackTraceElement[] tempStack = ex.getStackTrace();
		for (StackTraceElement element : tempStack) {
			e_f(TAG, "at %s.%s(%s:%d)", element.getClassName(), element.getMethodName(), element.getFileName(),
					element.getLineNumber());
		}

	}

	public static final String GetStackTrace() {
		// The captured trace includes the frames for getStackTrace and for this method itself;
		// each frame becomes one " at class.method(file:line), " line.
		StackTraceElement[] trace = Thread.currentThread().getStackTrace();

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < trace.length; ++i) {
			sb.append(String.format(" at %s.%s(%s:%d), \n", trace[i].getClassName(), trace[i].getMethodName(), trace[i].getFileName(), trace[i].getLineNumber()));
		}

		return sb.toString();
	}

	public static final String GetStackTrace(Exception ex) {
		if (ex == null)
			return "";

		StringBuffer sb = new StringBuffer();
		// StringBuffer appends a null message as the text "null", placed ahead of the frames with
		// no separator.
		sb.append(ex.getMessage());

		StackTraceElement[] tempStack = ex.getStackTrace();
		for (StackTraceElement element : tempStack) {
			sb.append(String.format(" at %s.%s(%s:%d), \n", element.getClassName(), element.getMethodName(), element.getFileName(), element.getLineNumber()));
		}

		return sb.toString();
	}
}
