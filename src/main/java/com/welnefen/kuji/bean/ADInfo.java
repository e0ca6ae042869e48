/*
 * Models a three-level response: ADInfo holds an int status and a DataBean, which holds an AdvBean
 * carrying an image string and a link string.
 */
package com.welnefen.kuji.bean;

public class ADInfo {

	public int status;

	public DataBean data;

	@Override
	public String toString() {
		return "ADInfo{" +
				"status=" + status +
				", data=" + data +
				'}';
	}

	public static class DataBean {

		public AdvBean adv;

		@Override
		public String toString() {
			return "DataBean{" +
					"adv=" + adv +
					'}';
		}

		public static class AdvBean {
			public String advimg;
			public String linkUrl;

			@Override
			public String toString() {
				return "AdvBean{" +
						"advimg='" + advimg + '\'' +
						", linkUrl='" + linkUrl + '\'' +
						'}';
			}
		}
	}
}
