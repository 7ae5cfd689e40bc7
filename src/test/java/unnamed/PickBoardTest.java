package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;

/**
 * Pick-one board: packet -62 deals the board's tiles (ItemBoardScreen.loadFrom), the tiles slide to their
 * places frame by frame (onHide), and mode 1 turns the tile picked face up with its text rising over it. The board's
 * constructor (soft-key labels) runs hidden strings and its layout reads GameCanvas, so the board is allocated without
 * its constructor and put where the packet handler finds it.
 */
public class PickBoardTest {

   @Test
   public void packet62DealsTheTilesAndMode1TurnsThePickedOneWithRisingText() throws Exception {
      Emulator.start();
      ItemBoardScreen board = (ItemBoardScreen) Emulator.withoutConstructor(ItemBoardScreen.class);
      board.items = new java.util.Vector();
      Field instance = ItemBoardScreen.class.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, board);

      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeByte(0);
      out.writeByte(5);
      out.writeByte(2);
      out.writeUTF("keep");
      out.writeUTF("swap");
      Command2 deal = new Command2((byte) -62, bytes.toByteArray());
      // PacketHandler reads the mode, then activates the board through GameCanvas before it loads it
      deal.data().readByte();
      try {
         board.loadFrom(deal);
      } catch (ExceptionInInitializerError | NoClassDefFoundError gameCanvas) {
         // laying the tiles out reads the screen size from GameCanvas, whose class initialiser runs a hidden string
         Emulator.failedSetUp(gameCanvas, "GameCanvas");
      }
      assertEquals(5, board.items.size());
      for (int i = 0; i < 5; i++) {
         assertEquals(i, ((BoardTile) board.items.elementAt(i)).type);
      }
      assertArrayEquals(new String[] {"keep", "swap"}, board.names);

      BoardTile tile = (BoardTile) board.items.elementAt(3);
      tile.targetX = 60;
      tile.targetY = 81;
      board.onHide();
      assertEquals(30, tile.x);
      assertEquals(40, tile.y);
      for (int i = 0; i < 10; i++) {
         board.onHide();
      }
      assertEquals(60, tile.x);
      assertEquals(81, tile.y);

      bytes = new ByteArrayOutputStream();
      out = new DataOutputStream(bytes);
      out.writeByte(1);
      out.writeByte(3);
      out.writeUTF("gold x5");
      out.writeByte(1);
      out.writeUTF("again");
      PacketHandler.getInstance().handle(new Command2((byte) -62, bytes.toByteArray()));
      assertEquals(1, tile.frameIndex);
      assertEquals(0, ((BoardTile) board.items.elementAt(2)).frameIndex);
      assertArrayEquals(new String[] {"again"}, board.names);
      assertArrayEquals(new String[] {"gold x5"}, board.lines);
      assertEquals(60, board.textX);
      assertEquals(81, board.textY);
      assertEquals(61, board.textTargetY);

      // the text rises a pixel a frame for 20 frames, then is cleared
      for (int i = 0; i < 20; i++) {
         board.onHide();
      }
      assertEquals(61, board.textY);
      assertArrayEquals(new String[] {"gold x5"}, board.lines);
      board.onHide();
      assertArrayEquals(new String[] {""}, board.lines);
   }
}
