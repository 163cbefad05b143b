// Stand-in for the XM log SDK's page tracker: each start/end (or resume/pause) pair becomes one
// page-duration event through XMLogManager.
package com.xm.xmlog;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class XMLogAgent {
    private static final Map<String, Long> STARTED = new HashMap<>();

    private XMLogAgent() {
    }

    public static void onResume(String pageId) {
        start(pageId);
    }

    public static void onPause(String pageId) {
        end(pageId, "activity");
    }

    public static void onPageStart(String pageId) {
        start(pageId);
    }

    public static void onPageEnd(String pageId) {
        end(pageId, "page");
    }

    private static synchronized void start(String pageId) {
        STARTED.put(pageId, SystemClock.elapsedRealtime());
    }

    private static void end(String pageId, String kind) {
        Long start;
        synchronized (XMLogAgent.class) {
            start = STARTED.remove(pageId);
        }
        if (start == null) return;
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("pageid", pageId);
        fields.put("kind", kind);
        fields.put("duration", String.valueOf(SystemClock.elapsedRealtime() - start));
        XMLogManager.getInstance().report("page", fields);
    }
}
