/*
 * Caches sprite images by numeric id. Missing ids get a placeholder entry and a network request,
 * and the placeholder is drawn as an animated 18-pixel frame from a bundled strip. load reads two
 * records once: one whose version byte is reported with kind 2, and one holding an image strip
 * plus a value reported with kind 3. save and saveValue write those same layouts. clears drops all
 * static state; cinitclone must run again before getEntry, which needs the table.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.rms.RecordStore;

public final class SpriteCache {

    private static SpriteCache instance;
    public static AnimatedImage sprite;
    public static Hashtable sprites;
    private static byte frame;
    private boolean loaded = false;
    private static Image spriteSheet;

    static {
        // Class initialisation registers the class and builds the table and placeholder strip at
        // first use.
        Static.regClass(65);
        cinitclone();
    }

    /**
     * The table and frame are reset on every call. The strip image is only loaded when it is null,
     * e.g. after clears.
     */
    public static void cinitclone() {
        sprites = new Hashtable();
        frame = 0;
        try {
            if (spriteSheet != null) {
                return;
            }
            else {
                char[] chars = "".toCharArray();
                chars[10] ^= 0x6b12;
                spriteSheet = Image.createImage(StringDecoder.decode(chars, 3737 << 16 | 0x16b5));
            }
        }
        catch (Exception err) {
            err.printStackTrace();
        }
    }

    public static SpriteCache getInstance() {
        if (instance == null) {
            return instance = new SpriteCache();
        }
        
        return instance;
    }
    
    /**
     * Guarded by the loaded flag, so both reads and both sendStoredValue calls happen once per
     * instance.
     */
    public final void load() {
        if (loaded) {
            
            return;
        }
        
        try {
            char[] oldName = "".toCharArray();
            oldName[7] ^= 0x4674;
            RecordStore.deleteRecordStore(StringDecoder.decode(oldName, 12963 << 16 | 0x10e2));
        }
        catch (Exception ex) {
            
        } // could fail if store does not exist yet
        
        byte tempVal = 0;
        char[] entriesName = "".toCharArray();
        entriesName[5] ^= 0x3f17;
        // Expected layout, the same as save: a short-length block, a count byte, then per entry a
        // short-length block, a count byte and that many short-length blocks, ending in a version
        // byte.
        byte[] tempBytes = RecordStorage.readRecord(StringDecoder.decode(entriesName, 1844 << 16 | 0xef0));
        if (tempBytes != null) {

            ByteArrayInputStream in = new ByteArrayInputStream(tempBytes);
            DataInputStream din = new DataInputStream(in);

            byte[][] entry = null;
            try {

                // skip the leading block
                tempBytes = new byte[din.readShort()];   
                din.read(tempBytes);

                byte len = din.readByte();
                for (int i = 0; i < len; i++) {
                    
                    byte[] id = new byte[din.readShort()];
                    din.read(id);
                    
                    // Each entry overwrites this array, so parsing only advances the stream to
                    // reach the trailing version byte.
                    entry = new byte[din.readByte()][];
                    for (int j = 0; j < entry.length; j++) {
     
                        entry[j] = new byte[din.readShort()];
                        din.read(entry[j]);
                        
                    }

                }

                tempVal = din.readByte();
                
                din.close();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
            
        }
        
        // tempVal stays 0 if the record is missing or parsing throws before its last byte.
        Network.getInstance().sendStoredValue((byte) 2, tempVal);

        tempVal = 0;
        char[] extraName = "".toCharArray();
        extraName[6] ^= 0x5e24;
        tempBytes = RecordStorage.readRecord(StringDecoder.decode(extraName, 30448 << 16 | 0x7628));
        if (tempBytes != null) {

            ByteArrayInputStream in = new ByteArrayInputStream(tempBytes);
            DataInputStream din = new DataInputStream(in);

            try {

                // Same layout saveValue writes: the value byte, then a short length and the image
                // bytes.
                tempVal = din.readByte();

                // the icon strip that packet -8 kind 3 stored
                tempBytes = new byte[din.readShort()];  
                din.read(tempBytes);
                setSpriteSheet(tempBytes);
                
                din.close();
                
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        
        Network.getInstance().sendStoredValue((byte) 3, tempVal);
        
        // Set even when parsing failed, so a bad record is not retried by this instance.
        loaded = true;
    }

    /**
     * Each specialSprite[i] is written right after cornerSprite[i], so both arrays must have the
     * same length. Counts are written as single bytes and lengths as shorts.
     */
    public static void save(byte version, byte[] globalSprite, 
        byte[][] cornerSprite, byte[][][] specialSprite) {
        
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);
        
        try {
            
            dos.writeShort(globalSprite.length);
            dos.write(globalSprite);

            dos.writeByte(cornerSprite.length);
            for (int i = 0; i < cornerSprite.length; i++) {
                
                dos.writeShort(cornerSprite[i].length);
                dos.write(cornerSprite[i]);
                
                dos.writeByte(specialSprite[i].length);
                for (int j = 0; j < specialSprite[i].length; j++) {
                    
                    dos.writeShort(specialSprite[i][j].length);
                    dos.write(specialSprite[i][j]);
                    
                }
            }

            dos.writeByte(version);

            // store
            char[] chars = "".toCharArray();
            chars[9] ^= 0x4936;
            RecordStorage.writeRecord(CipherThread.decryptString(chars, 24566 << 16 | 0x7992), out.toByteArray());
            
            dos.close();
        }
        catch (Exception err) {
            err.printStackTrace();
        }
        
    }
    
    public static void setSpriteSheet(byte[] response) {
        // The bytes must decode as an image, or Image.createImage throws and sprite is left
        // unchanged.
        sprite = new AnimatedImage(Image.createImage(response, 0, response.length), 20, 20);
    }
    
    public static void saveValue(byte index, byte[] response) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);
        try {
            
            dos.writeByte(index);

            dos.writeShort(response.length);
            dos.write(response);

            // store
            char[] chars = "".toCharArray();
            chars[0] ^= 0x74db;
            RecordStorage.writeRecord(CipherThread.decryptString(chars, 22586 << 16 | 0x3825), out.toByteArray());
            
            dos.close();
        }
        catch (Exception err) {
            err.printStackTrace();
        }

    }
    
    /**
     * The strip is a vertical stack of 18-pixel frames, e.g. 72 pixels high gives 4 frames cycling
     * 0 to 3. It advances only when frameCounter is a multiple of 5.
     */
    private static void advanceFrame() {
        if (GameCanvas.frameCounter % 5 == 0) {
            
            frame = (byte)((frame + 1) % (spriteSheet.getHeight() / 18));
           
        }
        
    }
    
    /**
     * Loaded images taller than 25 pixels are treated as three stacked frames. For example, 60
     * high gives 20-pixel frames with frameIndex cycling 0, 1, 2, while shorter images stay at
     * frame 0. Placeholders draw the current strip frame centred.
     */
    public static void drawSprite(Graphics g, short id, int x, int y) {
        
        SpriteInfo obj = getEntry(id);
        
        // getEntry never returns null, since it creates an entry on a miss.
        if (obj != null) {

            if (!obj.placeholder) {

                int frameWidth = obj.image.getWidth();
                int frameHeight = obj.image.getHeight();
                int frameCount = 1;
                if (frameHeight > 25) {
                    frameCount = 3;
                    frameHeight = frameHeight / frameCount;
                }

                if (GameCanvas.frameCounter % 5 == 0) {
                    obj.frameIndex = (byte)((obj.frameIndex + 1) % frameCount);
                }

                g.drawRegion(obj.image, 0, obj.frameIndex * frameHeight, 
                    frameWidth, frameHeight, 0, x, y, Graphics.HCENTER | Graphics.VCENTER);

            }
            else {
                g.drawRegion(spriteSheet, 0, frame * 18, 18, 18, 0, x, y, Graphics.HCENTER | Graphics.VCENTER);
                
                advanceFrame();
            }
        }
    }

    /**
     * The anchor applies only to loaded images. Placeholders are always centred.
     */
    public static void drawSpriteAnchored(Graphics g, short id, int x, int y,
            int anchor) {
        
        SpriteInfo obj = getEntry(id);
        if (obj != null) {

            if (!obj.placeholder) {

                int frameWidth = obj.image.getWidth();
                int frameHeight = obj.image.getHeight();
                int frameCount = 1;
                if (frameHeight > 25) {
                    frameCount = 3;
                    frameHeight = frameHeight / frameCount;
                }

                if (GameCanvas.frameCounter % 5 == 0)
                    obj.frameIndex = (byte)((obj.frameIndex + 1) % frameCount);

                g.drawRegion(obj.image, 0, obj.frameIndex * frameHeight, frameWidth,
                        frameHeight, 0, x, y, anchor);
                
            }
            else {
                g.drawRegion(spriteSheet, 0, frame * 18, 18, 18, 0, x, y, Graphics.HCENTER | Graphics.VCENTER);
                
                advanceFrame();
            }
        }
    }
    
    /**
     * The id and coordinates are ignored: entry 800 is always looked up and drawn at 98, 95.
     */
    public static void drawCorner(Graphics g, short id, int x, int y) {
        
        SpriteInfo obj = getEntry((short) 800);

        if (obj != null) {
            
            if (!obj.placeholder) {
                g.drawImage(obj.image, 98, 95, Graphics.HCENTER | Graphics.VCENTER);
                
            }
            else {
                g.drawRegion(spriteSheet, 0, frame * 18, 18, 18, 0, 98, 95, Graphics.HCENTER | Graphics.VCENTER);
                
                advanceFrame();
            }
        }
    }
    
    /**
     * Loaded images are drawn whole, without frame slicing, at the given anchor.
     */
    public static void drawSpriteAt(Graphics g, short id, int x, int y,
            int anchor) {
        
        SpriteInfo obj = getEntry(id);
        
        if (obj != null) {

            if (!obj.placeholder) {
                g.drawImage(obj.image, x, y, anchor);
                
            }
            else {
                g.drawRegion(spriteSheet, 0, frame * 18, 18, 18, 0, x, y, Graphics.HCENTER | Graphics.VCENTER);
                
                advanceFrame();
            }
            
        }
        
    }

    /**
     * The key is the decimal string of id. A miss stores a placeholder and requests the image
     * once, stamping the time in seconds. A hit whose image is still null re-requests after more
     * than 30 seconds. lastAccess is only updated on hits.
     */
    public static SpriteInfo getEntry(short id) {
        
        SpriteInfo obj = (SpriteInfo) sprites.get(new StringBuffer(String
                .valueOf(id)).toString());
        if (obj == null) {
            
            obj = new SpriteInfo();
            obj.placeholder = true;
            
            sprites.put(new StringBuffer().append(id).toString(), obj);
            Network.getInstance().requestImage(id);
            obj.loadedAt = (int) (System.currentTimeMillis() / 1000);
            
        } else {
            
            // request again if the image is still missing after 30 seconds
            if (obj.image == null) {
                if ((System.currentTimeMillis() / 1000 - obj.loadedAt) > 30) {
                    
                    Network.getInstance().requestImage(id);
                    obj.loadedAt = (int) (System.currentTimeMillis() / 1000);
                    
                }
            }
            
            obj.lastAccess = (int) (System.currentTimeMillis() / 1000);
            
        }
        return obj;
    }

    /**
     * Nulls the table too, so getEntry cannot be used until cinitclone rebuilds it.
     */
    public static void clears() {
        instance = null;
        sprite = null;
        sprites = null;
        frame = 0;
        spriteSheet = null;
    }
}
