/*
 * Shows a confirm dialog, handled by ScrollNextConfirmAction, only while the panel's selected
 * index is below the size of its slots vector; otherwise it does nothing.
 */
package unnamed;

public final class ScrollNextAction implements Action {

	final ItemMenuScreen panel;

	ScrollNextAction(ItemMenuScreen panel) {
		this.panel = panel;
	}

public final void run() {
	if (panel.selected < panel.slots.size()) {
		char[] cs = "".toCharArray();
		cs[16] ^= 0x51f1;
		GameCanvas.showConfirm(StringDecoderA.decode(
			cs,17236 << 16 | 0x74ed), new ScrollNextConfirmAction(this));
	}
	}
}
