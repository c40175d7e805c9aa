// Stands in for libGDX's native BufferUtils code (libgdx.so), which has no build for Arm: plain Java buffers.
package com.talriza.doodle.device;

import com.badlogic.gdx.utils.BufferUtils;
import java.nio.*;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BufferUtils.class)
public class ShadowBufferUtils {
	/**
	 * Plain direct buffer in native order; libGDX allocates this through its native code.
	 */
	@Implementation protected static ByteBuffer newDisposableByteBuffer (int n) { return ByteBuffer.allocateDirect(n).order(ByteOrder.nativeOrder()); }
	/**
	 * Frees nothing, unlike libGDX, which releases the native memory; the buffer is left to the
	 * garbage collector.
	 */
	@Implementation protected static void freeMemory (ByteBuffer b) {}
	/**
	 * Always 0, where libGDX returns the buffer's native address.
	 */
	@Implementation protected static long getBufferAddress (Buffer b) { return 0; }
	@Implementation protected static void clear (ByteBuffer b, int n) { ByteBuffer d = at(b, 0, b); for (int i = 0; i < n; i++) d.put((byte)0); }
	@Implementation protected static void copyJni (float[] s, Buffer d, int n, int off) { put(s, off, d, 0, n); }
	@Implementation protected static void copyJni (byte[] s, int so, Buffer d, int dOff, int n) { put(s, so, d, dOff, n); }
	@Implementation protected static void copyJni (char[] s, int so, Buffer d, int dOff, int n) { put(s, so, d, dOff, n >> 1); }
	@Implementation protected static void copyJni (short[] s, int so, Buffer d, int dOff, int n) { put(s, so, d, dOff, n >> 1); }
	@Implementation protected static void copyJni (int[] s, int so, Buffer d, int dOff, int n) { put(s, so, d, dOff, n >> 2); }
	@Implementation protected static void copyJni (long[] s, int so, Buffer d, int dOff, int n) { put(s, so, d, dOff, n >> 3); }
	@Implementation protected static void copyJni (float[] s, int so, Buffer d, int dOff, int n) { put(s, so, d, dOff, n >> 2); }
	@Implementation protected static void copyJni (double[] s, int so, Buffer d, int dOff, int n) { put(s, so, d, dOff, n >> 3); }
	@Implementation protected static void copyJni (Buffer s, int sOff, Buffer d, int dOff, int n) {
		Buffer src = at(s, sOff, s);
		src.limit(src.position() + n / size(s));
		Buffer dst = at(d, dOff, s);
		if (src instanceof ByteBuffer) ((ByteBuffer)dst).put((ByteBuffer)src);
		else if (src instanceof ShortBuffer) ((ShortBuffer)dst).put((ShortBuffer)src);
		else if (src instanceof CharBuffer) ((CharBuffer)dst).put((CharBuffer)src);
		else if (src instanceof IntBuffer) ((IntBuffer)dst).put((IntBuffer)src);
		else if (src instanceof LongBuffer) ((LongBuffer)dst).put((LongBuffer)src);
		else if (src instanceof FloatBuffer) ((FloatBuffer)dst).put((FloatBuffer)src);
		else ((DoubleBuffer)dst).put((DoubleBuffer)src);
	}

	static int size (Buffer b) {
		return b instanceof ByteBuffer ? 1 : b instanceof ShortBuffer || b instanceof CharBuffer ? 2
			: b instanceof IntBuffer || b instanceof FloatBuffer ? 4 : 8;
	}

	/** A view of b with its limit cleared, at byte offset off, holding elements of like's type. */
	@SuppressWarnings("unchecked")
	static <T extends Buffer> T at (Buffer b, int off, Buffer like) {
		if (!(b instanceof ByteBuffer)) return (T)b.duplicate().clear().position(off / size(b));
		ByteBuffer d = ((ByteBuffer)b.duplicate().clear().position(off)).slice().order(ByteOrder.nativeOrder());
		Buffer v = like instanceof ByteBuffer ? d : like instanceof ShortBuffer ? d.asShortBuffer() : like instanceof CharBuffer
			? d.asCharBuffer() : like instanceof IntBuffer ? d.asIntBuffer() : like instanceof LongBuffer ? d.asLongBuffer()
			: like instanceof FloatBuffer ? d.asFloatBuffer() : d.asDoubleBuffer();
		return (T)v;
	}

	static void put (Object s, int so, Buffer d, int dOff, int n) {
		if (s instanceof byte[]) ((ByteBuffer)at(d, dOff, ByteBuffer.allocate(0))).put((byte[])s, so, n);
		else if (s instanceof char[]) ((CharBuffer)at(d, dOff, CharBuffer.allocate(0))).put((char[])s, so, n);
		else if (s instanceof short[]) ((ShortBuffer)at(d, dOff, ShortBuffer.allocate(0))).put((short[])s, so, n);
		else if (s instanceof int[]) ((IntBuffer)at(d, dOff, IntBuffer.allocate(0))).put((int[])s, so, n);
		else if (s instanceof long[]) ((LongBuffer)at(d, dOff, LongBuffer.allocate(0))).put((long[])s, so, n);
		else if (s instanceof float[]) ((FloatBuffer)at(d, dOff, FloatBuffer.allocate(0))).put((float[])s, so, n);
		else ((DoubleBuffer)at(d, dOff, DoubleBuffer.allocate(0))).put((double[])s, so, n);
	}
}
