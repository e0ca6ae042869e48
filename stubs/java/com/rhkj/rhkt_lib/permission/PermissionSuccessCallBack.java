// Stand-in for rhkt_lib (com.rhkj.rhkt_lib, the maker's own library, not served): called when all permissions are granted.
package com.rhkj.rhkt_lib.permission;

public interface PermissionSuccessCallBack {
    void success(int requestCode);
}
