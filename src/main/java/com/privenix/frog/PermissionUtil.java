/*
 * Wraps runtime permission requests and checks, which act only from API level 23 (M). On older
 * versions nothing is requested and no permission is reported as denied. A request's result comes
 * back through the activity's onRequestPermissionsResult with the same request code.
 */
package com.privenix.frog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求的工具类
 */
public class PermissionUtil {

    /**
     * 请求权限，判断SDK版本，权限数组和code
     * @param permissions 权限数组
     * @param requestCode 请求code，自定义，一个会执行一次回调
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode){
        // Below M the request is skipped silently, so no result callback arrives.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 返回被拒绝的权限数组，没有被拒绝的权限时返回null
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
            List<String> deniedPermissions = new ArrayList<String>();
            for(String permission : permissions){
                if(context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
                    deniedPermissions.add(permission);
                }
            }
            // Returns null rather than an empty array. With three permissions all granted the
            // result is null; with one refused it is a one-element array.
            if(deniedPermissions.size()>0){
                return deniedPermissions.toArray(new String[deniedPermissions.size()]);
            }else return null;
        }
        return null;
    }
}
