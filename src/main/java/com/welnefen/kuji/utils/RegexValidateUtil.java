package com.welnefen.kuji.utils;

import java.util.regex.Pattern;

/**
 * Input checks by regular expression.
 */
public class RegexValidateUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern SIX_SAME_DIGITS = Pattern.compile("^(\\d)\\1{5}$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /** True for six equal digits such as "111111". */
    public static boolean is6RepeatNumber(String text) {
        return text != null && SIX_SAME_DIGITS.matcher(text).matches();
    }
}
