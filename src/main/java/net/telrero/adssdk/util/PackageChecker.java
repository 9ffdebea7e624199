/*
 * Reports whether a package is installed by asking PackageManager for its info, treating
 * NameNotFoundException as not installed.
 */
package net.telrero.adssdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageChecker
{
  public static boolean isPackageInstalled(Context context, String packageName)
  {
    PackageManager packageManager = context.getPackageManager();
    try
    {
      packageManager.getPackageInfo(packageName, 128);
      return true;
    }
    catch (PackageManager.NameNotFoundException e) {}
    return false;
  }
}
