// Stand-in for the runtime of MultiME, the tool that converted galaxy's classes; the real one can't be had.
package multime;

import java.io.InputStream;

public final class MultiME
{
  // Nothing to do in a run of one application
  public static void classLoaded(String className)
  {
  }
  
  public static InputStream getResourceAsStream(Class owner, String resource, String className)
  {
    return owner.getResourceAsStream(resource);
  }
}
