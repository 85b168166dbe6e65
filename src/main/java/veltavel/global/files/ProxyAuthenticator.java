/*
 * Authenticator that answers every credential request with the one username and password given at
 * construction.
 */
package veltavel.global.files;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public final class ProxyAuthenticator extends Authenticator
{
  private String username;
  private String password;
  
  
  public ProxyAuthenticator(String user, String pw) 
  { 
    username = user; 
    password = pw; 
  }
  
  
  @Override
  protected final PasswordAuthentication getPasswordAuthentication() 
  {
    // A null password throws here, when credentials are requested, not at construction.
    return new PasswordAuthentication(username, password.toCharArray());
  }
}
