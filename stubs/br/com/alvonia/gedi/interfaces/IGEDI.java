/*
 * Stand-in for the GEDI library's root interface (Alvonia GPOS terminals), with only getPRNTR.
 */
package br.com.alvonia.gedi.interfaces;

public interface IGEDI {
    IPRNTR getPRNTR();
}
