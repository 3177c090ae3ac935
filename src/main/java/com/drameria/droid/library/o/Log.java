/*
 * Thin wrapper over android.util.Log. Each level method formats the message with its arguments
 * before logging it. The Throwable overload passes the message through unformatted.
 */
package com.drameria.droid.library.o;

/**
 * 日志工具：带参数时按String.format格式化，再交给android.util.Log
 */
public class Log {
    public static void v(String tag, String msg, Object... args) {
        android.util.Log.v(tag, format(msg, args));
    }

    public static void d(String tag, String msg, Object... args) {
        android.util.Log.d(tag, format(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        android.util.Log.w(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        android.util.Log.e(tag, format(msg, args));
    }

    /**
     * A call such as e(tag, msg, ex) resolves to this overload rather than the varargs one, so the
     * stack trace is logged and msg is not formatted.
     */
    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
    }

    /**
     * With no arguments the message is logged as is, and null becomes "null", so a literal %
     * cannot make it throw; with arguments String.format runs and a malformed pattern throws.
     */
    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }
}
