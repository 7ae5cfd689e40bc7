package unnamed;

/**
 * A profile row: the short form in the info list (packet -19 kind 5, ScrollList mode 5), the full card from
 * packet -12 (ListDialog.openInfo).
 */
public final class InfoData {
   public short id;
   public String clientId;
   public String enabled;
   public byte status;
   public short tier;
   public long posX2;
   public long posX;
   public long posY;
   public String camp;
   public String toastMessage;
   public boolean closed;
   public byte level;
   public String remark;
}
