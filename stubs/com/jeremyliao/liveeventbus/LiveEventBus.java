// Stand-in for LiveEventBus's old API (com.jeremyliao.liveeventbus: LiveEventBus.get().with(key)),
// which the served 1.8.0 lacks: an event bus on the served androidx LiveData. Each key has one
// channel; posted values reach, on the main thread, the observers that were registered before the
// value was posted (observe: while the owner is at least started; observeForever: until removed).
package com.jeremyliao.liveeventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public final class LiveEventBus {
    private static final LiveEventBus INSTANCE = new LiveEventBus();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Map<String, Observable<Object>> mBus = new HashMap<>();

    private LiveEventBus() {
    }

    public static LiveEventBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> with(String key, Class<T> type) {
        Observable<Object> observable = mBus.get(key);
        if (observable == null) {
            observable = new Observable<>();
            mBus.put(key, observable);
        }
        return (Observable<T>) observable;
    }

    public Observable<Object> with(String key) {
        return with(key, Object.class);
    }

    public static class Observable<T> {
        private final MutableLiveData<T> mLiveData = new MutableLiveData<>();
        private final Map<Observer<T>, Observer<T>> mWrappers = new HashMap<>();
        /** How many values have been set; an observer only gets values set after it came. */
        private int mVersion;

        public void postValue(T value) {
            MAIN.post(() -> setValue(value));
        }

        public void postValueDelay(T value, long delay) {
            MAIN.postDelayed(() -> setValue(value), delay);
        }

        public void observe(LifecycleOwner owner, Observer<T> observer) {
            mLiveData.observe(owner, wrap(observer));
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    mWrappers.remove(observer);
                }
            });
        }

        public void observeForever(Observer<T> observer) {
            mLiveData.observeForever(wrap(observer));
        }

        public void removeObserver(Observer<T> observer) {
            Observer<T> wrapper = mWrappers.remove(observer);
            if (wrapper != null) {
                mLiveData.removeObserver(wrapper);
            }
        }

        private void setValue(T value) {
            mVersion++;
            mLiveData.setValue(value);
        }

        private Observer<T> wrap(final Observer<T> observer) {
            final int startVersion = mVersion;
            Observer<T> wrapper = new Observer<T>() {
                private int mSeen = startVersion;

                @Override
                public void onChanged(T t) {
                    if (mVersion > mSeen) {
                        mSeen = mVersion;
                        observer.onChanged(t);
                    }
                }
            };
            Observer<T> old = mWrappers.put(observer, wrapper);
            if (old != null) {
                mLiveData.removeObserver(old);
            }
            return wrapper;
        }
    }
}
