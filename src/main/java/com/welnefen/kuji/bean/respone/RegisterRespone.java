/*
 * Fixes BaseRespone's type argument to RegisterInfo, giving that response shape its own class.
 */
package com.welnefen.kuji.bean.respone;

import com.welnefen.kuji.bean.RegisterInfo;

public class RegisterRespone extends BaseRespone<RegisterInfo> {
}
