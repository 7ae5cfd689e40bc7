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
   public String name = "";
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

   /**
    * The cell the menus show for this item (ItemMenuScreen and MenuScreen read GameUnit): the template is its
    * typeId, the server's id its level (the id they send back), the upgrade the number after its name (stars), the
    * minutes from when it came its lock time (lockMinutes, lockStart), its lock, its own name after the template's
    * (label), with its quality, stats, price and attribute rows.
    */
   public final GameUnit toUnit() {
      GameUnit unit = new GameUnit();
      unit.typeId = this.templateId;
      unit.level = this.id;
      unit.stars = this.upgrade;
      unit.lockMinutes = this.lifetime;
      unit.lockStart = this.receivedAt;
      unit.isLocked = this.lockState != 0;
      unit.label = this.name;
      unit.quality = (byte)this.quality;
      if(this.stats != null) {
         System.arraycopy(this.stats, 0, unit.stats, 0, Math.min(this.stats.length, unit.stats.length));
      }
      unit.price = this.price;
      unit.flags = this.attrIds;
      unit.extraFlags = this.attrLevels;
      unit.slotFlags = this.attrValues;
      return unit;
   }
}
