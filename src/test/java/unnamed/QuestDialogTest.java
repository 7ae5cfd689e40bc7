package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/** A quest offer's Yes and No (DialogScript's DialogActionOne..Four): Yes sends the dialogue step and starts the quest. */
public class QuestDialogTest {

   @Test
   public void yesSendsStepZeroForTheQuestAndStartsIt() throws Exception {
      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         DataInputStream fromClient = new DataInputStream(peer.getInputStream());

         DialogScript quest = new DialogScript(300);
         quest.mode = 0;
         quest.slot = 2;
         quest.active = true;
         Emulator.runUpToHiddenString(new DialogActionOne(quest));

         assertEquals(101, fromClient.readByte());
         assertEquals(4, fromClient.readInt());
         assertEquals(0, fromClient.readByte());
         assertEquals(300, fromClient.readShort());
         assertEquals(2, fromClient.readByte());
         assertEquals(1, quest.mode);
         assertFalse(quest.active);
      } finally {
         Config.clears();
         server.close();
      }
   }

   @Test
   public void noClosesTheOfferAndLeavesItOpen() {
      DialogScript quest = new DialogScript(301);
      quest.mode = 0;
      quest.active = true;
      quest.index = 2;
      Emulator.runUpToHiddenString(new DialogActionFour(quest));
      assertEquals(0, quest.mode);
      assertFalse(quest.active);
      assertEquals(0, quest.index);
   }
}
