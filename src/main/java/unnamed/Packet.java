package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/** An outbound message: a type byte and the payload written through output(). */
public final class Packet {
   public final byte type;
   private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
   private final DataOutputStream out = new DataOutputStream(this.buffer);

   public Packet(byte type) {
      this.type = type;
   }

   public final DataOutputStream output() {
      return this.out;
   }

   public final byte[] payload() {
      return this.buffer.toByteArray();
   }
}
