/*
 * Integer scanner codes extending BaseError: 1 to 5 for setup failures, 0xB001 for an unsupported
 * case, and start-scan codes offset from a private base.
 */
package br.com.lorsavan.comunicacao.ingenico.scanner;

import br.com.lorsavan.comunicacao.ingenico.BaseError;

public class FrontError extends BaseError {

    public static final int ERROR_INIT_FAIL = 1;

    public static final int ERROR_ALREADY_INIT = 2;

    public static final int ERROR_INIT_ENGINE = 3;

    public static final int ERROR_AUTH_LICENSE = 4;

    public static final int ERROR_NOT_FIND_DECODE_LIB = 5;

    public static final int ERROR_NOT_SUPPORT = 0xB001;

    /**
     * Kept private so only the derived codes are exposed; with base 0x0a, ERROR_NOT_INIT is 11 and
     * ERROR_START_SCANNER is 12.
     */
    private static final int ERROR_BASE_STARTSCAN = 0x0a;

    public static final int ERROR_NOT_INIT = ERROR_BASE_STARTSCAN + 0x01;

    public static final int ERROR_START_SCANNER = ERROR_BASE_STARTSCAN + 0x02;


}
