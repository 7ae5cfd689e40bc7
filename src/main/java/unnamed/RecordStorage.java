/*
 * Persists small values in the device record store, one record per named store. Every helper goes
 * through readRecord or writeRecord, which always use record id 1. saveState serialises the player
 * name and every Walker slot into a single record.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class RecordStorage {

    /**
     * Deletes every store that RecordStore lists. The first exception stops the loop and is
     * swallowed, so any stores after the failing one stay in place.
     */
    public static void clearAllRecords() {
        try {

            String[] rss = RecordStore.listRecordStores();
            if (rss != null) {
                
                for (int i = 0; i < rss.length; i++)
                    RecordStore.deleteRecordStore(rss[i]);
            }
            
        }
        catch (Exception err) {
            // do nothing
        }
    }
    
    /**
     * Opens the store without creating it, so a missing store ends in the catch and the method
     * returns null.
     */
    public static byte[] readRecord(String rs) {
        try {

            RecordStore rms = RecordStore.openRecordStore(rs, false);
            byte[] data = rms.getRecord(1);
            rms.closeRecordStore();
            
            return data;
        }
        catch (Exception err) {
            // do nothing
        }
        
        return null;
    }

    public static void writeString(String rs, String val) {
        try {
            
            char[] chars = "".toCharArray();
            chars[3] ^= 0xc68;
            byte[] str = val.getBytes(CipherThread.decryptString(chars, 29163 << 16 | 0x33c3));
            writeRecord(rs, str);
            
        }
        catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Keeps each store at a single record. If a record already exists, record 1 is overwritten;
     * otherwise the record is added, and a fresh store numbers its first record 1. Unlike the
     * other helpers, exceptions propagate to the caller.
     */
    public static void writeRecord(String rs, byte[] val) throws Exception {
        
        RecordStore rms = RecordStore.openRecordStore(rs, true);
        if (rms.getNumRecords() > 0) {
            
            rms.setRecord(1, val, 0, val.length);
            
        }
        else {
            
            rms.addRecord(val, 0, val.length);
            
        }
        rms.closeRecordStore();
        
    }
    
    /**
     * Returns null when the store is missing. If decoding with the named charset throws, it falls
     * back to the platform default encoding.
     */
    public static String readString(String rs) {
        byte[] b = readRecord(rs);
        if (b == null) {
            
            return null;
        }
        
        String s = null;
        try {
            
            char[] chars = "".toCharArray();
            chars[1] ^= 0x44a1;
            s = new String(b, CipherThread.decryptString(chars, 26932 << 16 | 0x1376));
        }
        catch (Exception e) {
            
            s = new String(b);
        }
        
        return s;
    }
    
    /**
     * Returns -1 for a missing store. The stored byte is sign-extended, so a value written as 200
     * reads back as -56.
     */
    public static int readFirstByte(String rs) {
        byte[] b = readRecord(rs);
        if (b == null) {
            
            return -1;
        }
        
        return (int) b[0];
    }
    
    /**
     * Only the low 8 bits survive the cast, e.g. 300 is stored as 44. Write errors are ignored.
     */
    public static void writeByte(String rs, int val) {
        try {
            
            byte[] out = new byte[1];
            out[0] = (byte) val;
            
            writeRecord(rs, out);
            
        }
        catch (Exception err) {
            // do nothing
        }
        
    }

    /**
     * Record layout: the name as UTF, then for each slot in row order its kind byte, a value byte,
     * an enabled flag and the current map byte. The map byte is repeated in every slot entry.
     */
    public static void saveState() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);

        try {
            
            dos.writeUTF(GameCanvas.mainMenu.player.name);
            
            for (int i = 0; i < Walker.slots.length; i++) {
                
                for (int j = 0; j < Walker.slots[i].length; j++) {
                    
                    Layout s = Walker.slots[i][j];
                    dos.writeByte(s.kind);
                    
                    // type 2 stores its alternative value
                    if (s.kind == 2) {
                        
                        dos.writeByte(s.getAltValue());
                        
                    }
                    else {
                    
                        dos.writeByte(s.getValue());
                        
                    }

                    dos.writeBoolean(s.enabled);
                   
                    dos.writeByte(GameScreen.currentMap);
                    
                }

            }
            
            // The stream is complete here because all writes happened above. The buffer is stored
            // as one record via writeRecord.
            byte[] data = out.toByteArray();
            
            char[] chars = "".toCharArray();
            chars[10] ^= 0x1466;
            writeRecord(CipherThread.decryptString(chars, 30422 << 16 | 0x71d7), data);
            
            dos.close();
        }
        catch (Exception err) {
            err.printStackTrace();
        }

    }
    

}
