/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or an empty string if MD5 is
 * unavailable.
 */
package veltavel.global.files;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public final class Md5Hash
{
  public static String md5(String msg)
  {
    BigInteger bigInt = new BigInteger(0, new Random());    
    
    try 
    {
      MessageDigest md = java.security.MessageDigest.getInstance("MD5");
      byte[] array = md.digest(msg.getBytes());
      // Signum 1 keeps the digest positive, so leading bytes with the high bit set don't print as
      // a negative number.
      bigInt = new BigInteger(1, array);
    } 
    catch (NoSuchAlgorithmException e)
    {
      e.printStackTrace();
      return "";
    }
    
    // Padded with leading zeros to the 32 characters of standard MD5 text.
    return String.format("%032x", bigInt);
  }
}
