package com.ixbefen.sat.comunica;

/**
 * A way to reach the SAT: sends one command and waits up to timeout seconds for its answer
 * (null when none came).
 */
public interface Canal
{
    String envia(int timeout, String comando);
}
