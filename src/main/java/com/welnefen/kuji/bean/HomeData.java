/*
 * A list of Home entries, each of which is a title plus an image URL string.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class HomeData {

	public List<Home> home;

	public static class Home {
		public String title;
		public String imageUrl;
	}
}
