/*
 * Tests the helper methods in Tools under Robolectric, using a local HttpServer for network calls.
 * Serve, Address and Png are also used by WeiXinTest to serve a generated PNG as a share
 * thumbnail.
 */
package com.dalvoro.android.gstmall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Serves body at /ok with 200, and at any other path with 404. */
	static HttpServer Serve(byte[] body) throws Exception {
		// Port 0 lets the system choose a free port, which Address reads back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The body is sent with the 404 as well, so GetURL's empty result on /missing shows
			// that it ignores the body of a failed response.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	static String Address(HttpServer server, String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	static byte[] Png(int width, int height) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
		return bytes.toByteArray();
	}

	@Test
	public void GetXMLNode() {
		assertEquals("1", Tools.GetXMLNode("<r><a>1</a><b>2</b></r>", "a"));
		// A missing tag, an empty element and empty input all give the empty string, not null.
		assertEquals("", Tools.GetXMLNode("<a>1</a>", "b"));
		assertEquals("", Tools.GetXMLNode("<a></a>", "a"));
		assertEquals("", Tools.GetXMLNode("", "a"));
	}

	@Test
	public void GetURL() throws Exception {
		// Chinese text checks that the body is decoded as UTF-8.
		HttpServer server = Serve("商城 ok".getBytes("UTF-8"));
		try {
			assertEquals("商城 ok", Tools.GetURL(Address(server, "/ok")));
			assertEquals("", Tools.GetURL(Address(server, "/missing")));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void NetWorkStatus() {
		assertTrue(Tools.NetWorkStatus(context));
		// A null active network counts as offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(Tools.NetWorkStatus(context));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void DIP2PXAndPX2DIP() {
		// At hdpi the density is 1.5: 3 dip is 4.5 px, which becomes 5, and 5 px is 3.33 dip,
		// which becomes 3. Both results fit rounding to the nearest integer.
		assertEquals(5, Tools.DIP2PX(context, 3));
		assertEquals(3, Tools.PX2DIP(context, 5));
	}

	@Test
	public void DisplayToast() {
		Tools.DisplayToast(context, "已加入购物车");
		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void CreatThumbnail() {
		// Robolectric's MediaStore gives a 100x100 bitmap for any source.
		Uri source = Uri.fromFile(new File(context.getFilesDir(), "photo.jpg"));
		// From a 100x100 source, a first size of 40 yields a 40x40 image written under
		// DCIM/gstmall/Thumbnail.
		Uri thumbnail = Tools.CreatThumbnail(context, source, 40, 80);
		assertTrue(thumbnail.getPath().contains("/DCIM/gstmall/Thumbnail/THUMB_"));
		Bitmap bitmap = BitmapFactory.decodeFile(thumbnail.getPath());
		assertEquals(40, bitmap.getWidth());
		assertEquals(40, bitmap.getHeight());

		// A first size of 100, equal to the source's width, writes nothing and returns the source
		// Uri itself.
		assertSame(source, Tools.CreatThumbnail(context, source, 100, 80));
		assertNull(Tools.CreatThumbnail(context, null, 40, 80));
	}

	@Test
	public void getBitmap() throws Exception {
		HttpServer server = Serve(Png(7, 5));
		try {
			assertEquals(7, Tools.getBitmap(Address(server, "/ok")).getWidth());
		} finally {
			server.stop(0);
		}
		// Nothing listens on loopback port 1, so the connection fails and getBitmap returns null
		// instead of throwing.
		assertNull(Tools.getBitmap("http://127.0.0.1:1/refused.png"));
	}
}
