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
        this.in = null;
    }

    public RegistryFriendlyByteBuf(byte[] data) {
        this.in = new DataInputStream(new ByteArrayInputStream(data));
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    public void writeBoolean(boolean value) {
        io(() -> out.writeBoolean(value));
    }

    public void writeLong(long value) {
        io(() -> out.writeLong(value));
    }

    public void writeUtf(String value) {
        io(() -> out.writeUTF(value));
    }

    public boolean readBoolean() {
        try {
            return in.readBoolean();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public long readLong() {
        try {
            return in.readLong();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public String readUtf() {
        try {
            return in.readUTF();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private static void io(Write write) {
        try {
            write.run();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private interface Write {
        void run() throws IOException;
    }
}
