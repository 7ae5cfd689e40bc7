/*
 * Handles a select press on a grid whose cursor maps to a slot index three wide. Columns below 3
 * address the player's owned units, followed by pending item stacks; the other columns address
 * other units or the owner's entries. The screen code at MenuScreen.stateIndex picks the effect:
 * 22 shows unit info and 23 starts or confirms a placement.
 */
package unnamed;

public final class GridSelectCommand implements Action {
    private MenuScreen owner;

    GridSelectCommand(MenuScreen mscreen) {
        this.owner = mscreen;
    }

    public final void run() {
        // Row times 3 plus column. For example, with 6 columns cursor 7 is row 1, column 1, which
        // gives position 4.
        int position = this.owner.cursor / this.owner.columns * 3 + this.owner.cursor % this.owner.columns;
        GameUnit unit = null;
        if(this.owner.cursor % this.owner.columns < 3) {
            if(position < Unit.ownedUnits.size()) {
                GameUnit owned = (GameUnit)Unit.ownedUnits.elementAt(position);
                if(MenuScreen.codes[MenuScreen.stateIndex] == 22) {
                    GameCanvas.mainMenu.renderer.showUnitInfo(owned.level);
                } else if(MenuScreen.codes[MenuScreen.stateIndex] == 23) {
                    if(owned.isLocked) {
                        char[] cs = "".toCharArray();
                        cs[21] ^= 0x5ebf;
                        GameCanvas.showText(StringDecoderA.decode(cs, 5278 << 16 | 0x104f));
                        return;
                    }

                    this.owner.promptPlacement(owned, (short)-1);
                }
            } else if(position < Unit.ownedUnits.size() + Walker.pending.size() && MenuScreen.codes[MenuScreen.stateIndex] == 23) {
                ItemStack stack = (ItemStack)Walker.pending.elementAt(position - Unit.ownedUnits.size());
                this.owner.promptPlacement((GameUnit) null, stack.itemId);
            }
        } else {
            owner.clampScroll2();
            if(MenuScreen.codes[MenuScreen.stateIndex] == 22 && position - 3 < Unit.otherUnits.size()) {
                GameUnit other = (GameUnit)Unit.otherUnits.elementAt(position - 3);
                GameCanvas.mainMenu.renderer.showOtherUnitInfo(other.level);
            } else if(MenuScreen.codes[MenuScreen.stateIndex] == 23 && position - 3 < this.owner.entries.size()) {
                Card card = null;
                if(this.owner.entries.elementAt(position - 3) instanceof GameUnit) {
                    unit = (GameUnit)this.owner.entries.elementAt(position - 3);
                } else {
                    card = (Card)this.owner.entries.elementAt(position - 3);
                }

                this.owner.confirmPlacement(unit, card != null?card.itemId:(short)-1, 0, false);
            }
        }

    }
}
