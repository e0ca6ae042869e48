// Stand-in for rhkt_lib (com.rhkj.rhkt_lib, the maker's own library, not served): decimal division with rounding.
package com.rhkj.rhkt_lib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DecimalUtils {
    public static double divide(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
