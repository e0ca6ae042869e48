/*
 * Fixes BaseRespone's type argument to UserInfo, giving that response shape its own class.
 */
package com.welnefen.kuji.bean.respone;

import com.welnefen.kuji.bean.UserInfo;

public class UserRespone extends BaseRespone<UserInfo> {
}
