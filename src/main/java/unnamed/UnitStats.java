/*
 * A holder of public stat fields for a unit or item, with no behaviour beyond construction. The
 * class also owns two shared statics: a 20-entry strings table and a Hashtable registry.
 * cinitclone builds both when the class loads and clears releases them. Calling cinitclone again
 * replaces both, so anything registered before is dropped.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public final class UnitStats {
    public short id;

    public static String[] strings;

    public static Hashtable registry;

    public String name;

    /**
     * 攻击力
     */
    public short attack;

    /**
     * 防御力
     */
    public short defense;

    /**
     * 最大生命值
     */
    public short health;

    /**
     * 移动范围
     */
    public short range;

    /**
     * 移动速度
     */
    public short speed;

    public short bonus = 0;

    /**
     * 成本
     */
    public short cost;

    public int experience;

    /**
     * Ten entries allocated per instance, all 0 until written.
     */
    public short[] slots = new short[10];

    public byte tier;

    public short weight;

    public byte count = 0;

    public byte category;

    /** Durability and icon offset of the item template (packet 25); its class requirement (-1: any) is tier. */
    public short durability;

    public short iconX;

    public short iconY;

    /**
     * Leaves every field at its declared default: slots zeroed, bonus and count 0, and name null.
     */
    public UnitStats() {
        new Vector();
    }

    static {
        Static.regClass(95);
        // The static tables exist as soon as the class loads.
        cinitclone();
    }

    public static void clears() {
        // After this call, strings and registry stay null until cinitclone runs again.
        strings = null;
        registry = null;
    }

    public static void cinitclone() {
        // The entries are filled into a local array first and published all at once below.
        String[] decoded = new String[20];
        char[] chars = "".toCharArray();
        chars[0] ^= 0x7cdf;
        decoded[0] = StringDecoder.decode(chars, 11921 << 16 | 0x2432);
        chars = "".toCharArray();
        chars[2] ^= 0x7214;
        decoded[1] = StringDecoder.decode(chars, 6930 << 16 | 0x1f21);
        chars = "".toCharArray();
        chars[2] ^= 0x6884;
        decoded[2] = StringDecoder.decode(chars, 25875 << 16 | 0x4399);
        chars = "".toCharArray();
        chars[1] ^= 0x6ff4;
        decoded[3] = StringDecoder.decode(chars, 11223 << 16 | 0x410f);
        chars = "".toCharArray();
        chars[0] ^= 0x344e;
        decoded[4] = StringDecoder.decode(chars, 29866 << 16 | 0x5774);
        chars = "".toCharArray();
        chars[1] ^= 0x6d05;
        decoded[5] = StringDecoder.decode(chars, 28731 << 16 | 0x403);
        chars = "".toCharArray();
        chars[2] ^= 0x5a63;
        decoded[6] = StringDecoder.decode(chars, 15244 << 16 | 0x3e11);
        chars = "".toCharArray();
        chars[2] ^= 0x564b;
        decoded[7] = StringDecoder.decode(chars, 18352 << 16 | 0x51c8);
        chars = "".toCharArray();
        chars[3] ^= 0x6396;
        decoded[8] = StringDecoder.decode(chars, 29057 << 16 | 0x6b09);
        chars = "".toCharArray();
        chars[5] ^= 0x584d;
        decoded[9] = StringDecoder.decode(chars, 24147 << 16 | 0x2964);
        chars = "".toCharArray();
        chars[0] ^= 0x562;
        decoded[10] = StringDecoder.decode(chars, 2620 << 16 | 0x13c8);
        chars = "".toCharArray();
        chars[6] ^= 0x2fd8;
        decoded[11] = StringDecoder.decode(chars, 20847 << 16 | 0xa22);
        chars = "".toCharArray();
        chars[7] ^= 0x461f;
        decoded[12] = StringDecoder.decode(chars, 9924 << 16 | 0x2e99);
        chars = "".toCharArray();
        chars[1] ^= 0x47ef;
        decoded[13] = StringDecoder.decode(chars, 30119 << 16 | 0x4279);
        chars = "".toCharArray();
        chars[3] ^= 0x7dea;
        decoded[14] = StringDecoder.decode(chars, 13790 << 16 | 0x196f);
        chars = "".toCharArray();
        chars[6] ^= 0x5a37;
        decoded[15] = StringDecoder.decode(chars, 30772 << 16 | 0x46b1);
        chars = "".toCharArray();
        chars[6] ^= 0x2a47;
        decoded[16] = StringDecoder.decode(chars, 30571 << 16 | 0x6ee8);
        chars = "".toCharArray();
        chars[2] ^= 0x5c68;
        decoded[17] = StringDecoder.decode(chars, 31409 << 16 | 0x4026);
        chars = "".toCharArray();
        chars[6] ^= 0x53e0;
        decoded[18] = StringDecoder.decode(chars, 11745 << 16 | 0x2198);
        chars = "".toCharArray();
        chars[0] ^= 0x57ec;
        decoded[19] = StringDecoder.decode(chars, 28983 << 16 | 0x73cf);
        // Assigned only after all 20 entries are filled, so strings never holds a half-built
        // array.
        strings = decoded;
        // A fresh table on each call, so rerunning cinitclone discards every earlier registration.
        registry = new Hashtable();
    }
}
