/*
 * Holds the info value that subclasses read for one section entry.
 */
package elf;

public abstract class ElfSectionTable {
   public long info;
}
