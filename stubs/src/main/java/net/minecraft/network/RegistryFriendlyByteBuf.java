// Stand-in for Minecraft's RegistryFriendlyByteBuf: a small byte buffer with VarInt writing and reading.
package net.minecraft.network;

public final class RegistryFriendlyByteBuf {
    private final byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    /** Seven bits a byte, low bits first; the high bit says another byte follows. */
    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            bytes[writerIndex++] = (byte) (value & 0x7F | 0x80);
            value >>>= 7;
        }
        bytes[writerIndex++] = (byte) value;
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte next = bytes[readerIndex++];
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                return value;
            }
        }
    }
}
