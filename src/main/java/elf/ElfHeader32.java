/*
 * Reads a 32-bit ELF file header through an ElfReader. Each field is fetched at a fixed byte
 * offset in the chosen byte order. The header keeps the reader so that entry objects can be built
 * later. The three factory methods pass that reader and this header to the 32-bit pair-entry,
 * section-entry and section-table classes.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader32 extends ElfHeader {
   private final ElfReader reader;

   public ElfHeader32(boolean bigEndian, ElfReader reader) throws IOException {
      this.bigEndian = bigEndian;
      this.reader = reader;
      // One four-byte buffer is reused for every read below; its byte order follows the header's
      // endianness.
      ByteBuffer buffer = ByteBuffer.allocate(4);
      buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
      this.entryPoint = reader.readShort(buffer, 16L);
      this.tableOffset = reader.readWord(buffer, 28L);
      this.sectionTableOffset = reader.readWord(buffer, 32L);
      this.tableEntrySize = reader.readShort(buffer, 42L);
      this.tableEntryCount = reader.readShort(buffer, 44L);
      this.sectionEntrySize = reader.readShort(buffer, 46L);
      this.sectionCount = reader.readShort(buffer, 48L);
      this.stringSectionIndex = reader.readShort(buffer, 50L);
   }

   @Override
   public ElfEntry readEntry(long position, int offset) throws IOException {
      return new ElfPairEntry32(this.reader, this, position, offset);
   }

   @Override
   public ElfTableEntry readTableEntry(long index) throws IOException {
      return new ElfSectionEntry32(this.reader, this, index);
   }

   @Override
   public ElfSectionTable readSectionTable(int index) throws IOException {
      return new ElfSectionTable32(this.reader, this, index);
   }

}
