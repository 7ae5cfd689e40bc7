/*
 * Handles a click on a cell of the item menu grid, with kind and index choosing the case. Kind 4
 * uses an inventory item, or, past the end of the inventory, moves one card from an owned stack
 * into Walker.entries. In other kinds, index 1 releases the pending inventory selection, and any
 * other click returns a card from Walker.entries to the owned stacks. Each path that reaches the
 * end recomputes the grid's columns, the selected cell and the scroll limit.
 */
package unnamed;

public final class SlotClickAction implements Action {

	private ItemMenuScreen panel;

	private final int kind;

	private final int index;

	SlotClickAction(ItemMenuScreen panel, int kind, int index) {
		this.panel = panel;
		this.kind = kind;
		this.index = index;
	}

public final void run() {
	if (kind == 4) {
		if (index < panel.inventory.size()) {
			GameUnit item;
			// An item with lock minutes left is refused before anything else happens.
			if ((item = (GameUnit) panel.inventory.elementAt(index)).lockMinutes > 0) {
				char[] cs = "".toCharArray();
				cs[3] ^= 0x2f29;
				GameCanvas
					.showText(StringDecoder.decode(
						cs,10160 << 16 | 0x3725));
				return;
			}
			// The item becomes the held item only when nothing is held and it is not locked; the
			// pending selection and sendUseItem below run either way.
			if (GameCanvas.mainMenu.player.heldItem == null
					&& !item.isLocked) {
				GameCanvas.mainMenu.player.heldItem = item;
				UnitStats stats;
				// Attack values 3 to 7 send an item request and show an empty dialog; values
				// outside that range only fetch the sprite cache entry for the stats' health
				// value.
				if ((stats = GameResources.findItemGroup((int) item.typeId))
							.attack < 3 || stats.attack > 7) {
					SpriteCache.getEntry(stats.health);
				} else if (stats.attack >= 3 && stats.attack < 8) {
					Network.getInstance().sendItemRequest(2, stats.attack,
						stats.defense, (byte) 0);
					GameCanvas.showEmptyDialog();
				}
			}
			ItemMenuScreen.setPendingSelection(panel, index);
			Network.getInstance().sendUseItem(item.level);
		} else {
			// At most eight entries may sit in Walker.entries; a ninth is refused.
			if (Walker.entries.size() >= 8) {
				char[] cs = "".toCharArray();
				cs[1] ^= 0x5021;
				GameCanvas.showText(StringDecoder.decode(
					cs,13427 << 16 | 0x7ab));
				return;
			}
			int pos;
			// Indexes past the inventory address owned stacks; with 5 inventory items, index 7
			// gives stack 2.
			if ((pos = index - panel.inventory.size()) < panel.ownedItems
						.size()) {
				ItemStack stack = (ItemStack) panel.ownedItems.elementAt(pos);

				Card card;
				(card = new Card(stack.itemId)).typeId = stack.typeId;

				int flag = 0;
				// In mode 21 with no entries yet, card types up to 7 and types 155 and 156 set
				// flag 1, which selects the refusal message below.
				if (ItemMenuScreen.modes[ItemMenuScreen.modeIndex] == 21
						&& Walker.entries.size() == 0
						&& (card.typeId <= 7 || card.typeId == 155
									|| card.typeId == 156))
					flag = 1;

				if (flag == 0) {
					// When the low-tier count is already at least one, another card of type below
					// 5 is refused; the high-tier check does the same for types 8 and up, except
					// 155 and 156.
					if (Unit.countLowTier() >= 1
								&& stack.typeId < 5) {
						char[] cs = "".toCharArray();
						cs[39] ^= 0x2b2;
						GameCanvas
							.showText(StringDecoder.decode(
								cs,28715 << 16 | 0xff1));
						return;
					}
					if (Unit.countHighTier() >= 1
								&& stack.typeId >= 8
								&& stack.typeId != 155
								&& stack.typeId != 156) {
						char[] cs = "".toCharArray();
						cs[36] ^= 0x3ea7;
						GameCanvas
							.showText(StringDecoder.decode(
								cs,31895 << 16 | 0xb0d));
						return;
					}
					Walker.entries.addElement(card);
					// The stack is removed once its count reaches zero, so this path leaves no
					// empty stack behind.
					stack.count--;
					if (stack.count == 0)
						panel.ownedItems.removeElement(stack);
					Network.getInstance().sendCard(card.itemId, (byte) 0);
				} else {
					char[] cs = "".toCharArray();
					cs[7] ^= 0x6346;
					GameCanvas.showText(StringDecoder.decode(
						cs,8402 << 16 | 0x15d2));
				}
			}
		}
	} else if (index == 1) {
		// A value of -1 means no pending selection; it is set back to -1 after the use is sent,
		// and the held item is cleared.
		if (ItemMenuScreen.getPendingSelection(panel) != -1) {
			GameUnit item = (GameUnit) panel.inventory.elementAt(ItemMenuScreen.getPendingSelection(panel));
			Network.getInstance().sendUseItem(item.level);
			ItemMenuScreen.setPendingSelection(panel, -1);
			GameCanvas.mainMenu.player.heldItem = null;
		}
	} else {
		int pos;
		// The entry position is kind times 2 plus index / 2, two cells per entry; kind 1 with
		// index 3 gives 2 + 1 = 3.
		if ((pos = (kind << 1) + index / 2) < Walker.entries
					.size()) {
			Card card = (Card) Walker.entries.elementAt(pos);
			Walker.entries.removeElement(card);
			int found = 0;
			int size = panel.ownedItems.size();
			// The card goes back onto the first stack of the same type, or else into a new stack
			// that carries its item id.
			for (int k = 0; k < size; k++) {
				ItemStack stack;
				if ((stack = (ItemStack) panel.ownedItems.elementAt(k))
							.typeId == card.typeId) {
					stack.count++;
					found = 1;
					break;
				}
			}
			if (found == 0) {
				ItemStack stack;
				(stack = new ItemStack(card.typeId))
					.itemId = card.itemId;
				panel.ownedItems.addElement(stack);
			}
			Network.getInstance().sendCard(card.itemId, (byte) 1);
		}
	}
	// Recalculate grid columns and clamp selected cell/scroll.
	int col = panel.selected % panel.columns;
	int row = panel.selected / panel.columns;

	// Columns become the inventory size plus the number of owned stacks, with a minimum of 6. For
	// example, 4 + 5 gives 9 columns; if the count drops to 6, a selection in column 8 is clamped
	// to column 5.
	panel.columns = panel.inventory.size() + panel.ownedItems.size();

	if (panel.columns < 6) {
		panel.columns = 6;
	}
	if (col >= panel.columns) {
		col = panel.columns - 1;
	}
	panel.selected = row * panel.columns + col;

	// The scroll limit is columns times cell width, minus view width, plus 6, floored at 0; when
	// scrollY is past it, both scrollY and targetScrollY are pulled back to it.
	if ((ItemMenuScreen.maxScrollX = panel.columns
				* panel.cellWidth - panel.viewWidth + 6) < 0) {
		ItemMenuScreen.maxScrollX = 0;
	}
	if (ItemMenuScreen.scrollY > ItemMenuScreen.maxScrollX) {
		ItemMenuScreen.targetScrollY = ItemMenuScreen.maxScrollX;
		ItemMenuScreen.scrollY = ItemMenuScreen.targetScrollY;
	}
	}
}
