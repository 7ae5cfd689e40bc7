/*
 * Reads a number typed into the progress screen's input. If the number lies from 0 to 120, it adds
 * it to the amount of the option at slot, takes cost coins from the player, clears the overlay and
 * pops up the option's details at its grid cell.
 */
package unnamed;

public final class ParseQuantityAction implements Action {

	private PlaceItemAction owner;

	// Index into the owner's option list.
	private final int slot;

	// Coin cost of the request.
	private final int cost;

	ParseQuantityAction(PlaceItemAction owner, int slot, int cost) {
		this.owner = owner;
		this.slot = slot;
		this.cost = cost;
	}

public final void run() {
	try {
		int parseInt;
		// Integer.parseInt throws on text that is not a number; the catch below turns that, and
		// any other exception during the update, into the final text message.
		if ((parseInt = Integer.parseInt(GameCanvas.progressScreen.input.getText()))
					< 0) {
			char[] cs = "".toCharArray();
			cs[14] ^= 0xb98;
			GameCanvas.showText(StringDecoder.decode(
				cs,29903 << 16 | 0xdb));
			return;
		}
		if (parseInt > 120) {
			char[] cs = "".toCharArray();
			cs[9] ^= 0x68d6;
			GameCanvas.showText(StringDecoder.decode(
				cs,13119 << 16 | 0xd56));
			return;
		}
GameUnit item;
		item = (GameUnit) owner.owner.options.elementAt(slot);
		GameUnit item2 = item;
		// The sum is cast to short, so an amount past 32767 wraps to a negative value.
		item2.amount = (short) (item2.amount + parseInt);
		GameCanvas.mainMenu.player.coins -= cost;
		GameCanvas.clearOverlay();
		owner.owner.pointerY = 0;
		owner.owner.clampScroll2();
		// The popup sits at the cursor's column and row times 18; for example, cursor 7 with 5
		// columns gives (36, 18).
		MenuScreen.showPopupAt(owner.owner, item2.getDetails(),
			owner.owner.cursor % owner.owner.columns * 18, owner.owner.cursor
						/ owner.owner.columns * 18);
		return;
	} catch (Exception e) {
	}
	char[] cs = "".toCharArray();
	cs[16] ^= 0x1202;
	GameCanvas.showText(StringDecoder.decode(
		cs,4331 << 16 | 0x3f0c));
	}
}
