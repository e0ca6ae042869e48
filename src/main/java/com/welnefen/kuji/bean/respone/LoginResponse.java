/*
 * Fixes BaseRespone's type argument to LoginInfo, giving that response shape its own class.
 */
package com.welnefen.kuji.bean.respone;

import com.welnefen.kuji.bean.LoginInfo;

public class LoginResponse extends BaseRespone<LoginInfo> {
}
