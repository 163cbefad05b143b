/*
 * Shared runnable that, when posted, hands the thread over to CrashHandler.runLooperForever.
 */
package app.core;

public final class LooperStarter implements Runnable {
    public final static LooperStarter INSTANCE = new LooperStarter();


    @Override
    public final void run() {
        CrashHandler.runLooperForever();
    }
}
