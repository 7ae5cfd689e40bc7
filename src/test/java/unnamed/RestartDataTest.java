package unnamed;

import static org.junit.Assert.*;

import game.GameMidlet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/** Restart (job 26): a second start in one VM drops what the first game filled in, as it does for every class. */
public class RestartDataTest {

   @Test
   public void aSecondStartDropsTheFirstGamesQuestSteps() throws Exception {
      Emulator.start();
      new GameMidlet();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeByte(1);
      out.writeByte(7);
      out.writeShort(3);
      PacketHandler.getInstance().handle(new Command2((byte) -49, bytes.toByteArray()));
      assertEquals(1, Task.pending.size());

      new GameMidlet();
      assertEquals(0, Task.pending.size());
   }
}
