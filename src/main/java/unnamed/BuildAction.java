/*
 * Handles a build request from a menu. It finds the unit under the panel cursor in
 * GameCanvas.mainMenu.filteredItems, counting only units whose stats have an attack equal to
 * itemType. It refuses with a popup at the cursor cell when the player's used count has reached 42
 * times capacity, or when the unit's experience cost is more than the player's gold. Otherwise it
 * builds a confirmation naming the unit and that cost, and passes a BuildCommit holding the stats
 * and unit to GameCanvas.showConfirm. Gold is therefore deducted only when that commit runs.
 * clampScroll2 runs first, and a full panel ends the action.
 */
package unnamed;

public final class BuildAction implements Action {
	
	/**
	 * BuildCommit reads this package-visible field back to add the confirmed unit to the panel's
	 * options.
	 */
	final MenuScreen panel;
	
	/**
	 * Filter compared with UnitStats.attack; -1 makes the cursor index filteredItems directly.
	 */
	private final int itemType;
	
	BuildAction(MenuScreen panel, int itemType) {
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
				// Example: with itemType 2 and cursor 1, the second unit whose stats have attack 2
				// is taken; if fewer units match, selectedUnit stays null.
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
		// The build limit scales with capacity: with capacity 3 the popup appears once
		// getUsedCount reaches 126.
		if (GameCanvas.mainMenu.player.getUsedCount() >= 42 * GameCanvas.mainMenu.player.capacity) {
			MenuScreen screen = this.panel;
			char[] chars = "".toCharArray();
			chars[5] ^= 25666;
			// The popup sits on the cursor's grid cell at 18 units per cell: cursor 7 with 5
			// columns gives column 2 and row 1, so the offset is (36, 18).
			MenuScreen.showPopupAt(screen, AesKeyWorker.decryptString(
					chars, 6753 << 16 | 0x793), this.panel.cursor 
							% this.panel.columns * 18,
							this.panel.cursor / this.panel.columns * 18);
		} else {
				UnitStats chosenStats = GameResources
						.findItemGroup((int)selectedUnit.typeId);
				// The stats' experience field acts as the gold price here, and BuildCommit deducts
				// the same value.
				if (chosenStats.experience > GameCanvas.mainMenu.player.gold) {
					char[] chars = "".toCharArray();
					chars[0] ^= 26473;
					MenuScreen.showPopupAt(this.panel, AesKeyWorker.decryptString(
									chars, 26712 << 16 | 0x4361), this.panel.cursor
									% this.panel.columns * 18,
									this.panel.cursor / this.panel.columns * 18);
				} else {
				String message = null;

				// Both branches build a message of the same shape, name and then cost. Whether
				// bonus is zero picks the surrounding text.
				if (chosenStats.bonus == 0) {
					
					char[] chars = "".toCharArray();
					chars[3] ^= 1369;
					StringBuffer buffer = new StringBuffer(AesKeyWorker.decryptString(
							chars, 17706 << 16 | 0x45ff)).append(chosenStats.name);
					chars = "".toCharArray();
					chars[2] ^= 0x23ab;
					buffer = buffer.append(AesKeyWorker.decryptString(chars, 19402 << 16 | 0x581a))
							.append(chosenStats.experience);
					chars = "".toCharArray();
					chars[2] ^= 0x7650;
					message = buffer.append(AesKeyWorker.decryptString(chars, 3477 << 16 | 0x4abf))
							.toString();
				} else {

					char[] chars = "".toCharArray();
					chars[3] ^= 6788;
					StringBuffer buffer = new StringBuffer(AesKeyWorker.decryptString(
							chars, 20475 << 16 | 0x23ac)).append(chosenStats.name);
					chars = "".toCharArray();
					chars[2] ^= 0x7c4a;
					buffer = buffer.append(AesKeyWorker.decryptString(chars, 7121 << 16 | 0x1a5b))
							.append(chosenStats.experience);
					chars = "".toCharArray();
					chars[2] ^= 0x1aef;
					message = buffer.append(AesKeyWorker.decryptString(chars, 7897 << 16 | 0x54bf))
							.toString();
				}

				GameCanvas.showConfirm(message, new BuildCommit(this, chosenStats,
						chosen));
			}
		}

	}
}
