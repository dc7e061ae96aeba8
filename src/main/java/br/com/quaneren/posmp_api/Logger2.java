package br.com.quaneren.posmp_api;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one worker thread shared by the queued print jobs, so they run one at a time in the order
 * they were given.
 */
public class Logger2 {
    private static ExecutorService instance;

    private Logger2() {
    }

    public static synchronized ExecutorService getInstance() {
        if (instance == null) {
            instance = Executors.newSingleThreadExecutor();
        }
        return instance;
    }
}
