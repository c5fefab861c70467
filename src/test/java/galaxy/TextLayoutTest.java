/*
 * Checks wrapping in the emulated handset's small font: TextLayout height against splitLines, and
 * where splitLines breaks.
 */
package galaxy;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import unnamed.TextMetrics;
import unnamed.TextUtil;

public class TextLayoutTest
{
  @Before
  public void startHandset()
  {
    Handset.start();
  }
  
  private static final String TEXT = "Stars wheel slowly over the dark hills";
  
  @Test
  public void textWrapsIntoLinesAndGoesOnOnTheLastLine()
  {
    int lineHeight = TextUtil.getLineHeight(0);
    int lines = TextUtil.splitLines(TEXT, 60, -1, 0).length;
    TextLayout layout = new TextLayout(60);
    
    layout.addText(TEXT, 0);
    assertTrue(lines > 2);
    // The height is the line count times the line height, plus 2.
    assertEquals(lines * lineHeight + 2, layout.getHeight());
    // " Go" still fits on the last line, so the height holds; " far away" then needs one more
    // line.
    layout.addText(" Go", 0);
    assertEquals(lines * lineHeight + 2, layout.getHeight());
    layout.addText(" far away", 0);
    assertEquals((lines + 1) * lineHeight + 2, layout.getHeight());
  }
  
  @Test
  public void linesBreakAtTheLastSpaceThatFitsElseInsideAWord()
  {
    // Joining with single spaces rebuilds TEXT, so every break dropped exactly one space.
    assertEquals(TEXT, String.join(" ", TextUtil.splitLines(TEXT, 60, -1, 0)));
    // A maxLines of 1 stops after the first line, which broke at a space, hence the -1.
    assertArrayEquals(new String[] {"Stars wheel"}, TextUtil.splitLines(TEXT, 60, 1, 0));
    assertEquals(-1, TextMetrics.getSplitOffset());
    
    // With no space, the word is split inside, nothing is dropped, and the offset is 0.
    String[] lines = TextUtil.splitLines("Supercalifragilistic", 30, -1, 0);
    
    assertTrue(lines.length > 1);
    assertEquals("Supercalifragilistic", String.join("", lines));
    assertEquals(0, TextMetrics.getSplitOffset());
    assertNull(TextUtil.splitLines("", 60, -1, 0));
  }
}
