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

   public Walker player;
   public Walker state;
   public Unit target;
   public Unit selection;
   public Unit selectedUnit;
   public Sprite2 selected;
   public Point currentScreen;
   public GameSession session;
   public Army requests;
   public Army renderer;
   public MenuScreen smallScreen;
   public LabelSprite activePanel;
   public Cursor input;
   public Point titleBar;
   public Vector entities;
   public Vector markers;
   public Vector messages;
   public Vector effects2;
   public Vector filteredItems;
   public Vector units;
   public Vector items;
   public ItemStack[] buttons;
   public ItemStack[] attackFrames;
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
   }

   public GameScreen() {
      this.player = new Walker();
      this.state = this.player;
      this.session = new GameSession();
      this.requests = Army.getInstance();
      this.renderer = this.requests;
      this.currentScreen = new Point(0, 0);
      this.titleBar = new Point(0, 0);
      this.entities = new Vector();
      this.markers = new Vector();
      this.messages = new Vector();
      this.effects2 = new Vector();
      this.filteredItems = new Vector();
      this.units = new Vector();
      this.items = new Vector();
      this.floatingTexts = new Vector();
      this.buttons = new ItemStack[0];
      this.attackFrames = new ItemStack[0];
      this.activeSlot = -1;
      this.enabled = true;
      this.currentLevel = -1;
   }

   public static GameScreen getInstance() {
      return GameCanvas.mainMenu;
   }

   public static int absValue(int v) {
      return v < 0 ? -v : v;
   }

   // ---- screen ----

   public final void onShow() {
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
         if(a instanceof ShotEffect) {
            ShotEffect shot = (ShotEffect)a;
            shot.advance();
            if(shot.done) {
               actions.removeElementAt(i);
            }
         }
      }
      if(this.flashTimer > 0) {
         this.flashTimer--;
      }
      if(this.shakeTimer > 0) {
         this.shakeTimer--;
      }
      cameraX2 = this.player.posX - GameCanvas.screenWidth / 2;
      cameraY2 = this.player.posY - GameCanvas.screenHeight / 2;
      this.scrollCamera();
   }

   /** Input: arrow keys walk the player one cell, a tap walks it to the cell under the pointer. */
   public final void tick() {
      if(!this.inGame || this.player.path != null) {
         return;
      }
      int dx = 0;
      int dy = 0;
      int dir = -1;
      if(GameCanvas.isKeyDown(4)) {
         dy = -1;
         dir = 1;
      } else if(GameCanvas.isKeyDown(5)) {
         dy = 1;
         dir = 0;
      } else if(GameCanvas.isKeyDown(6)) {
         dx = -1;
         dir = 2;
      } else if(GameCanvas.isKeyDown(7)) {
         dx = 1;
         dir = 3;
      }
      if(dir >= 0) {
         this.walkPlayer(dir, dx, dy);
      }
   }

   /** Gives the player a one-cell path toward (dx, dy) unless the cell is blocked. */
   public final boolean walkPlayer(int dir, int dx, int dy) {
      Walker p = this.player;
      p.direction = (byte)dir;
      int nx = p.posX + (dx << 4);
      int ny = p.posY + (dy << 4);
      if(this.isBlockedAt(nx, ny, dir) || this.isOccupied(nx, ny)) {
         return false;
      }
      gridA = (p.posX - p.offset) >> 4;
      gridB = (p.posY - p.offset) >> 4;
      p.path = new short[] {(short)(((dx & 0xff) << 8) | (dy & 0xff))};
      p.stepIndex = 0;
      p.notified = false;
      return true;
   }

   public final boolean handleKey(int keyCode) {
      return false;
   }

   public final void paint(Graphics g) {
      drawScene(g);
   }

   public final void drawScreen(Graphics g) {
      this.paint(g);
   }

   /** Draws the map, every entity sorted by y, the floating texts and the flash. */
   public static void drawScene(Graphics g) {
      GameScreen screen = GameCanvas.mainMenu;
      g.setColor(0);
      g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      if(screen == null || !screen.inGame) {
         return;
      }
      int sx = screen.shakeTimer > 0 ? random.nextInt() % 3 : 0;
      g.translate(-cameraX3 + sx, -cameraY3);
      MapData.draw(g, cameraX3, cameraY3, GameCanvas.screenWidth, GameCanvas.screenHeight);
      Vector sorted = screen.sortedEntities();
      for(int i = 0; i < sorted.size(); i++) {
         Sprite2 s = (Sprite2)sorted.elementAt(i);
         if(!s.hidden) {
            s.draw(g);
         }
      }
      for(int i = 0; i < actions.size(); i++) {
         Object a = actions.elementAt(i);
         if(a instanceof ShotEffect) {
            ((ShotEffect)a).draw(g);
         }
      }
      for(int i = 0; i < screen.floatingTexts.size(); i++) {
         Object[] text = (Object[])screen.floatingTexts.elementAt(i);
         int[] t = (int[])text[1];
         g.setColor(t[2] == 0 ? 0xffffff : t[2]);
         g.drawString((String)text[0], t[0], t[1], Graphics.BOTTOM | Graphics.HCENTER);
      }
      g.translate(cameraX3 - sx, cameraY3);
      if(screen.flashTimer > 0 && (screen.flashTimer & 1) == 0) {
         g.setColor(0xffffff);
         g.fillRect(0, 0, GameCanvas.screenWidth, 4);
      }
   }

   public final void drawMessageBanner(Graphics g) {
      if(this.worldMessage != null) {
         g.setColor(0);
         g.fillRect(0, 0, GameCanvas.screenWidth, 14);
         g.setColor(0xffff00);
         g.drawString(this.worldMessage, GameCanvas.screenWidth / 2, 1, Graphics.TOP | Graphics.HCENTER);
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
         int right = this.maxX - GameCanvas.screenWidth;
         if(cameraX3 > right) {
            cameraX3 = right;
         }
         if(cameraX3 < this.minX) {
            cameraX3 = this.minX;
         }
      }
      if(this.maxY > this.minY) {
         int bottom = this.maxY - GameCanvas.screenHeight;
         if(cameraY3 > bottom) {
            cameraY3 = bottom;
         }
         if(cameraY3 < this.minY) {
            cameraY3 = this.minY;
         }
      }
   }

   private void centerCamera() {
      cameraX2 = cameraX3 = this.player.posX - GameCanvas.screenWidth / 2;
      cameraY2 = cameraY3 = this.player.posY - GameCanvas.screenHeight / 2;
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
      this.titleBar.x = x;
      this.titleBar.y = y;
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
      this.player.nameWidth = (short)(this.player.name == null ? 0 : this.player.name.length() * 6);
   }

   // ---- units ----

   public final Sprite2 findUnit(short id) {
      if(this.player.rank == id) {
         return this.player;
      }
      for(int i = 0; i < this.entities.size(); i++) {
         Sprite2 s = (Sprite2)this.entities.elementAt(i);
         if(s instanceof Unit && s.rank == id) {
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
         this.addFloatingText(text, 0, unit.posX, unit.posY - 30, 0, -1);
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

   public static void showUnitInfo(Unit unit) {
      GameCanvas.mainMenu.selectedUnit = unit;
   }

   // ---- monsters ----

   /** Packet 4: a monster seen (kind 0) or a boss (kind 1); added or updated. */
   public final void updateMonster(byte kind, short templateId, short id, short x, short y, byte level, int hp, byte bossFlag, byte status, boolean visible) {
      Monster monster = this.findMonster(id);
      if(monster == null) {
         monster = new Monster();
         monster.rank = id;
         this.entities.addElement(monster);
         monster.posX = monster.refX = x;
         monster.posY = monster.refY = y;
      } else {
         monster.moveTo(x, y);
      }
      monster.kind = kind;
      monster.templateId = templateId;
      monster.level = level;
      if(hp >= 0) {
         monster.hp = hp;
      }
      monster.boss = bossFlag;
      monster.status = status;
      monster.hidden = !visible;
   }

   public final void addMonster(MonsterInfo info) {
      this.updateMonster((byte)0, info.templateId, info.id, info.x, info.y, (byte)info.level, info.hp, (byte)0, info.status, true);
      Monster monster = this.findMonster(info.id);
      monster.maxHp = info.hpMax;
      monster.exp = info.exp;
   }

   public final Monster findMonster(short id) {
      for(int i = 0; i < this.entities.size(); i++) {
         Object o = this.entities.elementAt(i);
         if(o instanceof Monster && ((Monster)o).rank == id) {
            return (Monster)o;
         }
      }
      return null;
   }

   /** Packet 8: the monster is gone (dead or out of view). */
   public final void markDone(short id) {
      Monster monster = this.findMonster(id);
      if(monster != null) {
         this.entities.removeElement(monster);
         if(this.target == monster) {
            this.target = null;
         }
      }
   }

   public final void moveMonster(short id, short x, short speed, short y) {
      Monster monster = this.findMonster(id);
      if(monster != null) {
         monster.speed = speed;
         monster.moveTo(x, y);
      }
   }

   private Unit anyUnit(short id) {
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
      Npc npc = new Npc();
      npc.name = name;
      npc.rank = id;
      npc.posX = npc.refX = x;
      npc.posY = npc.refY = y;
      npc.kind = kind;
      npc.imageId = image;
      npc.faceId = face;
      npc.direction = dir;
      npc.flags = flags;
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

   public static void showFloatingText(Sprite2 sprite, String text, int duration) {
      GameCanvas.mainMenu.addFloatingText(text, 0, sprite.posX, sprite.posY - 30, 0, 0);
   }

   public final void addMessage(Message message) {
      this.messages.addElement(message);
   }

   public static void addChatLine(String line) {
      chatLines.addElement(line);
   }

   public static void displayInfo(String text) {
      infoText = text;
      GameCanvas.showText(text);
   }

   public final void showHint(String hint) {
      this.hint = hint;
   }

   public final void showWorldMessage(String text) {
      this.worldMessage = text;
   }

   public final void showServerMessage(String text) {
      GameCanvas.showText(text);
   }

   public static void clearNotices() {
      notices.removeAllElements();
      announcements.removeAllElements();
   }

   public static void deliverMessage(byte[] message, byte width, byte color) {
      notices.addElement(message);
   }

   public static void queueEvent(byte kind, int id, int value) {
      events.addElement(new int[] {kind, id, value});
   }

   public static void setMode(int m) {
      mode = m;
   }

   // ---- dialogs ----

   public static void showDialog(GameScreen screen, int kind, String title, String text) {
      GameCanvas.showText(text);
   }

   public final void showPlayerMenu(String code) {
      this.hint = code;
   }

   public final void scrollToPage(int page) {
      this.player.facing = (byte)page;
   }

   public static void sendCommand(int kind, boolean on, byte[] data) {
      Network.getInstance().sendStoredValue((byte)kind, (byte)(on ? 1 : 0));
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

   public static void readQuestText(Command2 pkt) throws IOException {
      Task.text = pkt.data().readUTF();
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
      GameCanvas.mainMenu.items = list;
      GameCanvas.mainMenu.hint = title;
   }

   public static void sendOrder(InfoData info) {
      GameCanvas.mainMenu.hint = info.toastMessage;
   }

   public static void addTask(Task task) {
      Task.add(task);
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

   public final void handleCommand(String command) {
      this.hint = command;
   }

   public final void handleBannerPacket(Command2 pkt) throws IOException {
      this.showWorldMessage(pkt.data().readUTF());
   }

   public final void handleMarketPacket(Command2 pkt) {
      keep(pkt);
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

   public final void handleEventPacket(Command2 pkt) {
      keep(pkt);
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

   public final void handleLuckyPacket(Command2 pkt) {
      keep(pkt);
   }

   public final void handleMiscPacket(Command2 pkt) {
      keep(pkt);
   }

   public final void readDialog(Command2 pkt) {
      keep(pkt);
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
      this.items = rows;
   }

   public final void openShop(short shopId, Vector items, Image image, byte frames, int width, int height, byte frameMode) {
      this.openShopId = shopId;
      this.effects2 = items;
   }

   public final void closeShop() {
      this.openShopId = -1;
   }

   public final void showItems(Vector items) {
      this.effects2 = items;
   }

   public final void showShopItems(Vector items) {
      this.filteredItems = items;
   }

   public final void openStorage(long gold, int[] amounts, Vector items, Vector offers, byte section) {
      this.storedGold = gold;
      this.items = items;
   }

   public final void openTrade(short tradeId, Vector items, byte tradeState, byte partnerState, String partnerName, Auction auction, short[] slots, byte partnerLevel) {
      this.tradeId = tradeId;
      this.items = items;
   }

   public final void openTradeWindow(short tradeId, byte kind, byte slot, short itemId, byte state, byte count, byte extra) {
      this.tradeId = tradeId;
   }

   public final void openCraftMenu(short id) {
      this.openShopId = id;
   }

   public final void mergeItem(Item item) {
      this.effects2.addElement(item);
   }

   public final void confirmPurchase(short id) {
      this.openShopId = -1;
   }

   public final void announceItemUse(short itemId) {
      this.addFloatingText(String.valueOf(itemId), 0, this.player.posX, this.player.posY - 30, 0, -1);
   }

   public final void announceItemDrop(short itemId) {
      this.announceItemUse(itemId);
   }

   public final void showBattle(BattleInfo battle) {
      this.battle = battle;
   }

   public final void showChoices(String title, String[] options, short[] ids, String[] texts) {
      this.hint = title;
   }

   public final void showPicker(short[] ids) {
      this.pickerIds = ids;
   }

   public final void setHotkeys(byte[] hotkeys) {
      this.hotkeys = hotkeys;
   }

   public final void setSlots(byte[] slots) {
      this.slots = slots;
   }

   public final void moveToActive(short id) {
      Walker.pending.removeElement(new Short(id));
   }

   public final void moveToPending(short id) {
      Walker.pending.addElement(new Short(id));
   }

   public final void showInfoPrompt() {
      this.dialogOpen = true;
   }

   public final void showQuitPrompt() {
      this.dialogOpen = true;
   }

   public final void showPendingPrompt() {
      this.dialogOpen = true;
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
