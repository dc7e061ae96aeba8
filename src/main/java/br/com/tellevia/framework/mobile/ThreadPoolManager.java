package br.com.tellevia.framework.mobile;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One worker thread shared by the framework, so print jobs sent from the UI run in the order they
 * were given and off the main thread.
 */
public class ThreadPoolManager {

	private static ThreadPoolManager instancia;

	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private ThreadPoolManager() {
	}

	public static synchronized ThreadPoolManager getInstance() {
		if (instancia == null) {
			instancia = new ThreadPoolManager();
		}
		return instancia;
	}

	public void executeTask(Runnable tarefa) {
		executor.execute(tarefa);
	}
}
