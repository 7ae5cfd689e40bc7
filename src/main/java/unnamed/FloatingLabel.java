/*
 * Draws a logo with an optional shared icon and a text label above it. Both bob up and down with a
 * per-instance frame counter that paint advances, so all motion comes from repaints and update
 * does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FloatingLabel extends Actor {
	public String label;
	private byte frame;
	public static AnimatedImage icon;

	public FloatingLabel(String label, int x, int y) {
		super(x, y, 0);
		this.posX = x;
		this.posY = y;
		this.label = label;
		// Starts the bob counter at a random phase so labels created together don't move in step.
		this.frame = (byte)GameResources.randomBelow(8);
	}

	public final void update() {
	}

	public final void paint(Graphics graphics) {
		// The counter cycles 0..7, and frame / 2 turns it into a vertical offset of 0..3 pixels.
		++this.frame;
		if(this.frame >= 8) {
			this.frame = (byte)0;
		}

		graphics.drawImage(GameResources.logoImage, this.posX, this.posY, 3);
		if(icon != null) {
			icon.drawFrame(0, this.posX, this.posY - 10 + this.frame / 2, 0, 33, graphics);
		}
		Fonts.font.drawString(graphics, this.label, this.posX, this.posY - 32 + this.frame / 2, 2);
		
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
