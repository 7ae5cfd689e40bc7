/*
 * Completes a BuyAction purchase: it subtracts the unit's experience value from gold, appends the
 * unit to the buying panel's options and shows a fixed message.
 */
package unnamed;

public final class PurchaseCommit implements Action{
	
	private BuyAction owner;
	
	private final UnitStats itemDef;
	
	private final GameUnit entry;
	
	PurchaseCommit(BuyAction owner, UnitStats itemDef, GameUnit entry) {
		this.owner = owner;
		this.itemDef = itemDef;
		this.entry = entry;
	}
	
	public final void run() {
		GameCanvas.mainMenu.player.gold -= this.itemDef.experience;
		this.owner.panel.options.addElement(this.entry);
		char[] chars = "".toCharArray();
		chars[19] ^= 0xd7c;
		GameCanvas.showMessage(StringDecoder.decryptString(chars, 10652 << 16 | 0x7a7c), false);
	}
}
