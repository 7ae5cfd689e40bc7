/*
 * Draws a cached sprite chosen by the icon number stored for this sprite's index, raised by
 * labelOffset, and returns the matching entry of the label table. Both tables are static and start
 * with one entry, so index 0 is the only valid one until they are replaced; clears sets both to
 * null.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LabelSprite extends BaseSprite {
    static public String[] labels;
    static public byte[] icons;

    static {
        Static.regClass(21);
        cinitclone();
    }

    public LabelSprite() {
    }

    static public void cinitclone() {
        String[] arr = new String[1];
        arr[0] = "";
        labels = arr;
        icons = new byte[1];
    }

    public final void paint(Graphics g) {
        // Icon numbers are shifted by 8000 to form the cache id.
        SpriteCache.drawSprite(g, (short) (icons[this.index] + 8000), this.posX, this.posY - this.labelOffset);
    }

    // Get current label text
    public final String getLabel() {
        return labels[this.index];
    }

    // Check if sprite can be selected
    public final boolean isSelectable() {
        return true;
    }

    public static void clears() {
        labels = null;
        icons = null;
    }
}
