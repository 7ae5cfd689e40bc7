/*
 * Carries out a confirmed bulk purchase. The panel's options are reached through the prompt and
 * its SlotClickHandler. The count is added to the first options entry with the same itemId, or a
 * new entry is created. Then price times count is taken from gold or gems, depending on currency.
 */
package unnamed;

public final class BulkPurchaseCommit implements Action{
	
	private BulkPurchasePrompt owner;
	
	private final BuildingItem target;
	
	/**
	 * Receives the prompt's category, which SlotClickHandler fills with the matching ItemStack
	 * count.
	 */
	private final int slotX;
	
	private final int count;
	
	private final BuildingItem itemDef;
	
	BulkPurchaseCommit(BulkPurchasePrompt owner, BuildingItem target, int slotX, int count, BuildingItem itemDef) {
			this.owner = owner;
			this.target = target;
			this.slotX = slotX;
			this.count = count;
			this.itemDef = itemDef;

		
	}
	
	public final void run() {
			int merged = 0;
			int size = this.owner.owner.panel.options
					.size();
			
				// Add to an existing stack of the same item when there is one
				for (int index = 0; index < size; index++) {

					BuildingItem existing;

					if ((existing = (BuildingItem)this.owner.owner.panel.options
							.elementAt(index)).itemId != this.target.itemId) {

						continue;
					}

					// A merge may not push slotX plus the existing quantity plus count past 300.
					// Example: slotX 0, quantity 250 and count 60 give 310, so a text is shown and
					// nothing is charged.
					if (this.slotX + existing.quantity + this.count > 300) {

						char[] chars = "".toCharArray();
						chars[14] ^= 0x7428;
						GameCanvas.showText(StringDecoderA.decryptString(
								chars, 19395 << 16 | 0x206));

						return;
					}

					existing.quantity = (short) (existing.quantity + this.count);
					merged = 1;

					break;
				}
				if (merged==0) {

					// With no matching entry, a fresh one is created; its quantity is narrowed to
					// short as in the merge.
					BuildingItem newItem = new BuildingItem();
					newItem.itemId = this.target.itemId;
					newItem.quantity = (short) this.count;
					this.owner.owner.panel.options.addElement(newItem);
					
				}

				// Currency 0 charges gold, and any other value charges gems.
				if (this.itemDef.currency == 0) {
					GameCanvas.mainMenu.player.gold -= this.itemDef.price
							* this.count;
				} else {

					GameCanvas.mainMenu.player.gems -= this.itemDef.price
							* this.count;
				}
				char[] chars = "".toCharArray();
				chars[7] ^= 0x2b66;
				GameCanvas.showText(StringDecoderA.decryptString(chars,
						20574 << 16 | 0x650b));

	}
}
