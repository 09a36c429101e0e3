/*
 * Reads codewords from a bit matrix and repairs them with Reed-Solomon decoding over a 64-element
 * field. It then passes the repaired data bytes, with the symbol's mode, to
 * DecodedBitStreamParser. The fixed primary block is corrected first, because the low four bits of
 * its first codeword choose how the remaining codewords split into data and check parts. The
 * secondary block is then corrected as two interleaved halves, and only data bytes are kept.
 */
package app.barcode.decode;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class QrErrorCorrector {

  private final ReedSolomonDecoder decoder;

  public QrErrorCorrector() {
    decoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
  }

  // mode 0 corrects all codewords, mode 1 and 2 only the even or odd positions
  private void correctErrors(byte[] codewordBytes, int start, int dataCodewords, int numDataCodewords, int mode)
      throws ChecksumException {
    // With 84 data and 40 check codewords, n is 124; interleaved modes keep every second codeword,
    // so the array holds 62 entries.
    int n = dataCodewords + numDataCodewords;
    int step = mode == 0 ? 1 : 2;
    int[] codewordsInts = new int[n / step];
    for (int j = 0; j < n; j++) {
      // Mode 1 takes the even offsets and mode 2 the odd ones, and both pack them densely at j /
      // step.
      if (mode == 0 || j % 2 == mode - 1) {
        codewordsInts[j / step] = codewordBytes[j + start] & 0xFF;
      }
    }
    try {
      decoder.decode(codewordsInts, numDataCodewords / step);
    } catch (ReedSolomonException ignored) {
      // Any block that cannot be corrected aborts the whole decode as a checksum failure.
      throw ChecksumException.getChecksumInstance();
    }
    // Copy back into array of bytes -- only need to worry about the bytes that were data
    // We don't care about errors in the error-correction codewords
    for (int j = 0; j < dataCodewords; j++) {
      if (mode == 0 || j % 2 == mode - 1) {
        codewordBytes[j + start] = (byte) codewordsInts[j / step];
      }
    }
  }

  public DecoderResult decode(BitMatrix bits, Map<DecodeHintType,?> hints)
      throws FormatException, ChecksumException {
    BitMatrixReader br = new BitMatrixReader(bits);
    byte[] codewords = br.readCodewords();
    // The primary block is corrected first because codeword 0, read next, selects the secondary
    // layout.
    correctErrors(codewords, 0, 10, 10, 0);
    int symbolSequence = codewords[0] & 0x0F;
    byte[] correctedData;
    switch (symbolSequence) {
      case 2:
      case 3:
      case 4:
        correctErrors(codewords, 20, 84, 40, 1);
        correctErrors(codewords, 20, 84, 40, 2);
        correctedData = new byte[94];
        break;
      case 5:
        // 68 data plus 56 check codewords; each half gets 28 check codewords, and the result holds
        // 10 + 68 = 78 bytes.
        correctErrors(codewords, 20, 68, 56, 1);
        correctErrors(codewords, 20, 68, 56, 2);
        correctedData = new byte[78];
        break;
      default:
        throw FormatException.getFormatInstance();
    }
    System.arraycopy(codewords, 0, correctedData, 0, 10);
    // Skips primary check codewords 10 to 19, so the 10 primary data bytes are followed directly
    // by the secondary data.
    System.arraycopy(codewords, 20, correctedData, 10, correctedData.length - 10);
    return DecodedBitStreamParser.decode(correctedData, symbolSequence);
  }
}
