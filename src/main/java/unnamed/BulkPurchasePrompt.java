/*
 * Reads the amount typed into GameCanvas.progressScreen's input and checks that price times amount
 * fits the player's gold (currency 0) or gems (currency 1). It then asks for confirmation, passing
 * GameCanvas.showConfirm a BulkPurchaseCommit and a message listing amount, item name, total and
 * currency name. A negative amount returns silently, and a shortfall shows a popup at the owner
 * panel's cursor cell. Any exception, such as unparsable input, shows a text message instead.
 */
package unnamed;

public final class BulkPurchasePrompt implements Action{
	
	/**
	 * BulkPurchaseCommit goes through this field to reach the panel whose options it changes.
	 */
	final SlotClickHandler owner;
	
	private final BuildingItem itemDef;
	
	private final BuildingItem linkedItem;
	
	/**
	 * Passed to the commit as its slotX, where it counts toward the 300 limit.
	 */
	private final int category;
	
	BulkPurchasePrompt(SlotClickHandler owner, BuildingItem itemDef, BuildingItem linkedItem, int category) {
		this.owner = owner;
		this.itemDef = itemDef;
		this.linkedItem = linkedItem;
		this.category = category;
	}
	
	public final void run() {
		try {
		int amount;
			// Zero passes this check and leads to a confirmation for no items.
			if ((amount = Integer
					.parseInt(GameCanvas.progressScreen.input
							.getText())) < 0) {
				return;
			}

			// Example: price 15 and amount 4 give 60, which is refused if the chosen currency
			// holds less than 60. A currency other than 0 or 1 passes both tests.
			if ((this.itemDef.currency == 0 && this.itemDef.price
					* amount > GameCanvas.mainMenu.player.gold)
					|| (this.itemDef.currency == 1 && this.itemDef.price
							* amount > GameCanvas.mainMenu.player.gems)) {
				MenuScreen screen = this.owner.panel;
				char[] chars = "".toCharArray();
				chars[0] ^= 4591;
				MenuScreen.showPopupAt(screen, AesKeyWorker
								.decryptString(chars, 23338 << 16 | 0x28ab),
								this.owner.panel.cursor
										% this.owner.panel.columns * 18,
								this.owner.panel.cursor
										/ this.owner.panel.columns * 18);
				return;
			}

			char[] chars = "".toCharArray();
			chars[10] ^= 0x704;
			StringBuffer buffer = new StringBuffer(
					AesKeyWorker.decryptString(chars, 5059 << 16 | 0x6243))
					.append(amount);
			chars = "".toCharArray();
			chars[0] ^= 0x775d;
			buffer = buffer.append(AesKeyWorker.decryptString(chars, 25545 << 16 | 0x79ee))
					.append(this.itemDef.name);
			chars = "".toCharArray();
			chars[4] ^= 0x4163;
			buffer = buffer.append(AesKeyWorker.decryptString(chars, 6484 << 16 | 0xc3d))
					.append(this.itemDef.price * amount);
			String currencyName;
			if (this.itemDef.currency == 0) {
				chars = "".toCharArray();
				chars[0] ^= 0x41bb;
				currencyName = AesKeyWorker.decryptString(chars, 17074 << 16 | 0x67cd);
			} else {
				chars = "".toCharArray();
				chars[4] ^= 0x329a;
				currencyName = AesKeyWorker.decryptString(chars, 11852 << 16 | 0x3847);
			}
			buffer = buffer.append(currencyName);
			chars = "".toCharArray();
			chars[2] ^= 0x46b8;
			String message = buffer.append(AesKeyWorker.decryptString(chars, 20211 << 16 | 0x2a1d))
					.toString();
			// linkedItem becomes the commit's target, whose itemId is matched against the options,
			// while itemDef supplies price and currency.
			GameCanvas.showConfirm(message, new BulkPurchaseCommit(this,
					this.linkedItem, this.category, amount, this.itemDef));
			} catch (Exception e) {
					char[] chars = "".toCharArray();
					chars[3] ^= 32121;
					GameCanvas.showText(AesKeyWorker
							.decryptString(chars, 21385 << 16 | 0x588d));

		}

	}
}
