/*
 * Supplies a LocationResult through its single getter.
 */
package br.com.quaneren.posmp_api;

public interface LocationSource {

    LocationResult getResult();
}
