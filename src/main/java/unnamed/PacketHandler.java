/*
 * Decodes incoming packets by their signed type code and applies each one to the client's shared
 * static state: the main menu, the game screen, resource tables, sprite caches and record storage.
 * A single instance, obtained through getInstance, receives each Command2 in handle. handle reads
 * the packet's fields one after another from pkt.data(), in an order fixed for each type, and then
 * calls the screen or table that owns the data. Most cases end with return. Two type codes instead
 * break out of the switch and end by passing one more string to showServerMessage. Any exception
 * while reading or applying a packet is caught at the end of handle, so one malformed packet is
 * dropped and later packets are still handled. clampToBounds and categoryOf are small helpers that
 * two of the cases use.
 */
package unnamed;

import game.GameMidlet;

import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The class is final and reached through one static instance. Nearly every case writes into static
 * fields or into singletons of other classes, so the order in which packets arrive matters far
 * more than any state held by this object.
 */
public final class PacketHandler extends BaseHandler {

    /**
     * Created lazily by getInstance and set back to null by clears. After clears, the next
     * getInstance call builds a fresh handler.
     */
    private static PacketHandler instance;

    static {
        // Runs once, when the class is first initialized and before instance can be read. It
        // passes 27 to Static.regClass and then calls the empty cinitclone hook.
        Static.regClass(27);
        cinitclone();
    }

    /**
     * Returns the shared handler, creating it on the first call and again on the first call after
     * clears.
     */
    public static PacketHandler getInstance() {
        if (instance == null) {
            instance = new PacketHandler();
        }
        return instance;
    }

    /**
     * Dispatches one packet. The switch picks a branch by pkt.type, and that branch consumes its
     * fields from pkt.data() in wire order. Any exception thrown by a read or by a called screen
     * falls to the catch at the end. The stream is read strictly in sequence, so adding, removing
     * or reordering a read in one branch shifts every later field of that packet. A field must
     * therefore still be read when its value is ignored, which several branches do.
     */
    public final void handle(Command2 pkt) {
        try {
            Object obj = null;
            // Negative and positive codes are handled the same way. Codes without a case reach
            // default and are ignored without reading anything.
            switch (pkt.type) {
                case -76:
                    // Many codes hand the whole packet to a reader in another class. That reader
                    // then decides the order of the remaining fields, and this method reads
                    // nothing more for those codes.
                    GameScreen.handleNoticePacket(pkt);
                    return;
                case -75:
                    GameCanvas.mainMenu.readTimedEffect(pkt);
                    return;
                case -74:
                    GameCanvas.mainMenu.readNamePacket(pkt);
                    return;
                case -73:
                    GameScreen.handleEffectPacket(pkt);
                    return;
                case -71:
                    GameCanvas.mainMenu.handleSpawnBatch(pkt);
                    return;
                case -70:
                    GameCanvas.mainMenu.handleGroupPacket(pkt);
                    return;
                case -69:
                    GameCanvas.mainMenu.handleEffectUpdate(pkt);
                    return;
                case -68:
                    GameCanvas.mainMenu.handleCommandPacket(pkt);
                    return;
                case -67:
                    GameScreen.forwardPacket(pkt);
                    return;
                case -66:
                    GameScreen.readQuestText(pkt);
                    return;
                case -65:
                    // The inner catch keeps a short or broken status packet away from the outer
                    // catch, so no stack trace is printed. All three values are read before any is
                    // applied, so a partial packet changes nothing.
                    try {
                        short unitId = pkt.data().readShort();
                        short value = pkt.data().readShort();
                        byte kind = pkt.data().readByte();
                        // The argument order matches the read order: unit id, then value, then
                        // kind.
                        GameCanvas.mainMenu.applyUnitStatus(unitId, value, kind);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                case -64:
                    GameCanvas.mainMenu.handleBannerPacket(pkt);
                    return;
                case -63:
                    // loadData runs before activate, so the list screen is filled before it is
                    // shown.
                    TabbedListScreen.getInstance().loadData(pkt);
                    TabbedListScreen.getInstance().activate();
                    return;
                case -62:
                    {
                        byte mode;
                        // The first byte selects the board action. Mode 0 opens the board and
                        // loads it from the rest of the packet, mode 1 replaces the text of one
                        // entry, mode 2 has its own branch below, and any other value is ignored
                        // after that one byte.
                        if ((mode = pkt.data().readByte()) == 0) {
                            // Here activate comes before loadFrom, the reverse of the list screen
                            // above. The board is shown first and then filled from the remaining
                            // bytes.
                            ItemBoardScreen.getInstance().activate();
                            ItemBoardScreen.getInstance().loadFrom(pkt);
                            return;
                        }
                        if (mode == 1) {
                            byte index = pkt.data().readByte();
                            String title = pkt.data().readUTF();
                            byte lineCount;
                            // The line count is a signed byte, so a wire value above 127 arrives
                            // negative. Creating the array then throws NegativeArraySizeException,
                            // which sends the packet to the outer catch. The same holds for every
                            // byte-sized count in this method.
                            String[] lines = new String[lineCount = pkt.data().readByte()];
                            for (byte i = 0; i < lineCount; i++) {
                                lines[i] = pkt.data().readUTF();
                            }
                            // index picks the entry on the board. The title and the lines read
                            // above replace what that entry shows.
                            ItemBoardScreen.getInstance().showTextFor(index, title, lines);
                            return;
                        }
                        if (mode == 2) {
                            char[] message = "".toCharArray();
                            message[19] ^= 0x1ba9;
                            GameCanvas.showText(AesKeyWorker.decryptString(message, 28879 << 16 | 0x312c));
                            ItemBoardScreen.getInstance().reset();
                            GameCanvas.mainMenu.onShow();
                            return;
                        }
                        return;
                    }
                case -61:
                    {
                        // Five fixed fields come first, then one optional byte.
                        byte kind = pkt.data().readByte();
                        byte slot = pkt.data().readByte();
                        byte state = pkt.data().readByte();
                        short itemId = pkt.data().readShort();
                        byte count = pkt.data().readByte();
                        byte extra = 0;
                        // The trailing extra byte is optional. If reading it throws, extra keeps 0
                        // and the trade window still opens.
                        try {
                            extra = pkt.data().readByte();
                        } catch (Exception e) {}
                        // The constant 1000 is passed as the first argument. state is read third
                        // but passed fifth, after itemId, so the wire order and the parameter
                        // order differ here.
                        GameCanvas.mainMenu.openTradeWindow((short) 1000, kind, slot, itemId, state, count, extra);
                        return;
                    }
                case -60:
                    // One string is appended as a single chat line.
                    GameScreen.addChatLine(pkt.data().readUTF());
                    return;
                case -59:
                    {
                        // Each record is a fixed run of fields for one map object. Tile
                        // coordinates arrive as bytes and are turned into pixels by shifting left
                        // four bits, so tile 3 becomes 48 and tile 10 becomes 160.
                        byte count = pkt.data().readByte();
                        for (byte i = 0; i < count; i++) {
                            byte kind = pkt.data().readByte();
                            byte objectId = pkt.data().readByte();
                            String name = pkt.data().readUTF();
                            byte level = pkt.data().readByte();
                            int hp = pkt.data().readInt();
                            byte tileX = pkt.data().readByte();
                            byte tileY = pkt.data().readByte();
                            boolean visible = pkt.data().readBoolean();
                            byte frame = pkt.data().readByte();
                            byte direction = pkt.data().readByte();
                            // The name is passed twice, filling two parameters with the same text.
                            GameCanvas.mainMenu.addMapObject(kind, objectId, tileX << 4, tileY << 4, name, name, level, hp,
                                    visible, frame, direction);
                        }
                        // After the batch, the map bounds are recomputed over all entities.
                        // Minimum x and y start at 5000 and shrink; maximum x and y start at -1
                        // and grow. clampToBounds counts only sprites whose tier is 10, so with
                        // none of those present, minX and minY stay 5000 and maxX and maxY stay
                        // -1.
                        GameCanvas.mainMenu.minX = (short) clampToBounds(GameCanvas.mainMenu.entities, (byte) 0, 5000);
                        GameCanvas.mainMenu.minY = (short) clampToBounds(GameCanvas.mainMenu.entities, (byte) 1, 5000);
                        GameCanvas.mainMenu.maxX = (short) clampToBounds(GameCanvas.mainMenu.entities, (byte) 2, -1);
                        GameCanvas.mainMenu.maxY = (short) clampToBounds(GameCanvas.mainMenu.entities, (byte) 3, -1);
                        return;
                    }
                case -57:
                    {
                        // A nonzero first byte carries the artwork for one mount type. Zero
                        // carries a mount or dismount of one unit.
                        if (pkt.data().readByte() != 0) {
                            byte mountType = pkt.data().readByte();
                            short size;
                            // The image length is a signed short, so the image holds at most 32767
                            // bytes. The frame speed byte is read before the bytes are decoded.
                            byte[] imageData = new byte[size = pkt.data().readShort()];
                            pkt.data().read(imageData, 0, size);
                            Mount.frameSpeeds[mountType] = pkt.data().readByte();
                            // If decodeImage returns null, getWidth on the next line throws and
                            // the outer catch ends the packet. In that case frameSpeeds for the
                            // type has already been updated.
                            Mount.images[mountType] = GameResources.decodeImage(imageData);
                            Mount.widths[mountType] = Mount.images[mountType].getWidth();
                            // Each of the three frame tables is four rows by count columns. The
                            // bytes arrive column by column, four per frame. With a count of 2,
                            // rows 0 to 3 of frame 0 are read first, then rows 0 to 3 of frame 1.
                            byte idleCount = pkt.data().readByte();
                            Mount.idleFrames[mountType] = new byte[4][idleCount];
                            for (int i = 0; i < Mount.idleFrames[mountType][0].length; i++) {
                                Mount.idleFrames[mountType][0][i] = pkt.data().readByte();
                                Mount.idleFrames[mountType][1][i] = pkt.data().readByte();
                                Mount.idleFrames[mountType][2][i] = pkt.data().readByte();
                                Mount.idleFrames[mountType][3][i] = pkt.data().readByte();
                            }
                            byte walkCount = pkt.data().readByte();
                            Mount.walkFrames[mountType] = new byte[4][walkCount];
                            for (int i = 0; i < Mount.walkFrames[mountType][0].length; i++) {
                                Mount.walkFrames[mountType][0][i] = pkt.data().readByte();
                                Mount.walkFrames[mountType][1][i] = pkt.data().readByte();
                                Mount.walkFrames[mountType][2][i] = pkt.data().readByte();
                                Mount.walkFrames[mountType][3][i] = pkt.data().readByte();
                            }
                            byte actionCount = pkt.data().readByte();
                            Mount.actionFrames[mountType] = new byte[4][actionCount];
                            for (int i = 0; i < Mount.actionFrames[mountType][0].length; i++) {
                                Mount.actionFrames[mountType][0][i] = pkt.data().readByte();
                                Mount.actionFrames[mountType][1][i] = pkt.data().readByte();
                                Mount.actionFrames[mountType][2][i] = pkt.data().readByte();
                                Mount.actionFrames[mountType][3][i] = pkt.data().readByte();
                            }
                            // The two drawing offsets are the last bytes of the artwork record.
                            Mount.offsetsX[mountType] = pkt.data().readByte();
                            Mount.offsetsY[mountType] = pkt.data().readByte();
                            return;
                        }
                        // The mount state record is a flag, a unit id and a mount type.
                        boolean mounted = pkt.data().readBoolean();
                        short unitId = pkt.data().readShort();
                        byte mountType = pkt.data().readByte();
                        // The local player is matched by comparing its rank field with the unit
                        // id. Other units are looked up with findUnit, and an id that is not found
                        // is ignored.
                        if (GameCanvas.mainMenu.player.rank == unitId) {
                            GameCanvas.mainMenu.player.mounted = mounted;
                            if (mounted) {
                                GameCanvas.mainMenu.player.mount = new Mount();
                                GameCanvas.mainMenu.player.mount.type = mountType;
                                // Mounting adds an effect five pixels above the unit's position.
                                // It sets mountEffectEnd to the current time in whole seconds plus
                                // five, so at 1000000 seconds the end is 1000005.
                                GameCanvas.mainMenu.player.mountEffect = new Effect(GameCanvas.mainMenu.player.posX,
                                        GameCanvas.mainMenu.player.posY - 5, (short) 1, (byte) 1, false);
                                GameCanvas.mainMenu.player.mountEffectEnd = System.currentTimeMillis() / 1000L + 5L;
                            } else if (GameCanvas.mainMenu.player.mount != null) {
                                GameCanvas.mainMenu.player.mount = null;
                            }
                        } else {
                            Unit unit;
                            if ((unit = (Unit) GameCanvas.mainMenu.findUnit(unitId)) != null) {
                                unit.mounted = mounted;
                                if (mounted) {
                                    unit.mount = new Mount();
                                    unit.mount.type = mountType;
                                    unit.mountEffect = new Effect(unit.posX, unit.posY - 5, (short) 1, (byte) 1, false);
                                    unit.mountEffectEnd = System.currentTimeMillis() / 1000L + 5L;
                                } else if (unit.mount != null) {
                                    unit.mount = null;
                                }
                            }
                        }
                        // the mount's artwork is fetched on first use
                        if (Mount.images[mountType] == null) {
                            // The request is made for any unit id, including one that was not
                            // found, and on a dismount too, as long as no image is stored for the
                            // type.
                            GameCanvas.mainMenu.requests.requestMount(mountType, unitId);
                            return;
                        }
                        return;
                    }
                case -56:
                    {
                        byte count;
                        // Two lists with the same record layout follow each other: an id short, a
                        // level byte, a name and a kind byte. Both lists are passed together to
                        // showRankings.
                        RankEntry[] entries = new RankEntry[count = pkt.data().readByte()];
                        for (int i = 0; i < count; i++) {
                            entries[i] = new RankEntry();
                            entries[i].id = pkt.data().readShort();
                            entries[i].level = pkt.data().readByte();
                            entries[i].name = pkt.data().readUTF();
                            entries[i].kind = pkt.data().readByte();
                        }
                        byte otherCount;
                        RankEntry[] otherEntries = new RankEntry[otherCount = pkt.data().readByte()];
                        for (int i = 0; i < otherCount; i++) {
                            otherEntries[i] = new RankEntry();
                            otherEntries[i].id = pkt.data().readShort();
                            otherEntries[i].level = pkt.data().readByte();
                            otherEntries[i].name = pkt.data().readUTF();
                            otherEntries[i].kind = pkt.data().readByte();
                        }
                        GameCanvas.mainMenu.showRankings(entries, otherEntries);
                        return;
                    }
                case -55:
                    GameCanvas.mainMenu.handleMarketPacket(pkt);
                    return;
                case -53:
                    // List type 6. The title is read from the packet and converted to upper case
                    // before use.
                    GameScreen.readItemList(pkt, 6, pkt.data().readUTF().toUpperCase());
                    return;
                case -52:
                    {
                        // The layout is a title, a list id and a row count, then rows of label,
                        // amount and kind. After the rows come a kind byte and an optional extra
                        // byte, which defaults to 0 when it cannot be read.
                        String title = pkt.data().readUTF();
                        short listId = pkt.data().readShort();
                        byte count = pkt.data().readByte();
                        Vector rows = new Vector();
                        for (int i = 0; i < count; i++) {
                            Row row;
                            (row = new Row()).label = pkt.data().readUTF();
                            row.amount = pkt.data().readShort();
                            row.kind = pkt.data().readByte();
                            // Rows are collected in a Vector in wire order.
                            rows.addElement(row);
                        }
                        byte kind = pkt.data().readByte();
                        byte extra = 0;
                        try {
                            extra = pkt.data().readByte();
                        } catch (Exception e) {}
                        GameCanvas.mainMenu.openItemList(title, listId, rows, kind, extra);
                        return;
                    }
                case -51:
                    {
                        // The image id is followed by the image bytes, which fill everything left
                        // in the packet. The image must therefore be the last field.
                        short imageId = pkt.data().readShort();
                        byte[] imageData = new byte[pkt.data().available()];
                        pkt.data().read(imageData);
                        // The cached entry is looked up under the decimal text of the id, for
                        // example the key "42" for id 42. If the lookup yields null, setting
                        // placeholder throws and the packet ends in the outer catch.
                        SpriteInfo cached;
                        (cached = (SpriteInfo) SpriteCache.sprites.get("" + imageId)).placeholder = false;
                        // placeholder is cleared before the image is decoded. If createImage
                        // fails, the entry is left with placeholder false and its previous image.
                        cached.image = Image.createImage(imageData, 0, imageData.length);
                        return;
                    }
                case -50:
                    // Java evaluates arguments left to right, so the wire order is exactly the
                    // parameter order: a name, six shorts and two bytes.
                    GameCanvas.mainMenu.addNpc(pkt.data().readUTF(), pkt.data().readShort(), pkt.data().readShort(),
                            pkt.data().readShort(), pkt.data().readShort(), pkt.data().readShort(),
                            pkt.data().readShort(), pkt.data().readByte(), pkt.data().readByte());
                    return;
                case -49:
                    {
                        // Mode 0 carries a full task record for taskId. Any other mode carries one
                        // step for that task.
                        byte mode = pkt.data().readByte();
                        byte taskId = pkt.data().readByte();
                        if (mode == 0) {
                            // When the task id is unknown locally, its definition is requested
                            // first. The record in this packet is still built and added right
                            // away.
                            if (Task.find((short) taskId) == null) {
                                Network.getInstance().requestTask((short) taskId);
                            }
                            Task task;
                            (task = new Task()).id = (short) taskId;
                            task.kind = pkt.data().readByte();
                            // One byte sets both count and required, so a new task starts with its
                            // count equal to its requirement. A byte of 5 gives 5 and 5.
                            task.count = task.required = (short) pkt.data().readByte();
                            task.rewardId = pkt.data().readShort();
                            task.targetType = pkt.data().readByte();
                            // targetType 1 carries one target id, 2 carries a list of id and count
                            // pairs, and any other value carries no target fields.
                            if (task.targetType == 1) {
                                task.targetId = pkt.data().readShort();
                            } else if (task.targetType == 2) {
                                byte targetCount = pkt.data().readByte();
                                task.targetIds = new short[targetCount];
                                task.targetCounts = new short[targetCount];
                                for (int i = 0; i < targetCount; i++) {
                                    task.targetIds[i] = pkt.data().readShort();
                                    task.targetCounts[i] = pkt.data().readShort();
                                }
                            }
                            // Kind 0 tasks end with an NPC id. Every other kind ends with two map
                            // coordinates.
                            if (task.kind == 0) {
                                task.npcId = pkt.data().readShort();
                            } else {
                                task.mapX = pkt.data().readShort();
                                task.mapY = pkt.data().readShort();
                            }
                            GameScreen.addTask(task);
                            return;
                        }
                        // The step reads its own fields from the packet. It is queued in
                        // Task.pending instead of being applied at once.
                        TaskStep step;
                        (step = new TaskStep()).taskId = (short) taskId;
                        step.read(pkt);
                        Task.pending.addElement(step);
                        return;
                    }
                case -48:
                    {
                        byte block;
                        // A block value of -1 marks a message made of width, color and every
                        // remaining byte. Any other value names an item entry whose bytes are
                        // length-prefixed.
                        if ((block = pkt.data().readByte()) == -1) {
                            byte width = pkt.data().readByte();
                            byte color = pkt.data().readByte();
                            // available() sizes the message to the rest of the packet, and the
                            // bytes are then read one at a time.
                            byte[] message = new byte[pkt.data().available()];
                            for (int i = 0; i < message.length; i++) {
                                message[i] = pkt.data().readByte();
                            }
                            GameScreen.deliverMessage(message, width, color);
                            return;
                        }
                        // The entry bytes are consumed even when no entry exists for the block,
                        // which keeps the stream aligned. They are loaded only into an existing
                        // entry.
                        byte[] entryData = new byte[pkt.data().readShort()];
                        pkt.data().read(entryData);
                        FrameImage entry;
                        if ((entry = GameResources.getItemEntry(block)) != null) {
                            entry.load(entryData, block);
                            return;
                        }
                        return;
                    }
                case -47:
                    {
                        // The monster index is followed by a boolean that is read and discarded,
                        // then by length-prefixed monster data.
                        short monsterIndex = pkt.data().readShort();
                        pkt.data().readBoolean();
                        byte[] monsterData = new byte[pkt.data().readShort()];
                        pkt.data().read(monsterData);
                        // Data for an index whose slot is null is read and dropped. An index
                        // outside the monsters array throws and ends in the outer catch.
                        if (GameResources.monsters[monsterIndex] != null) {
                            GameResources.applyMonsterData(monsterIndex, monsterData);
                            return;
                        }
                        return;
                    }
                case -46:
                    {
                        // Both forms of this packet are read through and discarded. Mode 0 holds a
                        // string and a byte; any other mode holds two bytes and a tail of any
                        // length.
                        if (pkt.data().readByte() == 0) {
                            pkt.data().readUTF();
                            pkt.data().readByte();
                            return;
                        }
                        pkt.data().readByte();
                        pkt.data().readByte();
                        byte[] ignored = new byte[pkt.data().available()];
                        pkt.data().read(ignored);
                        return;
                    }
                case -43:
                    {
                        byte imageCount;
                        // A count of zero or less ends the packet without reading any decorations.
                        if ((imageCount = pkt.data().readByte()) > 0) {
                            Image[] images = new Image[imageCount];
                            for (int i = 0; i < imageCount; i++) {
                                // Each image is an int length followed by its bytes. A decode
                                // failure is swallowed and leaves that slot null; a decoration
                                // that refers to the slot then throws when its height is computed,
                                // which ends the packet.
                                try {
                                    byte[] imageData = new byte[pkt.data().readInt()];
                                    pkt.data().read(imageData, 0, imageData.length);
                                    images[i] = Image.createImage(imageData, 0, imageData.length);
                                } catch (Exception e) {}
                            }
                            byte decorationCount = pkt.data().readByte();
                            for (int i = 0; i < decorationCount; i++) {
                                Decoration decoration = new Decoration();
                                byte imageIndex = pkt.data().readByte();
                                byte tileX = pkt.data().readByte();
                                byte tileY = pkt.data().readByte();
                                decoration.frameDelay = pkt.data().readByte();
                                decoration.layer = pkt.data().readByte();
                                decoration.frameRows = pkt.data().readByte();
                                // Tile positions become pixels by shifting left four bits, so tile
                                // 5 is placed at 80.
                                decoration.moveTo((short) (tileX << 4), (short) (tileY << 4));
                                decoration.image = images[imageIndex];
                                // The image holds frameRows frames stacked vertically, so one
                                // frame's height is the image height divided by the row count: a
                                // 96-pixel image with 3 rows gives 32. A row count of 0 throws
                                // ArithmeticException.
                                decoration.height = (short) (decoration.image.getHeight() / decoration.frameRows);
                                GameCanvas.mainMenu.addDecoration(decoration);
                            }
                            return;
                        }
                        return;
                    }
                case -42:
                    {
                        short unitId = pkt.data().readShort();
                        byte count;
                        // After the unit id, the rest of the packet is pairs of type and level
                        // bytes, so the pair count is half the remaining bytes: 6 bytes give 3
                        // buffs. The cast to byte makes more than 127 pairs wrap to a negative
                        // count.
                        byte[] types = new byte[count = (byte) (pkt.data().available() / 2)];
                        byte[] levels = new byte[count];
                        int i = 0;
                        // The loop runs until the packet is empty instead of up to count, so the
                        // two agree only when the remainder has an even length.
                        while (pkt.data().available() > 0) {
                            types[i] = pkt.data().readByte();
                            levels[i] = pkt.data().readByte();
                            i++;
                        }
                        GameCanvas.mainMenu.setUnitBuffs(unitId, types, levels);
                        return;
                    }
                case -41:
                    {
                        short unitId = pkt.data().readShort();
                        byte messageType = pkt.data().readByte();
                        short duration = pkt.data().readShort();
                        // duration is read last but passed before messageType.
                        GameCanvas.mainMenu.applyMessage(unitId, duration, messageType);
                        return;
                    }
                case -39:
                    // The arguments are read left to right: a byte, a short widened to int, then
                    // an int.
                    GameScreen.queueEvent(pkt.data().readByte(), (int) pkt.data().readShort(), pkt.data().readInt());
                    return;
                case -38:
                    {
                        // A leading boolean is read and discarded.
                        pkt.data().readBoolean();
                        byte count;
                        // Five parallel arrays are replaced by new ones sized by the packet's
                        // count, so entries from an earlier packet are dropped. Index i in each
                        // array describes the same record.
                        GameScreen.colorTable = new int[count = pkt.data().readByte()];
                        GameScreen.itemNames = new String[count];
                        GameScreen.startTimes = new int[count];
                        GameScreen.effectIds = new short[count];
                        GameScreen.hints = new String[count];
                        for (int i = 0; i < count; i++) {
                            // readShort sign-extends into the int table. A wire value of -1 stays
                            // -1 and is treated as not positive below.
                            GameScreen.colorTable[i] = pkt.data().readShort();
                            short unitId = pkt.data().readShort();
                            GameScreen.itemNames[i] = pkt.data().readUTF();
                            // Every record in the packet gets the same start time, the current
                            // time in whole seconds.
                            GameScreen.startTimes[i] = (int) (System.currentTimeMillis() / 1000L);
                            Unit unit = (Unit) GameCanvas.mainMenu.findUnit(unitId);
                            GameScreen.effectIds[i] = unitId;
                            // Any marker already on the unit is cleared first. A new effect five
                            // pixels above the unit is created only when the record's color value
                            // is positive. Units that are not currently known get no marker but
                            // still take a slot in the arrays.
                            if (unit != null) {
                                unit.marker = null;
                            }
                            if (unit != null && GameScreen.colorTable[i] > 0) {
                                unit.marker = new Effect(unit.posX, unit.posY - 5, (short) 1, (byte) 1, false);
                            }
                            // Hints are stored in lower case.
                            GameScreen.hints[i] = pkt.data().readUTF().toLowerCase();
                        }
                        return;
                    }
                case -37:
                    {
                        byte mode;
                        // The first byte picks the action. Mode 0 composes a status message, with
                        // a detail byte that selects which stats follow; mode 1 shows a hint; mode
                        // 2 opens a text dialog. Other values are ignored.
                        if ((mode = pkt.data().readByte()) == 0) {
                            StringBuilder builder = new StringBuilder();
                            char[] prefix = "".toCharArray();
                            prefix[0] ^= 0x6b39;
                            String message = builder.append(AesKeyWorker.decryptString(prefix, 7942 << 16 | 0x26d0))
                                    .append(pkt.data().readUTF()).toString();
                            byte detail;
                            // Detail 0 reads a color byte, a height and a max HP. Detail 1 reads
                            // and discards a byte where the color would be, then the same two
                            // values. Detail 2 reads a creature type for the cursor.
                            if ((detail = pkt.data().readByte()) == 0) {
                                MenuScreen.colorA = pkt.data().readByte();
                                MenuScreen.height = pkt.data().readShort();
                                MenuScreen.maxHp = pkt.data().readShort();
                                StringBuilder withMessage = new StringBuilder().append(message);
                                char[] maxHpLabel = ""
                                        .toCharArray();
                                maxHpLabel[5] ^= 0x7fe;
                                StringBuilder withMaxHp = withMessage
                                        .append(AesKeyWorker.decryptString(maxHpLabel, 4046 << 16 | 0x7b16))
                                        .append(MenuScreen.maxHp);
                                char[] heightLabel = "".toCharArray();
                                heightLabel[0] ^= 0x10a7;
                                StringBuilder withHeight = withMaxHp
                                        .append(AesKeyWorker.decryptString(heightLabel, 4528 << 16 | 0x61c5))
                                        .append(MenuScreen.height);
                                char[] suffix = "".toCharArray();
                                suffix[2] ^= 0x47b6;
                                message = withHeight.append(AesKeyWorker.decryptString(suffix, 5717 << 16 | 0x565f))
                                        .toString();
                            } else if (detail == 1) {
                                pkt.data().readByte();
                                MenuScreen.height = pkt.data().readShort();
                                MenuScreen.maxHp = pkt.data().readShort();
                                StringBuilder withMessage = new StringBuilder().append(message);
                                char[] maxHpLabel = "".toCharArray();
                                maxHpLabel[1] ^= 0x1d1b;
                                StringBuilder withMaxHp = withMessage
                                        .append(AesKeyWorker.decryptString(maxHpLabel, 4740 << 16 | 0xdb4))
                                        .append(MenuScreen.maxHp);
                                char[] heightLabel = "".toCharArray();
                                heightLabel[0] ^= 0x7341;
                                message = withMaxHp.append(AesKeyWorker.decryptString(heightLabel, 23824 << 16 | 0x5326))
                                        .append(MenuScreen.height).toString();
                            } else if (detail == 2) {
                                (GameScreen.cursor = new Point()).id = (short) pkt.data().readByte();
                                // The cursor takes the position of the first Creature in the
                                // entity list whose type equals the id. If none matches, the
                                // cursor keeps the coordinates of a fresh Point.
                                for (int i = 0; i < GameCanvas.mainMenu.entities.size(); i++) {
                                    Sprite2 sprite;
                                    if ((sprite = (Sprite2) GameCanvas.mainMenu.entities.elementAt(i)) instanceof Creature
                                            && ((Creature) sprite).type == GameScreen.cursor.id) {
                                        GameScreen.cursor.x = sprite.posX;
                                        GameScreen.cursor.y = sprite.posY;
                                        break;
                                    }
                                }
                            }
                            // Whatever the detail byte, the hint text is read last, after the
                            // detail-specific fields.
                            GameResources.hintText = pkt.data().readUTF();
                            MenuScreen.getInstance().setMessage(message);
                            return;
                        }
                        if (mode == 1) {
                            String hint = pkt.data().readUTF();
                            // Mode 1 carries only the hint string.
                            GameCanvas.mainMenu.showHint(hint);
                            return;
                        }
                        if (mode == 2) {
                            String text = pkt.data().readUTF();
                            // Mode 2 carries the dialog text followed by the hint text. It clears
                            // any overlay after the dialog is activated.
                            GameResources.hintText = pkt.data().readUTF();
                            ListDialog dialog = ListDialog.getInstance();
                            char[] title = "".toCharArray();
                            title[7] ^= 0x1cd0;
                            dialog.openText(AesKeyWorker.decryptString(title, 6318 << 16 | 0x5ecd), text);
                            ListDialog.getInstance().activate();
                            GameCanvas.clearOverlay();
                            return;
                        }
                        return;
                    }
                case -36:
                    // A leading 0 opens the crafting menu for the short id that follows. Any other
                    // value shows the string that follows as information.
                    if (pkt.data().readByte() == 0) {
                        GameCanvas.mainMenu.openCraftMenu(pkt.data().readShort());
                        return;
                    }
                    GameScreen.displayInfo(pkt.data().readUTF());
                    return;
                case -35:
                    GameScreen.displayInfo(pkt.data().readUTF());
                    return;
                case -34:
                    {
                        short unitId = pkt.data().readShort();
                        byte mark = 0;
                        try {
                            // The mark byte is optional and stays 0 when it cannot be read.
                            mark = pkt.data().readByte();
                        } catch (Exception e) {}
                        GameCanvas.mainMenu.setUnitMark(unitId, mark);
                        return;
                    }
                case -33:
                    {
                        // Tile bytes become pixel coordinates through a four-bit shift. Because
                        // the byte is signed, -1 gives -16.
                        int x = pkt.data().readByte() << 4;
                        int y = pkt.data().readByte() << 4;
                        short screenId = pkt.data().readShort();
                        GameCanvas.mainMenu.currentScreen = new Point(x, y);
                        GameCanvas.mainMenu.currentScreen.id = screenId;
                        // Two effects are queued at that point only when the screen id matches the
                        // current level: one active with type 0 and one pending with type 1.
                        // Otherwise only currentScreen is updated.
                        if (GameCanvas.mainMenu.currentScreen.id == GameCanvas.mainMenu.currentLevel) {
                            EffectList.activeEffects.addElement(new Effect(x, y, screenId, (byte) 0, true));
                            EffectList.pendingEffects.addElement(new Effect(x, y, screenId, (byte) 1, true));
                            return;
                        }
                        return;
                    }
                case -32:
                    {
                        short requestId = pkt.data().readShort();
                        byte requestType = pkt.data().readByte();
                        String question;
                        // The question is kept in a local so that both the accept and the decline
                        // action receive the same text, together with this handler, the request id
                        // and its type.
                        GameCanvas.showOptionsDialog(question = pkt.data().readUTF(),
                                new AcceptRequestAction(this, requestId, requestType, question),
                                new DeclineRequestAction(this, requestId, requestType, question));
                        return;
                    }
                case -31:
                    {
                        short unitId = pkt.data().readShort();
                        byte kind = pkt.data().readByte();
                        String text = pkt.data().readUTF();
                        byte duration = pkt.data().readByte();
                        // Unit id, kind, text and a duration byte are passed in the order they are
                        // read.
                        GameCanvas.mainMenu.showUnitText(unitId, kind, text, duration);
                        return;
                    }
                case -30:
                    {
                        short unitId = pkt.data().readShort();
                        byte kind = pkt.data().readByte();
                        byte count;
                        // A count byte is followed by that many choice strings.
                        String[] choices = new String[count = pkt.data().readByte()];
                        for (int i = 0; i < count; i++) {
                            choices[i] = pkt.data().readUTF();
                        }
                        GameCanvas.mainMenu.showUnitMenu(unitId, kind, choices);
                        return;
                    }
                case -29:
                    // This code is accepted and ignored without reading.
                    return;
                case -28:
                    {
                        // The map data is length-prefixed; the short length limits it to 32767
                        // bytes.
                        byte[] mapData = new byte[pkt.data().readShort()];
                        pkt.data().read(mapData);
                        GameCanvas.mainMenu.applyMapData(mapData);
                        return;
                    }
                case -27:
                    {
                        byte target = pkt.data().readByte();
                        byte frame;
                        // A frame value of -1 carries no image, but the overlay is still cleared
                        // below.
                        if ((frame = pkt.data().readByte()) != -1) {
                            short pixelSize;
                            // The image arrives as separate pixel and palette blocks, each
                            // length-prefixed and read byte by byte. GameResources.concatImage
                            // joins them into one Image.
                            byte[] pixels = new byte[pixelSize = pkt.data().readShort()];
                            for (int i = 0; i < pixelSize; i++) {
                                pixels[i] = pkt.data().readByte();
                            }
                            short paletteSize;
                            byte[] palette = new byte[paletteSize = pkt.data().readShort()];
                            for (int i = 0; i < paletteSize; i++) {
                                palette[i] = pkt.data().readByte();
                            }
                            Image image = GameResources.concatImage(pixels, palette);
                            byte offsetX = pkt.data().readByte();
                            byte offsetY = pkt.data().readByte();
                            // Target 0 sets the overlay of the stats menu hero. Target 1 sets the
                            // player's portrait together with the frame. Target 2 goes either to
                            // the menu font's portrait or to the menu icon, depending on
                            // MenuScreen.getCurrentFlag(). Other targets discard the image.
                            if (target == 0) {
                                StatsMenu.getInstance().hero.overlay = image;
                                StatsMenu.getInstance().hero.overlayX = (short) offsetX;
                                StatsMenu.getInstance().hero.overlayY = (short) offsetY;
                            } else if (target == 1) {
                                GameCanvas.mainMenu.player.portraitFrame = frame;
                                GameCanvas.mainMenu.player.portrait = image;
                                GameCanvas.mainMenu.player.portraitX = (short) offsetX;
                                GameCanvas.mainMenu.player.portraitY = (short) offsetY;
                            } else if (target == 2) {
                                if (MenuScreen.getCurrentFlag() == 1) {
                                    MenuScreen.font.portrait = image;
                                    MenuScreen.font.portraitX = (short) offsetX;
                                    MenuScreen.font.portraitY = (short) offsetY;
                                } else {
                                    MenuScreen.getInstance().icon = image;
                                }
                            }
                        }
                        // Runs for every frame value, including -1.
                        GameCanvas.clearOverlay();
                        return;
                    }
                case -26:
                    // Leaves the switch. The string after the type is then read by
                    // showServerMessage below.
                    break;
                case -24:
                    {
                        // Mode 0 sets the scrolling panel text and then also reaches
                        // showServerMessage, which reads a second string. Mode 1 stops after the
                        // first string. Other modes skip the panel and go straight to
                        // showServerMessage.
                        byte mode = pkt.data().readByte();
                        String text = pkt.data().readUTF();
                        if (mode == 0) {
                            ScrollTextPanel.getInstance().setText(text);
                            break;
                        }
                        if (mode == 1) {
                            return;
                        }
                        break;
                    }
                case -22:
                    {
                        Unit unit = new Unit();
                        // A nonzero first byte carries a shop listing. Zero carries another unit's
                        // details for the info screen.
                        if (pkt.data().readByte() != 0) {
                            Vector items = new Vector();
                            byte itemCount;
                            // A negative item count ends the packet after a message is shown.
                            if ((itemCount = pkt.data().readByte()) <= -1) {
                                char[] message = ""
                                        .toCharArray();
                                message[7] ^= 0x48dd;
                                GameCanvas.showText(AesKeyWorker.decryptString(message, 12868 << 16 | 0x1f4c));
                                return;
                            }
                            for (int i = 0; i < itemCount; i++) {
                                // type and group both take the same byte.
                                Item item;
                                (item = new Item()).type = item.group = pkt.data().readByte();
                                item.id = pkt.data().readShort();
                                item.templateId = pkt.data().readShort();
                                item.upgrade = (short) pkt.data().readByte();
                                item.quality = (short) pkt.data().readByte();
                                item.durability = pkt.data().readShort();
                                item.maxDurability = pkt.data().readShort();
                                item.bindState = pkt.data().readByte();
                                item.stats = new short[5];
                                for (int j = 0; j < 5; j++) {
                                    item.stats[j] = pkt.data().readShort();
                                }
                                item.socket1 = pkt.data().readByte();
                                item.socket2 = pkt.data().readByte();
                                item.socket3 = pkt.data().readByte();
                                item.socket4 = pkt.data().readByte();
                                item.color = pkt.data().readByte();
                                item.name = pkt.data().readUTF();
                                // The three attribute arrays are read using the lengths Item
                                // already gives them, so the wire data must match those lengths.
                                for (int j = 0; j < item.attrIds.length; j++) {
                                    item.attrIds[j] = pkt.data().readByte();
                                }
                                for (int j = 0; j < item.attrLevels.length; j++) {
                                    item.attrLevels[j] = pkt.data().readByte();
                                }
                                for (int j = 0; j < item.attrValues.length; j++) {
                                    item.attrValues[j] = pkt.data().readByte();
                                }
                                items.addElement(item);
                            }
                            Image image = null;
                            // After the items come a frame count and the shop image, which takes
                            // every remaining byte.
                            byte frames = pkt.data().readByte();
                            int width = 0;
                            int height = 0;
                            byte frameMode = 0;
                            byte[] imageData = new byte[pkt.data().available()];
                            while (pkt.data().available() > 0) {
                                pkt.data().read(imageData, 0, imageData.length);
                            }
                            // With no image bytes, image stays null and width, height and
                            // frameMode stay 0. With an image, frameMode is 3 when frames is 3 and
                            // 6 otherwise. Each frame's height is the image height divided by
                            // frames, so 120 pixels over 3 frames gives 40; a frame count of 0
                            // throws.
                            if (imageData.length > 0) {
                                image = GameResources.decodeImage(imageData);
                                frameMode = (byte) (frames == 3 ? 3 : 6);
                                if (image != null) {
                                    width = image.getWidth();
                                    height = image.getHeight() / frames;
                                }
                            }
                            // The shop that opens is the one whose id the main menu already holds
                            // in openShopId; this packet does not carry that id.
                            GameCanvas.mainMenu.openShop(GameCanvas.mainMenu.openShopId, items, image, frames, width, height,
                                    frameMode);
                            return;
                        }
                        unit.name = pkt.data().readUTF();
                        unit.level = pkt.data().readByte();
                        // The info unit starts standing and facing direction 0 whatever its
                        // earlier state was.
                        unit.state = 0;
                        unit.rankTier = pkt.data().readByte();
                        unit.direction = 0;
                        byte itemCount = pkt.data().readByte();
                        Vector items = new Vector();
                        for (int i = 0; i < itemCount; i++) {
                            Item item = new Item();
                            // This record orders its fields differently from the shop record:
                            // template, quality, upgrade, then id.
                            byte itemType = pkt.data().readByte();
                            item.type = itemType;
                            item.group = itemType;
                            // unit.job takes each item's type in turn, so the last item decides
                            // it. With no items, the job keeps the value of a fresh Unit.
                            unit.job = itemType;
                            item.templateId = pkt.data().readShort();
                            item.quality = (short) pkt.data().readByte();
                            item.upgrade = (short) pkt.data().readByte();
                            item.id = pkt.data().readShort();
                            item.bindState = pkt.data().readByte();
                            item.stats = new short[5];
                            for (int j = 0; j < 5; j++) {
                                item.stats[j] = pkt.data().readShort();
                            }
                            item.socket1 = pkt.data().readByte();
                            item.socket2 = pkt.data().readByte();
                            item.socket3 = pkt.data().readByte();
                            item.socket4 = pkt.data().readByte();
                            item.color = pkt.data().readByte();
                            item.name = pkt.data().readUTF();
                            for (int j = 0; j < item.attrIds.length; j++) {
                                item.attrIds[j] = pkt.data().readByte();
                            }
                            for (int j = 0; j < item.attrLevels.length; j++) {
                                item.attrLevels[j] = pkt.data().readByte();
                            }
                            for (int j = 0; j < item.attrValues.length; j++) {
                                item.attrValues[j] = pkt.data().readByte();
                            }
                            items.addElement(item);
                            UnitStats template;
                            // For each item whose template attack value is from 3 to 7, a request
                            // with type 2 and three template values is sent and an empty dialog is
                            // shown. The template is looked up twice with the same id.
                            if ((template = GameResources.findItemGroup((int) item.templateId)).attack >= 3 && template.attack < 8) {
                                UnitStats sameTemplate = GameResources.findItemGroup((int) item.templateId);
                                Network.getInstance().sendItemRequest(2, template.attack, template.defense, sameTemplate.health);
                                GameCanvas.showEmptyDialog();
                            }
                        }
                        // Group id, head style and the equip ids follow the item list.
                        unit.groupId = pkt.data().readShort();
                        unit.headStyle = pkt.data().readByte();
                        for (int i = 0; i < unit.equipIds.length; i++) {
                            unit.equipIds[i] = pkt.data().readShort();
                        }
                        unit.titleType = pkt.data().readByte();
                        // A title type of -1 means no title string follows.
                        if (unit.titleType != -1) {
                            unit.title = pkt.data().readUTF();
                        }
                        unit.setEquipment(items);
                        // The info unit takes the rank of the currently selected unit, if there is
                        // one, because this record carries no rank.
                        if (GameCanvas.mainMenu.selectedUnit != null) {
                            unit.rank = GameCanvas.mainMenu.selectedUnit.rank;
                        }
                        GameScreen.showUnitInfo(unit);
                        return;
                    }
                case -20:
                    {
                        // The amount is shown in the prompt and also handed to ReplyAction, so the
                        // reply refers to the same value.
                        int amount = pkt.data().readInt();
                        StringBuilder builder = new StringBuilder();
                        char[] prefix = ""
                                .toCharArray();
                        prefix[13] ^= 0x1b36;
                        StringBuilder withAmount = builder.append(AesKeyWorker.decryptString(prefix, 16204 << 16 | 0xb4c))
                                .append(amount);
                        char[] suffix = ""
                                .toCharArray();
                        suffix[4] ^= 0x6b45;
                        GameCanvas.showPrompt(withAmount.append(AesKeyWorker.decryptString(suffix, 18844 << 16 | 0x634c))
                                .toString(), new ReplyAction(this, amount));
                        return;
                    }
                case -19:
                    {
                        // The list type decides both the layout and the title. Type 5 is an info
                        // list built here, types 7 and 8 use the title from the packet, and type 4
                        // and every other type use a fixed title. The packet's title string is
                        // read in every case.
                        byte listType = pkt.data().readByte();
                        String title = pkt.data().readUTF();
                        Vector entries = new Vector();
                        if (listType != 5) {
                            if (listType != 7 && listType != 8) {
                                if (listType == 4) {
                                    char[] listTitle = ""
                                            .toCharArray();
                                    listTitle[0] ^= 0x4692;
                                    GameScreen.readItemList(pkt, listType, AesKeyWorker.decryptString(listTitle, 17321 << 16 | 0x7e9c));
                                    return;
                                }
                                char[] listTitle = ""
                                        .toCharArray();
                                listTitle[3] ^= 0x3cd;
                                GameScreen.readItemList(pkt, listType, AesKeyWorker.decryptString(listTitle, 28301 << 16 | 0x1a3));
                                return;
                            }
                            GameScreen.readItemList(pkt, listType, title);
                            return;
                        }
                        // Type 5 is a short count of info records. Each holds an id, a client id,
                        // an enabled text, a status, a tier, a long and a level.
                        short count = pkt.data().readShort();
                        for (int i = 0; i < count; i++) {
                            InfoData infodata;
                            (infodata = new InfoData()).id = pkt.data().readShort();
                            infodata.clientId = pkt.data().readUTF();
                            infodata.enabled = pkt.data().readUTF();
                            infodata.status = pkt.data().readByte();
                            infodata.tier = pkt.data().readShort();
                            infodata.posX2 = pkt.data().readLong();
                            infodata.level = pkt.data().readByte();
                            entries.addElement(infodata);
                        }
                        ScrollList list = ScrollList.getInstance();
                        char[] listTitle = ""
                                .toCharArray();
                        listTitle[11] ^= 0x5d8e;
                        list.setItems(entries, listType, AesKeyWorker.decryptString(listTitle, 10355 << 16 | 0x4f13));
                        // The items are set before activation, and the overlay is cleared after
                        // it.
                        ScrollList.getInstance().activate();
                        GameCanvas.clearOverlay();
                        return;
                    }
                case -18:
                    {
                        // A single line of text is handed to Messenger with a fixed sender name.
                        String text = pkt.data().readUTF();
                        Messenger messenger = Messenger.getInstance();
                        char[] sender = "".toCharArray();
                        sender[1] ^= 0x5ab8;
                        messenger.send(text, AesKeyWorker.decryptString(sender, 11398 << 16 | 0x110d));
                        return;
                    }
                case -17:
                    {
                        // A short count of messages, each with an int id, a sender and a text,
                        // shown as list type 2.
                        Vector messages = new Vector();
                        short count = pkt.data().readShort();
                        for (int i = 0; i < count; i++) {
                            Message msg;
                            (msg = new Message()).id = pkt.data().readInt();
                            msg.sender = pkt.data().readUTF();
                            msg.text = pkt.data().readUTF();
                            messages.addElement(msg);
                        }
                        ScrollList list = ScrollList.getInstance();
                        char[] listTitle = "".toCharArray();
                        listTitle[8] ^= 0x1e55;
                        list.setItems(messages, 2, AesKeyWorker.decryptString(listTitle, 11332 << 16 | 0x5604));
                        ScrollList.getInstance().activate();
                        GameCanvas.clearOverlay();
                        return;
                    }
                case -13:
                    {
                        // The player's group id is set to -1 before the message is shown.
                        GameCanvas.mainMenu.player.groupId = -1;
                        char[] message = ""
                                .toCharArray();
                        message[12] ^= 0xc06;
                        GameCanvas.showText(AesKeyWorker.decryptString(message, 16188 << 16 | 0x38e8));
                        return;
                    }
                case -12:
                    {
                        // The record starts with the same fields as a type-5 list record. Two
                        // longs, a camp string, a toast string, a closed flag and a level follow.
                        // A remark string follows only when closed is true.
                        InfoData infodata;
                        (infodata = new InfoData()).id = pkt.data().readShort();
                        infodata.clientId = pkt.data().readUTF();
                        infodata.enabled = pkt.data().readUTF();
                        infodata.status = pkt.data().readByte();
                        infodata.tier = pkt.data().readShort();
                        infodata.posX2 = pkt.data().readLong();
                        infodata.posX = pkt.data().readLong();
                        infodata.posY = pkt.data().readLong();
                        infodata.camp = pkt.data().readUTF();
                        infodata.toastMessage = pkt.data().readUTF();
                        infodata.closed = pkt.data().readBoolean();
                        infodata.level = pkt.data().readByte();
                        if (infodata.closed) {
                            infodata.remark = pkt.data().readUTF();
                        }
                        GameScreen.sendOrder(infodata);
                        return;
                    }
                case -11:
                    {
                        // Zero is an invitation: an inviter id and question text, answered through
                        // accept and decline actions bound to the inviter. Any other value is a
                        // notice that may also move one unit to a new group.
                        if (pkt.data().readByte() == 0) {
                            short inviterId = pkt.data().readShort();
                            GameCanvas.showOptionsDialog(pkt.data().readUTF(), new AcceptInviteAction(this, inviterId),
                                    new DeclineInviteAction(this, inviterId));
                            return;
                        }
                        String text = pkt.data().readUTF();
                        // When the flag is set, a unit id and a group id follow. The player is
                        // matched by rank and has its menu labels reloaded; an unknown other unit
                        // is ignored. The text is shown either way.
                        if (pkt.data().readBoolean()) {
                            short unitId = pkt.data().readShort();
                            short groupId = pkt.data().readShort();
                            if (unitId == GameCanvas.mainMenu.player.rank) {
                                GameCanvas.mainMenu.player.groupId = groupId;
                                MenuScreen2.getInstance().loadMenuLabels();
                            } else {
                                Unit unit = (Unit) GameCanvas.mainMenu.findUnit(unitId);
                                if (unit != null) {
                                    unit.groupId = groupId;
                                }
                            }
                        }
                        GameCanvas.showText(text);
                        return;
                    }
                case -10:
                    {
                        short groupId = pkt.data().readShort();
                        String text = pkt.data().readUTF();
                        // Joining a group also resets the player's ammo field to 0 and reloads the
                        // menu labels before the text appears.
                        GameCanvas.mainMenu.player.groupId = groupId;
                        GameCanvas.mainMenu.player.ammo = 0;
                        MenuScreen2.getInstance().loadMenuLabels();
                        GameCanvas.showText(text);
                        return;
                    }
                case -9:
                    {
                        short count;
                        // A short count of ids, then a question string.
                        short[] ids = new short[count = pkt.data().readShort()];
                        for (int i = 0; i < count; i++) {
                            ids[i] = pkt.data().readShort();
                        }
                        String question;
                        // An empty question opens the picker directly. Otherwise a confirmation is
                        // shown first, and PickerAction carries the ids.
                        if ((question = pkt.data().readUTF()).equals("")) {
                            GameCanvas.mainMenu.showPicker(ids);
                            return;
                        }
                        GameCanvas.showConfirm(question, new PickerAction(this, ids));
                        return;
                    }
                case -8:
                    {
                        // All kinds share a header: kind, set id and a length-prefixed main block.
                        // Kinds 2 and 4 read more fields after it; kinds outside 1 to 4 read
                        // nothing more.
                        byte kind = pkt.data().readByte();
                        byte setId = pkt.data().readByte();
                        byte[] mainData = new byte[pkt.data().readShort()];
                        pkt.data().read(mainData);
                        switch (kind) {
                            case 1:
                                SpriteCache.setSpriteSheet(mainData);
                                return;
                            case 2:
                                {
                                    // Kind 2 has a second length-prefixed block. It is read to
                                    // keep the stream aligned and is not passed to
                                    // SpriteCache.save.
                                    byte[] unusedData = new byte[pkt.data().readShort()];
                                    pkt.data().read(unusedData);
                                    byte partCount;
                                    // A part count comes next. Each part is a length-prefixed
                                    // block followed by its own frame count and its
                                    // length-prefixed frames, giving a ragged parts-by-frames
                                    // array.
                                    byte[][] parts = new byte[partCount = pkt.data().readByte()][];
                                    byte[][][] frames = new byte[partCount][][];
                                    for (int i = 0; i < partCount; i++) {
                                        parts[i] = new byte[pkt.data().readShort()];
                                        pkt.data().read(parts[i]);
                                        byte frameCount = pkt.data().readByte();
                                        frames[i] = new byte[frameCount][];
                                        for (int j = 0; j < frameCount; j++) {
                                            short frameSize = pkt.data().readShort();
                                            frames[i][j] = new byte[frameSize];
                                            pkt.data().read(frames[i][j]);
                                        }
                                    }
                                    SpriteCache.save(setId, mainData, parts, frames);
                                    return;
                                }
                            case 3:
                                SpriteCache.saveValue(setId, mainData);
                                return;
                            case 4:
                                {
                                    // a board that Army.requestBoard asked for: its type, its record, then its id
                                    GameResources.getRankBoard(setId, pkt.data().readShort()).loadFromBytes(mainData, setId);
                                    return;
                                }
                            default:
                                return;
                        }
                    }
                case -7:
                    // List type 1, with the title from the packet in upper case.
                    GameScreen.readItemList(pkt, 1, pkt.data().readUTF().toUpperCase());
                    return;
                case -5:
                    {
                        // Each record becomes one Messenger entry. The text is the sender name, a
                        // separator and the message text, and the sender is also passed
                        // separately.
                        byte count = pkt.data().readByte();
                        for (int i = 0; i < count; i++) {
                            String sender = pkt.data().readUTF();
                            String text = pkt.data().readUTF();
                            Messenger messenger = Messenger.getInstance();
                            StringBuilder builder = new StringBuilder().append(sender);
                            char[] separator = "".toCharArray();
                            separator[1] ^= 0x14cf;
                            messenger.send(builder.append(AesKeyWorker.decryptString(separator, 21798 << 16 | 0x49ea))
                                    .append(text).toString(), sender);
                        }
                        return;
                    }
                case 1:
                    {
                        // The version byte is raised to at least 3: a value of 1 becomes 3, while
                        // 5 stays 5.
                        if ((Unit.minVersion = pkt.data().readByte()) < 3) {
                            Unit.minVersion = 3;
                        }
                        // A short is read and discarded.
                        pkt.data().readShort();
                        // The frame count is an unsigned byte, so it runs up to 255. Walker.frames
                        // and the player's timers are both sized by it, and the existing timer
                        // values are discarded. Packet 16 later indexes Walker.frames and sizes
                        // its amounts by this same count.
                        Walker.frames = new Frame[Unit.frameCount = (short) pkt.data().readUnsignedByte()];
                        GameCanvas.mainMenu.player.timers = new long[Unit.frameCount];
                        for (int i = 0; i < Unit.frameCount; i++) {
                            Walker.frames[i] = new Frame();
                            Walker.frames[i].kind = (short) pkt.data().readUnsignedByte();
                            Walker.frames[i].name = pkt.data().readUTF();
                            Walker.frames[i].detail = pkt.data().readUTF();
                            Walker.frames[i].cost = pkt.data().readShort();
                            Walker.frames[i].index = (short) i;
                            Walker.frames[i].unlocked = pkt.data().readBoolean();
                        }
                        // frameTypes keeps its existing length and is filled from one byte per
                        // slot.
                        for (int i = 0; i < Unit.frameTypes.length; i++) {
                            Unit.frameTypes[i] = pkt.data().readByte();
                        }
                        // The catalog is cleared and refilled with five tabs. Each tab is a Vector
                        // of entries with an item index, name, description and price.
                        game.GameData.catalog.removeAllElements();
                        for (int i = 0; i < 5; i++) {
                            byte entryCount = pkt.data().readByte();
                            Vector entries = new Vector();
                            for (int j = 0; j < entryCount; j++) {
                                CatalogEntry entry;
                                (entry = new CatalogEntry()).itemIndex = pkt.data().readByte();
                                entry.name = pkt.data().readUTF();
                                entry.description = pkt.data().readUTF();
                                entry.price = pkt.data().readInt();
                                entries.addElement(entry);
                            }
                            game.GameData.catalog.addElement(entries);
                        }
                        // The choice, the menu queue and four 5-by-5 cell tables are read only
                        // when bytes remain at this point. Queue values are stored as decimal
                        // strings, so byte 200 becomes "200", and they are appended to whatever
                        // the queue already holds.
                        if (pkt.data().available() > 0) {
                            GameScreen.choice = pkt.data().readShort();
                            int queueCount = pkt.data().readUnsignedByte();
                            for (int i = 0; i < queueCount; i++) {
                                String value = String.valueOf(pkt.data().readUnsignedByte());
                                MenuScreen.getInstance().queue.addElement(value);
                            }
                            for (int i = 0; i < 5; i++) {
                                for (int j = 0; j < 5; j++) {
                                    Unit.cellA[i][j] = pkt.data().readByte();
                                    Unit.cellB[i][j] = pkt.data().readByte();
                                    Unit.cellC[i][j] = pkt.data().readByte();
                                    Unit.cellD[i][j] = pkt.data().readByte();
                                }
                            }
                        }
                        // Four bytes are skipped.
                        pkt.data().skipBytes(4);
                        byte labelCount;
                        // Labels and their flags are parallel arrays, filled from string and byte
                        // pairs.
                        GameResources.labelsA = new String[labelCount = pkt.data().readByte()];
                        GameResources.flags = new byte[labelCount];
                        for (int i = 0; i < labelCount; i++) {
                            GameResources.labelsA[i] = pkt.data().readUTF();
                            GameResources.flags[i] = pkt.data().readByte();
                        }
                        String status = pkt.data().readUTF();
                        // The status text is written to record storage only when it differs from
                        // the value held in LoginScreen.statusText, so an unchanged status is not
                        // rewritten.
                        if (!LoginScreen.statusText.equals(status)) {
                            LoginScreen.statusText = status;
                            char[] statusKey = ""
                                    .toCharArray();
                            statusKey[1] ^= 0x1f71;
                            RecordStorage.writeString(AesKeyWorker.decryptString(statusKey, 26854 << 16 | 0x1eac), status);
                        }
                        byte bonusCount = pkt.data().readByte();
                        // Two rows of bonus types and values are filled from four fields per
                        // record, in the order type 0, value 0, type 1, value 1.
                        GameScreen.bonusTypes[0] = new byte[bonusCount];
                        GameScreen.bonusTypes[1] = new byte[bonusCount];
                        GameScreen.bonusValues[1] = new int[bonusCount];
                        GameScreen.bonusValues[0] = new int[bonusCount];
                        for (int i = 0; i < bonusCount; i++) {
                            GameScreen.bonusTypes[0][i] = pkt.data().readByte();
                            GameScreen.bonusValues[0][i] = pkt.data().readInt();
                            GameScreen.bonusTypes[1][i] = pkt.data().readByte();
                            GameScreen.bonusValues[1][i] = pkt.data().readInt();
                        }
                        byte iconCount;
                        // The icon and label arrays are parallel; in each record the icon byte
                        // comes first.
                        LabelSprite.labels = new String[iconCount = pkt.data().readByte()];
                        LabelSprite.icons = new byte[iconCount];
                        for (int i = 0; i < iconCount; i++) {
                            LabelSprite.icons[i] = pkt.data().readByte();
                            LabelSprite.labels[i] = pkt.data().readUTF();
                        }
                        // The URL string from the packet replaces GameMidlet.url.
                        GameMidlet.url = pkt.data().readUTF();
                        byte assetCount = pkt.data().readByte();
                        StringBuffer buffer = new StringBuffer(String.valueOf(assetCount));
                        char[] assetLabel = ""
                                .toCharArray();
                        assetLabel[1] ^= 0xa22;
                        buffer.append(AesKeyWorker.decryptString(assetLabel, 13243 << 16 | 0x3b95)).toString();
                        // Each asset is a short length and that many bytes, written to the record
                        // named at the same index in GameCanvas.assetPaths. An asset count beyond
                        // that array's length throws.
                        for (int i = 0; i < assetCount; i++) {
                            short size;
                            byte[] asset = new byte[size = pkt.data().readShort()];
                            for (int j = 0; j < size; j++) {
                                asset[j] = pkt.data().readByte();
                            }
                            RecordStorage.writeRecord(GameCanvas.assetPaths[i], asset);
                        }
                        // One byte is read and discarded before the cache section.
                        pkt.data().readByte();
                        // Any failure from here on is swallowed and ends the packet quietly,
                        // possibly before the rank boards and the sprite cache are loaded.
                        try {
                            // The client cache is cleared before it is refilled, and entries are
                            // stored by their position in the packet.
                            ClientCache.entries.clear();
                            byte cacheCount = pkt.data().readByte();
                            for (int i = 0; i < cacheCount; i++) {
                                byte[] cacheData = new byte[pkt.data().readShort()];
                                pkt.data().read(cacheData);
                                ClientCache.store(i, cacheData);
                            }
                            // Rank boards are initialized and the sprite cache is loaded only
                            // after every cache entry has been stored.
                            GameResources.initRankBoards();
                            SpriteCache.getInstance().load();
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    }
                case 2:
                    {
                        String command;
                        // The command string is kept under two names, and the branches below test
                        // its prefix to decide where it goes.
                        String text = command = pkt.data().readUTF();
                        char[] choicePrefix = "".toCharArray();
                        choicePrefix[0] ^= 0x2ca3;
                        if (!text.startsWith(AesKeyWorker.decryptString(choicePrefix, 9646 << 16 | 0x199f))) {
                            char[] accountPrefix = "".toCharArray();
                            accountPrefix[0] ^= 0x412a;
                            if (command.startsWith(AesKeyWorker.decryptString(accountPrefix, 9425 << 16 | 0x2718))) {
                                // An account command carries a name and a token. They are stored
                                // both in GameMidlet's static fields and in record storage.
                                String accountName = pkt.data().readUTF();
                                String accountToken = pkt.data().readUTF();
                                GameMidlet.accountName = accountName;
                                GameMidlet.accountToken = accountToken;
                                char[] nameKey = "".toCharArray();
                                nameKey[1] ^= 0x5133;
                                RecordStorage.writeString(AesKeyWorker.decryptString(nameKey, 2575 << 16 | 0x3d61), accountName);
                                char[] tokenKey = "".toCharArray();
                                tokenKey[4] ^= 0x112e;
                                RecordStorage.writeString(AesKeyWorker.decryptString(tokenKey, 2646 << 16 | 0x6a67), accountToken);
                                return;
                            }
                            // A command that matches neither prefix goes to the main menu's
                            // command handler, and nothing further is read.
                            GameCanvas.mainMenu.handleCommand(command);
                            return;
                        }
                        String[] options;
                        // A choice command is followed by a byte count and that many option
                        // records of text, short id and detail text. The title passed on is the
                        // command without its first character, so a five-character command yields
                        // its last four.
                        short[] ids = new short[(options = new String[pkt.data().readByte()]).length];
                        String[] texts = new String[options.length];
                        for (int i = 0; i < options.length; i++) {
                            options[i] = pkt.data().readUTF();
                            ids[i] = pkt.data().readShort();
                            texts[i] = pkt.data().readUTF();
                        }
                        GameCanvas.mainMenu.showChoices(command.substring(1), options, ids, texts);
                        return;
                    }
                case 3:
                    {
                        // This is the full record of the local player. Fields read inside the
                        // outer try update the player as they go, so a failure part way leaves the
                        // earlier fields updated and the later ones as they were.
                        Walker player = GameCanvas.mainMenu.player;
                        try {
                            player.rank = pkt.data().readShort();
                            player.name = pkt.data().readUTF();
                            // The name width is measured right after the name, using the shared
                            // font.
                            player.nameWidth = (short) Fonts.font.stringWidth(player.name);
                            // One int fills both hp and hpBase. Likewise mpMax also fills
                            // slotState, and one byte below fills category, viewMode and job.
                            player.hp = player.hpBase = pkt.data().readInt();
                            player.hpMax = pkt.data().readInt();
                            player.mp = pkt.data().readInt();
                            player.slotState = player.mpMax = pkt.data().readInt();
                            player.level = pkt.data().readByte();
                            player.category = player.viewMode = player.job = pkt.data().readByte();
                            player.experience = pkt.data().readInt();
                            // power is read as an int and narrowed to a short, so 70000 becomes
                            // 4464.
                            player.power = (short) pkt.data().readInt();
                            player.armor = pkt.data().readInt();
                            player.strength = pkt.data().readShort();
                            player.agility = pkt.data().readShort();
                            player.vitality = pkt.data().readShort();
                            player.pkMode = pkt.data().readByte();
                            player.rankTier = pkt.data().readByte();
                            player.honor = pkt.data().readShort();
                            player.critRate = pkt.data().readShort();
                            player.dodgeRate = pkt.data().readShort();
                            player.hitRate = pkt.data().readShort();
                            player.blockRate = pkt.data().readShort();
                            player.moveSpeed = pkt.data().readShort();
                            player.attackMin = pkt.data().readShort();
                            player.attackMax = pkt.data().readShort();
                            player.points = pkt.data().readInt();
                            // points also fills pointCount and petCount.
                            player.pointCount = player.petCount = player.points;
                            player.skillPoints = pkt.data().readShort();
                            // Unit.levels is replaced by a new array of the length given in the
                            // packet.
                            Unit.levels = new byte[pkt.data().readByte()];
                            for (int i = 0; i < Unit.levels.length; i++) {
                                Unit.levels[i] = pkt.data().readByte();
                            }
                            player.pkValue = pkt.data().readShort();
                            // A positive pkValue sets pkFlag. Zero or below leaves the flag
                            // unchanged instead of clearing it.
                            if (player.pkValue > 0) {
                                player.pkFlag = true;
                            }
                            player.pkState = pkt.data().readByte();
                            byte vipLevel;
                            // The VIP byte is stored minus one, so 0 becomes -1 and 3 becomes 2. A
                            // negative byte leaves the previous value.
                            if ((vipLevel = pkt.data().readByte()) >= 0) {
                                player.vipLevel = (byte) (vipLevel - 1);
                            }
                            player.vipState = pkt.data().readByte();
                            player.vipType = pkt.data().readByte();
                            player.clanRank = (short) pkt.data().readByte();
                            player.groupId = pkt.data().readShort();
                            // An ammo byte follows only when the player is in a group. The option
                            // flag follows only when ammo is 0, and that may be the ammo value
                            // left from earlier when no byte was read here.
                            if (player.groupId != -1) {
                                GameCanvas.mainMenu.player.ammo = pkt.data().readByte();
                            }
                            if (GameCanvas.mainMenu.player.ammo == 0) {
                                Unit.optionEnabled = pkt.data().readBoolean();
                            }
                            player.hidden = pkt.data().readBoolean();
                            player.gender = pkt.data().readByte();
                            player.wingId = pkt.data().readByte();
                            player.wingLevel = pkt.data().readByte();
                            player.petId = pkt.data().readShort();
                            player.petExp = pkt.data().readInt();
                            player.petLevel = pkt.data().readShort();
                            player.guildId = pkt.data().readInt();
                            player.guildName = pkt.data().readUTF();
                            player.online = pkt.data().readBoolean();
                            short auraId;
                            byte auraLevel;
                            // From here on, each optional group is read in its own try. If a read
                            // in the group fails, the group gets -1 values and its setter is still
                            // called.
                            try {
                                auraId = pkt.data().readShort();
                                auraLevel = pkt.data().readByte();
                            } catch (Exception e) {
                                auraId = -1;
                                auraLevel = -1;
                            }
                            GameCanvas.mainMenu.player.setAura((int) auraId, (int) auraLevel);
                            short cloakId;
                            byte cloakLevel;
                            short cloakColor;
                            try {
                                cloakId = pkt.data().readShort();
                                cloakLevel = pkt.data().readByte();
                                cloakColor = pkt.data().readShort();
                            } catch (Exception e) {
                                cloakId = -1;
                                cloakLevel = -1;
                                cloakColor = -1;
                            }
                            GameCanvas.mainMenu.player.setCloak((int) cloakId, (int) cloakLevel, (int) cloakColor);
                            short costumeHead;
                            short costumeBody;
                            short costumeLegs;
                            try {
                                costumeHead = pkt.data().readShort();
                                costumeBody = pkt.data().readShort();
                                costumeLegs = pkt.data().readShort();
                            } catch (Exception e) {
                                costumeHead = -1;
                                costumeBody = -1;
                                costumeLegs = -1;
                            }
                            GameCanvas.mainMenu.player.setCostume(costumeHead, costumeBody, costumeLegs);
                            // Buffs and notices share one try, so a failure skips both setters.
                            // Notices are split on a separator, and an empty string sets labels3
                            // to null.
                            try {
                                byte buffCount;
                                short[] buffIds = new short[buffCount = pkt.data().readByte()];
                                byte[] buffLevels = new byte[buffCount];
                                for (int i = 0; i < buffCount; i++) {
                                    buffIds[i] = pkt.data().readShort();
                                    buffLevels[i] = pkt.data().readByte();
                                }
                                GameCanvas.mainMenu.player.setBuffs(buffIds, buffLevels);
                                String notices;
                                if (!(notices = pkt.data().readUTF()).equals("")) {
                                    char[] separator = "".toCharArray();
                                    separator[0] ^= 0x4099;
                                    MenuScreen.labels3 = MathUtil.split(notices, AesKeyWorker.decryptString(separator, 5626 << 16 | 0x5d74));
                                } else {
                                    MenuScreen.labels3 = null;
                                }
                            } catch (Exception e) {}
                            short titleId;
                            try {
                                titleId = pkt.data().readShort();
                            } catch (Exception e) {
                                titleId = -1;
                            }
                            GameCanvas.mainMenu.player.titleId = titleId;
                        } catch (Exception e) {}
                        // Weapon and shield are read outside the player try, so they are still
                        // attempted if an earlier field failed. Their defaults are -1 for type and
                        // id and 0 for level and glow.
                        byte weaponType;
                        short weaponId;
                        byte weaponLevel;
                        byte weaponGlow;
                        try {
                            weaponType = pkt.data().readByte();
                            weaponId = pkt.data().readShort();
                            weaponLevel = pkt.data().readByte();
                            weaponGlow = pkt.data().readByte();
                        } catch (Exception e) {
                            weaponType = -1;
                            weaponId = -1;
                            weaponLevel = 0;
                            weaponGlow = 0;
                        }
                        GameCanvas.mainMenu.player.weaponType = weaponType;
                        GameCanvas.mainMenu.player.weaponId = weaponId;
                        GameCanvas.mainMenu.player.weaponLevel = weaponLevel;
                        GameCanvas.mainMenu.player.weaponGlow = weaponGlow;
                        byte shieldType;
                        short shieldId;
                        byte shieldLevel;
                        try {
                            shieldType = pkt.data().readByte();
                            shieldId = pkt.data().readShort();
                            shieldLevel = pkt.data().readByte();
                        } catch (Exception e) {
                            shieldType = -1;
                            shieldId = -1;
                            shieldLevel = 0;
                        }
                        GameCanvas.mainMenu.player.shieldType = shieldType;
                        GameCanvas.mainMenu.player.shieldId = shieldId;
                        GameCanvas.mainMenu.player.shieldLevel = shieldLevel;
                        // After the last field, the player is reported as loaded and the menu
                        // labels are rebuilt, whether or not the optional fields were present.
                        GameCanvas.mainMenu.onPlayerLoaded();
                        MenuScreen2.getInstance().loadMenuLabels();
                        return;
                    }
                case 4:
                    // Records follow one another until the packet is empty. Each has a kind, an
                    // unsigned template, an id, a position and a level, then an optional hp, a
                    // boss flag present only for kind 1, a status and a visibility flag.
                    while (pkt.data().available() > 0) {
                        byte kind = pkt.data().readByte();
                        short templateId = (short) pkt.data().readUnsignedByte();
                        short monsterId = pkt.data().readShort();
                        short x = pkt.data().readShort();
                        short y = pkt.data().readShort();
                        byte level = pkt.data().readByte();
                        byte bossFlag = 0;
                        int hp = -1;
                        // Defaults when a trailing field cannot be read: hp -1, boss flag 0,
                        // status -1, visible true.
                        try {
                            hp = pkt.data().readInt();
                        } catch (Exception e) {}
                        try {
                            if (kind == 1) {
                                bossFlag = pkt.data().readByte();
                            }
                        } catch (Exception e) {}
                        byte status = -1;
                        try {
                            status = pkt.data().readByte();
                        } catch (Exception e) {}
                        boolean visible = true;
                        try {
                            visible = pkt.data().readBoolean();
                        } catch (Exception e) {}
                        GameCanvas.mainMenu.updateMonster(kind, templateId, monsterId, x, y, level, hp, bossFlag, status, visible);
                    }
                    return;
                case 5:
                    {
                        // The packet is ignored entirely while the main menu is not in game. An
                        // unknown unit id also ends the packet without reading further.
                        if (!GameCanvas.mainMenu.inGame) {
                            return;
                        }
                        short unitId = pkt.data().readShort();
                        Unit unit;
                        if ((unit = (Unit) GameCanvas.mainMenu.findUnit(unitId)) != null) {
                            unit.rank = unitId;
                            // This test uses the unit's old mount type, because the new one is
                            // read later in the record.
                            if (unit.mountType != -1) {
                                unit.state = 0;
                            }
                            unit.name = pkt.data().readUTF();
                            unit.posX = pkt.data().readShort();
                            unit.posY = pkt.data().readShort();
                            unit.hp = pkt.data().readInt();
                            unit.hpMax = pkt.data().readInt();
                            unit.mp = pkt.data().readInt();
                            unit.mpMax = pkt.data().readInt();
                            unit.level = pkt.data().readByte();
                            unit.job = pkt.data().readByte();
                            // equipParts is filled by one bulk read of its full length, and then
                            // one short item id is read per part.
                            pkt.data().read(unit.equipParts, 0, unit.equipParts.length);
                            for (int i = 0; i < unit.equipParts.length; i++) {
                                unit.equipItemIds[i] = pkt.data().readShort();
                            }
                            unit.pkValue = pkt.data().readShort();
                            unit.pkColor = pkt.data().readByte();
                            unit.power = pkt.data().readShort();
                            unit.armor = pkt.data().readShort();
                            unit.rankTier = pkt.data().readByte();
                            unit.pkMode = pkt.data().readByte();
                            byte vipLevel;
                            // The same stored-minus-one rule as the player record: 0 becomes -1,
                            // and a negative byte leaves the old value.
                            if ((vipLevel = pkt.data().readByte()) >= 0) {
                                unit.vipLevel = (byte) (vipLevel - 1);
                            }
                            unit.vipState = pkt.data().readByte();
                            unit.vipType = pkt.data().readByte();
                            unit.clanRank = (short) pkt.data().readByte();
                            unit.groupId = pkt.data().readShort();
                            // Unlike the player record, the mount type sits between the group id
                            // and the ammo byte here. Ammo is present only when the group id is
                            // not -1.
                            unit.mountType = pkt.data().readByte();
                            if (unit.groupId != -1) {
                                unit.ammo = pkt.data().readByte();
                            }
                            unit.headStyle = pkt.data().readByte();
                            for (int i = 0; i < unit.equipIds.length; i++) {
                                unit.equipIds[i] = pkt.data().readShort();
                            }
                            unit.hidden = pkt.data().readBoolean();
                            // The look is refreshed and the unit pushed to the screen before the
                            // trailing fields are read. Wings, online state, aura, cloak, costume,
                            // buffs, title, weapon and shield are therefore applied after that
                            // update.
                            unit.refreshLook();
                            GameScreen.updateUnit(unit);
                            // A true flag requests the unit's details, keyed by its rank.
                            if (pkt.data().readBoolean()) {
                                GameCanvas.mainMenu.requests.requestDetails(unit.rank);
                            }
                            unit.wingId = pkt.data().readByte();
                            unit.wingLevel = pkt.data().readByte();
                            unit.online = pkt.data().readBoolean();
                            short auraId;
                            byte auraLevel;
                            // The trailing groups use the same per-group try and the same defaults
                            // as the player record.
                            try {
                                auraId = pkt.data().readShort();
                                auraLevel = pkt.data().readByte();
                            } catch (Exception e) {
                                auraId = -1;
                                auraLevel = -1;
                            }
                            unit.setAura((int) auraId, (int) auraLevel);
                            short cloakId;
                            byte cloakLevel;
                            short cloakColor;
                            try {
                                cloakId = pkt.data().readShort();
                                cloakLevel = pkt.data().readByte();
                                cloakColor = pkt.data().readShort();
                            } catch (Exception e) {
                                cloakId = -1;
                                cloakLevel = -1;
                                cloakColor = -1;
                            }
                            unit.setCloak((int) cloakId, (int) cloakLevel, (int) cloakColor);
                            short costumeHead;
                            short costumeBody;
                            short costumeLegs;
                            try {
                                costumeHead = pkt.data().readShort();
                                costumeBody = pkt.data().readShort();
                                costumeLegs = pkt.data().readShort();
                            } catch (Exception e) {
                                costumeHead = -1;
                                costumeBody = -1;
                                costumeLegs = -1;
                            }
                            unit.setCostume(costumeHead, costumeBody, costumeLegs);
                            try {
                                byte buffCount;
                                short[] buffIds = new short[buffCount = pkt.data().readByte()];
                                byte[] buffLevels = new byte[buffCount];
                                for (int i = 0; i < buffCount; i++) {
                                    buffIds[i] = pkt.data().readShort();
                                    buffLevels[i] = pkt.data().readByte();
                                }
                                unit.setBuffs(buffIds, buffLevels);
                            } catch (Exception e) {}
                            short titleId;
                            try {
                                titleId = pkt.data().readShort();
                            } catch (Exception e) {
                                titleId = -1;
                            }
                            unit.titleId = titleId;
                            byte weaponType;
                            short weaponId;
                            byte weaponLevel;
                            byte weaponGlow;
                            try {
                                weaponType = pkt.data().readByte();
                                weaponId = pkt.data().readShort();
                                weaponLevel = pkt.data().readByte();
                                weaponGlow = pkt.data().readByte();
                            } catch (Exception e) {
                                weaponType = -1;
                                weaponId = -1;
                                weaponLevel = 0;
                                weaponGlow = 0;
                            }
                            unit.weaponType = weaponType;
                            unit.weaponId = weaponId;
                            unit.weaponLevel = weaponLevel;
                            unit.weaponGlow = weaponGlow;
                            byte shieldType;
                            short shieldId;
                            byte shieldLevel;
                            try {
                                shieldType = pkt.data().readByte();
                                shieldId = pkt.data().readShort();
                                shieldLevel = pkt.data().readByte();
                            } catch (Exception e) {
                                shieldType = -1;
                                shieldId = -1;
                                shieldLevel = 0;
                            }
                            unit.shieldType = shieldType;
                            unit.shieldId = shieldId;
                            unit.shieldLevel = shieldLevel;
                            return;
                        }
                        return;
                    }
                case 6:
                    {
                        // Nine fields in fixed order are passed on unchanged; the monster attack
                        // packet below uses the same layout.
                        short target = pkt.data().readShort();
                        short inflictor = pkt.data().readShort();
                        byte attackerType = pkt.data().readByte();
                        int damage = pkt.data().readInt();
                        int health = pkt.data().readInt();
                        byte isCritical = pkt.data().readByte();
                        byte action = pkt.data().readByte();
                        byte damageType = pkt.data().readByte();
                        byte flags = pkt.data().readByte();
                        GameCanvas.mainMenu.applyAttackResult(target, inflictor, attackerType, damage, health, isCritical,
                                action, damageType, flags);
                        return;
                    }
                case 7:
                    {
                        // One monster record. The template and level are widened to shorts, the
                        // template as unsigned and the level as signed.
                        MonsterInfo info;
                        (info = new MonsterInfo()).id = pkt.data().readShort();
                        info.templateId = (short) pkt.data().readUnsignedByte();
                        info.x = pkt.data().readShort();
                        info.y = pkt.data().readShort();
                        info.hp = pkt.data().readInt();
                        info.level = (short) pkt.data().readByte();
                        info.status = pkt.data().readByte();
                        info.hpMax = pkt.data().readInt();
                        info.exp = pkt.data().readInt();
                        GameCanvas.mainMenu.addMonster(info);
                        return;
                    }
                case 8:
                    // The packet is a list of monster ids with no count, read until it is empty.
                    while (pkt.data().available() > 0) {
                        short monsterId = pkt.data().readShort();
                        GameCanvas.mainMenu.markDone(monsterId);
                    }
                    return;
                case 9:
                    {
                        short target = pkt.data().readShort();
                        short inflictor = pkt.data().readShort();
                        byte attackerType = pkt.data().readByte();
                        int damage = pkt.data().readInt();
                        int health = pkt.data().readInt();
                        byte isCritical = pkt.data().readByte();
                        byte action = pkt.data().readByte();
                        byte damageType = pkt.data().readByte();
                        byte flags = pkt.data().readByte();
                        GameCanvas.mainMenu.applyMonsterAttack(target, inflictor, attackerType, damage, health, isCritical,
                                action, damageType, flags);
                        return;
                    }
                case 10:
                    {
                        short target = pkt.data().readShort();
                        short source = pkt.data().readShort();
                        int damage = pkt.data().readInt();
                        int health = pkt.data().readInt();
                        // Target, source, damage and remaining health are passed in the order they
                        // are read.
                        GameCanvas.mainMenu.showDamage(target, source, damage, health);
                        return;
                    }
                case 11:
                    GameCanvas.mainMenu.resetTimer();
                    return;
                case 12:
                    {
                        // levelId, x and y come first, then an optional game mode, then zone and
                        // level name. If the game mode cannot be read, it becomes -1 and its stack
                        // trace is printed.
                        short levelId = pkt.data().readShort();
                        short x = pkt.data().readShort();
                        short y = pkt.data().readShort();
                        byte gameMode = -1;
                        try {
                            gameMode = pkt.data().readByte();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        short zone = pkt.data().readShort();
                        String levelName = pkt.data().readUTF();
                        byte[] levelData = null;
                        try {
                            // When the flag is true, the remaining bytes are the level data, read
                            // repeatedly into one buffer until it is full. Without the flag,
                            // levelData stays null.
                            if (pkt.data().readBoolean()) {
                                int total = 0;
                                levelData = new byte[pkt.data().available()];
                                for (int read = 0; read != -1 && total < levelData.length; read = pkt.data().read(levelData, total, levelData.length - total), total += read) {}
                            }
                        } catch (Exception e) {}
                        GameCanvas.mainMenu.loadLevel(levelId, x, y, zone, levelName, levelData);
                        // The game mode is stored in LevelRules only after loadLevel returns, so
                        // loadLevel runs with the previous value.
                        LevelRules.level = gameMode;
                        return;
                    }
                case 13:
                    {
                        byte count = pkt.data().readByte();
                        // A count of -1 means an error text follows instead of character records.
                        if (count == -1) {
                            GameCanvas.showText(pkt.data().readUTF());
                            return;
                        }
                        // All character records are built first; a second pass below then adds
                        // their equipment.
                        Walker[] players = new Walker[count];
                        for (int i = 0; i < count; i++) {
                            players[i] = new Walker();
                            players[i].accountId = pkt.data().readInt();
                            players[i].name = pkt.data().readUTF();
                            players[i].anchorX = (short) pkt.data().readByte();
                            // Appearance parts arrive as part and value byte pairs. Part 0 is
                            // hair, 1 is head, 2 is body, 3 to 7 set a weapon slot and style where
                            // the last one wins, 19 is legs, and any other part is ignored.
                            byte partCount = pkt.data().readByte();
                            for (int j = 0; j < partCount; j++) {
                                byte part = pkt.data().readByte();
                                byte partValue = pkt.data().readByte();
                                if (part == 0) {
                                    players[i].hairId = (short) partValue;
                                } else if (part == 1) {
                                    players[i].headId = (short) partValue;
                                } else if (part == 2) {
                                    players[i].bodyId = (short) partValue;
                                } else if (part != 3 && part != 4 && part != 5 && part != 6
                                        && part != 7) {
                                    if (part == 19) {
                                        players[i].legId = (short) partValue;
                                    }
                                } else {
                                    players[i].weaponSlot = part;
                                    players[i].weaponStyle = partValue;
                                }
                            }
                            players[i].mode = pkt.data().readShort();
                            players[i].status = pkt.data().readByte();
                            players[i].wingId = pkt.data().readByte();
                            players[i].badgeFrame = pkt.data().readShort();
                            // A byte other than -1 introduces a portrait built from pixel and
                            // palette blocks, followed by two offset bytes.
                            if (pkt.data().readByte() != -1) {
                                short pixelSize;
                                byte[] pixels = new byte[pixelSize = pkt.data().readShort()];
                                for (int j = 0; j < pixelSize; j++) {
                                    pixels[j] = pkt.data().readByte();
                                }
                                short paletteSize;
                                byte[] palette = new byte[paletteSize = pkt.data().readShort()];
                                for (int j = 0; j < paletteSize; j++) {
                                    palette[j] = pkt.data().readByte();
                                }
                                players[i].portrait = GameResources.concatImage(pixels, palette);
                                players[i].portraitX = (short) pkt.data().readByte();
                                players[i].portraitY = (short) pkt.data().readByte();
                            }
                        }
                        // The second pass reads, for each character in order, an account id. When
                        // that id matches the character, nine equipment fields follow; if reading
                        // them fails, all nine become -1.
                        for (int i = 0; i < count; i++) {
                            int accountId;
                            try {
                                accountId = pkt.data().readInt();
                            } catch (Exception e) {
                                accountId = -1;
                            }
                            if (accountId != -1 && players[i].accountId == accountId) {
                                short shieldId;
                                byte shieldType;
                                byte shieldLevel;
                                short weaponId;
                                byte weaponType;
                                byte weaponGlow;
                                short helmId;
                                byte helmLevel;
                                byte weaponLevel;
                                try {
                                    shieldId = pkt.data().readShort();
                                    shieldType = pkt.data().readByte();
                                    shieldLevel = pkt.data().readByte();
                                    weaponId = pkt.data().readShort();
                                    weaponType = pkt.data().readByte();
                                    weaponGlow = pkt.data().readByte();
                                    helmId = pkt.data().readShort();
                                    helmLevel = pkt.data().readByte();
                                    weaponLevel = pkt.data().readByte();
                                } catch (Exception e) {
                                    shieldId = -1;
                                    shieldType = -1;
                                    shieldLevel = -1;
                                    weaponId = -1;
                                    weaponType = -1;
                                    weaponGlow = -1;
                                    helmId = -1;
                                    helmLevel = -1;
                                    weaponLevel = -1;
                                }
                                players[i].shieldId = shieldId;
                                players[i].shieldType = shieldType;
                                players[i].shieldLevel = shieldLevel;
                                players[i].weaponId = weaponId;
                                players[i].weaponType = weaponType;
                                players[i].weaponGlow = weaponGlow;
                                players[i].helmId = helmId;
                                players[i].helmLevel = (short) helmLevel;
                                players[i].weaponLevel = weaponLevel;
                            }
                        }
                        // The characters are handed over before the menu is activated.
                        ShopMenu.getInstance().setItems(players);
                        ShopMenu.getInstance().activate();
                        return;
                    }
                case 14:
                    {
                        char[] message = ""
                                .toCharArray();
                        message[11] ^= 0x84f;
                        GameCanvas.showText(AesKeyWorker.decryptString(message, 27791 << 16 | 0x212e));
                        return;
                    }
                case 15:
                    {
                        // Zero opens a trade window; any other value opens a shop.
                        if (pkt.data().readByte() == 0) {
                            Vector items = new Vector();
                            short tradeId = pkt.data().readShort();
                            byte itemCount = pkt.data().readByte();
                            for (int i = 0; i < itemCount; i++) {
                                Item item;
                                (item = new Item()).type = item.group = pkt.data().readByte();
                                item.id = pkt.data().readShort();
                                item.templateId = pkt.data().readShort();
                                item.upgrade = (short) pkt.data().readByte();
                                item.quality = (short) pkt.data().readByte();
                                item.durability = pkt.data().readShort();
                                item.maxDurability = pkt.data().readShort();
                                item.bindState = pkt.data().readByte();
                                item.lockState = pkt.data().readByte();
                                item.socket1 = pkt.data().readByte();
                                item.socket2 = pkt.data().readByte();
                                item.socket3 = pkt.data().readByte();
                                item.socket4 = pkt.data().readByte();
                                item.color = pkt.data().readByte();
                                item.name = pkt.data().readUTF();
                                item.options.removeAllElements();
                                // receivedAt is stamped when the record is read. lifetime is an
                                // unsigned short, so it runs up to 65535.
                                item.receivedAt = System.currentTimeMillis();
                                item.lifetime = pkt.data().readUnsignedShort();
                                byte optionCount = pkt.data().readByte();
                                for (byte j = 0; j < optionCount; j++) {
                                    OptionValue option = new OptionValue((short) pkt.data().readUnsignedByte(), pkt.data().readShort());
                                    item.options.addElement(option);
                                }
                                item.detailed = true;
                                items.addElement(item);
                            }
                            byte tradeState = pkt.data().readByte();
                            // Five slot shorts are read, and every -1 initial value is
                            // overwritten.
                            short[] slots = {-1, -1, -1, -1, -1};
                            for (int i = 0; i < slots.length; i++) {
                                slots[i] = pkt.data().readShort();
                            }
                            byte partnerState = pkt.data().readByte();
                            byte partnerLevel = 0;
                            String partnerName = "";
                            // Partner name and level follow only when the partner state is not -1.
                            // Otherwise the name is empty and the level is 0.
                            if (partnerState != -1) {
                                partnerName = pkt.data().readUTF();
                                partnerLevel = pkt.data().readByte();
                            }
                            byte auctionState = pkt.data().readByte();
                            Auction auction = null;
                            // Auction fields follow only when the auction state is not -1. The
                            // auction then gets the current time, zero offsets and tier 12.
                            if (auctionState != -1) {
                                (auction = new Auction()).category = (short) pkt.data().readByte();
                                auction.itemId = pkt.data().readShort();
                                auction.level = (short) pkt.data().readByte();
                                auction.seller = pkt.data().readUTF();
                                auction.price = pkt.data().readInt();
                                auction.startTime = System.currentTimeMillis();
                                auction.offsetX = 0;
                                auction.offsetY = 0;
                                auction.tier = 12;
                            }
                            GameCanvas.mainMenu.openTrade(tradeId, items, tradeState, partnerState, partnerName, auction, slots,
                                    partnerLevel);
                            return;
                        }
                        Vector items = new Vector();
                        short shopId = pkt.data().readShort();
                        byte itemCount;
                        // A negative item count opens nothing.
                        if ((itemCount = pkt.data().readByte()) > -1) {
                            for (int i = 0; i < itemCount; i++) {
                                Item item;
                                (item = new Item()).type = item.group = pkt.data().readByte();
                                item.id = pkt.data().readShort();
                                item.templateId = pkt.data().readShort();
                                item.upgrade = (short) pkt.data().readByte();
                                item.quality = (short) pkt.data().readByte();
                                item.durability = pkt.data().readShort();
                                item.maxDurability = pkt.data().readShort();
                                item.bindState = pkt.data().readByte();
                                item.lockState = pkt.data().readByte();
                                item.socket1 = pkt.data().readByte();
                                item.socket2 = pkt.data().readByte();
                                item.socket3 = pkt.data().readByte();
                                item.socket4 = pkt.data().readByte();
                                item.color = pkt.data().readByte();
                                item.name = pkt.data().readUTF();
                                item.options.removeAllElements();
                                byte optionCount = pkt.data().readByte();
                                for (byte j = 0; j < optionCount; j++) {
                                    OptionValue option = new OptionValue((short) pkt.data().readUnsignedByte(), pkt.data().readShort());
                                    item.options.addElement(option);
                                }
                                item.detailed = true;
                                items.addElement(item);
                            }
                            byte frames = pkt.data().readByte();
                            Image image = null;
                            int width = 0;
                            int height = 0;
                            // Image handling matches the shop listing above, except that frameMode
                            // starts at 1 when there are no image bytes.
                            byte frameMode = 1;
                            byte[] imageData = new byte[pkt.data().available()];
                            while (pkt.data().available() > 0) {
                                pkt.data().read(imageData, 0, imageData.length);
                            }
                            if (imageData.length > 0) {
                                image = GameResources.decodeImage(imageData);
                                frameMode = (byte) (frames == 3 ? 3 : 6);
                                if (image != null) {
                                    width = image.getWidth();
                                    height = image.getHeight() / frames;
                                }
                            }
                            // The menu pointer is reset to the top before the shop opens.
                            MenuScreen.getInstance().pointerY = 0;
                            GameCanvas.mainMenu.openShop(shopId, items, image, frames, width, height, frameMode);
                            return;
                        }
                        return;
                    }
                case 16:
                    {
                        byte section = pkt.data().readByte();
                        // amounts has one slot per frame, sized by the count from the setup
                        // packet.
                        int[] amounts = new int[Unit.frameCount];
                        long storedGold = 0L;
                        try {
                            // Sections 0 to 3 each add their own block. The balance int and the
                            // capacity int are read for every section at fixed points: balance
                            // after the item block and capacity at the end.
                            if (section == 0) {
                                storedGold = pkt.data().readLong();
                                amounts[0] = 0;
                                int count = pkt.data().readUnsignedByte();
                                for (int i = 0; i < count; i++) {
                                    // Each pair updates both the shared Walker frame and the local
                                    // amounts array, so an index outside either one throws and
                                    // storage does not open.
                                    int frameIndex = pkt.data().readUnsignedByte();
                                    int amount = pkt.data().readInt();
                                    Walker.frames[frameIndex].amount = amount;
                                    amounts[frameIndex] = amount;
                                }
                            }
                            Vector items = new Vector();
                            if (section == 1) {
                                short count = pkt.data().readShort();
                                for (int i = 0; i < count; i++) {
                                    // Storage items carry group, star and maximum star after the
                                    // durability fields, and a location byte after their options.
                                    Item item;
                                    (item = new Item()).type = pkt.data().readByte();
                                    item.id = pkt.data().readShort();
                                    item.templateId = pkt.data().readShort();
                                    item.upgrade = (short) pkt.data().readByte();
                                    item.quality = (short) pkt.data().readByte();
                                    item.durability = pkt.data().readShort();
                                    item.maxDurability = pkt.data().readShort();
                                    item.group = pkt.data().readByte();
                                    item.star = pkt.data().readByte();
                                    item.starMax = pkt.data().readByte();
                                    item.bindState = pkt.data().readByte();
                                    item.socket1 = pkt.data().readByte();
                                    item.socket2 = pkt.data().readByte();
                                    item.socket3 = pkt.data().readByte();
                                    item.socket4 = pkt.data().readByte();
                                    item.color = pkt.data().readByte();
                                    item.name = pkt.data().readUTF();
                                    item.options.removeAllElements();
                                    item.receivedAt = System.currentTimeMillis();
                                    item.lifetime = pkt.data().readUnsignedShort();
                                    byte optionCount = pkt.data().readByte();
                                    for (byte j = 0; j < optionCount; j++) {
                                        OptionValue option = new OptionValue((short) pkt.data().readUnsignedByte(), pkt.data().readShort());
                                        item.options.addElement(option);
                                    }
                                    item.location = pkt.data().readByte();
                                    item.detailed = true;
                                    items.addElement(item);
                                }
                            }
                            GameCanvas.mainMenu.player.balance = pkt.data().readInt();
                            Vector offers = new Vector();
                            if (section == 2) {
                                // Section 2 has two offer lists. In both, a byte after the id is
                                // skipped; the second list also skips a byte after the title and
                                // adds a duration and a local timestamp.
                                byte offerCount = pkt.data().readByte();
                                for (int i = 0; i < offerCount; i++) {
                                    Offer offer;
                                    (offer = new Offer()).id = pkt.data().readShort();
                                    pkt.data().readByte();
                                    offer.state = pkt.data().readByte();
                                    offer.kind = pkt.data().readByte();
                                    offer.title = pkt.data().readUTF();
                                    offer.sender = pkt.data().readUTF();
                                    offer.flag = pkt.data().readByte();
                                    offers.addElement(offer);
                                }
                                byte timedCount = pkt.data().readByte();
                                for (int i = 0; i < timedCount; i++) {
                                    Offer offer;
                                    (offer = new Offer()).id = pkt.data().readShort();
                                    pkt.data().readByte();
                                    offer.state = pkt.data().readByte();
                                    offer.title = pkt.data().readUTF();
                                    pkt.data().readByte();
                                    offer.sender = pkt.data().readUTF();
                                    offer.duration = pkt.data().readInt();
                                    offer.receivedAt = System.currentTimeMillis();
                                    offer.flag = pkt.data().readByte();
                                    offers.addElement(offer);
                                }
                            }
                            if (section == 3) {
                                // Favorites are replaced by a new array of byte-counted shorts.
                                Walker.favorites = new short[pkt.data().readByte()];
                                for (int i = 0; i < Walker.favorites.length; i++) {
                                    Walker.favorites[i] = pkt.data().readShort();
                                }
                            }
                            GameCanvas.mainMenu.player.capacity = pkt.data().readInt();
                            GameCanvas.mainMenu.openStorage(storedGold, amounts, items, offers, section);
                            return;
                        } catch (Exception e) {
                            char[] errorPrefix = ""
                                    .toCharArray();
                            errorPrefix[0] ^= 0x62bd;
                            new StringBuffer(AesKeyWorker.decryptString(errorPrefix, 1940 << 16 | 0x53b2)).append(section)
                                    .append(e.toString()).toString();
                            return;
                        }
                    }
                case 17:
                    try {
                        // Battle header fields come first: id, map id, kind, duration and round.
                        BattleInfo battle;
                        (battle = new BattleInfo()).id = pkt.data().readShort();
                        battle.mapId = pkt.data().readShort();
                        battle.kind = pkt.data().readByte();
                        battle.duration = pkt.data().readInt();
                        battle.round = pkt.data().readByte();
                        // Each reward is five fields: a type byte, then item id, amount, min and
                        // max as shorts.
                        battle.rewards = new Reward[pkt.data().readByte()];
                        for (int i = 0; i < battle.rewards.length; i++) {
                            battle.rewards[i] = new Reward();
                            battle.rewards[i].type = pkt.data().readByte();
                            StringBuilder typeText = new StringBuilder().append(battle.rewards[i].type);
                            char[] separator = "".toCharArray();
                            separator[0] ^= 0x4474;
                            String withType = typeText.append(AesKeyWorker.decryptString(separator, 8595 << 16 | 0x269f)).toString();
                            battle.rewards[i].itemId = pkt.data().readShort();
                            StringBuilder itemText = new StringBuilder().append(withType).append(battle.rewards[i].itemId);
                            char[] separator2 = "".toCharArray();
                            separator2[0] ^= 0x5d25;
                            String withItem = itemText.append(AesKeyWorker.decryptString(separator2, 11935 << 16 | 0x6ea8)).toString();
                            battle.rewards[i].amount = pkt.data().readShort();
                            StringBuilder amountText = new StringBuilder().append(withItem).append(battle.rewards[i].amount);
                            char[] separator3 = "".toCharArray();
                            separator3[0] ^= 0x6201;
                            String withAmount = amountText.append(AesKeyWorker.decryptString(separator3, 29334 << 16 | 0x943)).toString();
                            battle.rewards[i].min = pkt.data().readShort();
                            StringBuilder minText = new StringBuilder().append(withAmount).append(battle.rewards[i].min);
                            char[] separator4 = "".toCharArray();
                            separator4[0] ^= 0x26ac;
                            String withMin = minText.append(AesKeyWorker.decryptString(separator4, 5287 << 16 | 0x6b05)).toString();
                            battle.rewards[i].max = pkt.data().readShort();
                            StringBuffer buffer = new StringBuffer(String.valueOf(withMin)).append(battle.rewards[i].max);
                            char[] separator5 = "".toCharArray();
                            separator5[0] ^= 0x5bf4;
                            buffer.append(AesKeyWorker.decryptString(separator5, 17776 << 16 | 0x4cb3)).toString();
                        }
                        // Three trailing bytes are each read only if bytes remain: state, one
                        // discarded byte, then flag.
                        if (pkt.data().available() > 0) {
                            battle.state = pkt.data().readByte();
                        }
                        if (pkt.data().available() > 0) {
                            pkt.data().readByte();
                        }
                        if (pkt.data().available() > 0) {
                            battle.flag = pkt.data().readByte();
                        }
                        GameCanvas.mainMenu.showBattle(battle);
                        return;
                    } catch (Exception e) {
                        char[] errorPrefix = ""
                                .toCharArray();
                        errorPrefix[14] ^= 0x3e4;
                        new StringBuffer(AesKeyWorker.decryptString(errorPrefix, 8854 << 16 | 0x2813)).append(e.toString()).toString();
                        return;
                    }
                case 18:
                    {
                        short unitId = pkt.data().readShort();
                        // In this record the price comes before the id, and maxDurability comes
                        // before durability.
                        Item item;
                        (item = new Item()).group = item.type = pkt.data().readByte();
                        item.price = pkt.data().readShort();
                        item.id = pkt.data().readShort();
                        item.templateId = pkt.data().readShort();
                        item.upgrade = (short) pkt.data().readByte();
                        item.quality = (short) pkt.data().readByte();
                        item.maxDurability = pkt.data().readShort();
                        item.durability = pkt.data().readShort();
                        GameCanvas.mainMenu.updateUnitItem(unitId, item);
                        return;
                    }
                case 19:
                    {
                        short monsterId = pkt.data().readShort();
                        short x = pkt.data().readShort();
                        // Speed is unsigned and sits between x and y on the wire; the call takes
                        // the values in that same order.
                        short speed = (short) pkt.data().readUnsignedByte();
                        short y = pkt.data().readShort();
                        GameCanvas.mainMenu.moveMonster(monsterId, x, speed, y);
                        return;
                    }
                case 20:
                    {
                        // The action byte comes before the unit id on the wire but after it in the
                        // call.
                        byte action = pkt.data().readByte();
                        short unitId = pkt.data().readShort();
                        GameCanvas.mainMenu.setUnitAction(unitId, action);
                        return;
                    }
                case 21:
                    {
                        // A partial item that is merged into an existing one: id, max durability,
                        // group, lifetime, options, upgrade and an optional color.
                        Item item;
                        (item = new Item()).id = pkt.data().readShort();
                        item.maxDurability = pkt.data().readShort();
                        item.group = pkt.data().readByte();
                        item.receivedAt = System.currentTimeMillis();
                        item.lifetime = pkt.data().readUnsignedShort();
                        item.options.removeAllElements();
                        byte optionCount = pkt.data().readByte();
                        for (byte i = 0; i < optionCount; i++) {
                            OptionValue option = new OptionValue((short) pkt.data().readUnsignedByte(), pkt.data().readShort());
                            item.options.addElement(option);
                        }
                        item.upgrade = (short) pkt.data().readByte();
                        try {
                            item.color = pkt.data().readByte();
                        } catch (Exception e) {}
                        GameCanvas.mainMenu.mergeItem(item);
                        return;
                    }
                case 22:
                    {
                        short unitId = pkt.data().readShort();
                        byte kind = pkt.data().readByte();
                        short itemId = pkt.data().readShort();
                        int amount = pkt.data().readInt();
                        byte extra = 0;
                        try {
                            extra = pkt.data().readByte();
                        } catch (Exception e) {}
                        GameCanvas.mainMenu.showUnitReward(unitId, kind, itemId, amount, extra);
                        return;
                    }
                case 23:
                    {
                        byte section;
                        // The sections are tested one after another. section holds a single value,
                        // so at most one of them runs.
                        if ((section = pkt.data().readByte()) == 0) {
                            byte count;
                            byte[] slots = new byte[count = pkt.data().readByte()];
                            for (int i = 0; i < count; i++) {
                                slots[i] = pkt.data().readByte();
                            }
                            GameCanvas.mainMenu.setSlots(slots);
                        }
                        if (section == 1) {
                            byte category = pkt.data().readByte();
                            MenuScreen.getInstance().category = category;
                            Vector items = new Vector();
                            short count = pkt.data().readShort();
                            for (int i = 0; i < count; i++) {
                                Item item;
                                (item = new Item()).detailed = true;
                                item.preview = true;
                                short templateId = pkt.data().readShort();
                                // A category of -1 means each item's category is derived from its
                                // template id with categoryOf. Otherwise all items take the given
                                // category.
                                if (category == -1) {
                                    item.type = (byte) categoryOf(templateId);
                                } else {
                                    item.type = category;
                                }
                                item.templateId = templateId;
                                item.id = templateId;
                                item.group = (byte) (category == -1 ? categoryOf(templateId) : (int) category);
                                // Quality and max durability come from the template table, not
                                // from the packet.
                                UnitStats template = GameResources.findItemGroup((int) templateId);
                                item.quality = template.tier;
                                item.maxDurability = template.durability;
                                items.addElement(item);
                            }
                            try {
                                // displayMode is first set to 2, so it keeps 2 when the trailing
                                // byte is missing.
                                GameUnit.displayMode = 2;
                                GameUnit.displayMode = pkt.data().readByte();
                            } catch (Exception e) {}
                            GameCanvas.mainMenu.showItems(items);
                        }
                        try {
                            if (section == 2) {
                                Vector items = new Vector();
                                byte count = pkt.data().readByte();
                                for (int i = 0; i < count; i++) {
                                    Item item = new Item();
                                    byte itemType = pkt.data().readByte();
                                    item.id = pkt.data().readShort();
                                    short templateId;
                                    // A negative template id has 256 added, so -56 becomes 200.
                                    if ((templateId = pkt.data().readShort()) < 0) {
                                        templateId += 256;
                                    }
                                    item.type = itemType;
                                    item.templateId = templateId;
                                    item.upgrade = (short) pkt.data().readByte();
                                    item.quality = (short) pkt.data().readByte();
                                    item.durability = pkt.data().readShort();
                                    item.maxDurability = pkt.data().readShort();
                                    item.group = itemType;
                                    items.addElement(item);
                                }
                                GameCanvas.mainMenu.showShopItems(items);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (section == 3) {
                            GameCanvas.mainMenu.closeShop();
                        }
                        if (section == 4) {
                            byte count;
                            // The hotkey array is two longer than the count. With a count of 3,
                            // entries 0 to 2 come from the loop and entries 3 and 4 come from the
                            // two bytes after it.
                            byte[] hotkeys = new byte[(count = pkt.data().readByte()) + 2];
                            for (int i = 0; i < count; i++) {
                                hotkeys[i] = pkt.data().readByte();
                            }
                            hotkeys[count] = pkt.data().readByte();
                            hotkeys[count + 1] = pkt.data().readByte();
                            GameCanvas.mainMenu.setHotkeys(hotkeys);
                            return;
                        }
                        return;
                    }
                case 24:
                    GameCanvas.clearOverlay();
                    return;
                case 25:
                    {
                        // The category registry is cleared and refilled under the keys "0", "1"
                        // and so on, in wire order.
                        int categoryCount = pkt.data().readUnsignedByte();
                        UnitStats.registry.clear();
                        for (int i = 0; i < categoryCount; i++) {
                            UnitStats.registry.put(String.valueOf(i),
                                    new Category((short) pkt.data().readUnsignedByte(), pkt.data().readUTF(), pkt.data().readByte(),
                                    pkt.data().readByte()));
                        }
                        byte rangeCount = pkt.data().readByte();
                        for (int i = 0; i < rangeCount; i++) {
                            // Ranges are written into the existing GameResources.ranges array,
                            // whose length limits the count.
                            GameResources.ranges[i] = new Range(pkt.data().readShort(), pkt.data().readShort());
                        }
                        for (int i = 0; i < 5; i++) {
                            GameResources.classFlags[i] = pkt.data().readByte();
                        }
                        short templateCount;
                        // The template array is indexed by template id, not by position, and has
                        // one more slot than the count, so ids from 0 to the count fit: a count of
                        // 3 allows ids 0 to 3. Slots for ids that are not sent stay null.
                        UnitStats[] templates = new UnitStats[(templateCount = pkt.data().readShort()) + 1];
                        for (int i = 0; i < templateCount; i++) {
                            short templateId = pkt.data().readShort();
                            // A failure inside one template record is caught and its stack trace
                            // printed. The loop then moves on to the next record from wherever the
                            // stream stopped.
                            try {
                                templates[templateId] = new UnitStats();
                                templates[templateId].id = templateId;
                                templates[templateId].name = pkt.data().readUTF();
                                templates[templateId].attack = (short) pkt.data().readByte();
                                templates[templateId].defense = (short) pkt.data().readByte();
                                pkt.data().readByte();
                                templates[templateId].range = (short) pkt.data().readByte();
                                templates[templateId].tier = pkt.data().readByte();
                                templates[templateId].durability = pkt.data().readShort();
                                for (int j = 0; j < 10; j++) {
                                    templates[templateId].slots[j] = pkt.data().readShort();
                                }
                                templates[templateId].experience = pkt.data().readInt();
                                templates[templateId].speed = pkt.data().readByte();
                                templates[templateId].health = pkt.data().readByte();
                                templates[templateId].iconX = pkt.data().readShort();
                                templates[templateId].iconY = pkt.data().readShort();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The new table is appended to itemGroups instead of replacing earlier
                        // tables.
                        GameResources.itemGroups.addElement(templates);
                        short skillCount = pkt.data().readShort();
                        GameResources.skills.removeAllElements();
                        for (int i = 0; i < skillCount; i++) {
                            Skill skill;
                            (skill = new Skill()).id = pkt.data().readShort();
                            skill.level = (short) pkt.data().readByte();
                            skill.cost = pkt.data().readInt();
                            skill.name = pkt.data().readUTF();
                            // The last character of the skill name is kept to derive a tier. A
                            // name ending in 6 with a type other than 4 gets tier 2; an ending
                            // below 4 or a non-digit leaves the tier unchanged. An empty name
                            // makes substring throw, which ends the packet.
                            String lastChar = skill.name.substring(skill.name.length() - 1);
                            skill.description = pkt.data().readUTF();
                            skill.type = pkt.data().readByte();
                            try {
                                int rank;
                                if ((rank = Integer.parseInt(lastChar)) >= 4 && skill.type != 4) {
                                    skill.tier = (byte) (rank - 4);
                                }
                            } catch (Exception e) {}
                            skill.passive = pkt.data().readBoolean();
                            skill.target = pkt.data().readByte();
                            skill.icon = pkt.data().readByte();
                            GameResources.skills.addElement(skill);
                        }
                        // Pet skills are an unsigned count of records with id, level, cost, name,
                        // description, icon, range, a passive flag and a cooldown. The list is
                        // cleared before it is refilled.
                        int petSkillCount = pkt.data().readUnsignedByte();
                        GameResources.petSkills.removeAllElements();
                        for (int i = 0; i < petSkillCount; i++) {
                            Skill skill;
                            (skill = new Skill()).id = (short) pkt.data().readUnsignedByte();
                            skill.level = (short) pkt.data().readUnsignedByte();
                            skill.cost = pkt.data().readInt();
                            skill.name = pkt.data().readUTF();
                            skill.description = pkt.data().readUTF();
                            skill.icon = pkt.data().readByte();
                            skill.range = pkt.data().readByte();
                            skill.passive = pkt.data().readBoolean();
                            skill.cooldown = pkt.data().readShort();
                            GameResources.petSkills.addElement(skill);
                        }
                        return;
                    }
                case 26:
                    {
                        // The monsters array is replaced by empty slots, sized by the unsigned
                        // count. Packet -47 fills in data only for slots that are not null.
                        GameResources.monsters = new Monster[pkt.data().readUnsignedByte()];
                        byte[] splashData = new byte[pkt.data().readShort()];
                        pkt.data().read(splashData);
                        GameResources.loadSplash(splashData);
                        // Each following section has its own try, so a failure in one leaves the
                        // later sections to be attempted from the current stream position.
                        try {
                            short animCount;
                            byte[][] animFrames = new byte[animCount = (short) pkt.data().readUnsignedByte()][];
                            for (int i = 0; i < animCount; i++) {
                                animFrames[i] = new byte[pkt.data().readShort()];
                                pkt.data().read(animFrames[i]);
                            }
                            AnimatedSprite.loadFrames(animFrames);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            short sheetCount = (short) pkt.data().readUnsignedByte();
                            for (int i = 0; i < sheetCount; i++) {
                                short tileId = pkt.data().readShort();
                                byte[] tileData = new byte[pkt.data().readShort()];
                                pkt.data().read(tileData);
                                SpriteSheet sheet = new SpriteSheet(tileData, tileId);
                                // Sheets are registered under the decimal text of their id.
                                SpriteRegistry.entries.put("" + tileId, sheet);
                            }
                        } catch (Exception e) {}
                        try {
                            int frameCount = pkt.data().readUnsignedByte();
                            for (int i = 0; i < frameCount; i++) {
                                short effectId = pkt.data().readShort();
                                byte[] effectData = new byte[pkt.data().readShort()];
                                pkt.data().read(effectData);
                                EffectData group = new EffectData(effectId, effectData);
                                TimedEffect.registry.put(String.valueOf(effectId), group);
                            }
                        } catch (Exception e) {}
                        try {
                            byte pathCount;
                            // Path tables are pairs of four-byte rows. On failure, both become
                            // empty arrays.
                            Unit.pathA = new byte[pathCount = pkt.data().readByte()][];
                            Unit.pathB = new byte[pathCount][];
                            for (int i = 0; i < pathCount; i++) {
                                Unit.pathA[i] = new byte[4];
                                Unit.pathB[i] = new byte[4];
                                for (int j = 0; j < 4; j++) {
                                    Unit.pathA[i][j] = pkt.data().readByte();
                                }
                                for (int j = 0; j < 4; j++) {
                                    Unit.pathB[i][j] = pkt.data().readByte();
                                }
                            }
                        } catch (Exception e) {
                            Unit.pathA = new byte[][]{};
                            Unit.pathB = new byte[][]{};
                        }
                        try {
                            // tilesA, tilesB and tilesC each take two rows with a byte length
                            // prefix, written into the existing outer arrays. On failure, tilesA
                            // and tilesC fall back to two one-byte rows and tilesB to an empty
                            // array.
                            for (int i = 0; i < 2; i++) {
                                byte length = pkt.data().readByte();
                                Unit.tilesA[i] = new byte[length];
                                for (int j = 0; j < length; j++) {
                                    Unit.tilesA[i][j] = pkt.data().readByte();
                                }
                            }
                        } catch (Exception e) {
                            Unit.tilesA = new byte[][]{new byte[1], new byte[1]};
                        }
                        try {
                            for (int i = 0; i < 2; i++) {
                                byte length = pkt.data().readByte();
                                Unit.tilesB[i] = new byte[length];
                                for (int j = 0; j < length; j++) {
                                    Unit.tilesB[i][j] = pkt.data().readByte();
                                }
                            }
                        } catch (Exception e) {
                            Unit.tilesB = new byte[][]{};
                        }
                        try {
                            for (int i = 0; i < 2; i++) {
                                byte length = pkt.data().readByte();
                                Unit.tilesC[i] = new byte[length];
                                for (int j = 0; j < length; j++) {
                                    Unit.tilesC[i][j] = pkt.data().readByte();
                                }
                            }
                            return;
                        } catch (Exception e) {
                            Unit.tilesC = new byte[][]{new byte[1], new byte[1]};
                            return;
                        }
                    }
                case 27:
                    {
                        short unitId = pkt.data().readShort();
                        String text = pkt.data().readUTF();
                        // Unit id and chat text are passed in the order they are read.
                        GameCanvas.mainMenu.setUnitChat(unitId, text);
                        return;
                    }
                case 28:
                    {
                        short unitId = pkt.data().readShort();
                        GameCanvas.mainMenu.removeUnit(unitId);
                        return;
                    }
                case 30:
                    {
                        short unitId = pkt.data().readShort();
                        short sourceId = pkt.data().readShort();
                        int hp = pkt.data().readInt();
                        // Unit id, source id and the new hp are passed in the order they are read.
                        GameCanvas.mainMenu.setUnitHp(unitId, sourceId, hp);
                        return;
                    }
                case 32:
                    {
                        short unitId = pkt.data().readShort();
                        byte count;
                        ItemOption[] options = new ItemOption[count = pkt.data().readByte()];
                        for (int i = 0; i < count; i++) {
                            options[i] = new ItemOption();
                            options[i].label = pkt.data().readUTF();
                            options[i].value = pkt.data().readInt();
                        }
                        // For the local player only, a rank tier and an honor value follow the
                        // options.
                        if (unitId == GameCanvas.mainMenu.player.rank) {
                            GameCanvas.mainMenu.player.rankTier = pkt.data().readByte();
                            GameCanvas.mainMenu.player.honor = pkt.data().readShort();
                        }
                        // Effects are applied after the player-only fields have been read.
                        GameCanvas.mainMenu.applyEffects(unitId, options);
                        return;
                    }
                case 33:
                    {
                        short unitId = pkt.data().readShort();
                        byte direction = pkt.data().readByte();
                        // Direction, then two int coordinates, passed in that order.
                        GameCanvas.mainMenu.moveUnit(unitId, direction, pkt.data().readInt(), pkt.data().readInt());
                        return;
                    }
                case 34:
                    GameCanvas.clearOverlay();
                    return;
                case 35:
                    // The upgrade tables are 15 by 11. materialIds, prices, chances and
                    // materialCounts are wrapped in an outer array of length 1.
                    UpgradeTable.materialIds = new short[1][15][11];
                    for (int i = 0; i < 15; i++) {
                        for (int j = 0; j < 11; j++) {
                            UpgradeTable.materialIds[0][i][j] = pkt.data().readShort();
                        }
                    }
                    UpgradeTable.prices = new int[1][15][11];
                    for (int i = 0; i < 15; i++) {
                        for (int j = 0; j < 11; j++) {
                            // Prices arrive in hundreds, so a wire value of 25 is stored as 2500.
                            UpgradeTable.prices[0][i][j] = pkt.data().readShort() * 100;
                        }
                    }
                    UpgradeTable.chances = new short[1][15];
                    for (int i = 0; i < 15; i++) {
                        UpgradeTable.chances[0][i] = pkt.data().readShort();
                    }
                    UpgradeTable.materialCounts = new short[1][15][11];
                    for (int i = 0; i < 15; i++) {
                        for (int j = 0; j < 11; j++) {
                            // Material counts are unsigned bytes, from 0 to 255.
                            UpgradeTable.materialCounts[0][i][j] = (short) pkt.data().readUnsignedByte();
                        }
                    }
                    UpgradeTable.bonusIds = new short[15][11];
                    for (int i = 0; i < 15; i++) {
                        for (int j = 0; j < 11; j++) {
                            UpgradeTable.bonusIds[i][j] = pkt.data().readShort();
                        }
                    }
                    UpgradeTable.bonusCounts = new byte[15][11];
                    for (int i = 0; i < 15; i++) {
                        for (int j = 0; j < 11; j++) {
                            UpgradeTable.bonusCounts[i][j] = pkt.data().readByte();
                        }
                    }
                    // Five rows of levels follow, each with its own byte length.
                    UpgradeTable.levels = new byte[5][];
                    for (int i = 0; i < 5; i++) {
                        UpgradeTable.levels[i] = new byte[pkt.data().readByte()];
                        for (int j = 0; j < UpgradeTable.levels[i].length; j++) {
                            UpgradeTable.levels[i][j] = pkt.data().readByte();
                        }
                    }
                    return;
                case 36:
                    GameCanvas.clearOverlay();
                    return;
                case 37:
                    {
                        String message = pkt.data().readUTF();
                        String link;
                        // An empty link shows the message as plain text. Otherwise a dialog that
                        // cannot be closed is shown, and all three of its commands carry the same
                        // ConfirmLinkAction for the link.
                        if ((link = pkt.data().readUTF()).equals("")) {
                            GameCanvas.showText(message);
                            return;
                        }
                        ConfirmLinkAction action = new ConfirmLinkAction(this, link);
                        GameCanvas.dialog.closable = false;
                        AlertBox dialog = GameCanvas.dialog;
                        MenuItem leftCommand = new MenuItem("", action);
                        char[] okLabel = ""
                                .toCharArray();
                        okLabel[16] ^= 0x14f1;
                        dialog.show(message, leftCommand, new MenuItem(AesKeyWorker.decryptString(okLabel, 7366 << 16 | 0x546f), action),
                                new MenuItem("", action));
                        GameCanvas.activeOverlay = GameCanvas.dialog;
                        // When the shop menu exists, a command that returns to it is added to the
                        // fade effect.
                        if (ShopMenu.instance != null) {
                            Vector commands = new Vector();
                            char[] backLabel = ""
                                    .toCharArray();
                            backLabel[30] ^= 0x7aea;
                            commands.addElement(new MenuItem(AesKeyWorker.decryptString(backLabel, 11223 << 16 | 0x5f55),
                                    new ScreenAction(ShopMenu.instance)));
                            GameCanvas.fadeEffect.setItems(commands, 3);
                        }
                        return;
                    }
                case 38:
                    {
                        String announcement = pkt.data().readUTF();
                        // Announcements are appended, so the list grows with each packet.
                        GameScreen.announcements.addElement(announcement);
                        return;
                    }
                case 39:
                    {
                        // A download descriptor: file name, availability flag, base URL and a
                        // suffix.
                        String fileName = pkt.data().readUTF();
                        char[] fileLabel = "".toCharArray();
                        fileLabel[1] ^= 0x595b;
                        new StringBuffer(AesKeyWorker.decryptString(fileLabel, 30571 << 16 | 0x7d1d)).append(fileName).toString();
                        boolean available = pkt.data().readBoolean();
                        PrintStream out = System.out;
                        StringBuilder builder = new StringBuilder();
                        char[] availableLabel = "".toCharArray();
                        availableLabel[2] ^= 0x22d8;
                        out.println(builder.append(AesKeyWorker.decryptString(availableLabel, 279 << 16 | 0x16c)).append(available).toString());
                        String baseUrl = pkt.data().readUTF();
                        String suffix = pkt.data().readUTF();
                        PrintStream out1 = System.out;
                        StringBuilder suffixText = new StringBuilder().append(suffix);
                        char[] suffixLabel = "".toCharArray();
                        suffixLabel[4] ^= 0x8c9;
                        out1.println(suffixText.append(AesKeyWorker.decryptString(suffixLabel, 2425 << 16 | 0x33c8)).toString());
                        // When the file is not available, only a message is shown and no download
                        // starts.
                        if (!available) {
                            char[] message = ""
                                    .toCharArray();
                            message[17] ^= 0x298b;
                            GameCanvas.showText(AesKeyWorker.decryptString(message, 13748 << 16 | 0x3b55));
                            return;
                        }
                        // The URL is the base URL followed directly by the file name, with no
                        // separator added: base "a/" and file "b" give "a/b".
                        String url = baseUrl + fileName;
                        StringBuilder target = new StringBuilder();
                        char[] targetPrefix = "".toCharArray();
                        targetPrefix[1] ^= 0x1d7;
                        // Completion and failure are reported through DownloadDoneAction, which
                        // receives the file name, and DownloadFailAction.
                        GameMidlet.startDownload(url, target.append(AesKeyWorker.decryptString(targetPrefix, 19596 << 16 | 0x7336)).append(suffix).toString(),
                                new DownloadDoneAction(this, fileName), new DownloadFailAction(this));
                        return;
                    }
                case 48:
                    // A single unit id is passed to selectUnit.
                    GameCanvas.mainMenu.selectUnit(pkt.data().readShort());
                    return;
                case 49:
                    GameCanvas.mainMenu.handleTeamPacket(pkt);
                    return;
                case 50:
                    GameCanvas.mainMenu.handleTeamInvite(pkt);
                    return;
                case 51:
                    GameCanvas.mainMenu.handleTeamUpdate(pkt);
                    return;
                case 52:
                    GameScreen.clearNotices();
                    return;
                case 54:
                    // These codes are accepted without reading their contents.
                    return;
                case 56:
                    return;
                case 57:
                    return;
                case 58:
                    {
                        byte count;
                        int[] values = new int[count = pkt.data().readByte()];
                        for (int i = 0; i < count; i++) {
                            values[i] = pkt.data().readShort();
                        }
                        return;
                    }
                case 59:
                    // A single string is shown as a world message.
                    GameCanvas.mainMenu.showWorldMessage(pkt.data().readUTF());
                    return;
                case 60:
                    GameCanvas.mainMenu.handleEventPacket(pkt);
                    return;
                case 61:
                    {
                        short unitId = pkt.data().readShort();
                        short sourceId = pkt.data().readShort();
                        Reward reward;
                        (reward = new Reward()).type = pkt.data().readByte();
                        // Here the reward item id is a single byte, widened to a short.
                        reward.itemId = (short) pkt.data().readByte();
                        reward.amount = pkt.data().readShort();
                        reward.min = pkt.data().readShort();
                        reward.max = pkt.data().readShort();
                        GameCanvas.mainMenu.addReward(unitId, sourceId, reward);
                        return;
                    }
                case 62:
                    GameScreen.handleRankPacket(pkt);
                    return;
                case 64:
                    {
                        Reward[] rewards = new Reward[pkt.data().readByte()];
                        for (int i = 0; i < rewards.length; i++) {
                            rewards[i] = new Reward();
                            rewards[i].type = pkt.data().readByte();
                            rewards[i].itemId = (short) pkt.data().readByte();
                            rewards[i].amount = pkt.data().readShort();
                            rewards[i].min = pkt.data().readShort();
                            rewards[i].max = pkt.data().readShort();
                        }
                        return;
                    }
                case 65:
                    // A unit id, then two bytes widened to int.
                    GameCanvas.mainMenu.setUnitPosition(pkt.data().readShort(), (int) pkt.data().readByte(), (int) pkt.data().readByte());
                    return;
                case 66:
                    {
                        byte result;
                        // The first byte is a result code. 0 confirms a purchase of the id that
                        // follows, 1 and -1 announce item use and drop, 2 applies a trade update
                        // that reads more of the packet, 3 to 5 open prompts, and -2 shows a fixed
                        // message.
                        if ((result = pkt.data().readByte()) == 0) {
                            GameCanvas.mainMenu.confirmPurchase(pkt.data().readShort());
                            return;
                        }
                        if (result == -2) {
                            char[] message = ""
                                    .toCharArray();
                            message[27] ^= 0x2360;
                            GameCanvas.showText(AesKeyWorker.decryptString(message, 30577 << 16 | 0x6a4d));
                            return;
                        }
                        if (result == 1) {
                            GameCanvas.mainMenu.announceItemUse(pkt.data().readShort());
                            return;
                        }
                        if (result == -1) {
                            GameCanvas.mainMenu.announceItemDrop(pkt.data().readShort());
                            return;
                        }
                        if (result == 2) {
                            byte tradeState = pkt.data().readByte();
                            // Arguments are evaluated left to right, so the short is read before
                            // applyTradeUpdate reads the rest of the packet. tradeState was read
                            // before both.
                            GameCanvas.mainMenu.applyTradeUpdate(pkt.data().readShort(), pkt, tradeState);
                            return;
                        }
                        if (result == 3) {
                            GameCanvas.mainMenu.showInfoPrompt();
                            return;
                        }
                        if (result == 4) {
                            GameCanvas.mainMenu.showQuitPrompt();
                            return;
                        }
                        if (result == 5) {
                            GameCanvas.mainMenu.showPendingPrompt();
                            return;
                        }
                        return;
                    }
                case 67:
                    // A short and a byte, both widened to int, then a short.
                    GameCanvas.mainMenu.setActorState((int) pkt.data().readShort(), (int) pkt.data().readByte(), pkt.data().readShort());
                    return;
                case 68:
                    // In this case and the next, the overlay is cleared after the move.
                    GameCanvas.mainMenu.moveToActive(pkt.data().readShort());
                    GameCanvas.clearOverlay();
                    return;
                case 69:
                    GameCanvas.mainMenu.moveToPending(pkt.data().readShort());
                    GameCanvas.clearOverlay();
                    return;
                case 71:
                    {
                        // A leading byte is skipped, and the emote byte is optional, defaulting to
                        // 0.
                        pkt.data().readByte();
                        short unitId = pkt.data().readShort();
                        byte emote = 0;
                        try {
                            emote = pkt.data().readByte();
                        } catch (Exception e) {}
                        GameCanvas.mainMenu.setUnitEmote(unitId, emote);
                        return;
                    }
                case 72:
                    {
                        char[] message = ""
                                .toCharArray();
                        message[4] ^= 0x4cd6;
                        GameCanvas.showText(AesKeyWorker.decryptString(message, 13647 << 16 | 0x1016));
                        return;
                    }
                case 73:
                    GameScreen.handleFriendPacket(pkt);
                    return;
                case 76:
                    GameScreen.handleFriendList(pkt);
                    return;
                case 77:
                    GameScreen.displayInfo(pkt.data().readUTF());
                    return;
                case 78:
                    {
                        short unitId = pkt.data().readShort();
                        GameCanvas.mainMenu.followUnit(unitId);
                        return;
                    }
                case 80:
                    // Each stage has one length byte shared by four arrays: weights from bytes,
                    // then costs, times and values from shorts. A length of 2 reads 2 bytes and 6
                    // shorts.
                    GameResources.stages = new CostTable[pkt.data().readByte()];
                    for (int i = 0; i < GameResources.stages.length; i++) {
                        GameResources.stages[i] = new CostTable();
                        byte length = pkt.data().readByte();
                        GameResources.stages[i].weights = new int[length];
                        for (int m = 0; m < GameResources.stages[i].weights.length; m++) {
                            GameResources.stages[i].weights[m] = pkt.data().readByte();
                        }
                        GameResources.stages[i].costs = new int[length];
                        for (int m = 0; m < GameResources.stages[i].costs.length; m++) {
                            GameResources.stages[i].costs[m] = pkt.data().readShort();
                        }
                        GameResources.stages[i].times = new int[length];
                        for (int m = 0; m < GameResources.stages[i].times.length; m++) {
                            GameResources.stages[i].times[m] = pkt.data().readShort();
                        }
                        GameResources.stages[i].values = new int[length];
                        for (int m = 0; m < GameResources.stages[i].values.length; m++) {
                            GameResources.stages[i].values[m] = pkt.data().readShort();
                        }
                    }
                    return;
                case 81:
                    {
                        char[] message = ""
                                .toCharArray();
                        message[6] ^= 0xea5;
                        GameCanvas.showText(AesKeyWorker.decryptString(message, 30136 << 16 | 0x3a8e));
                        return;
                    }
                case 82:
                    // The overlay is dropped before the byte is read, so it is gone even if the
                    // read fails.
                    GameCanvas.activeOverlay = null;
                    pkt.data().readByte();
                    return;
                case 83:
                    GameCanvas.mainMenu.handleShopPacket(pkt);
                    return;
                case 85:
                    {
                        char[] message = ""
                                .toCharArray();
                        message[27] ^= 0x571;
                        GameCanvas.showText(AesKeyWorker.decryptString(message, 29768 << 16 | 0x2fe4));
                        return;
                    }
                case 86:
                    {
                        byte buffState;
                        // State 1 skips a byte and starts a countdown of 1440 minutes from now.
                        // State 0 clears it. State 2 skips a byte and takes the minutes from the
                        // packet. In each of these cases the player's countdown is refreshed at
                        // the end.
                        if ((buffState = pkt.data().readByte()) == 1) {
                            GameCanvas.mainMenu.player.buffStart = System.currentTimeMillis();
                            pkt.data().readByte();
                            Unit.buffMinutes = 1440;
                            Unit.buffText = pkt.data().readUTF();
                            GameCanvas.mainMenu.player.refreshCountdown();
                            return;
                        }
                        if (buffState == 0) {
                            GameCanvas.mainMenu.player.buffStart = 0L;
                            Unit.buffMinutes = 0;
                            Unit.buffText = "";
                            GameCanvas.mainMenu.player.refreshCountdown();
                            return;
                        }
                        if (buffState == 2) {
                            pkt.data().readByte();
                            GameCanvas.mainMenu.player.buffStart = System.currentTimeMillis();
                            Unit.buffMinutes = pkt.data().readInt();
                            Unit.buffText = pkt.data().readUTF();
                            GameCanvas.mainMenu.player.refreshCountdown();
                            return;
                        }
                        return;
                    }
                case 87:
                    GameCanvas.mainMenu.handleGiftPacket(pkt);
                    return;
                case 89:
                    GameCanvas.mainMenu.handleClanPacket(pkt);
                    return;
                case 90:
                    GameCanvas.mainMenu.handleClanList(pkt);
                    return;
                case 91:
                    return;
                case 92:
                    GameCanvas.mainMenu.handleClanMembers(pkt);
                    return;
                case 94:
                    GameCanvas.mainMenu.handleClanInfo(pkt);
                    return;
                case 95:
                    {
                        short unitId = pkt.data().readShort();
                        short effectId = pkt.data().readShort();
                        byte loops = pkt.data().readByte();
                        // Unit id, effect id and loop count are passed in the order they are read.
                        GameCanvas.mainMenu.playUnitEffect(unitId, effectId, loops);
                        return;
                    }
                case 100:
                    GameScreen.handleArenaPacket(pkt);
                    return;
                case 101:
                    GameCanvas.mainMenu.readDialog(pkt);
                    return;
                case 102:
                    {
                        char[] listTitle = "".toCharArray();
                        listTitle[2] ^= 0x21c9;
                        GameScreen.readItemList(pkt, 0, AesKeyWorker.decryptString(listTitle, 25149 << 16 | 0x1f51));
                        return;
                    }
                case 103:
                    GameCanvas.mainMenu.handleLuckyPacket(pkt);
                    return;
                case 104:
                    try {
                        // The mode is set before the trailing byte is read, so a missing byte
                        // still leaves the new mode in place.
                        GameScreen.setMode((int) pkt.data().readByte());
                        pkt.data().readByte();
                        return;
                    } catch (Exception e) {
                        char[] errorPrefix = ""
                                .toCharArray();
                        errorPrefix[11] ^= 0x5b12;
                        new StringBuffer(AesKeyWorker.decryptString(errorPrefix, 29617 << 16 | 0x2c73)).append(e.toString()).toString();
                        return;
                    }
                case 105:
                    {
                        // In the set tables, slotCount fixes the width of each row at three values
                        // per slot.
                        byte slotCount = pkt.data().readByte();
                        byte setCount;
                        GameResources.setValues = new short[setCount = pkt.data().readByte()][][];
                        GameResources.setLabels = new String[setCount][][];
                        for (int i = 0; i < setCount; i++) {
                            byte rowCount = pkt.data().readByte();
                            GameResources.setValues[i] = new short[rowCount][];
                            GameResources.setLabels[i] = new String[rowCount][];
                            for (int j = 0; j < rowCount; j++) {
                                GameResources.setValues[i][j] = new short[slotCount * 3];
                                GameResources.setLabels[i][j] = new String[slotCount];
                                // With slotCount 2, each row has 6 values and 2 labels. The label
                                // for slot 0 follows value 0, and the label for slot 1 follows
                                // value 3.
                                for (int k = 0; k < slotCount * 3; k++) {
                                    GameResources.setValues[i][j][k] = pkt.data().readShort();
                                    // every third value is followed by its label
                                    if (k % 3 == 0) {
                                        GameResources.setLabels[i][j][k / 3] = pkt.data().readUTF();
                                    }
                                }
                            }
                        }
                        byte costCount;
                        // Each cost row has one short per slot and is followed by its price.
                        GameScreen.setCosts = new short[costCount = pkt.data().readByte()][];
                        GameScreen.setPrices = new short[costCount];
                        for (int i = 0; i < costCount; i++) {
                            GameScreen.setCosts[i] = new short[slotCount];
                            for (int j = 0; j < slotCount; j++) {
                                GameScreen.setCosts[i][j] = pkt.data().readShort();
                            }
                            GameScreen.setPrices[i] = pkt.data().readShort();
                        }
                        byte suitCount;
                        // Suits use the same layout as a set row: three values per slot, with a
                        // label after the first value of each triple.
                        GameResources.suitValues = new short[suitCount = pkt.data().readByte()][slotCount * 3];
                        GameResources.suitLabels = new String[suitCount][slotCount];
                        for (int i = 0; i < suitCount; i++) {
                            for (int j = 0; j < slotCount * 3; j++) {
                                GameResources.suitValues[i][j] = pkt.data().readShort();
                                if (j % 3 == 0) {
                                    GameResources.suitLabels[i][j / 3] = pkt.data().readUTF();
                                }
                            }
                        }
                        return;
                    }
                case 106:
                    GameCanvas.mainMenu.handleMiscPacket(pkt);
                    return;
                default:
                    return;
            }
            // Reached only by codes -26 and -24, which break out of the switch. One more string is
            // read and passed to showServerMessage.
            GameCanvas.mainMenu.showServerMessage(pkt.data().readUTF());
            return;
        } catch (Exception exception) {
            // Any exception from a branch ends here. Its stack trace is printed and the packet is
            // dropped with nothing rolled back, so fields applied before the failure stay applied.
            exception.printStackTrace();
            StringBuffer buffer = new StringBuffer(String.valueOf(pkt.type));
            char[] errorSuffix = "".toCharArray();
            errorSuffix[9] ^= 0xaae;
            buffer.append(AesKeyWorker.decryptString(errorSuffix, 24830 << 16 | 0x18e5)).toString();
            StringBuffer buffer1 = new StringBuffer(String.valueOf(pkt.type));
            char[] errorSuffix2 = "".toCharArray();
            errorSuffix2[11] ^= 0x6cb7;
            buffer1.append(AesKeyWorker.decryptString(errorSuffix2, 17328 << 16 | 0x6670)).toString();
            return;
        }
    }

    /**
     * Scans the sprites in vector and looks only at those whose tier is 10, treating them as
     * TimerSprite. It moves value toward their extreme coordinate: modes 0 and 1 lower it to the
     * smallest x or y, and modes 2 and 3 raise it to the largest. With tier-10 sprites at x 40 and
     * 120, mode 0 from 5000 gives 40 and mode 2 from -1 gives 120; with none, value comes back
     * unchanged.
     */
    private static int clampToBounds(Vector vector, byte mode, int value) {
        for (int i = 0; i < vector.size(); i++) {
            Sprite2 sprite;
            // Tier 10 is taken to mean a TimerSprite, and the cast throws for any other class.
            if ((sprite = (Sprite2) vector.elementAt(i)).tier == 10) {
                TimerSprite countdown = (TimerSprite) sprite;
                switch (mode) {
                    case 0:
                        if (value > countdown.posX) {
                            value = countdown.posX;
                        }
                        break;

                    case 1:
                        if (value > countdown.posY) {
                            value = countdown.posY;
                        }
                        break;

                    case 2:
                        if (value < countdown.posX) {
                            value = countdown.posX;
                        }
                        break;

                    case 3:
                        if (value < countdown.posY) {
                            value = countdown.posY;
                        }
                        break;

                    default:
                        break;
                }
            }
        }

        return value;
    }

    /**
     * Maps a template id to a category from 0 to 4, using three id ranges of different widths: 79
     * to 113 in groups of 7, 174 to 213 in groups of 8, and 214 to 263 in groups of 10. For
     * example 85 gives 0, while 100, 200 and 250 each give 3; ids outside the ranges give 0.
     */
    private static int categoryOf(int itemTypeId) {
        if (itemTypeId >= 79 && itemTypeId <= 113) {
            return (itemTypeId - 79) / 7;
        }
        if (itemTypeId >= 174 && itemTypeId <= 213) {
            return (itemTypeId - 174) / 8;
        }
        if (itemTypeId >= 214 && itemTypeId <= 263) {
            return (itemTypeId - 214) / 10;
        } else {
            return 0;
        }
    }

    /**
     * An empty hook, called once from the static initializer.
     */
    public static void cinitclone() {
    }

    /**
     * Drops the shared instance so the next getInstance call builds a new one. A reference already
     * held elsewhere keeps pointing at the old handler.
     */
    public static void clears() {
        instance = null;
    }
}
