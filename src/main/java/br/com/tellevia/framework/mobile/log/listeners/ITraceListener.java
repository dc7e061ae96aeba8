package br.com.tellevia.framework.mobile.log.listeners;

import java.util.Date;

/**
 * Ouvinte dos logs do TelleviaLogger: check diz se quer a mensagem (pelo nivel e pela origem) e
 * traceOcurred a recebe.
 */
public interface ITraceListener {

	boolean check(int level, String strOrigem);

	void traceOcurred(int iLevel, String strOrigem, String strLogMessage, Date date);
}
