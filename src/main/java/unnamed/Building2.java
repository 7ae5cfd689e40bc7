package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/** The store of the player's units (GameUnit lists) and of the map chunk images GameResources loads, by group, row and chunk. */
public final class Building2 {
   public static Vector units = new Vector();
   public static ChunkCache[][][] chunks = new ChunkCache[5][8][16];
   public static int npcCount = 40;
   public static Image markerImage;
   public static Image markerOverlay;
}
