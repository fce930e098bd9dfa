/*
 * Supported request-body compressions. ZSTD's compressor wraps the body stream in a zstd encoder
 * and reports "zstd" for the Content-Encoding header.
 */
package io.confluent.shaded.io.confluent.telemetry.client;

import com.github.luben.zstd.ZstdOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public enum CompressionAlgorithm {
  ZSTD;

  public Compressor createCompressor() {
    return new Compressor() {
      @Override
      public OutputStream compress(OutputStream out) throws IOException {
        return new ZstdOutputStream(out);
      }

      @Override
      public String getHttpHeaderValue() {
        return "zstd";
      }
    };
  }
}
