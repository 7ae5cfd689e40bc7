/*
 * Resolves the unit under the panel cursor in mainMenu.filteredItems the same way BuildAction
 * does, counting only units whose stats' attack equals itemType unless itemType is -1. It skips
 * the limit and gold checks and goes straight to a confirmation whose PurchaseCommit does the
 * charging.
 */
package unnamed;

public final class BuyAction implements Action{
	
	final MenuScreen panel;
	
	private final int itemType;
	
	BuyAction(MenuScreen panel, int itemType) {
		this.panel = panel;
		this.itemType = itemType;
	}
	
	public final void run() {
		this.panel.clampScroll2();
		if (MenuScreen.isFull(this.panel)) {
			return;
		}
		GameUnit selectedUnit = null;
		int matchIndex = 0;
		
			// The cursor counts only the entries of the requested type
			if (this.itemType != -1) {
				int size = GameCanvas.mainMenu.filteredItems
						.size();
				for (int index = 0; index < size; index++) {
					GameUnit unit = (GameUnit)GameCanvas.mainMenu.filteredItems
							.elementAt(index);
					UnitStats stats = GameResources.findItemGroup((int)unit.typeId);
					if (stats.attack == this.itemType) {
						if (matchIndex == this.panel.cursor) {
							selectedUnit = unit;
							break;
						}
						matchIndex++;
					}
				}

			} else {
			selectedUnit = (GameUnit)GameCanvas.mainMenu.filteredItems
					.elementAt(this.panel.cursor);
			}
			GameUnit chosen = selectedUnit;
				UnitStats chosenStats = GameResources
						.findItemGroup((int)selectedUnit.typeId);

				char[] chars = "".toCharArray();
				chars[3] ^= 0x19e4;
				// The confirmation text is fixed; the chosen stats and unit travel inside the
				// commit.
				GameCanvas.showConfirm(StringDecoderA.decryptString(chars, 6417 << 16 | 0x4143),
						new PurchaseCommit(this, chosenStats, chosen));

		}
	}
