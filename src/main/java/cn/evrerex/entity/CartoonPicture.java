/*
 * Holds one comic picture's link URL, with only a getter.
 */
package cn.evrerex.entity;

/**
 * 漫画图片，由SAXParserContentHandler按字段名填充
 */
public class CartoonPicture {
	private String linkUrl;

	public String getLinkUrl() {
		return linkUrl;
	}
}
