/*
 * Starts a bulk purchase from a MenuScreen. It calls clampScroll2 and stops if the panel is full.
 * Otherwise it takes the BuildingItem under the cursor in mainMenu.filteredItems and records any
 * ItemStack count for its id. If a stack exists or the player is not full, it opens progressScreen
 * with a BulkPurchasePrompt and makes that dialog the active overlay. Otherwise a popup appears at
 * the cursor cell.
 */
package unnamed;

public final class SlotClickHandler implements Action{
	
	final MenuScreen panel;
	
	SlotClickHandler(MenuScreen panel) {
		this.panel = panel;
	}
	
	public final void run() {
		this.panel.clampScroll2();
		if (MenuScreen.isFull(this.panel)) {
			return;
		}

		BuildingItem selectedItem = (BuildingItem)GameCanvas.mainMenu.filteredItems
				.elementAt(this.panel.cursor);
		int hasStack = 0;
		int stackCount = 0;
		ItemStack stack;
		// The stack count goes to the prompt and ends up as the commit's slotX in its 300-unit
		// limit.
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
					chars[1] ^= 0x55f9;
					dialog.show(StringDecoder.decryptString(chars, 22564 << 16 | 0x199),
									new BulkPurchasePrompt(
											this, definition, linkedItem, stackCount), 1, 4,
									true);
					
					GameCanvas.activeOverlay = GameCanvas.progressScreen;
				} else {
				char[] chars = "".toCharArray();
				chars[7] ^= 3297;
				MenuScreen.showPopupAt(this.panel, StringDecoder
								.decryptString(chars, 30252 << 16 | 0x3a6d),
								this.panel.cursor
								% this.panel.columns * 18,
								this.panel.cursor / this.panel.columns * 18);
		}

	}
	}
