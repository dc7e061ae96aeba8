/*
 * Integer scanner codes extending BaseError: 1 to 5 for setup failures and 0xa001 for a hand-input
 * request. ERROR_AUTH_LICENSE is 3 here but 4 in FrontError.
 */
package br.com.lorsavan.comunicacao.ingenico.scanner;

import br.com.lorsavan.comunicacao.ingenico.BaseError;

public class BackError extends BaseError {

	public static final int ERROR_OPEN_CAMERA = 4;
	
	public static final int ERROR_AUTH_LICENSE = 3;
	
	public static final int ERROR_ALREADY_INIT = 2;
	
	public static final int ERROR_INIT_FAIL = 1;
	
	public static final int ERROR_NOT_FIND_DECODE_LIB = 5;
	
	public static final int REQEUST_HAND_INPUT = 0xa001;
	
	

}
