// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.nio.*;
import java.nio.charset.*;

public class RegistryFriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int readerIndex;

    public void writeVarInt(int value) {
        // Writes a fixed four bytes; Minecraft's VarInt takes one to five, by value.
        bytes.putInt(value);
    }

    public int readVarInt() {
        readerIndex += Integer.BYTES;
        return bytes.getInt(readerIndex - Integer.BYTES);
    }

    public void writeUtf(String value) {
        byte[] encoded = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(encoded.length);
        bytes.put(encoded);
    }

    public String readUtf() {
        int length = readVarInt();
        readerIndex += length;
        return new String(bytes.array(), readerIndex - length, length, StandardCharsets.UTF_8);
    }
}
