/*
 * Opens the options for the panel's selected slot, passing the repeat flag on, but only when that
 * slot's entry in Unit.levels is above zero; otherwise it shows a text message.
 */
package unnamed;

public final class ActivateSlotAction implements Action {

	private ItemMenuScreen panel;

	private final boolean repeat;

	ActivateSlotAction(ItemMenuScreen panel, boolean repeat) {
		this.panel = panel;
		this.repeat = repeat;
	}

public final void run() {
	if (Unit.levels[panel.selected] > 0) {
		panel.showOptions(panel.selected, repeat);
		return;
	}
		char[] cs = "".toCharArray();
		cs[15] ^= 0x7f98;
		GameCanvas.showText(StringDecoderA.decode(
			cs,11966 << 16 | 0xf5d));
	}
}
