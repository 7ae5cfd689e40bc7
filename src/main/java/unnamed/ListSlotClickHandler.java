/*
 * Starts a purchase from an ItemMenuScreen. It closes the menu and stops if the item limit is
 * reached. Otherwise it takes the BuildingItem behind the selected ShopCellIcon and looks up any
 * ItemStack for its id. If a stack exists or the player is not full, it opens the progressScreen
 * dialog with a BuildOrder and makes that dialog the active overlay. Otherwise a popup appears at
 * the selected cell.
 */
package unnamed;

public final class ListSlotClickHandler implements Action{
	
	final ItemMenuScreen frame;
	
	ListSlotClickHandler(ItemMenuScreen frame) {
		this.frame = frame;
	}
	
	public final void run() {
		this.frame.closeMenu();
		if (ItemMenuScreen.isItemLimitReached(this.frame)) {
			return;
		}
		// the screen lists only the listed entries of mainMenu.effects2: take the selected one from its cells
		BuildingItem selectedItem = ((ShopCellIcon) this.frame.items
				.elementAt(this.frame.selected)).definition;
		int hasStack = 0;
		int stackCount = 0;
		ItemStack stack;
		// stackCount stays 0 when no stack exists, and either way is passed to BuildOrder.
		if ((stack = ItemStack.find(selectedItem.itemId)) != null) {
			stackCount = stack.count;
			hasStack = 1;
		}

		if (hasStack!=0 || !GameCanvas.mainMenu.player.isFull()) {

			BuildingItem definition = GameResources
					.findItem(selectedItem.itemId);

			BuildingItem linkedItem = selectedItem;
			Dialog dialog = GameCanvas.progressScreen;
			char[] chars = "".toCharArray();
			chars[9] ^= 0x50df;
			dialog.show(AesKeyWorker.decryptString(chars, 3173 << 16 | 0x5d04),
					new BuildOrder(
							this, definition, linkedItem, stackCount), 1,
					4, true);
			
			GameCanvas.activeOverlay = GameCanvas.progressScreen;

		} else {

			char[] chars = "".toCharArray();
			chars[5] ^= 0x4c68;
			ItemMenuScreen.openPopup(this.frame,
					AesKeyWorker.decryptString(chars,
							8169 << 16 | 0x270f), this.frame.selected
							% this.frame.columns * 18,
					this.frame.selected / this.frame.columns * 18);
		}
	}
}
