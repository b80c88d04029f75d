/*
 * Captures a view as a bitmap, saves it to shared storage and opens a share chooser for it.
 * takeScreenshot builds an instance and calls captureAndShare, which checks storage permission,
 * captures through ViewCapture and then branches on API level. From 29 up it writes a PNG through
 * MediaStore and shares the returned content URI. Below that it writes a JPEG file under external
 * storage and shares it through FileProvider or a file URI. An exception during capture or save
 * becomes a toast instead of propagating.
 */
package app.screenshot;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.smoqgames.belvelin23.R;

import app.activity.AppConfig;
import androidx.core.app.ActivityCompat;
import app.toast.Toaster;
import text2.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ScreenshotSaver {

	private Activity activity;

	private ScreenshotSaver(Activity activity) {
		this.activity = activity;
	}

	private void shareUri(Uri uri) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType(StringDecoder.decode(new byte[]{}));
		share.putExtra(Intent.EXTRA_STREAM, uri);
		activity.startActivity(Intent.createChooser(share, StringDecoder.decode(new byte[]{})));
	}

	/**
	 * True only when the state string equals MEDIA_MOUNTED.
	 */
	private boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	/**
	 * Only API 23 to 28 need the runtime WRITE_EXTERNAL_STORAGE grant. If it is missing, the
	 * request is made with code 1 and false is returned, so captureAndShare does nothing on this
	 * call. Other levels return true.
	 */
	private boolean checkStoragePermission() {
		if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 29) {
			if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

				Log.v(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

				ActivityCompat.requestPermissions(activity,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
				return false;
			} else {
				Log.v(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			}
		} else {
			Log.v(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		return true;
	}

	/**
	 * IS_PENDING 1 hides the new entry while the bytes are written; the update to 0 publishes it.
	 * The folder sits under the Pictures directory, joined by a decoded string. If insert or a
	 * write fails, the exception reaches captureAndShare and its toast.
	 */
	private Uri saveToMediaStore(Bitmap bitmap, String name, String folder) throws IOException {
		ContentResolver contentResolver = activity.getContentResolver();
		ContentValues contentValues = new ContentValues();
		OutputStream fos = null;

		contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
		contentValues.put(MediaStore.MediaColumns.MIME_TYPE, StringDecoder.decode(new byte[]{}));
		contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + StringDecoder.decode(new byte[]{}) + folder);
		contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

		Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
		fos = contentResolver.openOutputStream(imageUri);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.flush();
		fos.close();
		contentValues.clear();
		contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
		contentResolver.update(imageUri, contentValues, null, null);

		return imageUri;
	}

	/**
	 * The file name is the same on every call, so an earlier capture is deleted and replaced. The
	 * JPEG is written at quality 90, and insertImage also adds a separate copy to the media
	 * gallery. Failures are wrapped in RuntimeException for captureAndShare to catch.
	 */
	private File saveToFile(Bitmap bitmap) {
		String root = Environment.getExternalStorageDirectory().getAbsolutePath();

		isExternalStorageMounted();

		File appDir = new File(root + StringDecoder.decode(new byte[]{}));

		if (!appDir.exists()) {
			appDir.mkdirs();
		}

		String fileName = StringDecoder.decode(new byte[]{});

		File file = new File(appDir, fileName);
		if (file.exists()) file.delete();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			android.provider.MediaStore.Images.Media.insertImage(
					activity.getContentResolver(), bitmap, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			out.flush();
			out.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return file;
	}

	/**
	 * When permission is missing, nothing is captured and no toast is shown.
	 */
	private void captureAndShare(View view, View overlayView, boolean offset) {
		if (checkStoragePermission()) {
			try {
				Bitmap bitmap = ViewCapture.captureView(view, overlayView, offset);
				if (Build.VERSION.SDK_INT >= 29) {
					Uri uri = saveToMediaStore(bitmap, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					shareUri(uri);
				} else {
					File imagePath = saveToFile(bitmap);
					shareFile(imagePath);
				}
			} catch (Exception e) {
				Toaster.makeText(activity, StringDecoder.decode(new byte[]{}), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * From API 23 the file is shared as a content URI for AppConfig.FILE_PROVIDER_AUTHORITY;
	 * getUriForFile throws if the file lies outside that provider's configured paths.
	 */
	private void shareFile(File imagePath) {
		Uri fileUri;

		if (Build.VERSION.SDK_INT >= 23) {
			fileUri = FileProvider.getUriForFile(
					activity.getApplicationContext(), AppConfig.FILE_PROVIDER_AUTHORITY, imagePath);
		} else {
			fileUri = Uri.fromFile(imagePath);
		}

		Intent shareIntent = new Intent();

		shareIntent.setAction(Intent.ACTION_SEND);

		shareIntent.setType(StringDecoder.decode(new byte[]{}));

		shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, StringDecoder.decode(new byte[]{}));
		shareIntent.putExtra(Intent.EXTRA_TEXT, StringDecoder.decode(new byte[]{}));
		try {
			activity.startActivity(Intent.createChooser(shareIntent, StringDecoder.decode(new byte[]{})));

			// Shown as soon as the chooser launches, before the user picks a target.
			Toaster.makeText(activity, R.string.screenshot_saved, Toast.LENGTH_SHORT).show();
		} catch (android.content.ActivityNotFoundException ex) {
			Toaster toast = Toaster.makeText(activity, StringDecoder.decode(new byte[]{}), Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	/**
	 * Each call binds a new instance to the given activity; overlayView and offset go unchanged to
	 * ViewCapture.
	 */
	public static void takeScreenshot(Activity activity, View view, View overlayView, boolean offset) {
		ScreenshotSaver screenshotSaver = new ScreenshotSaver(activity);
		screenshotSaver.captureAndShare(view, overlayView, offset);
	}

}
