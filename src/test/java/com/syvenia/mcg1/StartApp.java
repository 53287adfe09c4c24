package com.syvenia.mcg1;

import static com.zenberix.scanditsdk.ScannerTestSupport.camera;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zenberix.scanditsdk.ScanditSDKBarcodePicker;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.appcelerator.kroll.KrollRuntime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as Android does: the application from the manifest, then the
 * launcher activity. With -Dexample=FILE it runs that script in the app's runtime and, as the
 * camera would, hands the picker's camera frames made from the images in -Dframes=A.png,B.png
 * (each after a blank frame, held for four frames), pauses and resumes the activity, and saves a
 * PNG of the picker's view in target/picker.png. Not a test: the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The app starts before the property check, so a run without -Dexample still starts it as
		// Android does.
		ActivityController<CouponGenieActivity> controller = Robolectric.buildActivity(CouponGenieActivity.class).setup();
		String example = System.getProperty("example", "");
		if (example.isEmpty()) {
			return;
		}
		File script = new File(example);
		KrollRuntime.getInstance().runModule(new String(Files.readAllBytes(script.toPath()), StandardCharsets.UTF_8),
				script.getName());
		// Lets the main looper run what the script posted, so its views are attached before they
		// are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		// The view the script added is taken as the last child of content, with the picker as its
		// first child.
		View view = content.getChildAt(content.getChildCount() - 1);
		ScanditSDKBarcodePicker picker = (ScanditSDKBarcodePicker) ((ViewGroup) view).getChildAt(0);
		// Frames must match the preview size the picker reads.
		Camera.Size size = camera(picker).getParameters().getPreviewSize();
		for (String image : System.getProperty("frames", "").split(",")) {
			// An unset -Dframes splits into one empty name.
			if (image.isEmpty()) {
				continue;
			}
			System.out.println("camera: " + image);
			shadowOf(camera(picker)).invokePreviewCallback(frame(null, size));
			byte[] frame = frame(ImageIO.read(new File(image)), size);
			// Four copies exceed the three frames after which the tests see a held code reported.
			for (int i = 0; i < 4; i++) {
				shadowOf(camera(picker)).invokePreviewCallback(frame);
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File png = new File("target/picker.png");
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picker view saved: " + png.getAbsolutePath());
		controller.pause();
		controller.resume();
	}

	/** An NV21 frame of the image's luminance, scaled to fit on white; blank for no image. */
	private static byte[] frame(BufferedImage image, Camera.Size size) {
		BufferedImage gray = new BufferedImage(size.width, size.height, BufferedImage.TYPE_BYTE_GRAY);
		Graphics2D graphics = gray.createGraphics();
		graphics.setColor(java.awt.Color.WHITE);
		graphics.fillRect(0, 0, size.width, size.height);
		if (image != null) {
			// Keeps the image's ratio: a 100x50 image on 320x240 scales by 3.2 to 320x160, centred
			// 40 rows down.
			double scale = Math.min((double) size.width / image.getWidth(), (double) size.height / image.getHeight());
			int width = (int) (image.getWidth() * scale), height = (int) (image.getHeight() * scale);
			graphics.drawImage(image, (size.width - width) / 2, (size.height - height) / 2, width, height, null);
		}
		graphics.dispose();
		// NV21 is a full-size luminance plane followed by half as many interleaved chroma bytes:
		// 320x240 takes 115200.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		gray.getRaster().getDataElements(0, 0, size.width, size.height, frame);
		// Chroma 128 is neutral, so the frame is pure grey.
		Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
		return frame;
	}
}
