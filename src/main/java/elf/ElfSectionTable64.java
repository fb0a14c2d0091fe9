/*
 * Reads only the info word, unsigned 4 bytes at sectionTableOffset + index*sectionEntrySize + 44.
 * For example, 1000, 64 and index 3 give 1236.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfSectionTable64 extends ElfSectionTable {
   public ElfSectionTable64(ElfReader reader, ElfHeader parent, int index) throws IOException {
      ByteBuffer buffer = ByteBuffer.allocate(8);
      buffer.order(parent.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
      this.info = reader.readWord(buffer, parent.sectionTableOffset + index * (long)parent.sectionEntrySize + 44L);
   }
}
