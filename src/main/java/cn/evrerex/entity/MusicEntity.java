/*
 * Plain data for one audio product and its chapters. The setters fill every field. The getters
 * give the title, small picture, creation time and contents; id, bigPic and desc have no getters
 * in this class. ContentEntity holds each chapter's title, audio URL and image URL.
 */
package cn.evrerex.entity;

import java.util.ArrayList;

/**
 * 音频产品信息，由SaxParseXml填充
 */
public class MusicEntity {
	private String id;
	private String title;
	private String smallPic;
	private String bigPic;
	private String desc;
	private String createTime;
	/**
	 * Starts as an empty list, so a product without chapters gives an empty list. getContents
	 * returns this very list, so changes made by callers affect the entity.
	 */
	private ArrayList<ContentEntity> contents = new ArrayList<ContentEntity>();

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSmallPic() {
		return smallPic;
	}

	public void setSmallPic(String smallPic) {
		this.smallPic = smallPic;
	}

	public void setBigPic(String bigPic) {
		this.bigPic = bigPic;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public ArrayList<ContentEntity> getContents() {
		return contents;
	}

	public void setContents(ArrayList<ContentEntity> contents) {
		this.contents = contents;
	}

	/**
	 * 音频的章节
	 */
	public static class ContentEntity {
		private String title;
		private String mp3Url;
		private String chapterimg;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getMp3Url() {
			return mp3Url;
		}

		public void setMp3Url(String mp3Url) {
			this.mp3Url = mp3Url;
		}

		public String getChapterimg() {
			return chapterimg;
		}

		public void setChapterimg(String chapterimg) {
			this.chapterimg = chapterimg;
		}
	}
}
