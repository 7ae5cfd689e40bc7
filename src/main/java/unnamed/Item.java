package unnamed;

import java.util.Vector;

/**
 * An item as the server sends it (shop, trade, storage, a unit's equipment): template, upgrade,
 * quality, durability, stats, sockets, colour, name, attribute bytes and timed options.
 * (The cells ItemMenuScreen shows are GameUnit, the same as MenuScreen's: not this class.)
 */
public final class Item {
   public short id;
   public byte type;
   public byte group;
   public short templateId;
   public short upgrade;
   public short quality;
   public short durability;
   public short maxDurability;
   public byte bindState;
   public byte lockState;
   public short[] stats;
   public byte socket1;
   public byte socket2;
   public byte socket3;
   public byte socket4;
   public byte color;
   public String name;
   // the same three attribute rows as GameUnit's flags, extraFlags and slotFlags
   public byte[] attrIds = new byte[10];
   public byte[] attrLevels = new byte[15];
   public byte[] attrValues = new byte[3];
   public Vector options = new Vector();
   public long receivedAt;
   public int lifetime;
   public boolean detailed;
   public boolean preview;
   public int price;
   public byte star;
   public byte starMax;
   public byte location;
}
