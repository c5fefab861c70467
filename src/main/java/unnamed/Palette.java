/*
 * Holds the canvas background colour as 0xRRGGBB, white, in a mutable static.
 */
package unnamed;

public final class Palette
{
  public static int backgroundColor = 0xFFFFFF;
}
