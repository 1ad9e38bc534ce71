package unnamed;

/**
 * Whether data is compressed.
 *
 */
public enum CompressionType {
  UNCOMPRESSED,

  COMPRESSED
}
