/*
 * Feeds byte chunks into an MD5 digest and returns it as 32 lowercase hex digits; without MD5,
 * updates do nothing and hexDigest returns an empty string.
 */
package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
	private MessageDigest digest;

	public Md5Hasher() {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

    public void update(byte[] buf, int chunkLen){
    	if (digest != null) {
    		digest.update(buf, 0, chunkLen); 
    	}
    }
    
    public String hexDigest() {
    	if (digest == null) {
    		return "";
    	}
    	
    	// digest() also resets the state, so a later call starts a new hash.
    	byte[] hashBytes = digest.digest();
    	// BigInteger drops leading zeros, so the text is left-padded to 32 characters with zeros.
    	String readable = String.format("%32s", new BigInteger(1, hashBytes).toString(16)).replace(' ', '0');
    	return readable;
    }
}
