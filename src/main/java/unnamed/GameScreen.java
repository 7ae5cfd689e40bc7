package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The world screen (GameCanvas.mainMenu): the current map, the player, the other units and monsters on it. */
public final class GameScreen extends GameScreen2 {

   // camera: cameraX2/Y2 is where it heads, cameraX3/Y3 where it is
   public static int cameraX2;
   public static int cameraY2;
   public static int cameraX3;
   public static int cameraY3;
   public static byte currentMap;
   public static int gridA;
   public static int gridB;
   public static int attackMode;
   public static long nextActionTime;
   public static int lastKey;
   public static boolean autoMode;
   public static boolean bonusMode;
   public static byte screenMode;
   public static short choice;
   public static int[] colorTable;
   public static String[] itemNames;
   public static int[] startTimes;
   public static short[] effectIds;
   public static String[] hints;
   public static byte[][] bonusTypes;
   public static int[][] bonusValues;
   public static short[][] setCosts;
   public static short[] setPrices;
   public static String[] labelTable;
   public static Point cursor;
   public static Random random;
   public static Vector actions;
   public static Vector actors;
   public static Vector announcements;
   public static int announceX;

   // the player under the names the panels use for it
   public Walker player;
   public Walker state;
   public Walker sprite;
   public Walker profile;
   public Unit target;
   public Unit selection;
   public Unit selectedUnit;
   public Sprite2 selected;
   public Point currentScreen;
   public Army requests;
   public Army renderer;
   public Army background;
   public int lastDirection;
   public int frameDelay;
   // what the watchers read: the world's text input (KeyChecker, LabelCycler) and its selected unit (NameGuard)
   public Cursor smallScreen;
   public Unit activePanel;
   public Cursor input;
   public Point titleBar;
   public Point targetMark;
   public Vector entities;
   public Vector monsters;
   public Vector markers;
   public Vector messages;
   // the lines of the message log (addMessage), the last few drawn over the map
   public Vector messageLog = new Vector();
   public Vector effects2;
   public Vector filteredItems;
   public Vector units;
   public Vector items;
   public ItemStack[] buttons;
   public ItemStack[] attackFrames;
   public ItemStack[] buySlots;
   public ItemStack[] sellSlots;
   public Vector records;
   public short currentLevel;
   public String levelName;
   public short minX;
   public short minY;
   public short maxX;
   public short maxY;
   public short openShopId;
   public int skinId;
   public int activeSlot;
   public int flashTimer;
   public int counter;
   public boolean busy;
   public boolean dirty2;
   public boolean enabled;
   public boolean inGame;
   public String worldMessage;
   public Vector floatingTexts;
   public int shakeTimer;
   public int viewWidth;
   public int viewHeight;

   static { Static.regClass(8); cinitclone(); }

   public static void cinitclone() {
      random = new Random();
      actions = new Vector();
      actors = new Vector();
      announcements = new Vector();
      bonusTypes = new byte[2][];
      bonusValues = new int[2][];
      lastKey = 500;
      attackMode = 0;
   }

   public static void clears() {
      random = null;
      actions = null;
      actors = null;
      announcements = null;
      cursor = null;
      bonusTypes = null;
      bonusValues = null;
      colorTable = null;
      itemNames = null;
      startTimes = null;
      effectIds = null;
      hints = null;
      setCosts = null;
      setPrices = null;
      labelTable = null;
   }

   public GameScreen() {
      this.player = new Walker();
      this.state = this.player;
      this.sprite = this.player;
      this.profile = this.player;
      this.selection = this.player;
      this.requests = Army.getInstance();
      this.renderer = this.requests;
      this.background = this.requests;
      this.lastDirection = -1;
      this.frameDelay = -1;
      this.currentScreen = new Point(0, 0);
      this.titleBar = new Point(0, 0);
      this.entities = new Vector();
      this.monsters = new Vector();
      this.markers = new Vector();
      this.messages = new Vector();
      // the list ItemMenuScreen's item modes read (effects2), and the one MenuScreen's tabs 9-18, 10 and 127 read
      // under four names (they count records and take the entries from units/filteredItems)
      this.effects2 = new Vector();
      this.filteredItems = new Vector();
      this.units = this.filteredItems;
      this.items = this.filteredItems;
      this.floatingTexts = new Vector();
      this.buttons = new ItemStack[0];
      this.attackFrames = new ItemStack[0];
      this.buySlots = this.buttons;
      this.sellSlots = this.attackFrames;
      this.records = this.filteredItems;
      this.activeSlot = -1;
      this.enabled = true;
      this.currentLevel = -1;
   }

   public static int absValue(int v) {
      return v < 0 ? -v : v;
   }

   // ---- screen ----

   public final void onShow() {
      this.viewWidth = GameCanvas.screenWidth;
      this.viewHeight = GameCanvas.screenHeight;
      if(this.input == null) {
         this.input = new Cursor(this);
         this.smallScreen = this.input;
      }
      // the chat line, typed while busy (LabelGrid starts it, Cursor.submit posts it)
      this.input.x = 2;
      this.input.y = this.viewHeight - 40;
      this.input.width = this.viewWidth - 4;
      this.input.height = GameScreen2.pad + 2;
      this.computeTileBounds();
      this.centerCamera();
   }

   public final void show() {
      this.activate();
   }

   public final void hide() {
      this.busy = false;
   }

   // what a watcher calls when the text or name it watches is not on its list: the world's refresh, as LabelCycler calls it
   public final void setVisible(boolean visible) {
      this.refresh(visible);
   }

   public final void setError(boolean error) {
      this.refresh(error);
   }

   public final void setBlocked(boolean blocked) {
      this.refresh(blocked);
   }

   public final void setFlag(boolean flag) {
      this.refresh(flag);
   }

   public final void refresh(boolean all) {
      if(all) {
         this.onShow();
      }
   }

   public static void refreshUI(GameScreen screen) {
      screen.refresh(true);
   }

   /** The per-frame update (GameCanvas calls it every 32 ms). */
   public final void onHide() {
      this.update();
   }

   public final void update() {
      if(!this.inGame) {
         return;
      }
      this.player.update();
      for(int i = 0; i < this.entities.size(); i++) {
         Sprite2 s = (Sprite2)this.entities.elementAt(i);
         if(s != this.player) {
            s.update();
         }
      }
      for(int i = 0; i < this.entities.size(); i++) {
         Object s = this.entities.elementAt(i);
         if(s instanceof Unit && !this.monsters.contains(s)) {
            animate((Unit)s);
         }
      }
      for(int i = this.messages.size() - 1; i >= 0; i--) {
         ((Actor)this.messages.elementAt(i)).update();
      }
      for(int i = this.floatingTexts.size() - 1; i >= 0; i--) {
         int[] t = (int[])((Object[])this.floatingTexts.elementAt(i))[1];
         t[1] += t[4];
         if(--t[5] <= 0) {
            this.floatingTexts.removeElementAt(i);
         }
      }
      for(int i = actions.size() - 1; i >= 0; i--) {
         Object a = actions.elementAt(i);
         if(a instanceof Actor) {
            Actor actor = (Actor)a;
            actor.update();
            if(actor.finished) {
               actions.removeElement(actor);
            }
         }
      }
      for(int i = actors.size() - 1; i >= 0; i--) {
         ((ParticleEmitter)actors.elementAt(i)).emit();
      }
      EffectList.activeEffects.updateAll();
      EffectList.pendingEffects.updateAll();
      this.runDialogs();
      if(this.flashTimer > 0) {
         this.flashTimer--;
      }
      if(this.shakeTimer > 0) {
         this.shakeTimer--;
      }
      cameraX2 = this.player.posX - this.viewWidth / 2;
      cameraY2 = this.player.posY - this.viewHeight / 2;
      this.scrollCamera();
   }

   /**
    * Runs the unit's animation handler for this frame: the slot of its action in its class's row of LookupTables
    * (slot 0 the plain animation, LookupTables.createHandler where the row has none). As an action starts, the
    * handler gets the units it struck (applyAttackResult) as its targets (the area skills hit each of them).
    */
   public static void animate(Unit unit) {
      AnimationBase handler = LookupTables.getHandler(unit.action, unit.job);
      animate(unit, handler != null ? handler : LookupTables.createHandler());
   }

   public static void animate(Unit unit, AnimationBase handler) {
      if(unit.state == 0 && unit.action != 0) {
         handler.addItems(unit.struck);
      }
      handler.resetState(unit);
   }

   /** Input: a held arrow key walks the player one cell, a tap walks it to the cell under the pointer. */
   public final void tick() {
      if(!this.inGame) {
         return;
      }
      if(this.busy) {
         this.input.tick();
         return;
      }
      // the left soft key (or a tap on it) opens the game menu, whose entries lead to the main menu (MenuScreen2)
      if(GameCanvas.consumeKey(12) || GameCanvas.pointerJustReleased && GameCanvas.hitSoftKey() == 0) {
         GameCanvas.pointerJustReleased = false;
         MenuOpenCommand.menu.run();
         return;
      }
      // a blocking timed effect (packet -75) holds the player where it stands till it runs out
      if(!this.player.isEffectFinished()) {
         return;
      }
      if(GameCanvas.pointerJustReleased) {
         this.walkPlayerTo(GameCanvas.pointerX + cameraX3, GameCanvas.pointerY + cameraY3);
         return;
      }
      if(this.player.path != null) {
         return;
      }
      int dx = 0;
      int dy = 0;
      if(GameCanvas.keyHeld[2]) {
         dy = -16;
      } else if(GameCanvas.keyHeld[8]) {
         dy = 16;
      } else if(GameCanvas.keyHeld[4]) {
         dx = -16;
      } else if(GameCanvas.keyHeld[6]) {
         dx = 16;
      }
      if(dx != 0 || dy != 0) {
         this.walkPlayerTo(this.player.posX + dx, this.player.posY + dy);
      }
   }

   /** Gives the player the way to (x, y) (PathBuilder); each cell it reaches goes to the server (Walker.update). */
   public final boolean walkPlayerTo(int x, int y) {
      Walker p = this.player;
      short[] path = PathBuilder.build(this, p, x, y);
      if(path == null) {
         return false;
      }
      p.refX = p.posX;
      p.refY = p.posY;
      p.path = path;
      p.stepIndex = 0;
      return true;
   }

   public final boolean handleKey(int keyCode) {
      return this.busy && this.input.handleKey2(keyCode);
   }

   public final void paint(Graphics g) {
      this.paintWorld(g);
   }

   public final void drawScreen(Graphics g) {
      this.paint(g);
   }

   /** Server announcements (packet 38) run across the top of every screen, one after another; GameCanvas paints this last. */
   public static void drawScene(Graphics g) {
      if(announcements == null || announcements.size() == 0) {
         return;
      }
      GameCanvas.resetClip(g);
      String text = (String)announcements.elementAt(0);
      int h = g.getFont().getHeight() + 2;
      g.setColor(0);
      g.fillRect(0, 0, GameCanvas.screenWidth, h);
      g.setColor(0xffff00);
      g.drawString(text, GameCanvas.screenWidth - announceX, 1, Graphics.TOP | Graphics.LEFT);
      announceX += 2;
      if(announceX > GameCanvas.screenWidth + g.getFont().stringWidth(text)) {
         announcements.removeElementAt(0);
         announceX = 0;
      }
   }

   /** Draws the map, every entity sorted by y, the shots, the floating texts and the flash. */
   public final void paintWorld(Graphics g) {
      GameScreen screen = this;
      g.setColor(0);
      g.fillRect(0, 0, this.viewWidth, this.viewHeight);
      if(!screen.inGame) {
         return;
      }
      int sx = screen.shakeTimer > 0 ? random.nextInt() % 3 : 0;
      g.translate(-cameraX3 + sx, -cameraY3);
      MapData.draw(g, cameraX3, cameraY3, this.viewWidth, this.viewHeight);
      EffectList.activeEffects.drawAll(g);
      Vector sorted = screen.sortedEntities();
      for(int i = 0; i < sorted.size(); i++) {
         Sprite2 s = (Sprite2)sorted.elementAt(i);
         if(!s.hidden) {
            s.draw(g);
         }
      }
      for(int i = 0; i < actions.size(); i++) {
         Object a = actions.elementAt(i);
         if(a instanceof Actor) {
            ((Actor)a).paint(g);
         }
      }
      for(int i = 0; i < screen.messages.size(); i++) {
         ((Actor)screen.messages.elementAt(i)).paint(g);
      }
      EffectList.pendingEffects.drawAll(g);
      for(int i = 0; i < screen.markers.size(); i++) {
         Marker m = (Marker)screen.markers.elementAt(i);
         Image image = m.style == 0 ? Building2.markerImage : Building2.markerOverlay;
         if(image != null) {
            int size = image.getHeight();
            g.drawRegion(image, m.frame * size % image.getWidth(), 0, size, size, 0, m.x, m.y - m.offset, Graphics.BOTTOM | Graphics.HCENTER);
         }
      }
      for(int i = 0; i < screen.floatingTexts.size(); i++) {
         Object[] text = (Object[])screen.floatingTexts.elementAt(i);
         int[] t = (int[])text[1];
         g.setColor(textColor(t[3]));
         g.drawString((String)text[0], t[0], t[1], Graphics.BOTTOM | Graphics.HCENTER);
      }
      if(screen.targetMark != null && screen.player.path != null) {
         g.setColor(0xffffff);
         g.drawRect(screen.targetMark.x - 8, screen.targetMark.y - 8, 15, 15);
      }
      g.translate(cameraX3 - sx, cameraY3);
      if(screen.levelName != null) {
         g.setColor(0xffffff);
         g.drawString(screen.levelName, screen.titleBar.x, screen.titleBar.y, Graphics.TOP | Graphics.LEFT);
      }
      int lineHeight = g.getFont().getHeight();
      for(int i = 0; i < screen.messageLog.size(); i++) {
         Message line = (Message)screen.messageLog.elementAt(i);
         g.setColor(0xffff00);
         g.drawString(line.text, 2, this.viewHeight - 42 - (screen.messageLog.size() - 1 - i) * lineHeight, Graphics.BOTTOM | Graphics.LEFT);
      }
      if(screen.busy) {
         screen.input.paint(g);
      }
      if(screen.flashTimer > 0 && (screen.flashTimer & 1) == 0) {
         g.setColor(0xffffff);
         g.fillRect(0, 0, this.viewWidth, 4);
      }
   }

   public final void drawMessageBanner(Graphics g) {
      if(this.worldMessage != null) {
         g.setColor(0);
         g.fillRect(0, 0, this.viewWidth, 14);
         g.setColor(0xffff00);
         g.drawString(this.worldMessage, this.viewWidth / 2, 1, Graphics.TOP | Graphics.HCENTER);
      }
   }

   private Vector sortedEntities() {
      Vector sorted = new Vector();
      for(int i = 0; i < this.entities.size(); i++) {
         Sprite2 s = (Sprite2)this.entities.elementAt(i);
         int j = sorted.size();
         while(j > 0 && ((Sprite2)sorted.elementAt(j - 1)).posY > s.posY) {
            j--;
         }
         sorted.insertElementAt(s, j);
      }
      return sorted;
   }

   // ---- camera and map bounds ----

   /** Moves the camera a quarter of the way to its goal, kept inside the map. */
   public final void scrollCamera() {
      cameraX3 += (cameraX2 - cameraX3) / 4;
      cameraY3 += (cameraY2 - cameraY3) / 4;
      if(absValue(cameraX2 - cameraX3) < 4) {
         cameraX3 = cameraX2;
      }
      if(absValue(cameraY2 - cameraY3) < 4) {
         cameraY3 = cameraY2;
      }
      if(this.maxX > this.minX) {
         int right = this.maxX - this.viewWidth;
         if(cameraX3 > right) {
            cameraX3 = right;
         }
         if(cameraX3 < this.minX) {
            cameraX3 = this.minX;
         }
      }
      if(this.maxY > this.minY) {
         int bottom = this.maxY - this.viewHeight;
         if(cameraY3 > bottom) {
            cameraY3 = bottom;
         }
         if(cameraY3 < this.minY) {
            cameraY3 = this.minY;
         }
      }
   }

   private void centerCamera() {
      cameraX2 = cameraX3 = this.player.posX - this.viewWidth / 2;
      cameraY2 = cameraY3 = this.player.posY - this.viewHeight / 2;
   }

   /** The world bounds in pixels from the map's size. */
   public final void computeTileBounds() {
      this.minX = 0;
      this.minY = 0;
      this.maxX = (short)(MapData.width << 4);
      this.maxY = (short)(MapData.height << 4);
   }

   public final boolean isBlockedAt(int x, int y, int direction) {
      return MapData.isBlocked(x >> 4, y >> 4);
   }

   public final boolean isOccupied(int x, int y) {
      for(int i = 0; i < this.entities.size(); i++) {
         Sprite2 s = (Sprite2)this.entities.elementAt(i);
         if(s != this.player && s.solid && !s.dead && s.posX >> 4 == x >> 4 && s.posY >> 4 == y >> 4) {
            return true;
         }
      }
      return false;
   }

   /** Marks the cell the player walks to (the marker the map shows under the goal). */
   public final void markTarget(short x, short y) {
      this.targetMark = new Point(x, y);
   }

   public final void markBlockedTiles() {
      MapData.markBlocked(this.entities);
   }

   // ---- level ----

   /** Packet 12: enters a level: the map, the player's place on it, an empty world around. */
   public final void loadLevel(short levelId, short x, short y, short zone, String name, byte[] data) {
      this.currentLevel = levelId;
      this.levelName = name;
      if(data != null) {
         this.applyMapData(data);
      }
      this.entities.removeAllElements();
      this.monsters.removeAllElements();
      this.markers.removeAllElements();
      this.floatingTexts.removeAllElements();
      this.player.path = null;
      this.player.stepIndex = 0;
      this.player.posX = this.player.refX = x;
      this.player.posY = this.player.refY = y;
      this.entities.addElement(this.player);
      this.target = null;
      this.activePanel = null;
      this.inGame = true;
      this.computeTileBounds();
      this.centerCamera();
      this.loadLevelImages(levelId, data);
      // the world screen shows the new level: refreshed, the cells under its decorations blocked
      new ResetAction3(this).run();
   }

   /**
    * The level's images: the markers' (GameResources.loadMenuAssets), its background and tile sheet with its bundled
    * collision map (loadBackground, once); a map the packet brings stands over the bundled one.
    */
   private void loadLevelImages(short levelId, byte[] data) {
      GameResources.loadMenuAssets();
      GameResources.loadBackground(levelId);
      if(data != null) {
         MapData.load(data);
      } else {
         MapData.measure();
      }
      this.computeTileBounds();
   }

   public final void applyMapData(byte[] data) {
      MapData.load(data);
      this.computeTileBounds();
   }

   /** Packet 3: the player's own record is in; it stands on the map. */
   public final void onPlayerLoaded() {
      if(!this.entities.contains(this.player)) {
         this.entities.addElement(this.player);
      }
      this.centerCamera();
   }

   // ---- units ----

   public final Sprite2 findUnit(short id) {
      if(this.player.rank == id) {
         return this.player;
      }
      for(int i = 0; i < this.entities.size(); i++) {
         Sprite2 s = (Sprite2)this.entities.elementAt(i);
         if(s instanceof Unit && s.rank == id && !this.monsters.contains(s)) {
            return s;
         }
      }
      return null;
   }

   public final Sprite2 findObjectById(short id) {
      for(int i = 0; i < this.entities.size(); i++) {
         Sprite2 s = (Sprite2)this.entities.elementAt(i);
         if(s.rank == id) {
            return s;
         }
      }
      return null;
   }

   private Unit unitOrNew(short id) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit == null) {
         unit = new Unit();
         unit.rank = id;
         this.entities.addElement(unit);
      }
      return unit;
   }

   /** Adds a unit whose record came in to the world unless it is there already. */
   public static void updateUnit(Unit unit) {
      GameScreen screen = GameCanvas.mainMenu;
      if(!screen.entities.contains(unit)) {
         screen.entities.addElement(unit);
      }
   }

   /** A batch of units that came into view: id, x, y each; unknown ones are asked for. */
   public final void handleSpawnBatch(Command2 pkt) throws IOException {
      DataInputStream in = pkt.data();
      while(in.available() > 0) {
         short id = in.readShort();
         short x = in.readShort();
         short y = in.readShort();
         boolean known = this.findUnit(id) != null;
         Unit unit = this.unitOrNew(id);
         unit.posX = unit.refX = x;
         unit.posY = unit.refY = y;
         if(!known) {
            this.requests.requestDetails(id);
         }
      }
   }

   public final void moveUnit(short id, byte direction, int x, int y) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit == null || unit == this.player) {
         return;
      }
      unit.direction = direction;
      unit.moveTo((short)x, (short)y);
   }

   public final void setUnitPosition(short id, int tileX, int tileY) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         unit.posX = unit.refX = (short)(tileX << 4);
         unit.posY = unit.refY = (short)(tileY << 4);
         if(unit == this.player) {
            this.player.path = null;
            this.centerCamera();
         }
      }
   }

   public final void removeUnit(short id) {
      Sprite2 unit = this.findUnit(id);
      if(unit != null && unit != this.player) {
         this.entities.removeElement(unit);
         if(this.target == unit) {
            this.target = null;
         }
         if(this.activePanel == unit) {
            this.activePanel = null;
         }
         if(this.selected == unit) {
            this.selected = null;
         }
      }
   }

   public final void selectUnit(short id) {
      this.target = (Unit)this.findUnit(id);
      this.selected = this.target;
      this.selectedUnit = this.target;
      this.activePanel = this.target;
   }

   public final void followUnit(short id) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         this.player.moveTo(unit.posX, unit.posY);
      }
   }

   public final void setUnitAction(short id, byte action) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         unit.action = action;
      }
   }

   public final void setUnitEmote(short id, byte emote) {
   }

   public final void setUnitChat(short id, String text) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         showFloatingText(unit, text, 100);
      }
   }

   public final void setUnitHp(short id, short sourceId, int hp) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         unit.hp = hp;
         if(hp <= 0) {
            unit.dead = true;
         }
      }
   }

   public final void setUnitMark(short id, byte mark) {
   }

   public final void setUnitBuffs(short id, byte[] types, byte[] levels) {
   }

   public final void applyUnitStatus(short id, short value, byte kind) {
   }

   /** Packet -41: the hit kind the unit's attack animation shows (Unit.status, as packet 6 sets it). */
   public final void applyMessage(short id, short duration, byte messageType) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         unit.status = messageType;
      }
   }

   public final void applyEffects(short id, ItemOption[] options) {
   }

   /**
    * Packets -73 and 95: the effect animation effectId plays in front of the unit (Sprite.applyEffect), loops times
    * over (endless when loops is 0, till packet -69 ends it).
    */
   public final void playUnitEffect(short id, short effectId, byte loops) {
      Unit unit = this.anyUnit(id);
      if(unit != null) {
         AnimatedSprite effect = new AnimatedSprite(effectId);
         if(loops > 0) {
            effect.nextTime = System.currentTimeMillis() + (loops * AnimatedSprite.frameCount(effectId) - 1) * 32L;
         }
         unit.applyEffect(effect, 0);
      }
   }

   public final void setActorState(int id, int state, short value) {
      Unit unit = (Unit)this.findUnit((short)id);
      if(unit != null) {
         unit.state = (byte)state;
      }
   }

   public final void showUnitText(short id, byte kind, String text, byte duration) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         this.addFloatingText(text, 0, unit.posX, unit.posY - 30, 0, -1);
      }
   }

   public final void showUnitMenu(short id, byte kind, String[] choices) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         this.target = unit;
      }
   }

   public final void showUnitReward(short id, byte kind, short itemId, int amount, byte extra) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         this.addFloatingText(String.valueOf(amount), 0, unit.posX, unit.posY - 15, 1, -2);
      }
   }

   /**
    * Packet 61: the reward (its type's icon) flies from the source to the unit as a Missile; over the player it shows
    * the amount on arrival, elsewhere it lands and lies a while (messages).
    */
   public final void addReward(short id, short sourceId, Reward reward) {
      Unit unit = this.anyUnit(id);
      Unit source = this.anyUnit(sourceId);
      if(unit != null && source != null) {
         Missile missile = new Missile(reward.type);
         missile.init(source.posX, source.posY, reward.amount, unit.posX, unit.posY, (byte)10, unit == this.player);
         actions.addElement(missile);
      }
   }

   public final void updateUnitItem(short id, Item item) {
   }

   /** Another player's profile and gear (packet -22): ItemMenuScreen's mode 31 shows activeUnit and its equipment. */
   public static void showUnitInfo(Unit unit) {
      GameCanvas.mainMenu.selectedUnit = unit;
      ItemMenuScreen.activeUnit = unit;
      ItemMenuScreen.getInstance().open(0, false, new byte[]{31});
      ItemMenuScreen.getInstance().activate();
   }

   // ---- monsters ----

   /**
    * Packet 4: a monster seen (kind 0, a MonsterEvent) or a boss (kind 1, a BattleScene, which draws its template as
    * spriteId); added or updated. Its kind's record (packet -47) goes in GameResources.monsters.
    */
   public final void updateMonster(byte kind, short templateId, short id, short x, short y, byte level, int hp, byte bossFlag, byte status, boolean visible) {
      Event monster = (Event)this.findMonster(id);
      if(monster == null) {
         monster = kind == 1 ? (Event)new BattleScene() : new MonsterEvent();
         monster.rank = id;
         monster.tier = 1;
         this.monsters.addElement(monster);
         this.entities.addElement(monster);
         monster.posX = monster.refX = x;
         monster.posY = monster.refY = y;
      } else {
         monster.moveTo(x, y);
      }
      monster.monsterIndex = templateId;
      if(monster instanceof BattleScene) {
         monster.spriteId = templateId;
      }
      if(hp >= 0) {
         monster.hp = hp;
      }
      monster.status = status;
      monster.hidden = !visible;
      if(GameResources.monsters[templateId] == null) {
         GameResources.monsters[templateId] = new Monster();
      }
   }

   public final void addMonster(MonsterInfo info) {
      this.updateMonster((byte)0, info.templateId, info.id, info.x, info.y, (byte)info.level, info.hp, (byte)0, info.status, true);
   }

   public final Unit findMonster(short id) {
      for(int i = 0; i < this.monsters.size(); i++) {
         Unit monster = (Unit)this.monsters.elementAt(i);
         if(monster.rank == id) {
            return monster;
         }
      }
      return null;
   }

   /** Packet 8: the monster is gone (dead or out of view). */
   public final void markDone(short id) {
      Unit monster = this.findMonster(id);
      if(monster != null) {
         this.monsters.removeElement(monster);
         this.entities.removeElement(monster);
         if(this.target == monster) {
            this.target = null;
         }
      }
   }

   public final void moveMonster(short id, short x, short speed, short y) {
      Unit monster = this.findMonster(id);
      if(monster != null) {
         monster.moveTo(x, y);
      }
   }

   Unit anyUnit(short id) {
      Sprite2 s = this.findUnit(id);
      if(s == null) {
         s = this.findMonster(id);
      }
      return (Unit)s;
   }

   public final void applyAttackResult(short targetId, short inflictor, byte attackerType, int damage, int health, byte critical, byte action, byte damageType, byte flags) {
      Unit target = this.anyUnit(targetId);
      Unit source = this.anyUnit(inflictor);
      if(source != null) {
         if(source.state != 0 || source.action != action || action == 0) {
            source.struck = new Vector();
         }
         if(target != null) {
            source.struck.addElement(target);
         }
         source.action = action;
         source.target = target;
         source.damage = damage;
         source.status = damageType;
         source.state = 0;
      }
      if(target != null) {
         // what the struck sprite shows (BattleScene, BurstEffect, MovingSprite, SpinningEffect read it)
         target.colX = damage;
         target.hp = health;
         if(health <= 0) {
            target.dead = true;
            if(source == this.player && this.monsters.contains(target)) {
               this.showKill(((Event)target).monsterIndex);
            }
         }
         // a unit's attack shows its damage through its animation handler (animate); a monster's here
         if((source == null || action == 0 || this.monsters.contains(source)) && damage != 0 && damage != 2000000) {
            this.addFloatingText(String.valueOf(damage), 0, target.posX, target.posY - 15, critical != 0 ? -1 : 1, -2);
         }
      }
   }

   /**
    * Packet 9: a monster strikes; the monster's own attack shows it on the target (MonsterEvent.attack; a boss's
    * BattleScene.setTargets, which shows the damage, colX, over the target).
    */
   public final void applyMonsterAttack(short targetId, short inflictor, byte attackerType, int damage, int health, byte critical, byte action, byte damageType, byte flags) {
      Unit monster = this.findMonster(inflictor);
      Unit target = this.anyUnit(targetId);
      if(!(monster instanceof MonsterEvent || monster instanceof BattleScene) || target == null) {
         this.applyAttackResult(targetId, inflictor, attackerType, damage, health, critical, action, damageType, flags);
         return;
      }
      target.colX = damage;
      target.hp = health;
      target.dead = health <= 0;
      Vector targets = new Vector();
      targets.addElement(target);
      if(monster instanceof BattleScene) {
         ((BattleScene)monster).setTargets(targets, attackerType);
      } else {
         ((MonsterEvent)monster).attack(targets, attackerType);
      }
   }

   public final void showDamage(short targetId, short sourceId, int damage, int health) {
      this.applyAttackResult(targetId, sourceId, (byte)0, damage, health, (byte)0, (byte)0, (byte)0, (byte)0);
   }

   public final void applyHit(BattleScene source, Sprite target, int frames, int color) {
      this.flashTimer = frames;
      this.shakeTimer = frames;
   }

   public final void resetTimer() {
   }

   // ---- other world objects ----

   /** Packet -50: an NPC of its kind standing on the cell (x, y), its images from the open image package. */
   public final void addNpc(String name, short id, short x, short y, short kind, short image, short face, byte dir, byte flags) {
      Creature npc = new Creature(x, y, kind, ImageLoader.current);
      npc.label = name;
      npc.rank = id;
      this.entities.addElement(npc);
   }

   /** Packet -59: a map object (TimerSprite, tier 10) is placed or reset: its marker (kind, level as style), its time (hp, in seconds). */
   public final void addMapObject(byte kind, byte id, int x, int y, String name, String label, byte level, int hp, boolean visible, byte frame, byte direction) {
      for(int i = 0; i < this.entities.size(); i++) {
         Sprite2 s = (Sprite2)this.entities.elementAt(i);
         if(s.tier == 10 && s.rank == id) {
            ((TimerSprite)s).reset(id, kind, x, y, label, level, hp, visible, frame, direction);
            return;
         }
      }
      this.entities.addElement(new TimerSprite(id, kind, x, y, label, level, hp, visible, frame, direction));
   }

   public final void addDecoration(Decoration decoration) {
      this.entities.addElement(decoration);
   }

   public final void addSpawn(short x, short y) {
      EffectList.addActive(x, y, 0);
   }

   public final void addShot(int angle, int speed, Sprite from, Sprite to, int kind, boolean homing, int damage, int status, int x, int y, boolean visible) {
      if(to != null) {
         addChainWithDelay(kind, from, to, x, y, damage, (byte)status, angle);
      }
   }

   /** A shot of kind from (x, y) to the target; on arrival it shows the damage (ShotEffect.advance). */
   public static void spawnProjectile(int kind, Sprite from, Sprite to, int x, int y, int damage, int status, int direction) {
      ShotEffect shot = new ShotEffect(kind);
      shot.setup(direction, x, y, damage, (byte)status, from, to);
      actions.addElement(shot);
   }

   public static void spawnAttack(int kind, Sprite from, Sprite to, int x, int y, int damage, int status) {
      spawnProjectile(kind, from, to, x, y, damage, status, 0);
   }

   public static void addChainWithDelay(int kind, Sprite from, Sprite to, int x, int y, int damage, byte status, int direction) {
      spawnProjectile(kind, from, to, x, y, damage, status, direction);
   }

   // ---- floating texts and messages ----

   /** A text that rises (speed < 0) from (x, y) for a second: {text, {x, y, kind, style, speed, life}}. */
   public final void addFloatingText(String text, int kind, int x, int y, int style, int speed) {
      this.floatingTexts.addElement(new Object[] {text, new int[] {x, y, kind, style, speed, 30}});
   }

   /** The colour of a floating text by its style (the font colours): -1 a strong hit, 1 damage, 2 a status, else plain. */
   public static int textColor(int style) {
      return style == -1 ? 0xffd700 : (style == 1 ? 0xff4040 : (style == 2 ? 0x60c0ff : 0xffffff));
   }

   /** A speech bubble over the sprite for duration frames (Sprite2.update counts it down, drawBubble draws it). */
   public static void showFloatingText(Sprite2 sprite, String text, int duration) {
      sprite.speechBubble = new InfoPopup(duration, text, 0);
   }

   /** A line of the message log (not enough mana ...): the last three are drawn over the map. */
   public final void addMessage(Message message) {
      this.messageLog.addElement(message);
      if(this.messageLog.size() > 3) {
         this.messageLog.removeElementAt(0);
      }
   }

   /** A chat line (packet -60) joins the chat's log; the name it is handed does not change the one the chat is with. */
   public static void addChatLine(String line) {
      Messenger messenger = Messenger.getInstance();
      messenger.send(line, messenger.sender);
   }

   public static void displayInfo(String text) {
      GameCanvas.showText(text);
   }

   /** A hint (packet -37, mode 1): a message box of its wrapped lines. */
   public final void showHint(String hint) {
      GameCanvas.showMessageLines(Fonts.font.wrap(hint, GameCanvas.screenWidth - 30));
   }

   public final void showWorldMessage(String text) {
      this.worldMessage = text;
   }

   public final void showServerMessage(String text) {
      GameCanvas.showText(text);
   }

   public static void clearNotices() {
      announcements.removeAllElements();
      announceX = 0;
   }

   /**
    * A notice (packet -48, block -1): its bytes are the text (UTF-8); the box opens width frames later (the next frame
    * at least) if no other box is up then (GameCanvas.showTimedMessage); color is not used.
    */
   public static void deliverMessage(byte[] message, byte width, byte color) throws IOException {
      GameCanvas.showTimedMessage(new String(message, "UTF-8"), false, width > 0 ? width : 1);
   }

   /**
    * A unit's event (packet -39): the message of its kind (MessageEntry.messages) floats over the unit or monster of
    * the id; the value is not used.
    */
   public static void queueEvent(byte kind, int id, int value) {
      Sprite2 unit = GameCanvas.mainMenu.anyUnit((short)id);
      if(unit != null) {
         MessageEntry.showMessage(kind, unit.posX, unit.posY - 15);
      }
   }

   /** The player's mode (packet 104) that Walker reads: in mode 2 a way is not cut at blocked cells and a held pointer does not steer. */
   public static void setMode(int m) {
      attackMode = m;
   }

   // ---- dialogs ----

   /**
    * A dialog of the player popup under the player's name (title): kind 0 (ClearSelectAction) tells text; kind 1
    * (SelectAction2) asks it, and yes sends command 4 about the selected player (ExitTask).
    */
   public static void showDialog(GameScreen screen, int kind, String title, String text) {
      if(kind == 1) {
         GameCanvas.showChoiceDialog(title, new String[] {text}, new ExitTask(screen), new MessageAction());
      } else {
         GameCanvas.showMessageLines(new String[] {title, text});
      }
   }

   /** The player popup (ConfirmAction) for the player named code: its two entries open the dialogs about that player. */
   public final void showPlayerMenu(String code) {
      GameCanvas.showChoiceDialog(code, new String[0], new ClearSelectAction(this, code), new SelectAction2(this, code));
   }

   /** One use of a frame kind of the stock (tab 0): it spends one and asks the server to use it (answered by packet 66, 1). */
   public final void scrollToPage(int page) {
      if(this.player.unitCounts[page] > 0) {
         --this.player.unitCounts[page];
      }
      Network.getInstance().sendUnitRequest(page);
   }

   /** Opens the tabbed panel on the given tab codes, as the main menu's shop entry does. */
   public static void sendCommand(int kind, boolean on, byte[] data) {
      MenuScreen.getInstance().setData(kind, on, data);
      MenuScreen.getInstance().activate();
   }
   // ---- lists, shops, trade and the other panels the server opens ----

   public static void handleNoticePacket(Command2 pkt) throws IOException {
      announcements.addElement(pkt.data().readUTF());
   }

   public static void handleEffectPacket(Command2 pkt) throws IOException {
      DataInputStream in = pkt.data();
      short id = in.readShort();
      short effectId = in.readShort();
      GameCanvas.mainMenu.playUnitEffect(id, effectId, in.readByte());
   }

   /** A quest's text (packet -66): shown in a message box. */
   public static void readQuestText(Command2 pkt) throws IOException {
      GameCanvas.showText(pkt.data().readUTF());
   }

   /** Packet -67: its bytes are not read. */
   public static void forwardPacket(Command2 pkt) {
   }

   /** Packet 62: its bytes are not read. */
   public static void handleRankPacket(Command2 pkt) {
   }

   /** Packet 73: its bytes are not read. */
   public static void handleFriendPacket(Command2 pkt) {
   }

   /** Packet 76, the friends: a title, then rows as the other player lists (ScrollList mode 3). */
   public static void handleFriendList(Command2 pkt) throws IOException {
      readItemList(pkt, 3, pkt.data().readUTF());
   }

   /** Packet 100: its bytes are not read. */
   public static void handleArenaPacket(Command2 pkt) {
   }

   /**
    * The player lists (packets -53, -7, 102, -19, 76): a count, then per row the fields ScrollList draws (id, name,
    * level, icon id, status icon, time, stage label, value of max, monsters); the list opens in mode kind.
    */
   public static void readItemList(Command2 pkt, int kind, String title) throws IOException {
      DataInputStream in = pkt.data();
      Vector rows = new Vector();
      for(int i = in.readShort(); i > 0; i--) {
         Unit unit = new Unit();
         unit.rank = in.readShort();
         unit.name = in.readUTF();
         unit.level = in.readByte();
         unit.groupId = in.readShort();
         unit.animFrame = in.readByte();
         unit.timeValue = in.readInt();
         unit.timeUnit = in.readByte();
         unit.stage = in.readByte();
         unit.curValue = in.readInt();
         unit.maxValue = in.readInt();
         for(int j = in.readByte(); j > 0; j--) {
            GameUnit monster = new GameUnit();
            monster.typeId = in.readShort();
            monster.element = in.readByte();
            monster.stars = in.readByte();
            unit.items.addElement(monster);
         }
         rows.addElement(unit);
      }
      openList(rows, kind, title);
   }

   /** Opens ScrollList on the rows in the given mode and clears the wait box. */
   private static void openList(Vector rows, int kind, String title) {
      ScrollList.getInstance().setItems(rows, kind, title);
      ScrollList.getInstance().activate();
      GameCanvas.clearOverlay();
   }

   public static void sendOrder(InfoData info) {
      ListDialog.getInstance().openInfo(info);
      ListDialog.getInstance().activate();
   }

   /**
    * A quest (packet -49, mode 0) is kept for its steps (Task.find); the steps that came before it (Task.pending) now
    * count for it. A quest to an NPC (kind 0) puts the quest marker over that NPC (Assets.mode).
    */
   public static void addTask(Task task) {
      Task.add(task);
      for(int i = 0; i < Task.pending.size(); i++) {
         TaskStep step = (TaskStep)Task.pending.elementAt(i);
         if(step.taskId == task.id) {
            task.count = step.count;
            Task.pending.removeElementAt(i--);
         }
      }
      if(task.kind == 0) {
         (cursor = new Point()).id = task.npcId;
      }
   }

   /**
    * Packet -75: a timed effect (TimedEffect.registry's animation effectId) on a unit for duration ms: unit id,
    * effect id, duration; then, where the packet goes on, whether it is drawn in front, holds the unit, is animated,
    * its y offset and shading (Sprite.configure), else a plain one (Sprite.addTimedEffect).
    */
   public final void readTimedEffect(Command2 pkt) throws IOException {
      DataInputStream in = pkt.data();
      Unit unit = this.anyUnit(in.readShort());
      short effectId = in.readShort();
      long end = System.currentTimeMillis() + in.readInt();
      if(unit == null) {
         return;
      }
      if(in.available() > 0) {
         boolean overlay = in.readBoolean();
         boolean blocking = in.readBoolean();
         boolean animated = in.readBoolean();
         byte offset = in.readByte();
         unit.configure(effectId, 0, 0, end, overlay, blocking, animated, 0, offset, in.readByte());
      } else {
         unit.addTimedEffect(effectId, 0, 0, end);
      }
   }

   public final void readNamePacket(Command2 pkt) throws IOException {
      DataInputStream in = pkt.data();
      Unit unit = (Unit)this.findUnit(in.readShort());
      String name = in.readUTF();
      if(unit != null) {
         unit.name = name;
      }
   }

   /** Packet -70: an amount per buy slot, then per sell slot; tabs 29 and 30 list the slots above 0. */
   public final void handleGroupPacket(Command2 pkt) throws IOException {
      DataInputStream in = pkt.data();
      this.buySlots = this.buttons = readSlots(in);
      this.sellSlots = this.attackFrames = readSlots(in);
   }

   private static ItemStack[] readSlots(DataInputStream in) throws IOException {
      ItemStack[] slots = new ItemStack[in.readByte()];
      for(int i = 0; i < slots.length; i++) {
         slots[i] = new ItemStack();
         slots[i].count = in.readInt();
      }
      return slots;
   }

   /**
    * Packet -69: unit id, effect id, rp, behind: adds the effect animation (rp 0) or ends the one playing (rp 1),
    * behind the unit (Sprite.applyPendingEffect) or in front of it (Sprite.applyEffect).
    */
   public final void handleEffectUpdate(Command2 pkt) throws IOException {
      DataInputStream in = pkt.data();
      Unit unit = this.anyUnit(in.readShort());
      AnimatedSprite effect = new AnimatedSprite(in.readShort());
      byte rp = in.readByte();
      if(unit != null) {
         if(in.readBoolean()) {
            unit.applyPendingEffect(effect, rp);
         } else {
            unit.applyEffect(effect, rp);
         }
      }
   }

   public final void handleCommandPacket(Command2 pkt) throws IOException {
      this.handleCommand(pkt.data().readUTF());
   }

   /** A server command the client has no branch for (packets 2 and -68): its text is shown. */
   public final void handleCommand(String command) {
      this.showServerMessage(command);
   }

   public final void handleBannerPacket(Command2 pkt) throws IOException {
      this.showWorldMessage(pkt.data().readUTF());
   }

   public final void handleMarketPacket(Command2 pkt) throws IOException {
      TabbedMenuScreen.readMarket(pkt);
   }

   /** Packet 49: the player's group (-1 for none) and a message, as -10. */
   public final void handleTeamPacket(Command2 pkt) throws IOException {
      DataInputStream in = pkt.data();
      this.player.groupId = in.readShort();
      MenuScreen2.getInstance().loadMenuLabels();
      GameCanvas.showText(in.readUTF());
   }

   /** Packet 50: a team invite (inviter's id, name, text); the inviter waits in the pending list, the player accepts or declines as for -11. */
   public final void handleTeamInvite(Command2 pkt) throws IOException {
      DataInputStream in = pkt.data();
      NodeRef inviter = new NodeRef();
      inviter.id = in.readShort();
      inviter.name = in.readUTF();
      int known = Walker.nodes.size();
      Walker.addPending(inviter);
      if(Walker.nodes.size() > known) {
         Unit unit = new Unit();
         unit.rank = inviter.id;
         unit.name = inviter.name;
         ScrollList.getInstance().pending.addElement(unit);
      }
      PacketHandler handler = PacketHandler.getInstance();
      GameCanvas.showOptionsDialog(in.readUTF(), new AcceptInviteAction(handler, inviter.id), new DeclineInviteAction(handler, inviter.id));
   }

   /** Packet 51: a unit's group changes (the player's as -10, another's as -11) and the unit leaves the pending list. */
   public final void handleTeamUpdate(Command2 pkt) throws IOException {
      DataInputStream in = pkt.data();
      short unitId = in.readShort();
      short groupId = in.readShort();
      String name = Walker.takePending(unitId);
      Vector pending = ScrollList.getInstance().pending;
      for(int i = pending.size() - 1; i >= 0; i--) {
         if(((Unit)pending.elementAt(i)).name.equals(name)) {
            pending.removeElementAt(i);
         }
      }
      if(unitId == this.player.rank) {
         this.player.groupId = groupId;
         MenuScreen2.getInstance().loadMenuLabels();
      } else {
         Unit unit = (Unit)this.findUnit(unitId);
         if(unit != null) {
            unit.groupId = groupId;
         }
      }
      GameCanvas.showText(in.readUTF());
   }

   /** The event list (packet 60): tabs of entries, shown by the info list (TabbedListScreen) from the main menu. */
   public final void handleEventPacket(Command2 pkt) {
      TabbedListScreen.getInstance().loadData(pkt);
   }

   /** Packet 83, the reply to a purchase (PurchaseCommand, ConfirmPayAction): a result (0 bought) and its text. */
   public final void handleShopPacket(Command2 pkt) throws IOException {
      DataInputStream in = pkt.data();
      in.readByte();
      String text = in.readUTF();
      GameCanvas.clearOverlay();
      GameCanvas.showText(text);
   }

   /** Packet 87: its bytes are not read. */
   public final void handleGiftPacket(Command2 pkt) {
   }

   /** Packet 89, the answer to the clan menu's requests (requestInfo, submit): the group id and a message, as 49. */
   public final void handleClanPacket(Command2 pkt) throws IOException {
      this.handleTeamPacket(pkt);
   }

   /** Packet 90, the clans (requestList, asked without a group): the rows of the member tab, opened on them. */
   public final void handleClanList(Command2 pkt) throws IOException {
      readMembers(pkt.data());
      MenuScreen2.openScreen(5);
      GameCanvas.clearOverlay();
   }

   /** Packet 92, the own group's page (requestPage): its text for tab 27 (which clears the wait box), then its members. */
   public final void handleClanMembers(Command2 pkt) throws IOException {
      DataInputStream in = pkt.data();
      String text = in.readUTF();
      readMembers(in);
      MenuScreen.getInstance().setMessage(text);
   }

   /** Packet 94, a group's info (requestDetail): its name and text in the text dialog. */
   public final void handleClanInfo(Command2 pkt) throws IOException {
      DataInputStream in = pkt.data();
      ListDialog.getInstance().openText(in.readUTF(), in.readUTF());
      ListDialog.getInstance().activate();
      GameCanvas.clearOverlay();
   }

   /** The member rows (id, name, title, detail) of Unit.members, the list MenuScreen's tab 5 and ItemMenuScreen's mode 5 read. */
   private static void readMembers(DataInputStream in) throws IOException {
      Unit.members.removeAllElements();
      for(int i = in.readShort(); i > 0; i--) {
         NodeRef member = new NodeRef();
         member.id = in.readShort();
         member.name = in.readUTF();
         member.title = in.readUTF();
         member.detail = in.readUTF();
         Unit.members.addElement(member);
      }
   }

   public final void handleLuckyPacket(Command2 pkt) throws IOException {
      DialScreen.readLucky(pkt);
   }

   public final void handleMiscPacket(Command2 pkt) throws IOException {
      OptionsMenu.getInstance().read(pkt);
   }

   /**
    * An NPC dialogue or quest (packet 101): short seqId, byte slot, byte mode, byte kind, short sideA, short sideB,
    * byte n and n offer lines, byte n and n hand-in lines, UTF finalText, failText and suffix; then for kinds 0, 2 and
    * 4 byte n and n (short id, short count, short limit), the kill list (0, 4) or the label list (2); kind 4 ends with
    * short maxRound. It takes the place of the script of the same seqId; the world runs it (runDialogs).
    */
   public final void readDialog(Command2 pkt) throws IOException {
      DataInputStream in = pkt.data();
      DialogScript script = new DialogScript(in.readShort());
      script.slot = in.readByte();
      script.mode = in.readByte();
      script.kind = in.readByte();
      script.sideA = in.readShort();
      script.sideB = in.readShort();
      readLines(in, script.lines);
      readLines(in, script.altLines);
      script.finalText = in.readUTF();
      script.failText = in.readUTF();
      script.suffix = in.readUTF();
      if(script.kind == 0 || script.kind == 2 || script.kind == 4) {
         int count = in.readByte();
         short[] ids = new short[count];
         short[] counts = new short[count];
         short[] limits = new short[count];
         for(int i = 0; i < count; i++) {
            ids[i] = in.readShort();
            counts[i] = in.readShort();
            limits[i] = in.readShort();
         }
         if(script.kind == 2) {
            script.ids2 = ids;
            script.counts2 = counts;
            script.limits2 = limits;
         } else {
            script.ids = ids;
            script.counts = counts;
            script.limits = limits;
         }
      }
      if(script.kind == 4) {
         script.maxRound = in.readShort();
      }
      for(int i = 0; i < this.dialogs.size(); i++) {
         if(((DialogScript)this.dialogs.elementAt(i)).seqId == script.seqId) {
            this.dialogs.removeElementAt(i);
            break;
         }
      }
      this.dialogs.addElement(script);
   }

   private static void readLines(DataInputStream in, Vector lines) throws IOException {
      int count = in.readByte();
      for(int i = 0; i < count; i++) {
         lines.addElement(in.readUTF());
      }
   }

   /** The dialogues and quests of packet 101, by seqId. */
   public final Vector dialogs = new Vector();
   /** The NPC the player stands by (the one a dialogue runs with). */
   private Sprite2 dialogNpc;

   /**
    * Every frame: the dialogue under way goes on (DialogScript.advance, on the fire key). Else, when the player comes up
    * to an NPC whose getMaxValue() is a script's side (sideA for an offer, mode 0; sideB once taken, modes 1 and 2),
    * that script begins with the lines of its mode.
    */
   final void runDialogs() {
      for(int i = 0; i < this.dialogs.size(); i++) {
         DialogScript script = (DialogScript)this.dialogs.elementAt(i);
         if(script.active) {
            script.advance(this.player, this.dialogNpc);
            return;
         }
      }
      Sprite2 npc = null;
      for(int i = 0; i < this.entities.size() && npc == null; i++) {
         Sprite2 s = (Sprite2)this.entities.elementAt(i);
         if(s instanceof Creature && absValue(s.posX - this.player.posX) < 24 && absValue(s.posY - this.player.posY) < 24) {
            npc = s;
         }
      }
      if(npc == this.dialogNpc) {
         return;
      }
      this.dialogNpc = npc;
      for(int i = 0; npc != null && i < this.dialogs.size(); i++) {
         DialogScript script = (DialogScript)this.dialogs.elementAt(i);
         if(script.mode >= 0 && script.mode <= 2 && npc.getMaxValue() == (script.mode == 0 ? script.sideA : script.sideB)) {
            script.begin(this.player, npc, script.mode);
            return;
         }
      }
   }

   /** The player killed a monster of this template: the kill counts for the quests under way, over the player. */
   private void showKill(int templateId) {
      for(int i = 0; i < this.dialogs.size(); i++) {
         DialogScript script = (DialogScript)this.dialogs.elementAt(i);
         if(script.mode == 2 && script.isPlain() && GameResources.monsters[templateId] != null) {
            this.showQuestText(script.getSlotText(templateId, GameResources.monsters[templateId].name));
         }
      }
   }

   private void showQuestText(String text) {
      if(text.length() > 0) {
         showFloatingText(this.player, text, 100);
      }
   }

   public final void applyTradeUpdate(short id, Command2 pkt, byte tradeState) {
   }

   /** Packet -56: the rows of both boards in one list, each row's kind as its stage label (ScrollList mode 6). */
   public final void showRankings(RankEntry[] entries, RankEntry[] others) {
      Vector rows = new Vector();
      addRankRows(rows, entries);
      addRankRows(rows, others);
      openList(rows, 6, "");
   }

   private static void addRankRows(Vector rows, RankEntry[] entries) {
      for(int i = 0; i < entries.length; i++) {
         Unit unit = new Unit();
         unit.rank = entries[i].id;
         unit.level = entries[i].level;
         unit.name = entries[i].name;
         unit.stage = entries[i].kind;
         rows.addElement(unit);
      }
   }

   /** A list of rows under a title (packet -52): ItemGridScreen shows their labels over the current screen. */
   public final void openItemList(String title, short listId, Vector rows, byte kind, byte extra) {
      Vector cells = new Vector();
      for(int i = 0; i < rows.size(); i++) {
         cells.addElement(new MenuItem(((Row)rows.elementAt(i)).label, (Action)null));
      }
      ItemGridScreen grid = ItemGridScreen.getInstance();
      grid.setLayout(GameCanvas.centerX - 64, GameCanvas.centerY - 77, 128, 154, 4);
      grid.setItems(cells, title);
      grid.activate();
   }

   /** A shop's goods (packets -22 and 15): MenuScreen's tab 127 lists filteredItems with its buy key (BuyAction). */
   public final void openShop(short shopId, Vector items, Image image, byte frames, int width, int height, byte frameMode) {
      this.openShopId = shopId;
      this.showShopItems(items);
   }

   public final void closeShop() {
      this.openShopId = -1;
   }

   /**
    * Packet 23 section 1, goods of one category (MenuScreen.category, -1 for all): ItemMenuScreen lists effects2 in the
    * mode that keeps that category (11-13 for 0-2, 14-18 for 8-12, whose key puts one in the cart: SelectItemAction), else in
    * mode 127 with its buy key (PurchaseItem).
    */
   public final void showItems(Vector items) {
      fill(this.effects2, items);
      int category = MenuScreen.category;
      byte mode = (byte)(category >= 0 && category <= 2 ? category + 11 : category >= 8 && category <= 12 ? category + 6 : 127);
      ItemMenuScreen.getInstance().open(0, false, new byte[]{mode});
      ItemMenuScreen.getInstance().activate();
   }

   public final void showShopItems(Vector items) {
      fill(this.filteredItems, items);
      MenuScreen.getInstance().setData(0, false, new byte[]{127});
      MenuScreen.getInstance().activate();
   }

   /** Puts the server's items in list as the cells the menus read (the list object stays: other names point at it). */
   private static void fill(Vector list, Vector from) {
      list.removeAllElements();
      for(int i = 0; i < from.size(); i++) {
         list.addElement(((Item)from.elementAt(i)).toUnit());
      }
   }

   /**
    * The stock (packet 16), one section a packet: gold and the amount of each frame kind (0), the items (1), the offers
    * and timed mails (2), the amount of each icon kind (3). MenuScreen's tab 0, which the main menu's character entry
    * opens, lists them (quantities, Unit.icons, Unit.infoItems, Walker.offsets): the packet rebuilds the tab where it
    * is shown and does not open the panel itself.
    */
   public final void openStorage(long gold, int[] amounts, Vector items, Vector offers, byte section) {
      if (section == 0) {
         this.player.quantities = this.player.unitCounts = amounts;
         this.player.gold = gold;
      }
      if (section == 1) {
         fill(Unit.icons, items);
      }
      if (section == 2) {
         Unit.infoItems.removeAllElements();
         for(int i = 0; i < offers.size(); i++) {
            Offer offer = (Offer)offers.elementAt(i);
            ItemInfo info = new ItemInfo();
            info.kind = (byte)(offer.receivedAt == 0L ? 0 : 1);
            info.prefix = offer.sender;
            info.suffix = info.text = offer.title;
            info.duration = offer.duration;
            info.startTime = offer.receivedAt;
            Unit.infoItems.addElement(info);
         }
      }
      if (section == 3) {
         Walker.offsets = Walker.favorites;
      }
      MenuScreen.getInstance().refresh();
   }

   /** A trade (packet 15, 0): MenuScreen's tab 8 opens with the bag in its bottom row; its two sides start empty. */
   public final void openTrade(short tradeId, Vector items, byte tradeState, byte partnerState, String partnerName, Auction auction, short[] slots, byte partnerLevel) {
      this.player.equippedItems.removeAllElements();
      this.player.storedItems.removeAllElements();
      MenuScreen.getInstance().setData(0, false, new byte[]{8});
      MenuScreen.getInstance().activate();
   }

   public final void openTradeWindow(short tradeId, byte kind, byte slot, short itemId, byte state, byte count, byte extra) {
   }

   public final void openCraftMenu(short id) {
      this.openShopId = id;
   }

   /**
    * An item of the stock changed (packet 21): the one with its id takes the packet's lock time (from when it came) and
    * upgrade and keeps the rest; an id that is not in the stock joins it.
    */
   public final void mergeItem(Item item) {
      for(int i = 0; i < Unit.icons.size(); i++) {
         GameUnit old = (GameUnit)Unit.icons.elementAt(i);
         if(old.level == item.id) {
            old.lockMinutes = item.lifetime;
            old.lockStart = item.receivedAt;
            old.stars = item.upgrade;
            return;
         }
      }
      Unit.icons.addElement(item.toUnit());
   }

   public final void confirmPurchase(short id) {
      this.openShopId = -1;
   }

   /**
    * An item used or dropped (packet 66, results 1 and -1): the item of the bag with that id (its level, as
    * MenuScreen.showItemInfo asks for it) floats its kind's name over the player.
    */
   public final void announceItemUse(short itemId) {
      for(int i = 0; i < Unit.unitList.size(); i++) {
         GameUnit unit = (GameUnit)Unit.unitList.elementAt(i);
         if(unit.level == itemId) {
            UnitStats item = GameResources.findItemGroup(unit.typeId);
            if(item != null) {
               this.addFloatingText(item.name, 0, this.player.posX, this.player.posY - 30, 0, -1);
            }
            return;
         }
      }
   }

   public final void announceItemDrop(short itemId) {
      this.announceItemUse(itemId);
   }

   /**
    * A battle's round (packet 17) counts for the quests of rounds (DialogScript kind 4) under way, over the player.
    */
   public final void showBattle(BattleInfo battle) {
      for(int i = 0; i < this.dialogs.size(); i++) {
         DialogScript script = (DialogScript)this.dialogs.elementAt(i);
         if(script.mode == 2 && script.isTimed()) {
            this.showQuestText(script.getTimedText(battle.round));
         }
      }
   }

   /**
    * A choice of the server (packet 2 with the choice prefix): a popup menu of the options; the chosen option runs
    * ConfirmAction with its text and its label: a text that is a link is offered to open (UrlOpener), the text that
    * ConfirmAction knows opens the player popup under the label (showPlayerMenu). Title and ids are not used.
    */
   public final void showChoices(String title, String[] options, short[] ids, String[] texts) {
      Vector items = new Vector();
      for(int i = 0; i < options.length; i++) {
         items.addElement(new MenuItem(options[i], new ConfirmAction(this, texts[i], options[i])));
      }
      GameCanvas.fadeEffect.setItems(items, 2);
   }

   /** A pick over ids (packet -9): the ids are not kept. */
   public final void showPicker(short[] ids) {
   }

   /** The hot keys (packet 23, section 4): not kept. */
   public final void setHotkeys(byte[] hotkeys) {
   }

   /** The slot bytes of packet 23, section 0: not kept. */
   public final void setSlots(byte[] slots) {
   }

   /** Packet 68: the server took the stack of item id from the pending stacks into the active ones (Walker.history). */
   public final void moveToActive(short id) {
      moveStack(id, Walker.pending, Walker.history);
   }

   /** Packet 69: the stack of item id goes back to the pending stacks. */
   public final void moveToPending(short id) {
      moveStack(id, Walker.history, Walker.pending);
   }

   private static void moveStack(short id, Vector from, Vector to) {
      for(int i = 0; i < from.size(); i++) {
         ItemStack stack = (ItemStack)from.elementAt(i);
         if(stack.itemId == id) {
            from.removeElementAt(i);
            to.addElement(stack);
            return;
         }
      }
   }

   /** Packet 66, results 3, 4 and 5 (no data): nothing is shown. */
   public final void showInfoPrompt() {
   }

   public final void showQuitPrompt() {
   }

   public final void showPendingPrompt() {
   }

   /** Main-menu entry 3 (then back to the world): opens nothing. */
   public final void showLabelMenu() {
   }

   public final void showMainMenu() {
      MenuScreen2.getInstance().activate();
   }

}
