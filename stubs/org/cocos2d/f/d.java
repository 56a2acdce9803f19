// Stand-in for the cocos2d engine's text label (obfuscated name): holds its text, font and size.
package org.cocos2d.f;

public class d extends h {
	private CharSequence text;
	private String font;
	private float size;
	private org.cocos2d.k.i color = org.cocos2d.k.i.a;

	public static d a(String text, String font, float size) {
		d label = new d();
		label.setAnchorPoint(0.5f, 0.5f);
		label.font = font;
		label.size = size;
		label.a(text);
		return label;
	}

	public void a(CharSequence value) {
		text = value;
		// The size is estimated as half the font size per character; cocos2d measures the text
		// drawn in its font.
		setContentSize(org.cocos2d.k.f.a(text.length() * size / 2, size));
	}

	public void setColor(org.cocos2d.k.i value) {
		color = value;
	}

	public String getString() {
		return text.toString();
	}
}
