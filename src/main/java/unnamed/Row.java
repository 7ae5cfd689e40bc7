package unnamed;

/** A row of a server list (packet -52): its label, amount and kind. */
public final class Row {
   public String label;
   public short amount;
   public byte kind;
   // first item id of the group of six a stack editor row stands for (ItemMenuScreen, MenuScreen buyItems)
   public short startId;
}
