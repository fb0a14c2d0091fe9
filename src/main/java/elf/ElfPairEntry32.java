/*
 * Reads one 8-byte pair as two unsigned 4-byte words, tag then value, in the header's byte order.
 * For example, index 3 from offset 200 reads words at 224 and 228.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfPairEntry32 extends ElfEntry {
   public ElfPairEntry32(ElfReader reader, ElfHeader parent, long offset, int index) throws IOException {
      ByteBuffer buffer = ByteBuffer.allocate(4);
      buffer.order(parent.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
      offset += index * 8;
      this.tag = reader.readWord(buffer, offset);
      this.value = reader.readWord(buffer, offset + 4L);
   }
}
