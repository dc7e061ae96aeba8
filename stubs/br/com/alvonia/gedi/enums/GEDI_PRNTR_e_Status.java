/*
 * Stand-in for the GEDI library's printer status (Alvonia GPOS terminals), with the values called.
 */
package br.com.alvonia.gedi.enums;

public enum GEDI_PRNTR_e_Status {
    OK, OUT_OF_PAPER
}
