/*
 * Wraps Observable.interval so that setInterval emits 0, 1, 2 and so on every interval seconds,
 * timed and subscribed on the scheduler given to the constructor.
 */
package br.com.obdezo.mpro;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

class Timer {

    private final Scheduler mScheduler;

    public Timer(Scheduler scheduler) {
        mScheduler = scheduler;
    }

    public Observable<Long> setInterval(int interval) {
        Observable.empty();
        return Observable.interval(interval, TimeUnit.SECONDS, mScheduler).subscribeOn(mScheduler);
    }


}
