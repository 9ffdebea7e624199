/*
 * ApiException with a fixed message, used for missing response bodies.
 */
package net.telrero.adssdk.api;

public final class EmptyDataException
  extends ApiException
{
  public EmptyDataException()
  {
    super("Empty data");
  }
}
