/*
 * Downloads an XML document over HTTP GET and fills one MusicEntity from it through SAX callbacks.
 * startDocument creates the entity, and startElement records the current tag and resets the text
 * buffer. characters copies text into the entity or into the current ContentEntity, and endElement
 * collects each finished Content into the list.
 */
package cn.evrerex.http;

import android.content.Context;

import cn.evrerex.entity.MusicEntity;
import cn.evrerex.entity.MusicEntity.ContentEntity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxParseXml extends DefaultHandler {
	private Context mContext = null;

	private MusicEntity musicEntity;

	private ContentEntity contentEntity;

	private ArrayList<ContentEntity> list = new ArrayList<ContentEntity>();

	/**
	 * True until the first Content element starts; it decides whether a Title goes to the music
	 * entity or to a content item.
	 */
	private boolean isFirst = true;

	private String tagName;

	private StringBuilder text = new StringBuilder();

	public SaxParseXml(Context context) {
		mContext = context;
	}

	@Override
	public void processingInstruction(String target, String data)
			throws SAXException {
		super.processingInstruction(target, data);
	}

	/**
	 * Returns null when there is no network; when a fetch or parse fails, the exception is only
	 * printed and whatever entity exists so far is returned.
	 */
	public MusicEntity parseReadXml(String strUrl) {

		try {
			if (NetWorkUnits.getInstance(mContext).getNetworkStatus()) {
				URL url = new URL(strUrl);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.setRequestMethod("GET");
				// Only the connect timeout is set, at 20 seconds; reading the stream has no
				// timeout here.
				connection.setConnectTimeout(20 * 1000);
				InputStream inputStream = connection.getInputStream();
				SAXParserFactory parserFactory = SAXParserFactory.newInstance();
				SAXParser parser = parserFactory.newSAXParser();
				parser.parse(inputStream, this);
				inputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return musicEntity;
	}

	@Override
	public void startDocument() throws SAXException {
		musicEntity = new MusicEntity();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (qName.equals("Content")) {
			isFirst = false;
			contentEntity = new ContentEntity();
		}
		tagName = qName;
		// Clearing the buffer keeps text from the previous element out of this one.
		text.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (qName.equals("Content")) {
			list.add(contentEntity);
		}
		if (qName.equals("Contents")) {
			musicEntity.setContents(list);
		}
		// With no current tag, characters ignores whitespace between elements.
		tagName = null;
	}

	@Override
	public void endDocument() throws SAXException {
		// Covers documents with no Contents element, whose Content items would otherwise never
		// reach the entity.
		musicEntity.setContents(list);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// text between a closing tag and the next opening tag
		if (tagName == null) {
			return;
		}
		// SAX may deliver one element's text in several chunks, so each sets the text gathered
		// since the element's start tag.
		String value = text.append(ch, start, length).toString();

		if (tagName.equals("ID")) {
			musicEntity.setId(value);
		} else if (tagName.equals("Title")) {
			if (isFirst) {
				musicEntity.setTitle(value);
			} else {
				contentEntity.setTitle(value);
			}
		} else if (tagName.equals("SmallPic")) {
			musicEntity.setSmallPic(value);
		} else if (tagName.equals("BigPic")) {
			musicEntity.setBigPic(value);
		} else if (tagName.equals("Desc")) {
			musicEntity.setDesc(value);
		} else if (tagName.equals("CreateTime")) {
			musicEntity.setCreateTime(value);
		} else if (tagName.equals("Contents")) {
			// Text directly inside Contents, before its first child, replaces the list with a new
			// empty one.
			list = new ArrayList<ContentEntity>();
		} else if (tagName.equals("Mp3Url")) {
			contentEntity.setMp3Url(value);
		}
else if (tagName.equals("Chapterimg")) {
			contentEntity.setChapterimg(value);
		}

	}
}
