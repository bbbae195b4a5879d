/*
 * Pairs a ContentSource with a ContentSink in two public fields.
 */
package unnamed;

public class ContentPair {
  public ContentSource primary;
  public ContentSink secondary;
}
