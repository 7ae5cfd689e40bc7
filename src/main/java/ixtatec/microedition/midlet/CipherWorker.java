/*
 * Turns an encoded char array back into text in place by XORing it with a key stream, then caches
 * the result under the encoded form. The first decodeString call builds a nine-slot state array
 * through runStage, whose numbered stages run in CipherWorker threads in a fixed order: tables
 * first, then key schedule and start block in parallel, then stages 7 and 8, which trade values
 * through the one-slot exchange array. The start block also mixes in the hash of the class and
 * method name at a recorded stack depth and the caller's int, so the result depends on both.
 */
package ixtatec.microedition.midlet;

import java.math.BigInteger;

import util.cache.Cache;

import unnamed.Static;

// Decodes string constants with an AES-style block cipher; the tables and the key
// are built once by worker threads and kept in sharedState.

public class CipherWorker extends Thread {

  private final int stage;
  /**
   * Shared by every stage started from one initSharedState call; stages touch fixed slots of it,
   * as listed in runStage.
   */
  private final Object[] state;

  /**
   * Published only after every stage has finished; a null value makes decodeString rebuild it.
   */
  private static volatile Object[] sharedState;
  /**
   * One-slot mailbox where stage 8 posts a value and stage 7 takes it and clears the slot.
   */
  private static BigInteger[] exchange;
  private static volatile Cache cache;
  CipherWorker(int stage, Object[] state) {
    this.stage = stage;
    this.state = state;
  }

  @Override
  public void run() { runStage(stage, state); }

  private static final void runStage(int stage, Object arg) {

    // Object[] contains :
    //	0:	byte[] m_sbox;
    //	1:	int[] m_s0;
    //	2:	int[] m_s1;
    //	3:	int[] m_s2;
    //	4:	int[] m_s3;
    //	5:	int[] KW;		// Key scheduling
    //	6:	int[] m_key;		// initial cipher block
    //	7:	Integer;		// stack index of the frame used for the hash
    //	8:	int[] m_alog, later byte[] key bytes

    try {
    Object[] a = (Object[])arg;

    switch (stage) {
      case 0: {

		a[0] = new byte[256];
		a[1] = new int[256];
		a[2] = new int[256];
		a[3] = new int[256];
		a[4] = new int[256];
		break;
      } case 1: {

		int[] m_alog = new int[256];
		for(int n = 1, i = 0; i < 256; i++) {
			m_alog[i] = n;

			// Multiplies n by 3 in GF(256): n<<1 doubles, and XOR with 283 (0x11B) clears bit 8
			// when bit 7 was set, so n stays below 256; 1, 3, 5, 15, ...
			n ^= n << 1 ^ (n >>> 7) * 283;
		}

		a[8] = m_alog;		// alog[i] = 3^i in GF(256)
		runStage(2, a);
		break;
      } case 2: {

		byte[] m_sbox = (byte[])a[0];
		// Zero has no inverse, so its entry is set directly to the affine constant.
		m_sbox[0] = 99;
		int[] alog = (int[])a[8];
		int i = 0;
		for(; i < 255; i++) {
			int x = alog[255 - i];

			// x = alog[255 - i], the inverse of alog[i] in GF(256)
			x |= x << 8;

			// Applies the affine transform by XORing shifted copies of the doubled-up byte; the
			// cast keeps the low 8 bits. Example for i=0: alog[0]=1, its inverse is 1, x=257,
			// 257^16^8^4^2^0x63 = 0x17C, stored as 0x7C at m_sbox[1].
			m_sbox[alog[i]] = (byte)(x ^ (x >> 4) ^ (x >> 5) ^ (x >> 6) ^ (x >> 7) ^ 0x63);
		}

		int[] m_s0 = (int[])a[1];
		int[] m_s1 = (int[])a[2];
		int[] m_s2 = (int[])a[3];
		int[] m_s3 = (int[])a[4];
		for(i = 0; i < 256; i++) {
			int x = m_sbox[i] & 0xff;
			// y is x doubled in GF(256), so z packs the column (2x, x, x, 3x) from low byte to
			// high byte; m_s1 to m_s3 are the same word rotated left by 8, 16 and 24.
			int y = x << 1 ^ (x >>> 7) * 283;

			int z = (x ^ y) << 24 | (x << 16) | (x << 8) | y;

			m_s0[i] = z;
			m_s1[i] = z << 8 | z >>> (32 - 8);
			m_s2[i] = z << 16 | z >>> (32 - 16);
			m_s3[i] = z << 24 | z >>> (32 - 24);
		}

		break;
      } case 3: {

		char[] Ke = "".toCharArray();						// key material
		byte[] KW = new byte[Ke.length * 2];
		for (int i = 0; i < Ke.length; i++) {
			// Each char becomes two bytes, low byte first.
			KW[i * 2] = (byte)(Ke[i] & 0xff);
			KW[i * 2 + 1] = (byte)((Ke[i] & 0xff00) >> 8);
		}
		Ke = "".toCharArray();							// indices into the key material
		byte[] Ks = new byte[Ke.length * 2];
		for (int i = 0; i < Ke.length; i++) {
			Ks[i * 2] = (byte)(Ke[i] & 0xff);
			Ks[i * 2 + 1] = (byte)((Ke[i] & 0xff00) >> 8);
		}



		byte[] m_key = new byte[16];
		try {
			// Key byte j is KW at the position stored in Ks at a fixed index, so the key is a
			// picked subset of the material bytes.
			m_key[0] = KW[Ks[197] & 0xff];
			m_key[1] = KW[Ks[146] & 0xff];
			m_key[2] = KW[Ks[15] & 0xff];
			m_key[3] = KW[Ks[227] & 0xff];
			m_key[4] = KW[Ks[73] & 0xff];
			m_key[5] = KW[Ks[102] & 0xff];
			m_key[6] = KW[Ks[18] & 0xff];
			m_key[7] = KW[Ks[23] & 0xff];
		} catch (Exception e) {} finally {
			m_key[8] = KW[Ks[9] & 0xff];
			m_key[9] = KW[Ks[50] & 0xff];
			m_key[10] = KW[Ks[52] & 0xff];
			m_key[11] = KW[Ks[196] & 0xff];
			m_key[12] = KW[Ks[7] & 0xff];
			m_key[13] = KW[Ks[154] & 0xff];
			m_key[14] = KW[Ks[58] & 0xff];
			m_key[15] = KW[Ks[204] & 0xff];
		}

		// Replaces alog in slot 8, so stage 2 must have finished before this stage starts.
		a[8] = m_key;
		runStage(5, a);
		break;
      } case 4: {

		int[] TGc = new int[4];
		int i = 0;
		TGc[i++] = -4365669;
		TGc[i++] = 1286764044;
		TGc[i++] = -1008654231;
		TGc[i++] = -484150621;
		long s = Long.MAX_VALUE - System.currentTimeMillis();
		// While currentTimeMillis is non-negative, s is non-negative, so m is 0 and TGc[2] keeps
		// its value.
		long m = 0L ^ s >> 63 & 1L;         // sign bit of s
		TGc[2] ^= (int)m;
		a[6] = TGc;
		break;
      } case 5: {

		byte[] m_key = (byte[])a[8];
		int[] KW = new int[(4 + 6 + 1) * 4];	// 44 words
		for(int i = 0, k = 0; i < 4 * 4; i += 4, k++)
			try {
				// Packs four key bytes little-endian; k>>2<<2|k&3 equals k. The top byte needs no
				// mask because <<24 shifts its sign bits out.
				KW[k >> 2 << 2 | k & 3] = m_key[i] & 0xff | (m_key[i + 1] & 0xff) << 8 | (m_key[i + 2] & 0xff) << 16 | (m_key[i + 3]) << 24;
			} catch(Exception e) {}

		a[5] = KW;
		runStage(6, a);
		break;
      } case 6: {

		int[] rcon = new int[30];
		for(int r = 1, i = 0; i < 30; i++) {
			rcon[i] = r;

			// Same GF(256) doubling as stage 1, giving 1, 2, 4, ..., 0x80, 0x1B, 0x36; only
			// rcon[0..9] is read, since i/Nb-1 is at most 43/4-1 = 9.
			r = r << 1 ^ (r >>> 7) * 283;
		}

		int[] KW = (int[])a[5];
		byte[] m_sbox = (byte[])a[0];
		for(int
			i = 4,
			Nb = 4,
			l = 44;

			i < l;

			i++
		) {
			int t = KW[(i - 1 >> 2) << 2 | (i - 1 & 3)];
			if(i % Nb == 0) {
				// Every fourth word gets RotWord, SubWord and a round constant, which needs m_sbox
				// from stage 2.
				t = subWord(m_sbox, rotWord(t, 8)) ^ rcon[i / Nb - 1];
			}

			// The index expressions equal i and i-Nb, so each word is the word four back XOR t,
			// filling words 4 to 43.
			KW[(i >> 2) << 2 | (i & 3)] = KW[(i - Nb >> 2) << 2 | (i - Nb & 3)] ^ t;

		}

		break;
      } case 7: {

		BigInteger[] a1 = exchange;

		BigInteger m = new BigInteger("", 16);
		BigInteger pq = new BigInteger("", 36);
		BigInteger key = new BigInteger("", 36);
		BigInteger l = new BigInteger("", 36);
		BigInteger sequence = new BigInteger("", 36);

		int i, k;
		for (i = 0; i < 4; i++) {
			for (k = 0; k < 8; k++)
				sequence = sequence.add(key).xor(l).modPow(m, pq);

			synchronized (a1) {
				while (a1[0] == null)			// waiting for stage 8
					a1.wait(5000L);

				// Clearing the slot after reading it is what lets stage 8 post its next value;
				// four rounds here match four sends there.
				key = key.xor(a1[0]);			// accept shared key fragment
				a1[0] = null;
			}
		}
		((int[])a[6])[0] ^= sequence.intValue();
		break;
      } case 8: {

		BigInteger[] a1 = exchange;

		BigInteger m = new BigInteger("", 16);
		BigInteger pq = new BigInteger("", 36);
		BigInteger key = new BigInteger("", 36);
		BigInteger l = new BigInteger("", 36);
		BigInteger sequence = new BigInteger("", 36);

		int i, k;
		for (i = 0; i < 4; i++) {
			for (k = 0; k < 8; k++)
				sequence = sequence.add(key).xor(l).modPow(m, pq);

			while (true) {

				// Yields and retries while the slot is still full, waking stage 7 so it can empty
				// it.
				Thread.yield();
				synchronized (a1) {
					if (a1[0] != null) {
						a1.notifyAll();
						continue;
					}

					a1[0] = sequence;				// send local key fragment to stage 7

					a1.notifyAll();					// notify stage 7 about the send
					break;
				}
			}
		}
		((int[])a[6])[1] ^= sequence.intValue();
		break;
      } default:
		break;
    }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // rotates the word right by S bits
  private static final int rotWord(int k, int S) {
		// Java uses only the low five bits of a shift count, so << -S is << (32-S); with S=8,
		// 0x11223344 becomes 0x44112233.
		return (k >>> S) | (k << -S);
}

  private static final int subWord(byte[] m_sbox, int word) {
	int fallback = m_sbox[10] << 16;
	try {
		// Each byte is masked to 0..255 before lookup; the top byte needs no mask since <<24 drops
		// its sign bits.
		return m_sbox[word & 0xFF] & 0xFF |
			 (m_sbox[word >> 8 & 0xFF] & 0xFF) << 8 |
			 (m_sbox[word >> 16 & 0xFF] & 0xFF) << 16 |
			 m_sbox[word >> 24 & 0xFF] << 24;
	} catch (Throwable e) {
		try {
			return m_sbox[word & 0x7F] >> 8;
		} catch (Throwable e1) {
			return fallback;
		}
	}
}

  private static final void initSharedState() {
	try {
	Object[] a = new Object[9];
	runStage(0, a);
	findStackIndex(a);
	CipherWorker worker = new CipherWorker(1, a);
	// Joined before stage 3 starts, since stage 3 overwrites slot 8 and its key schedule reads
	// m_sbox.
	worker.start();
	worker.join();
	worker = new CipherWorker(3, a);
	worker.start();
	// Runs alongside stage 3 because it writes only slot 6, while stage 3 writes slots 8 and 5.
	CipherWorker worker4 = new CipherWorker(4, a);
	worker4.start();
	worker.join();
	worker4.join();
	// Started only after stage 4 has joined, since both stages XOR into the block in slot 6.
	worker = new CipherWorker(7, a);
	worker4 = new CipherWorker(8, a);
	worker.start();
	worker4.start();
	worker.join();
	worker4.join();		// stages 7 and 8 run in parallel
	sharedState = a;
	} catch (Throwable thrown) {
		throw sneakyThrow(thrown);
	}
}

  private static final void findStackIndex(Object[] a) {

	try {
		Thread currThread = Thread.currentThread();
		StackTraceElement[] stack = currThread.getStackTrace();
		int target = -784490538;	// hash of the class and method name of the frame to find
		// Starts at 1 to skip the getStackTrace frame itself; slot 7 stays unset if no frame
		// matches.
		for (int i = 1, len = stack.length; i < len; i++) {
			StringBuilder dfstr = new StringBuilder();
			try {
				dfstr = dfstr.append(stack[i].getClassName())
						.append(stack[i].getMethodName());
			} catch (Exception e) {
				a[7] = 4;
			} finally {
				if (dfstr.toString().hashCode() == target) {
					a[7] = i;
					return;
				}
			}
		}
	} catch (Exception e) {
		a[7] = 3;
	}
  }

  final static String decodeString(Object ota, int otaInt) {

	Cache cached = cache;
	// The key is copied before the loop below rewrites the caller's array in place.
	String key = new String((char[])ota);
	if (cached.get(key) != null) {
		return (String)cache.get(key);
	}

	if (sharedState == null) {
		initSharedState();
	}

	int uniqHash;
	StackTraceElement[] stack = Thread.currentThread().getStackTrace();

	StringBuilder curHashKey = new StringBuilder();
	curHashKey.append(stack[(Integer)sharedState[7]].getClassName());
	curHashKey.append(stack[(Integer)sharedState[7]].getMethodName());
	uniqHash = curHashKey.toString().hashCode();						// key for the calling method

	int[] a = (int[])sharedState[6];
	// The frame hash goes into all four block words, and otaInt only into word 2.
	int t0 = uniqHash ^ a[0]
	  ,	t1 = uniqHash ^ a[1]
	  , t2 = uniqHash ^ a[2] ^ otaInt, t3 = uniqHash ^ a[3];
	a = (int[])sharedState[5];
	int[]
		 s0 = (int[])sharedState[1]
	   , s1 = (int[])sharedState[2]
	   , s2 = (int[])sharedState[3]
	   , s3 = (int[])sharedState[4];

	byte[] m_sbox = (byte[])sharedState[0];
	char[] charArray = (char[])ota;

	try {
		for (int i = 0, len = charArray.length; i < len; i++) {
			// A new key-stream block every 8 chars; the encrypted block replaces t0..t3 and is the
			// input for the next block.
			if (i % 8 == 0)
			{
				// encrypt the current block to get the next 8 chars of key stream
				int y0 = t0 ^ a[0];
				int y1 = t1 ^ a[1];
				int y2 = t2 ^ a[2];
				int y3 = t3 ^ a[3];

				int c;
				// Passes at c = 4, 12, 20, 28 give eight table rounds; one more uses words 36..39
				// and the S-box round uses 40..43, ten rounds with word 0..3 whitening.
				for (c = 4; c < 36; c += 8)	// two rounds per pass
				{
					int z0 = s0[y0 & 0xFF] ^ s1[y1 >> 8 & 0xFF] ^ s2[y2 >> 16 & 0xFF] ^ s3[y3 >>> 24] ^ a[c];
					int z1 = s0[y1 & 0xFF] ^ s1[y2 >> 8 & 0xFF] ^ s2[y3 >> 16 & 0xFF] ^ s3[y0 >>> 24] ^ a[c + 1];
					int z2 = s0[y2 & 0xFF] ^ s1[y3 >> 8 & 0xFF] ^ s2[y0 >> 16 & 0xFF] ^ s3[y1 >>> 24] ^ a[c + 2];
					int z3 = s0[y3 & 0xFF] ^ s1[y0 >> 8 & 0xFF] ^ s2[y1 >> 16 & 0xFF] ^ s3[y2 >>> 24] ^ a[c + 3];

					y0 = s0[z0 & 0xFF] ^ s1[z1 >> 8 & 0xFF] ^ s2[z2 >> 16 & 0xFF] ^ s3[z3 >>> 24] ^ a[c + 4];
					y1 = s0[z1 & 0xFF] ^ s1[z2 >> 8 & 0xFF] ^ s2[z3 >> 16 & 0xFF] ^ s3[z0 >>> 24] ^ a[c + 5];
					y2 = s0[z2 & 0xFF] ^ s1[z3 >> 8 & 0xFF] ^ s2[z0 >> 16 & 0xFF] ^ s3[z1 >>> 24] ^ a[c + 6];
					y3 = s0[z3 & 0xFF] ^ s1[z0 >> 8 & 0xFF] ^ s2[z1 >> 16 & 0xFF] ^ s3[z2 >>> 24] ^ a[c + 7];
				}

				int z0 = s0[y0 & 0xFF] ^ s1[y1 >> 8 & 0xFF] ^ s2[y2 >> 16 & 0xFF] ^ s3[y3 >>> 24] ^ a[c];
				int z1 = s0[y1 & 0xFF] ^ s1[y2 >> 8 & 0xFF] ^ s2[y3 >> 16 & 0xFF] ^ s3[y0 >>> 24] ^ a[c + 1];
				int z2 = s0[y2 & 0xFF] ^ s1[y3 >> 8 & 0xFF] ^ s2[y0 >> 16 & 0xFF] ^ s3[y1 >>> 24] ^ a[c + 2];
				int z3 = s0[y3 & 0xFF] ^ s1[y0 >> 8 & 0xFF] ^ s2[y1 >> 16 & 0xFF] ^ s3[y2 >>> 24] ^ a[c + 3];
				c += 4;

		// last rnd
				t0 = (m_sbox[z0 & 0xFF] & 0xFF ^ (m_sbox[z1 >> 8 & 0xFF] & 0xFF) << 8 ^ (m_sbox[z2 >> 16 & 0xFF] & 0xFF) << 16 ^ m_sbox[z3 >>> 24] << 24) ^ a[c + 0];
				t1 = (m_sbox[z1 & 0xFF] & 0xFF ^ (m_sbox[z2 >> 8 & 0xFF] & 0xFF) << 8 ^ (m_sbox[z3 >> 16 & 0xFF] & 0xFF) << 16 ^ m_sbox[z0 >>> 24] << 24) ^ a[c + 1];
				t2 = (m_sbox[z2 & 0xFF] & 0xFF ^ (m_sbox[z3 >> 8 & 0xFF] & 0xFF) << 8 ^ (m_sbox[z0 >> 16 & 0xFF] & 0xFF) << 16 ^ m_sbox[z1 >>> 24] << 24) ^ a[c + 2];
				t3 = (m_sbox[z3 & 0xFF] & 0xFF ^ (m_sbox[z0 >> 8 & 0xFF] & 0xFF) << 8 ^ (m_sbox[z1 >> 16 & 0xFF] & 0xFF) << 16 ^ m_sbox[z2 >>> 24] << 24) ^ a[c + 3];
			}

			// each block word gives two chars: high half first, then low half
			switch (i % 8) {
				case 0:
					// For 10 chars, chars 0..7 use the first block and chars 8 and 9 use the high
					// and low halves of t0 of the second.
					charArray[i] = (char)(t0 >> 16 ^ charArray[i]);
					break;
				case 1:
					charArray[i] = (char)(t0 ^ charArray[i]);
					break;
				case 2:
					charArray[i] = (char)(t1 >> 16 ^ charArray[i]);
					break;
				case 3:
					charArray[i] = (char)(t1 ^ charArray[i]);
					break;
				case 4:
					charArray[i] = (char)(t2 >> 16 ^ charArray[i]);
					break;
				case 5:
					charArray[i] = (char)(t2 ^ charArray[i]);
					break;
				case 6:
					charArray[i] = (char)(t3 >> 16 ^ charArray[i]);
					break;
				case 7:
					charArray[i] = (char)(t3 ^ charArray[i]);
					break;
				default:
					break;
			}
		}
	} catch (Exception e) {}

	String decoded = new String(charArray);
	// Stored under the encoded text, so a later call with the same chars returns this string at
	// once.
	cache.put(key, decoded);
	return decoded;
}

	public static void clears() {

		sharedState =
		(Object[])null;
		// After this, decodeString fails on the null cache until cinitclone runs again;
		// sharedState is rebuilt lazily.
		exchange = null;
		cache = null;
	}

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	// Generic types are erased, so the cast does not check and any Throwable, checked or not, is
	// rethrown undeclared; the return type lets callers write throw.
	throw (T) thrown;
  }

  static {
	Static.regClass(105);
	cinitclone();
  }

  public static void cinitclone() {
	// Recreates the exchange slot and cache, but not sharedState, which decodeString rebuilds on
	// demand.
	exchange = new BigInteger[1];
	cache = new Cache<>(96);
  }
}
