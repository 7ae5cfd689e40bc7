/*
 * Uses the skill in the panel's selected slot, provided the slot's level is above zero. The cost
 * comes from LookupTables.getIndexValue for the slot and level, and it is checked against the
 * player's mp. The amount is read from rowData at slot minus 4, so the selected slot must be at
 * least 4. Depending on the target and the slot, it then sends an order or opens unit actions.
 */
package unnamed;

public final class UseSkillAction implements Action {

	private ItemMenuScreen panel;

	private final boolean repeat;

	UseSkillAction(ItemMenuScreen panel, boolean repeat) {
		this.panel = panel;
		this.repeat = repeat;
	}

public final void run() {
	if (Unit.levels[panel.selected] > 0) {
		GameCanvas.fadeEffect.listReady = false;

		byte amount = LookupTables.rowData[GameCanvas.mainMenu.player.viewMode][panel.selected - 4];

int totalCost;
if ((totalCost = LookupTables.getIndexValue(panel.selected,
					Unit.levels[panel.selected])) > GameCanvas.mainMenu.player.mp) {
			// Show the shortage message only once until an affordable use resets it.
if (!panel.busy) {
				GameScreen screen = GameCanvas.mainMenu;
				char[] cs = "".toCharArray();
				cs[8] ^= 0xe58;
				screen.addMessage(new Message(
							"",
					StringDecoderA.decode(
						cs,27186 << 16 | 0x468e)));
				panel.busy = true;
			}
			return;
		}
// An affordable use clears busy, so a later shortage shows its message again.
panel.busy = false;

		// With a target of tier 0, slot 6 sends an order for the target's rank; other slots deduct
		// mp and open unit actions on the target, passing true when the moveMasks value is 1.
		if (GameCanvas.mainMenu.target != null
					&& GameCanvas.mainMenu.target.tier == 0) {
			if (panel.selected == 6) {
				Network.getInstance().sendOrder(GameCanvas.mainMenu.target.rank,
					(byte) 0, amount, (short) 0);
				GameCanvas.mainMenu.player.mp -= totalCost;
				return;
			}
			GameCanvas.mainMenu.player.mp -= totalCost;
						// With repeat set, this slot becomes the active one only when no slot is
						// active (-1) or this slot already is.
						if (repeat
								&& (GameCanvas.mainMenu.activeSlot == -1 || GameCanvas.mainMenu.activeSlot == panel.selected)) {
						GameCanvas.mainMenu.activeSlot = panel.selected;
			}
panel.showUnitActions(GameCanvas.mainMenu.player,
					GameCanvas.mainMenu.target,
					amount,
					LookupTables.moveMasks[GameCanvas.mainMenu.player.viewMode][panel.selected - 4] == 1);
			return;
		}
// Without such a target, slot 6 is refused with a message, and every other slot deducts mp and
// sends an order for the player's own rank.
if (panel.selected != 6) {
			GameCanvas.mainMenu.player.mp -= totalCost;
						if (repeat
								&& (GameCanvas.mainMenu.activeSlot == -1 || GameCanvas.mainMenu.activeSlot == panel.selected)) {
						GameCanvas.mainMenu.activeSlot = panel.selected;
			}
			Network.getInstance()
				.sendOrder(GameCanvas.mainMenu.player.rank,
					(byte) 0, amount, (short) 0);
			return;
		}
		char[] cs = "".toCharArray();
		cs[12] ^= 0xcfe;
		GameCanvas.showText(StringDecoderA.decode(
			cs,19496 << 16 | 0x6ba3));
		return;
	}
	char[] cs = "".toCharArray();
	cs[2] ^= 0x7a96;
	GameCanvas.showText(StringDecoderA.decode(
		cs,32732 << 16 | 0x38b7));
	}
}
