/*
 * Checked exception that carries only a message string to its caller.
 */
package veltavel.global.exceptions;

public final class ApplicationException extends Exception
{
  public ApplicationException(String message)
  {
    super(message);
  }
}
