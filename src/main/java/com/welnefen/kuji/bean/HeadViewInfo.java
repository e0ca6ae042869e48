/*
 * Holds a single image URL string in a public field and defines no methods.
 */
package com.welnefen.kuji.bean;

public class HeadViewInfo {

	public String imageurl;
}
