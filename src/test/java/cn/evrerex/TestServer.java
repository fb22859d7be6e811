package cn.evrerex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The content server stand-in on data made here, started once for the whole run: products 2 to 5
 * with three chapters each (product 5's title and each chapter 1's url hold an entity), comic 7
 * with chapters 71 (three pictures) and 72 (none).
 */
public final class TestServer {
	private static final String PROPERTY = "webconfiguration.domain";
	private static final String DIR = "testserver.dir";

	/**
	 * Points the app at the server and runs its background tasks in line, so that idle() finishes
	 * them.
	 */
	public static String start() throws IOException {
		// Set before the early return, so every test runs background tasks inline, not only the
		// first one.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		String base = System.getProperty(PROPERTY);
		// Already started in this run: the same data and server are reused.
		if (base != null) {
			return base;
		}
		File dir = Files.createTempDirectory("content").toFile();
		base = new ContentServer(0, dir).getBaseUrl();
		for (int p = 2; p <= 5; p++) {
			StringBuilder xml = new StringBuilder("<Product><ID>" + p + "</ID><Title>产品" + p
					+ (p == 5 ? " &amp; 续" : "") + "</Title><SmallPic>" + base
					+ "p1.png</SmallPic><CreateTime>2014-0" + p + "-01</CreateTime><Contents>");
			for (int c = 0; c < 3; c++) {
				xml.append("<Content><Title>产品" + p + "第" + c + "章</Title><Mp3Url>" + base + p + "-" + c
						+ ".mp3" + (c == 1 ? "?a=1&amp;b=2" : "") + "</Mp3Url><Chapterimg>" + base + "p" + (c + 1)
						+ ".png</Chapterimg></Content>");
			}
			write(dir, "getmusicproduct/" + p + ".xml", xml + "</Contents></Product>");
		}
		write(dir, "getCartoonChapterList/7.xml", "<List><Chapter><ID>71</ID><Name>第一话</Name><Fee>0</Fee>"
				+ "</Chapter><Chapter><ID>72</ID><Name>第二话</Name><Fee>1</Fee></Chapter></List>");
		StringBuilder pictures = new StringBuilder("<List>");
		for (int i = 1; i <= 3; i++) {
			pictures.append("<Picture><LinkUrl>" + base + "p" + i + ".png</LinkUrl></Picture>");
			// The same image is copied as p1 to p3, so every picture link resolves.
			Files.copy(Paths.get("src/main/res/drawable/loadpic.png"), new File(dir, "p" + i + ".png").toPath());
		}
		write(dir, "getCartoonPictureList/71.xml", pictures + "</List>");
		write(dir, "getCartoonPictureList/72.xml", "<List></List>");
		System.setProperty(DIR, dir.getPath());
		// Set last, once the data is written, since this property is what later calls check.
		System.setProperty(PROPERTY, base);
		return base;
	}

	/** The folder the server answers from. */
	public static File dir() {
		return new File(System.getProperty(DIR));
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void write(File dir, String name, String text) throws IOException {
		File file = new File(dir, name);
		// Creates subfolders such as getmusicproduct/.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
