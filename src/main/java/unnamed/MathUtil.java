/*
 * Integer trigonometry with values scaled by 1024. It rests on 91-entry sine, cosine and tangent
 * tables for 0..90 degrees, which cinitclone builds when the class loads and clears releases. sin
 * and cos fold an angle in 0..360 onto those tables by quadrant symmetry. atan2 scans the tangent
 * table, then maps the result into the right quadrant. The other members are helpers: a Newton
 * square-root distance, an in-place quicksort of sprites by Y, a four-way direction between
 * sprites and string splitting.
 */
package unnamed;

import java.util.Vector;

/** 数学工具类。提供预计算的三角函数查找表（0~90度）、距离计算、排序和方向判断等功能。 */
public final class MathUtil {

    /** 正弦查找表（0~90度，乘以1024） */
    private static short[] sinTable;

    /** 余弦查找表（0~90度，乘以1024） */
    private static short[] cosTable;

    /** 正切查找表（乘以1024），用于atan2角度查询 */
    private static int[] tanTable;


    /** 从角度（0~360）获取正弦值（乘以1024） */
    public static final int sin(int angle) {
        if (angle >= 0 && angle < 90) {
            return sinTable[angle];
        } else if (angle >= 90 && angle < 180) {
            // The second quadrant mirrors the first, so sin(120) reads sinTable[60] = 887.
            return sinTable[180 - angle];
        } else if (angle >= 180 && angle < 270) {
            // The third quadrant is the first one negated: sin(200) = -sinTable[20] = -350.
            return -sinTable[angle - 180];
        } else {
            // The fourth quadrant and exactly 360 land here. The angle must already lie in 0..360,
            // because 361 would index -1.
            return -sinTable[360 - angle];
        }
    }

    /** 从角度（0~360）获取余弦值（乘以1024） */
    public static final int cos(int angle) {
        if (angle >= 0 && angle < 90) {
            return cosTable[angle];
        } else if (angle >= 90 && angle < 180) {
            // cos(120) = -cosTable[60] = -512, since cosTable[60] holds sinTable[30].
            return -cosTable[180 - angle];
        } else if (angle >= 180 && angle < 270) {
            return -cosTable[angle - 180];
        } else {
            return cosTable[360 - angle];
        }
    }

    /** 从（dx, dy）计算角度（0~360度） */
    public static final int atan2(int dx, int dy) {
        int angle;
        if (dx != 0) {
            // |dy/dx| is scaled by 1024 to match tanTable, so dx = 10 and dy = 10 give 1024.
            int ratio = Math.abs((dy << 10) / dx);
            int index = 0;

            while (true) {
                if (index > 90) {
                    angle = 0;
                    break;
                }

                // This picks the first degree whose tangent reaches the ratio. For 1024,
                // tanTable[44] is 987 and tanTable[45] is 1024, so the result is 45. tanTable[90]
                // holds Integer.MAX_VALUE, so the scan stops by 90.
                if (tanTable[index] >= ratio) {
                    angle = index;
                    break;
                }

                ++index;
            }

            // Positive dy counts as counter-clockwise from +x, so dx = -10, dy = 10 turns 45 into
            // 135.
            if (dy >= 0 && dx < 0) {
                angle = 180 - angle;
            }

            // With both components negative, 45 becomes 225.
            if (dy < 0 && dx < 0) {
                angle += 180;
            }

            if (dy >= 0 || dx < 0) {
                return angle;
            }

            // Only dx > 0 with dy < 0 reaches here, and 45 becomes 315.
            return 360 - angle;
        }

        // This handles a vertical vector. dx = 0 with dy = 0 also yields 270.
        return dy > 0 ? 90 : 270;
    }

    /** 将角度归一化到0~360范围（只修正一次） */
    public static final int normalizeAngle(int angle) {
        // Only one correction is applied: 725 becomes 365, and -400 becomes -40.
        if (angle >= 360) {
            angle -= 360;
        }

        if (angle < 0) {
            angle += 360;
        }

        return angle;
    }

    /**
     * Returns the Euclidean distance rounded by integer Newton iteration. The squared sum is an
     * int, so the deltas must be small enough not to overflow it.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        int squared;
        // Identical points return 0 here, which also keeps the loop below from dividing by zero.
        if ((squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) <= 0) {
            return 0;
        } else {
            // 牛顿迭代求平方根
            int root = (squared + 1) / 2;
            int previous;
            do {
                previous = root;
                // Each step computes root ≈ (root + squared/root) / 2. For squared = 25 the
                // guesses run 13, 6, 5, and the loop stops once two consecutive guesses differ by
                // at most 1.
                root = root / 2 + squared / (root * 2);
            } while (Math.abs(previous - root) > 1);

            return root;
        }
    }

    public static boolean isNear(Sprite2 first, Sprite2 second) {
        // Both axes are compared against the same bound: half the screen width plus 100.
        return Math.abs(first.posX - second.posX) < GameCanvas.screenWidth / 2 + 100 && Math.abs(first.posY - second.posY) < GameCanvas.screenWidth / 2 + 100;
    }

    public static void sort(Vector v) {
        // Sorts in place by ascending getPosY, and every element must be a Sprite2.
        quickSort(v, 0, v.size() - 1);
    }

    private static void quickSort(Vector v, int lo, int hi) {
        if (hi - lo <= 0) {
            return;
        }
        // Any exception, such as an element that is not a Sprite2, ends this branch quietly and
        // leaves the range only partly ordered.
        try {
            // The Y of the last element in the range is the pivot value.
            int pivot = partition(v, lo, hi, ((Sprite2) v.elementAt(hi)).getPosY());
            quickSort(v, lo, pivot - 1);
            quickSort(v, pivot + 1, hi);
            return;
        } catch (Exception e) {
            return;
        }
    }

    private static int partition(Vector v, int lo, int hi, int pivot) {
        // right scans up from lo and left scans down from hi. right needs no bound, because
        // element hi has a Y equal to the pivot and stops it.
        int right = lo - 1;
        int left = hi;
        try {
            while (true) {
                right++;
                if (((Sprite2) v.elementAt(right)).getPosY() >= pivot) {
                    // left never goes below index 0.
                    while (left > 0) {
                        left--;
                        if (((Sprite2) v.elementAt(left)).getPosY() <= pivot) {
                            break;
                        }
                    }
                    // Once the scans cross, the pivot at hi moves into slot right, its final
                    // position, and right is returned.
                    if (right >= left) {
                        swap(v, right, hi);
                        return right;
                    }
                    swap(v, right, left);
                }
            }
        } catch (Exception e) {
        }
        return right;
    }

    private static void swap(Vector v, int i, int j) {
        Object tmp = v.elementAt(j);
        // Elements with equal Y stay where they are, since swapping them cannot change the order
        // by Y.
        if (((Sprite2) v.elementAt(j)).getPosY() != ((Sprite2) v.elementAt(i)).getPosY()) {
            v.setElementAt(v.elementAt(i), j);
            v.setElementAt(tmp, i);
        }
    }


    public static int abs(int a) {
        return a > 0 ? a : -a;
    }

    public static short directionBetween(Sprite2 from, Sprite2 to) {
        try {
            // The larger axis wins, and ties go to the horizontal axis. The result is 0 when to is
            // below from (larger Y) and 1 when it is above. It is 3 when to is to the right or at
            // the same X, and 2 when it is to the left.
            return (short) (abs(from.posX - to.posX) < abs(from.posY - to.posY) ? (to.posY > from.posY ? 0 : 1) : (to.posX >= from.posX ? 3 : 2));
        } catch (Exception e) {
            // A failure, such as a null sprite, yields direction 0.
            return 0;
        }
    }

    public static String[] split(String text, String separator) {
        Vector parts = new Vector();
        // Each pass cuts off the piece before the separator and continues on the remainder.
        // Splitting "a,,b" on "," yields "a", then "", leaving "b".
        for (int index = text.indexOf(separator); index >= 0; index = (text = text.substring(index + separator.length())).indexOf(separator)) {
            parts.addElement(text.substring(0, index));
        }

        // The remainder is always added, so the result has at least one element, and a trailing
        // separator yields a trailing empty string.
        parts.addElement(text);
        String[] result = new String[parts.size()];
        if (parts.size() > 0) {
            for (int i = 0; i < parts.size(); ++i) {
                result[i] = (String) parts.elementAt(i);
            }

            return result;
        } else {
            return result;
        }
    }

    public static int distanceBetween(int x1, int y1, int x2, int y2) {
        // The coordinates reach manhattanDistance in the order x1, x2, y1, y2.
        return GameResources.manhattanDistance(x1, x2, y1, y2);
    }

    public static void clears() {
        // After this call, sin, cos and atan2 need cinitclone to run again before use.
        sinTable = null;
        cosTable = null;
        tanTable = null;
    }

    public static void cinitclone() {
        // Holds sin of 0..90 degrees times 1024, one entry per degree.
        sinTable = new short[]{
                0, 18, 36, 54, 71, 89, 107, 125, 143, 160,
                178, 195, 213, 230, 248, 265, 282, 299, 316, 333,
                350, 367, 384, 400, 416, 433, 449, 465, 481, 496,
                512, 527, 543, 558, 573, 587, 602, 616, 630, 644,
                658, 672, 685, 698, 711, 724, 737, 749, 761, 773,
                784, 796, 807, 818, 828, 839, 849, 859, 868, 878,
                887, 896, 904, 912, 920, 928, 935, 943, 949, 956,
                962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005,
                1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024,
                1024};
        cosTable = new short[91];
        tanTable = new int[91];

        for (int i = 0; i <= 90; ++i) {
            // cos(i) = sin(90 - i), so cosTable[0] = 1024 and cosTable[90] = 0.
            cosTable[i] = sinTable[90 - i];
            if (cosTable[i] == 0) {
                // cos 90 is 0, so tan 90 takes the largest int instead of dividing by zero, and
                // this value ends the atan2 scan.
                tanTable[i] = Integer.MAX_VALUE;
            } else {
                // Scaled by 1024 like the ratio in atan2: tan 45 = (724 << 10) / 724 = 1024.
                tanTable[i] = (sinTable[i] << 10) / cosTable[i];
            }
        }

        String[][] groups = new String[2][];
        String[] p = new String[7];
        char[] chars = "".toCharArray();
        chars[6] ^= 0x5c23;
        p[0] = StringDecoder.decode(chars, 16337 << 16 | 0x1ef);
        chars = "".toCharArray();
        chars[3] ^= 0x6247;
        p[1] = StringDecoder.decode(chars, 7612 << 16 | 0x1b82);
        chars = "".toCharArray();
        chars[4] ^= 0x605;
        p[2] = StringDecoder.decode(chars, 1219 << 16 | 0xb5e);
        chars = "".toCharArray();
        chars[9] ^= 0x4c95;
        p[3] = StringDecoder.decode(chars, 32663 << 16 | 0x60fa);
        chars = "".toCharArray();
        chars[1] ^= 0x1d12;
        p[4] = StringDecoder.decode(chars, 32598 << 16 | 0x104d);
        chars = "".toCharArray();
        chars[1] ^= 0x117;
        p[5] = StringDecoder.decode(chars, 12990 << 16 | 0x7cf1);
        chars = "".toCharArray();
        chars[2] ^= 0x26ab;
        p[6] = StringDecoder.decode(chars, 32154 << 16 | 0x542a);
        groups[0] = p;
        String[] q = new String[7];
        chars = "".toCharArray();
        chars[0] ^= 0x1828;
        q[0] = StringDecoder.decode(chars, 22876 << 16 | 0xda2);
        chars = "".toCharArray();
        chars[0] ^= 0x69c5;
        q[1] = StringDecoder.decode(chars, 3433 << 16 | 0x570a);
        chars = "".toCharArray();
        chars[0] ^= 0xc8c;
        q[2] = StringDecoder.decode(chars, 6475 << 16 | 0x2fff);
        chars = "".toCharArray();
        chars[0] ^= 0x2ca6;
        q[3] = StringDecoder.decode(chars, 23561 << 16 | 0x58dc);
        chars = "".toCharArray();
        chars[0] ^= 0x425d;
        q[4] = StringDecoder.decode(chars, 23905 << 16 | 0x20d6);
        chars = "".toCharArray();
        chars[0] ^= 0x6784;
        q[5] = StringDecoder.decode(chars, 29942 << 16 | 0x69cf);
        chars = "".toCharArray();
        chars[0] ^= 0x777c;
        q[6] = StringDecoder.decode(chars, 3198 << 16 | 0x78c9);
        groups[1] = q;
    }

    static {
        Static.regClass(96);
        // The tables are built at class load, so trig calls work without an explicit setup step.
        cinitclone();
    }
}
