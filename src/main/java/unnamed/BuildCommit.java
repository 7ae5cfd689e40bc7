/*
 * Runs once a build is confirmed: it subtracts the unit's experience value from gold, appends the
 * unit to the originating panel's options and shows a message.
 */
package unnamed;

public final class BuildCommit implements Action {
	
	private BuildAction owner;
	
	private final UnitStats itemDef;
	
	private final GameUnit entry;
	
	BuildCommit(BuildAction owner, UnitStats itemDef, GameUnit entry) {
		this.owner = owner;
		this.itemDef = itemDef;
		this.entry = entry;

	}
	
	public final void run() {
		GameCanvas.mainMenu.player.gold -= this.itemDef.experience;
		this.owner.panel.options.addElement(this.entry);
		char[] chars = "".toCharArray();
		chars[30] ^= 32689;
		GameCanvas.showMessage(AesKeyWorker.decryptString(chars, 24183 << 16 | 0x879), false);
	}
}
