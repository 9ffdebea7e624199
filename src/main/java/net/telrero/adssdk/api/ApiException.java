/*
 * Checked exception for API failures, holding either a message or a cause.
 */
package net.telrero.adssdk.api;

public class ApiException
  extends Exception
{
  public ApiException(String message)
  {
    super(message);
  }
  
  public ApiException(Throwable cause)
  {
    super(cause);
  }
}
