/*
 * Fixes BaseRespone's type argument to TokenInfo1, kept apart from TokenResponse's TokenInfo.
 */
package com.welnefen.kuji.bean.respone;

import com.welnefen.kuji.bean.TokenInfo1;

public class TokenResponse1 extends BaseRespone<TokenInfo1> {
}
