/*
 * Uses the skill in the slot under the MenuScreen cursor. The slot needs a level above zero in
 * Unit.levels, and its MP cost from LookupTables is checked against the player's mp. The skill is
 * then either sent to the server with useSkill or turned into unit options against the current
 * target. The owner's shown flag stops the lack-of-mp message from being added again on repeated
 * presses until a use gets through.
 */
package unnamed;

public final class ItemUseCommand implements Action {
    private MenuScreen owner;
    private final boolean force;

    ItemUseCommand(MenuScreen mscreen, boolean force) {
        this.owner = mscreen;
        this.force = force;
    }

    public final void run() {
        if(Unit.levels[this.owner.cursor] > 0) {
            GameCanvas.fadeEffect.listReady = false;
            // Cursor 4 maps to entry 0 of the row for the player's viewMode. This byte is passed
            // on as the cost argument to the server call or to the options.
            byte cost = LookupTables.rowData[GameCanvas.mainMenu.player.viewMode][this.owner.cursor - 4];
            int need;
            if((need = LookupTables.getIndexValue(this.owner.cursor, Unit.levels[this.owner.cursor])) > GameCanvas.mainMenu.player.mp) {
                if(!this.owner.shown) {
                    char[] cs = "".toCharArray();
                    cs[9] ^= 0xece;
                    GameCanvas.mainMenu.addMessage(new Message("", StringDecoderA.decode(cs, 1146 << 16 | 0x7027)));
                    this.owner.shown = true;
                }

            } else {
                this.owner.shown = false;
                // With a target of tier 0, slot 6 sends useSkill at the target's rank. Other slots
                // spend mp and build unit options, with the move flag true when moveMasks holds 1.
                if(GameCanvas.mainMenu.target != null && GameCanvas.mainMenu.target.tier == 0) {
                    if(this.owner.cursor == 6) {
                        Network.getInstance().useSkill(GameCanvas.mainMenu.target.rank, (byte)0, cost, (short)0);
                        GameCanvas.mainMenu.player.mp -= need;
                    } else {
                        GameCanvas.mainMenu.player.mp -= need;
                        // With force set, activeSlot takes this cursor only when it is free (-1)
                        // or already holds this slot.
                        if(this.force && (GameCanvas.mainMenu.activeSlot == -1 || GameCanvas.mainMenu.activeSlot == this.owner.cursor)) {
                            GameCanvas.mainMenu.activeSlot = this.owner.cursor;
                        }

                        this.owner.addUnitOptions(GameCanvas.mainMenu.player, GameCanvas.mainMenu.target, cost, LookupTables.moveMasks[GameCanvas.mainMenu.player.viewMode][this.owner.cursor - 4] == 1);
                    }
                } else if(this.owner.cursor == 6) {
                    char[] cs = "".toCharArray();
                    cs[35] ^= 0x3d87;
                    GameCanvas.showText(StringDecoderA.decode(cs, 10041 << 16 | 0x4c65));
                } else {
                    GameCanvas.mainMenu.player.mp -= need;
                    if(this.force && (GameCanvas.mainMenu.activeSlot == -1 || GameCanvas.mainMenu.activeSlot == this.owner.cursor)) {
                        GameCanvas.mainMenu.activeSlot = this.owner.cursor;
                    }

                    Network.getInstance().useSkill(GameCanvas.mainMenu.player.rank, (byte)0, cost, (short)0);
                }
            }
        } else {
            char[] cs = "".toCharArray();
            cs[7] ^= 0xf59;
            GameCanvas.showText(StringDecoderA.decode(cs, 11885 << 16 | 0x4718));
        }
    }
}
