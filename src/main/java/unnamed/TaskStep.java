package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** Progress on a quest (packet -49, mode 1): the count done so far. */
public final class TaskStep {
   public short taskId;
   public short count;

   public final void read(Command2 pkt) throws IOException {
      DataInputStream in = pkt.data();
      this.count = in.available() >= 2 ? in.readShort() : (short)in.readByte();
      Task task = Task.find(this.taskId);
      if(task != null) {
         task.count = this.count;
      }
   }
}
