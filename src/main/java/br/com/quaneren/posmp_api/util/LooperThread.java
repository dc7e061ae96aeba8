/*
 * Runs a task on a new thread that owns a Looper, then keeps that looper running so callbacks
 * registered by the task are delivered on that thread until stop quits the looper.
 */
package br.com.quaneren.posmp_api.util;

import android.os.Looper;

public class LooperThread {
    private Thread thread;
    private Looper looper;
    private boolean stopped;

    public LooperThread(Runnable task) {
        final LooperThread lp = this;
        thread = new Thread(new Runnable() {
            public void run() {
                if ( Looper.myLooper() == null ) {
                    Looper.prepare();
                    // Takes the same lock as stop, so either stop sees the looper and quits it, or
                    // this thread sees stopped and exits before looping.
                    synchronized ( lp ) {
                        if ( lp.stopped )
                            return;
                        lp.looper = Looper.myLooper();
                    }
                }
                task.run();
                if ( lp.looper != null )
                    Looper.loop();
            }
        });
    }

    public void start() {
        this.thread.start();
    }

    /**
     * If called before the thread has prepared its looper, the thread exits without running the task.
     */
    public synchronized void stop() {
        this.stopped = true;
        if ( this.looper != null ) {
            // quit drops pending messages and makes Looper.loop return, ending the thread.
            this.looper.quit();
        }
    }
}
