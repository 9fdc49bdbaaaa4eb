package app.wav;

import extractor.ExtractorInput;

import androidx.lifecycle.W_2;
import androidx.media3.common.ParserException;

import util.Log2;
import util.ParsableByteArray;

/** Utilities for handling WAVE files. */
public abstract class WavUtil {

  /** Peeks into the input to determine whether it holds a RIFF or RF64 WAVE file. */
  public static boolean isWav(ExtractorInput input) {
    // Eight bytes hold one chunk header: a four-byte id and a four-byte size.
    ParsableByteArray scratch = new ParsableByteArray(8);
    ChunkHeader chunk = ChunkHeader.peek(input, scratch);
    int chunkId = chunk.id;
    // Both RIFF and RF64 containers are accepted here; the form type decides the rest.
    if (chunkId != 0x52494646 /* RIFF */ && chunkId != 0x52463634 /* RF64 */) {
      return false;
    }
    input.peek(0, scratch.data, 4);
    // The header peek left the read position at 8, so rewind before readInt reads the form type
    // just peeked in.
    scratch.setPosition(0);
    int riffFormType = scratch.readInt();
    if (riffFormType == 0x57415645 /* WAVE */) {
      return true;
    } else {
      Log2.warn("Unsupported form type: " + riffFormType);
      return false;
    }
  }

  /** Skips to the chunk with the given id and returns its header. */
  public static ChunkHeader skipToChunk(int chunkId, ExtractorInput input, ParsableByteArray buffer)
      throws ParserException {
    ChunkHeader chunkHeader = ChunkHeader.peek(input, buffer);
    // Loops until the id matches; every other chunk is skipped whole.
    while (chunkHeader.id != chunkId) {
      int id = chunkHeader.id;
      W_2.u(id, "Ignoring unknown WAV chunk: ");
      long childSize = chunkHeader.size;
      // Header plus payload plus pad: a 5-byte chunk spans 8 + 5 + 1 = 14 bytes.
      long totalSize = 8 + childSize;
      if (childSize % 2 != 0) {
        // Skip the padding byte that follows an odd-sized chunk.
        totalSize += 1;
      }
      // skip takes an int, so larger spans are rejected here instead of being cut by the cast.
      if (totalSize > Integer.MAX_VALUE) {
        throw ParserException.c("Chunk is too large (~2GB+) to skip; id: " + id);
      }
      input.skip((int) totalSize);
      chunkHeader = ChunkHeader.peek(input, buffer);
    }
    return chunkHeader;
  }

  public static final byte[] pattern1 =
      new byte[] {
        (byte) 0x00,
        0x00,
        0x00,
        0x00,
        (byte) 0x10,
        0x00,
        (byte) 0x80,
        0x00,
        0x00,
        (byte) 0xAA,
        0x00,
        0x38,
        (byte) 0x9B,
        0x71
      };

  public static final byte[] pattern2 =
      new byte[] {
        (byte) 0x00,
        0x00,
        (byte) 0x21,
        0x07,
        (byte) 0xD3,
        0x11,
        (byte) 0x86,
        0x44,
        (byte) 0xC8,
        (byte) 0xC1,
        (byte) 0xCA,
        0x00,
        0x00,
        0x00
      };
}
