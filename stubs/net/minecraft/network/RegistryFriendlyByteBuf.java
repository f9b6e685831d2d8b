// Stand-in for the host (Minecraft 26.3): a packet's byte buffer.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private final DataInputStream in;

    public RegistryFriendlyByteBuf() {
        // Reads then throw NullPointerException; the game's buffer reads back what it wrote.
        this.in = null;
    }

    public RegistryFriendlyByteBuf(byte[] data) {
        this.in = new DataInputStream(new ByteArrayInputStream(data));
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    public void writeBoolean(boolean value) {
        io(() -> {
            out.writeBoolean(value);
            return null;
        });
    }

    public void writeLong(long value) {
        io(() -> {
            out.writeLong(value);
            return null;
        });
    }

    public void writeUtf(String value) {
        io(() -> {
            // Modified UTF-8 with a two-byte length, unlike the game's VarInt-prefixed UTF-8.
            out.writeUTF(value);
            return null;
        });
    }

    public boolean readBoolean() {
        return io(in::readBoolean);
    }

    public long readLong() {
        return io(in::readLong);
    }

    public String readUtf() {
        return io(in::readUTF);
    }

    private static <T> T io(Io<T> call) {
        try {
            return call.run();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private interface Io<T> {
        T run() throws IOException;
    }
}
