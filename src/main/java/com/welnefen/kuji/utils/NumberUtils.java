package com.welnefen.kuji.utils;

import java.math.BigDecimal;

/**
 * Number formatting for counts.
 */
public class NumberUtils {

    /** value / divisor, rounded half-up to one decimal (15000, 10000 gives 1.5). */
    public static double deciMal(int value, int divisor) {
        return new BigDecimal(value).divide(new BigDecimal(divisor), 1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
