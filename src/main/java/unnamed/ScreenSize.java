/*
 * Fixed 176 by 208 layout size, which GameController centres on larger canvases.
 */
package unnamed;

public class ScreenSize
{
  public static int getWidth()
  {
    return 176;
  }

  public static int getHeight() {
    return 208;
  }
}
