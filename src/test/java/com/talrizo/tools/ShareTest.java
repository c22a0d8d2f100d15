/*
 * Robolectric tests of Share's image-sharing calls. Each test calls one Share method, then takes
 * the next activity the application started and checks that it is a chooser wrapping a multi-image
 * send intent. images() writes two temporary PNGs that differ only in width, so stored copies can
 * be told apart. shared() checks the chooser and returns the inner intent for target checks.
 * Failure tests turn on activity checking, so starting an intent that no activity resolves fails.
 */
package com.talrizo.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.uzmap.pkg.uzcore.UZAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Built but never moved through its lifecycle; it only serves as the Activity argument.
	 */
	UZAppActivity activity = Robolectric.buildActivity(UZAppActivity.class).get();
	Uri[] uris = {Uri.parse("content://a/1"), Uri.parse("content://a/2")};

	ArrayList<String> images() throws Exception {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 1; i <= 2; i++) {
			File f = File.createTempFile("img", ".png");
			try (FileOutputStream out = new FileOutputStream(f)) {
				Bitmap.createBitmap(i, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			list.add(f.getPath());
		}
		return list;
	}

	Intent shared(String title) {
		// Pops one started activity from the queue, so each share call must be matched by exactly
		// one shared() call.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.getAction());
		assertEquals("image/*", intent.getType());
		return intent;
	}

	@Test
	public void shareImagesToActivity() throws Exception {
		assertTrue(Share.share_images(images(), "hi", app, "p.kg", "p.kg.A"));
		Intent intent = shared("share");
		assertEquals(new ComponentName("p.kg", "p.kg.A"), intent.getComponent());
		ArrayList<Uri> stored = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(2, stored.size());
		for (int i = 0; i < 2; i++) {
			// Reading through the content resolver shows that Share stored its own copies rather
			// than passing the file paths.
			Bitmap read = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(stored.get(i)));
			assertEquals(i + 1, read.getWidth());
		}
		for (String key : new String[] {Intent.EXTRA_TEXT, Intent.EXTRA_SUBJECT, "Kdescription"}) {
			assertEquals("hi", intent.getStringExtra(key));
		}
	}

	@Test
	public void shareImagesToPackageOrAnyApp() throws Exception {
		// An empty class name gives package-only targeting, while system() below sets no target at
		// all.
		assertTrue(Share.share_images(images(), "hi", app, "p.kg", ""));
		Intent intent = shared("share");
		assertEquals("p.kg", intent.getPackage());
		assertNull(intent.getComponent());
		assertTrue(Share.system(images(), "hi", app));
		intent = shared("share");
		assertNull(intent.getPackage());
		assertNull(intent.getComponent());
	}

	void aims(boolean started, String component) {
		assertTrue(started);
		// Flattened names with a leading dot expand against the package, e.g.
		// "com.tencent.mm/.ui.tools.ShareImgUI" becomes class com.tencent.mm.ui.tools.ShareImgUI.
		assertEquals(ComponentName.unflattenFromString(component), shared("share").getComponent());
	}

	@Test
	public void presetsAimAtTheirApps() throws Exception {
		aims(Share.weixin(images(), "", app), "com.tencent.mm/.ui.tools.ShareToTimeLineUI");
		aims(Share.weixin_firend(images(), "", app), "com.tencent.mm/.ui.tools.ShareImgUI");
		aims(Share.qq(images(), "", app), "com.tencent.mobileqq/.activity.JumpActivity");
		aims(Share.weibo(images(), "", app), "com.sina.weibo/.composerinde.ComposerDispatchActivity");
		aims(Share.qq_zone(images(), "", app), "com.qzone/com.qzonex.module.operation.ui.QZonePublishMoodActivity");
	}

	@Test
	public void shareImagesReportsFailure() throws Exception {
		shadowOf(app).checkActivities(true);
		// With checking on and no target, share_images returns false instead of throwing, unlike
		// shareToTimeLine below.
		assertFalse(Share.share_images(images(), "hi", app, null, null));
	}

	@Test
	public void shareToTimeLine() {
		assertTrue(Share.shareToTimeLine(activity, uris, "hi"));
		Intent intent = shared("分享图片");
		// The given URIs are passed through unchanged, with no copying.
		assertEquals(Arrays.asList(uris), intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
		assertEquals("hi", intent.getStringExtra("Kdescription"));
		assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"), intent.getComponent());
	}

	@Test
	public void shareToTimeLineThrowsFailure() {
		shadowOf(app).checkActivities(true);
		assertThrows(RuntimeException.class, () -> Share.shareToTimeLine(activity, uris, "hi"));
	}
}
