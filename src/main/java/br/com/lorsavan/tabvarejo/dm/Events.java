/*
 * Tracks one event by its method name, the time it last ran and whether it is queued.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.util.Date;

/**
 *Classe de eventos: método, última execução e se está na fila
 */
public class Events {

    /**
     * These fields are public, so callers can read and change them directly as well as through the
     * accessors.
     */
    public String  Method        = "";
    /**
     * This stays null until a time is supplied, so readers of getLastExecution must handle null.
     */
    public Date    LastExecution = null;
    public boolean Queued        = false;

    public Events() {

    }

    public Events(String Method, Date lastExecution, boolean Queued) {
        this.Method        = Method;
        this.LastExecution = lastExecution;
        this.Queued        = Queued;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        this.Method = method;
    }

    public Date getLastExecution() {
        return LastExecution;
    }

    public void setLastExecution(Date lastExecution) {
        this.LastExecution = lastExecution;
    }

    public boolean isQueued() {
        return Queued;
    }

    public void setQueued(boolean queued) {
        this.Queued = queued;
    }
}
