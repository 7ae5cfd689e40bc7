package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A unit on the map: another player, a map object, and (through Walker) the player; also the battle actor the animation handlers drive. */
public class Unit extends Sprite {

   public static Vector entryList;
   public static Vector units;
   public static Vector unitList;
   public static byte[] colorTable;
   public String name;
   // the running timed effect of the unit (name, duration in minutes, start), shown by CountdownNotifier
   public ItemInfo countdown;
   public static Vector tradeItems;
   public static Vector listedItems;
   public Image animation;
   public int frameDelay;
   public static Vector buildings;
   public static Vector messages;
   public static byte[] levels;
   public Vector equipped;
   public int selectedSlot;
   public short spriteOffset;
   public Image portrait;
   public short portraitX;
   public short portraitY;
   public int activeIndex;
   public int queuedIndex;
   public int frameHeight;
   public int frameWidth;
   public Vector previewItems;
   public static Vector infoItems;
   public static Vector icons;
   public static Vector infoList;
   public String playerName;
   public static Vector equippedList;
   public boolean altMode;
   public Vector equippedUnits;
   public Vector storedUnits;
   public short refX;
   public short refY;
   public byte direction;
   public static Vector members;
   public Vector equipment;
   public static byte[] itemStates;
   public static Vector memberItems;
   public Image sprite;
   public int layer;
   public long userId;
   public boolean mounted;
   public Vector accessories;
   public Mount mount;
   public Effect mountEffect;
   public long mountEffectEnd;
   public Effect marker;
   public byte rankTier;
   public byte job;
   public byte headStyle;
   public short[] equipIds;
   public byte titleType;
   public String title;
   public byte ammo;
   public static byte minVersion;
   public static byte[] frameTypes;
   public static byte[][] cellA;
   public static byte[][] cellB;
   public static byte[][] cellC;
   public static byte[][] cellD;
   public int hpMax;
   public int mp;
   public int mpMax;
   public int armor;
   public byte pkMode;
   public short pkValue;
   public byte vipLevel;
   public byte vipState;
   public byte vipType;
   public short clanRank;
   public byte wingId;
   public byte wingLevel;
   public boolean online;
   public short titleId;
   public byte weaponType;
   public short weaponId;
   public byte weaponLevel;
   public byte weaponGlow;
   public byte shieldType;
   public short shieldId;
   public byte shieldLevel;
   public byte mountType;
   public byte[] equipParts;
   public short[] equipItemIds;
   public byte pkColor;
   public static byte[][] pathA;
   public static byte[][] pathB;
   public static byte[][] tilesA;
   public static byte[][] tilesB;
   public static byte[][] tilesC;
   public static int buffMinutes;
   public static String buffText;
   public byte status;
   public int action;
   public byte[] buffLevels;
   public int visualKind;
   public Unit target;
   public byte hitState;
   public int damage;
   public int kind;
   public static boolean optionEnabled;
   public static int[] itemCounts;
   public Vector items;
   public int timeValue;
   public int timeUnit;
   public int maxValue;
   public int curValue;
   public int actorState;
   public static int[] costs;
   public static Vector ownedUnits;
   public static Vector otherUnits;
   public int phase;
   public static byte[] typeIndex;
   public String anchorY;
   public static int frameCount;

   static { Static.regClass(52); cinitclone(); }

   public static void cinitclone() {
      // one member list (clan packets 90 and 92) under the names MenuScreen's tab 5 and ItemMenuScreen's mode 5 read
      entryList = new Vector();
      units = new Vector();
      unitList = new Vector();
      tradeItems = entryList;
      listedItems = new Vector();
      buildings = new Vector();
      messages = entryList;
      infoItems = new Vector();
      icons = new Vector();
      infoList = new Vector();
      equippedList = new Vector();
      members = entryList;
      memberItems = new Vector();
      ownedUnits = new Vector();
      otherUnits = new Vector();
      // one bag of the player's items under the names tab 0's cells and menu (icons, unitList), the trade and card
      // tabs 8, 21, 25 (unitList, units) and the placement tabs 22, 23 (ownedUnits) read; tab 0's notices under two names
      unitList = units = ownedUnits = icons;
      infoList = infoItems;
      buffText = "";
   }

   public static void clears() {
      entryList = null;
      units = null;
      unitList = null;
      tradeItems = null;
      listedItems = null;
      buildings = null;
      messages = null;
      infoItems = null;
      icons = null;
      infoList = null;
      equippedList = null;
      members = null;
      memberItems = null;
      ownedUnits = null;
      otherUnits = null;
      colorTable = null;
      levels = null;
      itemStates = null;
      frameTypes = null;
      cellA = null;
      cellB = null;
      cellC = null;
      cellD = null;
      pathA = null;
      pathB = null;
      tilesA = null;
      tilesB = null;
      tilesC = null;
      itemCounts = null;
      costs = null;
      typeIndex = null;
      buffText = null;
   }

   public Unit() {
      this.name = "";
      this.mountType = -1;
      this.titleId = -1;
      this.equipParts = new byte[5];
      this.equipItemIds = new short[5];
      this.equipIds = new short[5];
      this.equipment = new Vector();
      this.items = new Vector();
      this.solid = true;
   }

   /** The name NameGuard checks while the unit is the world's selected one (GameScreen.activePanel). */
   public final String getLabel() {
      return this.name;
   }

   /** Sets where the unit walks to; update() carries it there. */
   public void moveTo(short x, short y) {
      this.refX = x;
      this.refY = y;
   }

   /** Walks posX/posY toward refX/refY, four pixels a frame, facing the way it goes (0 down, 1 up, 2 left, 3 right). */
   public void update() {
      super.update();
      this.updateEffects();
      int step = 4;
      int dx = this.refX - this.posX;
      int dy = this.refY - this.posY;
      if(dx != 0) {
         this.direction = (byte)(dx < 0 ? 2 : 3);
         this.posX += dx < -step ? -step : (dx > step ? step : dx);
      } else if(dy != 0) {
         this.direction = (byte)(dy < 0 ? 1 : 0);
         this.posY += dy < -step ? -step : (dy > step ? step : dy);
      }
   }

   /** The unit's figure (drawFigure), or its portrait (packets -27 and 13) while no part of its look is in; its marks and name above. */
   public void draw(Graphics g) {
      this.drawBehind(g);
      this.drawInfo(g);
      this.drawMarks(g);
      this.drawInFront(g);
      if(this.name != null) {
         g.setColor(0xffffff);
         g.drawString(this.name, this.posX, this.posY - 22, Graphics.BOTTOM | Graphics.HCENTER);
      }
      super.draw(g);
      this.drawBubble(g);
   }

   /** What the unit carries behind its figure: its timed effects and its effect animations (pendingEffects). */
   public final void drawBehind(Graphics g) {
      this.paintTimed(g, this.posX, this.posY, true);
      for(int i = 0; i < this.pendingEffects.size(); i++) {
         ((AnimatedSprite)this.pendingEffects.elementAt(i)).drawAt2(g, this.posX, this.posY);
      }
   }

   /** What the unit carries in front of its figure: its effect animations (hitEffects) and its timed overlays. */
   public final void drawInFront(Graphics g) {
      for(int i = 0; i < this.hitEffects.size(); i++) {
         ((AnimatedSprite)this.hitEffects.elementAt(i)).drawAt2(g, this.posX, this.posY);
      }
      this.paintTimedOverlay(g, this.posX, this.posY, true);
   }

   // the units struck by the action the unit starts (packet 6, one a target): the area skills' targets
   public Vector struck = new Vector();

   /** Draws the unit standing at (x, y) (portrait panes). */
   public final void draw(Graphics g, short x, short y) {
      short ox = this.posX;
      short oy = this.posY;
      this.posX = x;
      this.posY = y;
      this.draw(g);
      this.posX = ox;
      this.posY = oy;
   }

   /** The unit's figure where it stands (posX, posY; a list row's figure column): its look, or its portrait while no part of it is in. */
   public final void drawInfo(Graphics g) {
      if(!this.drawFigure(g) && this.portrait != null) {
         g.drawImage(this.portrait, this.posX + this.portraitX, this.posY + this.portraitY, Graphics.BOTTOM | Graphics.HCENTER);
      }
   }

   /** The server's items (packet -22) as the GameUnit cells ItemMenuScreen reads from equipment. */
   public final void setEquipment(Vector items) {
      this.equipment = new Vector();
      for(int i = 0; i < items.size(); i++) {
         this.equipment.addElement(((Item)items.elementAt(i)).toUnit());
      }
   }

   /** Rebuilds the look from the equipment parts the server sent. */
   public final void refreshLook() {
      this.visualKind = this.mountType != -1 ? 2 : (this.equipParts[0] != 0 ? 1 : 0);
   }

   /**
    * Draws the figure from packet 5's look: its mount (packet -57) under it while the look is mounted (visualKind 2), then
    * the board (SpriteSheet2) of each of its five parts (equipParts, a kind each; GameResources.getRankBoard asks the
    * server for a board it lacks, and draws the kind's default board meanwhile), facing down, up, left or right (right
    * mirrors left): the pose of the attack (AnimationBase's layer, slot 4 or 5) while an action plays, else the
    * walk's slots 0-3 or the stand (slot 0); over them each piece of equipment (equipIds) whose sprite sheet came with
    * packet 26 (SpriteRegistry), with that id's image (SpriteCache), in the frames of its walk or stand. False when
    * nothing was drawn.
    */
   private boolean drawFigure(Graphics g) {
      this.lookTick++;
      boolean moving = this.posX != this.refX || this.posY != this.refY;
      int lift = 0;
      if(this.visualKind == 2 && this.mount != null && Mount.images[this.mount.type] != null) {
         int type = this.mount.type;
         byte[] frames = (moving ? Mount.walkFrames[type] : Mount.idleFrames[type])[this.direction];
         int frame = frames.length > 0 ? frames[this.lookTick / (Mount.frameSpeeds[type] > 0 ? Mount.frameSpeeds[type] : 1) % frames.length] : 0;
         int size = Mount.widths[type];
         g.drawRegion(Mount.images[type], 0, frame * size, size, size, this.direction == 3 ? 2 : 0, this.posX + Mount.offsetsX[type], this.posY, Graphics.BOTTOM | Graphics.HCENTER);
         lift = Mount.offsetsY[type];
      }
      boolean drawn = false;
      int slot = this.actorState > 0 ? this.layer : (moving ? this.lookTick / 3 % 4 : 0);
      for(int part = 0; part < this.equipParts.length; part++) {
         if(this.equipParts[part] != 0) {
            GameResources.getRankBoard(part, this.equipParts[part]).drawFrame(g, this.posX, this.posY + lift, this.direction, slot);
            drawn = true;
         }
      }
      int side = this.direction < 2 ? this.direction : 2;
      int row = moving ? 2 : 0;
      for(int i = 0; i < this.equipIds.length; i++) {
         SpriteSheet sheet = (SpriteSheet)SpriteRegistry.entries.get("" + this.equipIds[i]);
         if(sheet != null) {
            int count = sheet.getFrame(row, side).values.length;
            int frame = sheet.getValue(count > 0 ? this.lookTick / 3 % count : 0, row, side);
            sheet.draw(g, frame, this.posX, this.posY + lift, this.direction == 3 ? 2 : 0, SpriteCache.getEntry(this.equipIds[i]).image, 0);
            drawn = true;
         }
      }
      return drawn;
   }

   /** The mark over the unit (packet -38) and, for its first seconds, the effect of mounting (packet -57). */
   private void drawMarks(Graphics g) {
      this.drawMark(g, this.marker);
      if(System.currentTimeMillis() / 1000L < this.mountEffectEnd) {
         this.drawMark(g, this.mountEffect);
      }
   }

   /** A mark plays where the unit stands, where packets -38 and -57 place it (5 pixels over its feet). */
   private void drawMark(Graphics g, Effect mark) {
      if(mark != null) {
         mark.posX = this.posX;
         mark.posY = this.posY - 5;
         mark.update();
         mark.paint(g);
      }
   }

   public int lookTick;

   public final void setAura(int id, int level) {
      this.auraId = (short)id;
      this.auraLevel = (byte)level;
   }

   public final void setCloak(int id, int level, int color) {
      this.cloakId = (short)id;
      this.cloakLevel = (byte)level;
      this.cloakColor = (short)color;
   }

   public final void setCostume(short head, short body, short legs) {
      this.costume = new short[] {head, body, legs};
   }

   public final void setBuffs(short[] ids, byte[] levels) {
      this.buffIds = ids;
      this.buffLevels = levels;
   }

   public short auraId = -1;
   public byte auraLevel = -1;
   public short cloakId = -1;
   public byte cloakLevel = -1;
   public short cloakColor = -1;
   public short[] costume;
   public short[] buffIds;

   /** True when a held item is to be confirmed before use: the player holds one and has no room left. */
   public static boolean needsConfirm() {
      return GameCanvas.mainMenu.player.heldItem != null && GameCanvas.mainMenu.player.isFull();
   }

   public static boolean canPurchase() {
      return GameCanvas.mainMenu.player.loadingA != null && !GameCanvas.mainMenu.player.loadingA.isLocked;
   }

   /** The cards already chosen (Walker.entries) of a low type (below 5). */
   public static int countLowItems() {
      int n = 0;
      for(int i = 0; i < Walker.entries.size(); i++) {
         if(((Card)Walker.entries.elementAt(i)).typeId < 5) {
            n++;
         }
      }
      return n;
   }

   /** The cards already chosen of a high type (8 and up, but 155 and 156). */
   public static int countHighItems() {
      int n = 0;
      for(int i = 0; i < Walker.entries.size(); i++) {
         short t = ((Card)Walker.entries.elementAt(i)).typeId;
         if(t >= 8 && t != 155 && t != 156) {
            n++;
         }
      }
      return n;
   }

   public static int countLowTier() {
      return countLowItems();
   }

   public static int countHighTier() {
      return countHighItems();
   }
}
