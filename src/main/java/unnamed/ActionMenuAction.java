/*
 * Runs when the item menu's action is chosen while the player holds an item. If
 * Unit.needsConfirm() is true, it shows a two-choice dialog and stops; ConfirmPayAction and
 * CancelPayAction each get this action as their owner. Otherwise it shows a text message picked by
 * the current menu mode.
 */
package unnamed;

public final class ActionMenuAction implements Action {

	private ItemMenuScreen panel;

	ActionMenuAction(ItemMenuScreen panel) {
		this.panel = panel;
	}

public final void run() {
	// Nothing happens when no item is held.
	if (GameCanvas.mainMenu.player.heldItem != null) {
		if (Unit.needsConfirm()) {
			char[] cs = "".toCharArray();
			cs[0] ^= 0xa89;
			StringBuffer buffer = new StringBuffer(StringDecoder.decode(
				cs,12288 << 16 | 0x7730)).append(0);
			char[] cs1 = "".toCharArray();
			cs1[0] ^= 0x7b24;
			buffer.append(StringDecoder.decode(
				cs1,2828 << 16 | 0xd17));
			char[] cs2 = "".toCharArray();
			cs2[1] ^= 0xf65;
			buffer.append(StringDecoder.decode(
				cs2,14944 << 16 | 0x11bc));
			char[] cs3 = "".toCharArray();
			cs3[7] ^= 0x6b9a;
			buffer.append(StringDecoder.decode(
				cs3,26775 << 16 | 0x387d));

			GameCanvas.showOptionsDialog(buffer.toString(),
				new ConfirmPayAction(this),
				new CancelPayAction(this));
			// Returning here keeps the plain message from also showing; the payment choice is left
			// to the two dialog actions.
			return;
		}
		String message;
		// Mode 21 selects the second message; every other mode selects the first.
		if (ItemMenuScreen.modes[ItemMenuScreen.modeIndex] != 21) {
			char[] cs = "".toCharArray();
			cs[7] ^= 0x2c9b;
			message = StringDecoder.decode(
				cs,32485 << 16 | 0x616e);
		} else {
			char[] cs = "".toCharArray();
			cs[15] ^= 0x540f;
			message = StringDecoder.decode(
				cs,20236 << 16 | 0x5d1f);
		}
		GameCanvas.showText(message);
	}
	}
}
