// Stand-in for rhkt_lib (com.rhkj.rhkt_lib, the maker's own library, not served): runs the callback when every
// permission is granted, else asks the system for the missing ones.
package com.rhkj.rhkt_lib.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class RhPermissionHelper {
    public RhPermissionHelper(Activity activity, int requestCode, PermissionSuccessCallBack callBack, String[]... permissions) {
        List<String> missing = new ArrayList<>();
        for (String[] group : permissions) {
            for (String p : group) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED && !missing.contains(p)) {
                    missing.add(p);
                }
            }
        }
        if (missing.isEmpty()) {
            callBack.success(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }
}
