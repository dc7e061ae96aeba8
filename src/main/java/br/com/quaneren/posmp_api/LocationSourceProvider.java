/*
 * Supplies a LocationSource, one step before its LocationResult.
 */
package br.com.quaneren.posmp_api;

public interface LocationSourceProvider {

    LocationSource getSource();

}
