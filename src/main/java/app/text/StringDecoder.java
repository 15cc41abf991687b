package app.text;

import java.io.InputStream;

public class StringDecoder {
   static byte[] data;
   /**
    * Direct-mapped cache with 256 slots keyed by id & 255. Ids sharing a low byte evict each
    * other.
    */
   static String[] cache = new String[256];
   static int[] cacheKeys = new int[256];

   // Loads the string table: a 3-byte length followed by data XOR-ed with the length's low byte.
   static {
      try {
         // If the resource is missing, data stays null and every decode call throws
         // NullPointerException.
         InputStream stream = (new StringDecoder()).getClass().getResourceAsStream(new StringBuffer().append('I').append('.').append('g').append('i').append('f').toString());
         if (stream != null) {
            // 24-bit big-endian length, for example bytes 01 02 03 give 66051.
            int remaining = stream.read() << 16 | stream.read() << 8 | stream.read();
            data = new byte[remaining];
            int offset = 0;
            byte key = (byte)remaining;
            byte[] buffer = data;

            // Stops early at end of stream. Any unread tail of data stays zero.
            while(remaining != 0) {
               int count = stream.read(buffer, offset, remaining);
               if (count == -1) {
                  break;
               }

               remaining -= count;
               int end = count + offset;

               while(offset < end) {
                  buffer[offset] ^= key;
                  ++offset;
               }
            }

            stream.close();
         }
      } catch (Exception e) {
      }

   }

   // Returns the length-prefixed string at the given offset, caching by the low byte of the id.
   public static final synchronized String decode(int id) {
      int slot = id & 255;
      if (cacheKeys[slot] != id) {
         cacheKeys[slot] = id;
         int offset = id;
         if (id < 0) {
            // Negative ids keep only their low 16 bits, for example -29767 becomes offset 35769.
            offset = id & '\uffff';
         }

         // The byte before the offset holds the length, so a string spans at most 255 bytes.
         int length = data[offset - 1] & 255;
         // This uses the platform default charset.
         String text = new String(data, offset, length);
         // Interning makes repeated lookups return the identical String instance.
         text = text.intern();
         cache[slot] = text;
      }

      return cache[slot];
   }
}
