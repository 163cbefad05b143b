/*
 * Wraps MutableLiveData so that each value set is handed on only once. setValue raises an atomic
 * pending flag, and every observer registered through observe is wrapped in a callback that clears
 * the flag with compareAndSet and forwards only if it was set. When several observers are
 * registered, the first wrapper to run takes the value and the rest skip it. Replays of the last
 * value to a new or restarted observer also find the flag already cleared, so they are dropped.
 */
package app.event;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 每次setValue只通知一次的LiveData事件
 *
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveEvent";

    /**
     * Set true by each setValue and cleared by the first wrapper that forwards; false at start, so
     * nothing is replayed before the first set.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    public static AtomicBoolean getPending(SingleLiveEvent singleLiveEvent) {
        return singleLiveEvent.pending;
    }

    /**
     * 避免observe重新注册多次回调 使用observeOnce
     */
    public void observeOnce(LifecycleOwner owner, Observer<T> observer) {
        // Clears every observer tied to this owner first, so repeated calls leave one wrapper
        // instead of stacking more.
        removeObservers(owner);
        removeObserver(observer);
        observe(owner, observer);
    }

    @Override
    @MainThread
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // Read-and-clear in one atomic step, so two wrappers cannot both forward the same
                // value.
                if (getPending(SingleLiveEvent.this).compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        // Raised before super.setValue, because super dispatches to the wrappers synchronously and
        // they must already see the flag.
        pending.set(true);
        super.setValue(t);
    }

    /**
     * 封装设置空值
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
