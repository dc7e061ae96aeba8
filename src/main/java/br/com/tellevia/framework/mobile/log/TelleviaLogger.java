/*
 * A process-wide logger that writes each message straight to the Android log while inactive, or,
 * once activated, hands it to a new background thread. That thread passes the message to every
 * registered listener that accepts it and then writes it to the Android log. Listeners are added
 * and removed under one static lock, which the dispatch loop also holds, so the list cannot change
 * while a message is being delivered.
 */
package br.com.tellevia.framework.mobile.log;

import android.util.Log;

import br.com.tellevia.framework.mobile.log.listeners.ITraceListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TelleviaLogger
{
	private static TelleviaLogger logger;
	private List<ITraceListener> traceListeners = new ArrayList<ITraceListener>();
	private boolean isActive;
	private static final Object objSync = new Object();

	private TelleviaLogger()
	{
		isActive = false;
	}

	/**
	 * Runs on the dispatcher thread and calls traceOcurred only on listeners whose check accepts
	 * this priority and source; holding the lock keeps concurrent add or remove calls from
	 * changing the list during the loop.
	 */
	private void doTrace(int prioridade, String origem, String mensagem, Date lastTraceTimestamp)
	{
		synchronized (objSync)
		{

			if(traceListeners.isEmpty())
				return;
			
			for (ITraceListener item : traceListeners)
			{
				if (item.check(prioridade, origem))
				{
					item.traceOcurred(prioridade, origem, mensagem, lastTraceTimestamp);
				}
			}
		}
	}

	/**
	 * Builds the single instance on first use; a new instance starts inactive, so messages go only
	 * to the Android log until setActive(true).
	 */
	public static TelleviaLogger getReference()
	{
		if (logger == null)
		{
			logger = new TelleviaLogger();
		}

		return logger;
	}

	public void addTraceListener(ITraceListener traceListener)
	{
		synchronized (objSync)
		{
			traceListeners.add(traceListener);
		}
	}

	public List<ITraceListener> getTraceListeners()
	{
		synchronized (objSync)
		{
			return traceListeners;
		}
	}

	/**
	 * While inactive, the priority is ignored and everything goes to Log.i with tipoDispositivo as
	 * the tag. While active, each call starts its own thread, so listeners may receive messages in
	 * a different order from the calls.
	 */
	public void log(int prioridade, String tipoDispositivo, String mensagem)
	{
		if(isActive == false)
		{
			Log.i(tipoDispositivo, mensagem);
			return;
		}

		new Thread(new LoggerDispatcherTrace(prioridade, tipoDispositivo, mensagem)).start();
	}

	public void removeAllTraceListeners()
	{
		synchronized (objSync)
		{
			traceListeners.clear();
		}
	}
	
	/**
	 * Returns true only when the listener was registered and has been removed.
	 */
	public boolean removeTraceListener(ITraceListener traceListener)
	{
		synchronized (objSync)
		{
			if (traceListeners.contains(traceListener))
				return traceListeners.remove(traceListener);
			else
				return false;
		}
	}

	public void setActive(boolean isActive)
	{
		this.isActive = isActive;
	}

	/**
	 * Holds one message's arguments until run is called on the dispatcher thread.
	 */
	public final class LoggerDispatcherTrace implements Runnable
	{
		private String origem;
		private int level;
		String logMessage;

		public LoggerDispatcherTrace(int level, String origem, String logMessage)
		{
			this.level = level;
			this.origem = origem;
			this.logMessage = logMessage;
		}

		private void logAndroid()
		{

			// Level 256 goes to Log.d and 65536 to Log.e; any other value, such as 0, falls
			// through to Log.i.
			switch(level)
			{
				case 256: // debug
					Log.d(origem, logMessage);
				break;

				case 65536: // erro
					Log.e(origem, logMessage);
				break;

				default:
					Log.i(origem, logMessage);
			}
		}
		
		public void run()
		{
			// The timestamp is taken when the thread runs, not when log was called.
			Date data = Calendar.getInstance().getTime();
			doTrace(level, origem, logMessage, data);

			logAndroid();
		}
	}
}
