package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/** An inbound message: its type byte and a reader over its payload. */
public final class Command2 {
   public final byte type;
   private final DataInputStream in;

   public Command2(byte type, byte[] payload) {
      this.type = type;
      this.in = new DataInputStream(new ByteArrayInputStream(payload));
   }

   public final DataInputStream data() {
      return this.in;
   }

   /** The same reader under the name TabbedListScreen uses. */
   public final DataInputStream getInput() {
      return this.in;
   }
}
