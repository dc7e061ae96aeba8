/*
 * Stand-in for the GEDI library's print density (Alvonia GPOS terminals), with the value called.
 */
package br.com.alvonia.gedi.enums;

public enum GEDI_PRNTR_e_PrintDensity {
    MEDIUM
}
