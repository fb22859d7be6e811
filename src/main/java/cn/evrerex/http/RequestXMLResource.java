/*
 * Builds query URLs for the configured endpoints and hands them to SAX parsers that fetch and
 * parse the XML. One call yields a single music entity; the other two yield lists of chapter or
 * picture objects. A singleton is returned, and every getInstance call replaces the static Context
 * it uses.
 */
package cn.evrerex.http;

import android.content.Context;

import cn.evrerex.entity.CartoonPicture;
import cn.evrerex.entity.MusicEntity;
import cn.evrerex.entity.WorksList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RequestXMLResource {
	private static RequestXMLResource requestXMLResource;
	private static Context mContext;
	private static SAXParserContentHandler saxParserContentHandler;

	public static RequestXMLResource getInstance(Context context) {
		mContext = context;
		if (requestXMLResource == null) {
			requestXMLResource = new RequestXMLResource();
		}
		return requestXMLResource;
	}

	/**
	 * Appends each map entry as key=value, using "?" when the path has no query yet and "&" after
	 * that; for example "a.aspx" with productId=7 gives "a.aspx?productId=7". Values are not
	 * URL-encoded, and the order follows HashMap iteration.
	 */
	public static String parameter(String Path, HashMap<String, String> map){

		if (map != null) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				Object key = entry.getKey();
				Object value = entry.getValue();
				if(Path.contains("?")){
					Path += "&" + key + "=" + value;
				}else{
					Path += "?" + key + "=" + value;
				}
			}
		}
		return Path;
	}
	
	public MusicEntity getWorksInfo(String pid) {
		SaxParseXml saxParseXml = new SaxParseXml(mContext);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("productId", pid);
		String Path = parameter(WebConfiguration.musicInfo, map);
		return saxParseXml.parseReadXml(Path);
	}
	
	/**
	 * Passes a WorksList prototype and the element name "Chapter" to a fresh handler, which
	 * fetches and parses the chapter list for the product.
	 */
	public ArrayList<Object> getWorksList(String pid) {
		saxParserContentHandler = new SAXParserContentHandler(mContext);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("productId", pid);
		String Path = parameter(WebConfiguration.productAudioInfo_dbs, map);
		return (ArrayList<Object>) saxParserContentHandler.parseReadXml(Path, new WorksList(), "Chapter");
	}

	public ArrayList<Object> getPictureList(String pid) {
		saxParserContentHandler = new SAXParserContentHandler(mContext);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("chapterId", pid);
		String Path = parameter(WebConfiguration.getCartoonPictureList, map);
		return (ArrayList<Object>) saxParserContentHandler.parseReadXml(Path, new CartoonPicture(), "Picture");
	}
}
