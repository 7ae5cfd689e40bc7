/*
 * Decrypts char arrays with a keystream built from AES-style round tables, and caches each result
 * under its encrypted text. On first use, initTables runs the table-building stages of runStage,
 * some on separate CipherThread instances that share one Object[] slot array, and joins every
 * thread before publishing the array in tables. The slots hold the S-box (0), four word tables
 * (1–4), the expanded key (5), the initial block (6), a stack-frame index (7) and scratch data
 * (8). Stages 7 and 8 run at the same time and pass values to each other through the one-element
 * exchange array. decryptString mixes a hash of the calling frame's class and method name into the
 * initial block before generating the keystream.
 */
package ixtatec.microedition.crypto;

import java.math.BigInteger;

import util.cache.Cache;

import unnamed.Static;

public class CipherThread extends Thread {


   /**
    * The runStage case this thread runs. It is fixed at construction.
    */
   private final int stage;
   /**
    * Slot array shared by every thread that initTables starts; each stage reads and writes fixed
    * indices in it.
    */
   private final Object[] state;
   /**
    * Null until initTables finishes. It is volatile, so a thread that reads it non-null also sees
    * the slots filled before the assignment.
    */
   private static volatile Object[] tables = null;
   /**
    * One-element handoff between stages 7 and 8, where null means empty; its monitor guards the
    * slot.
    */
   private static BigInteger[] exchange;
   /**
    * Results of decryptString keyed by encrypted text, so a repeat call can skip the keystream.
    */
   private static volatile Cache cache = null;
   
   CipherThread(int index, Object[] var) {
	   stage = index;
	   state = var;
   }

   @Override
   public void run() {
		runStage(stage, state);
   }
   
  /**
   * Runs one initialization step on the slot array. Stages 1, 3 and 5 recurse into the next step
   * on the same thread (1→2, 3→5→6), so a thread started at 1 or 3 covers its whole chain.
   */
  private static final void runStage(int stage, Object arg) {

	  Object[] v = (Object[])arg;
	  
			  switch (stage) {
			  case 0:
				  // Initialize tables
				  v[0] = new byte[256]; // sbox
				  v[1] = new int[256]; // t0
				  v[2] = new int[256]; // t1
				  v[3] = new int[256]; // t2
				  v[4] = new int[256]; // t3
				  break;
			  case 1: {
					// Compute power table of the generator 3
				  int[] pow = new int[256];		// 3^i
					int powi = 1;
					for (int i = 0; i < 256; i++) {
						pow[i] = powi;
						// Multiplies by 3 in GF(2^8): powi ^ 2·powi, with 283 (0x11B) XORed in
						// when bit 7 shifts out; the sequence runs 1, 3, 5, 15, 17, …
						powi ^= (powi << 1) ^ ((powi >>> 7) * 283);
					}
					// Slot 8 is scratch: it carries this table to stage 2, and stage 3 later
					// overwrites it after this thread has been joined.
					v[8] = pow;
					runStage(2, v);
					break;
			  }
			  case 2: {
					// Compute sbox
					byte[] sbox = (byte[])v[0];
					// Zero is not a power of 3, so the loop below never reaches index 0.
					sbox[0] = 0x63;
					int[] pow = (int[])v[8];
					int t;

					// pow[x] covers each nonzero byte once, and pow[255-x] is its inverse because
					// 3^255 = 1.
					for (int x = 0; x < 0xff; x++) {
						t = pow[0xff - x];
						t |= t << 8;
						// Copying t into bits 8–15 turns the shifts into bit rotations for the
						// affine step, and the byte cast drops the high bits. Example: the inverse
						// of 1 is 1, t = 0x0101, and XOR with 0x10, 0x08, 0x04, 0x02 and 0x63
						// gives 0x017C, so sbox[1] = 0x7C.
						t^= (t>>4) ^ (t>>5) ^ (t>>6) ^ (t>>7) ^ 0x63;
						sbox[pow[x]] = (byte)t;
					}

					// Compute word tables
					int[] t0 = (int[])v[1];
					int[] t1 = (int[])v[2];
					int[] t2 = (int[])v[3];
					int[] t3 = (int[])v[4];
					for (int x = 0; x < 256; x++) {
						int s = sbox[x] & 0xff;
						// t = 2·s in GF(2^8).
						t = s << 1 ^ (s >>> 7) * 283;
						// Packs one mixed column: 3·s in the top byte, s in the two middle bytes
						// and 2·s in the low byte.
						t = (s ^ t) << 24 ^ s << 16 ^ s << 8 ^ t;
						t &= 0xffffffff;
						t0[x] = t;
						// Java masks shift counts to five bits, so t >>> -8 equals t >>> 24; t1 to
						// t3 are t0 rotated left by 8, 16 and 24 bits.
						t1[x] = (t << 8) | (t >>> -8);
						t2[x] = (t << 16) | (t >>> -16);
						t3[x] = (t << 24) | (t >>> -24);
					}
					break;
			  }
			  case 3: {
					// Byte view of the first stored string
					char[] key1 = "".toCharArray();
					byte[] keyBytes1 = new byte[key1.length * 2];
					for (int i = 0; i < key1.length; i++) {
						// Each char becomes two bytes with the low byte first, so 0x4142 gives
						// 0x42, 0x41.
						keyBytes1[i * 2] = (byte)(key1[i] & 0xff);
						keyBytes1[i * 2 + 1] = (byte)((key1[i] & 0xff00) >> 8);
					}

					// Byte view of the second stored string, used as index source
					char[] key2 = "".toCharArray();
					byte[] keyBytes2 = new byte[key2.length * 2];
					for (int i = 0; i < key2.length; i++) {
						keyBytes2[i * 2] = (byte)(key2[i] & 0xff);
						keyBytes2[i * 2 + 1] = (byte)((key2[i] & 0xff00) >> 8);
					}

					// Each key byte comes from keyBytes1 at a position read unsigned from
					// keyBytes2, whose offsets go up to 240. An exception among bytes 0–7 is
					// swallowed and leaves the rest of those bytes at zero. Bytes 8–15 are in the
					// finally block, so they are assigned either way.
					byte[] key = new byte[16];		// Put keys together
					try {
						key[0] = keyBytes1[keyBytes2[153] & 0xff] ;
						key[1] = keyBytes1[keyBytes2[15] & 0xff];
						key[2] = keyBytes1[keyBytes2[27] & 0xff];
						key[3] = keyBytes1[keyBytes2[32] & 0xff];
						key[4] = keyBytes1[keyBytes2[164] & 0xff];
						key[5] = keyBytes1[keyBytes2[240] & 0xff];
						key[6] = keyBytes1[keyBytes2[53] & 0xff];
						key[7] = keyBytes1[keyBytes2[73] & 0xff];
					} catch (Exception e) {
					} finally {
						key[8] = keyBytes1[keyBytes2[170] & 0xff];
						key[9] = keyBytes1[keyBytes2[85] & 0xff];
						key[10] = keyBytes1[keyBytes2[201] & 0xff];
						key[11] = keyBytes1[keyBytes2[12] & 0xff];
						key[12] = keyBytes1[keyBytes2[237] & 0xff];
						key[13] = keyBytes1[keyBytes2[7] & 0xff];
						key[14] = keyBytes1[keyBytes2[218] & 0xff];
						key[15] = keyBytes1[keyBytes2[206] & 0xff];
					}
					v[8] = key;

					runStage(5, v);
					break;
			  }
			  case 4: {
					// Initial block, XORed with a time-derived bit

					int[] secretInt = {-2114765033, 1779428124, -1351338248, 749888577};

					// Calculate XOR key
					long time = System.currentTimeMillis();
					long ts = Long.MAX_VALUE - time;
					long ts4 = ts >> 63;
					// For any non-negative clock reading, ts is non-negative, so ts >> 63 is 0 and
					// word 2 stays as written.
					long ts31 = ts4 & 1L;

					// XOR secretInt
					secretInt[2] = secretInt[2] ^ (int)ts31;
					// Stage 7 later XORs word 0 of this block and stage 8 XORs word 1.
					v[6] = secretInt;
					break;
			  }
			  case 5: {
					// Load the 128-bit key into the first four words
					byte[] keyBytes = (byte[])v[8];
					int[] w = new int[44];	// 11 round keys of 4 words each
					int n = 0;

					// Build key
					try {
						for (int i = 0; i < 16; i += 4) {
							// (n >> 2) * 4 + (n & 3) equals n, so the words fill w[0..3]. Bytes
							// are little-endian (01 02 03 04 gives 0x04030201), and the sign bits
							// of byte i+3 shift out.
							w[(n >> 2) * 4 + (n & 3)] = (keyBytes[i] & 0xff) |
									(keyBytes[i + 1] & 0xff) << 8 |
									(keyBytes[i + 2] & 0xff) << 16 |
									(int)(keyBytes[i + 3]) << 24;
							n++;
						}
					} catch (Exception e) {
					}
					v[5] = w;
					// Stage 6 reads the S-box that stage 2 filled, and that thread has been joined
					// before stage 3 starts.
					runStage(6, v);
					break;
			  }
			  case 6: {
					// Generate rcon number array
					int[] rcon = new int[30];
					int rconi = 1;
					// Doubling in GF(2^8) gives 1, 2, 4, …, 0x80, 0x1B, 0x36. Only entries 0–9 are
					// read, because i/4-1 reaches at most 9.
					for (int i = 0; i < 30; i++) {
						rcon[i] = rconi;
						rconi = rconi << 1 ^ (rconi >>> 7) * 283;
					}

					int[] w = (int[])(v[5]);
					// Expand the key
					int limit = 44;
					byte[] sbox = (byte[])(v[0]);
					for (int i = 4; i < limit; i++) {
						int tt = w[((i-1) >> 2) * 4 + ((i-1) & 3)];
						if (i % 4 == 0) {
							// On these little-endian words, rotating right by 8 moves byte 1 into
							// byte 0. The round constant then lands in the low byte.
							tt = subWord(sbox, rotateRight(tt, 8)) ^ rcon[i / 4 - 1];
						}
						// The index formulas reduce to i and i-4, giving w[i] = w[i-4] ^ tt.
						w[(i >> 2) * 4 + (i & 3)] = w[((i - 4) >> 2) * 4 + ((i - 4) & 3)] ^ tt;
					}
					break;
			  }
			  case 7: {
					// Consumer side: hash rounds, then take each value stage 8 puts in the shared slot
					BigInteger[] tab = exchange;
					BigInteger d = new BigInteger("", 16);
					BigInteger n_ = new BigInteger("", 36);
					BigInteger m_ = new BigInteger("", 36);
					BigInteger mask = new BigInteger("", 36);
					BigInteger zh = new BigInteger("", 36);
					for (int i = 0; i < 4; i++) {
						for (int ii = 0; ii < 8; ii++) {
								// Each pass applies zh = ((zh + m_) xor mask)^d mod n_ eight
								// times.
								zh = zh.add(m_).xor(mask).modPow(d, n_);
						}
						synchronized (tab) {						
							// The loop rechecks after every wakeup, and the 5000 ms timeout makes
							// it recheck even when no notify arrives.
							while (tab[0] == null) {
								try {
									tab.wait(5000);
								} catch (InterruptedException e) {
									throw sneakyThrow(e);
								}
							}
							m_ = m_.xor(tab[0]);
							// Emptying the slot lets stage 8 post its next value. Four passes take
							// four values, which matches stage 8's four posts.
							tab[0] = null;
						}
					}
					// Low 32 bits of the final hash.
					int newkey = zh.intValue();
					int[] key1_ = (int[])(v[6]);
					key1_[0] = key1_[0] ^ newkey;
					break;
			  }
			  case 8: {
					// Producer side: hash rounds, then put each result into the shared slot once it is free
					BigInteger[] tab_ = exchange;
					BigInteger d_ = new BigInteger("", 16);
					BigInteger n_2 = new BigInteger("", 36);
					BigInteger m_2 = new BigInteger("", 36);
					BigInteger mask2 = new BigInteger("", 36);
					BigInteger zh2 = new BigInteger("", 36);
					for (int i = 0; i < 4; i++) {
						for (int ii = 0; ii < 8; ii++) {
								zh2 = zh2.add(m_2).xor(mask2).modPow(d_, n_2);
						}
						// Stage 8 yields and retries until the slot is empty. notifyAll runs on
						// both branches so that stage 7 wakes whether or not the value was posted.
						while (true) {
							Thread.yield();
							synchronized (tab_) {
								if (tab_[0] == null) {
									tab_[0] = zh2;
									tab_.notifyAll();
									break;
								} else {
									tab_.notifyAll();
								}
							}
						}
					}
					int newkey2 = zh2.intValue();
					int[] key2_ = (int[])(v[6]);
					key2_[1] = key2_[1] ^ newkey2;
					break;
			  }
			  default:
				  }
  }
  
  private static final int rotateRight(int h, int i) {
		// h << -i equals h << (32 - i), so 0xAABBCCDD rotated by 8 gives 0xDDAABBCC.
		return h >>> i | h << -i;
	}
  
  private static final int subWord(byte[] sbox, int w) {
		try {
			// Applies the S-box to each byte in place. The top byte needs no mask because its sign
			// bits shift out.
			return sbox[(w & 0xff)] & 0xff |
					(sbox[((w >> 8) & 0xff)] & 0xff) << 8 |
					(sbox[((w >> 16) & 0xff)] & 0xff) << 16 |
					sbox[((w >> 24) & 0xff)] << 24;
		} catch (Throwable e) {
			try {
				return sbox[(w & 0x7f)] >> 8;
			} catch (Throwable e2) {
				return sbox[10] << 16;
			}
		}
  }
 
			  
			  private static final void initTables() {
					// Create tables

					Object[] v = new Object[9];
					
					// Stage 0 must run first: stages 2 and 6 fill or read the arrays it allocates.
					runStage(0, v);
					// The frame index is measured on the calling thread, and decryptString reuses
					// it against its own stack trace.
					checkStack(v);

					// Calculate tables in new threads
					CipherThread myThread1 = new CipherThread(1, v);
					myThread1.start();
					try {
						myThread1.join();
					} catch (InterruptedException e) {
						throw sneakyThrow(e);
					}

					// Derive and expand the key
					CipherThread myThread4 = new CipherThread(3, v);
					// Stages 3 and 4 can overlap because they write different slots (8 and 5,
					// versus 6).
					myThread4.start();

					// Prepare the initial block
					CipherThread myThread2 = new CipherThread(4, v);
					myThread2.start();

					try {
						myThread4.join();
					} catch (InterruptedException e) {
						throw sneakyThrow(e);
					}

					try {
						myThread2.join();
					} catch (InterruptedException e) {
						throw sneakyThrow(e);
					}

					CipherThread myThread31 = new CipherThread(7, v);
					CipherThread myThread32 = new CipherThread(8, v);
					// Stages 7 and 8 must run together, since each waits on the other's handoff,
					// and both need slot 6 from stage 4.
					myThread31.start();
					myThread32.start();
					try {
						myThread31.join();
					} catch (InterruptedException e) {
						throw sneakyThrow(e);
					}
					try {
						myThread32.join();
					} catch (InterruptedException e) {
						throw sneakyThrow(e);
					}

					tables = v;
			  }
			  
			  // Stores in v[7] the index of the first stack frame whose class and method name hash to the signature
			  static private final void checkStack(Object[] v) {
					try {
						StackTraceElement[] el = Thread.currentThread().getStackTrace();
						StringBuilder sb;
						String sign = "355032396";
						
						for (int ii = 1, len = el.length; ii < len; ii++) {
							sb = new StringBuilder();
							try {
								sb.append(el[ii].getClassName()).append(el[ii].getMethodName());
							} catch (Exception e3) {
								v[7] = 4;
							} finally {
								// The check sits in finally, so it runs even after a failed
								// append. The first match returns. If nothing matches, v[7] keeps
								// any failure marker.
								if (("" + sb.toString().hashCode()).equals(sign)) {
									v[7] = ii;
									return;
								}
							}
					}
					} catch (Exception e) {
						// Marks failure of the whole scan.
						v[7] = 3;
					}
			  }
			

  public static final String decryptString(Object encryptedStr, int xor) {
		// The cache key is built before the chars are decrypted in place, so it holds the
		// encrypted text.
		String key = new String((char[])encryptedStr);
		if (cache.get(key) != null) {
			return (String)cache.get(key);
		}
		if (tables == null) {
			initTables();
		}
		StackTraceElement[] el = Thread.currentThread().getStackTrace();
		// Because of this hash, the same encrypted text decrypts differently from different
		// calling methods.
		int s = (el[(Integer)tables[7]].getClassName() + el[(Integer)tables[7]].getMethodName()).hashCode();

		// Initial block, bound to the calling method
		int[] iv = (int[])tables[6];

		int s0 = s ^ iv[0];
		int s1 = s ^ iv[1];
		int s2 = s ^ iv[2] ^ xor;
		int s3 = s ^ iv[3];

		// Expanded key
		int w[] = (int[])tables[5];

		// Tables used for the last round
		byte[] sbox = (byte[])tables[0];

		// Word tables
		int[] t0 = (int[])tables[1];
		int[] t1 = (int[])tables[2];
		int[] t2 = (int[])tables[3];
		int[] t3 = (int[])tables[4];

		char[] chars = (char[])encryptedStr;
		try {

			for (int i = 0, lim = chars.length; i < lim; i++) {
				// Output feedback: every 8 chars, the previous state is encrypted to give the next
				// 128-bit block. The first block encrypts the initial state.
				if (i % 8 == 0) {
					// Next keystream block: encrypt the previous one
					s0 ^= w[0];
					s1 ^= w[1];
					s2 ^= w[2];
					s3 ^= w[3];

					// Rijndael encryption with a 128 bit key; each block covers 8 chars
					int t0_, t1_, t2_, t3_, r = w.length / 4 - 2;
					for (int round = 1; round < r; round++) {
						t0_ =	t0 [ s0        & 0xff] ^
								t1 [(s1 >>  8) & 0xff] ^
								t2 [(s2 >> 16) & 0xff] ^
								t3 [ s3 >>> 24       ] ^
								w[4 * round + 0];
						t1_ =	t0 [ s1        & 0xff] ^
								t1 [(s2 >>  8) & 0xff] ^
								t2 [(s3 >> 16) & 0xff] ^
								t3 [ s0 >>> 24       ] ^
								w[4 * round + 1];
						t2_ =	t0 [ s2        & 0xff] ^
								t1 [(s3 >>  8) & 0xff] ^
								t2 [(s0 >> 16) & 0xff] ^
								t3 [ s1 >>> 24       ] ^
								w[4 * round + 2];
						t3_ =	t0 [ s3        & 0xff] ^
								t1 [(s0 >>  8) & 0xff] ^
								t2 [(s1 >> 16) & 0xff] ^
								t3 [ s2 >>> 24       ] ^
								w[4 * round + 3];

						// Update state
						s0 = t0_;
						s1 = t1_;
						s2 = t2_;
						s3 = t3_;
					}

					t0_ =	t0 [ s0        & 0xff] ^
							t1 [(s1 >>  8) & 0xff] ^
							t2 [(s2 >> 16) & 0xff] ^
							t3 [ s3 >>> 24       ] ^
							w[4 * r + 0];
					t1_ =	t0 [ s1        & 0xff] ^
							t1 [(s2 >>  8) & 0xff] ^
							t2 [(s3 >> 16) & 0xff] ^
							t3 [ s0 >>> 24       ] ^
							w[4 * r + 1];
					t2_ =	t0 [ s2        & 0xff] ^
							t1 [(s3 >>  8) & 0xff] ^
							t2 [(s0 >> 16) & 0xff] ^
							t3 [ s1 >>> 24       ] ^
							w[4 * r + 2];
					t3_ =	t0 [ s3        & 0xff] ^
							t1 [(s0 >>  8) & 0xff] ^
							t2 [(s1 >> 16) & 0xff] ^
							t3 [ s2 >>> 24       ] ^
							w[4 * r + 3];

					s0 = (sbox[t0_ & 0xff] & 0xff) ^
							((sbox[(t1_ >>> 8) & 0xff] & 0xff) << 8) ^
							((sbox[(t2_ >> 16) & 0xff] & 0xff) << 16) ^
							(sbox[t3_ >>> 24] << 24) ^
							w[4 * (r + 1) + 0];
					s1 = (sbox[t1_ & 0xff] & 0xff) ^
							((sbox[(t2_ >>> 8) & 0xff] & 0xff) << 8) ^
							((sbox[(t3_ >> 16) & 0xff] & 0xff) << 16) ^
							(sbox[t0_ >>> 24] << 24) ^
							w[4 * (r + 1) + 1];
					s2 = (sbox[t2_ & 0xff] & 0xff) ^
							((sbox[(t3_ >>> 8) & 0xff] & 0xff) << 8) ^
							((sbox[(t0_ >> 16) & 0xff] & 0xff) << 16) ^
							(sbox[t1_ >>> 24] << 24) ^
							w[4 * (r + 1) + 2];
					s3 = (sbox[t3_ & 0xff] & 0xff) ^
							((sbox[(t0_ >>> 8) & 0xff] & 0xff) << 8) ^
							((sbox[(t1_ >> 16) & 0xff] & 0xff) << 16) ^
							(sbox[t2_ >>> 24] << 24) ^
							w[4 * (r + 1) + 3];
				}

				try {
					// Chars 2k and 2k+1 of a block take the high and low 16 bits of word k. For
					// example, i = 9 takes the low half of s0 in the second block.
					switch (i % 8) {
						case 0:
							chars[i] = (char)((s0 >> 16) ^ chars[i]);
							break;
						case 1:
							chars[i] = (char)(s0 ^ chars[i]);
							break;
						case 2:
							chars[i] = (char)((s1 >> 16) ^ chars[i]);
							break;
						case 3:
							chars[i] = (char)(s1 ^ chars[i]);
							break;
						case 4:
							chars[i] = (char)((s2 >> 16) ^ chars[i]);
							break;
						case 5:
							chars[i] = (char)(s2 ^ chars[i]);
							break;
						case 6:
							chars[i] = (char)((s3 >> 16) ^ chars[i]);
							break;
						case 7:
							chars[i] = (char)(s3 ^ chars[i]);
							break;
					}
				} catch (Exception e) {
				}
			}

		} catch (Exception e) { }
		String dec = new String(chars);
		
		cache.put(key, dec);
		
		return dec;
	}

	/**
	 * decryptString looks up the cache before anything else, so cinitclone must run again before
	 * the next call. With tables null, that call rebuilds the tables.
	 */
	public static void clears() {
		tables = null;
		exchange = null;
		cache = null;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

static {
	Static.regClass(108);
	cinitclone();
}

/**
 * Called from the static initializer, and the only path shown that refills the fields clears
 * empties.
 */
public static void cinitclone() {
	exchange = new BigInteger[1];
	cache = new Cache<>(96);
}
}
