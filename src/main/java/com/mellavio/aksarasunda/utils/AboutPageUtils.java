/*
 * Checks whether another package is present on the device by asking PackageManager for its info. A
 * found package yields true; NameNotFoundException yields false.
 */
package com.mellavio.aksarasunda.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AboutPageUtils {

    /**
     * The return type is boxed Boolean, but both branches assign a primitive, so the result is
     * never null.
     */
    public static Boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}
