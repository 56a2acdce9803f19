// Makes the placeholder art once: java tools/MakeAssets.java (from the project root). Each image
// is one plain shape, a colour per action or control, with a word on each button; the four
// frame lists are cocos2d .plist files over their atlas images.
import java.awt.*;
import java.awt.geom.*;
import java.awt.image.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import javax.imageio.ImageIO;

public class MakeAssets {
	static final String FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf";
	static Font font;

	public static void main(String[] args) throws Exception {
		font = Font.createFont(Font.TRUETYPE_FONT, new File(FONT));
		Files.createDirectories(Paths.get("assets"));
		for (String name : new String[] { "calibrib.ttf", "KeiserSousa.ttf" })
			Files.copy(Paths.get(FONT), Paths.get("assets", name), StandardCopyOption.REPLACE_EXISTING);
		save(label(48, 48, 0x3060c0, 0x3060c0, "i", true), "res/drawable/info.png");
		jpg(back(0x9fd3f0, 0x5fa84a, "grass"), "BG.jpg");
		jpg(back(0xc8d8e8, 0xffffff, "snow"), "BG2.jpg");
		jpg(back(0xf0e0c0, 0xd8b880, null), "default_background.jpg");
		save(frame(480, 800, 330, 560, 0x8a5a2b), "assets/photograph_frame.png");
		save(frame(300, 540, 270, 460, 0xb07840), "assets/default_background_02.png");
		save(label(480, 100, 0x404a70, 0x404a70, null, false), "assets/top_bg.png");
		int[] props = { 0xe04040, 0xe0a020, 0xff8000, 0x40a0ff, 0xd02020, 0xffd040 };
		for (int i = 0; i < props.length; i++)
			save(label(90, 90, props[i], props[i], null, true), "assets/props_" + i + ".png");
		String[] prefixes = { "prologue/prologue_", "action1/action1_", "action2/action2_", "action3/action3_",
				"action4/action4_", "idle1/idle1_", "idle2/idle2_", "idle3/idle3_", "belly/touchbelly_",
				"head/touchhead_", "listen/listen_", "speak/speak_", "turnl/turnleft_", "turnr/turnright_",
				"action5/action5_", "speakend/speakend_" };
		int[] counts = { 77, 59, 87, 108, 70, 20, 20, 20, 30, 40, 5, 30, 13, 20, 41, 3 };
		for (int p = 0; p < prefixes.length; p++) {
			Color color = Color.getHSBColor(p / 16f, 0.75f, 0.9f);
			for (int i = 0; i <= counts[p]; i++) {
				save(body(color, 150, 250 + i % 10 * 4, 180, 300), "assets/" + prefixes[p] + String.format("%03d.png", i));
				if (p == 0 || p == 3 || p == 4)
					save(body(color.darker().darker(), 130, 560, 220, 60),
							"assets/" + prefixes[p] + String.format("sw_%03d.png", i));
			}
		}
		save(body(Color.DARK_GRAY, 130, 560, 220, 60), "assets/normal_sw.png");

		Map<String, BufferedImage> btns = new LinkedHashMap<>();
		String[][] words = { { "more_01", "more" }, { "action01", "act 1" }, { "action02", "act 2" },
				{ "action03", "act 3" }, { "action04", "act 4" }, { "action05", "act 5" }, { "actionshop", "shop" },
				{ "rate_01", "like" }, { "camra_01", "photo" }, { "game_01", "game" }, { "video_01", "video" },
				{ "family", "family" }, { "close", "close" }, { "save_01", "save" }, { "close_1", "close" },
				{ "viewpic", "view" }, { "levelrestart", "again" }, { "replay", "replay" }, { "back", "back" } };
		for (int i = 0; i < words.length; i++) {
			Color fill = Color.getHSBColor(i / 19f, 0.6f, 0.8f);
			int ink = fill.getRed() * 3 + fill.getGreen() * 6 + fill.getBlue() < 1300 ? 0xffffff : 0x202020;
			btns.put(words[i][0] + ".png", label(80, 80, fill.getRGB(), ink, words[i][1], true));
		}
		btns.put("video_02.png", label(80, 80, 0xd02020, 0xffffff, "stop", true));
		btns.put("video_logo.png", label(120, 44, 0xd02020, 0xffffff, "REC", false));
		btns.put("video_goal.png", frame(440, 700, 420, 680, 0xd02020));
		btns.put("actionshopkuang.png", label(90, 36, 0xfff2a0, 0xfff2a0, null, false));
		btns.put("jb.png", label(32, 32, 0xf0c020, 0x805000, "$", true));
		btns.put("menu_bg.png", label(250, 180, 0x405070, 0x405070, null, false));
		btns.put("pintushadw.png", label(160, 236, 0x303030, 0x303030, null, false));
		btns.put("pintu_ding.png", label(30, 30, 0xe02020, 0xe02020, null, true));
		atlas("btns", btns);
		Map<String, BufferedImage> dl = new LinkedHashMap<>();
		for (int i = 0; i < 6; i++)
			dl.put(String.format("dl_%02d.png", i), label(80, 80, Color.getHSBColor(0.1f, 0.9f, 0.5f + i * 0.1f).getRGB(), 0, null, true));
		atlas("dl", dl);
		Map<String, BufferedImage> leaves = new LinkedHashMap<>();
		for (int k = 1; k <= 2; k++)
			for (int i = 0; i < 10; i++)
				leaves.put(String.format("shuye%d_%05d.png", k, i), leaf(k == 1 ? 0x3c9a30 : 0xa0b020, i));
		atlas("shuye", leaves);
		Map<String, BufferedImage> shop = new LinkedHashMap<>();
		shop.put("item_lock.png", label(110, 90, 0x909090, 0x000000, "buy 600", false));
		shop.put("item_off.png", label(110, 90, 0x3070d0, 0xffffff, "off", false));
		shop.put("item_on.png", label(110, 90, 0x30a040, 0xffffff, "on", false));
		shop.put("coin_pack.png", label(90, 90, 0xf0c020, 0x402000, "coins", true));
		shop.put("help.png", label(480, 800, 0xfaf4e0, 0x303030, "help", false));
		atlas("shop", shop);
	}

	static BufferedImage image(int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		return img;
	}

	static Graphics2D pen(BufferedImage img) {
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		return g;
	}

	/** A rounded box or a circle with a centred word. */
	static BufferedImage label(int w, int h, int fill, int ink, String word, boolean round) {
		BufferedImage img = image(w, h);
		Graphics2D g = pen(img);
		g.setColor(new Color(fill));
		g.fill(round ? new Ellipse2D.Float(0, 0, w, h) : new RoundRectangle2D.Float(0, 0, w, h, 16, 16));
		if (word != null) {
			g.setFont(font.deriveFont(Math.min(h * 0.3f, w * 1.6f / word.length())));
			FontMetrics m = g.getFontMetrics();
			g.setColor(new Color(ink));
			g.drawString(word, (w - m.stringWidth(word)) / 2, (h + m.getAscent() - m.getDescent()) / 2);
		}
		return img;
	}

	/** A solid frame around a transparent window. */
	static BufferedImage frame(int w, int h, int innerW, int innerH, int color) {
		BufferedImage img = image(w, h);
		Graphics2D g = pen(img);
		Area area = new Area(new Rectangle(0, 0, w, h));
		area.subtract(new Area(new Rectangle((w - innerW) / 2, (h - innerH) / 2, innerW, innerH)));
		g.setColor(new Color(color));
		g.fill(area);
		return img;
	}

	static BufferedImage back(int sky, int ground, String word) {
		BufferedImage img = image(480, 800);
		Graphics2D g = pen(img);
		g.setColor(new Color(sky));
		g.fillRect(0, 0, 480, 800);
		g.setColor(new Color(ground));
		g.fill(new Ellipse2D.Float(-200, 560, 880, 500));
		return img;
	}

	/** A 1-bit 480x800 picture: one ellipse on a transparent ground. */
	static BufferedImage body(Color color, int x, int y, int w, int h) {
		IndexColorModel model = new IndexColorModel(1, 2, new byte[] { 0, (byte) color.getRed() },
				new byte[] { 0, (byte) color.getGreen() }, new byte[] { 0, (byte) color.getBlue() }, 0);
		BufferedImage img = new BufferedImage(480, 800, BufferedImage.TYPE_BYTE_BINARY, model);
		Graphics2D g = img.createGraphics();
		g.setColor(color);
		g.fill(new Ellipse2D.Float(x, y, w, h));
		return img;
	}

	static BufferedImage leaf(int color, int step) {
		BufferedImage img = image(120, 120);
		Graphics2D g = pen(img);
		g.rotate(step * Math.PI / 10, 60, 60);
		g.setColor(new Color(color));
		g.fill(new Ellipse2D.Float(20, 45, 80, 30));
		return img;
	}

	/** Packs the frames in rows and writes the atlas image and its plist. */
	static void atlas(String name, Map<String, BufferedImage> frames) throws IOException {
		int width = 1024, x = 0, y = 0, row = 0;
		Map<String, Rectangle> rects = new LinkedHashMap<>();
		for (Map.Entry<String, BufferedImage> e : frames.entrySet()) {
			BufferedImage f = e.getValue();
			if (x + f.getWidth() > width) {
				x = 0;
				y += row;
				row = 0;
			}
			rects.put(e.getKey(), new Rectangle(x, y, f.getWidth(), f.getHeight()));
			x += f.getWidth();
			row = Math.max(row, f.getHeight());
		}
		BufferedImage atlas = image(width, y + row);
		StringBuilder plist = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\">\n<dict>\n<key>frames</key>\n<dict>\n");
		for (Map.Entry<String, Rectangle> e : rects.entrySet()) {
			Rectangle r = e.getValue();
			atlas.createGraphics().drawImage(frames.get(e.getKey()), r.x, r.y, null);
			plist.append(String.format("<key>%s</key><dict><key>frame</key><string>{{%d,%d},{%d,%d}}</string></dict>\n",
					e.getKey(), r.x, r.y, r.width, r.height));
		}
		plist.append("</dict>\n<key>metadata</key>\n<dict><key>format</key><integer>2</integer>")
				.append("<key>textureFileName</key><string>").append(name).append(".png</string></dict>\n</dict>\n</plist>\n");
		save(atlas, "assets/" + name + ".png");
		Files.write(Paths.get("assets", name + ".plist"), plist.toString().getBytes("UTF-8"));
	}

	static void jpg(BufferedImage img, String name) throws IOException {
		BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
		rgb.createGraphics().drawImage(img, 0, 0, null);
		ImageIO.write(rgb, "jpg", new File("assets/" + name));
	}

	static void save(BufferedImage img, String path) throws IOException {
		File file = new File(path);
		file.getParentFile().mkdirs();
		ImageIO.write(img, "png", file);
	}
}
