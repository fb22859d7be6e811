package cn.evrerex.http;

import android.content.Context;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Generic list parser: every itemTag element becomes a new instance of the prototype's class, and
 * the text of each child element is set into the field whose name matches the tag, ignoring case
 * (ID into id, LinkUrl into linkUrl).
 */
public class SAXParserContentHandler extends DefaultHandler {
	private Context mContext = null;

	/**
	 * Never cleared, so a second parseReadXml on the same handler appends to the first call's
	 * items.
	 */
	private ArrayList<Object> list = new ArrayList<Object>();

	private Class<?> itemClass;

	private String itemTag;

	private Object item;

	private StringBuilder text = new StringBuilder();

	public SAXParserContentHandler(Context context) {
		mContext = context;
	}

	/**
	 * Returns the items read so far; the list is empty when there is no network or the request
	 * fails, and errors are only printed.
	 */
	public ArrayList<Object> parseReadXml(String strUrl, Object prototype, String itemTag) {
		// Only the class is used. It needs a no-argument constructor that newInstance can reach.
		this.itemClass = prototype.getClass();
		this.itemTag = itemTag;
		try {
			if (NetWorkUnits.getInstance(mContext).getNetworkStatus()) {
				URL url = new URL(strUrl);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.setRequestMethod("GET");
				connection.setConnectTimeout(20 * 1000);
				InputStream inputStream = connection.getInputStream();
				SAXParserFactory parserFactory = SAXParserFactory.newInstance();
				SAXParser parser = parserFactory.newSAXParser();
				// If parsing fails partway, the items finished before the failure stay in the list
				// returned.
				parser.parse(inputStream, this);
				inputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (qName.equals(itemTag)) {
			try {
				item = itemClass.newInstance();
			} catch (Exception e) {
				throw new SAXException(e);
			}
		}
		// Reset at every start tag, so an element's text is only what follows its last child.
		text.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (qName.equals(itemTag)) {
			list.add(item);
			// Elements outside an item leave item null and are skipped below.
			item = null;
		} else if (item != null) {
			// Only fields declared in this class are searched, not inherited ones, and they must
			// be String fields.
			for (Field field : itemClass.getDeclaredFields()) {
				if (field.getName().equalsIgnoreCase(qName)) {
					field.setAccessible(true);
					try {
						field.set(item, text.toString());
					} catch (IllegalAccessException e) {
						throw new SAXException(e);
					}
				}
			}
		}
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Text may arrive in several chunks, so it is gathered here until the element ends.
		text.append(ch, start, length);
	}
}
