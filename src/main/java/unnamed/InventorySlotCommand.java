/*
 * Runs a slot action on the inventory grid, moving units and item cards between the player's owned
 * units, the screen's item stacks in entries2 and the Walker.entries list, and telling Network of
 * each move. Kind 4 picks a unit or takes one card from a stack. Index 1 with another kind clears
 * the selected unit, and other kinds return a card from Walker.entries to the stacks. Every path
 * that does not return early then resizes the grid to the new counts and pulls the cursor and
 * scroll back into range.
 */
package unnamed;

public final class InventorySlotCommand implements Action {
    private MenuScreen owner;
    private final int kind;
    private final int index;

    InventorySlotCommand(MenuScreen mscreen, int kind, int index) {
        this.owner = mscreen;
        this.kind = kind;
        this.index = index;
    }

    public final void run() {
        int position;
        if(this.kind == 4) {
            if(this.index < Unit.ownedUnits.size()) {
                GameUnit unit;
                // A unit with lock minutes left is refused with a message, and nothing else
                // changes.
                if((unit = (GameUnit)Unit.ownedUnits.elementAt(this.index)).lockMinutes > 0) {
                    char[] cs = "".toCharArray();
                    cs[2] ^= 0x35e9;
                    GameCanvas.showText(StringDecoder.decode(cs, 30254 << 16 | 0x17ee));
                    return;
                } else {
                    // The unit becomes player.loadingA only when no unit is loaded and this one is
                    // not locked. The tab and the server selection below happen either way.
                    if(GameCanvas.mainMenu.player.loadingA == null && !unit.isLocked) {
                        GameCanvas.mainMenu.player.loadingA = unit;
                        UnitStats stats;
                        // Attack values 3 to 7 send a unit command carrying attack and defense and
                        // open an empty dialog. Any other value instead sets the screen icon from
                        // the sprite cache entry keyed by the stats' health.
                        if((stats = GameResources.findItemGroup((int)unit.typeId)).attack >= 3 && stats.attack <= 7) {
                            if(stats.attack >= 3 && stats.attack < 8) {
                                Network.getInstance().sendUnitCommand(2, stats.attack, stats.defense, (byte)0);
                                GameCanvas.showEmptyDialog();
                            }
                        } else {
                            this.owner.icon = SpriteCache.getEntry(stats.health).image;
                        }
                    }

                    MenuScreen.setActiveTab(this.owner, this.index);
                    Network.getInstance().selectUnit(unit.level);
                }
            } else if(Walker.entries.size() >= 8) {
                char[] cs = "".toCharArray();
                cs[6] ^= 0x2907;
                GameCanvas.showText(StringDecoder.decode(cs, 6891 << 16 | 0x38ac));
                return;
            } else if((position = this.index - Unit.ownedUnits.size()) < this.owner.entries2.size()) {
                ItemStack stack;
                Card card;
                (card = new Card((stack = (ItemStack)this.owner.entries2.elementAt(position)).itemId)).typeId = stack.typeId;
                boolean restricted = false;
                // Under screen code 21, while Walker.entries is empty, card types up to 7 and
                // types 155 and 156 are refused.
                if(MenuScreen.codes[MenuScreen.stateIndex] == 21 && Walker.entries.size() == 0 && (card.typeId <= 7 || card.typeId == 155 || card.typeId == 156)) {
                    restricted = true;
                }

                if(!restricted) {
                    // Once Unit.countLowItems reports one or more, another card of type below 5 is
                    // refused. Likewise, once countHighItems reports one or more, cards of type 8
                    // and up other than 155 and 156 are refused.
                    if(Unit.countLowItems() >= 1 && stack.typeId < 5) {
                        char[] cs = "".toCharArray();
                        cs[29] ^= 0x11d8;
                        GameCanvas.showText(StringDecoder.decode(cs, 31838 << 16 | 0x1520));
                        return;
                    }

                    if(Unit.countHighItems() >= 1 && stack.typeId >= 8 && stack.typeId != 155 && stack.typeId != 156) {
                        char[] cs = "".toCharArray();
                        cs[15] ^= 0x4883;
                        GameCanvas.showText(StringDecoder.decode(cs, 3168 << 16 | 0x60fe));
                        return;
                    }

                    Walker.entries.addElement(card);
                    // Taking a card uses one from its stack, and a stack whose count reaches zero
                    // is removed from entries2.
                    --stack.count;
                    if(stack.count == 0) {
                        this.owner.entries2.removeElement(stack);
                    }

                    // Direction 0 here, while the return path below sends 1.
                    Network.getInstance().moveItem(card.itemId, (byte)0);
                } else {
                    char[] cs = "".toCharArray();
                    cs[13] ^= 0x5ca9;
                    GameCanvas.showText(StringDecoder.decode(cs, 27606 << 16 | 0x798e));
                }
            }
        } else if(this.index == 1) {
            // -1 marks no active tab, as set below. Otherwise the selected unit is sent to
            // selectUnit again, the tab is reset, and loadingA and the icon are cleared.
            if(MenuScreen.getActiveTab(this.owner) != -1) {
                GameUnit selected = (GameUnit)Unit.ownedUnits.elementAt(MenuScreen.getActiveTab(this.owner));
                Network.getInstance().selectUnit(selected.level);
                MenuScreen.setActiveTab(this.owner, -1);
                GameCanvas.mainMenu.player.loadingA = null;
                this.owner.icon = null;
            }
        } else if((position = (this.kind << 1) + this.index / 2) < Walker.entries.size()) {
            boolean merged = false;
            Card card = (Card)Walker.entries.elementAt(position);
            Walker.entries.removeElement(card);
            int size = this.owner.entries2.size();

            ItemStack stack;
            // The card goes back onto the first stack of the same type. If none matches, it starts
            // a new stack that keeps the card's item id.
            for(int i = 0; i < size; ++i) {
                if((stack = (ItemStack)this.owner.entries2.elementAt(i)).typeId == card.typeId) {
                    ++stack.count;
                    merged = true;
                    break;
                }
            }

            if(!merged) {
                (stack = new ItemStack(card.typeId)).itemId = card.itemId;
                this.owner.entries2.addElement(stack);
            }

            Network.getInstance().moveItem(card.itemId, (byte)1);
        }

        // Recompute the grid width, then keep cursor and scroll inside it
        int column = this.owner.cursor % this.owner.columns;
        int row = this.owner.cursor / this.owner.columns;
        // The grid width is the owned unit count plus the stack count, with at least 6 columns.
        this.owner.columns = Unit.ownedUnits.size() + this.owner.entries2.size();
        if(this.owner.columns < 6) {
            this.owner.columns = 6;
        }

        if(column >= this.owner.columns) {
            column = this.owner.columns - 1;
        }

        // The row is kept and the column clamped. For example, with 8 columns cursor 15 is row 1,
        // column 7; if the width drops to 6, the column becomes 5 and the cursor 11.
        this.owner.cursor = row * this.owner.columns + column;
        // MenuScreen.gold holds the largest scroll offset: the grid's pixel width minus the view
        // width plus 6, never below 0. For example, 10 columns of 20 px in a 150 px view give 56.
        MenuScreen.gold = this.owner.columns * this.owner.cellWidth - this.owner.width + 6;
        if(MenuScreen.gold < 0) {
            MenuScreen.gold = 0;
        }

        // A scroll offset past that limit is pulled back to it, and activeTab2 is set to the same
        // value.
        if(MenuScreen.scrollX2 > MenuScreen.gold) {
            MenuScreen.scrollX2 = MenuScreen.activeTab2 = MenuScreen.gold;
        }

    }
}
