/*
 * A menu action that submits a join request for the selected lobby unit and its chosen item slots.
 * run clears the session selection and then branches. With no army items or no selected unit, it
 * shows a prompt with a handler bound to this action. For join modes 0, 2, 3 and 4, once slotA is
 * set, it sends a request through Network, records lastPhase and either advances or shows a
 * message; mode 4 also needs slotB and builds its own packet. For other modes it copies slots A to
 * C into LobbyState and opens a list of 15 menu entries. All input comes from static LobbyState
 * fields and the session's joinMode.
 */
package unnamed;

import java.util.Vector;

public final class JoinAction implements Action
{
    /**
     * Lobby session whose selectedIndex, joinMode, phase and lastPhase this action reads and
     * writes.
     */
    final LobbyState session;

    JoinAction(LobbyState session)
    {
        this.session = session;
    }

    public final void run()
    {
        // Cleared before any branch, so even the early returns leave selectedIndex at -1.
        this.session.selectedIndex = -1;
        if (LobbyState.armyItems.size() <= 0)
        {
            char[] encoded = ("").toCharArray();
            encoded[9] ^= 0x77ce;
            GameCanvas.showPrompt(StringDecoder.decode(encoded, 21585 << 16 | 30844), new LeaveHandler(this));
            return;
        }
        if (LobbyState.selectedUnit != null)
        {
            // Modes 0, 2, 3 and 4 send a request directly; any other mode goes on to the slot menu
            // further down.
            if (this.session.joinMode == 0 || this.session.joinMode == 2 || this.session.joinMode == 3 || this.session.joinMode == 4)
            {
                if (LobbyState.slotA != null)
                {
                    if (this.session.joinMode == 0)
                    {
                        // Mode 0 sends request code 1, mode 2 sends 2 and mode 3 sends 3. Each
                        // carries the unit level, slot A's item id and its flag as 1 or 0.
                        Network.getInstance().sendJoinRequest(LobbyState.selectedUnit.level, 1, LobbyState.slotA.itemId, LobbyState.slotA.flagged ? 1 : 0);
                        this.session.lastPhase = this.session.phase;
                        // Only mode 0 advances the session; the other direct modes stay in place
                        // and show a message.
                        this.session.advance();
                        return;
                    }
                    if (this.session.joinMode == 2)
                    {
                        Network.getInstance().sendJoinRequest(LobbyState.selectedUnit.level, 2, LobbyState.slotA.itemId, LobbyState.slotA.flagged ? 1 : 0);
                        this.session.lastPhase = this.session.phase;
                        char[] encoded = ("").toCharArray();
                        encoded[1] ^= 0x5f0d;
                        GameCanvas.showText(StringDecoder.decode(encoded, 23267 << 16 | 15009));
                        return;
                    }
                    if (this.session.joinMode == 4)
                    {
                        if (LobbyState.slotB != null)
                        {
                            Network network = Network.getInstance();
                            short level = LobbyState.selectedUnit.level;
                            short idA = LobbyState.slotA.itemId;
                            int flagA = LobbyState.slotA.flagged ? 1 : 0;
                            short idB = LobbyState.slotB.itemId;
                            int flagB = LobbyState.slotB.flagged ? 1 : 0;
                            // join request carrying both selected slots
                            Packet packet = new Packet((byte) -68);
                            try
                            {
                                packet.output().writeByte(5);
                                packet.output().writeShort(level);
                                packet.output().writeShort(idA);
                                packet.output().writeByte(flagA);
                                packet.output().writeShort(idB);
                                packet.output().writeByte(flagB);
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            // Sent even if a write above failed, in which case the packet holds
                            // only what was written before the exception.
                            network.connection.send(packet);
                            this.session.lastPhase = this.session.phase;
                            char[] encoded = ("").toCharArray();
                            encoded[5] ^= 0x6d10;
                            GameCanvas.showText(StringDecoder.decode(encoded, 2268 << 16 | 188));
                        } else
                        {
                            char[] encoded = ("").toCharArray();
                            encoded[8] ^= 0x5829;
                            GameCanvas.showPrompt(StringDecoder.decode(encoded, 1599 << 16 | 4976), new RetryHandler(this));
                        }
                        return;
                    } else
                    {
                        Network.getInstance().sendJoinRequest(LobbyState.selectedUnit.level, 3, LobbyState.slotA.itemId, LobbyState.slotA.flagged ? 1 : 0);
                        this.session.lastPhase = this.session.phase;
                        char[] encoded = ("").toCharArray();
                        encoded[3] ^= 0x4267;
                        GameCanvas.showText(StringDecoder.decode(encoded, 1588 << 16 | 18709));
                        return;
                    }
                }
                // slotA is unset: mode 4 gets a different prompt than modes 0, 2 and 3, and both
                // use ModeHandler.
                String message;
                if (this.session.joinMode == 4)
                {
                    char[] encoded = ("").toCharArray();
                    encoded[7] ^= 0xa34;
                    message = StringDecoder.decode(encoded, 26615 << 16 | 29183);
                } else
                {
                    char[] encoded = ("").toCharArray();
                    encoded[6] ^= 0x52e7;
                    message = StringDecoder.decode(encoded, 1285 << 16 | 21348);
                }
                GameCanvas.showPrompt(message, new ModeHandler(this));
                return;
            }
            // The remaining modes also need slotA before the menu can open.
            if (LobbyState.slotA == null)
            {
                char[] encoded = ("").toCharArray();
                encoded[1] ^= 0x316a;
                GameCanvas.showPrompt(StringDecoder.decode(encoded, 27956 << 16 | 16572), new JoinPromptHandler(this));
                return;
            }
            // values and flags are parallel string lists with three entries each: index 0 for slot
            // A, 1 for B and 2 for C. An empty slot gets decoded placeholder strings and is
            // recorded in LobbyState as id -1, unflagged.
            Vector values = new Vector();
            Vector flags = new Vector();
            values.addElement((new StringBuffer(String.valueOf(LobbyState.slotA.itemId))).toString());
            flags.addElement((new StringBuffer(String.valueOf(LobbyState.slotA.flagged ? 1 : 0))).toString());
            LobbyState.aFlagged = LobbyState.slotA.flagged;
            LobbyState.aId = LobbyState.slotA.itemId;
            if (LobbyState.slotB != null)
            {
                values.addElement((new StringBuffer(String.valueOf(LobbyState.slotB.itemId))).toString());
                flags.addElement((new StringBuffer(String.valueOf(LobbyState.slotB.flagged ? 1 : 0))).toString());
                LobbyState.bFlagged = LobbyState.slotB.flagged;
                LobbyState.bId = LobbyState.slotB.itemId;
            } else
            {
                char[] encoded = ("").toCharArray();
                encoded[0] ^= 0x5b18;
                values.addElement(StringDecoder.decode(encoded, 30303 << 16 | 27501));
                char[] encoded1 = ("").toCharArray();
                encoded1[0] ^= 0x3cbc;
                flags.addElement(StringDecoder.decode(encoded1, 1956 << 16 | 9470));
                LobbyState.bFlagged = false;
                LobbyState.bId = -1;
            }
            if (LobbyState.slotC != null)
            {
                values.addElement((new StringBuffer(String.valueOf(LobbyState.slotC.itemId))).toString());
                flags.addElement((new StringBuffer(String.valueOf(LobbyState.slotC.flagged ? 1 : 0))).toString());
                LobbyState.cFlagged = LobbyState.slotC.flagged;
                LobbyState.cId = LobbyState.slotC.itemId;
            } else
            {
                char[] encoded = ("").toCharArray();
                encoded[0] ^= 0x4bb6;
                values.addElement(StringDecoder.decode(encoded, 12245 << 16 | 14367));
                char[] encoded1 = ("").toCharArray();
                encoded1[0] ^= 0x4d60;
                flags.addElement(StringDecoder.decode(encoded1, 19984 << 16 | 19283));
                LobbyState.cFlagged = false;
                LobbyState.cId = -1;
            }
            LobbyState.unitLevel = LobbyState.selectedUnit.level;
            Vector options = new Vector();
            // Builds entries for counts 1 to 15. Each label is a decoded prefix followed by the
            // count, and its ShowListAction receives this action, both lists and that count.
            for (int i = 1; i <= 15; i++)
            {
                int count = i;
                char[] encoded = ("").toCharArray();
                encoded[4] ^= 0x54db;
                MenuItem item = new MenuItem(new StringBuffer(StringDecoder.decode(encoded, 31555 << 16 | 26050)).append(i).toString(), new ShowListAction(this, values, count, flags));
                options.addElement(item);
            }

            // Hands the entries over with argument 3 and clears activeOverlay.
            GameCanvas.fadeEffect.setItems(options, 3);
            GameCanvas.activeOverlay = null;
            return;
        } else
        {
            // No unit is selected, so a prompt with ErrorHandler is shown instead.
            char[] encoded = ("").toCharArray();
            encoded[17] ^= 0x1817;
            GameCanvas.showPrompt(StringDecoder.decode(encoded, 17189 << 16 | 1164), new ErrorHandler(this));
            return;
        }
    }
}
