/*
 * Runs the client against a loopback ServerSocket: Emulator.connect makes Config open its socket,
 * and the test reads what the client sends and writes server frames by hand. Each frame is a type
 * byte, an int payload length and the payload, in both directions. The second test uses
 * GameMidlet.startDownload with its own socket and waits for the failure callback.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import game.GameMidlet;

/** Config.send opens the connection: Network messages go out as frames, frames that come in reach PacketHandler. */
public class ConnectionTest {

   @Test
   public void loginGoesOutAndAnUnknownTaskComesInAndIsAskedFor() throws Exception {
      Emulator.start();
      // Port 0 lets the system pick a free port, which the client is then pointed at.
      ServerSocket server = new ServerSocket(0);
      try {
         Socket peer = Emulator.connect(server);
         assertTrue(Config.getInstance().online);
         DataInputStream fromClient = new DataInputStream(peer.getInputStream());

         Network.getInstance().login("hero", "pw");
         assertEquals(1, fromClient.readByte());
         // Length 10 is the two writeUTF strings: 2 + 4 bytes for "hero" and 2 + 2 for "pw".
         assertEquals(10, fromClient.readInt());
         assertEquals("hero", fromClient.readUTF());
         assertEquals("pw", fromClient.readUTF());

         // packet -49 mode 0: task 7, kind 0, count 3, reward 11, one target (40), npc 5
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream payload = new DataOutputStream(bytes);
         payload.writeByte(0);
         payload.writeByte(7);
         payload.writeByte(0);
         payload.writeByte(3);
         payload.writeShort(11);
         payload.writeByte(1);
         payload.writeShort(40);
         payload.writeShort(5);
         DataOutputStream toClient = new DataOutputStream(peer.getOutputStream());
         toClient.writeByte(-49);
         toClient.writeInt(bytes.size());
         // The payload length written here is 11 bytes: four single bytes, the reward short, the
         // target count byte, the target short and the npc short.
         toClient.write(bytes.toByteArray());
         toClient.flush();

         // the handler asks for the task it does not know (Network.requestTask) ...
         assertEquals(-49, fromClient.readByte());
         // A request frame carries only the task id as a short, so its length is 2.
         assertEquals(2, fromClient.readInt());
         assertEquals(7, fromClient.readShort());
         // ... and keeps it
         long end = System.currentTimeMillis() + 5000;
         // The task is stored after the request goes out, so the test polls for up to 5 seconds
         // instead of checking once.
         while (Task.find((short) 7) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
         }
         Task task = Task.find((short) 7);
         assertNotNull(task);
         assertEquals(3, task.required);
         assertEquals(40, task.targetId);
         assertEquals(5, task.npcId);
      } finally {
         // Config.clears runs even when an assertion fails, so this connection's state does not
         // reach the next test.
         Config.clears();
         server.close();
      }
   }

   @Test
   public void aDownloadWhoseTargetCannotBeOpenedClosesItsSource() throws Exception {
      Emulator.start();
      ServerSocket server = new ServerSocket(0);
      try {
         final boolean[] failed = new boolean[1];
         GameMidlet.startDownload("socket://localhost:" + server.getLocalPort(), "nowhere://file", null, new Action() {
            public void run() {
               failed[0] = true;
            }
         });
         Socket peer = server.accept();
         peer.setSoTimeout(5000);
         // read returning -1 means the client has closed its end of the source; the 5-second
         // timeout stops a hang from stalling the suite.
         assertEquals("the source is closed", -1, peer.getInputStream().read());
         peer.close();
         long end = System.currentTimeMillis() + 5000;
         // The failure callback arrives after the source is closed, so the flag is polled for up
         // to 5 seconds.
         while (!failed[0] && System.currentTimeMillis() < end) {
            Thread.sleep(20);
         }
         assertTrue(failed[0]);
      } finally {
         server.close();
      }
   }
}
