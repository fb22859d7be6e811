/*
 * Holds the server endpoints and query-parameter names as interface constants; each endpoint URL
 * is built from a base domain read once from the system property webconfiguration.domain, with a
 * fallback.
 */
package cn.evrerex.http;

public interface WebConfiguration {
	boolean debug = true;

	String domain = System.getProperty("webconfiguration.domain", "http://api.example/");

	String versioncheck = domain + "versioncheck.aspx";
	String versioncheckImei = "imei";
	String versioncheckimsi = "imsi";

	String productInfo_dbs = domain + "getCartoonProduct.aspx";
	String productInfo_dbs_pid = "productId";

	String musicInfo  = domain + "getmusicproduct.aspx";
	
	String productAudioInfo_dbs = domain + "getCartoonChapterList.aspx";
	String chapterId = "chapterId";
	String getCartoonPictureList = domain + "getCartoonPictureList.aspx";
	
	String pageSize = "pageSize";
	String pageIndex = "pageIndex";
}
