/*
 * Holds the session tokens for the current CNPJ. loadTokens reads the access token, refresh token
 * and public key from ContextoAplicativo.variaveis under keys ending in that CNPJ. validateTokens
 * then checks the access token with JwtVerifier and copies its subject and partnerKey claims.
 */
package jaldebex.cache;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import java.util.ArrayList;

public final class AuthSession {

	public String accessToken  = null;
	public String refreshToken = null;
	public String publicKey    = null;
	public String subject      = null;
	public String partnerKey   = null;	
	
	public ArrayList errors = new ArrayList();				
	public ArrayList warnings = new ArrayList();				
	public ArrayList notes = new ArrayList();				
	public ArrayList items = new ArrayList();				

	
	/**
	 * Drops the tokens held in memory and what was taken from them; loadTokens reads the stored
	 * ones again.
	 */
	public final void clearCache() {
		accessToken = null;
		refreshToken = null;
		publicKey = null;
		subject = null;
		partnerKey = null;
	}

	public final boolean loadTokens() {
        String cnpj = ContextoAplicativo.variaveis.getValue("CNPJ");
        accessToken  = ContextoAplicativo.variaveis.getValue("JALDEBEX_AUTH.AT" + cnpj);
        refreshToken = ContextoAplicativo.variaveis.getValue("JALDEBEX_AUTH.RT" + cnpj);
        publicKey    = ContextoAplicativo.variaveis.getValue("JALDEBEX_AUTH.PK" + cnpj);
    	// A missing token or key makes verify fail or throw, and validateTokens turns either
    	// outcome into false.
    	return validateTokens();	
	}

	public final boolean validateTokens() {	
	    try {
			JwtVerifier jwtVerifier = new JwtVerifier();
			// subject and partnerKey are set only on success; on failure they keep whatever values
			// they had before.
			if (jwtVerifier.verify(accessToken, publicKey)) {
		        subject = jwtVerifier.subject;
		        partnerKey = jwtVerifier.partnerKey;
		        return true;
			}
	    }
	    catch(Exception e) {
	    }	    
	    return false;
	}	
}
