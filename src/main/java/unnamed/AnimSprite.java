/*
 * Plays a fixed one-shot frame animation for an actor: paint draws the current frame from a
 * vertical strip, and update advances it every second tick and sets the finished flag after the
 * last frame. The static tables are built by cinitclone from the static initializer and released
 * by clears, so paint and update rely on cinitclone having run.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AnimSprite extends Actor {

    private int frame;
    private int tick;
    private static byte[] ids;
    private static byte[][] frameSeqs;
    private byte seqIndex;

    public static void cinitclone() {
        ids = new byte[]{15};
        byte[][] seqs = new byte[1][];
        // Entries left unset stay 0, so the sequence reads 0,1,2,1,0,1,2,0 and takes 16 ticks to
        // finish.
        byte[] seq = new byte[8];
        seq[1] = 1;
        seq[2] = 2;
        seq[3] = 1;
        seq[5] = 1;
        seq[6] = 2;
        seqs[0] = seq;
        frameSeqs = seqs;
    }

    public AnimSprite(int x, int y, int index) {
        this.posX = x;
        this.posY = y;
        seqIndex = 0;
    }

    public final void paint(Graphics g) {
        // The source y is the sequence entry times the strip's frame height, so frames stack
        // vertically in the image; anchor 33 is HCENTER plus BOTTOM in MIDP.
        GameResources.drawItemRegion(g, ids[seqIndex], 0, frameSeqs[seqIndex][frame]
                * Actor.frameHeights[ids[seqIndex]], Actor.frameWidths[ids[seqIndex]], Actor.frameHeights[ids[seqIndex]], this.posX, this.posY, 33);
    }

    public final void update() {
        ++tick;
        // advances one frame every second tick
        if (tick % 2 == 0) {
            ++frame;
            if (frame >= frameSeqs[seqIndex].length) {
                frame = 0;
                finished = true;
            }
        }
    }

    public static void clears() {
        ids = null;
        frameSeqs = null;
    }

    static {
        Static.regClass(6);
        cinitclone();
    }

}
