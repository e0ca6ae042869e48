/*
 * Fixes BaseRespone's type argument to TokenInfo, giving that response shape its own class.
 */
package com.welnefen.kuji.bean.respone;

import com.welnefen.kuji.bean.TokenInfo;

public class TokenResponse extends BaseRespone<TokenInfo> {
}
