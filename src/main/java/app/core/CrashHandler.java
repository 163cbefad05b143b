/*
 * Keeps the calling thread's Looper running after uncaught exceptions: init posts LooperStarter,
 * which re-enters Looper.loop inside an endless loop that catches whatever escapes message
 * dispatch. Throwables matched by isIgnorableError are rethrown and end that loop; all others are
 * printed, reported to CrashReport as a CapturedException under a temporary scene tag, and the
 * loop starts again.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.InflateException;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashHandler {
    /**
     * Stays null until init gets a non-null context, and is read only when reporting a crash.
     */
    private static Context appContext;

    public static boolean isIgnorableError(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        return throwable instanceof InflateException || throwable instanceof OutOfMemoryError
                || throwable.getMessage() != null && throwable.getMessage().startsWith("Unable to start activity")
                || throwable.getMessage() != null && throwable.getMessage().contains("Only the original thread that created a view hierarchy can touch its views");
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        // The calling thread must already have a Looper; the posted runnable starts the nested
        // loop once this thread's current loop dispatches it.
        new Handler(Looper.myLooper()).post(LooperStarter.INSTANCE);
    }

    /**
     * 在当前线程上循环运行 Looper，捕获并上报其余异常
     */
    public static void runLooperForever() {
        while (true) {
            try {
                // 开始运行 Looper 事件循环
                Looper.loop();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                //此类异常直接抛出
                if (isIgnorableError(throwable)) {
                    throw throwable;
                }
                // Reporting has its own try, so a failure while reporting is only printed and the
                // looper is still restarted.
                try {
                    int preSceneTag = CrashReport.getUserSceneTagId(appContext);
                    //切换到崩溃场景标签
                    CrashReport.setUserSceneTag(appContext, 224300);
                    CrashReport.postCatchedException(new CapturedException(throwable));
                    //切换到原来的场景标签
                    CrashReport.setUserSceneTag(appContext, preSceneTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
