/*
 * Exercises HttpUtils against a BackendServer started through TestSupport, which answers requests
 * that name different hosts and ports. One test runs get, form post, multipart upload and both
 * download methods against that server, recording what reaches an added route. Another logs in
 * through LoginActivity with a password holding an ampersand and a space, which only works if
 * query values are encoded. The third checks how each method reports failure. tearDown stops
 * whatever server the test stored in the field, so every test must assign it.
 */
package com.soldania.bstracker.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.widget.EditText;

import com.soldania.bstracker.R;
import com.soldania.bstracker.TestSupport;
import com.soldania.bstracker.UploadPart;
import com.soldania.bstracker.login.LoginActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.BackendServer;
import unnamed.HttpUtils;
import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
	/**
	 * Assigned by each test that starts a server so tearDown can stop it.
	 */
	private BackendServer server;

	@After
	public void tearDown() {
		TestSupport.stopServer(server);
	}

	@Test
	public void getPostUploadAndDownloadReachTheSetServer() throws Exception {
		server = TestSupport.startServer("{\"users\":[{\"username\":\"u1\",\"password\":\"p1\",\"name\":\"张三\",\"groups\":[104]}]}",
				"news/a.txt", "附件内容");
		// Collects every request to the /form route in arrival order, so index 0 is the form post
		// and index 1 the multipart upload.
		List<BackendServer.Request> seen = new ArrayList<BackendServer.Request>();
		server.route("/form", request -> {
			seen.add(request);
			// The reply counts the request's params, so one form field gives "收到1".
			return BackendServer.Reply.text("text/plain; charset=UTF-8", "收到" + request.params.size());
		});

		// The username and password match the user seeded above, who is in group 104, so the reply
		// is expected to contain that user's name.
		HashMap params = new HashMap();
		params.put("module", "User");
		params.put("method", "GroupUserSelect");
		params.put("id", "104");
		params.put("username", "u1");
		params.put("password", "p1");
		String members = HttpUtils.get("http://203.0.113.4/MYcubo/Control?", params);
		assertTrue(members, members.contains("张三"));

		HashMap form = new HashMap();
		form.put("companyName", "巴士一汽");
		assertEquals("收到1", HttpUtils.postForm("http://203.0.113.2:7070/form", form));
		assertEquals("巴士一汽", seen.get(0).param("companyName"));

		// The photo goes into StorageUtils' image dir. The server records each uploaded file as
		// {field name, file name, bytes}, matching the third, first and second UploadPart
		// arguments.
		File photo = new File(StorageUtils.getImageDir(), "p.jpeg");
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		HashMap text = new HashMap();
		text.put("C1000107", "紧急事件");
		List parts = new ArrayList();
		parts.add(new UploadPart(photo.getName(), photo, "C1000113", "image/jpeg"));
		HttpUtils.uploadMultipart("http://203.0.113.4/form", text, parts);
		BackendServer.Request upload = seen.get(1);
		assertEquals("紧急事件", upload.param("C1000107"));
		assertEquals("C1000113", upload.files.get(0)[0]);
		assertEquals("p.jpeg", upload.files.get(0)[1]);
		assertArrayEquals(new byte[] { 1, 2, 3 }, (byte[]) upload.files.get(0)[2]);

		// downloadFile writes to the given path and returns that file, read back here as UTF-8.
		File saved = HttpUtils.downloadFile("http://203.0.113.10:7070/news/a.txt", StorageUtils.getCacheDir() + "a.txt");
		assertEquals("附件内容", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
		// downloadToUpdateDir chooses the folder itself. The length is 12 because 附件内容 is four
		// characters of three UTF-8 bytes each.
		File update = HttpUtils.downloadToUpdateDir("http://203.0.113.10:7070/news/a.txt", "a.apk");
		assertTrue(update.getPath(), update.getPath().contains("/APEP/bstracker/update/"));
		assertEquals(12, update.length());
	}

	@Test
	public void queryValuesAreEncodedSoAPasswordWithAmpersandAndSpaceLogsIn() throws Exception {
		// The password holds an ampersand and a space. If the login query sent it unencoded, the
		// server would see a split or cut value and refuse the user.
		server = TestSupport.startServer("{\"users\":[{\"username\":\"13900000001\",\"password\":\"a&b c\",\"name\":\"张伟\",\"groups\":[104]}]}");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		((EditText) login.findViewById(R.id.phone_num)).setText("13900000001");
		((EditText) login.findViewById(R.id.pwd)).setText("a&b c");
		login.findViewById(R.id.btnLogin).performClick();
		// A finishing activity and the server's name 张伟 stored under "username" show that the
		// server accepted the encoded password.
		assertTrue(login.isFinishing());
		assertEquals("张伟", login.getSharedPreferences("data", 0).getString("username", null));
	}

	@Test
	public void failuresAreReportedByEachMethodsOwnRule() throws Exception {
		server = TestSupport.startServer("{}", "a.txt", "x");
		try {
			// A name that climbs out of the update folder is refused with an IOException. This is
			// checked while the server is still up, so the refusal cannot come from the network.
			HttpUtils.downloadToUpdateDir("http://203.0.113.10/a.txt", "../a.apk");
			fail("a name outside the update folder is refused");
		} catch (IOException expected) {
		}
		// With the server down, getWithParams returns null while get throws the IOException, so
		// callers must handle the two differently.
		TestSupport.serverDown();
		assertNull(HttpUtils.getWithParams("http://203.0.113.4/MYcubo/Control", null));
		try {
			HttpUtils.get("http://203.0.113.4/MYcubo/Control", null);
			fail("get lets the I/O error through");
		} catch (IOException expected) {
		}
	}
}
