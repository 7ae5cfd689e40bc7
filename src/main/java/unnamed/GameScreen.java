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
   public static boolean flagF;
   public static byte screenMode;
   public static int lastFrame;
   public static boolean paused2;
   public static byte difficulty2;
   public static short coinCount;
   public static short choice;
   public static byte dirA;
   public static byte dirB;
   public static byte dirC;
   public static byte dirD;
   public static int buffOneCount;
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
   public static Vector cachedHints;
   public static Vector chatLines;
   public static Vector events;
   public static Vector notices;
   public static String infoText;
   public static int mode;
   public static int announceX;

   public static MenuItem abilitySlot1;
   public static MenuItem abilitySlot2;
   public static MenuItem abilitySlot3;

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
   public GameSession session;
   public Army requests;
   public Army renderer;
   public Army background;
   public Sprite2 anchor;
   public int lastDirection;
   public int frameDelay;
   public InfoPanel smallScreen;
   public LabelSprite activePanel;
   public Cursor input;
   public Point titleBar;
   public Point targetMark;
   public Vector entities;
   public Vector monsters;
   public Vector markers;
   public Vector messages;
   public Vector effects2;
   public Vector filteredItems;
   public Vector units;
   public Vector items;
   public Vector listRows;
   public ItemStack[] buttons;
   public ItemStack[] attackFrames;
   public ItemStack[] buySlots;
   public ItemStack[] sellSlots;
   public Vector records;
   public short currentLevel;
   public String levelName;
   public short zone;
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
   public boolean dialogOpen;
   public boolean visible;
   public boolean error;
   public byte[] hotkeys;
   public byte[] slots;
   public String hint;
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
      cachedHints = new Vector();
      chatLines = new Vector();
      events = new Vector();
      notices = new Vector();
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
      cachedHints = null;
      chatLines = null;
      events = null;
      notices = null;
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
      infoText = null;
      pendingPackets = null;
   }

   public GameScreen() {
      this.player = new Walker();
      this.state = this.player;
      this.sprite = this.player;
      this.profile = this.player;
      this.selection = this.player;
      this.session = new GameSession();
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
      this.listRows = new Vector();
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
      this.dialogOpen = false;
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }

   public final void setError(boolean error) {
      this.error = error;
   }

   public final void setBlocked(boolean blocked) {
      this.setError(blocked);
   }

   public final void setFlag(boolean flag) {
      this.setError(flag);
   }

   public final void refresh(boolean all) {
      if(all) {
         this.onShow();
      }
      this.dirty2 = false;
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
         if(s instanceof Unit && s != this.player) {
            ((Unit)s).update();
         }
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

   /** Gives the player the way to (x, y) (PathBuilder); its position goes to the server as it walks (Walker.update). */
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
      p.notified = false;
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
         g.setColor(t[2] == 0 ? 0xffffff : t[2]);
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
      if(cameraX2 - cameraX3 == 1 || cameraX2 - cameraX3 == -1) {
         cameraX3 = cameraX2;
      }
      if(cameraY2 - cameraY3 == 1 || cameraY2 - cameraY3 == -1) {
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
      this.zone = zone;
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
      this.selected = null;
      this.inGame = true;
      this.computeTileBounds();
      this.centerCamera();
      if(GameCanvas.currentScreen != this) {
         this.activate();
      }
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
         if(this.selected == unit) {
            this.selected = null;
         }
      }
   }

   public final void selectUnit(short id) {
      this.target = (Unit)this.findUnit(id);
      this.selected = this.target;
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
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         unit.emote = emote;
         unit.emoteTimer = 60;
      }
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
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         unit.mark = mark;
      }
   }

   public final void setUnitBuffs(short id, byte[] types, byte[] levels) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         unit.buffTypes = types;
         unit.buffLevels = levels;
      }
   }

   public final void applyUnitStatus(short id, short value, byte kind) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         unit.statusKind = kind;
         unit.statusValue = value;
      }
   }

   public final void applyMessage(short id, short duration, byte messageType) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         unit.status = messageType;
         unit.statusTimer = duration;
      }
   }

   public final void applyEffects(short id, ItemOption[] options) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         unit.options = options;
      }
   }

   public final void playUnitEffect(short id, short effectId, byte loops) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         unit.effectId = effectId;
         unit.effectLoops = loops;
      }
   }

   public final void setActorState(int id, int state, short value) {
      Unit unit = (Unit)this.findUnit((short)id);
      if(unit != null) {
         unit.state = (byte)state;
         unit.statusValue = value;
      }
   }

   public final void showUnitText(short id, byte kind, String text, byte duration) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         this.addFloatingText(text, kind, unit.posX, unit.posY - 30, 0, -1);
      }
   }

   public final void showUnitMenu(short id, byte kind, String[] choices) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         unit.menuChoices = choices;
         this.target = unit;
      }
   }

   public final void showUnitReward(short id, byte kind, short itemId, int amount, byte extra) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         this.addFloatingText(String.valueOf(amount), kind, unit.posX, unit.posY - 15, 1, -2);
      }
   }

   public final void addReward(short id, short sourceId, Reward reward) {
      this.showUnitReward(id, reward.type, reward.itemId, reward.amount, (byte)0);
   }

   public final void updateUnitItem(short id, Item item) {
      Unit unit = (Unit)this.findUnit(id);
      if(unit != null) {
         unit.item = item;
      }
   }

   /** Another player's profile and gear (packet -22): ItemMenuScreen's mode 31 shows activeUnit and its equipment. */
   public static void showUnitInfo(Unit unit) {
      GameCanvas.mainMenu.selectedUnit = unit;
      ItemMenuScreen.activeUnit = unit;
      ItemMenuScreen.getInstance().open(0, false, new byte[]{31});
      ItemMenuScreen.getInstance().activate();
   }

   // ---- monsters ----

   /** Packet 4: a monster seen (kind 0) or a boss (kind 1); added or updated. */
   public final void updateMonster(byte kind, short templateId, short id, short x, short y, byte level, int hp, byte bossFlag, byte status, boolean visible) {
      Unit monster = this.findMonster(id);
      if(monster == null) {
         monster = new Unit();
         monster.rank = id;
         this.monsters.addElement(monster);
         this.entities.addElement(monster);
         monster.posX = monster.refX = x;
         monster.posY = monster.refY = y;
      } else {
         monster.moveTo(x, y);
      }
      monster.kind = kind;
      monster.spriteId = templateId;
      monster.level = level;
      if(hp >= 0) {
         monster.hp = hp;
      }
      monster.mark = bossFlag;
      monster.status = status;
      monster.hidden = !visible;
   }

   public final void addMonster(MonsterInfo info) {
      this.updateMonster((byte)0, info.templateId, info.id, info.x, info.y, (byte)info.level, info.hp, (byte)0, info.status, true);
      Unit monster = this.findMonster(info.id);
      monster.level = (byte)info.level;
      monster.hpMax = info.hpMax;
      monster.amount = info.exp;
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
         monster.speedX = speed;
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
         source.action = action;
         source.target = target;
         source.damage = damage;
      }
      if(target != null) {
         target.hp = health;
         if(health <= 0) {
            target.dead = true;
            if(source == this.player && this.monsters.contains(target)) {
               this.showKill(target.spriteId);
            }
         }
         this.addFloatingText(String.valueOf(damage), critical, target.posX, target.posY - 15, 1, -2);
      }
   }

   public final void applyMonsterAttack(short targetId, short inflictor, byte attackerType, int damage, int health, byte critical, byte action, byte damageType, byte flags) {
      this.applyAttackResult(targetId, inflictor, attackerType, damage, health, critical, action, damageType, flags);
   }

   public final void showDamage(short targetId, short sourceId, int damage, int health) {
      this.applyAttackResult(targetId, sourceId, (byte)0, damage, health, (byte)0, (byte)0, (byte)0, (byte)0);
   }

   public final void applyHit(BattleScene source, Sprite target, int frames, int color) {
      this.flashTimer = frames;
      this.shakeTimer = frames;
   }

   public final void resetTimer() {
      this.player.statusTimer = 0;
   }

   // ---- other world objects ----

   public final void addNpc(String name, short id, short x, short y, short kind, short image, short face, byte dir, byte flags) {
      Unit npc = new Unit();
      npc.name = name;
      npc.rank = id;
      npc.posX = npc.refX = x;
      npc.posY = npc.refY = y;
      npc.kind = kind;
      npc.spriteId = image;
      npc.frame = face;
      npc.direction = dir;
      npc.mark = flags;
      this.entities.addElement(npc);
   }

   public final void addMapObject(byte kind, byte id, int x, int y, String name, String label, byte level, int hp, boolean visible, byte frame, byte direction) {
      Unit object = new Unit();
      object.kind = kind;
      object.rank = id;
      object.posX = object.refX = (short)x;
      object.posY = object.refY = (short)y;
      object.name = name;
      object.caption = label;
      object.level = level;
      object.hp = hp;
      object.hidden = !visible;
      object.frame = frame;
      object.direction = direction;
      this.entities.addElement(object);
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

   /** A text that rises (speed < 0) from (x, y) for a second: {text, {x, y, color, kind, speed, life}}. */
   public final void addFloatingText(String text, int color, int x, int y, int kind, int speed) {
      this.floatingTexts.addElement(new Object[] {text, new int[] {x, y, color, kind, speed, 30}});
   }

   /** A speech bubble over the sprite for duration frames (Sprite2.update counts it down, drawBubble draws it). */
   public static void showFloatingText(Sprite2 sprite, String text, int duration) {
      sprite.speechBubble = new InfoPopup(duration, text, 0);
   }

   public final void addMessage(Message message) {
      this.messages.addElement(message);
   }

   /** A chat line (packet -60) joins the chat's log, under the name it was last with. */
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
    * at least) if no other box is up then (GameCanvas.showTimedMessage). Nothing in the sources draws a notice in a
    * colour: color is not read.
    */
   public static void deliverMessage(byte[] message, byte width, byte color) throws IOException {
      GameCanvas.showTimedMessage(new String(message, "UTF-8"), false, width > 0 ? width : 1);
   }

   /**
    * A unit's event (packet -39): the message of its kind (MessageEntry.messages) floats over the unit or monster of
    * the id. Nothing in the sources shows the value: it is not read.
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

   public static void showDialog(GameScreen screen, int kind, String title, String text) {
      GameCanvas.showText(text);
   }

   public final void showPlayerMenu(String code) {
      this.hint = code;
   }

   /** One use of the stock kind page (its message to the server is not known: the kind is kept for the panel). */
   public final void scrollToPage(int page) {
      this.usedKind = page;
   }

   public int usedKind = -1;

   /** Opens the tabbed panel on the given tab codes, as the main menu's shop entry does. */
   public static void sendCommand(int kind, boolean on, byte[] data) {
      MenuScreen.getInstance().setData(kind, on, data);
      MenuScreen.getInstance().activate();
   }
   // ---- lists, shops, trade and the other panels the server opens ----

   /** Packets that open a panel of their own: kept by kind until the panel reads them. */
   public static Vector pendingPackets;

   private static void keep(Command2 pkt) {
      if(pendingPackets == null) {
         pendingPackets = new Vector();
      }
      pendingPackets.addElement(pkt);
   }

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

   public static void forwardPacket(Command2 pkt) {
      keep(pkt);
   }

   public static void handleRankPacket(Command2 pkt) {
      keep(pkt);
   }

   public static void handleFriendPacket(Command2 pkt) {
      keep(pkt);
   }

   public static void handleFriendList(Command2 pkt) {
      keep(pkt);
   }

   public static void handleArenaPacket(Command2 pkt) {
      keep(pkt);
   }

   /** A list of items under a title: count, then each item's id, type and amount. */
   public static void readItemList(Command2 pkt, int kind, String title) throws IOException {
      DataInputStream in = pkt.data();
      Vector list = new Vector();
      int count = in.readByte();
      for(int i = 0; i < count; i++) {
         ItemStack stack = new ItemStack(in.readShort());
         stack.count = in.readShort();
         list.addElement(stack);
      }
      GameCanvas.mainMenu.listRows = list;
      GameCanvas.mainMenu.hint = title;
   }

   public static void sendOrder(InfoData info) {
      GameCanvas.mainMenu.hint = info.toastMessage;
      ListDialog.getInstance().openInfo(info);
      ListDialog.getInstance().activate();
   }

   /**
    * A quest (packet -49, mode 0) is kept for its steps (Task.find); the steps that came before it (Task.pending) now
    * count for it. A quest to an NPC (kind 0) puts the quest marker over that NPC (Assets.mode).
    */
   public static void addTask(Task task) {
      Task.add(task);
      for(int i = Task.pending.size() - 1; i >= 0; i--) {
         TaskStep step = (TaskStep)Task.pending.elementAt(i);
         if(step.taskId == task.id) {
            task.count = step.count;
            Task.pending.removeElementAt(i);
         }
      }
      if(task.kind == 0) {
         (cursor = new Point()).id = task.npcId;
      }
   }

   public final void readTimedEffect(Command2 pkt) throws IOException {
      DataInputStream in = pkt.data();
      short id = in.readShort();
      short duration = in.readShort();
      this.applyMessage(id, duration, in.readByte());
   }

   public final void readNamePacket(Command2 pkt) throws IOException {
      DataInputStream in = pkt.data();
      Unit unit = (Unit)this.findUnit(in.readShort());
      String name = in.readUTF();
      if(unit != null) {
         unit.name = name;
      }
   }

   public final void handleGroupPacket(Command2 pkt) {
      keep(pkt);
   }

   public final void handleEffectUpdate(Command2 pkt) {
      keep(pkt);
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

   public final void handleTeamPacket(Command2 pkt) {
      keep(pkt);
   }

   public final void handleTeamInvite(Command2 pkt) {
      keep(pkt);
   }

   public final void handleTeamUpdate(Command2 pkt) {
      keep(pkt);
   }

   /** The event list (packet 60): tabs of entries, shown by the info list (TabbedListScreen) from the main menu. */
   public final void handleEventPacket(Command2 pkt) {
      TabbedListScreen.getInstance().loadData(pkt);
   }

   public final void handleShopPacket(Command2 pkt) {
      keep(pkt);
   }

   public final void handleGiftPacket(Command2 pkt) {
      keep(pkt);
   }

   public final void handleClanPacket(Command2 pkt) {
      keep(pkt);
   }

   public final void handleClanList(Command2 pkt) {
      keep(pkt);
   }

   public final void handleClanMembers(Command2 pkt) {
      keep(pkt);
   }

   public final void handleClanInfo(Command2 pkt) {
      keep(pkt);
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
         if(s != this.player && absValue(s.posX - this.player.posX) < 24 && absValue(s.posY - this.player.posY) < 24) {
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
      keep(pkt);
   }

   public final void showRankings(RankEntry[] entries, RankEntry[] others) {
      this.rankings = entries;
      this.otherRankings = others;
   }

   public final void openItemList(String title, short listId, Vector rows, byte kind, byte extra) {
      this.hint = title;
      this.listRows = rows;
   }

   /** A shop's goods (packets -22 and 15): MenuScreen's tab 127 lists filteredItems with its buy key (BuyAction). */
   public final void openShop(short shopId, Vector items, Image image, byte frames, int width, int height, byte frameMode) {
      this.openShopId = shopId;
      this.showShopItems(items);
   }

   public final void closeShop() {
      this.openShopId = -1;
   }

   /** Packet 23 section 1: ItemMenuScreen's mode 127 lists effects2 with its buy key (PurchaseItem). */
   public final void showItems(Vector items) {
      fill(this.effects2, items);
      ItemMenuScreen.getInstance().open(0, false, new byte[]{127});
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

   public final void openStorage(long gold, int[] amounts, Vector items, Vector offers, byte section) {
      if (section == 0) {
         this.player.quantities = this.player.unitCounts = amounts;
      }
      this.storedGold = gold;
      this.listRows = items;
   }

   public final void openTrade(short tradeId, Vector items, byte tradeState, byte partnerState, String partnerName, Auction auction, short[] slots, byte partnerLevel) {
      this.tradeId = tradeId;
      this.listRows = items;
   }

   public final void openTradeWindow(short tradeId, byte kind, byte slot, short itemId, byte state, byte count, byte extra) {
      this.tradeId = tradeId;
   }

   public final void openCraftMenu(short id) {
      this.openShopId = id;
   }

   /** An item of the stock changed (packet 21): it takes the place of the one with its id, or joins the stock. */
   public final void mergeItem(Item item) {
      for(int i = 0; i < this.effects2.size(); i++) {
         if(((GameUnit)this.effects2.elementAt(i)).level == item.id) {
            this.effects2.setElementAt(item.toUnit(), i);
            return;
         }
      }
      this.effects2.addElement(item.toUnit());
   }

   public final void confirmPurchase(short id) {
      this.openShopId = -1;
   }

   /** An item used or dropped (packet 66, results 1 and -1): its name floats over the player. */
   public final void announceItemUse(short itemId) {
      UnitStats item = GameResources.findItemGroup(itemId);
      if(item != null) {
         this.addFloatingText(item.name, 0, this.player.posX, this.player.posY - 30, 0, -1);
      }
   }

   public final void announceItemDrop(short itemId) {
      this.announceItemUse(itemId);
   }

   /**
    * A battle's round (packet 17) counts for the quests of rounds (DialogScript kind 4) under way, over the player.
    * Nothing in the sources shows the rest of a battle (map, duration, rewards): it is not read.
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
    * A choice of the server (packet 2 with the choice prefix): a popup menu of the options; the chosen option shows its
    * text. The popup menu has no title and no message in the sources answers a choice: title and ids are not read.
    */
   public final void showChoices(String title, String[] options, short[] ids, String[] texts) {
      Vector items = new Vector();
      for(int i = 0; i < options.length; i++) {
         items.addElement(new MenuItem(options[i], new DownloadDoneAction(null, texts[i])));
      }
      GameCanvas.fadeEffect.setItems(items, 2);
   }

   /** A pick over ids (packet -9): nothing in the sources shows or answers it, so the ids are not kept. */
   public final void showPicker(short[] ids) {
   }

   /** The hot keys (packet 23, section 4): nothing in the sources reads them, so they are not kept. */
   public final void setHotkeys(byte[] hotkeys) {
   }

   public final void setSlots(byte[] slots) {
      this.slots = slots;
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

   /** Packet 66, results 3, 4 and 5 carry no data and the sources hold no text or screen for them: nothing is shown. */
   public final void showInfoPrompt() {
   }

   public final void showQuitPrompt() {
   }

   public final void showPendingPrompt() {
   }

   public final void showLabelMenu() {
      this.dialogOpen = true;
   }

   public final void showMainMenu() {
      MenuScreen2.getInstance().activate();
   }

   public RankEntry[] rankings;
   public RankEntry[] otherRankings;
   public long storedGold;
   public short tradeId;
   public BattleInfo battle;
   public short[] pickerIds;
}
