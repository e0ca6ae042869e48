/*
 * Holds one private custominfo string with no accessor, so from outside the class only reflection
 * can read or set it.
 */
package com.welnefen.kuji.bean;

public class KickOutInfo {

	private String custominfo;
}
