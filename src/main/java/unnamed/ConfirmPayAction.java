/*
 * Confirms the payment offered by ActionMenuAction. A negative coin balance is refused with a text
 * message. Otherwise menu mode 21 sends a free request and other modes send a paid request, and an
 * empty dialog is then shown.
 */
package unnamed;

public final class ConfirmPayAction implements Action {

	private ActionMenuAction owner;

	ConfirmPayAction(ActionMenuAction owner) {
		this.owner = owner;
	}

public final void run() {
	if (GameCanvas.mainMenu.player.coins < 0L) {
		char[] cs = "".toCharArray();
		cs[9] ^= 0x3c5d;
		GameCanvas.showText(StringDecoderA.decode(
			cs,20408 << 16 | 0xc0));
		return;
	}

	GameCanvas.mainMenu.player.coins = GameCanvas.mainMenu.player.coins;
	if (ItemMenuScreen.modes[ItemMenuScreen.modeIndex] == 21) {
		Network.getInstance().sendFree(1);
	} else {
		Network.getInstance().sendPaid(1);
	}
	GameCanvas.showEmptyDialog();
	}
}
