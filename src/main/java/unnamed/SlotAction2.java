/*
 * Shows a text once the party holds 12 or more members. Otherwise, unless the target is locked, it
 * asks mainMenu.background to request the target's level with 0, 0.
 */
package unnamed;

public final class SlotAction2 implements Action {
	
	private final GameUnit target;
	
	SlotAction2(ItemMenuScreen screen, GameUnit target) {
		this.target = target;
	}
	
	public final void run() {
		if (GameCanvas.mainMenu.player.party.size() >= 12) {
			char[] chars = "".toCharArray();
			chars[8] ^= 4099;
			GameCanvas.showText(AesKeyWorker.decryptString(
					chars, 20533 << 16 | 0x440a));
		} else {
				if (this.target.isLocked) {
					return;
				}
				GameCanvas.mainMenu.background
				.request(this.target.level, 0, 0);
		}
	}
}
