/*
 * Drives GameScreen as the world view. Each test loads a small map through loadLevel (via level),
 * then checks walking, camera scrolling, other units, monsters, map objects, a popup's command and
 * drawing a unit from a sprite sheet. A class set-up failure on the way is caught and reported
 * through Emulator.failedSetUp, so the checks after it still run. Tests that expect outgoing
 * packets connect the emulator to a local ServerSocket on a free port and read what the client
 * wrote from the accepted socket. In finally they call Config.clears and close the server.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The world screen (GameCanvas.mainMenu): a level and its map, the player's way over it, other units and monsters. */
public class WorldTest {

   /** The screens measure text at class set-up (GameScreen2): they need the emulator's device. */
   @BeforeClass
   public static void device() {
      Emulator.start();
   }

   /** A w x h map blob (packets 12 and -28): width, height, a tile byte per cell; the cells in blocked carry the high bit. */
   private static byte[] map(int w, int h, int[] blocked) {
      // There are two header bytes, then w * h cells; for 4 x 3 that is 14 bytes. A blocked index
      // is row * w + column, so 1 * 4 + 2 marks column 2 of row 1, stored at data[8].
      byte[] data = new byte[2 + w * h];
      data[0] = (byte) w;
      data[1] = (byte) h;
      for (int i = 0; i < blocked.length; i++) {
         // Only the high bit is set; every other cell byte stays 0.
         data[2 + blocked[i]] = (byte) 0x80;
      }
      return data;
   }

   /**
    * Loads level 5 with the player at (x, y) in pixels and returns the screen even when
    * GameResources failed its set-up.
    */
   private static GameScreen level(int w, int h, int[] blocked, int x, int y) {
      GameScreen screen = new GameScreen();
      try {
         screen.loadLevel((short) 5, (short) x, (short) y, (short) 1, "", map(w, h, blocked));
      } catch (ExceptionInInitializerError | NoClassDefFoundError gameResources) {
         // the level's images come from GameResources, whose class set-up runs a hidden string
         Emulator.failedSetUp(gameResources, "GameResources");
      }
      return screen;
   }

   @Test
   public void aLevelLoadsItsMapAndPlacesThePlayer() {
      // A 4 x 3 map with cell (2, 1) blocked, the player at (8, 40).
      GameScreen screen = level(4, 3, new int[] {1 * 4 + 2}, 8, 40);
      assertTrue(screen.inGame);
      assertEquals(5, screen.currentLevel);
      assertEquals(8, screen.player.posX);
      assertEquals(40, screen.player.posY);
      assertTrue(screen.entities.contains(screen.player));
      // Cells are 16 pixels, so the map spans 4 * 16 = 64 by 3 * 16 = 48.
      assertEquals(64, screen.maxX);
      assertEquals(48, screen.maxY);
      // isBlockedAt takes pixels: (2 << 4, 1 << 4) = (32, 16) is cell (2, 1), and column 4 lies
      // past the 4-wide map.
      assertTrue(screen.isBlockedAt(2 << 4, 1 << 4, 0));
      assertFalse(screen.isBlockedAt(1 << 4, 1 << 4, 0));
      assertTrue("off the map", screen.isBlockedAt(4 << 4, 0, 0));
   }

   @Test
   public void thePlayersWayGoesRoundAWallAndAUnitWalksToItsGoal() {
      // a wall in column 2 with a gap in the last row
      GameScreen screen = level(5, 4, new int[] {2, 5 + 2, 10 + 2}, 0, 0);
      // From cell (0, 0) to (4, 0), the way has to go down to row 3 to pass column 2 and back up.
      // That is 4 steps right, 3 down and 3 up: ten cells.
      assertTrue(screen.walkPlayerTo(4 << 4, 0));
      short[] path = screen.player.path;
      // ten cells, the last first, after the end that Walker.update reads to clear the path
      assertEquals(11, path.length);
      assertEquals(0, path[0]);
      // Each entry packs a column in its high byte and a row in its low byte, relative to
      // GameScreen.gridA and gridB. The last entry, the first step, must lie one cell from the
      // start at (0, 0).
      int firstX = GameScreen.gridA + (path[path.length - 1] >> 8);
      int firstY = GameScreen.gridB + (path[path.length - 1] & 0xff);
      int lastX = GameScreen.gridA + (path[1] >> 8);
      int lastY = GameScreen.gridB + (path[1] & 0xff);
      assertEquals(1, Math.abs(firstX) + Math.abs(firstY));
      assertEquals(4, lastX);
      assertEquals(0, lastY);
      // No step of the way may fall on a blocked cell.
      for (int i = 1; i < path.length; i++) {
         assertFalse(screen.isBlockedAt((GameScreen.gridA + (path[i] >> 8)) << 4, (GameScreen.gridB + (path[i] & 0xff)) << 4, 0));
      }
      // Blocking 2, 7, 12 and 17 closes all four rows of column 2, so walkPlayerTo finds no way
      // and returns false.
      assertFalse("walled in", level(5, 4, new int[] {2, 7, 12, 17}, 0, 0).walkPlayerTo(4 << 4, 0));

      // A bare unit sent to (10, 0) is at x 10 with direction 3 after five updates.
      Unit unit = new Unit();
      unit.moveTo((short) 10, (short) 0);
      for (int i = 0; i < 5; i++) {
         unit.update();
      }
      assertEquals(10, unit.posX);
      assertEquals(3, unit.direction);
   }

   @Test
   public void theCameraReachesAGoalAFewPixelsAway() {
      GameScreen screen = level(64, 64, new int[0], 100, 100);
      // The goal is set 3 pixels right of and 2 above the camera; one scrollCamera call must land
      // the camera exactly on it.
      GameScreen.cameraX2 = GameScreen.cameraX3 + 3;
      GameScreen.cameraY2 = GameScreen.cameraY3 - 2;
      screen.scrollCamera();
      assertEquals(GameScreen.cameraX2, GameScreen.cameraX3);
      assertEquals(GameScreen.cameraY2, GameScreen.cameraY3);
   }

   @Test
   public void anotherUnitIsAddedAskedForMovedAndRemoved() throws Exception {
      GameScreen screen = level(8, 8, new int[0], 16, 16);
      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         DataInputStream fromServer = new DataInputStream(peer.getInputStream());

         // Packet -71 body for one unit: rank 7 at (32, 48).
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream out = new DataOutputStream(bytes);
         out.writeShort(7);
         out.writeShort(32);
         out.writeShort(48);
         screen.handleSpawnBatch(new Command2((byte) -71, bytes.toByteArray()));
         Unit unit = (Unit) screen.findUnit((short) 7);
         assertNotNull(unit);
         assertEquals(32, unit.posX);
         assertEquals(48, unit.posY);
         // an unknown unit is asked for (packet 5)
         assertEquals(5, fromServer.readByte());
         assertEquals(2, fromServer.readInt());
         assertEquals(7, fromServer.readShort());

         // Unit 7 is sent to (64, 48), 32 pixels on. After ten updates it stands there, and that
         // spot counts as occupied.
         screen.moveUnit((short) 7, (byte) 3, 64, 48);
         for (int i = 0; i < 10; i++) {
            unit.update();
         }
         assertEquals(64, unit.posX);
         assertTrue(screen.isOccupied(64, 48));

         screen.removeUnit((short) 7);
         assertNull(screen.findUnit((short) 7));
         // Removing the player's own rank leaves the player in place.
         screen.removeUnit(screen.player.rank);
         assertSame("the player stays", screen.player, screen.findUnit(screen.player.rank));
      } finally {
         Config.clears();
         server.close();
      }
   }

   /** Packet 4 as GameScreen takes it: the last step gives the kind its record in GameResources, whose set-up runs hidden strings. */
   private static void monster(GameScreen screen, short id, short x, int hp) {
      try {
         screen.updateMonster((byte) 0, (short) 3, id, x, (short) 64, (byte) 2, hp, (byte) 0, (byte) 0, true);
      } catch (ExceptionInInitializerError | NoClassDefFoundError gameResources) {
         Emulator.failedSetUp(gameResources, "GameResources");
      }
   }

   @Test
   public void monstersComeGoAndTakeDamage() {
      GameScreen screen = level(8, 8, new int[0], 16, 16);
      // A second packet for monster 40 moves it to x 80 and sends hp -1. The same object stays,
      // with its old 50 hp, and only one monster is listed.
      monster(screen, (short) 40, (short) 64, 50);
      monster(screen, (short) 40, (short) 80, -1);
      Unit monster = screen.findMonster((short) 40);
      assertTrue("the first commit's monster", monster instanceof MonsterEvent);
      assertEquals("what the attack handlers take for a monster", 1, monster.tier);
      assertEquals(3, ((MonsterEvent) monster).monsterIndex);
      assertEquals(1, screen.monsters.size());
      assertEquals(80, monster.refX);
      assertEquals("hp -1 keeps the old", 50, monster.hp);

      // The fourth argument, 50, equals the monster's hp; the result leaves the monster dead and
      // makes it the player's target.
      screen.applyAttackResult((short) 40, screen.player.rank, (byte) 0, 50, 0, (byte) 0, (byte) 1, (byte) 0, (byte) 0);
      assertTrue(monster.dead);
      assertSame(monster, screen.player.target);

      // markDone drops monster 40 from the monster lookup and from the entities list.
      screen.markDone((short) 40);
      assertNull(screen.findMonster((short) 40));
      assertFalse(screen.entities.contains(monster));
   }

   @Test
   public void aMapObjectIsPlacedThenReset() {
      GameScreen screen = level(8, 8, new int[0], 16, 16);
      // kind -1: no marker
      screen.addMapObject((byte) -1, (byte) 9, 32, 48, "gate", "gate", (byte) 0, 90, false, (byte) 0, (byte) 0);
      // Id 9 again, now at x 64, updates the first object instead of adding one, so the entities
      // hold only the player and the gate.
      screen.addMapObject((byte) -1, (byte) 9, 64, 48, "gate", "gate", (byte) 0, 90, false, (byte) 0, (byte) 0);
      TimerSprite object = (TimerSprite) screen.findObjectById((short) 9);
      assertEquals(10, object.tier);
      assertEquals(64, object.posX);
      assertEquals("gate", object.caption);
      assertEquals(2, screen.entities.size());
   }

   @Test
   public void thePlayerPopupsYesSendsCommandFourAboutTheSelectedPlayer() throws Exception {
      GameScreen screen = level(8, 8, new int[0], 16, 16);
      Unit other = new Unit();
      other.rank = 12;
      screen.selectedUnit = other;
      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         DataInputStream fromServer = new DataInputStream(peer.getInputStream());
         // what SelectAction2's dialog runs on yes; its message after is a hidden string. While the world is busy
         // (LabelGrid, Cursor) nothing goes out.
         Unit waiting = new Unit();
         waiting.rank = 13;
         screen.selectedUnit = waiting;
         // While busy is set, ExitTask sends nothing for unit 13, so the first packet read below
         // is the one about unit 12.
         screen.busy = true;
         new ExitTask(screen).run();
         screen.selectedUnit = other;
         screen.busy = false;
         try {
            new ExitTask(screen).run();
         } catch (ArrayIndexOutOfBoundsException hiddenString) {
         }
         // Command 67, then the int 7, the selected unit's rank 12 and the byte 4.
         assertEquals(67, fromServer.readByte());
         assertEquals(7, fromServer.readInt());
         assertEquals(12, fromServer.readShort());
         assertEquals(4, fromServer.readByte());
      } finally {
         Config.clears();
         server.close();
      }
   }

   /**
    * A packet 26 sprite sheet as SpriteSheet.load leaves it (load itself measures with MathUtil, whose class set-up runs
    * a hidden string): one 4 x 6 region; row 0 stands it at (-2, -6), row 1 at (-2, -12); facing down, the stand plays
    * row 0 and the walk row 1 then row 0.
    */
   private static SpriteSheet sheet() throws Exception {
      SpriteSheet sheet = (SpriteSheet) Emulator.withoutConstructor(SpriteSheet.class);
      java.util.Vector rows = new java.util.Vector();
      java.util.Vector frames = new java.util.Vector();
      for (int row = 0; row < 2; row++) {
         java.util.Vector entries = new java.util.Vector();
         entries.addElement(new FrameEntry((short) -2, (short) (-6 * (row + 1)), (byte) 0));
         rows.addElement(new FrameGroup(entries, null));
      }
      frames.addElement(new ByteTable(new byte[] {0}));
      frames.addElement(new ByteTable(new byte[] {1, 0}));
      set(sheet, "rows", rows);
      set(sheet, "frames", frames);
      set(sheet, "sourceRegions", new Region[] {new Region(0, 0, 4, 6, 0)});
      return sheet;
   }

   private static void set(Object target, String name, Object value) throws Exception {
      // getDeclaredField looks only at the object's own class, so a field declared in a superclass
      // is not found here.
      java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
      field.setAccessible(true);
      field.set(target, value);
   }

   /**
    * Draws the unit on a fresh 32 x 32 image and returns one pixel's RGB without alpha. A new
    * mutable MIDP image starts white, so a pixel the unit left alone reads 0xffffff.
    */
   private static int drawnAt(Unit unit, int x, int y) {
      Image canvas = Image.createImage(32, 32);
      unit.draw(canvas.getGraphics());
      int[] pixel = new int[1];
      canvas.getRGB(pixel, 0, 1, x, y, 1, 1);
      return pixel[0] & 0xffffff;
   }

   @Test
   public void aUnitIsDrawnFromItsLooksSpriteSheetAndImage() throws Exception {
      // The sheet and the image share key "300", the id put in equipIds[1].
      SpriteRegistry.entries.put("300", sheet());
      SpriteInfo image = new SpriteInfo();
      int[] red = new int[4 * 6];
      java.util.Arrays.fill(red, 0xffff0000);
      image.image = Image.createRGBImage(red, 4, 6, false);
      SpriteCache.sprites.put("300", image);
      Unit unit = new Unit();
      unit.equipIds[1] = 300;
      unit.name = null;
      unit.posX = unit.refX = 10;
      unit.posY = unit.refY = 20;
      // Standing at (10, 20), row 0 puts the 4 x 6 image at x 8 to 11 and y 14 to 19, so (9, 15)
      // is red.
      assertEquals("standing", 0xff0000, drawnAt(unit, 9, 15));
      // With refX differing from posX the unit walks. The walk's first frame is row 1, drawn from
      // y 20 - 12 = 8 to 13, so (9, 9) is red.
      unit.refX = 40;
      assertEquals("walking", 0xff0000, drawnAt(unit, 9, 9));
      // The next draw shows row 0, back at y 14 to 19, so (9, 9) stays white.
      assertEquals(0xffffff, drawnAt(unit, 9, 9));
   }
}
