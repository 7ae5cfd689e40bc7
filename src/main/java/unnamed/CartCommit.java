/*
 * After confirmation, subtracts the unit's experience value from gold. It appends the unit to
 * queuedItems on the SelectItemAction's screen, not to a panel's options, and then shows a
 * message.
 */
package unnamed;

public final class CartCommit implements Action{
	
	private SelectItemAction cart;
	
	private final UnitStats itemDef;
	
	private final GameUnit entry;
	
	CartCommit(SelectItemAction cart, UnitStats itemDef, GameUnit entry) {
		this.cart = cart;
		this.itemDef = itemDef;
		this.entry = entry;

	}

	public final void run() {
		GameCanvas.mainMenu.player.gold -= this.itemDef.experience;
		this.cart.screen.queuedItems.addElement(this.entry);
		char[] chars = "".toCharArray();
		chars[2] ^= 3917;
		GameCanvas.showMessage(AesKeyWorker.decryptString(chars, 17181 << 16 | 0xca1), false);
	}
}
