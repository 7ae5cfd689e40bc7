/*
 * Drives the options board and the mode dialog through their key actions on instances made without
 * constructors, checking the bytes sent to a local server and the fields left behind. The board
 * test registers its board as the static instance, so packet 106 handed to
 * GameScreen.handleMiscPacket fills that board. The board's slot positions come from its itemX and
 * itemY arrays. Each key action then writes a message that the test reads back in order. The
 * dialog test sets the current mode and the kept one, runs cancel and then confirm, and passes any
 * GameCanvas set-up error to Emulator.failedSetUp.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Options: the options board (OptionsMenu) is filled by packet 106 and sends the chosen slot back
 * (Network.sendMenuChoice); the mode dialog of OptionsScreen keeps or restores the mode. Both constructors reach
 * GameCanvas or hidden strings, so the screens are allocated without them.
 */
public class OptionsTest {

   @BeforeClass
   public static void device() {
      Emulator.start();
   }

   @Test
   public void theBoardPacketFillsTheSlotsAndTheKeysSendTheChosenSlot() throws Exception {
      OptionsMenu board = (OptionsMenu) Emulator.withoutConstructor(OptionsMenu.class);
      board.itemX = new int[] {10, 20, 30, 40, 50, 60, 70, 80};
      board.itemY = new int[] {1, 2, 3, 4, 5, 6, 7, 8};
      board.entries = new java.util.Vector();
      Field instance = OptionsMenu.class.getDeclaredField("instance");
      instance.setAccessible(true);
      // The packet handler reaches the board only through this static field, and the finally block
      // sets it back to null so later tests do not see this board.
      instance.set(null, board);
      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         // Reads what the client writes on the connection that Emulator.connect opened to this
         // server socket.
         DataInputStream fromClient = new DataInputStream(peer.getInputStream());
         // an empty board sends no choice
         new ActionCommandAction(board).run();

         // mode 0: two slots (kind, value, icon)
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream out = new DataOutputStream(bytes);
         out.writeByte(0);
         out.writeByte(2);
         out.writeByte(1);
         out.writeInt(500);
         out.writeShort(3);
         out.writeByte(2);
         out.writeInt(7);
         out.writeShort(4);
         // If the instance were not set, the packet would have no board to fill and the size check
         // below would fail.
         new GameScreen().handleMiscPacket(new Command2((byte) 106, bytes.toByteArray()));
         assertEquals(2, board.entries.size());
         OptionEntry second = (OptionEntry) board.entries.elementAt(1);
         assertEquals(2, second.kind);
         assertEquals(7, second.value);
         assertEquals(4, second.iconId);
         // Slot 1 takes index 1 of itemX and itemY, so it gets x 20 and y 2.
         assertEquals(20, second.x);
         assertEquals(2, second.y);

         new CancelCommandAction(board).run();
         new ActionCommandAction(board).run();
         // The cancel key ran first, so its choice 3 arrives before the action key's choice 1; a
         // message from the empty board would have put these reads out of step.
         int[] choices = {3, 1};
         for (int i = 0; i < choices.length; i++) {
            assertEquals(106, fromClient.readByte() & 0xff);
            // The int 2 is the length of the two payload bytes that follow: a zero byte and the
            // choice.
            assertEquals(2, fromClient.readInt());
            assertEquals(0, fromClient.readByte());
            assertEquals(choices[i], fromClient.readByte());
         }
      } finally {
         instance.set(null, null);
         Config.clears();
         server.close();
      }
   }

   @Test
   public void theModeDialogKeepsTheChosenModeOrRestoresTheOldOne() throws Exception {
      OptionsScreen options = (OptionsScreen) Emulator.withoutConstructor(OptionsScreen.class);
      options.difficulty = 1;
      options.dialogOpen = true;
      // Mode 3 stands for the mode the dialog shows, and cancelling puts back the kept difficulty
      // 1.
      GameScreen.screenMode = 3;
      try {
         new CancelListener(options).run();
      } catch (ExceptionInInitializerError | NoClassDefFoundError gameCanvas) {
         // the world shows again through GameCanvas
         Emulator.failedSetUp(gameCanvas, "GameCanvas");
      }
      assertEquals(1, GameScreen.screenMode);
      assertFalse(options.dialogOpen);

      options.dialogOpen = true;
      GameScreen.screenMode = 2;
      try {
         // Confirming keeps screen mode 2, copies it into difficulty, and closes the dialog.
         new ConfirmListener(options).run();
      } catch (ExceptionInInitializerError | NoClassDefFoundError gameCanvas) {
         Emulator.failedSetUp(gameCanvas, "GameCanvas");
      }
      assertEquals(2, options.difficulty);
      assertFalse(options.dialogOpen);
   }

}
