package unnamed;

public final class TextMetrics
{
  // -1 when TextUtil.splitLines last broke at a space, which neither line keeps; else 0
  static int splitOffset;
  
  /**
   * This is only meaningful right after splitLines, since every call resets it to 0 first.
   */
  public static int getSplitOffset()
  {
    return splitOffset;
  }
}
