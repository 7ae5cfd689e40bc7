/*
 * A singleton overlay screen that draws a titled panel over the screen it was opened from.
 * activate and activateFrom record that previous screen. paint repaints it first, then translates
 * to the panel origin and draws the header panel, the title, the optional subPanel and the base
 * screen's items. open sets the bounds, title and items, and key presses go straight to subPanel.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ModalScreen extends GameScreen2 {
	public static ModalScreen instance;
	public Panel subPanel;
	private GameScreen2 previous;
	private int originX;
	private int originY;
	private int width;
	private int height;
	public int mode;
	private String title;

	public final void activate() {
		// Re-activating while already current keeps the recorded previous screen instead of
		// pointing it at itself, which would make paint recurse into itself.
		if(GameCanvas.currentScreen != this) {
			this.previous = GameCanvas.currentScreen;
		}
		super.activate();
	}

	public final void open(int originX, int originY, int width, int height, String title, MenuItem item) {
		// Each open resets to mode 0, so the title is drawn in titleFont at y 3. Other modes use
		// fonts[0] at y 6.
		this.mode = 0;
		this.originX = originX;
		this.originY = originY;
		this.width = width;
		this.height = height;
		this.title = title;
		this.firstItem = item;
		char[] cs = "".toCharArray();
		cs[3] ^= 0x7fc8;
		this.thirdItem = new MenuItem(AesKeyWorker.decryptString(cs, 3003 << 16 | 0x1daf), new ModalReturnAction(this));
	}

	public final void onHide() {
		// Hiding passes down to the previous screen unless that screen is GameCanvas.gameData, and
		// then to the subPanel if one is set.
		if(this.previous != GameCanvas.gameData) {
			this.previous.onHide();
		}

		if(this.subPanel != null) {
			this.subPanel.onHide();
		}

	}

	public final boolean handleKey(int key) {
		this.subPanel.handleKey(key);
		// Returns false whatever subPanel did with the key.
		return false;
	}

	public final void paint(Graphics graphics) {
		this.previous.paint(graphics);
		// The clip is reset after the underlying screen paints, so the panel is not cut by that
		// screen's clip.
		GameCanvas.resetClip(graphics);
		graphics.translate(this.originX, this.originY);
		GameResources.drawHeaderPanel(graphics, 0, 0, this.width, this.height);
		if(this.mode == 0) {
			Fonts.titleFont.drawString(graphics, this.title, this.width / 2, 3, 2);
		} else {
			Fonts.fonts[0].drawString(graphics, this.title, this.width / 2, 6, 2);
		}

		if(this.subPanel != null) {
			this.subPanel.paint(graphics);
		}

		super.paint(graphics);
	}

	public final void activateFrom(GameScreen2 screen) {
		this.previous = screen;
		super.activateFrom(screen);
	}

	public static ModalScreen getInstance() {
		return instance == null?(instance = new ModalScreen()):instance;
	}

	static GameScreen2 getPrevious(ModalScreen modal) {
		return modal.previous;
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}

	static {
		Static.regClass(73);
		cinitclone();
	}
}
