/*
 * Upgrades the panel's selected slot. It refuses with a text message when no buff is active, or
 * when skill points are below the LookupTables.getFlag value for the slot and its current level.
 * Otherwise it sends the upgrade over Network and shows an alert.
 */
package unnamed;

public final class UpgradeAction implements Action {

	private ItemMenuScreen panel;

	UpgradeAction(ItemMenuScreen panel) {
		this.panel = panel;
	}

public final void run() {
	if (GameCanvas.mainMenu.player.buffActive == 0) {
		char[] cs = "".toCharArray();
		cs[51] ^= 0x1d92;
		GameCanvas.showText(StringDecoder.decode(
			cs,17721 << 16 | 0x51cd));
		return;
	}
	if (GameCanvas.mainMenu.player.skillPoints < LookupTables
				.getFlag(panel.selected, Unit.levels[panel.selected])) {
		char[] cs = "".toCharArray();
		cs[6] ^= 0x5ec3;
		GameCanvas.showText(StringDecoder.decode(
			cs,16409 << 16 | 0x795a));
		return;
	}
	Network.getInstance().sendUpgrade(panel.selected);
	char[] cs = "".toCharArray();
	cs[3] ^= 0x7a6d;
	GameCanvas.showAlert(StringDecoder.decode(
		cs,28724 << 16 | 0x6af7), true);
	}
}
