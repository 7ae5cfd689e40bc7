package unnamed;

import java.util.Vector;

/** The parts (FrameEntry) of one sprite-sheet frame, the parts of its second layer, and its span. */
public final class FrameGroup {
   public Vector entries;
   public Vector extraParts;
   public byte spanX;
   public byte spanY;

   public FrameGroup(Vector entries, Vector extraParts) {
      this.entries = entries;
      this.extraParts = extraParts;
   }
}
