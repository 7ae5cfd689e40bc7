/*
 * Plays per-image animations. loadFrames builds one FrameSet per row of frame data and stores it
 * in a shared static table, keyed by the row index as a decimal string; each sprite finds its set
 * by imageId. update steps frame around the set's sequence, and once frame is in the second half
 * of the loop it passes any pendingDamage to addFloatingText a single time. draw and drawAt2 paint
 * the current frame with the image cached under imageId + 8700. The sprite counts as ready, and
 * update marks it active, only after nextTime has passed and the loop is back on frame 0.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite extends Sprite2 {
    /**
     * Keyed by the decimal string of a row index from loadFrames. cinitclone replaces it and
     * clears nulls it, so loadFrames and every lookup need cinitclone to have run since the last
     * clears.
     */
    private static Hashtable frameSets;
    public short imageId;
    /**
     * Time from System.currentTimeMillis after which isReady may report true; -1 means never
     * ready.
     */
    public long nextTime;
    /**
     * An index into the set's sequence array, not a frame number; update keeps it in 0..length-1.
     */
    private byte frame;
    public int pendingDamage;
    public byte kind;
    public int ttl;
    

    static {
        // Registers number 12, the case that Static uses to call this class's cinitclone and
        // clears.
        Static.regClass(12);
        cinitclone();
    }

    public static void cinitclone() {
        frameSets = new Hashtable();
    }

    public AnimatedSprite(int imageId) {
        this.nextTime = -1;
        this.frame = 0;
        this.pendingDamage = 0;
        this.kind = 0;
        this.ttl = 2000000000;
        this.imageId = (short) imageId;
    }

    /**
     * Same as draw, but at the given point rather than posX/posY. Nothing is drawn unless the
     * frame set, the cache entry at imageId + 8700 and its image all exist.
     */
    public final void drawAt2(Graphics graphics, int i, int j) {
        FrameSet frames;
        SpriteInfo f1;
        if ((frames = (FrameSet) frameSets.get(new StringBuffer().append("".substring(0, 0)).append(this.imageId).toString())) != null) {
            if ((f1 = SpriteCache.getEntry((short) (this.imageId + 8700))) != null) {
                if (f1.image != null) {
                    // The sequence byte at the current index picks the frame: with sequence
                    // {3,4,5} and frame 1, frame 4 is drawn.
                    frames.drawFrame(graphics, getFrames(this.imageId)[this.frame], i, j, 0, f1.image);
                }
            }
        }
    }

    /**
     * Row i becomes the set for imageId i, so the outer array order must match the image ids; a
     * later call overwrites keys with the same index.
     */
    public static void loadFrames(byte[][] frames) {
        for (int i = 0; i < frames.length; i++) {
            FrameSet frameSet = new FrameSet(frames[i]);
            frameSets.put(new StringBuffer().append("".substring(0, 0)).append(i).toString(), frameSet);
        }
    }

    /**
     * Returns the set's sequence array itself, or null when no set is registered for imageId.
     */
    private static byte[] getFrames(int imageId) {
        FrameSet frames;
        if ((frames = (FrameSet) frameSets.get(new StringBuffer().append("".substring(0, 0)).append(imageId).toString())) != null) {
            return frames.sequence;

        }

        return null;
    }

    /** The frames of one loop of animation imageId (packet 26), 1 where it has none. */
    public static int frameCount(int imageId) {
        byte[] frames = getFrames(imageId);
        return frames != null && frames.length > 0 ? frames.length : 1;
    }

    public final boolean isReady() {
        if (this.nextTime == -1) {
            return false;
        }
        // Both conditions must hold, so even after the deadline the sprite waits for the loop to
        // wrap back to frame 0.
        if (System.currentTimeMillis() - this.nextTime >= 0 && this.frame == 0) {
            return true;
        }
        return false;
    }
    public final void update() {
        try {
            byte[] frames;
            if ((frames = getFrames(this.imageId)) != null) {
                // Advances and wraps: with 6 entries, frame goes from 5 back to 0. The damage text
                // is sent on the first step that lands on index 3, 4 or 5 (6 / 2 = 3), and
                // pendingDamage is then zeroed so it shows once.
                this.frame = (byte) ((this.frame + 1) % frames.length);
                if (this.frame >= frames.length / 2) {
                    if (this.pendingDamage > 0) {
                        char[] cs = "".toCharArray();
                        cs[0] ^= 0x7171;
                        GameCanvas.mainMenu.addFloatingText(new StringBuffer(AesKeyWorker.decode(cs, 18788 << 16 | 0x1bc0)).append(this.pendingDamage).toString(), 0, this.posX, this.posY - 15, 1, -2);
                        this.pendingDamage = 0;
                    }
                }
            }
        } catch (Exception ex) {
        }
        // Runs even when the step above fails, because the catch swallows any exception.
        if (this.isReady()) {
            this.active = true;
        }
    }

    public final void draw(Graphics graphics) {
        FrameSet frames;
        SpriteInfo f1;
        if ((frames = (FrameSet) frameSets.get(new StringBuffer().append("".substring(0, 0)).append(this.imageId).toString())) != null) {
            if ((f1 = SpriteCache.getEntry((short) (this.imageId + 8700))) != null) {
                if (f1.image != null) {
                    frames.drawFrame(graphics, getFrames(this.imageId)[this.frame], this.posX, this.posY, 0, f1.image);
                }
            }
        }
    }

    public final void moveTo(short x, short y) {
    }

    public static void clears() {
        // After this, loadFrames and every lookup throw NullPointerException until cinitclone runs
        // again.
        frameSets = null;
    }
}
