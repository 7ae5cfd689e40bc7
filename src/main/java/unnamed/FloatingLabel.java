package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FloatingLabel extends Entity {
	public String label;
	private byte frame;
	public static AnimatedImage icon;

	public FloatingLabel(String label, int x, int y) {
		super(x, y, 0);
		this.x = (short)x;
		this.y = (short)y;
		this.label = label;
		this.frame = (byte)GameResources.randomBelow(8);
	}

	public final void update() {
	}

	public final void paint(Graphics graphics) {
		++this.frame;
		if(this.frame >= 8) {
			this.frame = (byte)0;
		}

		graphics.drawImage(GameResources.logoImage, this.x, this.y, 3);
		if(icon != null) {
			icon.draw(0, this.x, this.y - 10 + this.frame / 2, 0, 33, graphics);
		}
		Fonts.labelFont.drawString(graphics, this.label, this.x, this.y - 32 + this.frame / 2, 2);
		
	}

	public static void cinitclone() {
	}

	public static void clears() {
		icon = null;
	}

	static {
		Static.regClass(72);
		cinitclone();
	}
}
