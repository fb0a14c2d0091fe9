/*
 * Reads a 64-bit ELF file header like its 32-bit counterpart. Here the two table offsets are read
 * with readLong at 32 and 40, which pushes the later two-byte fields to offsets 54 through 62. The
 * factory methods build the 64-bit pair-entry, section-entry and section-table classes from the
 * kept reader and this header.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader64 extends ElfHeader {
   private final ElfReader reader;

   public ElfHeader64(boolean bigEndian, ElfReader reader) throws IOException {
      this.bigEndian = bigEndian;
      this.reader = reader;
      // Eight bytes so the same buffer also serves the readLong calls.
      ByteBuffer buffer = ByteBuffer.allocate(8);
      buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
      this.entryPoint = reader.readShort(buffer, 16L);
      this.tableOffset = reader.readLong(buffer, 32L);
      this.sectionTableOffset = reader.readLong(buffer, 40L);
      this.tableEntrySize = reader.readShort(buffer, 54L);
      this.tableEntryCount = reader.readShort(buffer, 56L);
      this.sectionEntrySize = reader.readShort(buffer, 58L);
      this.sectionCount = reader.readShort(buffer, 60L);
      this.stringSectionIndex = reader.readShort(buffer, 62L);
   }

   @Override
   public ElfEntry readEntry(long position, int offset) throws IOException {
      return new ElfPairEntry64(this.reader, this, position, offset);
   }

   @Override
   public ElfTableEntry readTableEntry(long index) throws IOException {
      return new ElfSectionEntry64(this.reader, this, index);
   }

   @Override
   public ElfSectionTable readSectionTable(int index) throws IOException {
      return new ElfSectionTable64(this.reader, this, index);
   }

}
