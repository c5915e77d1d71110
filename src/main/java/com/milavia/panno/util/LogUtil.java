/*
 * Wraps Android logging so messages print only when the app is a debug build, decided once in the
 * constructor. d, v and e check that flag and pass the message to log, which splits long messages
 * into pieces. The three-argument e also prints the throwable's stack trace and sends it to Umeng
 * crash reporting regardless of the flag.
 */
package com.milavia.panno.util;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class LogUtil {

	/**
	 * Kept for the Umeng error report.
	 */
	private Context context;
	/**
	 * Fixed at construction and never re-read.
	 */
	private boolean LOG_ENABLE;
	private static final int LOG_I = 0;
	private static final int LOG_V = 1;
	private static final int LOG_D = 2;
	private static final int LOG_W = 3;
	private static final int LOG_E = 4;

	public LogUtil(Context context) {
		this.context = context;
		// 为了保证线上安全,以下为一一判断是否为release版本
		LOG_ENABLE = AppUtil.isApkInDebug(context);
	}

	public void d(String tag, String msg) {
		if (LOG_ENABLE) {
			log(LOG_D, tag, msg);
		}
	}

	public void v(String tag, String msg) {
		if (LOG_ENABLE) {
			log(LOG_V, tag, msg);
		}
	}

	public void e(String tag, String msg) {
		if (LOG_ENABLE) {
			log(LOG_E, tag, msg);
		}
	}

	/**
	 * 打印Excpeiton，并上报到友盟crash
	 * @param tag
	 * @param msg
	 * @param tr
	 */
	public void e(String tag, String msg, Throwable tr) {
		e(tag, msg);
		if(tr != null) {
			tr.printStackTrace();
			MobclickAgent.reportError(context, tr);
		}
	}

	// 分段打印日志, 每段最多3072个字符
	private static void log(int type, String tag, String msg) {
		// A null or empty tag or message prints nothing.
		if (tag == null || tag.length() == 0 || msg == null
				|| msg.length() == 0)
			return;

		msg = msg.trim();
		// A 7000-character message prints as segments of 3072, 3072 and 856 characters.
		int segmentSize = 3 * 1024;
		for (int start = 0; start < msg.length(); start += segmentSize) {// 循环分段打印日志
			int end = start + segmentSize;
			// The last segment uses substring(start) so the end index never passes the message
			// length.
			String logContent = msg.length() <= end ? msg.substring(start) : msg.substring(start, end);
			switch (type) {
				case LOG_I: {
					// Info and debug segments are trimmed again, so whitespace at a cut is
					// dropped. Verbose, warn and error keep it.
					Log.i(tag, logContent.trim());
					break;
				}
				case LOG_V: {
					Log.v(tag, logContent);
					break;
				}
				case LOG_D: {
					Log.d(tag, logContent.trim());
					break;
				}
				case LOG_W: {
					Log.w(tag, logContent);
					break;
				}
				case LOG_E: {
					Log.e(tag, logContent);
				}
			}
		}
	}

}
