/*
 * One comic chapter's id, name and fee, all strings, with getters and no setters.
 */
package cn.evrerex.entity;

/**
 * 漫画章节，由SAXParserContentHandler按字段名填充
 */
public class WorksList {
	private String id;
	private String name;
	private String fee;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getFee() {
		return fee;
	}
}
