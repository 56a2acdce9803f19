/*
 * Shows a finished picture and offers close, save, play and share buttons. The three asset images
 * (base, result, scene) and every prop whose GameConfig.omdsStates entry is 1 are used twice:
 * stacked as on-screen children, and flattened into one Bitmap held in composite. The save, share
 * and game handlers all act on composite, which onExit recycles and clears, so they need it to be
 * built first and not yet exited.
 */
package com.alralio.talking.spitfire.graphics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;

import com.alralio.talking.spitfire.R;
import com.alralio.talking.spitfire.config.GameConfig;
import com.alralio.talking.spitfire.config.ScalingMenuItem;
import com.alralio.talking.spitfire.core.AdController;
import com.alralio.talking.spitfire.main.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.cocos2d.a.c.n;
import org.cocos2d.a.c.o;
import org.cocos2d.d.b;
import org.cocos2d.e.a_2;
import org.cocos2d.f.c;
import org.cocos2d.f.j;
import org.cocos2d.k.f;

public class PhotoLayer extends b {

	private Bitmap composite;

	private String appName;

	/**
	 * Set by the field initializer before the constructor body runs, so the app name lookup there
	 * can use it.
	 */
	MainActivity activity = (MainActivity) c.e().b();
	public PhotoLayer(String sceneFile, String resultFile, String baseFile) {
		appName = activity.getResources().getString(R.string.app_name);
		addPhotos(sceneFile, resultFile, baseFile);
		addFrame();
		addMenu();
		// The layer starts at 0.2 scale; the action then steps it through 1.1, 0.9 and finally 1.
		setScale(0.2f);
		runAction(o
				.a(n.a(0.1f, 1.1f), n.a(0.08f, 0.9f), n.a(0.1f, 1f)));
	}

	/**
	 * Returns null when bgImage is null; otherwise the output takes bgImage's size and layers are
	 * painted bottom to top: background, props, result, scene. Result and scene are drawn unscaled
	 * at the origin, so parts past bgImage's edges are cut off.
	 */
	public static Bitmap composeBitmap(Bitmap bgImage, Bitmap resultImage, Bitmap sceneImage) {
		Bitmap dest = null;
		if (bgImage != null) {
			dest = Bitmap.createBitmap(bgImage.getWidth(), bgImage.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(dest);
			// 图层1
			canvas.drawBitmap(bgImage, 0, 0, null);
			// 道具图
			drawProps(canvas);
			// 图层2
			canvas.drawBitmap(resultImage, 0, 0, null);
			// 图层3
			canvas.drawBitmap(sceneImage, 0, 0, null);

			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		}
		return dest;
	}

	/**
	 * Opens the named file from the app's assets and decodes it with default options; an
	 * IOException, such as a missing asset, is printed and null is returned.
	 */
	public static Bitmap loadBitmap(String name) {
		Bitmap inBitmap = null;
		try {
			InputStream is = c.e().b().getAssets().open(
					name);

			BitmapFactory.Options options = new BitmapFactory.Options();

			inBitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inBitmap;
	}

	private void addMenu() {
		
		// All four buttons share y = 45 * screenScaleY and sit at x = 420, 300, 180 and 60 times
		// screenScaleX; with screenScaleX 1.5 the close button lands at x 630. Each string is the
		// name of the handler method below that the button calls.
		ScalingMenuItem close = ScalingMenuItem.create(
				j.a("close.png", true), this, "ccsClose");
		close.setPosition(420 * GameConfig.screenScaleX, GameConfig.screenScaleY
				* 45);
		close.setScale(0.8f);

		ScalingMenuItem save = ScalingMenuItem.create(
				j.a("save_01.png", true), this, "ccsSave");
		save.setPosition(300 * GameConfig.screenScaleX, GameConfig.screenScaleY
				* 45);
		save.setScale(0.8f);

		ScalingMenuItem game = ScalingMenuItem.create(
				j.a("game_01.png", true), this, "ccsGame");
		game.setPosition(180 * GameConfig.screenScaleX, GameConfig.screenScaleY
				* 45);
		game.setScale(0.8f);

		// The rate image is wired to ccsShare, not to a rating handler.
		ScalingMenuItem rate = ScalingMenuItem.create(
				j.a("rate_01.png", true), this, "ccsShare");
		rate.setPosition(60 * GameConfig.screenScaleX, GameConfig.screenScaleY * 45);
		rate.setScale(0.8f);

		a_2 menu = a_2.a(close, save, game, rate);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		this.addChild(menu);
	}

	/**
	 * Only indices 0 to 5 have a position; a state of 1 at any higher index loads its bitmap but
	 * draws nothing. Indices 3 and 5 use their own y, and the rest share propY. Canvas y grows
	 * downward, so these fractions differ from those in addPropSprites.
	 */
	public static void drawProps(Canvas canvas) {
		f screenSize = f.a(480, 800);
		for (int i = 0; i < GameConfig.omdsStates.length; i++) {
			if (GameConfig.omdsStates[i] == 1) {
				float propY = 0.56f * screenSize.b;
				Bitmap bmp = loadBitmap(String.format("props_%d.png", i));

				if (i == 3) {
					canvas.drawBitmap(bmp,
							-0.03f * screenSize.a, -0.02f * screenSize.b,
							null);
				} else if (i == 5) {
					canvas.drawBitmap(bmp, 0.62f * screenSize.a, 0f, null);
				} else if (i == 0) {

					canvas.drawBitmap(bmp, 0.49f * screenSize.a, propY, null);
				} else if (i == 1) {
					canvas.drawBitmap(bmp, -0.16f * screenSize.a, propY, null);
				} else if (i == 2) {

					canvas.drawBitmap(bmp, 0.24f * screenSize.a, propY, null);
				} else if (i == 4){

					canvas.drawBitmap(bmp, -0.01f * screenSize.a, propY, null);
				}
			}
		}
	}

	/**
	 * The flat bitmap uses baseFile as its background, and the children are added base, result,
	 * scene, so each later one is drawn above the earlier. All three get the same 0.67 by 0.68
	 * scale and centre (240, 400) so they line up.
	 */
	private void addPhotos(String sceneFile, String resultFile, String baseFile) {
		composite = PhotoLayer.composeBitmap(loadBitmap(baseFile),
				loadBitmap(resultFile), loadBitmap(sceneFile));

		/** 底层图片 **/
		j baseLayer = j.a(baseFile);
		baseLayer.setScaleX(0.67f);
		baseLayer.setScaleY(0.68f);
		baseLayer.setPosition(240, 400);
		this.addChild(baseLayer);
		// Props are attached to the base image, so they sit beneath the result and scene images.
		addPropSprites(baseLayer);

		/** 中层图片 **/
		j resultLayer = j.a(resultFile);
		resultLayer.setScaleX(0.67f);
		resultLayer.setScaleY(0.68f);
		resultLayer.setPosition(240, 400);
		this.addChild(resultLayer);

		/** 上层图片 **/
		j sceneLayer = j.a(sceneFile);
		sceneLayer.setScaleX(0.67f);
		sceneLayer.setScaleY(0.68f);
		sceneLayer.setPosition(240, 400);
		this.addChild(sceneLayer);
	}

	/**
	 * Same index-to-prop rule as drawProps: indices 3 and 5 take their own y (0.7 and 0.8 of b),
	 * the others y = 0.3 of b.
	 */
	private void addPropSprites(j parent) {
		f screenSize = f.a(480, 800);
		for (int i = 0; i < GameConfig.omdsStates.length; i++) {
			if (GameConfig.omdsStates[i] == 1) {
				j prop = j.a(String.format("props_%d.png", i));
				float propY = 0.3f * screenSize.b;

				if (i == 0) {
					prop.setPosition(0.85f * screenSize.a,propY );
				} else if (i == 1) {
					prop.setPosition(0.2f * screenSize.a, propY);
				} else if (i == 2) {
					prop.setPosition(0.6f * screenSize.a, propY);
				} else if (i == 3) {
					prop.setPosition(0.3f * screenSize.a, 0.7f * screenSize.b);
				} else if (i == 4) {
					prop.setPosition(0.35f * screenSize.a, propY);
				} else if (i == 5) {
					prop.setPosition(0.8f * screenSize.a, 0.8f * screenSize.b);
				}
				parent.addChild(prop);
			}
		}
	}

	private void addFrame() {
		// Added after the photos, so the frame is drawn over them at the same centre.
		j frame = j.a("photograph_frame.png");
		frame.setPosition(240, 400);
		this.addChild(frame);
	}

	// 关闭
	public void ccsClose(Object sender) {
		// Closing is handed to AdController with state 1; this layer does not remove itself.
		AdController.getInstance().setState(1);
	}

	// 游戏
	public void ccsGame(Object sender) {
		AdController.getInstance().showBitmap(composite);		
	}

	// 保存
	public void ccsSave(Object sender) {

		// Path is "mnt/sdcard/" + app name + a random 0 to 199 + ".png", for example
		// "mnt/sdcard/App42.png". A repeated number reuses the same file.
		File file = new File("mnt/sdcard/" + appName + new Random().nextInt(200)+ ".png");
		try {
			file.createNewFile();// 创建图片文件
		} catch (IOException e1) {
		}

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// If the stream cannot be opened, the method ends here with no toast.
			return;
		}

		// 写入图片文件并压缩，关闭流
		composite.compress(Bitmap.CompressFormat.PNG, 100, out);
		try {
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The media scanner broadcast lets the gallery list the new file.
		Uri data = Uri.parse("file:///" + file.toString());
		activity.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
		
		// ToastRunnable's PhotoLayer branch shows the saved message on the UI thread.
		activity.runOnUiThread(new ToastRunnable(this));
	}

	// 分享
	public void ccsShare(Object sender) {		

		final Intent intent = new Intent(Intent.ACTION_SEND);
		String title = appName;
		String content = title + "-" + "More Talking App for android.";
		// The bitmap is inserted into MediaStore to get a content URL for the share intent; if the
		// insert returns null, nothing is shared.
		String url = MediaStore.Images.Media.insertImage(
				activity.getContentResolver(), composite, null, null);
		if (url == null) {
			return;
		}
		Uri imageUri = Uri.parse(url);
		intent.putExtra(Intent.EXTRA_SUBJECT, title + "  Picture");
		intent.putExtra(Intent.EXTRA_TEXT, content);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
		activity.startActivity(Intent.createChooser(intent, appName));
	}

	// 退出时回收合成图片
	@Override
	public void onExit() {
		super.onExit();
		
		// The check stops a bitmap that is already recycled from being recycled again.
		if(!composite.isRecycled()){
		composite.recycle();
		composite = null;
		}
	}

}
