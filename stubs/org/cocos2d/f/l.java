// Stand-in for the cocos2d engine's sprite-frame cache (obfuscated name): reads the frames of a
// cocos2d .plist from the assets, each a {{x,y},{w,h}} rectangle of the plist's atlas image.
package org.cocos2d.f;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2d.opengl.CCTexture2D;

public class l {
	private static final l shared = new l();
	private static final Pattern FRAME = Pattern.compile("<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*"
			+ "<string>\\{\\{(\\d+),(\\d+)\\},\\{(\\d+),(\\d+)\\}\\}</string>");
	private static final Pattern TEXTURE = Pattern.compile(
			"<key>textureFileName</key>\\s*<string>([^<]+)</string>");
	private final Map<String, SpriteFrame> frames = new HashMap<>();
	private final Map<String, Boolean> loaded = new HashMap<>();

	public static l a() {
		return shared;
	}

	public void a(String plist) {
		if (loaded.put(plist, true) != null) {
			return;
		}
		String xml;
		try (InputStream in = c.e().b().getAssets().open(plist)) {
			xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} catch (IOException ex) {
			loaded.remove(plist);
			throw new IllegalArgumentException("no plist " + plist, ex);
		}
		Matcher texture = TEXTURE.matcher(xml);
		texture.find();
		CCTexture2D atlas = j.textureOf(texture.group(1));
		Matcher m = FRAME.matcher(xml);
		// Only the frame rectangle is read; rotation, offsets and older plist layouts are skipped,
		// unlike cocos2d, which reads them.
		while (m.find()) {
			frames.put(m.group(1), new SpriteFrame(m.group(1), atlas, org.cocos2d.k.e.a(
					Float.parseFloat(m.group(2)), Float.parseFloat(m.group(3)),
					Float.parseFloat(m.group(4)), Float.parseFloat(m.group(5)))));
		}
	}

	public SpriteFrame b(String name) {
		return frames.get(name);
	}
}
