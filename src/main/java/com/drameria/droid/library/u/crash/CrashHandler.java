/*
 * Installs itself as the process-wide default handler for uncaught exceptions. It writes a crash
 * report with time, package, device, thread and stack trace, then passes the exception to the
 * handler that was installed before. Nothing is recorded until init runs, because init both stores
 * the context and installs the handler.
 */
package com.drameria.droid.library.u.crash;

import android.content.Context;
import android.os.Build;

import com.drameria.droid.library.o.Log;
import com.drameria.droid.library.u.file.FileManager;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃信息写入FileManager.getLogFilePath()，再交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /**
     * A lazily created singleton; getInstance is synchronized, so concurrent first calls still
     * share one instance.
     */
    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when this instance is already installed keeps a repeated init from saving
        // itself as the previous handler, which would make uncaughtException call itself
        // endlessly.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The report is written before delegating because the previous handler typically ends the
        // process.
        saveCrashInfo(thread, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) {
        // File names have one-second resolution, so two crashes within the same second share a
        // name, and FileWriter overwrites the earlier report.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
        File dir = new File(FileManager.getLogFilePath());
        File file = new File(dir, "crash-" + time + ".log");
        PrintWriter writer = null;
        try {
            dir.mkdirs();
            writer = new PrintWriter(new FileWriter(file));
            writer.println("time: " + time);
            writer.println("package: " + context.getPackageName());
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", SDK " + Build.VERSION.SDK_INT);
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
        } catch (Exception e) {
            Log.e(TAG, "crash log not written", e);
        } finally {
            if (writer != null) writer.close();
        }
    }
}
