/*
 * Checks a JWT's signature against an RSA public key given as PEM text using the jjwt parser, and
 * on success exposes its subject and partnerKey claims in public fields. verify returns false for
 * a rejected key spec and for any failure while parsing the token.
 */
package jaldebex.cache;

import android.util.Base64;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.InvalidClaimException;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.Jwts;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class JwtVerifier {

    public String subject = null;
    public String partnerKey = null;

	public JwtVerifier() {
    }

    public final boolean verify(String token, String publicKey) {

        boolean valid = false;

    	RSAPublicKey publicKeyObj = null;
    	
    	try {
		    // The PEM header, footer and newlines are removed so only the base64 body is decoded
		    // as an X.509 key spec.
		    publicKeyObj = (RSAPublicKey) KeyFactory.getInstance("RSA")
		    	.generatePublic(
		    			new X509EncodedKeySpec(
		    					Base64.decode(
		    							publicKey.replace("-----BEGIN PUBLIC KEY-----", "")
		    							.replace("-----END PUBLIC KEY-----", "")
		    							.replace("\n", ""),
		    					Base64.DEFAULT)));
	    }
	    catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
	    	return valid;
	    }

    	try {
            // parseClaimsJws checks the signature and rejects expired tokens; a failure here
            // reaches the catches before either field is written.
            Jws<Claims> claims = Jwts.parserBuilder()
					.setSigningKey(publicKeyObj)
					.build().parseClaimsJws(token);
            
            subject = ((Claims) claims.getBody()).getSubject();
			// partnerKey is null when the claim is absent.
			partnerKey = ((Claims) claims.getBody()).get("partnerKey", String.class);
			valid = true;
    	}
    	catch (InvalidClaimException e) {
		    valid = false;
    	}
        catch (ExpiredJwtException e) {
		    valid = false;
        } 
    	catch (Exception e) {
	    	valid = false;
    	}
    	return valid;
	}
}
